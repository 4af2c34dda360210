// Stand-in for XXPermissions' OnPermissionCallback.
package g.c.a;

import java.util.List;

public interface d_2 {

    // Granted permissions; all is true when every requested one is granted.
    void a(List<String> granted, boolean all);

    // Denied permissions; never is true when one of them is denied for good.
    void b(List<String> denied, boolean never);
}
