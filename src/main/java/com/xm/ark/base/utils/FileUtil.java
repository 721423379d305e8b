/*
 * Compresses byte arrays with gzip and turns bytes back into a UTF-8 string, decompressing them
 * first only when they start with the gzip header. Both methods work fully in memory through
 * byte-array streams.
 */
package com.xm.ark.base.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * gzip 压缩与解压
 */
public final class FileUtil {

    private FileUtil() {
    }

    public static byte[] getGZIPBytes(byte[] data) {
        if (data == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Try-with-resources closes the gzip stream before toByteArray runs, and closing writes
        // the gzip trailer. Reading out before the close would give truncated output.
        try (GZIPOutputStream gzip = new GZIPOutputStream(out)) {
            gzip.write(data);
        } catch (IOException e) {
            e.printStackTrace();
            // On a write failure the caller gets the uncompressed input back, so the result is not
            // always gzip data.
            return data;
        }
        return out.toByteArray();
    }

    /**
     * 数据是 gzip 时解压，否则原样按 UTF-8 转成字符串
     */
    public static String getUnZipString(byte[] data) throws IOException {
        // The bytes 0x1f 0x8b are the gzip magic header. For example, the input {0x68, 0x69} fails
        // the check and returns "hi" without any decompression. Inputs shorter than two bytes also
        // take this path.
        if (data.length < 2 || (data[0] & 0xff) != 0x1f || (data[1] & 0xff) != 0x8b) {
            return new String(data, StandardCharsets.UTF_8);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(data))) {
            byte[] buffer = new byte[4096];
            int n;
            // Reads in 4096-byte chunks until read returns -1, so a payload of any size is
            // collected in full.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
        return out.toString(StandardCharsets.UTF_8.name());
    }
}
