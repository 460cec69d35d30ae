/*
 * Rotates, centre-crops and rescales a bitmap, then writes it to the given file as JPEG at quality
 * 90 to 100. Returns the same file on success, or null if any step throws.
 */
package com.prilaren.ekyc_sdk.kyc_flow.utility;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;

import java.io.File;
import java.io.FileOutputStream;

public class ImageCompress {

    public static File saveBitmapToFile(File file, Bitmap bmp, int orientation, int reqHeight,
                                        int reqWidth) {
        File newFile = null;
        int quality = 100;
        try {
            bmp = Utility.rotateBitmap(bmp, orientation);
            // extractThumbnail scales and centre-crops to exactly reqWidth by reqHeight, so the
            // bitmap has those dimensions from here on.
            bmp = ThumbnailUtils.extractThumbnail(bmp, reqWidth, reqHeight);

            // With reqWidth 1080 and reqHeight 1920, shrunkWidth is 720/1920*1080 = 405, below
            // 1280, so the width stays 1280 and the height becomes (int)(1280/1080*1920) = 2275.
            float shrunkWidth = 720.0f / reqHeight * bmp.getWidth();
            float shrunkHeight = 1280.0f / reqWidth * bmp.getHeight();

            int finalWidth = 1280;
            int finalHeight = 720;
            if(shrunkWidth < 1280.0f){
                finalHeight = (int) shrunkHeight;
            } else {
                finalWidth = (int) shrunkWidth;
            }
            bmp = Bitmap.createScaledBitmap(bmp, finalWidth, finalHeight, true);

            // Quality falls in proportion as the ARGB byte count exceeds 2 MiB: a 1280 x 2275
            // bitmap is 11,648,000 bytes, which gives 18, and the floor below raises that to 90.
            if (bmp.getByteCount() > (2*1048576)) {
                quality = (int) (((float) (2*1048576F) / (float) bmp.getByteCount()) * 100);
            }

            if(quality < 90) {
                quality = 90;
            }

            // create a file to write bitmap data
            file.createNewFile();

            FileOutputStream fos = new FileOutputStream(file);

            // write the bitmap to the fos
            bmp.compress(Bitmap.CompressFormat.JPEG, quality, fos);
            fos.close();
            newFile = file;
        } catch (Exception exception) {
            exception.printStackTrace();
            newFile = null;
        }

        return newFile;
    }
}
