package com.zalnero;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.IOException;

public class Utils {

    /**
     * Decodes the file and turns it upright as its EXIF orientation says (camera captures).
     */
    public static Bitmap getRotatedImage(String path) throws IOException {
        Bitmap bitmap = getImageFromStorage(path);
        if (bitmap == null) return null;
        return rotate(bitmap, new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL));
    }

    /**
     * Turns the bitmap upright for an EXIF orientation value.
     */
    public static Bitmap rotate(Bitmap bitmap, int orientation) {
        int degrees = orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                : orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                : orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
        if (degrees == 0) return bitmap;
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Scales down, keeping the aspect ratio, so that neither side exceeds maxSize.
     */
    public static Bitmap getResizedBitmap(Bitmap image, int maxSize) {
        if (image == null) return null;
        int width = image.getWidth();
        int height = image.getHeight();
        if (width <= maxSize && height <= maxSize) return image;
        float scale = Math.min((float) maxSize / width, (float) maxSize / height);
        return Bitmap.createScaledBitmap(image, Math.max(1, (int) (scale * width)), Math.max(1, (int) (scale * height)), true);
    }

    public static Bitmap getImageFromStorage(String path) {
        return path == null ? null : BitmapFactory.decodeFile(path);
    }
}
