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

import com.rennedex.partner.activity.*;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScratchShots extends AppTestBase {
    @Test
    public void shots() throws Exception {
        signIn();
        android.content.Context app = RuntimeEnvironment.getApplication();
        shot(new Intent(app, OTPActivity.class).putExtra("otp", "1234").putExtra("u_country_code", "91").putExtra("u_phone", "9876543210").putExtra("isFromResetPassword", true), "otp");
        shot(new Intent(app, ResetPasswordActivity.class), "reset");
        shot(new Intent(app, UpdatePassword.class).putExtra("user_id", "1").putExtra("api_key", "x"), "update");
        shot(new Intent(app, LanguageSelectionActivity.class), "lang");
        Activity p = shot(new Intent(app, PartnerProfileActivity.class), "profile");
        shot(new Intent(app, EditProfileDynamicActivity.class), "checklist");
        shot(new Intent(app, SignInSignUpMainActivity.class), "signin");
        p.findViewById(R.id.btnDeleteAccount).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(-1).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        save(p, "delete");
    }

    private Activity shot(Intent intent, String name) throws Exception {
        Activity a = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        save(a, name);
        return a;
    }

    private void save(Activity a, String name) throws Exception {
        View root = a.getWindow().getDecorView();
        System.out.println("== " + name);
        printTexts(root);
        File dir = new File("target/shots");
        dir.mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 480, root.getMeasuredHeight());
        root.draw(canvas);
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) System.out.println("  [" + ((TextView) view).getText() + "] hint=" + ((TextView) view).getHint());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
    }
}
