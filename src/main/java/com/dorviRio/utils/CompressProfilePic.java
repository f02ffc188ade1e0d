package com.dorviRio.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/** Shrinks a picked profile picture to at most 816 x 612 pixels before it is uploaded. */
public class CompressProfilePic {

    private static final float MAX_HEIGHT = 816.0f;
    private static final float MAX_WIDTH = 612.0f;

    public static Bitmap compressImage(String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);

        // Halve while the image stays at least twice the limit, then decode at that size.
        int inSampleSize = 1;
        while (options.outHeight / (inSampleSize * 2) >= MAX_HEIGHT || options.outWidth / (inSampleSize * 2) >= MAX_WIDTH) {
            inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = inSampleSize;
        Bitmap bmp = BitmapFactory.decodeFile(filePath, options);
        if (bmp == null) {
            return null;
        }

        // Scale the rest of the way, keeping the aspect ratio.
        float ratio = Math.min(1f, Math.min(MAX_WIDTH / bmp.getWidth(), MAX_HEIGHT / bmp.getHeight()));
        if (ratio < 1f) {
            bmp = Bitmap.createScaledBitmap(bmp, Math.max(1, Math.round(bmp.getWidth() * ratio)),
                    Math.max(1, Math.round(bmp.getHeight() * ratio)), true);
        }
        return bmp;
    }
}
