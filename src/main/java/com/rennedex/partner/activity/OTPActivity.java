/*
 * Runs the SMS code screen. The expected code comes in the intent's "otp" extra, is kept across
 * recreation in saved state, and is compared with the typed text once it reaches the same length.
 * The resend wait is timed from the OTP start time stored in Pref, so startResendTimer and
 * reSendOtp agree even after the screen is rebuilt. A match either passes user_id and api_key on
 * to UpdatePassword or posts the sign-up extras to the registration URL; on success it stores the
 * session in Pref and replaces the task with BusinessCategoryActivity.
 */
package com.rennedex.partner.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.rennedex.partner.apiservices.APIClient;
import com.rennedex.partner.apiservices.APIInterface;
import com.rennedex.partner.apiservices.Controller;
import com.rennedex.partner.app.PartnerModel;
import com.rennedex.partner.completeProfile.activity.BusinessCategoryActivity;
import com.rennedex.partner.custom.CustomProgressDialog;
import com.rennedex.partner.databinding.ActivityOtpBinding;
import com.rennedex.partner.grepixutils.CloudResponse;
import com.rennedex.partner.grepixutils.ErrorJsonParsing;
import com.rennedex.partner.grepixutils.WebServiceUtil;
import com.rennedex.partner.interfaces.Constants;
import com.rennedex.partner.utils.Localizer;
import com.zalnero.DebouncedOnClickListener;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Checks the code that the sign-up or reset screen generated and sent by SMS. On the reset path it
 * opens UpdatePassword; on the sign-up path it registers the partner and signs in.
 */
public class OTPActivity extends BaseCompatActivity {
    /**
     * One minute in milliseconds; both the countdown and the guard in reSendOtp measure against
     * it.
     */
    private static final long RESEND_WAIT = 60 * 1000;

    private ActivityOtpBinding binding;
    private Controller controller;
    private CustomProgressDialog progressDialog;
    /**
     * Sign-up or reset fields from the intent, read later for the phone label, the resend number
     * and the registration request.
     */
    private Bundle extras;
    /**
     * The code that is checked right now; a successful resend replaces it.
     */
    private String otp;
    private boolean isFromResetPassword;
    /**
     * At most one countdown runs: the old one is cancelled before a new one starts and in
     * onDestroy.
     */
    private CountDownTimer resendTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityOtpBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        controller = Controller.getInstance();
        progressDialog = new CustomProgressDialog(this);

        extras = getIntent().getExtras();
        // Without a code nothing can be checked, so the screen closes; the return keeps the rest
        // of onCreate from running on missing extras.
        if (extras == null || extras.getString("otp") == null) {
            finish();
            return;
        }
        // The saved code wins over the intent's, because a resend may have replaced it, e.g.
        // intent 1234, resend 5678, rotation still expects 5678.
        otp = savedInstanceState != null ? savedInstanceState.getString("otp", extras.getString("otp")) : extras.getString("otp");
        isFromResetPassword = extras.getBoolean("isFromResetPassword", false);
        // Only a fresh start stamps the send time, so rotating doesn't restart the wait.
        if (savedInstanceState == null) {
            controller.pref.setOtpStartTime(System.currentTimeMillis());
        }

