/*
 * Runs app startup as a chain of three network loads: constants through WebService.getCnst, then
 * localisation strings merged into the cached copy, then an all-in-one fetch of constants,
 * settings, cities and languages. Each step starts only from the previous step's success callback.
 * Progress flags record which steps finished, so the network-error dialog's button can restart the
 * chain at the first unfinished step. After the last step it sets a default language if none is
 * saved, waits three seconds, then routes by login state to the main flow, to business category
 * selection, or to sign-in. A 404 from the localisation call instead shows an update dialog that
 * cannot be dismissed.
 */
package com.rennedex.partner.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.VolleyError;
import com.rennedex.partner.R;
import com.rennedex.partner.apiservices.Controller;
import com.rennedex.partner.completeProfile.activity.BusinessCategoryActivity;
import com.rennedex.partner.grepixutils.WebService;
import com.rennedex.partner.grepixutils.WebServiceUtil;
import com.rennedex.partner.model.CategoryActor;
import com.rennedex.partner.model.DataParser;
import com.rennedex.partner.model.LangModel;
import com.rennedex.partner.utils.Localizer;
import com.rennedex.partner.utils.Utils;
import com.google.gson.Gson;
import com.zalnero.DebouncedOnClickListener;
import com.zalnero.MyHelper;
import com.grepix.gikit.GIKitListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashScreenActivity extends BaseCompatActivity {
    /**
     * Set once the localisation step ends with data available, cached or fresh; the retry button
     * reads it to skip that step.
     */
    private boolean isLocalizerLoaded = false;
    /**
     * Set only when the all-in-one reply leaves constants, cities and languages available; while
     * false, a retry re-runs that fetch.
     */
    private boolean isAllInOneLoaded = false;
    /**
     * True only after getCnst succeeds, unlike isConstLoaded, which turns true on either callback;
     * retry checks this one to decide whether to restart from the constants step.
     */
    private boolean isConst = false;
    private static final String TAG = SplashScreenActivity.class.getSimpleName();

    //Guards against scheduling the delayed navigation more than once
    private boolean isHandlerCalled = false;

    /**
     * Milliseconds the splash stays up after loading finishes, before postLoading runs.
     */
    private static final int SPLASH_SHOW_TIME = 3000;
    private Controller controller;
    /**
     * Lets onResume start loading only on the first resume of this instance, so coming back from
     * another screen does not restart the chain.
     */
    private boolean isFirstTime = true;

    /**
     * Guard checked by getConst; the retry button clears it before calling getConst again.
     */
    private boolean isConstLoaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_driver);
        // The application object is cast to Controller; every later step reaches preferences,
        // cached lists and connectivity through it.
        controller = (Controller) getApplicationContext();
    }


    private void localizerStringAPI() {
        Map<String, String> dataObj = new HashMap<>();
        // Sends the version saved from the previous reply's latest_version; when none is saved the
        // request carries no parameters.
        if (controller.pref.getLatestVersionLD() != null) {
            dataObj.put("ver", controller.pref.getLatestVersionLD());
        }
        final String baseURL = "https://api.partner.example/webservices/1.0.5/index.php/localisationaddonapi/getlocalisations";

        WebServiceUtil.excuteRequestWithNoAlert(SplashScreenActivity.this, dataObj, baseURL, new WebServiceUtil.DeviceTokenServiceListener() {
            @Override
            public void onUpdateDeviceTokenOnServer(Object object, boolean isRefresh, VolleyError error) {
                // Starts from the cached localisation JSON, so a failed request that is not a 404
                // can still continue on cached strings.
                String locaizeData = controller.pref.getLocalizeData();
                if (isRefresh) {
                    try {
                        JSONObject job = new JSONObject(object.toString());
                        if (job.has("latest_version") && !job.isNull("latest_version")) {
                            controller.pref.setLatestVersionLD(job.getString("latest_version"));
                        }
                        if (job.has("response") && job.get("response") instanceof JSONObject) {
                            JSONObject serverResponse = job.getJSONObject("response");
                            if (locaizeData != null) {
                                // Merge the server keys into the cached localisation data
                                JSONObject localizeResponse = new JSONObject(locaizeData);
                                // Server values win key by key, and cached keys missing from the
                                // reply survive; e.g. cached {a:x, b:y} with reply {b:z, c:w}
                                // gives {a:x, b:z, c:w}.
                                Iterator<String> itr = serverResponse.keys();
                                while (itr.hasNext()) {
                                    String key = itr.next();
                                    if (localizeResponse.has(key)) {
                                        localizeResponse.remove(key);
                                    }
                                    localizeResponse.put(key, serverResponse.get(key));
                                }
                                locaizeData = localizeResponse.toString();
                                controller.setLocalizeData(locaizeData);
                            } else {
                                // With no cache, the reply object becomes the whole localisation
                                // set.
                                locaizeData = serverResponse.toString();
                                controller.setLocalizeData(locaizeData);
                            }
                        }
                    } catch (JSONException e) {
                        // A parse error keeps whatever locaizeData held before, so a valid cache
                        // still lets startup continue below.
                        e.printStackTrace();
                    }
                } else if (error != null && error.networkResponse != null && error.networkResponse.statusCode == 404) {
                    // A 404 skips every later step, and the splash stays behind the update dialog.
                    showUpdateDialogForceFully();
                    return;
                }

                // Reached on success and on other failures; only when there is neither a cache nor
                // a usable reply does it end at the network dialog.
                if (locaizeData != null) {
                    isLocalizerLoaded = true;
                    getAllPreFetchData();
                } else {
                    showNetworkIssue();
                }
            }
        });
    }

    /**
     * Shows a dialog that cannot be cancelled and has only the update button. The button opens the
     * store page for this package and falls back to the fixed package id if that launch throws.
     * Any failure while building or showing the dialog is ignored.
     */
    public void showUpdateDialogForceFully() {
        try {
            final AlertDialog.Builder builder = new AlertDialog.Builder(SplashScreenActivity.this);
            builder.setTitle(getString(R.string.app_name));
            builder.setMessage(Localizer.getLocalizerString("k_r22_s4_new_version_available"));
            builder.setCancelable(false);
            builder.setPositiveButton(Localizer.getLocalizerString("k_r11_s5_update_now"),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            try {
                                Intent update_Intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                                startActivity(update_Intent);
                            } catch (Exception e1) {
                                try {
                                    Intent update_Intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.rennedex.partner"));
                                    startActivity(update_Intent);
                                } catch (Exception e) {
                                }
                            }
                        }
                    });
            builder.show();
        } catch (Exception e) {
        }
    }

    private void getAllPreFetchData() {
        // Checked before sending, so an offline device goes straight to the retry dialog, whose
        // button calls this method again.
        if (!controller.isOnline(SplashScreenActivity.this)) {
            showNetworkIssue();
            return;
        }
        Map<String, String> dataObj = new HashMap<>();
        // The ver value is read from the controller's stored constants, which is why this call
        // comes after the constants step.
        dataObj.put("ver", controller.getConstantsValueForKey("common_api_ver"));
        final String baseURL = "https://api.partner.example/webservices/1.0.5/index.php/commonapi/getallinone";
        WebServiceUtil.excuteRequestWithNoAlert(SplashScreenActivity.this, dataObj, baseURL, (object, isSuccess, error) -> {
            if (isSuccess) {
                Map<String, Object> response = DataParser.parseResponseObject(object.toString());
                if (response.containsKey("response") && response.get("response") instanceof JSONObject) {
                    JSONObject jResponse = (JSONObject) response.get("response");
                    try {
                        // Each section is stored only when it is a non-empty array; an absent or
                        // empty section makes no setter call for that list.
                        if (jResponse.has("Constant") && jResponse.get("Constant") instanceof JSONArray && jResponse.getJSONArray("Constant").length() > 0) {
                            controller.setConstantsList(jResponse.getJSONArray("Constant").toString());
                        }

                        if (jResponse.has("Setting") && jResponse.get("Setting") instanceof JSONArray && jResponse.getJSONArray("Setting").length() > 0) {
                            controller.setSettingsList(jResponse.getJSONArray("Setting").toString());
                        }


                        if (jResponse.has("City") && jResponse.get("City") instanceof JSONArray && jResponse.getJSONArray("City").length() > 0) {
                            controller.setCities(jResponse.getJSONArray("City").toString());
                        }

                        if (jResponse.has("Language") && jResponse.get("Language") instanceof JSONArray && jResponse.getJSONArray("Language").length() > 0) {
                            controller.setLocalizeLang(jResponse.getJSONArray("Language").toString());
                        }
                        Log.d("TAG", "parseAllPreFetchData: ");

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Success is judged through the controller's getters rather than jResponse;
                // constants, cities and a language list must all be available, and settings are
                // not required.
                if (controller.getConstantsList().size() > 0 && controller.getCities().size() > 0 && controller.pref.getLocalizeLang() != null) {
                    isAllInOneLoaded = true;
                }

                if (isAllInOneLoaded) {
                    // The default language is set before the delay, so screens opened by
                    // postLoading already use it.
                    setAppDefaultLang();
                    startAppMethod();

                } else {
                   showNetworkIssue();
                }
            } else {
                showNetworkIssue();
            }
        });
    }

    /**
     * Runs only when no localeString is saved. The first language flagged isDefault "1" is written
     * with commit, which writes synchronously, and is then applied. If no language is flagged,
     * nothing changes.
     */
    private void setAppDefaultLang() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(controller);
        if (prefs.getString("localeString", null) == null) {
            List<LangModel> langList = controller.getLangList();
            for (int i = 0; i < langList.size(); i++) {
                LangModel langModel = langList.get(i);
                if (langModel.getIsDefault().equalsIgnoreCase("1")) {
                    prefs.edit().putString("localeString", langModel.getCode()).commit();
                    Utils.applyAppLanguage(controller);
                    break;
                }
            }
        }
    }

    private void getConst() {
        // Returns at once after either callback has run; a call made before the first reply
        // arrives, such as the delayed one from onResume, sends another request.
        if (isConstLoaded) return;
        WebService.getCnst(new GIKitListener() {
            @Override
            public void success(Object successObj) {
                isConst = true;
                isConstLoaded = true;
                // Clearing the first-time flag stops onResume from queuing the extra delayed
                // getConst on later launches.
                controller.pref.setIsFirstTime(false);
                localizerStringAPI();
            }

            @Override
            public void error(Object errorGIKitObj) {
                isConst = false;
                // isConstLoaded turns true even on error, so only the retry button, which clears
                // it, can request constants again.
                isConstLoaded = true;
                showNetworkIssue();
            }
        });
    }

    private void showNetworkIssue() {
        // The dialog cannot be dismissed by back press or an outside touch, so its button is the
        // only way forward.
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_confirm_internet);
        Button btnOk = (Button) dialog.findViewById(R.id.btn_ok);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
        TextView tvNotification = (TextView) dialog.findViewById(R.id.tvNotification);
        TextView tvMessage = (TextView) dialog.findViewById(R.id.tvMessage);
        tvMessage.setText(Localizer.getLocalizerString("Internet error, please check your internet connection"));

        tvNotification.setText("Network Error!");
        btnOk.setText(Localizer.getLocalizerString("Ok"));

        btnOk.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Retry the first step that has not completed yet
                if (!isConst) {
                    // Cleared so the guard at the top of getConst does not swallow the retry.
                    isConstLoaded = false;
                    getConst();
                } else if (!isLocalizerLoaded) {
                    localizerStringAPI();
                } else if (!isAllInOneLoaded) {
                    getAllPreFetchData();
                }
                // When all three steps have finished, the button only dismisses the dialog.
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On the first resume, an online device starts the chain; on a first launch a second
        // getConst is also queued 2000 ms later.
        if (isFirstTime) {
            isFirstTime = false;
            if (controller.isOnline(SplashScreenActivity.this)) {
                getConst();
                if (controller.pref.isFirstTime()) {
                    new Handler().postDelayed(() -> getConst(), 2000);
                }
            } else {
                // Offline, loading is handed to the controller's network notifier with the splash
                // hold set; nothing in this class retries on its own.
                MyHelper.setSplashHold(true);
                controller.addNetworkNotifier();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
        // Reapplies the chosen app language after a configuration change.
        Utils.applyAppLanguage(this);
    }


    //Returns true when the signed-in partner has at least one business category
    private boolean checkCategorySelectionComplete() {
        List<CategoryActor> list = new ArrayList<>();
        boolean isComplete = false;
        try {
            String response = controller.pref.getSIGN_IN_RESPONSE();
            JSONObject rootObj = new JSONObject(response);
            JSONObject jResponse = null;
            // The stored sign-in reply may hold response as an array, whose first element is used,
            // or as a single object.
            if (rootObj.get("response") instanceof JSONArray && rootObj.getJSONArray("response").length() > 0) {
                jResponse = rootObj.getJSONArray("response").getJSONObject(0);
            } else if (rootObj.get("response") instanceof JSONObject) {
                jResponse = rootObj.getJSONObject("response");
            }
            if (jResponse != null) {
                JSONArray partnerCategory = jResponse.getJSONArray("PartnerCategory");
                for (int i = 0; i < partnerCategory.length(); i++) {
                    list.add(new Gson().fromJson(partnerCategory.get(i).toString(), CategoryActor.class));
                }
            }
        } catch (Exception e) {
            // Any failure, such as no stored reply or no PartnerCategory key, is logged and leaves
            // the list empty, so the method returns false.
            Log.e(TAG, "onResponse: " + e.getMessage(), e);
        }
        if (list.size() > 0) {
            isComplete = true;
        }
        return isComplete;
    }

    private void startAppMethod() {
        // A pending delay blocks a second one; the flag is cleared when the delay fires, so a
        // later call can schedule again.
        if (isHandlerCalled) return;
        try {
            isHandlerCalled = true;
            new Handler().postDelayed(() -> {
                isHandlerCalled = false;
                postLoading();
            }, SPLASH_SHOW_TIME);
        } catch (Exception e) {
            Log.e("TAG", "parseAllPreFetchData: " + e.getMessage(), e);
            // If posting the delay throws, navigation runs at once without the splash wait.
            postLoading();
        }
    }

    public void postLoading() {
        // Checked again because connectivity can drop during the three-second wait.
        if (controller.isOnline(this)) {
            try {
                if (controller.pref.getIsLogin()) {
                    boolean isComplete = checkCategorySelectionComplete();

                    // If the main flow is already open, the splash returns without finishing, so
                    // no duplicate screen is started.
                    if (SlideMainDynamicFlowActivity.isActivityOpened) {
                        return;
                    }
                    Intent intent = new Intent(getApplicationContext(), SlideMainDynamicFlowActivity.class);
                    if (!isComplete) {
                        if (BusinessCategoryActivity.isActivityOpened) {
                            return;
                        }
                        // Partners without a category go to category selection, marked as coming
                        // from registration, as a new task that clears the back stack.
                        intent = new Intent(getApplicationContext(), BusinessCategoryActivity.class);
                        intent.putExtra("isFromRegister", true);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    }

                    startActivity(intent);
                    finish();
                } else {
                    openAuthenticationPage();
                }
            } catch (Exception e) {
                // Any exception while routing falls back to the sign-in screen.
                openAuthenticationPage();
            }
        } else {
            MyHelper.setSplashHold(true);
            controller.addNetworkNotifier();
        }
    }

    private void openAuthenticationPage() {
        // Skipped when the sign-in screen is already open, which leaves this activity unfinished.
        if (SignInSignUpMainActivity.isActivityOpened) {
            return;
        }
        startActivity(new Intent(SplashScreenActivity.this, SignInSignUpMainActivity.class));
        finish();
    }
}
