/* Stand-in for XXPermissions' OnPermissionCallback (not served by any registry): receives the granted and the denied permissions of one request. */
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    /** Called with the granted permissions when there are any; all is true when every requested one was granted. */
    void onGranted(List<String> permissions, boolean all);

    /** Called with the denied permissions when there are any; never is true when they cannot be asked for again. */
    void onDenied(List<String> permissions, boolean never);
}
