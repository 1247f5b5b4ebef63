/*
 * Runs the partner sign-in screen. A phone number, country code and password are checked against
 * length limits read from the Controller, then sent as a login request. A parsed PartnerModel has
 * its API key and partner id, the raw response and the password saved through controller.pref.
 * partnerTokenUpateProfile then sends the device type and any saved device token. Only when that
 * second call reports success is the login flag set, trip state reset and the main activity
 * started on a cleared task. One progress dialog is shared by both steps and stays visible from
 * the login request until the profile update answers.
 */
package com.rennedex.partner.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.rennedex.partner.activity.ResetPasswordActivity;
import com.rennedex.partner.activity.SlideMainDynamicFlowActivity;
import com.rennedex.partner.apiservices.Controller;
import com.rennedex.partner.app.PartnerModel;
import com.rennedex.partner.app.Request;
import com.rennedex.partner.app.ServerApiCall;
import com.rennedex.partner.custom.CustomProgressDialog;
import com.rennedex.partner.databinding.FragmentSignInBinding;
import com.rennedex.partner.grepixutils.CloudResponse;
import com.rennedex.partner.grepixutils.ErrorJsonParsing;
import com.rennedex.partner.grepixutils.GrepixUtils;
import com.rennedex.partner.grepixutils.WebServiceUtil;
import com.rennedex.partner.utils.Localizer;
import com.rennedex.partner.utils.Utils;
import com.zalnero.DebouncedOnClickListener;
import com.zalnero.ccp.CountryCodePicker;

