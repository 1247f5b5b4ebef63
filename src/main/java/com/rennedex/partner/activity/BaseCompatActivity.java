/*
 * Re-registers a logged-in partner's device with the server as an app-compat screen starts. When a
 * partner is stored, onCreate asks the application to confirm the Firebase login; on success
 * afterFirebaseUpdateProfile gathers the device token and Firebase uid and passes them to
 * sendDeviceTokenToServer, which adds the partner's key, id and device details and posts them to
 * the profile-update endpoint. A response whose parsed status is true is stored as the sign-in
 * response and the token is updated for the uid. The saved language is applied at creation, after
 * configuration changes and when the base context is attached.
 */
package com.rennedex.partner.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.annotation.NonNull;

import com.android.volley.VolleyError;
import com.rennedex.partner.apiservices.Controller;
import com.rennedex.partner.app.PartnerModel;
import com.rennedex.partner.grepixutils.ErrorJsonParsing;
import com.rennedex.partner.grepixutils.WebServiceUtil;
import com.rennedex.partner.utils.FirebaseLoginResponseListener;
import com.rennedex.partner.utils.Utils;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.zalnero.AppBaseCompatActivity;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class BaseCompatActivity extends AppBaseCompatActivity {


    /**
     * Adds credentials and device fields into the caller's map, overwriting any of the same keys,
     * and sends it without an alert dialog. Does nothing when no partner is logged in, and then
     * the listener is never called.
     */
    public static void sendDeviceTokenToServer(Activity activity, Map<String, String> map, WebServiceUtil.DeviceTokenServiceListener listener) {
        PartnerModel partnerModel = Controller.getInstance().getLoggedPartner();
        if (partnerModel != null) {
            map.put("api_key", partnerModel.getApiKey());
            map.put("partner_id", partnerModel.getPartnerId());
            map.put("p_device_type", "Android");
            // Brand, product and model joined by single spaces; for example brand "acme", product
            // "p1" and model "M2" give "acme p1 M2".
            String device_name = android.os.Build.BRAND + " " + android.os.Build.PRODUCT + " " + android.os.Build.MODEL;
            map.put("dev_type", "" + device_name);
            // The SDK level as a string, for example "33".
            map.put("os_ver", "" + Build.VERSION.SDK_INT);
            String appVer  = "1.0.2";
            map.put("app_ver", "" + appVer);

            String url_profile_update = "https://api.partner-service.example/webservices/1.0.5/index.php/partnerapi/updatepartnerprofile?";
            // The wrapper only forwards the callback, so the caller receives response, status and
            // error unchanged.
            WebServiceUtil.excuteRequestWithNoAlert(activity, map, url_profile_update, new WebServiceUtil.DeviceTokenServiceListener() {
                @Override
                public void onUpdateDeviceTokenOnServer(Object response, boolean status, VolleyError error) {
                    listener.onUpdateDeviceTokenOnServer(response, status, error);
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.applyAppLanguage(this);
        Controller app = (Controller) getApplication();
        if (app.getLoggedPartner() != null) {
            // Runs only for a stored partner; a failed Firebase check is ignored, so the device
            // registration is skipped for this creation.
            app.checkFirebaseLogin(new FirebaseLoginResponseListener() {

                @Override
                public void onResponseSuccess(FirebaseAuth mAuth) {
                    afterFirebaseUpdateProfile(mAuth);


                }

                @Override
                public void onResponseFailure(Exception e) {

                }
            });
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Utils.applyAppLanguage(this);
    }

    private void afterFirebaseUpdateProfile(FirebaseAuth mAuth) {
        Controller app = (Controller) getApplication();
        FirebaseUser currentUser = mAuth.getCurrentUser();

        // Without a signed-in Firebase user no request is sent; the else branch only logs.
        if (currentUser != null && app != null) {
            Map<String, String> map = new HashMap<>();
            // The token key is left out, rather than sent empty, when no token is saved.
            if (app.getSaveDiceToken() != null) {
                map.put("p_device_token", app.getSaveDiceToken());
            }
            map.put("fire_password", "FIREBASE_PASSWORD_PLACEHOLDER");
            map.put("fire_id", currentUser.getUid());

            sendDeviceTokenToServer(BaseCompatActivity.this, map, new WebServiceUtil.DeviceTokenServiceListener() {
                @Override
                public void onUpdateDeviceTokenOnServer(Object response, boolean status, VolleyError error) {

                    if (status && response != null) {
                        String responseStr = response.toString();
                        ErrorJsonParsing errorJsonParsing = new ErrorJsonParsing();

                        // Both the transport status and the parsed cloud status must be true
                        // before anything is stored; any other response leaves the saved sign-in
                        // response and token unchanged.
                        if (errorJsonParsing.getCloudResponse("" + responseStr).isStatus()) {

                            app.setSignInResponse(responseStr);
                            app.updateUserToken(currentUser.getUid(), app.getSaveDiceToken());
                        }
                    }
                }
            });
        }else{
            Log.d(TAG, "onComplete: no user logged in");
        }
    }
    @Override
    protected void attachBaseContext(Context newBase) {
        // Below API 26 the base context is attached unchanged; the stored language code falls back
        // to "en" when none is saved.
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
