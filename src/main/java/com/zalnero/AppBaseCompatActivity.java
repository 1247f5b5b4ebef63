/*
 * Base activity that forces light mode, dark status-bar icons and keep-screen-on, and hands its
 * launchers to a FilePickerHelper that reports back through the empty callback hooks, which
 * subclasses override. The launchers are field initializers, so they are created during
 * construction, before onCreate runs. On Android 13 and later, requestNotificationPermission asks
 * for POST_NOTIFICATIONS. A denial then shows either a rationale dialog that asks again, or a
 * dialog that opens the app's notification settings once the system will no longer prompt.
 */
package com.zalnero;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import java.util.Map;

public class AppBaseCompatActivity extends AppCompatActivity implements FilePickerHelper.FilePickerHelperCallBack {
    public final static String TAG = "AppBaseCompatActivity";
    public final BetterActivityResult<Intent, ActivityResult> activityLauncher
            = BetterActivityResult.registerActivityForResult(this);

    public final BetterActivityResult<String, Boolean> singlePermissionLauncher
            = BetterActivityResult.registerForActivityResult(this,
            new ActivityResultContracts.RequestPermission());

    public final BetterActivityResult<String[], Map<String, Boolean>> multiPermissionLauncher
            = BetterActivityResult.registerForActivityResult(this,
            new ActivityResultContracts.RequestMultiplePermissions());

    public FilePickerHelper filePickerHelper;
    public NewPickerWrapper newPickerWrapper = new NewPickerWrapper(this, 2);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Light mode is forced app-wide, which suits the light status bar flag set next: dark
        // icons on a light bar.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Built here rather than at declaration because getApplication() is only set once the
        // activity is attached; this is passed both as the activity and as the callback receiver.
        filePickerHelper = new FilePickerHelper(this, getApplication(), this, activityLauncher, newPickerWrapper);
    }

    /**
     * Empty default hooks, so subclasses override only the results they care about.
     */
    @Override
    public void onStorageImageResult(@Nullable Uri selectedImage) {

    }

    @Override
    public void onCameraImageResult() {

    }

    @Override
    public void onCropImageResult() {

    }

    @Override
    public void onMultiImageResult(@NonNull Map<Uri, Bitmap> images) {

    }

    @Override
    public void onPdfResult(Uri fileUri, String encodedFile) {
    }

    @Override
    public void onMultiPdfResult(Map<Uri, String> encodedFiles) {
    }

    /**
     * Does nothing below API 33, where POST_NOTIFICATIONS is not a runtime permission, and does
     * nothing when the permission is already granted.
     */
    protected void requestNotificationPermission() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (!UtilsKt.Companion.hasNotificationPermission(this)) {
                singlePermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS,
                        this::onNotificationPermissionResult);
            }
        }
    }

    /**
     * Held so that a second result arriving while a popup is visible does not stack another copy.
     */
    private AlertDialog notificationPermissionPopupDialog = null, notificationPermissionDeniedPopupDialog = null;

    private void showNotificationPermissionPopup() {
        if (notificationPermissionPopupDialog != null && notificationPermissionPopupDialog.isShowing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(AppBaseCompatActivity.this);
        builder.setTitle("Alert!");
        builder.setMessage("We need Notifications permission to show notifications update.");
        // Not cancelable, so the user must press OK or Cancel to leave.
        builder.setCancelable(false);
        builder.setPositiveButton(
                "OK",
                (dialog, which) -> {
                    dialog.dismiss();
                    // Re-requests with the same callback, so another denial loops back into
                    // onNotificationPermissionResult and shows the rationale or settings popup
                    // again.
                    singlePermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS,
                            this::onNotificationPermissionResult);
                });

        builder.setNegativeButton(
                "Cancel",
                (dialog, id) -> dialog.dismiss());
        notificationPermissionPopupDialog = builder.create();
        notificationPermissionPopupDialog.show();
    }

    private void onNotificationPermissionResult(Boolean result) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // A granted result needs no follow-up.
            if (!result) {
                // True means the system will still show its own prompt, so the rationale popup
                // offers to ask again; false usually follows a permanent denial, so only the
                // settings screen can grant the permission.
                if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                    showNotificationPermissionPopup();
                } else {
                    showNotificationPermissionDeniedPopup();
                }
            }
        }
    }

    private void showNotificationPermissionDeniedPopup() {
        if (notificationPermissionDeniedPopupDialog != null && notificationPermissionDeniedPopupDialog.isShowing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(AppBaseCompatActivity.this);
        builder.setTitle("Alert!");
        builder.setMessage("Notifications permission was denied please allow the notification permission to receive updates.");
        builder.setCancelable(false);
        builder.setPositiveButton(
                "OK",
                (dialog, which) -> {
                    dialog.dismiss();
                    UtilsKt.Companion.openApplicationSettings(this, Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                });
        notificationPermissionDeniedPopupDialog = builder.create();
        notificationPermissionDeniedPopupDialog.show();
    }
}