        setLocalizeString();
        binding.backPress.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                finish();
            }
        });
        binding.reSendOtp.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                reSendOtp();
            }
        });
        binding.otpView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The check runs only when the text length equals the expected code length, e.g.
                // on the fourth digit of a 4-digit code.
                if (s.length() == otp.length()) {
                    verifyOtp(s.toString());
                }
            }
        });

        // With OTP sending off no SMS went out, so the generated code is entered for the partner.
        if (!isOtpOn()) {
            binding.resendCode.setVisibility(View.GONE);
            binding.tvResendTimer.setVisibility(View.GONE);
            // The watcher is already attached, so this text triggers verifyOtp at once and the
            // screen goes on without input.
            binding.otpView.setText(otp);
        } else {
            startResendTimer();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the current code, including one from a resend, which onCreate prefers over the
        // intent's.
        outState.putString("otp", otp);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick and onFinish from touching views after the screen is gone.
        if (resendTimer != null) {
            resendTimer.cancel();
        }
        super.onDestroy();
    }

    private void setLocalizeString() {
        binding.nverification.setText(Localizer.getLocalizerString("Verification"));
        binding.enterCode.setText(Localizer.getLocalizerString("Enter the code"));
        binding.weHave.setText(Localizer.getLocalizerString("We have sent a code to"));
        binding.enterSmsMessage.setText(String.format("+%s %s", extras.getString("u_country_code"), extras.getString("u_phone")));
        binding.tvSmsIssue.setText(Localizer.getLocalizerString("Didn't receive the code?"));
        binding.reSendOtp.setText(Localizer.getLocalizerString("Resend"));
        binding.backPress.setText(Localizer.getLocalizerString("Back"));
        binding.tvContactUs.setVisibility(View.GONE);
        binding.termsnconditions.setVisibility(View.GONE);
        binding.tripProgressbar.setVisibility(View.GONE);
    }

    private boolean isOtpOn() {
        // Sending is on only when otp_off equals "0", ignoring case; any other value counts as
        // off.
        return controller.getConstantsValueForKey("otp_off").equalsIgnoreCase("0");
    }

    /**
     * The wait counts from the time the code was last sent (Pref), so it survives a recreated
     * screen.
     */
    private void startResendTimer() {
        if (resendTimer != null) {
            resendTimer.cancel();
        }
        // Example: a code sent 20 s ago leaves 40000 ms, so the button stays disabled and the
        // label counts down. Once the time is up the button is enabled, the label hidden and no
        // timer starts.
        long left = RESEND_WAIT - (System.currentTimeMillis() - controller.pref.getOtpStartTime());
        binding.reSendOtp.setEnabled(left <= 0);
        binding.tvResendTimer.setVisibility(left > 0 ? View.VISIBLE : View.GONE);
        if (left <= 0) {
            return;
        }
        resendTimer = new CountDownTimer(left, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Shows whole seconds left, e.g. 40000 ms gives "00:40".
                binding.tvResendTimer.setText(String.format("00:%02d", millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                binding.tvResendTimer.setVisibility(View.GONE);
                binding.reSendOtp.setEnabled(true);
            }
        };
        resendTimer.start();
    }

    private void reSendOtp() {
        // Repeats the timer's checks, so a tap that lands while the button is enabled can't send
        // before the minute is up or while sending is off.
        if (!isOtpOn() || System.currentTimeMillis() - controller.pref.getOtpStartTime() < RESEND_WAIT) {
            return;
        }
        // nextInt(9000) gives 0 to 8999, so the new code is always four digits, 1000 to 9999.
        final String newOtp = String.valueOf(new SecureRandom().nextInt(9000) + 1000);
        // The template depends on the path and is filled with the new code and the localized
        // k_1_s19_dmd_patnr string.
        String message = String.format(Localizer.getLocalizerString(isFromResetPassword ? "k_r25_s2_reset_otp_message" : "k_r25_s2_otp_message"), newOtp, Localizer.getLocalizerString("k_1_s19_dmd_patnr"));
        APIInterface apiInterface = APIClient.getClient().create(APIInterface.class);
        progressDialog.showDialog();
        // The number is the country code directly followed by the phone, with no plus sign.
        apiInterface.sendOtp(message, extras.getString("u_country_code") + extras.getString("u_phone")).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                progressDialog.dismiss();
                if (response.isSuccessful()) {
                    // The code is replaced only after the send succeeded, so a failed resend
                    // leaves the old code valid; the field is cleared and the wait restarts from
                    // now.
                    otp = newOtp;
                    binding.otpView.setText("");
                    controller.pref.setOtpStartTime(System.currentTimeMillis());
                    startResendTimer();
                    Toast.makeText(OTPActivity.this, Localizer.getLocalizerString("k_9_s3_messege_sent_successfull"), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(OTPActivity.this, Localizer.getLocalizerString("k_10_s3_plz_try_again"), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(OTPActivity.this, Localizer.getLocalizerString("k_10_s3_plz_try_again"), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void verifyOtp(String entered) {
        // A wrong code clears the field, so the next full entry is checked again.
        if (!entered.equals(otp)) {
            Toast.makeText(this, Localizer.getLocalizerString("Invalid code, please try again"), Toast.LENGTH_SHORT).show();
            binding.otpView.setText("");
            return;
        }
        // The reset path passes the account's user_id and api_key on and finishes, so Back doesn't
        // return here.
        if (isFromResetPassword) {
            Intent intent = new Intent(this, UpdatePassword.class);
            intent.putExtra("user_id", extras.getString("user_id"));
            intent.putExtra("api_key", extras.getString("api_key"));
            startActivity(intent);
            finish();
        } else {
            registerPartner();
        }
    }

    private void registerPartner() {
        // Kept so it can be stored in Pref once the registration succeeds.
        final String password = extras.getString("u_password");
        Map<String, String> params = new HashMap<>();
        params.put(Constants.Keys.FNAME, extras.getString("u_fname"));
        params.put(Constants.Keys.LNAME, extras.getString("u_lname"));
        params.put(Constants.Keys.EMAIL, extras.getString("u_email"));
        params.put(Constants.Keys.PHONE, extras.getString("u_phone"));
        params.put(Constants.Keys.COUNTRY_CODE, extras.getString("u_country_code"));
        params.put(Constants.Keys.PASSWORD, password);
        // city_id is sent as an empty string when the intent has none.
        params.put(Constants.Keys.CITY_ID, extras.getString("city_id", ""));
        params.put(Constants.Keys.DEVICE_TYPE, Constants.Values.DEVICE_TYPE_ANDROID);
        // The device token is sent only when the controller has one.
        if (controller.getSaveDiceToken() != null) {
            params.put(Constants.Keys.DEVICE_TOKEN, controller.getSaveDiceToken());
        }
        progressDialog.showDialog();
        WebServiceUtil.excuteRequest(this, params, Constants.Urls.URL_DRIVER_PHONE_REGISTRATION, new WebServiceUtil.DeviceTokenServiceListener() {
            @Override
            public void onUpdateDeviceTokenOnServer(Object object, boolean isSuccess, VolleyError error) {
                progressDialog.dismiss();
                if (isSuccess) {
                    String response = object.toString();
                    CloudResponse data = new ErrorJsonParsing().getCloudResponse(response);
                    PartnerModel model = PartnerModel.parseJson(response);
                    // Both the status flag and a parsed model are needed before the session is
                    // stored; otherwise the error below is shown.
                    if (data.isStatus() && model != null) {
                        controller.pref.setAPI_KEY(model.getApiKey());
                        controller.pref.setPARTNER_ID(model.getPartnerId());
                        controller.setSignInResponse(response);
                        controller.pref.setPASSWORD(password);
                        controller.pref.setIsLogin(true);
                        // A new account starts with no trip: trip id "0" and the trip states "no".
                        controller.pref.setTRIP_ID("0");
                        controller.pref.setTRIP_STATUS2("no");
                        controller.pref.setLocalTripState("no");
                        Intent intent = new Intent(OTPActivity.this, BusinessCategoryActivity.class);
                        intent.putExtra("isFromRegister", true);
                        // Clearing the task makes BusinessCategoryActivity the only screen, so
                        // Back can't lead to the sign-up or code screens.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    } else {
                        // The server's error text is shown when there is one, and a generic retry
                        // message otherwise.
                        Toast.makeText(OTPActivity.this, data.getError() != null ? data.getError() : Localizer.getLocalizerString("k_10_s3_plz_try_again"), Toast.LENGTH_LONG).show();
                    }
                } else if (!(error instanceof ServerError)) {
                    // A ServerError's message was already shown by WebServiceUtil.
                    Toast.makeText(OTPActivity.this, Localizer.getLocalizerString("k_19_s5_net_err"), Toast.LENGTH_LONG).show();
                }
            }
        });
    }
}
