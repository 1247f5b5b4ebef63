/*
 * Gives fragment-based screens three result launchers, one for activity results, one for a single
 * permission and one for several permissions, and applies the same screen setup as the other base
 * activities: saved language, forced light mode, light status bar on API 23 and above, screen kept
 * on, and the stored locale wrapped into the base context on API 26 and above.
 */
package com.rennedex.partner.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManager;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.FragmentActivity;

import com.rennedex.partner.utils.Utils;
import com.zalnero.BetterActivityResult;

import java.util.Locale;
import java.util.Map;

public class BaseFragmentActivity extends FragmentActivity {

    /**
     * Registered in field initializers, which run while the activity is constructed, so
     * registration happens before the activity is started, as the activity result API requires.
     */
    public final BetterActivityResult<Intent, ActivityResult> activityLauncher =
            BetterActivityResult.registerActivityForResult(this);

    /**
     * Takes one permission name and returns whether it was granted.
     */
    public final BetterActivityResult<String, Boolean> singlePermissionLauncher =
            BetterActivityResult.registerForActivityResult(this, new ActivityResultContracts.RequestPermission());

    /**
     * Takes an array of permission names and returns a map from each name to whether it was
     * granted.
     */
    public final BetterActivityResult<String[], Map<String, Boolean>> multiPermissionLauncher =
            BetterActivityResult.registerForActivityResult(this, new ActivityResultContracts.RequestMultiplePermissions());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.applyAppLanguage(this);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Utils.applyAppLanguage(this);
    }


    @Override
    protected void attachBaseContext(Context newBase) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Configuration configuration = newBase.getResources().getConfiguration();
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(newBase);
            String language = prefs.getString("localeString", "en");
            Locale locale = new Locale(language);
            Locale.setDefault(locale);
            configuration.setLocale(locale);
            newBase = newBase.createConfigurationContext(configuration);
        }
        super.attachBaseContext(newBase);
    }


}
