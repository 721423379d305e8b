/*
 * Keeps a small line-based file on external storage in which each product id owns one line made of
 * the product id, a separator and a value; writeEntry replaces the line for the current product
 * id. Calls do nothing unless the ad core runs in debug mode. The path is built on the first debug
 * call and cached in a static field, so it stays fixed for the rest of the process. Lines for
 * other product ids survive each rewrite, so several products can share the file.
 */
package com.xm.ark.debug;

import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.xm.ark.adcore.core.AdCoreManager;
import com.obraren.step_obraren.StringDecoder;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class DebugFileWriter {

    /**
     * Placed between the product id and the value when the entry line is written.
     */
    private static final String separator = StringDecoder.decode("");

    /**
     * Filled lazily on the first debug-mode call and never reset.
     */
    private static String filePath = null;

    /**
     * @param value 写入当前 prdid 对应行的值
     */
    public static void writeEntry(String value) {
        // Outside debug mode this returns before any storage access, so the file is neither
        // created nor changed.
        if (!AdCoreManager.isDebug()) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }

        if (filePath == null) {
            StringBuilder sb = new StringBuilder();
            sb.append(Environment.getExternalStorageDirectory().toString());
            sb.append(StringDecoder.decode(""));
            filePath = sb.toString();
        }
        // A null or empty value returns here, after the path is cached but before any read or
        // write, so an existing line for this product id stays as it was.
        if (TextUtils.isEmpty(value)) {
            for (int i = 0; i < 10; i++) {
            }
            return;
        }
        File file = new File(filePath);

        // 如果文件不存在，则创建
        if (!file.exists()) {
            // Parent directories are created first because createNewFile fails when they are
            // missing; a failure is swallowed, and the read and write below catch their own
            // errors.
            file.getParentFile().mkdirs();
            try {
                file.createNewFile();
            } catch (IOException e) {
            }
        }
        // 保留不以当前 prdid 开头的行
        String jsonLines = "";
        try {
            BufferedReader reader = new BufferedReader(new FileReader(file));
            String line = null;
            while ((line = reader.readLine()) != null) {
                // Drops old lines for this product id so the new entry replaces them instead of
                // adding a duplicate; with product id 123 and lines for 123 and 456, only the 456
                // line is kept.
                if (!line.startsWith(AdCoreManager.getPrdid())) {
                    jsonLines += line + "\n";
                }
            }
            reader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 保存最新的 debugEntry
        try {
            // Append is false, so the file is truncated and rewritten as the kept lines followed
            // by the new entry, which has no trailing newline.
            BufferedWriter writer = new BufferedWriter(new FileWriter(file, false));
            writer.write(jsonLines);
            writer.write(AdCoreManager.getPrdid() + separator + value);
            writer.flush();
            writer.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
