/*
 * Returns an identifier tied to an account, caches it for the whole process in sId, and stores it
 * on external storage as lines of the form accountId + separator + id. The first call builds the
 * file path. It then reads the file under a class lock and looks for a line matching the account.
 * If no line gives a value, it takes the device Android ID from Machine and appends it as a new
 * line. Once sId is set, later calls return it whatever accountId they pass.
 */
package com.xm.ark.base.utils.device;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.obraren.step_obraren.StringDecoder;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class AndroidIdUtils {

    /**
     * Separator between account and id in each stored line. It is also passed to String.split, so
     * split reads it as a regular expression.
     */
    private static final String idSpliterator = StringDecoder.decode("");
    /**
     * volatile so the unlocked null check in getAndroidId sees the value written inside the
     * synchronized block.
     */
    private static volatile String sId;
    private static String filePath = null;

    /**
     * 获取accountId对应的androidId，先从存储文件中读取，读取不到则获取设备的androidId并写入文件
     */
    public static String getAndroidId(Context context, String accountId) {
        // The path is built once, from the external storage root plus three decoded segments, and
        // reused by later calls.
        if (filePath == null) {
            String sdcardPath = Environment.getExternalStorageDirectory().toString();
            filePath = sdcardPath + StringDecoder.decode("") + StringDecoder.decode("") + StringDecoder.decode("");
        }

        if (sId == null) {
            synchronized (AndroidIdUtils.class) {
                // The second check inside the lock makes sure only the first thread to arrive
                // reads and writes the file; threads that were waiting find sId already set.
                if (sId == null) {
                    File file = new File(filePath);
                    // Creates the parent directories and an empty file so the reader below has
                    // something to open. A failed create is ignored, and the read then ends in the
                    // catch block.
                    if (!file.exists()) {
                        file.getParentFile().mkdirs();
                        try {
                            file.createNewFile();
                        } catch (IOException e) {
                        }
                    }
                    // 1、重文件中取ID
                    // accountId相对应的androidId，有则使用，木有自己生成
                    try (BufferedReader reader = new BufferedReader(new FileReader(file));) {
                        String line;
                        while ((line = reader.readLine()) != null) {
                            // This is a prefix match, and the loop keeps going after a hit, so the
                            // last matching line with at least two parts wins. For lines
                            // "a1<sep>X" then "a1<sep>Y" the result is Y, and accountId "a1" also
                            // matches a line that starts "a12".
                            if (line.startsWith(accountId)) {
                                String[] strs = line.split(idSpliterator);
                                if (strs.length >= 2) {
                                    sId = strs[1];
                                }
                            }
                        }
                    } catch (Exception e) {

                    }

                    // Reached when no line matched or the file could not be read. The new id is
                    // appended (append mode true) after a newline, so it starts a line of its own.
                    if (TextUtils.isEmpty(sId)) {
                        sId = Machine.getDeviceAndroidId(context);
                        // store
                        try (BufferedWriter writer = new BufferedWriter(new FileWriter(file, true))) {
                            writer.newLine();
                            writer.write(accountId + idSpliterator + sId);
                            writer.flush();
                        } catch (Exception e) {
                        }
                    }
                }
            }

        }
        return sId;
    }
}
