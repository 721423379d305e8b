/*
 * Callback that receives the PermissionX forward scope along with the list of permissions that
 * were denied.
 */
package unnamed;

import java.util.List;

public interface PermissionDeniedCallback {

    void onPermissionsDenied(com.permissionx.guolindev.request.ForwardScope deniedRequest, List<String> deniedList);
}
