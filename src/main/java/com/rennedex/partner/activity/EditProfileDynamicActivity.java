/*
 * Shows the partner's profile-completion screen: a header with avatar and name, fixed rows for
 * personal info and business category, and a list of the documents held by Controller, each marked
 * done or pending. All completion state is recomputed in onResume, from the logged partner and
 * from the stored sign-in response JSON, which is parsed again for each check. The adapter has no
 * data of its own; it reads the activity's documents field and calls documentCompleted for each
 * row it binds. Tapping a row opens DynamicProfileActivity with that document.
 */
package com.rennedex.partner.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.rennedex.partner.R;
import com.rennedex.partner.apiservices.Controller;
import com.rennedex.partner.completeProfile.activity.BusinessCategoryActivity;
import com.rennedex.partner.completeProfile.activity.DynamicProfileActivity;
import com.rennedex.partner.completeProfile.model.Document;
import com.rennedex.partner.databinding.ActivityEditProfileDynamicBinding;
import com.rennedex.partner.databinding.ListItemEditProfileNewBinding;
import com.rennedex.partner.helper.RecyclerItemClickListener;
import com.rennedex.partner.model.AllPartnerAsset;
import com.rennedex.partner.model.CategoryActor;
import com.rennedex.partner.utils.Localizer;
import com.rennedex.partner.utils.Utils;
import com.google.gson.Gson;
import com.zalnero.DebouncedOnClickListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class EditProfileDynamicActivity extends BaseCompatActivity {

    ImageView back_btn;
    TextView text6,  partnername, comp_text;
    CircleImageView imageV;

    private static final String TAG = EditProfileDynamicActivity.class.getSimpleName();
    private ActivityEditProfileDynamicBinding binding;
    private EditProfileAdapter adapter;
    /**
     * Shared by the adapter and the row click handler, so a row position is always an index into
     * this list.
     */
    private List<Document> documents = new ArrayList<>();

    private Controller controller;

    /**
     * Static, so shared by every instance; set true in onResume and false in onPause, so it is
     * true only while this screen is in the foreground.
     */
    public static boolean isActivityOpened = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEditProfileDynamicBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        controller = Controller.getInstance();
        // Must be assigned before the adapter is created, because getItemCount and
        // onBindViewHolder read this field directly.
        documents = controller.getDocuments();

        binding.layoutUpdatePersonalInfo.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                Intent i = new Intent(getApplicationContext(), PartnerProfileActivity.class);
                startActivity(i);
            }
        });

        binding.layoutUpdateBusinessCategory.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                Intent i = new Intent(getApplicationContext(), BusinessCategoryActivity.class);
                startActivity(i);
            }
        });

        binding.backIcon.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                onBackPressed();
            }
        });

        // Sets the static labels once; the visibility of the completion views is decided later, in
        // onResume.
        getLocaliserString();

        binding.rvEditProfile.setLayoutManager(new LinearLayoutManager(this));
        binding.rvEditProfile.setItemAnimator(new DefaultItemAnimator());
        // Dividing line
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(new ColorDrawable(getResources().getColor(R.color.grey_light)));
        binding.rvEditProfile.addItemDecoration(divider);

        // Because the adapter reads the activity's list, calling notifyDataSetChanged in onResume
        // is enough to refresh the checkmarks.
        adapter = new EditProfileAdapter();
        binding.rvEditProfile.setAdapter(adapter);

        // Opens the selected document's profile screen when a list item is clicked.
        binding.rvEditProfile.addOnItemTouchListener(new RecyclerItemClickListener(this, binding.rvEditProfile, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent i = new Intent(EditProfileDynamicActivity.this, DynamicProfileActivity.class);
                // The adapter binds row i to documents.get(i), so the clicked position maps
                // straight to the document that row shows.
                i.putExtra("document", documents.get(position));
                startActivity(i);
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        }));



    }

    /**
     * Each text comes from Localizer by key; the greeting text gets a trailing space appended.
     */
    private void getLocaliserString() {
        binding.useAnotherAccountButton.setText(Localizer.getLocalizerString("k_1_s26_usr_anthr_acc"));
        binding.nextButton.setText(Localizer.getLocalizerString("k_2_s26_next"));
        binding.hello.setText(Localizer.getLocalizerString("k_3_s26_hello") + " ");
        binding.compText.setText(Localizer.getLocalizerString("k_4_s26_u_r_few_stp_awy"));
        binding.updateProfileInfo.setText(Localizer.getLocalizerString("k_5_s26_updt_per_info"));
        binding.businessCategory.setText(Localizer.getLocalizerString("k_11_s26_updy_buss_cat"));
    }

    @Override
    protected void onPause() {
        super.onPause();
        isActivityOpened = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Everything below is recomputed on each resume, so state that changed while another
        // screen was on top shows when the user returns.
        isActivityOpened = true;

        boolean basicProfileComplete = checkBasicProfileComplete();
        boolean categorySelectionComplete = checkCategorySelectionComplete();
        boolean documentsComplete = checkDocumentsComplete();

        // The media host path is joined with the partner's stored image path; ic_user is shown
        // while loading and if the load fails.
        Glide.with(this)
                .load("https://media.partner-host.example/images/originals/" + controller.getLoggedPartner().getP_profile_image_path())
                .error(R.drawable.ic_user)
                .placeholder(R.drawable.ic_user)
                .into(binding.iii);
        binding.dName.setText(String.format("%s %s", controller.getLoggedPartner().getP_fname(), controller.getLoggedPartner().getP_lname()));

        // Each section shows its done view and hides its pending text when its check passes, and
        // the reverse when it fails.
        binding.personalLayout.setVisibility(basicProfileComplete ? View.VISIBLE : View.GONE);
        binding.text1.setVisibility(basicProfileComplete ? View.GONE : View.VISIBLE);

        binding.imBusinessUpdate.setVisibility(categorySelectionComplete ? View.VISIBLE : View.GONE);
        binding.text6.setVisibility(categorySelectionComplete ? View.GONE : View.VISIBLE);

        // The completion prompt is hidden only when all three checks pass; an empty document list
        // counts as complete because checkDocumentsComplete returns true for it.
        if (basicProfileComplete && categorySelectionComplete && documentsComplete) {
            binding.compText.setVisibility(View.GONE);
        } else {
            binding.compText.setVisibility(View.VISIBLE);
        }

        if (adapter != null) {
            // Rebinds every row, so each row runs documentCompleted again against the latest
            // stored sign-in response.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Stops at the first incomplete document and returns false; with no documents the loop never
     * runs and the result is true.
     */
    private boolean checkDocumentsComplete() {
        for (Document document : documents) {
            if (!documentCompleted(document)) return false;
        }
        return true;
    }

    /**
     * "response" may be an array, in which case only its first element is used, or an object. The
     * entries of "PartnerCategory" are deserialised with Gson and counted. A missing key, an empty
     * array or any parse error leaves the list empty and gives false. For example, a "response" of
     * [] leaves responseObject null, so the result is false.
     */
    private boolean checkCategorySelectionComplete() {
        List<CategoryActor> categoryActors = new ArrayList<>();
        try {
            String userData = controller.pref.getSIGN_IN_RESPONSE();
            JSONObject json = new JSONObject(userData);
            JSONObject responseObject = null;
            if (json.get("response") instanceof JSONArray && json.getJSONArray("response").length() > 0) {
                responseObject = json.getJSONArray("response").getJSONObject(0);
            } else if (json.get("response") instanceof JSONObject) {
                responseObject = json.getJSONObject("response");
            }
            if (responseObject != null) {
                //profile Info
                JSONArray partnerCategories = responseObject.getJSONArray("PartnerCategory");
                for (int i = 0; i < partnerCategories.length(); i++) {
                    CategoryActor categoryActor = new Gson().fromJson(partnerCategories.get(i).toString(), CategoryActor.class);
                    categoryActors.add(categoryActor);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "onResponse: " + e.getMessage(), e);
        }
        return categoryActors.size() > 0;
    }

    /**
     * Passes only when the image path, first name and last name all pass the Utils.isNull check.
     */
    private boolean checkBasicProfileComplete() {
        return !Utils.isNull(controller.getLoggedPartner().getP_profile_image_path()) && !Utils.isNull(controller.getLoggedPartner().getP_fname()) && !Utils.isNull(controller.getLoggedPartner().getP_lname());
    }

    private boolean checkBankDetails() {
        String bankDetailsString = Controller.getInstance().getLoggedPartner().getP_bank_info();
        if (bankDetailsString != null) {
            try {
                JSONObject bankDetails = new JSONObject(bankDetailsString);
                String bankName, userName, accountNumber, ifscCode;
                if (bankDetails.has("bank_name") && !bankDetails.isNull("bank_name")) {
                    bankName = bankDetails.getString("bank_name");
                } else {
                    bankName = "";
                }
                if (bankDetails.has("user_name") && !bankDetails.isNull("user_name")) {
                    userName = bankDetails.getString("user_name");
                } else {
                    userName = "";
                }
                if (bankDetails.has("account_number") && !bankDetails.isNull("account_number")) {
                    accountNumber = bankDetails.getString("account_number");
                } else {
                    accountNumber = "";
                }
                if (bankDetails.has("ifsc_code") && !bankDetails.isNull("ifsc_code")) {
                    ifscCode = bankDetails.getString("ifsc_code");
                } else {
                    ifscCode = "";
                }
                return !bankName.isEmpty() && !bankName.equalsIgnoreCase("null") && !userName.isEmpty() && !userName.equalsIgnoreCase("null") && !accountNumber.isEmpty() && !accountNumber.equalsIgnoreCase("null") && !ifscCode.isEmpty() && !ifscCode.equalsIgnoreCase("null");
            } catch (Exception e) {
                Log.e(TAG, "checkBankDetails: " + e.getMessage(), e);
            }
        }

        return false;
    }

    @Override
    public void onBackPressed() {
        // When this screen is the only one in its task, back starts SlideMainDynamicFlowActivity
        // in a cleared new task, so the user is not left without a screen; otherwise back behaves
        // normally.
        if (isTaskRoot()) {
            Intent intent = new Intent(this, SlideMainDynamicFlowActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finishAffinity();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Decides completion by the document's type, checking its key against the stored sign-in
     * response. "input" and "location" need a real string value. "image" needs a PartnerAsset
     * entry with a matching imgType. "extra" needs a value that parses as a JSON object. Unknown
     * types, a missing response and any exception all give false. The response is parsed on every
     * call, once per bound row and once per document in checkDocumentsComplete.
     */
    private boolean documentCompleted(Document document) {
        try {
            String userData = controller.pref.getSIGN_IN_RESPONSE();
            JSONObject json = new JSONObject(userData);
            JSONObject responseObject = null;
            if (json.get("response") instanceof JSONArray && json.getJSONArray("response").length() > 0) {
                responseObject = json.getJSONArray("response").getJSONObject(0);
            } else if (json.get("response") instanceof JSONObject) {
                responseObject = json.getJSONObject("response");
            }
            if (responseObject != null) {
                //profile Info
                if (document.getType().equalsIgnoreCase("input")) {
                    // If the key is absent, getString here throws before the has check below is
                    // reached, and the outer catch makes the result false.
                    Log.d(TAG, "documentCompleted: " + document.getKey() + ": " + responseObject.getString(document.getKey()));
                    // Complete only when the value exists, is not JSON null, is not empty and is
                    // not the literal text "null" in any letter case.
                    return responseObject.has(document.getKey()) && !responseObject.isNull(document.getKey()) && !responseObject.getString(document.getKey()).isEmpty() && !responseObject.getString(document.getKey()).equalsIgnoreCase("null");
                } else if (document.getType().equalsIgnoreCase("image")) {
                    // Complete when any uploaded asset's imgType equals the document key, ignoring
                    // case; with no PartnerAsset array or an empty one, the result is false.
                    if (responseObject.has("PartnerAsset") && !responseObject.isNull("PartnerAsset") && responseObject.getJSONArray("PartnerAsset").length() > 0) {
                        JSONArray partnerAssets = responseObject.getJSONArray("PartnerAsset");
                        for (int i = 0; i < partnerAssets.length(); i++) {
                            AllPartnerAsset allPartnerAsset = new Gson().fromJson(partnerAssets.get(i).toString(), AllPartnerAsset.class);
                            if (allPartnerAsset.getImgType().equalsIgnoreCase(document.getKey())) {
                                return true;
                            }
                        }
                    }
                    return false;
                } else if (document.getType().equalsIgnoreCase("location")) {
                    Log.d(TAG, "documentCompleted: " + document.getKey() + ": " + responseObject.getString(document.getKey()));
                    return responseObject.has(document.getKey()) && !responseObject.isNull(document.getKey()) && !responseObject.getString(document.getKey()).isEmpty() && !responseObject.getString(document.getKey()).equalsIgnoreCase("null");
                } else if (document.getType().equalsIgnoreCase("extra")) {
                    // The value must be a non-empty string that itself parses as a JSON object; if
                    // this condition fails, control falls through to the final return false.
                    if (responseObject.has(document.getKey()) && !responseObject.isNull(document.getKey()) && !responseObject.getString(document.getKey()).isEmpty() && !responseObject.getString(document.getKey()).equalsIgnoreCase("null")) {
                        JSONObject extraObj = null;
                        try {
                            extraObj = new JSONObject(responseObject.getString(document.getKey()));
                        } catch (Exception e) {
                            Log.e(TAG, "documentCompleted: " + e.getMessage(), e);
                        }
                        return extraObj != null;
                    }
                } else {
                    // Any unrecognised type is logged and counted as incomplete.
                    Log.d(TAG, "documentCompleted: " + document.getType());
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "documentCompleted: " + e.getMessage(), e);
        }
        return false;
    }

    /**
     * Binds one row per entry in the activity's documents list, with its title and a
     * done-or-pending marker.
     */
    private class EditProfileAdapter extends RecyclerView.Adapter<EditProfileAdapter.ViewHolder> {
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ListItemEditProfileNewBinding bindingEditProfile = ListItemEditProfileNewBinding.inflate(LayoutInflater.from(EditProfileDynamicActivity.this), parent, false);
            return new ViewHolder(bindingEditProfile);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Skips positions outside the current list, for example if the list shrank before a
            // pending rebind.
            if (position != RecyclerView.NO_POSITION && position < documents.size()) {
                holder.bind(documents.get(position));
            }
        }

        @Override
        public int getItemCount() {
            return documents.size();
        }


        class ViewHolder extends RecyclerView.ViewHolder {

            private ListItemEditProfileNewBinding bindingEditProfile;

            public ViewHolder(ListItemEditProfileNewBinding bindingEditProfile) {
                super(bindingEditProfile.getRoot());
                this.bindingEditProfile = bindingEditProfile;
            }

            public void bind(Document document) {
                // The full completion check runs at bind time, so it is repeated as rows scroll
                // back into view; a complete row shows the check icon, and a pending row shows its
                // number.
                boolean documentCompleted = documentCompleted(document);
                bindingEditProfile.ivCheck.setVisibility(documentCompleted ? View.VISIBLE : View.GONE);
                bindingEditProfile.tvNumber.setVisibility(documentCompleted ? View.GONE : View.VISIBLE);
                // The document's title is used as a Localizer key, not shown as is.
                bindingEditProfile.tvDocTitle.setText(Localizer.getLocalizerString(document.getDocTitle()));
            }
        }
    }
}
