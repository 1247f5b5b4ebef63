/*
 * Builds one page of a partner profile form from a Document and handles its update button. An
 * image page shows a three-column grid of the partner's stored assets for the document key. An
 * input page shows one edit field. Any form values add generated title and field pairs below. On
 * update the page is validated by its type and required flag, posted to the profile update
 * endpoint, and then either the complete-profile activity advances or the dynamic profile activity
 * finishes. Picked images and PDFs upload right away, then the profile is fetched again and the
 * page is rebuilt.
 */
package com.rennedex.partner.completeProfile.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.rennedex.partner.R;
import com.rennedex.partner.activity.ImageViewerActivity;
import com.rennedex.partner.activity.PdfViewerActivity;
import com.rennedex.partner.apiservices.Controller;
import com.rennedex.partner.app.PartnerModel;
import com.rennedex.partner.app.ServerApiCall;
import com.rennedex.partner.completeProfile.activity.CompleteProfileActivity;
import com.rennedex.partner.completeProfile.activity.DynamicProfileActivity;
import com.rennedex.partner.completeProfile.adapter.AssetAdapter;
import com.rennedex.partner.completeProfile.adapter.AssetClickListener;
import com.rennedex.partner.completeProfile.model.Component;
import com.rennedex.partner.completeProfile.model.Document;
import com.rennedex.partner.completeProfile.model.FormValue;
import com.rennedex.partner.custom.BEditText;
import com.rennedex.partner.custom.BTextView;
import com.rennedex.partner.custom.CustomProgressDialog;
import com.rennedex.partner.databinding.FragmentDynamicProfileBinding;
import com.rennedex.partner.grepixutils.WebServiceUtil;
import com.rennedex.partner.model.AllPartnerAsset;
import com.rennedex.partner.utils.Localizer;
import com.rennedex.partner.utils.Utils;
import com.google.gson.Gson;
import com.zalnero.DebouncedOnClickListener;
import com.zalnero.autoimageslider.IndicatorView.utils.DensityUtils;
import com.zalnero.singledateandtimepicker.SingleDateAndTimePicker;
import com.zalnero.singledateandtimepicker.dialog.SingleDateAndTimePickerDialog;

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

/**
 * Implements AssetClickListener so the asset grid's adapter reports view, add and remove taps back
 * to this fragment.
 */
public class DynamicProfileFragment extends BaseFragment implements AssetClickListener{

    private static final String TAG = "DynamicProfileFragment";

    private Controller controller;
    /**
     * Argument keys written by newInstance and read back in onCreate; both sides must use the same
     * constant.
     */
    private static final String ARG_DOCUMENT = "document";
    private static final String ARG_CP = "completeProfile";

    /**
     * Stays null when the fragment has no arguments; setupPageDetails then builds nothing and the
     * update button does nothing.
     */
    private Document document;

    /**
     * Registry of generated components in build order, walked by validation, prefill and JSON
     * collection; validateExtras reports the first invalid entry in this order.
     */
    private List<Component> allViewInstance = new ArrayList<>();

    private CustomProgressDialog progressDialog;

    private FragmentDynamicProfileBinding binding;

    /**
     * Decides both the update button label and whether finishing the page advances a multi-page
     * flow or closes the host activity.
     */
    private boolean isFromCompleteProfile;
    /**
     * Created only on input pages, so on other pages it stays null and the update button sends an
     * empty string.
     */
    private BEditText etInput;
    /**
     * Created only on image pages; its adapter's item count is what the required check on the
     * update button inspects.
     */
    private RecyclerView rvAssets;
    /**
     * Kept so datePicker can refuse to open a second dialog while one is showing.
     */
    private SingleDateAndTimePickerDialog singleDateTimePicker;

    public DynamicProfileFragment() {
        // Required empty public constructor
    }

