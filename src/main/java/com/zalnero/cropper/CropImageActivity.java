/*
 * Lets a caller crop a picture. onCreate decodes the source Uri extra into a bitmap, shrunk to at
 * most MAX_SIDE pixels a side and turned upright, and shows it. The crop menu item runs
 * cropAndFinish, which cuts a centred window from that same bitmap, writes it as JPEG and
 * finishes. The bitmap field links the two steps. If decoding throws or yields null, onCreate
 * finishes the activity before it shows anything.
 */
package com.zalnero.cropper;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.zalnero.R;
import com.zalnero.Utils;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Shows the picture and, on the crop menu item, writes the largest centred window of the requested
 * aspect ratio (the whole picture when the ratio is not fixed) as JPEG to the output Uri, or to a
 * cache file when none is given, and returns that Uri with RESULT_OK. Back returns RESULT_CANCELED.
 */
public class CropImageActivity extends AppCompatActivity {
    private static final String TAG = "CropImageActivity";
    /**
     * Cap on each side of the decoded bitmap; decode halves the size by powers of two until both
     * sides fit under it.
     */
    private static final int MAX_SIDE = 2048;
    private Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.crop_image_activity);
        setTitle(R.string.crop_image_activity_title);
        Uri source = getIntent().getParcelableExtra(CropImage.EXTRA_SOURCE);
        // Any exception while decoding is logged and leaves bitmap null, and the check below then
        // turns that into a toast and finish.
        try {
            bitmap = decode(source);
        } catch (Exception e) {
            Log.e(TAG, "onCreate: " + e.getMessage(), e);
        }
        if (bitmap == null) {
            Toast.makeText(this, "Failed to load the image", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        ((ImageView) findViewById(R.id.ImageView_image)).setImageBitmap(bitmap);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.crop_image_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.crop_image_menu_crop) {
            cropAndFinish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void cropAndFinish() {
        findViewById(R.id.CropProgressBar).setVisibility(View.VISIBLE);
        Intent intent = getIntent();
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        // Both aspect extras default to 1. They count only when EXTRA_FIX_ASPECT is true and both
        // are positive; otherwise the whole bitmap is kept.
        int aspectX = intent.getIntExtra(CropImage.EXTRA_ASPECT_X, 1), aspectY = intent.getIntExtra(CropImage.EXTRA_ASPECT_Y, 1);
        if (intent.getBooleanExtra(CropImage.EXTRA_FIX_ASPECT, false) && aspectX > 0 && aspectY > 0) {
            // Compares width/height with aspectX/aspectY by cross-multiplying in long. Example:
            // 640x480 at 1:1 gives 640 > 480, so the width becomes 480*1/1 = 480 and the window is
            // 480x480.
            if ((long) width * aspectY > (long) height * aspectX) {
                width = Math.max(1, height * aspectX / aspectY);
            } else {
                // The picture is taller than the ratio, so the full width stays and the height is
                // cut; Math.max keeps at least one pixel after integer division, here and above.
                height = Math.max(1, bitmap.getWidth() * aspectY / aspectX);
            }
        }
        // Centres the window: in the example above it starts at x = (640 - 480) / 2 = 80, y = 0.
        Bitmap cropped = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2, (bitmap.getHeight() - height) / 2, width, height);
        Uri output = intent.getParcelableExtra(CropImage.EXTRA_OUTPUT);
        // Without an output Uri the JPEG goes to a new file in the app's cache directory, named by
        // the current time in milliseconds.
        if (output == null) {
            output = Uri.fromFile(new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + ".jpg"));
        }
        try (OutputStream out = getContentResolver().openOutputStream(output)) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            // The Uri is returned both as the intent data and as the EXTRA_OUTPUT extra. An
            // exception skips this line, and the activity then finishes with the default
            // RESULT_CANCELED.
            setResult(RESULT_OK, new Intent().setData(output).putExtra(CropImage.EXTRA_OUTPUT, output));
        } catch (Exception e) {
            Log.e(TAG, "cropAndFinish: " + e.getMessage(), e);
            Toast.makeText(this, "Failed to save the image", Toast.LENGTH_SHORT).show();
        }
        finish();
    }

    /** Decodes at most MAX_SIDE pixels a side and turns the picture upright as its EXIF says. */
    private Bitmap decode(Uri source) throws Exception {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions into outWidth and outHeight, without allocating
        // pixels. Each pass opens a new stream because decoding consumes the previous one.
        options.inJustDecodeBounds = true;
        try (InputStream in = getContentResolver().openInputStream(source)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        options.inSampleSize = 1;
        // Doubles inSampleSize until both sides, divided by it, fit MAX_SIDE. For example,
        // 5000x3000 needs 4: 5000/2 = 2500 is still above 2048, but 5000/4 = 1250 is not.
        while (options.outWidth / options.inSampleSize > MAX_SIDE || options.outHeight / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap decoded;
        try (InputStream in = getContentResolver().openInputStream(source)) {
            decoded = BitmapFactory.decodeStream(in, null, options);
        }
        int orientation;
        // A third stream reads the EXIF orientation, or ORIENTATION_NORMAL when the tag is absent.
        // Utils.rotate gets the decoded bitmap and this value.
        try (InputStream in = getContentResolver().openInputStream(source)) {
            orientation = new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        }
        return decoded == null ? null : Utils.rotate(decoded, orientation);
    }
}
