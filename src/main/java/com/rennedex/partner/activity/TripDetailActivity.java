/*
 * Shows the details of one past job, passed in as a serialized TripModel under the "job_history"
 * extra: the customer's photo and name, the amounts, times and status text, the cancel reason, and
 * a list of extra form fields built at runtime. onCreate fills every view once, and addDetailRow
 * appends one label, colon and value row to lrDynamic for each form entry. When
 * WebService.check("ech") is true, a messages badge is shown. A broadcast receiver registered in
 * onStart and removed in onStop keeps it current by recounting unread messages in the shared
 * controller.messagesList. Tapping the badge opens ChatActivity for the trip id.
 */
package com.rennedex.partner.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.rennedex.partner.R;
import com.rennedex.partner.apiservices.Controller;
import com.rennedex.partner.chat.ChatActivity;
import com.rennedex.partner.custom.BTextView;
import com.rennedex.partner.databinding.TripdetailBinding;
import com.rennedex.partner.grepixutils.WebService;
import com.rennedex.partner.model.TripModel;
import com.rennedex.partner.utils.Localizer;
import com.rennedex.partner.utils.Utils;
import com.google.firebase.database.DataSnapshot;
import com.zalnero.DebouncedOnClickListener;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class TripDetailActivity extends BaseCompatActivity {
    private static final String TAG = TripDetailActivity.class.getSimpleName();
    private TripdetailBinding binding;
    private Controller controller;
    private TripModel tripModel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = TripdetailBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);

        // The application object is cast to Controller, which supplies currency formatting and the
        // shared messagesList that updateChatCount reads.
        controller = (Controller) getApplicationContext();
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        setLocalizeStrings();

        tripModel = (TripModel) getIntent().getSerializableExtra("job_history");


        // Nothing can be shown without a trip model, so the screen closes, and the return keeps
        // the rest of onCreate from reading fields of a null model.
        if (tripModel == null) {
            finish();
            return;
        }

        String url = "https://apps.example/images/originals/" + tripModel.user.getUProfileImagePath();

        Glide.with(this).load(url).into(binding.icon);

        String name = tripModel.user.getU_name();

        // The promo row keeps its layout visibility unless the amount text differs from "0". The
        // comparison is textual, so "0" keeps it hidden but "0.00" would show it.
        if (!tripModel.trip.getTrip_promo_amt().equalsIgnoreCase("0")) {
            binding.promoLayout.setVisibility(View.VISIBLE);
            binding.promoAmt.setText(controller.formatAmountWithCurrencyUnit(tripModel.trip.getTrip_promo_amt()));
        }
        // The amount is parsed to a Double and then joined with "", so the formatter gets the
        // Double's string form; for example "150" becomes "150.0".
        Double total_payment = Double.valueOf(tripModel.trip.getTrip_pay_amount());

        binding.amt.setText(controller.formatAmountWithCurrencyUnit(total_payment + ""));
        binding.name.setText(name);


        String dropTime = tripModel.trip.getTrip_drop_time();
        // A missing drop time can arrive as the literal text "null", so that is rejected along
        // with null and empty before date conversion.
        if (dropTime != null && !dropTime.isEmpty() && !dropTime.equalsIgnoreCase("null")) {
            binding.dropTime.setText(Utils.dateToStringMMM(Utils.convertServerDateToAppLocalDateDate(tripModel.trip.getTrip_drop_time())));

        }
        // Any non-null reason, even an empty one, makes the cancel-reason section visible.
        if (tripModel.trip.getTrip_reason() != null) {
            binding.reason.setText(tripModel.trip.getTrip_reason());
            binding.layoutCancelReason.setVisibility(View.VISIBLE);
        } else {
            binding.layoutCancelReason.setVisibility(View.GONE);
        }

        // This runs after the drop time is set, so a cancelled job ends with a blank drop time.
        // Statuses other than these three leave jobStatus at its layout text.
        if (tripModel.trip.getTrip_status().equalsIgnoreCase("cancel")) {

            binding.dropTime.setText("");
            binding.jobStatus.setText(Localizer.getLocalizerString("k_3_s6_job_cncld"));
        } else if (tripModel.trip.getTrip_status().equalsIgnoreCase("completed")) {

            binding.jobStatus.setText(Localizer.getLocalizerString("k_4_s6_thnks_comp_job"));
        } else if (tripModel.trip.getTrip_status().equalsIgnoreCase("paid_cancel")) {

            binding.jobStatus.setText(Localizer.getLocalizerString("k_4_s6_wait_comp_pay"));
        }

        String formAddress = tripModel.trip.getTrip_search_result_addr();

        binding.jobId.setText(String.format("%s : %s", Localizer.getLocalizerString("k_2_s23_job_id"), tripModel.trip.getTrip_id()));
        binding.address.setText(formAddress);

        binding.startTime.setText(Utils.dateToStringMMM(Utils.convertServerDateToAppLocalDateDate(tripModel.trip.getTrip_pickup_time())));

        binding.detaildate.setText(Utils.dateToStringMMM(Utils.convertServerDateToAppLocalDateDate(tripModel.trip.getTrip_date())));

        String artistName = tripModel.trip.getCat_name();

        binding.artist.setText(artistName);
        // A blank or whitespace-only details string falls back to a localized placeholder.
        if (tripModel.trip.getJob_add_details() != null && !tripModel.trip.getJob_add_details().trim().isEmpty())
            binding.info.setText(tripModel.trip.getJob_add_details());
        else {
            binding.info.setText(Localizer.getLocalizerString("k_5_s6_no_add_det"));

        }
        binding.recancelTrip.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                onBackPressed();
            }
        });


        // The badge is hidden first so that it stays hidden when the chat check fails.
        binding.layoutMessages.setVisibility(View.GONE);
        if (WebService.check("ech")) {
            // The count is filled before the badge becomes visible, so the first display already
            // shows a number rather than the layout default.
            updateChatCount();
            binding.layoutMessages.setVisibility(View.VISIBLE);


            binding.layoutMessages.setOnClickListener(new DebouncedOnClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    // The chat screen is keyed on job_id, so nothing opens when the trip or its id
                    // is missing.
                    if (tripModel.trip != null && tripModel.trip.getTrip_id() != null) {
                        Intent intent = new Intent(TripDetailActivity.this, ChatActivity.class);
                        intent.putExtra("job_id", tripModel.trip.getTrip_id());
                        startActivity(intent);
                    }
                }
            });
        }
        try {
            // Clearing first means the section holds only rows built from this trip's form data.
            binding.lrDynamic.removeAllViews();
            if (tripModel.trip.getForm_data() != null) {
                // form_data is a JSON object string, and each value is a two-element array of
                // label key and value. For example {"f1":["k_size","Large, Red"]} adds a row
                // labelled with Localizer's text for "k_size" and the value "Large\nRed" on two
                // lines.
                JSONObject formDataJson = new JSONObject(tripModel.trip.getForm_data());
                Iterator<String> iterator = formDataJson.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    String nKey = "";
                    String nValue = "";
                    // Each entry has its own try, so one malformed entry is logged and skipped
                    // while the other rows still render.
                    try {
                        JSONArray jsonArray = formDataJson.getJSONArray(key);
                        nKey = jsonArray.getString(0); //key
                        nValue = jsonArray.getString(1); //value
                        nValue = nValue.replace(", ", "\n");
                        addDetailRow(Localizer.getLocalizerString(nKey), nValue);
                    } catch (Exception e) {
                        Log.e(TAG, "updateTripDetails: " + e.getMessage(), e);

                    }

                }

            }

            // The section and its separator appear only when at least one row was added.
            binding.lrDynamic.setVisibility(binding.lrDynamic.getChildCount() > 0 ? View.VISIBLE : View.GONE);
            binding.sapratorLrDynamic.setVisibility(binding.lrDynamic.getChildCount() > 0 ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            Log.e(TAG, "updateTripDetails: " + e.getMessage(), e);
        }


    }

    /**
     * Builds one horizontal row whose three children have zero width and weights 0.395, 0.01 and
     * 0.6 out of a sum of 1.0. The label, colon and value therefore take fixed fractions of the
     * width whatever their text length. Rows are appended to lrDynamic in call order.
     */
    private void addDetailRow(String label, String value) {
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setWeightSum(1.0f);

        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The 15 is in raw pixels and gives the gap above each row.
        linearParams.setMargins(0, 15, 0, 0);
        linearLayout.setLayoutParams(linearParams);

        BTextView labelView = new BTextView(this);
        LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.395f);
        labelView.setLayoutParams(labelParams);
        labelView.setTextSize(14f);
        // The font is loaded from the asset path stored in a string resource, each time a row is
        // built.
        labelView.setTypeface(Typeface.createFromAsset(getAssets(), getResources().getString(R.string.KarlaRegular)));
        labelView.setTextColor(getResources().getColor(R.color.text_color));
        labelView.setText(label);
        linearLayout.addView(labelView);

        BTextView colonView = new BTextView(this);
        LinearLayout.LayoutParams colonParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.01f);
        colonView.setLayoutParams(colonParams);
        colonView.setTextSize(12f);
        colonView.setTextColor(getResources().getColor(R.color.black_dark));
        colonView.setText(getResources().getString(R.string.c));
        linearLayout.addView(colonView);


        BTextView valueView = new BTextView(this);
        LinearLayout.LayoutParams valueParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.6f);
        colonParams.setMargins(0, 0, 0, 0);
        valueView.setLayoutParams(valueParams);
        valueView.setPadding(14, 4, 0, 4);
        valueView.setTextSize(14f);
        valueView.setTypeface(Typeface.createFromAsset(getAssets(), getResources().getString(R.string.KarlaRegular)));
        valueView.setTextColor(getResources().getColor(R.color.black_dark));
        valueView.setText(value);
        linearLayout.addView(valueView);
        binding.lrDynamic.addView(linearLayout);
    }


    /**
     * Sets the localized label texts.
     */
    private void setLocalizeStrings() {
        binding.serviceDetailTitle.setText(Localizer.getLocalizerString("k_9_s6_job_det"));
        binding.tvSeviceName.setText(Localizer.getLocalizerString("k_7_s6_serv_nme"));
        binding.tvAddress.setText(Localizer.getLocalizerString("k_1_s4_add"));
        binding.tvScheduleTime.setText(Localizer.getLocalizerString("k_8_s6_schdle_tme"));
        binding.tvJobDetails.setText(Localizer.getLocalizerString("k_9_s6_job_det"));
        binding.tvStartTime.setText(Localizer.getLocalizerString("k_10_s6_strt_tme"));
        binding.tvEndTime.setText(Localizer.getLocalizerString("k_11_s6_end_tme"));
        binding.tvAmount.setText(Localizer.getLocalizerString("k_12_s6_amt"));
        binding.tvReason.setText(Localizer.getLocalizerString("k_16_s5_cncl_rsn"));
        binding.promoAmtLabel.setText(Localizer.getLocalizerString("k_4_s11_promo"));

    }


    @Override
    protected void onStart() {
        super.onStart();
        if (WebService.check("ech")) {
            // This uses the same WebService.check condition as onStop, so registration and
            // unregistration stay paired on the application context.
            Controller.getInstance().registerReceiver(updateUnreadMessagesReceiver, new IntentFilter("update_unread_messages"));
        }
    }

    @Override
    protected void onStop() {
        if (WebService.check("ech")) {
            Controller.getInstance().unregisterReceiver(updateUnreadMessagesReceiver);
        }
        super.onStop();
    }

    private final BroadcastReceiver updateUnreadMessagesReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateChatCount();
        }
    };

    /**
     * Finds the message group whose key equals this trip's id and counts its children whose
     * is_read child is false. Messages without is_read are not counted, and the loop stops at the
     * first matching group. For example, messages with is_read false, true and absent give 1. If
     * no group matches, the badge shows 0.
     */
    private void updateChatCount() {
        int unreadMsgCount = 0;
        for (DataSnapshot jobMessages : controller.messagesList) {
            if (jobMessages.getKey().equals(tripModel.trip.getTrip_id())) {
                for (DataSnapshot message : jobMessages.getChildren()) {
                    if (message.hasChild("is_read"))
                        if (!message.child("is_read").getValue(Boolean.class)) {
                            unreadMsgCount++;
                        }
                }
                break;
            }
        }
        binding.tvMessages.setText(unreadMsgCount + "");
    }
}
