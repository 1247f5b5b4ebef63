package com.rennedex.partner.apiservices;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.rennedex.partner.R;
import com.rennedex.partner.activity.SignInSignUpMainActivity;
import com.rennedex.partner.activity.SplashScreenActivity;
import com.rennedex.partner.app.PartnerModel;
import com.rennedex.partner.app.ServerApiCall;
import com.rennedex.partner.completeProfile.model.Document;
import com.rennedex.partner.completeProfile.model.FormValue;
import com.rennedex.partner.grepixutils.WebServiceUtil;
import com.rennedex.partner.helper.Pref;
import com.rennedex.partner.interfaces.Constants;
import com.rennedex.partner.model.BaseModel;
import com.rennedex.partner.model.CategoryActor;
import com.rennedex.partner.model.City;
import com.rennedex.partner.model.LangModel;
import com.rennedex.partner.utils.ConnectionManager;
import com.rennedex.partner.utils.FirebaseLoginResponseListener;
import com.rennedex.partner.utils.UtilsKt;
import com.zalnero.MyHelper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The application: the session (the stored sign-in response), the lists that the splash caches
 * through Pref (constants, settings, cities, languages, localisation), the profile documents, the
 * last push message and the chat database.
 */
public class Controller extends Application {
    private static Controller instance;
    public Pref pref;
    public boolean isUpdaingLocation = false;
    /**
     * The partner's unread chat entries (user_message_unread/{fire id}): one child per job id,
     * each holding messages with an is_read flag.
     */
    public List<DataSnapshot> messagesList = new ArrayList<>();
    private PartnerModel loggedPartner;
    private Map<String, String> notificationMessage = new HashMap<>();
    private MediaPlayer notificationSound;
    private String unreadMessagesUid;
    private BroadcastReceiver networkNotifier;