    /**
     * Stores the Document as a Serializable argument so it is still there when the framework
     * recreates the fragment; onCreate reads it back.
     */
    public static DynamicProfileFragment newInstance(Document document, boolean isFromCompleteProfile) {
        DynamicProfileFragment fragment = new DynamicProfileFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_DOCUMENT, document);
        args.putBoolean(ARG_CP, isFromCompleteProfile);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was made with the empty constructor, leaving
        // document null and the flag false.
        if (getArguments() != null) {
            document = (Document) getArguments().getSerializable(ARG_DOCUMENT);
            isFromCompleteProfile = getArguments().getBoolean(ARG_CP);
        }
        controller = Controller.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching to the container because the framework adds the returned root
        // itself.
        binding = FragmentDynamicProfileBinding.inflate(getLayoutInflater(),container,false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Three labels: "Complete" on the last page of the complete-profile flow, "next" on
        // earlier pages of that flow, and "update" when edited outside it.
        if (isFromCompleteProfile){
            if (isLastPage()){
                binding.btnUpdate.setText(Localizer.getLocalizerString("Complete"));
            }
            else {
                binding.btnUpdate.setText(Localizer.getLocalizerString("k_2_s26_next"));
            }
        }
        else binding.btnUpdate.setText(Localizer.getLocalizerString("k_8_s12_upt"));

        binding.btnUpdate.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Defaults to an empty string so a page without an input field posts no value for
                // the document key.
                String doc = "";
                if (etInput!=null && etInput.getText()!= null){
                    doc = etInput.getText().toString();
                }
                // Null when the page built no generated fields, which happens whenever the
                // document has no form values.
                JSONObject jsonData = getDataFromDynamicViews();
                if (document!= null){
                    // Input and extra pages are checked only when required; a page that is not
                    // required sends what it holds unchecked. Image pages never call the update
                    // here because uploads happen as images are picked.
                    if (document.getType().equalsIgnoreCase("input") || document.getType().equalsIgnoreCase("extra")){
                        // The required flag is the string "1"; any other value, such as "0", is
                        // treated as optional.
                        if (document.getIsReq().equalsIgnoreCase("1")){
                            if (document.getType().equalsIgnoreCase("extra")) {
                                if (validateExtras()){
                                    updateProfileApi(jsonData.toString());
                                }
                            }
                            else if (!doc.isEmpty()){
                                updateProfileApi(doc);
                            }
                            else Toast.makeText(controller, Localizer.getLocalizerString(document.getValidMsg()), Toast.LENGTH_SHORT).show();
                        }
                        else updateProfileApi(document.getType().equalsIgnoreCase("extra") && jsonData != null ? jsonData.toString() : doc);
                    }
                    else if (document.getType().equalsIgnoreCase("image")){
                        if (document.getIsReq().equalsIgnoreCase("1")){
                            // A required image page passes only when the grid's adapter reports
                            // more than one item; otherwise the document's validation message is
                            // shown.
                            if (rvAssets!= null && rvAssets.getAdapter()!=null && rvAssets.getAdapter().getItemCount() > 1){
                                gotoNextPage();
                            }
                            else Toast.makeText(controller, Localizer.getLocalizerString(document.getValidMsg()), Toast.LENGTH_SHORT).show();
                        }
                        else gotoNextPage();
                    }
                    else gotoNextPage();
                }
            }
        });

        // Builds the page contents after the button is wired; the same method is called again
        // after each asset upload or removal.
        setupPageDetails();
    }

    /**
     * Posts the partner's api key and id plus the page value under the document's key. A null or
     * empty value omits that key. On success the returned profile replaces the stored sign-in
     * response before the page advances. On failure only the progress dialog is hidden and the
     * page stays.
     */
    private void updateProfileApi(String docData) {
        showProgressBar();
        Map<String, String> postLogin = new HashMap<>();
        postLogin.put("api_key", controller.getLoggedPartner().getApi_key());
        postLogin.put("partner_id", controller.getLoggedPartner().getPartnerId());
        if (docData !=null && !docData.isEmpty()){
            postLogin.put(document.getKey(),docData);
        }
        WebServiceUtil.excuteRequest(getActivity(), postLogin, "https://apps.host.example/webservices/1.0.5/index.php/partnerapi/updatepartnerprofile?", (response, isSuccess, error) -> {
            hideProgressBar();
            // On success the returned profile becomes the stored sign-in response before the page
            // advances.
            if (isSuccess) {
                String jsonString = response.toString();
                controller.setSignInResponse(jsonString);
                gotoNextPage();
            }
        });

    }

    /**
     * Returns true for an empty registry. Otherwise it stops at the first component whose isValid
     * fails and shows that form value's server value, passed through the localizer, as the
     * message. For example, with fields A then B both invalid, only A's message appears.
     */
    private boolean validateExtras() {
        if (allViewInstance !=null && allViewInstance.size() > 0){
            for (Component component : allViewInstance){
               if (!component.isValid()){
                   Toast.makeText(controller, Localizer.getLocalizerString(component.formValue.getServerValue()), Toast.LENGTH_SHORT).show();
                   return false;
               }
            }
        }
        return true;
    }

    /**
     * Shows a localized alert with the given message and a single OK button that cancels the
     * dialog.
     */
    private void popUpValidateAlertDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(Localizer.getLocalizerString("k_33_s7_alert"));
        builder.setMessage(message);
        builder.setPositiveButton(
                Localizer.getLocalizerString("k_r8_s8_ok"),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Navigation depends on the host type: if the activity is not the expected class for the
     * current mode, nothing happens.
     */
    private void gotoNextPage() {
        if (isFromCompleteProfile) {
            if (getActivity() instanceof CompleteProfileActivity)
                ((CompleteProfileActivity) getActivity()).nextPage();
        } else {
            if (getActivity() instanceof DynamicProfileActivity)
                ((DynamicProfileActivity) getActivity()).finish();
        }
    }

    /**
     * Rebuilds the whole page from document and the stored profile. It needs an attached activity
     * and returns silently without one.
     */
    private void setupPageDetails() {
        if (document!= null && getActivity()!=null){
            if (document.getDocDesc() == null)
                binding.tvDesc.setVisibility(View.GONE);
            else {
                binding.tvDesc.setVisibility(View.VISIBLE);
                binding.tvDesc.setText(Localizer.getLocalizerString(document.getDocDesc()));
            }

            // Clearing both containers and the registry first keeps repeated calls, such as the
            // one after a profile reload, from duplicating fields.
            binding.layoutDoc.removeAllViews();
            binding.layoutDynamic.removeAllViews();
            allViewInstance.clear();

            if (document.getType().equalsIgnoreCase("image")){
                binding.layoutDoc.setVisibility(View.VISIBLE);
                rvAssets = new RecyclerView(getActivity());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, DensityUtils.dpToPx(10), 0, 0);
                rvAssets.setLayoutParams(layoutParams);
                // Three columns per row.
                rvAssets.setLayoutManager(new GridLayoutManager(getActivity(), 3));
                rvAssets.setItemAnimator(new DefaultItemAnimator());
                // Only assets whose image type matches the document key, ignoring case, are shown.
                AssetAdapter assetAdapter = new AssetAdapter(getActivity(), getAssets(document), this);
                rvAssets.setAdapter(assetAdapter);
                binding.layoutDoc.addView(rvAssets);
            }
            else if (document.getType().equalsIgnoreCase("input")){
                binding.layoutDoc.setVisibility(View.VISIBLE);
                etInput = new BEditText(getActivity());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, DensityUtils.dpToPx(10), 0, DensityUtils.dpToPx(10));
                etInput.setLayoutParams(layoutParams);
                etInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                etInput.setTextColor(getResources().getColor(R.color.grey_carla));
                etInput.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), getResources().getString(R.string.KarlaRegular)));
                etInput.setHint(Localizer.getLocalizerString(""));
                etInput.setHintTextColor(getResources().getColor(R.color.grey_carla));
                // The view's input type comes from the document's input string mapped through
                // Utils.getInputType.
                etInput.setInputType(Utils.getInputType(document.getInput()));
                // "text_ml" gives a multi-line box of at least five lines with text anchored at
                // the top; any other input value gives a single vertically centred line.
                if (document.getInput().equalsIgnoreCase("text_ml")){
                    etInput.setGravity(Gravity.TOP | Gravity.START);
                    etInput.setMinLines(5);
                    etInput.setSingleLine(false);
                }
                else {
                    etInput.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                    etInput.setSingleLine(true);
                }
                etInput.setBackgroundResource(R.drawable.rounded_corner_stroke_grey_only_with_padding);
                etInput.setPadding(DensityUtils.dpToPx(5), DensityUtils.dpToPx(5), DensityUtils.dpToPx(5), DensityUtils.dpToPx(5));
                // Prefills the field with the profile's current value for the document key, if the
                // profile has one.
                String data = getValueFromProfile(document.getKey());
                if (data!= null) etInput.setText(data);
                binding.layoutDoc.addView(etInput);
            }
            else binding.layoutDoc.setVisibility(View.GONE);

            if (document.getFormValue()!= null && document.getFormValue().size() > 0){
                allViews(document.getFormValue());
                binding.layoutDynamic.setVisibility(View.VISIBLE);
                // Generated fields share the document key. The stored value must be a JSON object
                // string whose keys match each form value's key; for example {"a":"x"} fills the
                // field keyed "a" with x. Text that does not parse is logged, and the fields stay
                // empty.
                String dynamicData = getValueFromProfile(document.getKey());
                if (dynamicData!= null){
                    try {
                        JSONObject jsonObject = new JSONObject(dynamicData);
                        if (allViewInstance.size() > 0){
                            for (Component component : allViewInstance){
                                // Both checks are needed because a key present with a JSON null
                                // would otherwise be written into the field as text.
                                if (jsonObject.has(component.formValue.getKey()) && !jsonObject.isNull(component.formValue.getKey())){
                                    component.view.setText(jsonObject.getString(component.formValue.getKey()));
                                }
                            }
                        }
                    } catch (JSONException e) {
                        Log.e(TAG, "getDocAssets: "+e.getMessage(),e );
                    }
                }
            }
            else binding.layoutDynamic.setVisibility(View.GONE);
        }
    }

    /**
     * Reads one key from the logged partner's profile JSON. Returns null when no partner is logged
     * in, the key is missing or JSON null, or the JSON fails to parse. getString turns non-string
     * values into text, so the number 5 becomes "5".
     */
    private String getValueFromProfile(String key) {
        String value = null;
        PartnerModel partnerModel = controller.getLoggedPartner();
        if (partnerModel == null) return null;
        try {
            JSONObject jsonObject = new JSONObject(controller.getLoggedPartner().getPartnerJSON());
            if (jsonObject.has(key) && !jsonObject.isNull(key))
                value = jsonObject.getString(key);
        } catch (Exception e) {
            Log.e(TAG, "getValueFromProfile: "+e.getMessage(),e );
        }
        return value;
    }

    /**
     * Parses the stored sign-in response. "response" may be an array, of which only the first
     * element is used, or an object. An empty array yields an empty list. A missing "response" or
     * "PartnerAsset" throws JSONException, which is logged, and the list collected so far is
     * returned.
     */
    private List<AllPartnerAsset> getAssets(Document document) {
        List<AllPartnerAsset> assets = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(controller.pref.getSIGN_IN_RESPONSE());
            JSONObject jData = null;
            if (jsonObject.get("response") instanceof JSONArray && jsonObject.getJSONArray("response").length() > 0) {
                jData = jsonObject.getJSONArray("response").getJSONObject(0);
            } else if (jsonObject.get("response") instanceof JSONObject)
                jData = jsonObject.getJSONObject("response");

            if (jData != null){
                JSONArray jsonArray = jData.getJSONArray("PartnerAsset");
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Each array element is converted back to text and mapped onto AllPartnerAsset
                    // with a new Gson instance.
                    AllPartnerAsset allPartnerAsset = new Gson().fromJson(jsonArray.get(i).toString(), AllPartnerAsset.class);
                    if (allPartnerAsset.getImgType().equalsIgnoreCase(document.getKey()))
                        assets.add(allPartnerAsset);
                }
            }
        } catch (JSONException e) {
            Log.e(TAG, "getAssets: "+e.getMessage(),e );
        }
        return assets;
    }

    /**
     * Dispatches each form value by its type, ignoring case. Types other than EditText and Date
     * produce no view and no registry entry, so they are never validated or sent.
     */
    private void allViews(List<FormValue> formValue) {
        FormValue singleValue;
        for (int i=0;i< formValue.size();i++) {
            singleValue = formValue.get(i);
            String type = singleValue.getType();
            if (type.equalsIgnoreCase("EditText")) {
                editTextView(singleValue);
            }
            else if (type.equalsIgnoreCase("Date")) {
                dateView(singleValue);
            }
        }
    }

    /**
     * Returns null when no fields were built. Otherwise it returns an object mapping each EditText
     * or Date field's key to its current text. A duplicate key keeps the later field's text,
     * because put replaces the earlier value. Any exception while collecting also returns null.
     */
    public JSONObject getDataFromDynamicViews(){
        JSONObject jsonObject = null;
        if(allViewInstance!=null && allViewInstance.size() == 0) return null;
        try {
            jsonObject = new JSONObject();
            for(int i=0;i<allViewInstance.size();i++) {
                Component component = allViewInstance.get(i);
                if (component.formValue.getType().equalsIgnoreCase("EditText") || component.formValue.getType().equalsIgnoreCase("Date"))
                    jsonObject.put(component.formValue.getKey(),(component.view).getText().toString()+"");
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
        return jsonObject;
    }

    /**
     * Adds a title above an editable field to the dynamic container, then registers the pair with
     * its form value. Registration order is build order, which is the order used by validation and
     * JSON collection.
     */
    private void editTextView(FormValue formValue) {

        //title
        BTextView textView = new BTextView(getActivity());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, DensityUtils.dpToPx(10), 0, 0);
        textView.setLayoutParams(layoutParams);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        textView.setTextColor(getResources().getColor(R.color.grey_carla));
        textView.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), getResources().getString(R.string.KarlaRegular)));
        textView.setText(Localizer.getLocalizerString(formValue.getTitle()));

        //editText
        BEditText editText = new BEditText(getActivity());
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams1.setMargins(0, DensityUtils.dpToPx(10), 0, DensityUtils.dpToPx(10));
        editText.setLayoutParams(layoutParams1);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        editText.setTextColor(getResources().getColor(R.color.grey_carla));
        editText.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), getResources().getString(R.string.KarlaRegular)));
        editText.setHint(Localizer.getLocalizerString(formValue.getPlaceholder()));
        editText.setHintTextColor(getResources().getColor(R.color.grey_carla));
        editText.setInputType(Utils.getInputType(formValue.getInput()));
        editText.setBackgroundResource(R.drawable.rounded_corner_stroke_grey_only_with_padding);
        // Same multi-line rule as the main input field: "text_ml" gives at least five lines
        // anchored at the top.
        if (formValue.getInput().equalsIgnoreCase("text_ml")){
            editText.setMinLines(5);
            editText.setGravity(Gravity.TOP | Gravity.START);
            editText.setSingleLine(false);
        }
        else {
            editText.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            editText.setSingleLine(true);
        }
        binding.layoutDynamic.addView(textView);
        binding.layoutDynamic.addView(editText);

        Component component = new Component(textView,editText,formValue);
        allViewInstance.add(component);
    }

    /**
     * The date field is a plain text view, so its value can only change through the picker or the
     * profile prefill.
     */
    private void dateView(FormValue formValue)  {

        //title
        BTextView textView = new BTextView(getActivity());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, DensityUtils.dpToPx(10), 0, 0);
        textView.setLayoutParams(layoutParams);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        textView.setTextColor(getResources().getColor(R.color.grey_carla));
        textView.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), getResources().getString(R.string.KarlaRegular)));
        textView.setText(Localizer.getLocalizerString(formValue.getTitle()));

        //date field, opens the date picker on click
        BTextView editText = new BTextView(getActivity());
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams1.setMargins(0, DensityUtils.dpToPx(10), 0, DensityUtils.dpToPx(10));
        editText.setLayoutParams(layoutParams1);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        editText.setTextColor(getResources().getColor(R.color.grey_carla));
        editText.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), getResources().getString(R.string.KarlaRegular)));
        editText.setHint(Localizer.getLocalizerString(formValue.getPlaceholder()));
        editText.setHintTextColor(getResources().getColor(R.color.grey_carla));
        editText.setBackgroundResource(R.drawable.rounded_corner_stroke_grey_only_with_padding);

        // The component is created before the click listener so the listener can capture it and
        // write the picked date back into this field.
        Component component = new Component(textView,editText,formValue);

        editText.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                datePicker(component);
            }
        });

        binding.layoutDynamic.addView(textView);
        binding.layoutDynamic.addView(editText);
        allViewInstance.add(component);
    }

    /**
     * Opens a year/month/day picker capped at today minus 18 years. It also starts there unless
     * the field already holds a yyyy-MM-dd date; for example "2000-05-10" opens on that day. Text
     * that does not parse is logged, and the 18-years-ago default is kept.
     */
    private void datePicker(Component component) {
        // Prevents stacking a second picker while one is already on screen.
        if (singleDateTimePicker != null && singleDateTimePicker.isDisplaying()) return;

        Calendar maxCal = Calendar.getInstance();
        maxCal.add(Calendar.YEAR, -18);
        final Calendar defaultDate = Calendar.getInstance();
        defaultDate.add(Calendar.YEAR, -18);
        String dataString = component.view.getText().toString();
        if (dataString!= null && !dataString.trim().isEmpty()){
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            try {
                Date date = simpleDateFormat.parse(dataString);
                defaultDate.setTime(date);
            } catch (Exception e) {
                Log.e(TAG, "datePicker: "+e.getMessage(),e );
            }
        }

        singleDateTimePicker = new SingleDateAndTimePickerDialog.Builder(getActivity())
                .curved()
                .maxDateRange(maxCal.getTime())
                .title(Localizer.getLocalizerString(component.formValue.getTitle()))
                .mainColor(getResources().getColor(R.color.black_dark))
                .defaultDate(defaultDate.getTime())
                .displayMinutes(false)
                .displayHours(false)
                .displayDays(false)
                .displayMonth(true)
                .displayYears(true)
                .displayDaysOfMonth(true)
                .displayListener(new SingleDateAndTimePickerDialog.DisplayListener() {
                    @Override
                    public void onDisplayed(SingleDateAndTimePicker picker) {
                        if (getActivity()!=null){
                            Vibrator vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
                            vibrator.vibrate(20);
                            // Re-applies the default date once the picker is shown, after a short
                            // vibration.
                            picker.setDefaultDate(defaultDate.getTime());
                        }
                    }
                    @Override
                    public void onClosed(SingleDateAndTimePicker picker) {
                    }
                })
                .listener(date -> {
                    if (getActivity() !=null){
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd",Locale.ENGLISH);
                        String serverDate = simpleDateFormat.format(date);
                        component.view.setText(serverDate);
                        Vibrator vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
                        vibrator.vibrate(20);
                    }
                }).build();
        singleDateTimePicker.display();
    }

    /**
     * Creates the progress dialog once and reuses it; any exception while showing it is ignored.
     */
    public void showProgressBar() {
        try {
            if (progressDialog == null) progressDialog = new CustomProgressDialog(getActivity());
            progressDialog.showDialog();
        } catch (Exception e) {
        }
    }

    /**
     * Dismisses only if a dialog was ever created; any exception is ignored.
     */
    public void hideProgressBar() {
        try {
            if (progressDialog != null)
                progressDialog.dismiss();

        } catch (Exception e) {
        }

    }

    @Override
    public void onAssetClicked(AllPartnerAsset allPartnerAsset) {
        // A file type of "pdf", ignoring case, opens the PDF viewer; every other type opens the
        // image viewer.
        Intent intent = new Intent(getActivity(), "pdf".equalsIgnoreCase(allPartnerAsset.getFileType()) ? PdfViewerActivity.class : ImageViewerActivity.class);
        // The viewer gets the full file address built from the asset's stored path.
        intent.putExtra("url", "https://apps.host.example/images/originals/"+allPartnerAsset.getImgPath());
        startActivity(intent);
    }

    /**
     * Caps picked images at a resize maximum of 768 before opening the picker. Only acts when the
     * picker helper is present.
     */
    @Override
    public void onAddNewAssetClicked() {
        if (filePickerHelper!= null){
            filePickerHelper.setResizeMax(768);
            filePickerHelper.selectImage();
        }
    }

    @Override
    public void onRemoveAssetClicked(AllPartnerAsset allPartnerAsset) {
        removeAssetDialog(allPartnerAsset);
    }

    /**
     * The confirm dialog cannot be cancelled by tapping outside, so the user must pick yes or no;
     * only yes removes the asset.
     */
    public void removeAssetDialog(AllPartnerAsset allPartnerAsset) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        builder.setTitle(Localizer.getLocalizerString("k_29_s40_rmv_vhcl_msg"));
        builder.setCancelable(false);
        builder.setPositiveButton(Localizer.getLocalizerString("k_16_s5_yes"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                removeAsset(allPartnerAsset);
            }
        });
        builder.setNegativeButton(Localizer.getLocalizerString("k_17_s5_no"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });

        builder.show();

    }

    /**
     * Sends the asset and image ids only when each is present. On success the progress dialog
     * stays up until signInNow's reload finishes and hides it; on failure it is hidden at once,
     * with no message.
     */
    private void removeAsset(AllPartnerAsset allPartnerAsset) {
        Map<String, String> par = new HashMap<>();
        if (allPartnerAsset.getPartnerAssetId() != null)
            par.put("partner_asset_id", allPartnerAsset.getPartnerAssetId());
        if (allPartnerAsset.getImageId() != null)
            par.put("image_id", allPartnerAsset.getImageId());
        showProgressBar();

        ServerApiCall.callWithApiKeyAndPartnerId(getActivity(), par, "https://apps.host.example/webservices/1.0.5/index.php/partnerassetapi/removepartnerasset", new WebServiceUtil.DeviceTokenServiceListener() {
            @Override
            public void onUpdateDeviceTokenOnServer(Object response, boolean isDone, VolleyError error) {
                if (isDone) {
                    signInNow();//reload the profile so the asset list is refreshed
                } else {
                    hideProgressBar();
                }
            }
        });
    }

    /**
     * The extension is not used; null data is dropped without any feedback.
     */
    private void uploadSelectedImage(String base64Image, String extension) {
        if (base64Image != null) {
            docUpload(base64Image);
        }

    }

    /**
     * Tags the upload with the document key as its image type, which is the same key getAssets
     * filters on, so the new asset appears on this page after the reload. A failed upload shows a
     * localized toast.
     */
    private void docUpload(String base64Image) {
        Map<String, String> par = new HashMap<>();
        par.put("image_type", document.getKey());
        par.put("partner_image", base64Image);
        showProgressBar();
        ServerApiCall.callWithApiKeyAndPartnerIdWithNoAlert(getActivity(), par, "https://apps.host.example/webservices/1.0.5/index.php/partnerassetapi/addpartnerasset", new WebServiceUtil.DeviceTokenServiceListener() {
            @Override
            public void onUpdateDeviceTokenOnServer(Object response, boolean isDone, VolleyError error) {
                if (isDone) {
                    signInNow();//reload the profile so the asset list is refreshed
                } else {
                    hideProgressBar();
                    Toast.makeText(getActivity(), Localizer.getLocalizerString("k_s40_failed_upload"), Toast.LENGTH_LONG).show();
                }
            }

        });
    }

    /**
     * Fetches the profile again and, when it parses, stores the response together with the api key
     * and partner id, then rebuilds the page so the asset grid reflects the change. If no partner
     * is logged in it returns before showing progress. If parsing fails nothing is stored or
     * rebuilt.
     */
    private void signInNow() {
        if (controller.getLoggedPartner() == null) return ;
        showProgressBar();

        controller.getPartnerProfile(new WebServiceUtil.DeviceTokenServiceListener() {
            @Override
            public void onUpdateDeviceTokenOnServer(Object response, boolean isDone, VolleyError error) {
                hideProgressBar();
                if (isDone) {
                    PartnerModel partnerModel = PartnerModel.parseJson(response.toString());
                    if (partnerModel == null)
                        return;
                    controller.setSignInResponse(response.toString());
                    controller.pref.setAPI_KEY(partnerModel.getApiKey());
                    controller.pref.setPARTNER_ID(partnerModel.getPartnerId());
                    setupPageDetails();
                }
            }
        });
    }

    /**
     * With the document's crop flag "1", the picked uri goes to the crop step and the upload waits
     * for onCropImageResult. Otherwise the bitmap is encoded as JPEG base64 and uploaded at once.
     */
    @Override
    public void onStorageImageResult(Uri uri) {
        if (filePickerHelper.getPictureBitmap() != null) {
            if (document.getCrop()!= null && document.getCrop().equalsIgnoreCase("1")) {
                filePickerHelper.cropImage(false,uri,2,1);


            } else {
                String base64Image = Utils.getEncoded64ImageStringFromBitmap(filePickerHelper.getPictureBitmap(), Bitmap.CompressFormat.JPEG);
                String fileExt="jpeg";
                uploadSelectedImage(base64Image,fileExt);
            }
        }
    }

    /**
     * Camera results also need a temp camera image path before anything is cropped or uploaded.
     */
    @Override
    public void onCameraImageResult() {
        if (filePickerHelper.getPictureBitmap() != null && filePickerHelper.getTempCameraImagePath() !=null) {
            if (document.getCrop()!= null && document.getCrop().equalsIgnoreCase("1")) {
                filePickerHelper.cropImage(false,null,2,1);
                
            } else {
                String base64Image = Utils.getEncoded64ImageStringFromBitmap(filePickerHelper.getPictureBitmap(), Bitmap.CompressFormat.JPEG);
                String fileExt="jpeg";
                uploadSelectedImage(base64Image,fileExt);
            }
        }
    }

    /**
     * Uploads the cropped bitmap as JPEG base64, but only when both a bitmap and a temp camera
     * image path exist.
     */
    @Override
    public void onCropImageResult() {
        if (filePickerHelper.getPictureBitmap() != null && filePickerHelper.getTempCameraImagePath() !=null) {
            String base64Image = Utils.getEncoded64ImageStringFromBitmap(filePickerHelper.getPictureBitmap(), Bitmap.CompressFormat.JPEG);
            String fileExt="jpeg";
            uploadSelectedImage(base64Image,fileExt);
        }
    }

    /**
     * The encoded path string is passed as the upload payload with no further conversion.
     */
    @Override
    public void onPdfResult(Uri uri,String encodedPath) {
        if (encodedPath !=null) {
            uploadSelectedImage(encodedPath,"pdf");
        }
    }
}
