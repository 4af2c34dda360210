// Stand-in for XXPermissions' OnPermissionCallback.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    // Granted permissions; all is true when every requested one is granted.
    void onGranted(List<String> granted, boolean all);

    // Denied permissions; never is true when one of them is denied for good.
    void onDenied(List<String> denied, boolean never);
}
