/*
 * Turns images into byte arrays. compressBitmap encodes a Bitmap as JPEG, and loadBytes reads raw
 * bytes from a URL or a local file through readStream. Failures are swallowed and come back as
 * null.
 */
package com.callemex.enterpriseservice.seller.weixin;

import android.graphics.Bitmap;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class ImageUtils {

    /**
     * A null bitmap returns null; with bRecycle true the bitmap is recycled after encoding, so the
     * caller must not use it again.
     */
    public static byte[] compressBitmap(Bitmap bitmap, boolean bRecycle) {
        byte[] theSmallestImageData = null;
        if (null != bitmap) {
            ByteArrayOutputStream oSmallImage = new ByteArrayOutputStream();
            // 压缩质量为 85%,数值越小，质量约小
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, oSmallImage);
            theSmallestImageData = oSmallImage.toByteArray();
            if (bRecycle) {
                bitmap.recycle();
            }
        }
        return theSmallestImageData;
    }

    public static byte[] readStream(InputStream inputStream) {
        byte[] buffer = null;
        try {
            ByteArrayOutputStream swapStream = new ByteArrayOutputStream();
            int b;
            // Copies one byte per read call until end of stream; finally closes the input, and any
            // read error leaves the result null.
            while ((b = inputStream.read()) != -1) {
                swapStream.write(b);
            }
            buffer = swapStream.toByteArray();
            swapStream.close();
        } catch (Exception ex) {
        } finally {
            try {
                inputStream.close();
            } catch (IOException e) {
            }
        }
        return buffer;
    }

    public static byte[] loadBytes(String path) {
        try {
            // 网络请求
            if (Uri.parse(path).getScheme() != null) {
                URL url = new URL(path);
                InputStream inputStream = url.openStream();
                return readStream(inputStream);
            }
            // 本地图片
            return readStream(new FileInputStream(path));
        } catch (Exception ex) {
        }
        // Reached when opening fails, for example on a malformed URL or a missing file.
        return null;
    }

}
