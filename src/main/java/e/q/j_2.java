/*
 * Holds four fixed integer constants and no logic.
 */
package e.q;

public final class j_2 {
   public static final int a = 2131231161;
   public static final int b = 2131231162;
   public static final int c = 2131231277;
   public static final int d = 2131231278;
}
