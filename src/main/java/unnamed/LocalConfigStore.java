/*
 * Serves a few string values read from text files, but only in test mode as reported by
 * DebugModeHelper; otherwise every getter returns "". Each getter stores its result in a static
 * field and rereads its file only while that field is empty, or for getValueD only while it is
 * null. A matching line begins with the product id from ProviderRouter, and its value is the part
 * after the separator. getPrdIdValue reads a fixed path under external storage, while the other
 * getters read files under StoragePaths.appDataDirectory.
 */
package unnamed;

import android.os.Environment;
import android.text.TextUtils;

import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.router.ProviderRouter;
import com.obraren.tool.utils.DebugModeHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/*
  file store of config
 */
public class LocalConfigStore {

    private static final String fileKeyA = StringDecoder.decode("");
    private static final String fileKeyB = StringDecoder.decode("");
    private static final String fileKeyC = StringDecoder.decode("");
    private static final String fileKeyD = StringDecoder.decode("");
    private static final String separator = StringDecoder.decode("");


    private static String cachedPrdId;
    private static String cachedValueB;
    private static String cachedValueA;
    private static String cachedValueC;
    private static String cachedValueD;


    private static final String filePath = Environment.getExternalStorageDirectory().toString() + StringDecoder.decode("");
    /**
     * Read once when the class loads, so a later change in test mode does not affect these
     * getters.
     */
    private static boolean enabled = DebugModeHelper.isTestMode();


    public static String getPrdIdValue(){
        if(!enabled) return "";
        // An empty result is never kept, so a missing entry means the file is read again on every
        // call.
        if(TextUtils.isEmpty(cachedPrdId)) {
            cachedPrdId = readKeyFromPath(ProviderRouter.getInstance().getMnProvider().getPrdId());
        }
        return cachedPrdId;
    }

    /**
     * Getters, cache fields and file keys are paired crosswise: getValueA uses fileKeyB, getValueB
     * uses cachedValueD and fileKeyD, getValueC uses cachedValueB and fileKeyA, and getValueD uses
     * cachedValueC and fileKeyC.
     */
    public static String getValueA(){
        if(!enabled) return "";
        if(TextUtils.isEmpty(cachedValueA)) {
            cachedValueA = readFileValue(fileKeyB);
        }
        return cachedValueA;
    }

    public static String getValueB(){
        if(!enabled) return "";
        if(TextUtils.isEmpty(cachedValueD)) {
            cachedValueD =readFileValue(fileKeyD);
        }
        return cachedValueD;
    }


    public static String getValueC(){
        if(!enabled) return "";
        if(TextUtils.isEmpty(cachedValueB)) cachedValueB = readFileValue(fileKeyA);
        return cachedValueB;
    }


    public static String getValueD(){
        if(!enabled) return "";
        // Because this tests for null rather than empty, an empty string read once is kept and the
        // file is not read again.
        if(cachedValueC == null) cachedValueC = readFileValue(fileKeyC);
        return cachedValueC;
    }


    private static String readFileValue(String key){
        String value = "";
        File file = new File(StoragePaths.appDataDirectory + key);
        // Returns "" for a missing file without creating it, unlike the readers below.
        if(!file.exists()) return value;
        value = readKeyFromFile(file,ProviderRouter.getInstance().getMnProvider().getPrdId());
        return value;
    }


    private static String readKeyFromPath(String key){
        String value = "";
        File file = new File(filePath);
        // A missing file is created along with its parent directories, so the read that follows
        // sees an empty file and returns "". A creation failure is ignored, and the read's
        // exception is then caught below.
        if(!file.exists()) {
            file.getParentFile().mkdirs();
            try {
                file.createNewFile();
            } catch (IOException e) {
            }
        }
        // lines look like <key><separator><value>; the last matching line wins
        try (BufferedReader reader = new BufferedReader(new FileReader(file))){

            String line;
            while ((line = reader.readLine()) != null) {
                // Matching is by prefix, so key "ab" also matches a line starting "abc". split
                // treats the separator as a regular expression, and text after a second separator
                // is dropped.
                if(line.startsWith(key)) {
                    String[] arr = line.split(separator);
                    if(arr.length >= 2) value = arr[1];
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Same creation and parsing rules as readKeyFromPath, but applied to the given file.
     */
    private static String readKeyFromFile(File file, String key) {
        String value = "";
        if(!file.exists()) {
            file.getParentFile().mkdirs();
            try {
                file.createNewFile();
            } catch (IOException e) {

            }
        }
        try (BufferedReader reader = new BufferedReader(new FileReader(file))){

            String line;
            while ((line = reader.readLine()) != null) {
                if(line.startsWith(key)) {
                    String[] arr = line.split(separator);
                    if(arr.length >= 2) value = arr[1];
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

}
