/*
 * Runs a decoded shell command and counts a matching first output line as root, caching the
 * outcome in a static flag. isRooted returns false until setRooted has run.
 */
package com.obraren.tool.utils;

import com.obraren.step_obraren.StringDecoder;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * root 权限检测工具
 */
public class RootUtils {
    public static String rootCommand = "";

    /**
     * Starts false; only setRooted changes it.
     */
    private static boolean rooted;

    public static boolean isRooted() {
        return rooted;
    }

    public static boolean checkRoot() {
        try {
            // A failure to start the process or read its output falls into the catch and gives
            // false.
            Process process = Runtime.getRuntime().exec(StringDecoder.decode(""));
            InputStreamReader inputStreamReader = new InputStreamReader(process.getInputStream());
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            if (StringDecoder.decode("").equals(bufferedReader.readLine())) {
                return true;
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static void setRooted(boolean force) {
        // When force is true the command is skipped by short-circuit evaluation.
        rooted = force || checkRoot();
    }
}