    public static Controller getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        pref = new Pref(this);
    }

    public PartnerModel getLoggedPartner() {
        if (loggedPartner == null) {
            loggedPartner = PartnerModel.parseJson(pref.getSIGN_IN_RESPONSE());
        }
        return loggedPartner;
    }

    public void setSignInResponse(String json) {
        pref.setSIGN_IN_RESPONSE(json);
        loggedPartner = PartnerModel.parseJson(json);
    }

    public void forceLogout() {
        pref.signOut();
        pref.setIsLogin(false);
        loggedPartner = null;
        FirebaseAuth.getInstance().signOut();
        Intent intent = new Intent(this, SignInSignUpMainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    public void getPartnerProfile(WebServiceUtil.DeviceTokenServiceListener listener) {
        ServerApiCall.callWithApiKeyAndPartnerIdWithNoAlert(this, new HashMap<>(), "https://api.partner.example/webservices/1.0.5/index.php/partnerapi/getpartnerprofile", listener);
    }

    // The splash hands the all-in-one lists over as bare JSON arrays.
    public void setConstantsList(String jsonArray) {
        pref.setConstantsResponse(jsonArray);
    }

    public void setSettingsList(String jsonArray) {
        pref.setSettingsResponse(jsonArray);
    }

    public void setCities(String jsonArray) {
        pref.setCitiesResponse(jsonArray);
    }

    public void setLocalizeLang(String jsonArray) {
        pref.setLocalizeLang(jsonArray);
    }

    public void setLocalizeData(String json) {
        pref.setLocalizeData(json);
    }

    public List<JSONObject> getConstantsList() {
        return jsonObjects(pref.getConstantsResponse());
    }

    public List<City> getCities() {
        return BaseModel.parseModelList(pref.getCitiesResponse(), City.class);
    }

    public List<LangModel> getLangList() {
        return BaseModel.parseModelList(pref.getLocalizeLang(), LangModel.class);
    }

    /**
     * "0" for a constant not (yet) stored, so the numbers the code parses stay parsable.
     */
    public String getConstantsValueForKey(String key) {
        return valueForKey(getConstantsList(), "constant", key, "0");
    }

    public String getConstantsValueForKeyEmpty(String key) {
        return valueForKey(getConstantsList(), "constant", key, "");
    }

    public String getSettingsValueForKeyEmpty(String key) {
        return valueForKey(jsonObjects(pref.getSettingsResponse()), "setting", key, "");
    }

    private static String valueForKey(List<JSONObject> list, String prefix, String key, String fallback) {
        for (JSONObject item : list) {
            if (key.equals(item.optString(prefix + "_key"))) {
                return item.optString(prefix + "_value", fallback);
            }
        }
        return fallback;
    }

    private static List<JSONObject> jsonObjects(String jsonArray) {
        List<JSONObject> list = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(jsonArray);
            for (int i = 0; i < array.length(); i++) {
                list.add(array.getJSONObject(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public String currencyUnit() {
        return getConstantsValueForKeyEmpty("currency");
    }

    public String formatAmountWithCurrencyUnit(float amount) {
        return String.format(Locale.ENGLISH, "%s %.2f", currencyUnit(), amount);
    }

    public String formatAmountWithCurrencyUnit(String amount) {
        try {
            return formatAmountWithCurrencyUnit(Float.parseFloat(amount));
        } catch (Exception e) {
            return currencyUnit() + " " + amount;
        }
    }

    /**
     * One of the partner's categories (PartnerCategory of the sign-in response), children
     * included; null when unknown.
     */
    public CategoryActor getCategory(String categoryId) {
        List<CategoryActor> categories = new ArrayList<>();
        try {
            JSONArray partnerCategories = new JSONObject(getLoggedPartner().getPartnerJSON()).getJSONArray("PartnerCategory");
            for (int i = 0; i < partnerCategories.length(); i++) {
                categories.add(new Gson().fromJson(partnerCategories.get(i).toString(), CategoryActor.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        for (int i = 0; i < categories.size(); i++) {
            CategoryActor category = categories.get(i);
            if (category.getCategoryId().equals(categoryId)) {
                return category;
            }
            categories.addAll(category.getChild());
        }
        return null;
    }

    /**
     * The profile documents the partner fills in: keys are the partner fields (p_bank_info with
     * the fields EditProfileDynamicActivity checks), and for images the asset type, that the
     * completion check reads back from the sign-in response.
     */
    public List<Document> getDocuments() {
        List<Document> documents = new ArrayList<>();
        documents.add(new Document("k_1_s29_serv_loc", "k_7_s26_add_ur_srvc_loc", "k_5_s29_unble_ftch_loc", "location", "p_address", null, "1"));
        documents.add(new Document("ID number", "The number of your identity document", "Please enter your ID number", "input", "p_license_id", null, "1", "text_caps"));
        documents.add(new Document("Bank details", "Where we pay your earnings", "Please fill in your bank details", "extra", "p_bank_info", Arrays.asList(
                new FormValue("EditText", "bank_name", "Bank name", "Enter bank name", "text", "Please enter the bank name"),
                new FormValue("EditText", "user_name", "Account holder", "Enter account holder", "text", "Please enter the account holder"),
                new FormValue("EditText", "account_number", "Account number", "Enter account number", "number", "Please enter the account number"),
                new FormValue("EditText", "ifsc_code", "IFSC code", "Enter IFSC code", "text_caps", "Please enter the IFSC code")), "1"));
        documents.add(new Document("ID proof", "A photo of your ID card", "Please upload your ID proof", "image", "id_proof", null, "1"));
        return documents;
    }

    public boolean isOnline(Context context) {
        return new ConnectionManager(context).isConnectingToInternet();
    }

    /**
     * The splash held offline starts again once the network is back.
     */
    public void addNetworkNotifier() {
        if (networkNotifier != null) return;
        networkNotifier = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (isOnline(context) && MyHelper.isSplashHold()) {
                    unregisterReceiver(this);
                    networkNotifier = null;
                    MyHelper.setSplashHold(false);
                    startActivity(new Intent(context, SplashScreenActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                }
            }
        };
        registerReceiver(networkNotifier, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public boolean isEnableLocation() {
        return UtilsKt.Companion.isLocationEnabled(this);
    }

    /**
     * The push token that the messaging service saved.
     */
    public String getSaveDiceToken() {
        return pref.getP_DEVICE_TOKEN();
    }

    public Map<String, String> getNotificationMessage() {
        return notificationMessage;
    }

    public void setNotificationMessage(Map<String, String> message) {
        notificationMessage = message;
    }

    public void playNotificationSound() {
        stopNotificationSound();
        notificationSound = MediaPlayer.create(this, R.raw.request_sound);
        if (notificationSound != null) notificationSound.start();
    }

    public void stopNotificationSound() {
        if (notificationSound != null) {
            notificationSound.release();
            notificationSound = null;
        }
    }

    public DatabaseReference getmDatabase() {
        return FirebaseDatabase.getInstance().getReference();
    }

    /**
     * Signs in to Firebase (anonymously, or with "p_" + partner id when USE_EMAIL_AUTH is set,
     * creating that account on first use), then follows the partner's unread chat entries.
     */
    public void checkFirebaseLogin(FirebaseLoginResponseListener listener) {
        FirebaseAuth auth = FirebaseAuth.getInstance();
        if (auth.getCurrentUser() != null) {
            onFirebaseLogin(auth, listener);
            return;
        }
        OnCompleteListener<AuthResult> done = task -> {
            if (task.isSuccessful()) {
                onFirebaseLogin(auth, listener);
            } else {
                listener.onResponseFailure(task.getException());
            }
        };
        if (!Constants.Values.USE_EMAIL_AUTH) {
            auth.signInAnonymously().addOnCompleteListener(done);
            return;
        }
        String email = Constants.Values.DEFAULT_FIREBASE_EMAIL_PREFIX + getLoggedPartner().getPartnerId() + "@" + getPackageName();
        String password = Constants.Values.DEFAULT_FIREBASE_PASSWORD;
        auth.signInWithEmailAndPassword(email, password).addOnCompleteListener(signIn -> {
            if (signIn.isSuccessful()) {
                onFirebaseLogin(auth, listener);
            } else {
                auth.createUserWithEmailAndPassword(email, password).addOnCompleteListener(done);
            }
        });
    }

    private void onFirebaseLogin(FirebaseAuth auth, FirebaseLoginResponseListener listener) {
        String uid = auth.getCurrentUser().getUid();
        if (!uid.equals(unreadMessagesUid)) {
            unreadMessagesUid = uid;
            getmDatabase().child("user_message_unread").child(uid).addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    List<DataSnapshot> list = new ArrayList<>();
                    for (DataSnapshot jobMessages : snapshot.getChildren()) {
                        list.add(jobMessages);
                    }
                    messagesList = list;
                    sendBroadcast(new Intent("update_unread_messages").setPackage(getPackageName()));
                }

                @Override
                public void onCancelled(@NonNull DatabaseError error) {
                }
            });
        }
        listener.onResponseSuccess(auth);
    }

    public void updateUserToken(String uid, String deviceToken) {
        if (deviceToken != null) {
            getmDatabase().child("user_details").child(uid).child("device_token").setValue(deviceToken);
        }
    }
}