import java.util.HashMap;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class SignInFragment extends Fragment {

    /**
     * Bundle keys under which newInstance stores its two string arguments.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Shared by both login requests and the profile update, so each callback path is responsible
     * for dismissing it.
     */
    private CustomProgressDialog progressDialog;

    private EditText Phone, Psw;
    private CountryCodePicker ccp;
    /**
     * Assigned in onViewCreated; the request callbacks write the API key, partner id, password and
     * login state through its pref.
     */
    private Controller controller;
    /**
     * Set in onCreateView and used for every view this fragment touches.
     */
    private FragmentSignInBinding binding;
    private TextView labelField;
    private static final String TAG = "SignInFragment";

    public SignInFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment SignInFragment.
     */

    public static SignInFragment newInstance(String param1, String param2) {
        // Arguments are attached before the fragment is returned, so they survive fragment
        // re-creation.
        SignInFragment fragment = new SignInFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentSignInBinding.inflate(getLayoutInflater(), container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        progressDialog = new CustomProgressDialog(getActivity());
        if (getActivity() != null) {
            controller = Controller.getInstance();
        }
        progressDialog = new CustomProgressDialog(getActivity());
        binding.signinPhone.setInputType(InputType.TYPE_CLASS_NUMBER);
        binding.signinPhone.setHint(Localizer.getLocalizerString("k_9_s3_entr_mob_no"));
        binding.labelField.setText(Localizer.getLocalizerString("k_r1_s4_mob_no"));
        // Caps typed input at the server-supplied maximum; with max_phone_length "10", an eleventh
        // digit is rejected. Integer.parseInt throws if the constant is not a plain integer.
        binding.signinPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.parseInt(controller.getConstantsValueForKey("max_phone_length")))});

        binding.forgotpsw.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                Intent in = new Intent(getActivity(), ResetPasswordActivity.class);
                startActivity(in);
            }
        });
        binding.dones.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // When the connection check fails, no request is made from here.
                if (GrepixUtils.net_connection_check(getActivity())) {
                    signInPhoneAuth();
                }
            }
        });
        binding.signinPhone.requestFocus();
        binding.dones.setText(Localizer.getLocalizerString("k_2_s1_login"));
        setLocalizeData();
    }

    /**
     * Checks run in a fixed order: phone, then country code, then password. The first failure
     * shows a toast, focuses a field and sends nothing.
     */
    private void signInPhoneAuth() {

        // Validation applies to the value returned by Utils.removedFirstZeroMobileNumber, not to
        // the raw field text.
        String phone = Utils.removedFirstZeroMobileNumber(binding.signinPhone.getText().toString().toLowerCase());
        final String password = binding.passwords.getText().toString();

        // Pattern to check if the string contains only numbers
        Pattern pattern = Pattern.compile("\\d+");


        // With min 7 and max 10, "12345" fails on length and "1234567a" fails the digits-only
        // pattern. An empty string fails both, because "\d+" must match the whole string.
        if (phone.length() < Integer.parseInt(Controller.getInstance().getConstantsValueForKey("min_phone_length")) ||
                phone.length() > Integer.parseInt(Controller.getInstance().getConstantsValueForKey("max_phone_length")) ||
                !pattern.matcher(phone).matches()) {
            Toast.makeText(getActivity(), Localizer.getLocalizerString("k_16_s3_plz_entr_vld_mob"), Toast.LENGTH_LONG).show();

            binding.signinPhone.requestFocus();
        } else if (binding.ccp.getSelectedCountryCodeAsInt() == 0) {
            Toast.makeText(getActivity(), Localizer.getLocalizerString("k_r25_s2_select_a_country_code"), Toast.LENGTH_LONG).show();
            binding.signinPhone.requestFocus();
        } else if (password.length() < Integer.parseInt(Controller.getInstance().getConstantsValueForKey("min_password_length"))) {
            // The minimum length from constants is formatted into the localized message; for
            // example, a minimum of 4 gives the user that number.
            Toast.makeText(getActivity(), String.format(Localizer.getLocalizerString("k_41_s6_Password_should_be_at_least_4_char"), Integer.parseInt(Controller.getInstance().getConstantsValueForKey("min_password_length"))), Toast.LENGTH_LONG).show();
            binding.passwords.requestFocus();
        } else {
            // The country code is sent as its decimal string, and the availability flag is always
            // "1".
            HashMap<String, String> map = new Request.Login()
                    .addPhone(phone)
                    .addCountryCode(binding.ccp.getSelectedCountryCodeAsInt() + "")
                    .addPassword(password)
                    .addIsAvailable(String.valueOf(1))
                    .build();

            // Only the parameter names are logged, never the password
            Log.e("register params", "" + map.keySet());
            // On success the dialog is left showing; partnerTokenUpateProfile's callback dismisses
            // it.
            progressDialog.showDialog();

            WebServiceUtil.excuteRequest(getActivity(), map, "https://apps.example/webservices/1.0.5/index.php/partnerapi/phlogin?", new WebServiceUtil.DeviceTokenServiceListener() {

                @Override
                public void onUpdateDeviceTokenOnServer(Object object, boolean isSuccess, VolleyError error) {

                    // If the fragment has been detached, the callback returns before touching the
                    // activity, the dialog or the controller.
                    if (!isAdded()) return;
                    if (isSuccess) {


                        String response = object.toString();
                        Log.e("response", "login response received");

                        // A null model means the response could not be read as a partner, and it
                        // is reported as a retryable failure.
                        final PartnerModel model = PartnerModel.parseJson(response);

                        if (model != null) {

                            // These are saved before partnerTokenUpateProfile runs, because that
                            // call goes through callWithApiKeyAndPartnerId.
                            controller.pref.setAPI_KEY(model.getApiKey());
                            controller.pref.setPARTNER_ID(model.getPartnerId());
                            controller.setSignInResponse(response);
                            controller.pref.setPASSWORD(password);
                            partnerTokenUpateProfile();

                        } else {
                            // Any exception thrown while dismissing is swallowed, so the toast
                            // below still shows.
                            try {
                                progressDialog.dismiss();
                            } catch (Exception e) {

                            }

                            Toast.makeText(getActivity(), Localizer.getLocalizerString("k_10_s3_plz_try_again"), Toast.LENGTH_LONG).show();

                        }

                    } else {
                        try {
                            progressDialog.dismiss();

                        } catch (Exception e) {

                        }
                        // A failure with no VolleyError gets the generic network-error message.
                        if (error == null) {
                            Toast.makeText(getActivity(), Localizer.getLocalizerString("k_9_s2_net_err"), Toast.LENGTH_LONG).show();
                        } else {
                            System.out.println("VolleyError : " + error);
                            // NoConnectionError shows a fixed English message. ServerError shows
                            // the "message" field of the JSON error body. Every other error type
                            // falls back to the localized network error.
                            if (error instanceof NoConnectionError) {
                                Toast.makeText(getActivity(), "No internet available", Toast.LENGTH_SHORT).show();
                            } else if (error instanceof ServerError) {
                                try {
                                    // The body bytes are decoded with the platform default
                                    // charset.
                                    String responseBody = new String(error.networkResponse.data);
                                    JSONObject data = new JSONObject(responseBody);
                                    Toast.makeText(getActivity(), data.getString("message"), Toast.LENGTH_LONG).show();
                                } catch (JSONException e1) {
                                    e1.printStackTrace();
                                    // An error body that is not JSON, or has no "message" key,
                                    // falls back to the retry message.
                                    Toast.makeText(getActivity(), Localizer.getLocalizerString("k_10_s3_plz_try_again"), Toast.LENGTH_LONG).show();
                                }

                            } else {
                                Toast.makeText(getActivity(), Localizer.getLocalizerString("k_9_s2_net_err"), Toast.LENGTH_LONG).show();
                            }

                        }
                    }

                }
            });


        }
    }

    /**
     * Fills the password and forgot-password labels that onViewCreated does not set.
     */
    private void setLocalizeData() {
        binding.tvLoginPassword.setText(Localizer.getLocalizerString("k_2_s2_pass"));
        binding.forgotpsw.setText(Localizer.getLocalizerString("k_3_s2_frgt_pass"));
        binding.passwords.setHint(Localizer.getLocalizerString("k_11_s3_entr_pass"));
    }


    /**
     * Email variant of sign-in. The phone field's text is read as an email, and the request is
     * posted to the login endpoint with no country code.
     */
    private void signInNow() {
        String email = binding.signinPhone.getText().toString().toLowerCase();
        final String password = binding.passwords.getText().toString();

        // Matched against Android's Patterns.EMAIL_ADDRESS after lowercasing.
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {

            Toast.makeText(getActivity(), Localizer.getLocalizerString("k_7_s2_plz_entr_vld_em"), Toast.LENGTH_LONG).show();
            binding.signinPhone.requestFocus();
        } else if (password.length() < Integer.parseInt(Controller.getInstance().getConstantsValueForKey("min_password_length"))) {
            Toast.makeText(getActivity(), Localizer.getLocalizerString("k_8_s2_plz_entr_vld_pass"), Toast.LENGTH_LONG).show();
            binding.passwords.requestFocus();
        } else {

            // Same request shape as the phone login, with email in place of phone and country
            // code.
            HashMap<String, String> map = new Request.Login()
                    .addEmail(email)
                    .addPassword(password)
                    .addIsAvailable(String.valueOf(1))
                    .build();
            progressDialog.showDialog();
            // Only the parameter names are logged, never the password
            Log.d(TAG, "signInNow: " + map.keySet());
            WebServiceUtil.excuteRequest(getActivity(), map, "https://apps.example/webservices/1.0.5/index.php/partnerapi/login?", new WebServiceUtil.DeviceTokenServiceListener() {

                @Override
                public void onUpdateDeviceTokenOnServer(Object object, boolean isSuccess, VolleyError error) {

                    // The dialog is dismissed on every outcome before any branch runs, so it is
                    // already closed when partnerTokenUpateProfile starts.
                    if (null != progressDialog && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    if (isSuccess) {


                        String response = object.toString();
                        Log.e("response", "login response received");

                        final PartnerModel model = PartnerModel.parseJson(response);
                        if (model != null) {

                            controller.pref.setAPI_KEY(model.getApiKey());
                            controller.pref.setPARTNER_ID(model.getPartnerId());
                            controller.setSignInResponse(response);
                            controller.pref.setPASSWORD(password);
                            partnerTokenUpateProfile();

                        } else {

                            Toast.makeText(getActivity(), Localizer.getLocalizerString("k_10_s3_plz_try_again"), Toast.LENGTH_LONG).show();
                        }
                    }
                    // A server message is shown only when the error carries a response body that
                    // parses as JSON with a "message" key; otherwise no toast appears.
                    if (error != null) {
                        if (error != null && error.networkResponse != null && error.networkResponse.data != null) {
                            try {
                                String response = new String(error.networkResponse.data);
                                JSONObject jsonObject = new JSONObject(response);
                                if (jsonObject.has("message") && jsonObject.get("message") != null)
                                    Toast.makeText(getActivity(), jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                            } catch (JSONException e1) {
                                Log.e(TAG, "signInNow: " + e1.getMessage(), e1);
                            }
                        }
                    }

                }
            });

        }
    }

    /**
     * Second sign-in step, called only after a login response parses into a PartnerModel. The
     * device type is always added, and the device token only when one has been saved.
     */
    private void partnerTokenUpateProfile() {
        Request.UpdateProfile updateProfileRequest = new Request.UpdateProfile();
        String deviceToken = controller.getSaveDiceToken();
        updateProfileRequest.addDviceType();
        // A null saved token leaves the token parameter out instead of sending an empty value.
        if (deviceToken != null) {
            updateProfileRequest.addDviceToken(deviceToken);
        }
        HashMap<String, String> updateProfile = updateProfileRequest.build();
        // Sent through callWithApiKeyAndPartnerId, which follows the API key and partner id stored
        // by the login callback.
        ServerApiCall.callWithApiKeyAndPartnerId(getActivity(), updateProfile, "https://apps.example/webservices/1.0.5/index.php/partnerapi/updatepartnerprofile?", new WebServiceUtil.DeviceTokenServiceListener() {
            @Override
            public void onUpdateDeviceTokenOnServer(Object object, boolean isSuccess, VolleyError error) {
                // A detached fragment stops here and neither navigates nor dismisses the dialog.
                if (!isAdded()) return;
                if (isSuccess) {

                    progressDialog.dismiss();
                    String response = object.toString();
                    // The response is read as a CloudResponse; its status decides between entering
                    // the app and showing its error text.
                    CloudResponse data = new ErrorJsonParsing().getCloudResponse("" + response);
                    if (data.isStatus()) {

                        // The login flag is set only here, after both requests succeed. The stored
                        // sign-in response is replaced with this profile-update response.
                        controller.pref.setIsLogin(true);
                        controller.setSignInResponse(response);
                        // Trip id "0" and both trip states "no" mark the partner as having no
                        // active trip when the main screen opens.
                        controller.pref.setTRIP_ID("0");
                        controller.pref.setTRIP_STATUS2("no");
                        controller.pref.setLocalTripState("no");
                        Intent intent = new Intent(getActivity(), SlideMainDynamicFlowActivity.class);
                        // NEW_TASK with CLEAR_TASK starts the main activity on a fresh task, so
                        // back navigation cannot return to sign-in.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);

                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    } else {
                        progressDialog.dismiss();
                        // The server's own error text from the CloudResponse is shown.
                        Toast.makeText(getActivity(), data.getError(), Toast.LENGTH_LONG).show();

                    }
                } else {
                    progressDialog.dismiss();
                    // A failed request, whatever its cause, gets the generic retry message, and
                    // the user stays on this screen.
                    Toast.makeText(getActivity(), Localizer.getLocalizerString("k_10_s3_plz_try_again"), Toast.LENGTH_LONG).show();
                }
            }
        });

    }
}
