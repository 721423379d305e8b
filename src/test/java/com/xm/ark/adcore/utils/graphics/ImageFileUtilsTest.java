/*
 * Writes a small PNG into a temporary folder, decodes it with ImageFileUtils.decodeSampledBitmap,
 * and then counts the process's file descriptors that still resolve to that file; any count above
 * zero means the decode left the file open.
 */
package com.xm.ark.adcore.utils.graphics;

import android.graphics.Bitmap;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.stream.Stream;

import static org.junit.Assert.assertEquals;

/**
 * The web page's picked image is decoded by ImageFileUtils.decodeSampledBitmap (CommonWebViewActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class ImageFileUtilsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void decodingAPickedImageLeavesNoFileOpen() throws Exception {
        File image = folder.newFile("picked.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // An 8 by 8 bitmap, well inside the 1280 by 1280 bounds passed to the decode.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageFileUtils.decodeSampledBitmap(image.getPath(), 1280, 1280);
        // toRealPath resolves symbolic links so the path compares equal to the targets that the
        // /proc/self/fd links report.
        assertEquals(0, openDescriptorsOn(image.toPath().toRealPath()));
    }

    /** The process's open file descriptors (Linux: /proc/self/fd) that point at the file. */
    private static long openDescriptorsOn(Path file) throws IOException {
        try (Stream<Path> descriptors = Files.list(Paths.get("/proc/self/fd"))) {
            return descriptors.filter(fd -> {
                try {
                    // A descriptor can close between the listing and the link read; its
                    // IOException then counts it as not pointing at the file.
                    return Files.readSymbolicLink(fd).equals(file);
                } catch (IOException gone) {
                    return false;
                }
            }).count();
        }
    }
}
