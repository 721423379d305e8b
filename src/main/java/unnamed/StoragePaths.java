/*
 * Directory path constants built once, when the interface is initialized: the external storage
 * root and a subfolder under it, joined with the platform separator.
 */
package unnamed;

import android.os.Environment;

import com.obraren.step_obraren.StringDecoder;

import java.io.File;

public interface StoragePaths {
    String externalStorageRoot = Environment.getExternalStorageDirectory().getPath();
    String appDataDirectory = externalStorageRoot + File.separator + StringDecoder.decode("");
}
