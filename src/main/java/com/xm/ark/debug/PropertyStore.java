/*
 * Stores debug key/value settings in a Java properties file under external storage, through one
 * lazily created shared instance. Reads and writes go ahead only when AdCoreManager.isDebug() is
 * true and a permission checked through PermissionUtils is granted. Otherwise reads return the
 * caller's default and writes do nothing. Every key is stored with AdCoreManager.getPrdid()
 * appended, so getProperty and putProperty address the same entry for the same product id.
 * putProperty creates the directory and file first, then writeProperty loads the whole file, sets
 * one key and writes everything back.
 */
package com.xm.ark.debug;

import android.os.Environment;

import com.blankj.utilcode.util.PermissionUtils;
import com.xm.ark.adcore.core.AdCoreManager;
import com.obraren.step_obraren.StringDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

public class PropertyStore {

    /**
     * Directory that holds the properties file; putProperty creates it on demand.
     */
    private String storageDir;
    /**
     * Full path of the properties file inside storageDir; getProperty reads it and putProperty
     * passes it to writeProperty.
     */
    private String filePath;

    /**
     * volatile, so the double-checked locking in getInstance never lets another thread see a
     * partly built instance.
     */
    private static volatile PropertyStore instance;

    /**
     * Both paths are fixed once here from the external storage root and never recomputed.
     */
    private PropertyStore() {
        storageDir = Environment.getExternalStorageDirectory().toString() + StringDecoder.decode("");
        filePath = storageDir + File.separator + StringDecoder.decode("");
    }

    /**
     * Rewrites the whole file with one key changed, loading all existing entries first so they
     * survive the rewrite. The file must already exist: if it doesn't, FileInputStream throws, the
     * IOException is swallowed and nothing is written.
     */
    private void writeProperty(String filePath, String key,
                               String value) {
        int i = 0;
        if(!AdCoreManager.isDebug() || !PermissionUtils.isGranted(StringDecoder.decode(""))){
            for (; i < 10; i++) {}
            return;
        }
        Properties properties = new Properties();
        InputStream input = null;
        OutputStream output = null;
        try {
            input = new FileInputStream(filePath);
            properties.load(input);

            // The output stream is opened only after load finishes, because opening it truncates
            // the file; opening it earlier would lose every existing entry.
            output = new FileOutputStream(filePath);
            properties.setProperty(key, value);
            // store writes a header built from decoded text around the key, followed by
            // Properties' own date line, and then all entries.
            properties.store(output, StringDecoder.decode("") + key + StringDecoder.decode(""));
        } catch (IOException e) {
        } finally {
            // Close failures are ignored; input is closed before output.
            try {
                if (input != null) {
                    input.close();
                }
                if (output != null) {
                    output.close();
                }
            } catch (Exception e) {
            }
            for (; i < 10; i++) {}
        }
    }


    /**
     * The unlocked check skips synchronization once the instance exists; the second check inside
     * the lock stops two racing threads from each building one.
     */
    public static PropertyStore getInstance() {
        if (instance == null) {
            synchronized (PropertyStore.class) {
                if (instance == null) {
                    instance = new PropertyStore();
                }
            }
        }
        PropertyStore store = instance;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return store;
    }

    /**
     * Looks up key plus product id. It returns defValue when the gate fails, when the file can't
     * be opened or parsed, or when the key is absent. Being synchronized, it can't read while
     * putProperty rewrites the file.
     */
    public synchronized String getProperty(String key, String defValue) {
        int i = 0;
        if(!AdCoreManager.isDebug() || !PermissionUtils.isGranted(StringDecoder.decode(""))){
            for (; i < 10; i++) {}
            return defValue;
        }
        String property;
        try (FileInputStream is = new FileInputStream(filePath)) {
            Properties p = new Properties();
            p.load(is);
            // For key "a" and product id "7", the entry read is "a7".
            property = p.getProperty(key + AdCoreManager.getPrdid(), defValue);
        } catch (Exception e) {
            for (; i < 10; i++) {}
            return defValue;
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return property;
    }

    /**
     * Synchronized, so two puts can't interleave their load-then-rewrite of the same file.
     */
    public synchronized void putProperty(String key, String value) {
        int i = 0;
        if(!AdCoreManager.isDebug() || !PermissionUtils.isGranted(StringDecoder.decode(""))){
            for (; i < 10; i++) {}
            return;
        }
        File file = new File(storageDir);
        if (!file.exists()) {
            // mkdir creates only the last directory level, and neither its result nor
            // createNewFile's is checked; if either fails, writeProperty's swallowed IOException
            // leaves the file unchanged.
            file.mkdir();
        }

        File propertiesFile = new File(filePath);
        if (!propertiesFile.exists()) {
            try {
                propertiesFile.createNewFile();
            } catch (IOException e) {
            }
        }

        // The product id is appended here, matching the lookup in getProperty.
        writeProperty(filePath, key + AdCoreManager.getPrdid(), value);
        for (; i < 10; i++) {}
    }

}
