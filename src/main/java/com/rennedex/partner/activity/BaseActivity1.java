/*
 * Configures a plain framework activity: it applies the saved app language, forces light mode,
 * sets a light status bar on API 23 and above, and keeps the screen on while shown.
 * attachBaseContext runs before onCreate and, on API 26 and above, wraps the base context in the
 * locale stored under localeString, defaulting to English; onConfigurationChanged reapplies the
 * language after any configuration change.
 */
package com.rennedex.partner.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;

import com.rennedex.partner.utils.Utils;

import java.util.Locale;

public class BaseActivity1 extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.applyAppLanguage(this);
        // Sets the process-wide default night mode, so it affects every activity, not just this
        // one.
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
            // Also changes the JVM-wide default locale, so formatting done outside this context
            // follows the saved language too.
            Locale.setDefault(locale);
            configuration.setLocale(locale);
            newBase = newBase.createConfigurationContext(configuration);
        }
        super.attachBaseContext(newBase);
    }
}
