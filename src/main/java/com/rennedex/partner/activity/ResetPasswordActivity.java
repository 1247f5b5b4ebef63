/*
 * Runs the forgot-password flow for a partner who signs in by phone. The user picks a country code
 * and types a mobile number. The number is checked against configured length limits and sent to a
 * validation endpoint. When the reply passes, a four-digit code is generated here and either
 * texted through the Retrofit sendOtp call or, when otp_off is not "0", not texted. The reply,
 * code and number then go to OTPActivity. The isCalling flag and one shared progress dialog tie
 * the validation request to its callback.
 */
package com.rennedex.partner.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.rennedex.partner.apiservices.APIClient;
import com.rennedex.partner.apiservices.APIInterface;
import com.rennedex.partner.apiservices.Controller;
import com.rennedex.partner.app.PartnerModel;
import com.rennedex.partner.custom.CustomProgressDialog;
import com.rennedex.partner.databinding.ActivityResetpasswordBinding;
import com.rennedex.partner.grepixutils.WebServiceUtil;
import com.rennedex.partner.utils.Localizer;
import com.rennedex.partner.utils.Utils;
import com.zalnero.DebouncedOnClickListener;
import com.zalnero.ccp.CountryCodePicker;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.regex.Pattern;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResetPasswordActivity extends BaseCompatActivity {

    EditText etPhone;
    protected static final String TAG = "ResetPassword Activity";

    private ActivityResetpasswordBinding binding;
    TextView labelField;

    /**
     * Created once in onCreate; showProgress and hideProgress use it directly, so they rely on
     * onCreate having run.
     */
    private CustomProgressDialog progressDialog;
    public static String User_id;

    CountryCodePicker ccp;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityResetpasswordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Dark status bar icons
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        progressDialog = new CustomProgressDialog(this);
        // Cancelling only finishes this screen; no request is made.
        binding.recancel.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                finish();
            }
        });

        // set localize string to text_view
        setLocalizeString();

        // Debounced clicks, together with the isCalling flag inside onResetPassword, keep repeated
        // taps from starting a second validation request.
        binding.reset.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                onResetPassword();
            }
        });

        // The field bound as reemail serves as a phone number field: numeric keyboard, phone hint
        // and phone label.
        binding.restoreYour.setVisibility(View.GONE);
        binding.reemail.setInputType(InputType.TYPE_CLASS_NUMBER);
        binding.reemail.setHint(Localizer.getLocalizerString("k_9_s3_entr_mob_no"));

        // max_phone_length is parsed with Integer.parseInt, so it must be a decimal integer
        // string. The filter stops typing past it, and onResetPassword checks the same limit again
        // after the number is normalized.
        binding.reemail.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.parseInt(Controller.getInstance().getConstantsValueForKey("max_phone_length")))});
        binding.tvEmail.setText(Localizer.getLocalizerString("k_r1_s4_mob_no"));

    }

    /**
     * Set just before the validation request and cleared first thing in its callback; while it is
     * true, onResetPassword does nothing. The later sendOtp call is covered only by the progress
     * dialog.
     */
    private boolean isCalling;

    /**
     * Checks input in order: country code first, then number length and digits. Only then does it
     * send the p_phone and c_code form to the validation endpoint. Each failed check shows a toast
     * and refocuses the number field without sending anything.
     */
    private void onResetPassword() {

        if (!isCalling) {
            // The number is normalized by Utils.removedFirstZeroMobileNumber before any check, so
            // the length limits and the sent value apply to that result, not to the raw text.
            String mobileNo = Utils.removedFirstZeroMobileNumber(binding.reemail.getText().toString());

            // "\\d+" used with matches() needs the whole string to be digits, and at least one of
            // them, so an empty number fails even if the minimum length were zero.
            Pattern pattern = Pattern.compile("\\d+");
            // A country code of 0 is treated as no valid country selected.
            if (binding.ccp.getSelectedCountryCodeAsInt() == 0) {
                Toast.makeText(getApplicationContext(), Localizer.getLocalizerString("k_r9_s1_plz_enter_valid_cc"), Toast.LENGTH_LONG).show();
                binding.reemail.requestFocus();
            } else if (mobileNo.length() <  Integer.parseInt(Controller.getInstance().getConstantsValueForKey("min_phone_length")) || mobileNo.length() > Integer.parseInt(Controller.getInstance().getConstantsValueForKey("max_phone_length")) || !pattern.matcher(mobileNo).matches()) {
                // Reached when the length is outside min_phone_length to max_phone_length
                // inclusive, or a non-digit remains. With limits 7 and 10, a 6-digit or 11-digit
                // number lands here, while 7 to 10 digits pass.
                Toast.makeText(getApplicationContext(), Localizer.getLocalizerString("k_16_s3_plz_entr_vld_mob"), Toast.LENGTH_LONG).show();
                binding.reemail.requestFocus();
            } else {
                Map<String, String> requestMap = new HashMap<>();
                requestMap.put("p_phone", mobileNo);
                // The country code is sent as its integer text, so 91 becomes "91", with no plus
                // sign.
                requestMap.put("c_code", binding.ccp.getSelectedCountryCodeAsInt() + "");
                System.out.println("Params : " + requestMap);
                // The flag is raised before the progress dialog and the request, so a tap during
                // the request is ignored.
                isCalling = true;
                showProgress();
                WebServiceUtil.excuteRequest(this, requestMap, "https://apps.example/webservices/1.0.5/index.php/partnerapi/phpartnervalidate?", new WebServiceUtil.DeviceTokenServiceListener() {
                    @Override
                    public void onUpdateDeviceTokenOnServer(Object response, boolean is_success, VolleyError error) {
                        // Cleared before any branching, so every outcome, including parse errors
                        // and network failures, allows a new attempt.
                        isCalling = false;
                        hideProgress();
                        if (is_success) {
                            try {
                                JSONObject jsonObject = new JSONObject(response.toString());
                                // status stays empty when the key is absent; an empty status
                                // matches neither OK nor Error and falls through to the code step.
                                String status = "";
                                if (jsonObject.has("status")) {
                                    status = jsonObject.getString("status");
                                }

                                if (status != null)
                                    status = status.trim();

                                // isExist is true only when response is present, non-null, a JSON
                                // boolean and true. A response object leaves it false.
                                boolean isExist = jsonObject.has("response") && !jsonObject.isNull("response") && jsonObject.get("response") instanceof Boolean && jsonObject.getBoolean("response");
                                if (jsonObject.has("response") && !jsonObject.isNull("response") && jsonObject.get("response") instanceof JSONObject) {
                                    jsonObject.getJSONObject("response").toString();
                                }

                                String message = jsonObject.optString("message");
                                // Three outcomes. Status OK with a true boolean response shows the
                                // localized phone-number message and stops. Status Error with a
                                // true boolean response shows the server's message. Anything else,
                                // such as a response object, goes on to the code step.
                                if (status != null && status.equalsIgnoreCase("OK") && isExist) {
                                    Toast.makeText(ResetPasswordActivity.this, Localizer.getLocalizerString("k_17_s3_phone_number_does_not_exists"), Toast.LENGTH_SHORT).show();
                                } else if (status != null && status.equalsIgnoreCase("Error") && isExist) {
                                    Toast.makeText(ResetPasswordActivity.this, "" + message, Toast.LENGTH_SHORT).show();
                                } else {
                                    // The code is generated before the otp_off check, so the same
                                    // value goes into the SMS text and to OTPActivity.
                                    final String otp = genrateOtp();
                                    // Only the text "0", ignoring case, sends the SMS; any other
                                    // value opens the code page at once.
                                    if (Controller.getInstance().getConstantsValueForKey("otp_off").equalsIgnoreCase("0")) {
                                        APIInterface apiInterface = APIClient.getClient().create(APIInterface.class);
                                        // The destination joins the integer country code and the
                                        // normalized number, so 91 and 9876543210 give
                                        // 919876543210.
                                        String phone_number = binding.ccp.getSelectedCountryCodeAsInt() + mobileNo;
                                        String otpMessage = otpMessage(otp);
                                        // Progress is shown again because it was hidden at the
                                        // start of the validation callback; both Retrofit
                                        // callbacks hide it.
                                        showProgress();
                                        Call<ResponseBody> call = apiInterface.sendOtp(otpMessage, phone_number);

                                        call.enqueue(new Callback<ResponseBody>() {
                                            @Override
                                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                                hideProgress();
                                                // Only a successful HTTP status moves on to the code
                                                // page; other statuses log the error body and ask
                                                // the user to retry.
                                                if (response.isSuccessful()) {
                                                    Toast.makeText(ResetPasswordActivity.this, Localizer.getLocalizerString("k_9_s3_messege_sent_successfull"), Toast.LENGTH_SHORT).show();
                                                    // jsonObject and mobileNo come from the enclosing
                                                    // callback; openOtpPage parses the full validation
                                                    // reply again.
                                                    openOtpPage(jsonObject, otp, mobileNo);

                                                } else {
                                                    Log.e("responseError", "" + response.errorBody().toString());
                                                    Toast.makeText(ResetPasswordActivity.this, Localizer.getLocalizerString("k_10_s3_plz_try_again"), Toast.LENGTH_SHORT).show();
                                                }
                                            }

                                            @Override
                                            public void onFailure(Call<ResponseBody> call, Throwable t) {
                                                // A transport failure leaves the user on this screen
                                                // with a retry toast.
                                                t.printStackTrace();
                                                Toast.makeText(ResetPasswordActivity.this, Localizer.getLocalizerString("k_10_s3_plz_try_again"), Toast.LENGTH_SHORT).show();
                                                hideProgress();
                                            }
                                        });
                                    } else {
                                        openOtpPage(jsonObject, otp, mobileNo);
                                    }

                                }

                            } catch (Exception e) {
                                // Any exception while parsing or starting the code step lands
                                // here, after isCalling and the dialog have already been reset.
                                Log.e(TAG, "onUpdateDeviceTokenOnServer: " + e.getMessage(), e);
                                Toast.makeText(ResetPasswordActivity.this, Localizer.getLocalizerString("k_10_s3_plz_try_again"), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // A failure that carries no VolleyError is reported as a network
                            // error.
                            if (error == null) {
                                Toast.makeText(ResetPasswordActivity.this, Localizer.getLocalizerString("k_19_s5_net_err"), Toast.LENGTH_LONG).show();
                            } else {
                                try {
                                    // The message is read from the error response body as JSON. A
                                    // missing network response, or a body without a message,
                                    // throws and is only printed, so no toast appears.
                                    String body = new String(error.networkResponse.data);
                                    JSONObject jsonObject = new JSONObject(body);
                                    Toast.makeText(Controller.getInstance(), jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                });
            }
        }

    }

    /**
     * Navigates only if PartnerModel.parseJson yields a partner id; otherwise nothing happens and
     * no message is shown. The extras carry the generated code, partner id and api key, the
     * isFromResetPassword flag, the country code as text and the normalized number. This activity
     * stays on the back stack.
     */
    private void openOtpPage(JSONObject response, String otp, String mobileNo) {
        PartnerModel partnerModel = PartnerModel.parseJson(response.toString());
        if (partnerModel != null && partnerModel.getPartnerId() != null) {
            Intent intent = new Intent(ResetPasswordActivity.this, OTPActivity.class);
            Bundle basket = new Bundle();
            basket.putString("otp", otp);
            basket.putString("user_id", partnerModel.getPartnerId());
            basket.putString("api_key", partnerModel.getApiKey());
            basket.putBoolean("isFromResetPassword", true);
            basket.putString("u_country_code", binding.ccp.getSelectedCountryCodeAsInt() + "");
            basket.putString("u_phone", mobileNo);

            intent.putExtras(basket);
            startActivity(intent);
        }
    }


    private String genrateOtp() {
        // Four-digit code from 1000 to 9999
        Random random = new SecureRandom();
        // nextInt(9000) yields 0 to 8999, and adding 1000 gives 1000 to 9999: 0 becomes 1000 and
        // 8999 becomes 9999, so the code is always four digits.
        int value = random.nextInt(9000) + 1000;
        return String.valueOf(value);
    }

    private String otpMessage(String otp) {
        // The localized template gets the code as its first format argument and the localized
        // partner name string as its second, so its placeholders must follow that order.
        String message = String.format(Localizer.getLocalizerString("k_r25_s2_reset_otp_message"), otp, Localizer.getLocalizerString("k_1_s19_dmd_patnr"));
        return message;
    }

    public void showProgress() {
        progressDialog.showDialog();
    }

    public void hideProgress() {
        progressDialog.dismiss();
    }

    /**
     * set localize string to text_view
     */
    private void setLocalizeString() {
        binding.textView14.setText(Localizer.getLocalizerString("k_1_s12_frgt_pass"));
        binding.reset.setText(Localizer.getLocalizerString("k_2_s12_reset_pass"));
        binding.restoreYour.setText(Localizer.getLocalizerString("k_3_s12_rstre_ur_pass"));
    }


}
