/*
 * Walks PackageManager's installed packages and joins their names with commas, adding a separator
 * only before each name after the first, so no packages gives an empty string.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;

/**
 * 设备上已安装应用的包名，逗号分隔（设备信息上报用）
 */
public class AppInfo {

    public static String collect(Context context) {
        StringBuilder packages = new StringBuilder();
        for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
            if (packages.length() > 0) {
                packages.append(',');
            }
            packages.append(info.packageName);
        }
        return packages.toString();
    }
}
