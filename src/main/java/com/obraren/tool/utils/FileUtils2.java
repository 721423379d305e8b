/*
 * Small static file helpers: the last segment of a path string, and the text content of a file.
 */
package com.obraren.tool.utils;

import com.obraren.step_obraren.StringDecoder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class FileUtils2 {
    public static String getLastPathSegment(String path) {
        // split takes a regular expression and drops trailing empty strings, so a trailing
        // separator still yields the last real segment; a path made only of separators gives an
        // empty array and thus null.
        String[] paths = path.split(StringDecoder.decode(""));
        if (paths != null && paths.length > 0) {
            return paths[paths.length - 1];
        }
        return null;
    }


    public static String readFile(String path) {
        String res = "";

        File file = new File(path);
        if(file.isDirectory()){

            return "";
        }
        InputStream inputStream = null;
        try{
            inputStream = new FileInputStream(file);
            InputStreamReader inputStreamReader;
            inputStreamReader = new InputStreamReader(inputStream);
            BufferedReader bufferedReader;
            bufferedReader = new BufferedReader(inputStreamReader);
            String receiveString;
            while ((receiveString = bufferedReader.readLine()) != null) {
                // Every line, the last included, gets a newline appended, and any error leaves res
                // holding the lines read so far, empty if the file could not be opened.
                res += receiveString + "\n";
            }
        }
        catch (Exception e) {
            StringDecoder.decode("");
            e.getMessage();
        }
        finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return res;
    }
}
