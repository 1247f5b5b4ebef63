/*
 * Lists the app's languages with the stored one checked, sends a newly picked language to the
 * server, and on success stores it and restarts the app from the splash screen. The preference
 * "localeString" (default "en") is the shared state: attachBaseContext and setLang read it when
 * the screen opens, the failure path reads it to restore the check marks, and only the success
 * path writes it. A tap in setLang moves the check mark and calls setLanguage. setLanguage calls
 * updateLanguageToServer, whose callback either saves the code and restarts or reverts the list.
 */
package com.rennedex.partner.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.VolleyError;
import com.rennedex.partner.adaptor.CustomLangAdapter;
import com.rennedex.partner.apiservices.Controller;
import com.rennedex.partner.custom.CustomProgressDialog;
import com.rennedex.partner.databinding.ActivityLanguageSelectionBinding;
import com.rennedex.partner.grepixutils.WebServiceUtil;
import com.rennedex.partner.helper.RecyclerItemClickListener;
import com.rennedex.partner.model.LangModel;
import com.rennedex.partner.utils.Localizer;
import com.rennedex.partner.utils.Utils;
import com.zalnero.DebouncedOnClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class LanguageSelectionActivity extends BaseCompatActivity {

    private CustomProgressDialog dialog;

   private Controller controller;
   private List<LangModel> langList;

    /**
     * Index of the row whose code matched the stored locale when the list was built. It stays 0 if
     * no row matched, because int fields start at 0.
     */
    int firstPos;

    private ActivityLanguageSelectionBinding binding;

    @Override
    protected void attachBaseContext(Context base) {
        // The stored locale is applied to this activity's context only on API 26 and above. Older
        // versions pass the base context on unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Configuration config = base.getResources().getConfiguration();
            String lang_code = PreferenceManager.getDefaultSharedPreferences(base).getString("localeString", "en");
            Locale locale = new Locale(lang_code);
            Locale.setDefault(locale);
            config.setLocale(locale);
            // createConfigurationContext returns a new context carrying the locale. Handing that
            // context to super makes this activity's resources resolve in the stored language.
            base = base.createConfigurationContext(config);
        }
        super.attachBaseContext(base);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLanguageSelectionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        controller = Controller.getInstance();
        dialog = new CustomProgressDialog(this);

        binding.tvRating.setText(Localizer.getLocalizerString("k_12_s4_a1_language"));

        // setLang replaces this empty list with the one returned by controller.getLangList(). The
        // check flags are therefore set on the models of that returned list.
        langList = new ArrayList<LangModel>();
        setLang();

        binding.lnBtBack.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * On failure the progress dialog is hidden, the stored locale stays as it was, and the check
     * mark goes back to its row.
     */
    private void updateLanguageToServer(final String language) {
        // The application context is cast to Controller, and getLoggedPartner must not be null, or
        // the next two lines throw before any request is sent.
        final Controller application = (Controller) getApplicationContext();
        final Map<String, String> params = new HashMap<>();
        params.put("d_language", language);
        params.put("api_key", application.getLoggedPartner().getApiKey());
        params.put("partner_id", application.getLoggedPartner().getPartnerId());
        // Brand, product and model joined by single spaces.
        String deviceType = Build.BRAND + " " + Build.PRODUCT + " " + Build.MODEL;
        params.put("dev_type", deviceType);
        params.put("os_ver", "" + Build.VERSION.SDK_INT);
        params.put("app_ver", "1.0.2");
        // The dialog is shown before the request and hidden first thing in the callback, whatever
        // the outcome.
        showProgress();
        WebServiceUtil.excuteRequest(this, params, "https://api.backend.example/webservices/1.0.5/index.php/userapi/updateuserprofile?", new WebServiceUtil.DeviceTokenServiceListener() {
            @Override
            public void onUpdateDeviceTokenOnServer(Object json, boolean isSuccess, VolleyError error) {
                hideProgress();
                if (isSuccess) {
                    onSusscessSavedLanguageToServer(language);
                } else {
                    // The stored code becomes the only checked row. If no row has that code, no
                    // row is checked.
                    String saved = PreferenceManager.getDefaultSharedPreferences(controller).getString("localeString", "en");
                    for (LangModel model : langList) model.setisChecked(model.getCode().equals(saved));
                    binding.langList.getAdapter().notifyDataSetChanged();
                }
            }
        });
    }

    private void onSusscessSavedLanguageToServer(String language) {
        // commit writes synchronously, so the code is stored before the splash screen and its
        // activities start reading it.
        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("localeString", language).commit();
        ((Controller) getApplicationContext()).pref.setSelectedLanguage(language);

        // Restart from the splash screen so the new language is applied everywhere
        Utils.applyAppLanguage(this.getApplicationContext());
        Intent intent = new Intent(this.getApplicationContext(), SplashScreenActivity.class);
        // If the splash screen is already in the task, the activities above it are closed and that
        // instance is reused.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        this.startActivity(intent);

        // finishAffinity closes this activity and those below it in its task. On versions before
        // API 16 only this activity is finished.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            finishAffinity();

        } else {
            finish();
        }
    }

    private void setLang() {

        langList = controller.getLangList();

        // A missing preference counts as "en".
        String code = PreferenceManager.getDefaultSharedPreferences(controller).getString("localeString", "en");

        // With an empty list no row is checked and firstPos keeps its earlier value.
        if (langList.size() > 0) {
            for (LangModel model:langList) {
                // Only the first row whose code matches is checked, because the loop breaks there.
                // For example, a stored "fr" found at index 2 sets firstPos to 2.
                if (model.getCode().equals(code)) {
                    model.setisChecked(true);
                    firstPos = langList.indexOf(model);
                    break;
                }
            }
        }

        final CustomLangAdapter adapter = new CustomLangAdapter(LanguageSelectionActivity.this, langList);
        binding.langList.setHasFixedSize(true);
        binding.langList.setLayoutManager(new LinearLayoutManager(this));
        binding.langList.setItemAnimator(new DefaultItemAnimator());

        binding.langList.setAdapter(adapter);

        binding.langList.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(),binding.langList,new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                // Tapping the row that is already checked sends nothing, so the current language
                // is never re-sent by a tap.
                if (langList.get(position).getisChecked()) {
                    return;
                }

                // Clears every checked flag, so exactly one row ends up checked after the next
                // line.
                for (int i = 0; i<langList.size();i++) {
                    if (langList.get(i).getisChecked()) {
                        langList.get(i).setisChecked(false);
                    }
                }

                langList.get(position).setisChecked(true);
                // The check mark moves before the server answers. If the request fails,
                // updateLanguageToServer moves it back.
                adapter.notifyDataSetChanged();
                setLanguage(position);
            }

            @Override
            public void onItemLongClick(View view, int position) {
                // A long press leaves the check marks alone and only sends the request. It is
                // skipped on the row checked when the screen opened (firstPos).
                if (firstPos == position) {
                    return;
                } else {
                    setLanguage(position);
                }
            }

        }));
    }

    void setLanguage(int pos) {
        // A negative position is ignored. A position past the end of the list would throw from
        // get.
        if (pos >= 0) {

            LangModel selectedLang = langList.get(pos);

            Log.e("LanguageSelected",""+selectedLang.getCode());
            updateLanguageToServer(selectedLang.getCode());

        }
    }

    private void showProgress() {
        try{
            // Any exception from showing the dialog is caught and dropped, so a failure here does
            // not stop the request.
            if (dialog!=null)
                dialog.showDialog();
        }catch (Exception ignored){}
    }

    private void hideProgress() {
        try{
            // Any exception from dismissing the dialog is caught and dropped, so the response is
            // still handled.
            if (dialog!=null)
                dialog.dismiss();
        }catch (Exception ignored){}
    }
}
