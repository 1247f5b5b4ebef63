/*
 * Lets the logged partner submit or revise a price quote for one job request. onCreate reads the
 * request from the intent bundle, lays out the fields once, then fetches the job's existing
 * offers; an offer belonging to this partner is kept in jobOfferClassOld. That field drives the
 * rest: setupLayouts prefills from it, updateJobOffer picks the update endpoint instead of save
 * and skips unchanged resubmits, and the success dialog text differs. On a successful submit the
 * requesting user is sent a push request and a confirm dialog restarts the main flow.
 */
package com.rennedex.partner.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.ServerError;
import com.rennedex.partner.R;
import com.rennedex.partner.apiservices.Controller;
import com.rennedex.partner.app.ServerApiCall;
import com.rennedex.partner.databinding.ActivitySubmitQuotesBinding;
import com.rennedex.partner.grepixutils.WebServiceUtil;
import com.rennedex.partner.model.CategoryActor;
import com.rennedex.partner.model.GetNewRequestClass;
import com.rennedex.partner.model.JobOfferClass;
import com.rennedex.partner.utils.Localizer;
import com.zalnero.DebouncedOnClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SubmitQuotesActivity extends BaseCompatActivity {

    private LinearLayout layoutPrice;
    private ProgressBar progressBar;
    private EditText et_getAmount;
    private EditText et_getDetails;
    private Controller controller;
    private GetNewRequestClass getNewRequestClass;

    /**
     * Null until the offer fetch finds an offer whose partner id matches the logged partner; once
     * set, submit sends job_offer_id to the update endpoint and the dialog reports an update.
     */
    private JobOfferClass jobOfferClassOld;
    /**
     * Rebuilt from scratch on every successful fetch response, so offers from an earlier response
     * never linger.
     */
    private List<JobOfferClass> jobOfferClassList;
    private ActivitySubmitQuotesBinding binding;

    private final DebouncedOnClickListener backStackListener = new DebouncedOnClickListener() {
        @Override
        public void onDebouncedClick(View view) {
            onBackPressed();
        }
    };

    /**
     * Overwritten by each setupLayouts call from the category job type; sent as jo_unit and
     * compared with the old offer's unit to detect changes.
     */
    private String unit="Fixed";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivitySubmitQuotesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The application object must be a Controller, or this cast throws ClassCastException
        // before anything is shown.
        controller = (Controller) getApplicationContext();

        // Without the "BUNDLE" extra there is no request to quote on, so the screen closes; the
        // return stops the later calls from reading getNewRequestClass.
        Bundle mBundle = this.getIntent().getBundleExtra("BUNDLE");

        if(mBundle==null){
            finish();
            return;
        }


        getNewRequestClass = (GetNewRequestClass) mBundle.getSerializable("ARRAYLIST");

        binding.btnSubmit.setOnClickListener(submitListener);
        binding.imgvBackIcon.setOnClickListener(backStackListener);
        binding.layoutPrice.setVisibility(android.view.View.GONE);
        // First layout pass runs with jobOfferClassOld still null, so Fixed and Hourly jobs show
        // the request's pay amount locked while the fetch is in flight.
        setupLayouts();
        setLocalizeString();
        getNewRequestOngoingData();

    }


    private void setLocalizeString() {
        binding.title.setText(Localizer.getLocalizerString("k_3_s24_submt_qute"));
        binding.tvDataTime.setText(Localizer.getLocalizerString("k_5_s24_details"));
        binding.etGetAmount.setHint(Localizer.getLocalizerString("k_6_s24_entr_amt"));
        binding.etGetDetails.setHint(Localizer.getLocalizerString("k_7_24_add_det"));
        binding.btnSubmit.setText(Localizer.getLocalizerString("k_8_s4_cnfm"));

        // The label shows the controller's currency unit inside the parentheses after "Amount".
        binding.tvDriverName.setText(String.format("Amount(%s)",controller.currencyUnit()));

    }

    private void getNewRequestOngoingData() {

        binding.progressBar.setVisibility(View.VISIBLE);

        HashMap<String, String> params = new HashMap<>();
        params.put("partner_id", controller.getLoggedPartner().getPartnerId());
        params.put("job_id", getNewRequestClass.getJobId());
        params.put("api_key", controller.getLoggedPartner().getApiKey());

        // Fetches every offer on this job; the callback hides the progress bar and, whatever the
        // outcome, ends by laying out the fields again.
        WebServiceUtil.excuteRequestWithNoAlert(this, params, "https://apps.service-host.example/webservices/1.0.5/index.php/jobofferapi/getjoboffers", (response, alert, error) -> {

            binding.progressBar.setVisibility(View.GONE);

            // The alert flag is read as success here; on failure the list and jobOfferClassOld
            // stay as they were.
            if (alert) {
                binding.progressBar.setVisibility(View.GONE);
                jobOfferClassList = new ArrayList<>();
                jobOfferClassList.clear();
                try {

                    // The body must hold a "response" array, otherwise a JSONException lands in
                    // the catch and no partner match is looked for.
                    JSONObject jobdetails = new JSONObject(response.toString());
                    JSONArray array = jobdetails.getJSONArray("response");
                    // getString throws when a field is missing, so one incomplete offer stops the
                    // loop: earlier offers stay in the list, but the match loop below is skipped
                    // because control jumps to the catch.
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject offerJson = array.getJSONObject(i);
                        JobOfferClass jobOfferClass = new JobOfferClass();
                        jobOfferClass.setTrip_offer_id(offerJson.getString("job_offer_id"));
                        jobOfferClass.setTrip_id(offerJson.getString("job_id"));
                        jobOfferClass.setUser_id(offerJson.getString("user_id"));

                        // partner_id is the only optional field; when absent the offer keeps
                        // whatever partner id a fresh JobOfferClass has.
                        if (offerJson.has("partner_id"))
                            jobOfferClass.setPartner_id(offerJson.getString("partner_id"));

                        jobOfferClass.setOffer_amt(offerJson.getString("jo_offer_amt"));
                        jobOfferClass.setTo_desc(offerJson.getString("jo_desc"));
                        jobOfferClass.setIs_viewed(offerJson.getString("is_viewed"));
                        jobOfferClass.setUnit(offerJson.getString("jo_unit"));
                        jobOfferClass.setProfessional_name(offerJson.getString("jo_professional_name"));
                        jobOfferClass.setProfessional_profile_url(offerJson.getString("jo_professional_profile_url"));
                        jobOfferClass.setRating(offerJson.getString("jo_rating"));
                        jobOfferClass.setRating_count(offerJson.getString("jo_rating_count"));
                        jobOfferClass.setJo_created(offerJson.getString("jo_created"));
                        jobOfferClass.setJo_modified(offerJson.getString("jo_modified"));
                        jobOfferClassList.add(jobOfferClass);
                    }


                    // Keep the offer this partner already made, if any
                    for (JobOfferClass jobOfferClass : jobOfferClassList) {
                        // The first offer whose partner id matches the logged partner, ignoring
                        // case, becomes jobOfferClassOld. That switches submit to the update
                        // endpoint. An offer without a partner id matches no partner.
                        if (controller.getLoggedPartner().getPartnerId()
                                .equalsIgnoreCase(jobOfferClass.getPartner_id())) {
                            jobOfferClassOld = jobOfferClass;
                            break;
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            // Called even after a failed fetch, so the fields then fall back to the request's own
            // amount.
            setupLayouts();
        });


    }

    private void setupLayouts() {


        // An unknown category id yields null, treated as an empty job type and so as a fixed
        // price.
        CategoryActor category = controller.getCategory(getNewRequestClass.getCategory_id());

        String catJobType = category == null ? "" : category.getCatJobType();

        // Case-insensitive mapping: "hourly" gives "Per Hour", "FIXED" gives "Fixed", and any
        // other value, empty included, also gives "Fixed".
        if(catJobType.equalsIgnoreCase("Fixed")){
            unit="Fixed";
        }else if(catJobType.equalsIgnoreCase("Hourly")){
            unit="Per Hour";
        }else{
            unit="Fixed";
        }

        // With an earlier offer both fields show its amount and description; Fixed and Hourly jobs
        // lock the amount and hide the price layout, other types show it and leave the amount
        // editable.
        if (jobOfferClassOld != null) {
            binding.etGetAmount.setText(jobOfferClassOld.getOffer_amt());
            binding.etGetDetails.setText(jobOfferClassOld.getTo_desc());
            if(catJobType.equalsIgnoreCase("Fixed") || catJobType.equalsIgnoreCase("Hourly")){
                binding.etGetAmount.setEnabled(false);
                binding.layoutPrice.setVisibility(android.view.View.GONE);
            }else{
                binding.layoutPrice.setVisibility(android.view.View.VISIBLE);
            }
        } else {

            // With no earlier offer, Fixed and Hourly jobs take the request's pay amount, clear
            // the details and lock the amount; other types keep whatever the fields hold.
            if(catJobType.equalsIgnoreCase("Fixed") || catJobType.equalsIgnoreCase("Hourly")) {
                binding.etGetAmount.setText(getNewRequestClass.getTrip_pay_amount());
                binding.etGetDetails.setText("");
                binding.etGetAmount.setEnabled(false);
                binding.layoutPrice.setVisibility(android.view.View.GONE);
            }else{
                binding.layoutPrice.setVisibility(android.view.View.VISIBLE);
            }
        }

    }

    private void updateJobOffer() {


        // Unchanged resubmits are caught before any request: amount, unit and description are
        // compared as case-insensitive strings, so an old amount "50" against a typed "50.0"
        // counts as a change.
        if (jobOfferClassOld != null) {

            if (jobOfferClassOld.getOffer_amt().equalsIgnoreCase(binding.etGetAmount.getText().toString())
                    && jobOfferClassOld.getUnit().equalsIgnoreCase(unit)
                    && jobOfferClassOld.getTo_desc().equalsIgnoreCase(binding.etGetDetails.getText().toString())) {
                Toast.makeText(controller, Localizer.getLocalizerString("k_8_24_no_chnge_updt"), Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
        }


        binding.progressBar.setVisibility(View.VISIBLE);


        // Amount and details are sent exactly as typed; the submit listener has already rejected
        // empty, zero or non-numeric amounts.
        String offer_amount = binding.etGetAmount.getText().toString();
       String offer_descrip = binding.etGetDetails.getText().toString();

        HashMap<String, String> params = new HashMap<>();
        params.put("partner_id", controller.getLoggedPartner().getPartnerId());
        params.put("jo_offer_amt", offer_amount);
        params.put("jo_desc", offer_descrip);
        params.put("jo_unit", unit);
        // Sent as first and last name joined by one space.
        params.put("jo_professional_name", String.format("%s %s", controller.getLoggedPartner().getP_fname(), controller.getLoggedPartner().getP_lname()));
        params.put("job_id", getNewRequestClass.getJobId());
        // Only an update names the offer being replaced; a save leaves job_offer_id out.
        if (jobOfferClassOld != null) {
            params.put("job_offer_id", jobOfferClassOld.getTrip_offer_id());
        }
        // The requesting user comes from the first entry of the request's user list and is omitted
        // when that list is null or empty.
        if (getNewRequestClass.getUserDataList() != null && getNewRequestClass.getUserDataList().size() > 0) {
            params.put("user_id", getNewRequestClass.getUserDataList().get(0).getUser_id());
        }
        // Each rating and profile field is left out when the logged partner has no value for it,
        // rather than sent as null.
        if (controller.getLoggedPartner().getP_rating_count() != null) {
            params.put("jo_rating_count", controller.getLoggedPartner().getP_rating_count());
        }
        if (controller.getLoggedPartner().getP_rating() != null) {
            params.put("jo_rating", controller.getLoggedPartner().getP_rating());
        }
        if (controller.getLoggedPartner().getP_profile_image_path() != null) {
            params.put("jo_professional_profile_url", controller.getLoggedPartner().getP_profile_image_path());
        }

        // Endpoint choice follows jobOfferClassOld: null posts to saveoffer, otherwise to
        // updateoffer.
        ServerApiCall.callWithApiKey(this, params, jobOfferClassOld == null ? "https://apps.service-host.example/webservices/1.0.5/index.php/jobofferapi/saveoffer" : "https://apps.service-host.example/webservices/1.0.5/index.php/jobofferapi/updateoffer", (response, alert, error) -> {

            binding.progressBar.setVisibility(View.GONE);

            if (alert) {
                // Success notifies the user and opens the dialog before the body is parsed, so a
                // body that fails to parse does not stop either.
                sendNotificationToUser(jobOfferClassOld != null);
                dialogConfirm(jobOfferClassOld == null ? false : true);

                try {
                    JSONObject object = new JSONObject(response.toString());
                    // "response" may be an array of offers or a single offer object; each shape is
                    // parsed through JobOfferClass.parseJobOffer.
                    if (object.has("response") && !object.isNull("response")) {
                        if (object.get("response") instanceof JSONArray) {
                            JSONArray jsonArray = object.getJSONArray("response");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject currentObject = jsonArray.getJSONObject(i);
                                JobOfferClass jobOfferClass = new JobOfferClass();
                                jobOfferClass.parseJobOffer(currentObject);
                            }

                        } else if (object.get("response") instanceof JSONObject) {
                            JobOfferClass jobOfferClass = new JobOfferClass();
                            jobOfferClass.parseJobOffer(object.getJSONObject("response"));
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else {

                // For a ServerError the body is expected to be JSON with a "message" string shown
                // as is; a body without it falls back to the generic server error text.
                if (error instanceof ServerError) {
                    String responseBody = null;
                    try {
                        responseBody = new String(error.networkResponse.data);
                        JSONObject json = new JSONObject(responseBody);
                        Toast.makeText(this, json.getString("message"), Toast.LENGTH_LONG).show();

                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(this, Localizer.getLocalizerString("k_9_24_srvr_err"), Toast.LENGTH_SHORT).show();

                    }


                } else {
                    Toast.makeText(this, Localizer.getLocalizerString("k_9_24_srvr_err"), Toast.LENGTH_SHORT).show();

                }

            }

        });
    }

    /**
     * Sends nothing when the request has no user entry, or the first entry or its device token is
     * null.
     */
    private void sendNotificationToUser(boolean isUpdate) {
        if (getNewRequestClass.getUserDataList().size() <= 0)
            return;

        GetNewRequestClass.UserData userData = getNewRequestClass.getUserDataList().get(0);

        if (userData == null || userData.getU_device_token() == null)
            return;

        final String u_device_type = userData.getU_device_type();

        HashMap<String, String> params = new HashMap<>();

        // An update sends the plain offer-sent message, a first offer the partner variant.
        String alertMessage = isUpdate ? Localizer.getLocalizerString("noti_msg_offer_send") : Localizer.getLocalizerString("noti_msg_offer_send_partner");

        params.put("message", alertMessage);
        params.put("job_id", getNewRequestClass.getJobId());
        params.put("job_status", "offer");

        // Any device type other than "android", compared case-insensitively, routes the token
        // under the "ios" key.
        if (!u_device_type.equalsIgnoreCase("android")) {
            params.put("ios", userData.getU_device_token());
        } else {
            params.put("android", userData.getU_device_token());
        }

        // Sends the request without waiting on or reading its result.
        WebServiceUtil.excuteRequest(this, params, "https://apps.service-host.example/webservices/push/RiderAndroidIosPushNotificationRev.php", (response, alert, error) -> {
        });
    }

    /**
     * The dialog has no cancel path of its own: an outside touch does not dismiss it, so OK is the
     * way on.
     */
    private void dialogConfirm(final boolean isUpdate) {
        binding.progressBar.setVisibility(View.GONE);

        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_confirm_quotes);
        Button btnOk = dialog.findViewById(R.id.btn_ok);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        TextView tvNotification = dialog.findViewById(R.id.tvNotification);
        TextView tvMessage = dialog.findViewById(R.id.tvMessage);
        // The offer-sent text is set first and replaced only for an update.
        tvMessage.setText(Localizer.getLocalizerString("k_10_s24_offr_snt"));
        if (isUpdate) {
            tvMessage.setText(Localizer.getLocalizerString("noti_msg_offer_updated"));
        }

        tvNotification.setText(Localizer.getLocalizerString("k_15_s4_msg"));
        btnOk.setText(Localizer.getLocalizerString("k_5_s22_ok"));

        btnOk.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // NEW_TASK plus CLEAR_TASK empties the back stack, so Back from the main flow
                // cannot return to this screen; the dialog is cancelled after finish so it is not
                // left on screen.
                Intent i = new Intent(getApplicationContext(), SlideMainDynamicFlowActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
                finish();

                dialog.cancel();

            }
        });


    }

    /**
     * Debounced so quick repeated taps cannot post the same offer twice; validates the amount,
     * then hands off to updateJobOffer.
     */
    private final DebouncedOnClickListener submitListener = new DebouncedOnClickListener() {
        @Override
        public void onDebouncedClick(View view) {

            String amount = binding.etGetAmount.getText().toString();
            // The empty check runs first, so parseDouble never sees "". An amount such as "0.00"
            // parses to 0 and is rejected as well, and so is text that is no number, such as ".".
            boolean noAmount;
            try {
                noAmount = amount.equalsIgnoreCase("") || Double.parseDouble(amount) == 0;
            } catch (NumberFormatException e) {
                noAmount = true;
            }
            if (noAmount) {
                Toast.makeText(SubmitQuotesActivity.this, Localizer.getLocalizerString("k_1_s24_plz_entr_Amt"), Toast.LENGTH_SHORT).show();
                return;
            }

            updateJobOffer();
        }
    };

}
