/*
 * Shows the fare summary of one job to the partner and drives the end-of-job steps: flagging that
 * the rider has not paid, recording a cash payment and rating the customer. onCreate takes the job
 * from the intent bundle or from the stored trip id. getTrip(String) loads the job, fills the
 * screen through fillFareDetails, then chains into getTrip(TripModel, boolean), which re-reads the
 * job, parses it into a TripModel and switches the screen to its paid state once the server
 * reports payment. A 25-second repeat timer and an in-app broadcast receiver both re-run that
 * polling call, so the screen follows changes made elsewhere. Shared fields carry state between
 * the calls: getNewRequestClass holds the current job, updatedTripModel the parsed trip, and
 * reviewShowed guards every place that reveals the rating card.
 */
package com.rennedex.partner.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.android.volley.VolleyError;
import com.rennedex.partner.R;
import com.rennedex.partner.apiservices.Controller;
import com.rennedex.partner.app.ServerApiCall;
import com.rennedex.partner.custom.BButton;
import com.rennedex.partner.custom.CustomProgressDialog;
import com.rennedex.partner.databinding.FareSummaryLayoutBinding;
import com.rennedex.partner.grepixutils.CloudResponse;
import com.rennedex.partner.grepixutils.ErrorJsonParsing;
import com.rennedex.partner.grepixutils.WebServiceUtil;
import com.rennedex.partner.model.GetNewRequestClass;
import com.rennedex.partner.model.JobImage;
import com.rennedex.partner.model.SingleObject;
import com.rennedex.partner.model.TripModel;
import com.rennedex.partner.utils.Localizer;
import com.rennedex.partner.utils.RepeatTimerManager;
import com.rennedex.partner.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalnero.DebouncedOnClickListener;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FareSummaryActivity extends BaseCompatActivity {

    private static final String TAG = "FareSummaryActivity";
    private static final boolean notification_come = false;
    private TextView tv_addressfare, tv_titleName;
    private TextView pay_amt_fare, pick_time, end_time,
            tvPromCodeApplied, tvPromoCodeLabel, tvPromoCodeValue, tvRiderAmountValue,
            tvYourPaymentValue, tvPaymentText;
    /**
     * Parsed trip read by the rating and cash-payment requests. onCreate sets it to a fresh
     * TripModel, and it is replaced only when SingleObject.parsingTripResponse succeeds in the
     * polling getTrip, so until then it holds only what an empty TripModel holds.
     */
    private TripModel updatedTripModel;
    private Controller controller;
    /**
     * Partner's share of the fare. payWithCashOnHand writes it and updateTripAfterTrans sends it,
     * so the transaction step must run first for the job update to carry the computed value;
     * otherwise it stays 0.0.
     */
    private float partner_get_amount = 0.0f;
    /**
     * Set to true just before the rating card is made visible, and each place that shows the card
     * checks it first. It is saved in onSaveInstanceState, so a recreated screen does not reveal
     * the card a second time.
     */
    private boolean reviewShowed = false;
    private SimpleRatingBar fareRatingBar;
    private Button fare_recieved_cash_button, fare_recieved_home_button;
    BButton fare_rating_done;
    BButton skipRating;
    private ImageView backIcon;
    private CardView reviewRatingView;
    /**
     * Current job on the screen, taken from the intent bundle or from the first job of a getTrip
     * response. The polling getTrip reads its job id, so it must be non-null before that overload
     * runs; the timer callback and the receiver both check this.
     */
    private GetNewRequestClass getNewRequestClass;
    private CustomProgressDialog progressDialog;
    private CardView cardViewPromo;
    /**
     * Promo amount of the trip. The polling getTrip sets it from each successful response.
     * payWithCashOnHand overwrites it only when the trip carries a numeric promo value, and
     * otherwise sends whatever value it already holds.
     */
    private float promoAmnt;
    private String apicalled;
    private Typeface typeface, drawerListTypeface;
    Context context;
    String fr;
    /**
     * Polls the job every 25,000 ms. onStart starts the repeat calls and onStop stops them, each
     * getTrip call re-arms the timer through setTimerForRepeat, and stopRepeatCall also runs once
     * the polled job is paid or after a rating request answers.
     */
    private final RepeatTimerManager repeatTimerManager =
            new RepeatTimerManager(new RepeatTimerManager.RepeatTimerManagerCallBack() {
                long prevTime = 0;

                @Override
                public void onRepeatPerfrom() {
                    // A tick polls only when a job is known, because the polling getTrip reads the
                    // job id from getNewRequestClass. The new, empty TripModel is filled by the
                    // response parser.
                    if (getNewRequestClass != null) {
                        prevTime = System.currentTimeMillis();
                        TripModel tripModel = new TripModel();
                        getTrip(tripModel, false);
                    }
                }

                @Override
                public void onStopRepeatPerfrom() {

                }
            }, 25 * 1000);

    /**
     * Refreshes the job on each DISPLAY_MESSAGE broadcast. The status it branches on comes from
     * the controller's stored notification message, not from the received intent.
     */
    private final BroadcastReceiver mHandleMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (getNewRequestClass != null) {
                // Every branch below issues the same silent refresh; only the 'cash' and
                // 'accept_payment_promo' branches wrap it in a try/catch. The api key and trip id
                // put on the model are not what gets sent, because getTrip builds its request
                // parameters from the logged partner and getNewRequestClass.
                String st_status = controller.getNotificationMessage().get("job_status");
                if (st_status.equalsIgnoreCase("cash")) {
                    try {
                        TripModel tripModel = new TripModel();
                        tripModel.partner_apikey = controller.pref.getAPI_KEY();
                        tripModel.tripId = controller.pref.getTRIP_ID();
                        getTrip(tripModel, false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (st_status.equalsIgnoreCase("accept_payment_promo")) {
                    try {
                        TripModel tripModel = new TripModel();
                        tripModel.partner_apikey = controller.pref.getAPI_KEY();
                        tripModel.tripId = controller.pref.getTRIP_ID();
                        getTrip(tripModel, false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    TripModel tripModel = new TripModel();
                    tripModel.partner_apikey = controller.pref.getAPI_KEY();
                    tripModel.tripId = controller.pref.getTRIP_ID();
                    getTrip(tripModel, false);
                }
            }
        }
    };
    /**
     * Kept as a field so that a later silent poll can close the confirmation dialog when the
     * server already reports the job as paid.
     */
    Dialog dialogRiderNotPaid = null;


    private FareSummaryLayoutBinding binding;

    private void getViewId() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = FareSummaryLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());


        progressDialog = new CustomProgressDialog(this);
        updatedTripModel = new TripModel();
        // The application object cast to Controller supplies preferences, the logged partner,
        // constants and amount formatting to every method here.
        controller = (Controller) getApplicationContext();

        getViewId();


        // Restores the flag, so a screen recreated after the rating card was shown does not show
        // the card again.
        if (savedInstanceState != null) {
            reviewShowed = savedInstanceState.getBoolean("reviewShowed");
        }

        Intent intent = getIntent();
        // A job passed in the 'BUNDLE' extra takes priority. It is reloaded from the server by its
        // own job id, and the first job in that response replaces it.
        if (intent.hasExtra("BUNDLE")) {

            Bundle extra = intent.getBundleExtra("BUNDLE");
            getNewRequestClass = (GetNewRequestClass) extra.getSerializable("ARRAYLIST");
            // If the extra holds no job, no request is sent, and the screen keeps only its
            // localized labels.
            if (getNewRequestClass != null) {
                getTrip(getNewRequestClass.getJobId());
            }
        } else {
            // Without a bundle the stored trip id is used. The value "0" means no trip is stored,
            // so the screen closes at once and returns before the receiver is registered.
            if (controller.pref.getTRIP_ID().equalsIgnoreCase("0")) {
                finish();
                return;
            }
            getTrip(controller.pref.getTRIP_ID());
        }

        // Registered as not exported, so broadcasts from other apps do not reach it; onDestroy
        // unregisters it.
        ContextCompat.registerReceiver(this, mHandleMessageReceiver,
                new IntentFilter("com.rennedex.partner.DISPLAY_MESSAGE"), ContextCompat.RECEIVER_NOT_EXPORTED);

        // The back icon is one way off this screen. It starts the main flow activity in a new
        // task, clearing the existing task, and finishes this activity.
        binding.backIcon.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                Intent startMain = new Intent(getApplicationContext(), SlideMainDynamicFlowActivity.class);
                startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(startMain);
                FareSummaryActivity.this.finish();
            }
        });

        getLocalizeString();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("reviewShowed", reviewShowed);
    }

    /**
     * Fills the job details from getNewRequestClass and wires the buttons. It runs on each
     * successful getTrip(String) response, before the chained polling request is sent, so the
     * listeners exist before the paid state can be applied. Nothing happens while no job is known.
     */
    private void fillFareDetails() {

        if (getNewRequestClass != null) {
            // Marks the fare summary as open in preferences. The paid and paid_cancel paths set it
            // back to "not_open".
            controller.pref.setIS_FARESUMMARY_OPEN("yes_open");

            // With a description, the title is the name followed by the description in parentheses
            // and a trailing space. For example, name "Plumbing" and description "Leak" give
            // "Plumbing (Leak) ".
            if (Utils.isNullOrEmpty(getNewRequestClass.getCat_desc())) {
                binding.tvTitleName.setText(getNewRequestClass.getCat_name());
            } else {

                String title = getNewRequestClass.getCat_name() + " (" + getNewRequestClass.getCat_desc() + ") ";
                binding.tvTitleName.setText(title);
            }

            binding.tvAddressfare.setText(getNewRequestClass.getTrip_to_loc());
            // The pickup time comes in server format and is converted to the app's local date
            // before it is formatted.
            binding.pickTime.setText(Utils.dateToStringMMM(Utils.convertServerDateToAppLocalDateDate(getNewRequestClass.getTrip_pickup_time())));

            // While the job has no drop time yet, the current device time is shown as the end
            // time.
            if (!Utils.isNullOrEmpty(getNewRequestClass.getTrip_drop_time())) {
                binding.endTime.setText(Utils.dateToStringMMM(Utils.convertServerDateToAppLocalDateDate(getNewRequestClass.getTrip_drop_time())));
            } else {
                binding.endTime.setText(Utils.dateToStringMMM(Calendar.getInstance().getTime()));
            }

            // The details are shown only when present, non-empty and not the literal text "null";
            // otherwise a localized placeholder is shown.
            if (getNewRequestClass.getJob_add_details() != null &&
                    !getNewRequestClass.getJob_add_details().equalsIgnoreCase("null") &&
                    !getNewRequestClass.getJob_add_details().equalsIgnoreCase("")) {
                binding.payAmtFare.setText(getNewRequestClass.getJob_add_details());
            } else {
                binding.payAmtFare.setText(Localizer.getLocalizerString("k_5_s6_no_add_det"));
            }

            // Both the rider amount and the partner payment show the full trip pay amount, which
            // must parse as a float. The polling getTrip rewrites both labels from the refreshed
            // job.
            binding.tvRiderAmountValue.setText(controller.formatAmountWithCurrencyUnit(Float.parseFloat(getNewRequestClass.getTrip_pay_amount())));
            binding.tvYourPaymentValueId.setText(controller.formatAmountWithCurrencyUnit(Float.parseFloat(getNewRequestClass.getTrip_pay_amount())));

            // The cash button opens a confirmation dialog through showdialog. Confirming calls
            // completeJob, which sets the job status to paid_cancel on the server.
            binding.fareRecievedCashButton.setOnClickListener(new DebouncedOnClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    showdialog(Localizer.getLocalizerString("k_19_s8_hve_u_received_cash"));
                }
            });
            // Home starts the main flow in a cleared task. finishAffinity also finishes any
            // activities below this one in the same task.
            binding.fareRecievedHomeButton.setOnClickListener(new DebouncedOnClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    Intent startMain = new Intent(getApplicationContext(), SlideMainDynamicFlowActivity.class);
                    startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(startMain);
                    FareSummaryActivity.this.finishAffinity();
                }
            });
            // Skipping only hides the rating card and reveals Home; nothing is sent to the server.
            binding.skipRating.setOnClickListener(new DebouncedOnClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    binding.reviewRatingView.setVisibility(View.GONE);
                    binding.fareRecievedHomeButton.setVisibility(View.VISIBLE);
                }
            });
            // Sending a rating makes two requests: updateTripRating stores the raw stars and the
            // feedback on the job, and the review request updates the customer's running average.
            // The card is hidden and Home is shown before either request answers.
            binding.fareRatingDone.setOnClickListener(new DebouncedOnClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    binding.reviewRatingView.setVisibility(View.GONE);
                    binding.fareRecievedHomeButton.setVisibility(View.VISIBLE);
                    final TripModel tripModel = updatedTripModel;
                    // The review parameters read the user, partner and trip members of this model.
                    // The response parser in the polling getTrip fills those members.
                    if (tripModel != null) {
                        progressDialog.showDialog();
                        float oldAverageRating = 0.0f;
                        int oldRatingCount = 0;
                        float rating_to_be_set = binding.fareRatingbar.getRating();
                        // If the customer's stored rating or count is missing or not numeric, both
                        // stay at zero, and the new average then equals the submitted stars.
                        try {
                            oldAverageRating = Float.parseFloat(tripModel.user.getRating());
                            oldRatingCount = Integer.parseInt(tripModel.user.getRating_count());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // running average of the customer's rating including the new one
                        int newRatingCount = oldRatingCount + 1;
                        // Example: an old average of 4.0 over 3 ratings plus a new 5-star rating
                        // gives (3 × 4.0 + 5) / 4 = 4.25 with a count of 4. With no earlier
                        // ratings, count 0 gives (0 + r) / 1 = r.
                        float newAverageRating = ((oldRatingCount * oldAverageRating) + rating_to_be_set) / newRatingCount;


                        Map<String, String> params = new HashMap<>();
                        String url = "https://api.partnerapp.example/webservices/1.0.5/index" +
                                ".php/partnerapi/addreviews?";

                        params.put("rating", String.valueOf(newAverageRating));
                        params.put("rating_count", String.valueOf(newRatingCount));
                        params.put("api_key", tripModel.user.getUser_api_key());
                        params.put("user_id", tripModel.user.getUserId());
                        // Blank or whitespace-only feedback is sent as a single space, so the
                        // remark parameter is never empty; other feedback is sent untrimmed.
                        params.put("remark", binding.feedback.getText().toString().trim().isEmpty() ? " " : binding.feedback.getText().toString());

                        // A HashMap keeps one value per key, so this api_key replaces the
                        // customer's key put above, and the request carries the logged partner's
                        // key. The second user_id put writes the same value again.
                        params.put("api_key", controller.getLoggedPartner().getApiKey());
                        params.put("partner_id", tripModel.partner.getPartnerId());
                        params.put("category_id", tripModel.trip.getCategory_id());
                        params.put("user_id", tripModel.user.getUserId());
                        params.put("is_user_review", "1");


                        // The job record gets the raw star value, for example "5.0", not the
                        // recomputed average, together with the feedback text as typed.
                        HashMap<String, String> ratingParams = new HashMap<String, String>();
                        ratingParams.put("job_user_rating", String.valueOf(rating_to_be_set));
                        ratingParams.put("job_user_feedback", binding.feedback.getText().toString());

                        // Fired before the review request and without waiting for it. Its result
                        // is not checked.
                        updateTripRating(ratingParams);

                        Log.d("params", params.keySet() + "");
                        WebServiceUtil.excuteRequest(FareSummaryActivity.this, params, url, new WebServiceUtil.DeviceTokenServiceListener() {
                            @Override
                            public void onUpdateDeviceTokenOnServer(final Object dataUpdated, boolean isSuccess, VolleyError error) {
                                // Whatever the outcome, the progress dialog is closed and the card
                                // stays hidden. A failure is only logged, and the user sees no
                                // message.
                                progressDialog.dismiss();
                                binding.reviewRatingView.setVisibility(View.GONE);
                                if (isSuccess) {
                                    Log.w("dataUpdateds", "" + dataUpdated);
                                    Toast.makeText(getApplicationContext(), Localizer.getLocalizerString("k_11_s10_thx_feed"), Toast.LENGTH_LONG).show();
                                } else {
                                    Log.w("error", "" + error.getLocalizedMessage());
                                    Log.w("failed", "yes");
                                }
                                // Once a rating request has answered, polling is stopped.
                                if (repeatTimerManager != null) {
                                    repeatTimerManager.stopRepeatCall();
                                }
                            }
                        });
                    }
                }
            });
        }
    }

    private void getLocalizeString() {
        binding.fareRecievedHomeButton.setText(Localizer.getLocalizerString("k_21_s10_home"));
        binding.fareRecievedCashButton.setText(Localizer.getLocalizerString("k_8_s8_ridr_nt_paid"));
        binding.tvTitle.setText(Localizer.getLocalizerString("k_1_s10_pymnt"));
        binding.amt.setText(Localizer.getLocalizerString("k_2_s10_amt_pay"));
        binding.tvServiceName.setText(Localizer.getLocalizerString("k_7_s6_serv_nme"));
        binding.tvAddress.setText(Localizer.getLocalizerString("k_1_s4_add"));
        binding.tvStartTime.setText(Localizer.getLocalizerString("k_10_s6_strt_tme"));
        binding.tvEndTime.setText(Localizer.getLocalizerString("k_11_s6_end_tme"));
        binding.tvJobDetails.setText(Localizer.getLocalizerString("k_9_s6_job_det"));
        binding.feedback.setHint(Localizer.getLocalizerString("k_7_s10_plz_wrte_feed"));
        binding.fareRatingDone.setText(Localizer.getLocalizerString("k_9_s10_done"));
        binding.stars.setText(Localizer.getLocalizerString("k_22_s10_plz_rte_cust"));
        binding.skipRating.setText(Localizer.getLocalizerString("k_8_s10_skip"));
        binding.tvPromoCodeApplied.setText(Localizer.getLocalizerString("k_4_s10_prmo_cde_apld"));
        binding.tvPromoCodeLabel.setText(String.format("%s: ", Localizer.getLocalizerString("k_4_s10_discount")));

    }

    /**
     * Adds the partner key, the job id from updatedTripModel.trip and the partner id to the
     * caller's map, changing that map in place, then posts the job update. The callback ignores
     * the outcome. updatedTripModel.trip must already be set by a parsed poll.
     */
    public void updateTripRating(HashMap<String, String> params) {
        params.put("api_key", controller.getLoggedPartner().getApiKey());
        params.put("job_id", updatedTripModel.trip.getTrip_id());
        params.put("partner_id", controller.getLoggedPartner().getPartnerId());

        System.out.println("tripRating update : " + params.keySet());
        ServerApiCall.callWithApiKey(this, params, "https://api.partnerapp.example/webservices/1.0.5/index.php/jobapi/updatejob?", new WebServiceUtil.DeviceTokenServiceListener() {
            @Override
            public void onUpdateDeviceTokenOnServer(final Object dataUpdated, boolean isSuccess, VolleyError error) {

            }
        });
    }

    /**
     * Builds a yes/no confirmation dialog from the shared logout layout, with the given question
     * as its text. Yes dismisses the dialog and calls completeJob; No only dismisses it. Each call
     * creates a new dialog and stores it in dialogRiderNotPaid, so polling can close the latest
     * one.
     */
    private void showdialog(String title) {
        dialogRiderNotPaid = new Dialog(FareSummaryActivity.this);
        if (dialogRiderNotPaid.getWindow() != null) {
            // Window features must be requested before setContentView, so the title bar is removed
            // before the layout is set.
            dialogRiderNotPaid.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        dialogRiderNotPaid.setContentView(R.layout.logout_layout);
        // Replaces the default window background with a transparent one, and WRAP_CONTENT sizes
        // the window to the layout. The window is then sized again and centered.
        dialogRiderNotPaid.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogRiderNotPaid.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        final Button yes, no;

        Window window = dialogRiderNotPaid.getWindow();
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);


        TextView msg = dialogRiderNotPaid.findViewById(R.id.tv_dialog_title);
        msg.setTypeface(drawerListTypeface);
        yes = dialogRiderNotPaid.findViewById(R.id.yes_btn);

        yes.setText(Localizer.getLocalizerString("k_16_s5_yes"));
        yes.setTypeface(drawerListTypeface);

        no = dialogRiderNotPaid.findViewById(R.id.no_btn);
        no.setText(Localizer.getLocalizerString("k_17_s5_no"));
        no.setTypeface(drawerListTypeface);

        msg.setText(title);
        yes.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                dialogRiderNotPaid.dismiss();
                completeJob();
            }
        });
        no.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                dialogRiderNotPaid.dismiss();
            }
        });
        dialogRiderNotPaid.show();
    }

    /**
     * Records a cash payment. It computes the partner's share, posts a transaction, and on success
     * notifies the customer and marks the job paid and completed through updateTripAfterTrans. The
     * progress dialog shown here is closed on each path: by the early exits, by the failure
     * callback, or by the callback of updateTripAfterTrans.
     */
    private void payWithCashOnHand() {
        progressDialog.showDialog();
        final TripModel tripModel = updatedTripModel;

        if (tripModel != null) {
            if (tripModel.trip != null) {
                // The commission constant is a whole percentage and must parse as an int. Example:
                // commission 20 and a pay amount of 150.0 give (80 × 150.0) / 100 = 120.0 for the
                // partner, and 150.0 − 120.0 = 30.0 is sent as trans_commission_amt.
                final int commission = Integer.parseInt(controller.getConstantsValueForKey("appicial_commission"));
                final float payAmount = Float.parseFloat(tripModel.trip.getTrip_pay_amount());
                partner_get_amount = (((100 - commission) * payAmount) / (100));
                // Only a numeric promo value replaces promoAmnt; otherwise the amount set by the
                // last poll, or 0.0, is sent.
                if (Utils.checkNullOnNumber(tripModel.trip.getTrip_promo_amt())) {
                    promoAmnt = Float.parseFloat(tripModel.trip.getTrip_promo_amt());
                }
                HashMap<String, String> param = new HashMap<String, String>();
                param.put("api_key", controller.getLoggedPartner().getApiKey());
                param.put("job_id", updatedTripModel.trip.getTrip_id());
                param.put("partner_id", controller.getLoggedPartner().getPartnerId());
                param.put("user_id", tripModel.user.getUserId());

                // pay_amount, rider_amt and trans_total_amt all carry the same full trip amount in
                // Java's float-to-string form, for example "150.0".
                param.put("pay_amount", payAmount + "");
                param.put("rider_amt", payAmount + "");
                param.put("promo_amt", promoAmnt + "");
                param.put("job_partner_commision", partner_get_amount + "");
                param.put("pay_mode", "Cash");
                param.put("trans_total_amt", payAmount + "");
                param.put("trans_commission_amt", (Float.parseFloat(tripModel.trip.getTrip_pay_amount()) - partner_get_amount) + "");
                param.put("trans_desc", "Trip Payment");
                String url = "https://api.partnerapp.example/webservices/1.0.5/index.php/transactionapi/addjobtrans";

                ServerApiCall.callWithApiKeyAndPartnerId(this, param, url, new WebServiceUtil.DeviceTokenServiceListener() {
                    @Override
                    public void onUpdateDeviceTokenOnServer(final Object dataUpdated, boolean isSuccess, VolleyError error) {
                        // On success the customer gets a 'paid' push first, then the job itself is
                        // updated. The progress dialog stays up until that job update answers.
                        if (isSuccess) {
                            sendNotificationToUser("paid");
                            updateTripAfterTrans(tripModel);


                            Log.e("addtransactioncash", "" + dataUpdated.toString());
                        } else {
                            progressDialog.dismiss();
                        }

                    }
                });
            } else {
                progressDialog.dismiss();
            }
        } else {
            progressDialog.dismiss();
        }
    }

    /**
     * Marks the job as paid in cash and completed, sending the partner share computed by
     * payWithCashOnHand and the device's current date. On success the screen switches to its paid
     * state the same way the polling path does; on failure the error text is shown in a toast.
     */
    private void updateTripAfterTrans(TripModel tripModel) {


        HashMap<String, String> params = new HashMap<String, String>();
        params.put("job_id", tripModel.trip.getTrip_id());
        params.put("job_pay_mode", "Cash");
        params.put("job_pay_status", "Paid");
        params.put("job_status", "completed");
        params.put("job_partner_commision", partner_get_amount + "");
        // An English locale keeps the digits of the year/month/day date in ASCII whatever the
        // device language is.
        String pattern = "yyyy/MM/dd";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.ENGLISH);
        String date = simpleDateFormat.format(new Date());
        params.put("job_pay_date", date);


        ServerApiCall.callWithApiKey(this, params, "https://api.partnerapp.example/webservices/1.0.5/index.php/jobapi/updatejob?", new WebServiceUtil.DeviceTokenServiceListener() {
            @Override
            public void onUpdateDeviceTokenOnServer(final Object dataUpdated, boolean isSuccess, VolleyError error) {
                progressDialog.dismiss();
                if (isSuccess) {
                    binding.fareRecievedCashButton.setVisibility(View.GONE);
                    controller.pref.setIS_FARESUMMARY_OPEN("not_open");

                    if (reviewShowed == false) {
                        reviewShowed = true;
                        binding.reviewRatingView.setVisibility(View.VISIBLE);
                    }
                    binding.fareRecievedHomeButton.setVisibility(View.VISIBLE);
                } else {
                    Toast.makeText(FareSummaryActivity.this, "" + error, Toast.LENGTH_LONG).show();
                }

            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Polls the job's current state. The request's job id always comes from getNewRequestClass, so
     * that field must be non-null; the given model's own fields are not sent. isFromGetTrip is
     * true only for the call chained from getTrip(String), which shows the progress dialog and
     * leaves an open confirmation dialog alone. Timer and broadcast calls pass false and run
     * silently.
     */
    private void getTrip(final TripModel tripModel, final boolean isFromGetTrip) {
        Map<String, String> params = new HashMap<>();
        params.put("api_key", controller.getLoggedPartner().getApiKey());
        params.put("job_id", getNewRequestClass.getJobId());

        Log.d("FareSummaryActivity", "job_id: " + params.get("job_id"));

        if (isFromGetTrip) {
            progressDialog.showDialog();
        }
        WebServiceUtil.excuteRequest(FareSummaryActivity.this, params,
                "https://api.partnerapp.example/webservices/1.0.5/index.php/jobapi/newgetjobs?", new WebServiceUtil.DeviceTokenServiceListener() {
                    @Override
                    public void onUpdateDeviceTokenOnServer(Object dataUpdated, boolean isSuccess, VolleyError error) {
                        // Dismissed on every answer, also for silent polls that did not show it.
                        progressDialog.dismiss();

                        if (isSuccess) {
                            final String response = dataUpdated.toString();

                            // The response's status flag decides between parsing the jobs and
                            // showing the server's error text in a toast.
                            CloudResponse cloudResponse = new ErrorJsonParsing().getCloudResponse("" + response);

                            if (cloudResponse.isStatus()) {
                                SingleObject singleObject = SingleObject.getInstance();
                                ArrayList<GetNewRequestClass> getNewRequestClasses = new ArrayList<>();
                                try {
                                    JSONObject jsonObject = new JSONObject(dataUpdated.toString());
                                    Log.e("TripData", "" + jsonObject.names());
                                    // Every job in the 'response' array is parsed, though only the
                                    // first is kept afterwards. A missing required key makes
                                    // getString throw, which ends the whole loop in the outer
                                    // catch and keeps the jobs parsed before it.
                                    JSONArray jsonArray = jsonObject.getJSONArray("response");
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        GetNewRequestClass newRequest = new GetNewRequestClass();
                                        JSONObject jo = jsonArray.getJSONObject(i);
                                        newRequest.setTrip_id(jo.getString("job_id"));
                                        newRequest.setStore_id(jo.getString("store_id"));
                                        newRequest.setTrip_date(jo.getString("job_date"));
                                        newRequest.setTrip_to_loc(jo.getString("job_to_loc"));
                                        newRequest.setTrip_pickup_time(jo.getString("job_pickup_time"));
                                        newRequest.setTrip_drop_time(jo.getString("job_drop_time"));
                                        newRequest.setTrip_status(jo.getString("job_status"));
                                        newRequest.setTrip_pay_amount(jo.getString("job_pay_amount"));
                                        newRequest.setCategory_id(jo.getString("category_id"));
                                        newRequest.setTrip_promo_amt(jo.getString("job_promo_amt"));
                                        newRequest.setTrip_actual_pick_lat(jo.getString("job_actual_pick_lat"));
                                        newRequest.setTrip_actual_pick_lng(jo.getString("job_actual_pick_lng"));
                                        newRequest.setTrip_actual_drop_lat(jo.getString("job_actual_drop_lat"));
                                        newRequest.setTrip_actual_drop_lng(jo.getString("job_actual_drop_lng"));
                                        // optString returns an empty string for an absent key, so
                                        // these three fields never end the loop.
                                        newRequest.setPayCard(jo.optString("pay_card"));
                                        newRequest.setPayIntent(jo.optString("pay_intent"));
                                        newRequest.setTm_acc(jo.optString("tm_acc"));

                                        // These keys are optional. Each one is read only when
                                        // present and otherwise stays at the model's default.
                                        if (jo.has("is_reschedule"))
                                            newRequest.setReschedule(jo.getString("is_reschedule"));
                                        if (jo.has("user_id"))
                                            newRequest.setUser_id(jo.getString("user_id"));
                                        if (jo.has("partner_id"))
                                            newRequest.setPartner_id(jo.getString("partner_id"));

                                        if (jo.has("cat_name")) {
                                            newRequest.setCat_name(jo.getString("cat_name"));
                                        }

                                        if (jo.has("cat_desc")) {
                                            newRequest.setCat_desc(jo.getString("cat_desc"));
                                        }

                                        if (jo.has("job_add_details")) {
                                            newRequest.setJob_add_details(jo.getString("job_add_details"));
                                        }

                                        // Images are decoded with Gson only when JobImage is a
                                        // JSON array. Any other value, or no key at all, leaves an
                                        // empty list.
                                        List<JobImage> jobImageList = new ArrayList<>();
                                        if (jo.has("JobImage")) {
                                            if (jo.get("JobImage") instanceof JSONArray) {
                                                Gson gson = new Gson();
                                                Type type = new TypeToken<ArrayList<JobImage>>() {
                                                }.getType();
                                                jobImageList = gson.fromJson(jo.getJSONArray("JobImage").toString(), type);
                                            }
                                        }

                                        newRequest.setJobImages(jobImageList);

                                        String jobpaystatus = jo.getString("job_pay_status");
                                        newRequest.setTrip_pay_status(jobpaystatus);

                                        // Checked for each parsed job, before the first one is
                                        // chosen. A payment status of paid or paid_cancel, in any
                                        // letter case, hides the cash button and reveals Home.
                                        if (jobpaystatus.equalsIgnoreCase("paid") || jobpaystatus.equalsIgnoreCase("paid_cancel")) {
                                            binding.fareRecievedCashButton.setVisibility(View.GONE);
                                            binding.fareRecievedHomeButton.setVisibility(View.VISIBLE);
                                            // Only a silent poll closes an open confirmation
                                            // dialog, because the server already reports the
                                            // payment as settled.
                                            if (!isFromGetTrip) {

                                                if (dialogRiderNotPaid != null) {
                                                    if (dialogRiderNotPaid.isShowing()) {
                                                        dialogRiderNotPaid.dismiss();
                                                    }
                                                }

                                            }
                                            if (reviewShowed == false) {
                                                reviewShowed = true;
                                                binding.reviewRatingView.setVisibility(View.VISIBLE);
                                            }
                                        }

                                        // User and offer data are parsed in their own try blocks.
                                        // A missing User object or JobOffer array only skips
                                        // setting that list, and the job is still kept.
                                        try {
                                            GetNewRequestClass.UserData userData = newRequest.new UserData();
                                            ArrayList<GetNewRequestClass.UserData> userDataList = new ArrayList<>();
                                            JSONObject userJson = jo.getJSONObject("User");
                                            userData.setUser_id(userJson.getString("user_id"));
                                            userData.setApi_key(userJson.getString("api_key"));
                                            userData.setGroup_id(userJson.getString("group_id"));
                                            userData.setUsername(userJson.getString("u_name"));
                                            userData.setU_fname(userJson.getString("u_fname"));
                                            userData.setU_lname(userJson.getString("u_lname"));
                                            userData.setU_email(userJson.getString("u_email"));
                                            userData.setU_phone(userJson.getString("u_phone"));
                                            userData.setU_profile_image_path(userJson.getString("u_profile_image_path"));
                                            userData.setU_device_type(userJson.getString("u_device_type"));
                                            userData.setU_device_token(userJson.getString("u_device_token"));
                                            if (userJson.has("fire_id"))
                                                userData.setFire_id(userJson.getString("fire_id"));
                                            userDataList.add(userData);
                                            newRequest.setUserDataList(userDataList);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        try {
                                            JSONArray offerJsonArray = jo.getJSONArray("JobOffer");
                                            ArrayList<GetNewRequestClass.JobOfferClass> offerClassList = new ArrayList<>();
                                            for (int j = 0; j < offerJsonArray.length(); j++) {
                                                GetNewRequestClass.JobOfferClass offerClass = newRequest.new JobOfferClass();
                                                JSONObject offerJson = offerJsonArray.getJSONObject(j);

                                                if (offerJson.has("job_offer_id"))
                                                    offerClass.setTrip_offer_id(offerJson.getString("job_offer_id"));
                                                if (offerJson.has("job_id"))
                                                    offerClass.setTrip_id(offerJson.getString("job_id"));
                                                if (offerJson.has("user_id"))
                                                    offerClass.setUser_id(offerJson.getString("user_id"));
                                                if (offerJson.has("partner_id"))
                                                    offerClass.setPartner_id(offerJson.getString("partner_id"));

                                                if (offerJson.has("jo_offer_amt"))
                                                    offerClass.setOffer_amt(offerJson.getString("jo_offer_amt"));
                                                if (offerJson.has("jo_desc"))
                                                    offerClass.setTo_desc(offerJson.getString("jo_desc"));
                                                if (offerJson.has("is_viewed"))
                                                    offerClass.setIs_viewed(offerJson.getString("is_viewed"));
                                                if (offerJson.has("jo_unit"))
                                                    offerClass.setUnit(offerJson.getString("jo_unit"));


                                                if (offerJson.has("jo_professional_name"))
                                                    offerClass.setProfessional_name(offerJson.optString("jo_professional_name"));
                                                if (offerJson.has("jo_professional_profile_url"))
                                                    offerClass.setProfessional_profile_url(offerJson.optString("jo_professional_profile_url"));
                                                if (offerJson.has("jo_rating"))
                                                    offerClass.setRating(offerJson.optString("jo_rating"));
                                                if (offerJson.has("jo_rating_count"))
                                                    offerClass.setRating_count(offerJson.optString("jo_rating_count"));

                                                if (offerJson.has("to_created"))
                                                    offerClass.setTo_created(offerJson.getString("to_created"));
                                                if (offerJson.has("to_modified"))
                                                    offerClass.setTo_modified(offerJson.getString("to_modified"));
                                                offerClassList.add(offerClass);
                                            }
                                            newRequest.setJobOfferClassList(offerClassList);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        getNewRequestClasses.add(newRequest);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // Only the first job is kept. If nothing was parsed, the previous
                                // getNewRequestClass stays current.
                                if (getNewRequestClasses.size() > 0) {
                                    getNewRequestClass = getNewRequestClasses.get(0);
                                }
                                if (getNewRequestClass != null) {
                                    boolean isCashType = false;


                                    if (getNewRequestClass.getTrip_pay_status() != null) {
                                        // By Java's operator precedence this reads as (status
                                        // completed and pay status Paid) or status paid_cancel.
                                        // Either case stops polling, resets the fare-summary flag
                                        // and applies the paid state. For example, status
                                        // completed with pay status Unpaid leaves the screen
                                        // unpaid.
                                        if ((getNewRequestClass.getTrip_status().equalsIgnoreCase("completed")
                                                && (getNewRequestClass.getTrip_pay_status().equalsIgnoreCase("Paid"))
                                                || (getNewRequestClass.getTrip_status().equalsIgnoreCase("paid_cancel")))) {
                                            controller.pref.setIS_FARESUMMARY_OPEN("not_open");
                                            isCashType = true;
                                            repeatTimerManager.stopRepeatCall();
                                        }
                                    }

                                    if (isCashType) {
                                        binding.fareRecievedCashButton.setVisibility(View.GONE);
                                        if (reviewShowed == false) {
                                            reviewShowed = true;
                                            binding.reviewRatingView.setVisibility(View.VISIBLE);
                                        }
                                        binding.fareRecievedHomeButton.setVisibility(View.VISIBLE);
                                    }
                                    // Both amount labels are refreshed from the polled job with
                                    // its pay amount as returned by the server.
                                    binding.tvRiderAmountValue.setText(controller.formatAmountWithCurrencyUnit(getNewRequestClass.getTrip_pay_amount()));
                                    binding.tvYourPaymentValueId.setText(controller.formatAmountWithCurrencyUnit(getNewRequestClass.getTrip_pay_amount()));
                                    // The promo amount must parse as a float. The promo card is
                                    // shown only when the amount is positive and hidden otherwise.
                                    promoAmnt = Float.parseFloat(getNewRequestClass.getTrip_promo_amt());
                                    if (promoAmnt > 0) {
                                        binding.tvPromoCodeValue.setText(controller.formatAmountWithCurrencyUnit(promoAmnt));
                                        binding.cardViewPromo.setVisibility(View.VISIBLE);
                                    } else {
                                        binding.cardViewPromo.setVisibility(View.GONE);
                                    }
                                    // The shared SingleObject parser fills the given TripModel
                                    // from the raw response. Only when it succeeds does that model
                                    // become updatedTripModel and its status get stored in
                                    // preferences.
                                    if (singleObject.parsingTripResponse(response, tripModel)) {
                                        controller.pref.setTRIP_STATUS2(tripModel.trip.getTrip_status());
                                        updatedTripModel = tripModel;
                                        if (isCashType) {
                                            try {
                                                binding.fareRecievedCashButton.setVisibility(View.GONE);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                }
                            } else {
                                Toast.makeText(getApplicationContext(), cloudResponse.getError(), Toast.LENGTH_LONG).show();
                            }
                        } else {
                            Toast.makeText(getApplicationContext(), Localizer.getLocalizerString("k_19_s5_net_err"), Toast.LENGTH_LONG).show();

                        }
                    }
                });

        // Re-arms the repeat timer right after the request is queued, before its answer arrives.
        repeatTimerManager.setTimerForRepeat();
    }

    /**
     * Loads a job by the given id with the progress dialog shown. It parses the same fields as the
     * polling overload, without the per-job payment check, and keeps the first job. It then fills
     * the job details and chains into the polling overload with isFromGetTrip true, which builds
     * updatedTripModel and applies the payment state.
     */
    private void getTrip(String tripId) {
        Map<String, String> params = new HashMap<>();
        params.put("api_key", controller.getLoggedPartner().getApiKey());
        params.put("job_id", tripId);
        progressDialog.showDialog();
        WebServiceUtil.excuteRequest(FareSummaryActivity.this, params,
                "https://api.partnerapp.example/webservices/1.0.5/index.php/jobapi/newgetjobs?", new WebServiceUtil.DeviceTokenServiceListener() {
                    @Override
                    public void onUpdateDeviceTokenOnServer(Object dataUpdated, boolean isSuccess, VolleyError error) {
                        progressDialog.dismiss();

                        if (isSuccess) {
                            final String response = dataUpdated.toString();
                            ArrayList<GetNewRequestClass> getNewRequestClasses = new ArrayList<>();
                            try {
                                JSONObject jsonObject = new JSONObject(dataUpdated.toString());
                                // Parsing follows the polling overload: a missing required key
                                // ends the loop, optional keys are guarded with has, and failures
                                // in User and JobOffer are caught separately.
                                JSONArray jsonArray = jsonObject.getJSONArray("response");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    GetNewRequestClass newRequest = new GetNewRequestClass();
                                    JSONObject jo = jsonArray.getJSONObject(i);
                                    newRequest.setTrip_id(jo.getString("job_id"));
                                    newRequest.setStore_id(jo.getString("store_id"));
                                    newRequest.setTrip_date(jo.getString("job_date"));
                                    newRequest.setTrip_to_loc(jo.getString("job_to_loc"));
                                    newRequest.setTrip_pickup_time(jo.getString("job_pickup_time"));
                                    newRequest.setTrip_drop_time(jo.getString("job_drop_time"));
                                    newRequest.setTrip_status(jo.getString("job_status"));
                                    newRequest.setTrip_pay_amount(jo.getString("job_pay_amount"));
                                    newRequest.setCategory_id(jo.getString("category_id"));
                                    newRequest.setTrip_promo_amt(jo.getString("job_promo_amt"));
                                    newRequest.setTrip_actual_pick_lat(jo.getString("job_actual_pick_lat"));
                                    newRequest.setTrip_actual_pick_lng(jo.getString("job_actual_pick_lng"));
                                    newRequest.setTrip_actual_drop_lat(jo.getString("job_actual_drop_lat"));
                                    newRequest.setTrip_actual_drop_lng(jo.getString("job_actual_drop_lng"));
                                    newRequest.setPayCard(jo.optString("pay_card"));
                                    newRequest.setPayIntent(jo.optString("pay_intent"));
                                    newRequest.setTm_acc(jo.optString("tm_acc"));

                                    if (jo.has("is_reschedule"))
                                        newRequest.setReschedule(jo.getString("is_reschedule"));
                                    if (jo.has("user_id"))
                                        newRequest.setUser_id(jo.getString("user_id"));
                                    if (jo.has("partner_id"))
                                        newRequest.setPartner_id(jo.getString("partner_id"));

                                    if (jo.has("cat_name")) {
                                        newRequest.setCat_name(jo.getString("cat_name"));
                                    }

                                    if (jo.has("cat_desc")) {
                                        newRequest.setCat_desc(jo.getString("cat_desc"));
                                    }

                                    if (jo.has("job_add_details")) {
                                        newRequest.setJob_add_details(jo.getString("job_add_details"));
                                    }

                                    List<JobImage> jobImageList = new ArrayList<>();
                                    if (jo.has("JobImage")) {
                                        if (jo.get("JobImage") instanceof JSONArray) {
                                            Gson gson = new Gson();
                                            Type type = new TypeToken<ArrayList<JobImage>>() {
                                            }.getType();
                                            jobImageList = gson.fromJson(jo.getJSONArray("JobImage").toString(), type);
                                        }
                                    }

                                    newRequest.setJobImages(jobImageList);

                                    try {
                                        GetNewRequestClass.UserData userData = newRequest.new UserData();
                                        ArrayList<GetNewRequestClass.UserData> userDataList = new ArrayList<>();
                                        JSONObject userJson = jo.getJSONObject("User");
                                        userData.setUser_id(userJson.getString("user_id"));
                                        userData.setApi_key(userJson.getString("api_key"));
                                        userData.setGroup_id(userJson.getString("group_id"));
                                        userData.setUsername(userJson.getString("u_name"));
                                        userData.setU_fname(userJson.getString("u_fname"));
                                        userData.setU_lname(userJson.getString("u_lname"));
                                        userData.setU_email(userJson.getString("u_email"));
                                        userData.setU_phone(userJson.getString("u_phone"));
                                        userData.setU_profile_image_path(userJson.getString("u_profile_image_path"));
                                        userData.setU_device_type(userJson.getString("u_device_type"));
                                        userData.setU_device_token(userJson.getString("u_device_token"));
                                        if (userJson.has("fire_id"))
                                            userData.setFire_id(userJson.getString("fire_id"));
                                        userDataList.add(userData);
                                        newRequest.setUserDataList(userDataList);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    try {
                                        JSONArray offerJsonArray = jo.getJSONArray("JobOffer");
                                        ArrayList<GetNewRequestClass.JobOfferClass> offerClassList = new ArrayList<>();
                                        for (int j = 0; j < offerJsonArray.length(); j++) {
                                            GetNewRequestClass.JobOfferClass offerClass = newRequest.new JobOfferClass();
                                            JSONObject offerJson = offerJsonArray.getJSONObject(j);

                                            if (offerJson.has("job_offer_id"))
                                                offerClass.setTrip_offer_id(offerJson.getString("job_offer_id"));
                                            if (offerJson.has("job_id"))
                                                offerClass.setTrip_id(offerJson.getString("job_id"));
                                            if (offerJson.has("user_id"))
                                                offerClass.setUser_id(offerJson.getString("user_id"));
                                            if (offerJson.has("partner_id"))
                                                offerClass.setPartner_id(offerJson.getString("partner_id"));

                                            if (offerJson.has("jo_offer_amt"))
                                                offerClass.setOffer_amt(offerJson.getString("jo_offer_amt"));
                                            if (offerJson.has("jo_desc"))
                                                offerClass.setTo_desc(offerJson.getString("jo_desc"));
                                            if (offerJson.has("is_viewed"))
                                                offerClass.setIs_viewed(offerJson.getString("is_viewed"));
                                            if (offerJson.has("jo_unit"))
                                                offerClass.setUnit(offerJson.getString("jo_unit"));


                                            if (offerJson.has("jo_professional_name"))
                                                offerClass.setProfessional_name(offerJson.optString("jo_professional_name"));
                                            if (offerJson.has("jo_professional_profile_url"))
                                                offerClass.setProfessional_profile_url(offerJson.optString("jo_professional_profile_url"));
                                            if (offerJson.has("jo_rating"))
                                                offerClass.setRating(offerJson.optString("jo_rating"));
                                            if (offerJson.has("jo_rating_count"))
                                                offerClass.setRating_count(offerJson.optString("jo_rating_count"));

                                            if (offerJson.has("to_created"))
                                                offerClass.setTo_created(offerJson.getString("to_created"));
                                            if (offerJson.has("to_modified"))
                                                offerClass.setTo_modified(offerJson.getString("to_modified"));
                                            offerClassList.add(offerClass);
                                        }
                                        newRequest.setJobOfferClassList(offerClassList);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    getNewRequestClasses.add(newRequest);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // If the response held no jobs, a job passed in the bundle stays
                            // current and is still shown.
                            if (getNewRequestClasses.size() > 0) {
                                getNewRequestClass = getNewRequestClasses.get(0);
                            }
                            if (getNewRequestClass != null) {
                                // The details and button listeners are set before the chained
                                // request, so the paid state finds them wired.
                                fillFareDetails();

                                TripModel tripModel = new TripModel();
                                getTrip(tripModel, true);
                            }
                        } else {
                            Toast.makeText(getApplicationContext(), Localizer.getLocalizerString("k_19_s5_net_err"), Toast.LENGTH_LONG).show();

                        }
                    }
                });

        // Re-arms the repeat timer right after queuing the request, as the polling overload does.
        repeatTimerManager.setTimerForRepeat();
    }

    /**
     * Sets the job status to paid_cancel on the server. On success the screen switches to its paid
     * state like the other paths. On an HTTP error the server's 'message' field is shown in a
     * toast, and errors without a network response show nothing. No request is sent while no job
     * is known.
     */
    private void completeJob() {

        if (getNewRequestClass != null) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("job_id", getNewRequestClass.getJobId());
            params.put("job_status", "paid_cancel");

            ServerApiCall.callWithApiKey(this, params, "https://api.partnerapp.example/webservices/1.0.5/index.php/jobapi/updatejob?", new WebServiceUtil.DeviceTokenServiceListener() {
                @Override
                public void onUpdateDeviceTokenOnServer(Object dataUpdated, boolean isSuccess, VolleyError error) {
                    progressDialog.dismiss();

                    if (isSuccess) {
                        binding.fareRecievedCashButton.setVisibility(View.GONE);
                        controller.pref.setIS_FARESUMMARY_OPEN("not_open");

                        if (reviewShowed == false) {
                            reviewShowed = true;
                            binding.reviewRatingView.setVisibility(View.VISIBLE);
                        }
                        binding.fareRecievedHomeButton.setVisibility(View.VISIBLE);

                    } else if (error != null && error.networkResponse != null) {
                        // The error body is decoded with the platform default charset and must be
                        // a JSON object with a 'message' key; otherwise the parse exception is
                        // only logged.
                        String responseBody = new String(error.networkResponse.data);
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody);
                            Toast.makeText(FareSummaryActivity.this, jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                }
            });
        } else {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Wrapped because onCreate returns before registering the receiver when no trip is
            // stored, and unregistering a receiver that was never registered throws.
            unregisterReceiver(mHandleMessageReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pushes a status message to the customer's device through notificationStatusApi, using the
     * first user entry of the current job. Nothing is sent without a user entry or a device token.
     * 'paid' and 'begin' each have their own localized text, 'completed' and
     * 'partner_cancel_at_drop' share one, and any other status keeps the fixed default text.
     */
    private void sendNotificationToUser(String status) {
        if (getNewRequestClass.getUserDataList().size() > 0) {
            final GetNewRequestClass.UserData userData = getNewRequestClass.getUserDataList().get(0);
            String deviceType;
            String deviceToken;
            if (userData != null) {
                if (userData.getU_device_token() != null) {
                    deviceType = userData.getU_device_type();
                    deviceToken = userData.getU_device_token();
                    Map<String, String> params = new HashMap<>();
                    String message = "change message:";
                    if (status.equalsIgnoreCase("paid")) {
                        message = Localizer.getLocalizerString("k_3_pymnt_done");
                    } else if (status.equalsIgnoreCase("completed")
                            || status.equalsIgnoreCase("partner_cancel_at_drop")) {
                        message = Localizer.getLocalizerString("k_7_s23_job_comp");
                    } else if (status.equalsIgnoreCase("begin")) {
                        message = Localizer.getLocalizerString("k_8_s23_job_start");
                    }

                    params.put("message", message);
                    params.put("job_id", getNewRequestClass.getJobId());
                    params.put("job_status", status);

                    // The token goes under the key 'android' when the device type is android in
                    // any letter case, and under 'ios' for every other device type.
                    if (deviceType.equalsIgnoreCase("android"))
                        params.put("android", deviceToken);
                    else
                        params.put("ios", deviceToken);
                    notificationStatusApi(params, status);
                }
            }
        }
    }

    /**
     * Posts the push parameters to the push service and ignores the outcome.
     */
    private void notificationStatusApi(Map<String, String> params, String status) {
        WebServiceUtil.excuteRequest(FareSummaryActivity.this, params,
                "https://api.partnerapp.example/webservices/push/RiderAndroidIosPushNotificationRev.php", new WebServiceUtil.DeviceTokenServiceListener() {
                    @Override
                    public void onUpdateDeviceTokenOnServer(Object dataUpdated, boolean isSuccess, VolleyError error) {

                    }
                });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The repeat timer runs only between onStart and onStop, so the job is not polled while
        // the screen is stopped.
        repeatTimerManager.startRepeatCall();
    }

    @Override
    protected void onStop() {
        super.onStop();
        repeatTimerManager.stopRepeatCall();
    }

    // back navigation is disabled on this screen
    @Override
    public void onBackPressed() {


    }
}
