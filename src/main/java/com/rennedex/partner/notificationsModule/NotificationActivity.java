/*
 * Shows the logged-in partner's notifications as a vertical list, with a "no notifications" text
 * when the list is empty. onCreate wires the back button, attaches an adapter that starts with an
 * empty list, starts the fetch, then sets the localized texts and the empty-state view.
 * getNotification posts the partner's api key and id, parses the JSON reply into
 * NotificationResponse objects and hands them to the adapter. setNoResult runs at the end of
 * onCreate and again in the reply callback, so the visible view follows the adapter's item count
 * before and after the reply.
 */
package com.rennedex.partner.notificationsModule;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.VolleyError;
import com.rennedex.partner.activity.BaseCompatActivity;
import com.rennedex.partner.apiservices.Controller;
import com.rennedex.partner.custom.CustomProgressDialog;
import com.rennedex.partner.databinding.ActivityNotificationBinding;
import com.rennedex.partner.grepixutils.WebServiceUtil;
import com.rennedex.partner.utils.Localizer;
import com.zalnero.DebouncedOnClickListener;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationActivity extends BaseCompatActivity {

    private ImageView noti_Back;
    private Controller controller;
    private CustomProgressDialog progressDialog;
    private ActivityNotificationBinding binding;
    private NotificationAdapter notificationAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityNotificationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Asks for dark status bar icons so they stay readable over a light layout.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        //Get Controller Context
        controller = (Controller) getApplicationContext();

        progressDialog = new CustomProgressDialog(NotificationActivity.this);

        // The back arrow only finishes this screen, returning to whatever activity lies below it.
        binding.notiBack.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                finish();
            }
        });
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        binding.notRec.setLayoutManager(mLayoutManager);

        // The adapter starts with an empty list, so getItemCount is 0 until setNotifications
        // replaces it from the reply.
        notificationAdapter = new NotificationAdapter(new ArrayList<>(), getApplicationContext(), this);
        binding.notRec.setAdapter(notificationAdapter);

        getNotification();

        setLocalizeData();

        // At this point the adapter may still hold the empty starting list, which shows the
        // no-result text until the callback calls setNoResult again.
        setNoResult();
    }

    private void setLocalizeData() {
        binding.textView14.setText(Localizer.getLocalizerString("k_15_s4_a1_notifications"));
        binding.tvNoResult.setText(Localizer.getLocalizerString("k_s4_no_notifications"));
    }

    /**
     * Shows the progress dialog, then posts the partner's identity; the callback closes the dialog
     * and refreshes the list.
     */
    private void getNotification() {
        progressDialog.showDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("to_type", "partner");
        // Needs a logged-in partner: a null partner would throw here before any request is sent.
        map.put("api_key", Controller.getInstance().getLoggedPartner().getApiKey());
        map.put("to_id", Controller.getInstance().getLoggedPartner().getPartnerId());

        WebServiceUtil.excuteRequestWithNoAlert(NotificationActivity.this, map,
                "https://apps.example/webservices/1.0.5/index.php/notificationapi/getnotification",
                new WebServiceUtil.DeviceTokenServiceListener() {
            @Override
            public void onUpdateDeviceTokenOnServer(Object object, boolean isSuccess, VolleyError volleyError) {
                // Dismissed before parsing so the dialog also closes on a failed request or a
                // parse error.
                progressDialog.dismiss();
                try {
                    // On failure the adapter keeps its previous list, and only setNoResult below
                    // runs.
                    if (isSuccess) {

                        JSONObject jsonObject;
                        ArrayList<NotificationResponse> responses = new ArrayList<>();

                        jsonObject = new JSONObject(object.toString());
                        if (jsonObject.getString("status").equalsIgnoreCase("OK")) {

                            JSONArray dataArray = jsonObject.getJSONArray("response");

                            for (int i = 0; i < dataArray.length(); i++) {
                                // jsonObject is reused for each array element, since the outer
                                // reply object is no longer needed after the array is read.
                                jsonObject = dataArray.getJSONObject(i);
                                NotificationResponse notificationResponse = new NotificationResponse();
                                // getString throws JSONException for a missing key, so one
                                // incomplete item aborts the whole parse and the adapter is not
                                // updated at all.
                                notificationResponse.setId(jsonObject.getString("id"));
                                notificationResponse.setFrom_type(jsonObject.getString("from_type"));
                                notificationResponse.setTo_type(jsonObject.getString("to_type"));
                                notificationResponse.setFrom_id(jsonObject.getString("from_id"));
                                notificationResponse.setTo_id(jsonObject.getString("to_id"));
                                notificationResponse.setRef_type(jsonObject.getString("ref_type"));
                                notificationResponse.setRef_id(jsonObject.getString("ref_id"));
                                notificationResponse.setRef_status(jsonObject.getString("ref_status"));

                                notificationResponse.setTitle(jsonObject.getString("title"));
                                notificationResponse.setUrl(jsonObject.getString("url"));
                                notificationResponse.setMessage(jsonObject.getString("message"));
                                notificationResponse.setStatus(jsonObject.getString("status"));
                                notificationResponse.setCreated(jsonObject.getString("created"));

                                responses.add(notificationResponse);
                            }
                        }
                        // Reached for a successful request: with the parsed items for an OK
                        // status, or with an empty list otherwise.
                        notificationAdapter.setNotifications(responses);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Outside the try block, so the empty-state view is refreshed after success,
                // failure and parse errors alike.
                setNoResult();
            }
        });
    }

    /**
     * Exactly one of the list and the no-result text is visible; for example, a count of 0 hides
     * the list and shows the text.
     */
    private void setNoResult() {
        if (notificationAdapter.getItemCount() == 0) {
            binding.notRec.setVisibility(View.GONE);
            binding.tvNoResult.setVisibility(View.VISIBLE);
        } else {
            binding.tvNoResult.setVisibility(View.GONE);
            binding.notRec.setVisibility(View.VISIBLE);
        }
    }
}
