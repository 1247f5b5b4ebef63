/*
 * Runs as one JUnit test under Robolectric with native graphics, steered by the activity system
 * property. With no name it builds SplashScreenActivity and idles until a dialog exists. With a
 * name it first runs behindLicence, remembers that step's dialog, then builds the named activity
 * from an explicit Intent. In both cases it prints the visible texts of the activity's window and
 * of any newer showing dialog, then draws both onto one 480x800 PNG named after the activity.
 */
package com.rennedex.partner;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rennedex.partner.activity.SplashScreenActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: `mvn test -Dtest=Start [-Dactivity=com.rennedex.partner.activity.X]`. Starts the stub server, launches the
 * launcher activity under Robolectric, idles, prints the screen's visible texts and saves a PNG of it to target/start/.
 * Given an activity, the splash first runs the step that the licence check's success calls, then that activity opens.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends AppTestBase {
    @Test
    public void start() throws Exception {
        // An empty value, the default, selects the launcher path.
        String name = System.getProperty("activity", "");
        Activity shown;
        Dialog splashDialog = null;
        if (name.isEmpty()) {
            shown = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
            idleUntil("the licence answer", () -> ShadowDialog.getLatestDialog() != null);
        } else {
            behindLicence();
            // Remembered so that the splash's own dialog is not reported later as the opened
            // screen's dialog.
            splashDialog = ShadowDialog.getLatestDialog();
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), Class.forName(name));
            // asSubclass throws ClassCastException at once when the named class is not an
            // Activity.
            shown = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
            // Runs the main looper's pending tasks so the screen's posted work is done before it
            // is read.
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        View root = shown.getWindow().getDecorView();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only a dialog that appeared after the splash step counts.
        if (dialog == splashDialog) dialog = null;
        System.out.println("== " + shown.getClass().getName());
        printTexts(root);
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog");
            printTexts(dialog.getWindow().getDecorView());
        }
        File dir = new File("target/start");
        dir.mkdirs();
        File png = new File(dir, shown.getClass().getSimpleName() + ".png");
        // Fixed 480x800 canvas. draw lays views out at the same width, and content taller than 800
        // px is cut off.
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        draw(root, canvas);
        // The dialog's window is drawn over the activity from the top-left corner, not centred.
        if (dialog != null && dialog.isShowing()) draw(dialog.getWindow().getDecorView(), canvas);
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
    }

    private static void draw(View view, Canvas canvas) {
        // Measures at exactly 480 wide and at most 800 high, then lays out from the top-left, so
        // draw has sizes whatever the window's state.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 480, view.getMeasuredHeight());
        view.draw(canvas);
    }

    private static void printTexts(View view) {
        // Skips invisible and gone views together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        // Prints each non-empty TextView in tree order, including buttons and edit fields, which
        // are TextViews too.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) System.out.println(((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
    }
}
