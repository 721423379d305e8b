/*
 * Keeps string values as key-separator-value lines in text files under
 * StoragePaths.appDataDirectory. writeEntry skips empty values and makes sure the directory
 * exists. It then rewrites the whole file, dropping every line that contains the key and appending
 * the new pair last. readEntry returns an empty string for a missing file, otherwise the value
 * from the last line containing the key.
 */
package com.quavafen.stepaward.base.utils;

import android.text.TextUtils;

import com.obraren.step_obraren.StringDecoder;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import unnamed.StoragePaths;

public class TextFileStore {

    private static final String dirKey = StringDecoder.decode("");

    private static final String fileNameKey = StringDecoder.decode("");

    /**
     * Used both to join and to split entries; String.split reads it as a regular expression.
     */
    private static final String entrySeparator = StringDecoder.decode("");

    /**
     * Argument order is key, fileName, value, while readEntry takes fileName first. The path is
     * plain concatenation, so a separator must end the directory string or start fileName.
     */
    public static void writeEntry(String key, String fileName, String value) {
        if (TextUtils.isEmpty(value)) {
            return;
        }

        File orderColFile = new File(StoragePaths.appDataDirectory + fileName);
        if (!orderColFile.exists()) {
            ensureDirectory(fileName);
        }
        rewriteFile(orderColFile, key, value);
    }

    public static String readEntry(String fileName, String key) {
        String value = "";
        File orderColFile = new File(StoragePaths.appDataDirectory + fileName);
        if (orderColFile.exists()) {
            value = readValueFromFile(orderColFile, key);
        }
        return value;
    }

    private static void ensureDirectory(String fileName) {
        File dir = new File(StoragePaths.appDataDirectory);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        File file = new File(dir, fileName);
    }

    /**
     * Matching uses contains, so any line holding the key anywhere, even inside another entry, is
     * dropped. With lines a<sep>1 and b<sep>2, writing key a with value 3 leaves b<sep>2 then
     * a<sep>3.
     */
    private static void rewriteFile(File file, String key, String orderId) {
        if (!TextUtils.isEmpty(orderId)) {

            if (!file.exists()) {
                file.getParentFile().mkdirs();
                try {
                    file.createNewFile();
                } catch (IOException e) {
                }
            }

            // keep every line except the one holding this key, then write the key anew
            StringBuilder needSaveData = new StringBuilder();
            // If reading fails partway, only the lines read before the failure are carried into
            // the rewrite.
            try {
                String line;
                BufferedReader reader = new BufferedReader(new FileReader(file));
                while ((line = reader.readLine()) != null) {
                    if (!line.contains(key)) {
                        needSaveData.append(line).append("\n");
                    }
                }
                reader.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                BufferedWriter bufferedWriter = new BufferedWriter(new FileWriter(file, false));
                bufferedWriter.write(needSaveData.toString());
                // The new entry is written without a trailing newline; readLine still returns it
                // as the last line.
                bufferedWriter.write(key + entrySeparator + orderId);
                bufferedWriter.flush();
                bufferedWriter.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Creates the file when missing, then scans every line, so a later match overwrites an earlier
     * one. The value is the second split piece, and a line without the separator leaves the result
     * unchanged.
     */
    private static String readValueFromFile(File file, String key) {

        String value = "";
        if (!file.exists()) {
            if (!file.getParentFile().mkdirs()) {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
            try {
                if (!file.createNewFile()) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                }
            } catch (IOException e) {
            }
        }

        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (!TextUtils.isEmpty(line)) {
                    if (line.contains(key)) {
                        String[] orderIds = line.split(entrySeparator);
                        if (orderIds.length >= 2) {
                            value = orderIds[1];
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }
}
