package com.rennedex.partner.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.activity.result.ActivityResult;
import androidx.core.content.ContextCompat;

import com.zalnero.BetterActivityResult;

import java.util.Map;

/**
 * Gives a WebView's file inputs a chooser: the page's accept types go to the system picker and
 * the picked files back to the page. Below API 33 the storage permission is asked first.
 */
public class FileUploaderNew {

    public interface callBackListner {
        void onOpenedChooser(ValueCallback<Uri[]> filePathCallback, Activity ctx);

        void pendingOpenedChooserForPermission(ValueCallback<Uri[]> filePathCallback, Activity ctx);
    }

    public void Chooser(WebView webView, Activity activity, BetterActivityResult<Intent, ActivityResult> activityLauncher,
                        BetterActivityResult<String[], Map<String, Boolean>> permissionLauncher, callBackListner listener) {
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                Intent intent = fileChooserParams.createIntent();
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
                        && ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    listener.pendingOpenedChooserForPermission(filePathCallback, activity);
                    permissionLauncher.launch(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, result -> {
                        if (Boolean.TRUE.equals(result.get(Manifest.permission.READ_EXTERNAL_STORAGE))) {
                            openChooser(intent, filePathCallback);
                        } else {
                            filePathCallback.onReceiveValue(null);
                        }
                    });
                } else {
                    openChooser(intent, filePathCallback);
                }
                return true;
            }

            private void openChooser(Intent intent, ValueCallback<Uri[]> filePathCallback) {
                listener.onOpenedChooser(filePathCallback, activity);
                activityLauncher.launch(intent, result ->
                        filePathCallback.onReceiveValue(FileChooserParams.parseResult(result.getResultCode(), result.getData())));
            }
        });
    }
}
