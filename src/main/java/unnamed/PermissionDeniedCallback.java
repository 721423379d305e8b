package unnamed;

import java.util.List;

public interface PermissionDeniedCallback {

    void onPermissionsDenied(com.permissionx.guolindev.request.Oo0o0OO deniedRequest, List<String> deniedList);
}
