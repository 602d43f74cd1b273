package tech.talberex.apps.android.djplatform.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes a picked photo at a reduced size for a preview.
 */
public class CompressUtils {
    private static final int PREVIEW_WIDTH = 480;
    private static final int PREVIEW_HEIGHT = 800;

    /**
     * Reads the image bounds first, then decodes every n-th pixel so that the result is no less
     * than 480x800 where the photo is larger; null if the file cannot be decoded.
     */
    public static Bitmap getSmallBitmap(String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        options.inSampleSize = calculateInSampleSize(options, PREVIEW_WIDTH, PREVIEW_HEIGHT);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }

    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            int heightRatio = height / reqHeight;
            int widthRatio = width / reqWidth;
            inSampleSize = Math.min(heightRatio, widthRatio);
        }
        return inSampleSize;
    }
}
