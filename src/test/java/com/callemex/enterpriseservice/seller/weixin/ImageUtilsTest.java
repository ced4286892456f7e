/*
 * Round-trips a small red bitmap: compressBitmap turns it into JPEG bytes, the bytes are written
 * to a temporary file, and loadBytes must read back exactly those bytes.
 */
package com.callemex.enterpriseservice.seller.weixin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ImageUtilsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void aCompressedBitmapIsReadBackFromItsFile() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);

        byte[] jpeg = ImageUtils.compressBitmap(bitmap, true);
        File file = folder.newFile("red.jpg");
        Files.write(file.toPath(), jpeg);

        // Every JPEG starts with the bytes FF D8, so these two checks show that the output is
        // JPEG.
        assertEquals((byte) 0xFF, jpeg[0]);
        assertEquals((byte) 0xD8, jpeg[1]);
        assertArrayEquals(jpeg, ImageUtils.loadBytes(file.getPath()));
    }
}
