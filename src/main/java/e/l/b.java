/*
 * Holds three fixed integer constants and no logic.
 */
package e.l;

public final class b {
   public static final int a = 2131230938;
   public static final int b = 2131231202;
   public static final int c = 2131231332;
}
