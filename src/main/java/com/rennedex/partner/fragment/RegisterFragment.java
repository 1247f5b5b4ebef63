/*
 * Runs partner sign-up from a form. The fragment inflates the layout, fills in localized labels
 * and a city spinner from Controller, and runs signUpPartner when the next button is tapped. That
 * method checks each field in a fixed order, then posts the country code, phone and email to a
 * validation endpoint through WebServiceUtil. If the CloudResponse status is true, it makes a
 * four-digit code and, when the otp_off constant is "0", sends it by SMS through the Retrofit
 * APIInterface. openOtpPage then starts OTPActivity with the code and form values. The isCalling
 * flag and the shared CustomProgressDialog tie these asynchronous callbacks together.
 */
package com.rennedex.partner.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.VolleyError;
import com.rennedex.partner.R;
import com.rennedex.partner.activity.OTPActivity;
import com.rennedex.partner.activity.WebPageActivity;
import com.rennedex.partner.apiservices.APIClient;
import com.rennedex.partner.apiservices.APIInterface;
import com.rennedex.partner.apiservices.Controller;
import com.rennedex.partner.custom.CustomProgressDialog;
import com.rennedex.partner.databinding.FragmentRegisterBinding;
import com.rennedex.partner.grepixutils.CloudResponse;
import com.rennedex.partner.grepixutils.ErrorJsonParsing;
import com.rennedex.partner.grepixutils.WebService;
import com.rennedex.partner.grepixutils.WebServiceUtil;
import com.rennedex.partner.model.City;
import com.rennedex.partner.model.CityAdapter;
import com.rennedex.partner.utils.Localizer;
import com.zalnero.MyClickableSpan;
import com.rennedex.partner.utils.Utils;
import com.zalnero.DebouncedOnClickListener;
import com.zalnero.ccp.CountryCodePicker;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisterFragment extends Fragment {
    private Controller controller;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    protected static final String TAG = "RegisterActivity";
    private EditText etfirst_name,etlast_name, email, password,confirm_password,etmobile;
    private String regId;
    private CustomProgressDialog dialog;
    private CountryCodePicker ccCode;
    private boolean isCalling;
    private LinearLayout layoutCity;
    private Spinner spCity;
    private CityAdapter cityAdapter;
    int count =1;
    private City city;
    private CheckBox cbTermsConditions;
    private List<City> cities =new ArrayList<>();
    private FragmentRegisterBinding binding;

    /**
     * Stores the two strings in the fragment's arguments Bundle under ARG_PARAM1 and ARG_PARAM2,
     * so the values survive the fragment being recreated by the framework.
     */
    public static RegisterFragment newInstance(String param1, String param2) {

        RegisterFragment fragment = new RegisterFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString(ARG_PARAM1);
            getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        binding = FragmentRegisterBinding.inflate(getLayoutInflater(),container,false);
        if (getActivity() != null) {
            // controller and dialog are created here, and every later step uses them, including
            // setLocalizeData and the request callbacks.
            controller = Controller.getInstance();
            dialog = new CustomProgressDialog(getActivity());
            regId = controller.pref.getP_DEVICE_TOKEN();
        }


         cities = controller.getCities();
         // The adapter wraps the city list taken from Controller, and the spinner reads its
         // entries from it.
         cityAdapter = new CityAdapter(getContext(), R.layout.spinner_text_currency, cities);
         binding.spCity.setAdapter(cityAdapter);
         // With zero or one city there is nothing to choose, so the row is hidden. A single city
         // stays selected and is still sent from openOtpPage, because the spinner keeps position
         // 0.
         if (cityAdapter.getCount() <= 1) {
             binding.layoutCity.setVisibility(View.GONE);
         } else {
             binding.layoutCity.setVisibility(View.VISIBLE);
         }

        // The same WebService.check("tnc") condition decides whether the checkbox must be ticked
        // in signUpPartner, so the rule is only enforced when the row is visible.
        binding.layoutTermsConditions.setVisibility(WebService.check("tnc") ? View.VISIBLE : View.GONE);
        binding.next.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                signUpPartner();
            }
        });

        setLocalizeData();
        return binding.getRoot();
    }

    private void setLocalizeData() {
        binding.firstName.setHint(Localizer.getLocalizerString("k_7_s3_entr_fname"));
        binding.lastName.setHint(Localizer.getLocalizerString("k_8_s3_entr_lname"));
        binding.email.setHint(Localizer.getLocalizerString("k_10_s3_entr_em_add"));
        binding.password.setHint(Localizer.getLocalizerString("k_11_s3_entr_pass"));
        binding.confirmPassword.setHint(Localizer.getLocalizerString("k_12_s3_re_entr_pass"));

        binding.tvRegisterFName.setText(Localizer.getLocalizerString("k_1_s3_fname"));
        binding.tvRegisterLName.setText(Localizer.getLocalizerString("k_2_s3_lname"));
        binding.tvRegisterCity.setText(Localizer.getLocalizerString("k_!5_s3_plz_sel_city"));
        binding.tvRegisterMobile.setText(Localizer.getLocalizerString("k_3_s3_mob_no"));
        binding.tvRegisterEmail.setText(Localizer.getLocalizerString("k_4_s3_em_add"));
        binding.tvRegisterPassword.setText(Localizer.getLocalizerString("k_2_s2_pass"));
        binding.tvRegisterCPass.setText(Localizer.getLocalizerString("k_5_s3_cnfm_pass"));
        binding.next.setText(Localizer.getLocalizerString("k_3_s2_register"));

        binding.mobile.setHint(Localizer.getLocalizerString("k_9_s3_entr_mob_no"));
        binding.mobile.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The LengthFilter stops typing beyond max_phone_length, and isValidMobileNumber checks
        // the same limit again. parseInt throws NumberFormatException if the constant is not a
        // whole number.
        binding.mobile.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.parseInt(controller.getConstantsValueForKey("max_phone_length")))});

        // The four localized pieces are joined with single spaces. The two clickable phrases and
        // the two spans after it are passed in matching order: terms title first, privacy policy
        // second.
        String text = String.format("%s %s %s %s", Localizer.getLocalizerString("k_6_s12_terms_and_conditions"), Localizer.getLocalizerString("k_6_s12_terms_and_conditions_title"), Localizer.getLocalizerString("k_2_s4_and"), Localizer.getLocalizerString("k_2_s4_prvcy_pol"));
        Utils.customTextView(binding.tvTermsConditions, text, new String[]{Localizer.getLocalizerString("k_6_s12_terms_and_conditions_title"), Localizer.getLocalizerString("k_2_s4_prvcy_pol")}, new MyClickableSpan[]{new MyClickableSpan(true, true, getResources().getColor(R.color.theme)) {
            @Override
            public void onClick(View view) {
                if (isClickable()) {
                    // Opens WebPageActivity with the terms title and the URL held in the "tnc"
                    // setting.
                    Intent i = new Intent(getContext(), WebPageActivity.class)
                            .putExtra("title", Localizer.getLocalizerString("k_6_s12_terms_and_conditions_title"))
                            .putExtra("url", controller.getSettingsValueForKeyEmpty("tnc"));
                    startActivity(i);

                }
            }
        }, new MyClickableSpan(true, true, getResources().getColor(R.color.theme)) {
            @Override
            public void onClick(View view) {
                if (isClickable()) {
                    // Same pattern for the privacy policy, with the URL taken from the "enable_pp"
                    // setting.
                    Intent i = new Intent(getContext(), WebPageActivity.class)
                            .putExtra("title", Localizer.getLocalizerString("k_2_s4_prvcy_pol"))
                            .putExtra("url", controller.getSettingsValueForKeyEmpty("enable_pp"));
                    startActivity(i);
                }
            }
        }});
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.firstName.requestFocus();
    }

    /**
     * Validation stops at the first failing check, which shows its message and focuses its field.
     * Only when every check passes is the network request built.
     */
    private void signUpPartner() {
        String fName = binding.firstName.getText().toString();
        String lName = binding.lastName.getText().toString();
        String email = binding.email.getText().toString();
        // The mobile number is passed through Utils.removedFirstZeroMobileNumber before
        // validation. The result of that call is the value that is validated, sent to the server
        // and put in the OTP Bundle.
        String mobileNo = Utils.removedFirstZeroMobileNumber(binding.mobile.getText().toString());
        String password = binding.password.getText().toString();
        String confirmPass = binding.confirmPassword.getText().toString();

        if (fName.length() == 0) {
            Toast.makeText(getActivity(), Localizer.getLocalizerString("k_13_s3_plz_entr_fname"), Toast.LENGTH_LONG).show();
            binding.firstName.requestFocus();
        } else if (lName.length() == 0) {
            Toast.makeText(getActivity(), Localizer.getLocalizerString("k_14_s3_plz_entr_lname"), Toast.LENGTH_LONG).show();
            binding.lastName.requestFocus();
        } else if (binding.spCity.getCount() == 0) {
            Toast.makeText(getActivity(), Localizer.getLocalizerString("k_!5_s3_plz_sel_city"), Toast.LENGTH_LONG).show();
            if (binding.layoutCity.getVisibility() == View.VISIBLE) {
                binding.spCity.requestFocus();
            }
        } else if (!isValidMobileNumber(getActivity(), mobileNo)) {
            binding.mobile.requestFocus();
        } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            Toast.makeText(getActivity(), Localizer.getLocalizerString("k_7_s2_plz_entr_vld_em"), Toast.LENGTH_LONG).show();
            binding.email.requestFocus();
        } else if (password.length() < Integer.parseInt(Controller.getInstance().getConstantsValueForKey("min_password_length"))) {
            Toast.makeText(getActivity(), String.format(Localizer.getLocalizerString("k_41_s6_Password_should_be_at_least_4_char"), Integer.parseInt(Controller.getInstance().getConstantsValueForKey("min_password_length"))), Toast.LENGTH_LONG).show();
            binding.password.requestFocus();
        } else if (confirmPass.length() == 0) {
            Toast.makeText(getActivity(), Localizer.getLocalizerString("k_17_s3_plz_entr_cnfm_pass"), Toast.LENGTH_LONG).show();
            binding.confirmPassword.requestFocus();
        } else if (!password.equals(confirmPass)) {
            Toast.makeText(getActivity(), Localizer.getLocalizerString("k_18_s3_pass_dont_mtch"), Toast.LENGTH_LONG).show();
            binding.password.requestFocus();
        } else if (WebService.check("tnc") && !binding.cbTermsConditions.isChecked()) {
            Toast.makeText(getActivity(), Localizer.getLocalizerString("k_6_s12_please_terms_and_conditions"), Toast.LENGTH_LONG).show();
        } else {
            // isCalling blocks a second validation request while one is in flight. The callback
            // clears it before doing anything else, so a failed request does not lock the button.
            if (!isCalling) {
                isCalling = true;
                Map<String, String> params = new HashMap();
                // getSelectedCountryCodeAsInt turns the picker's code into a number before it is
                // concatenated into a string parameter.
                params.put("c_code", "" + binding.ccp.getSelectedCountryCodeAsInt());
                params.put("p_phone", mobileNo);
                params.put("p_email", email);
                // Captured once here so that the SMS number and the OTP Bundle both use the
                // country code as it was at submit time.
                String cCodeFinal = binding.ccp.getSelectedCountryCode();
                dialog.showDialog();
                WebServiceUtil.excuteRequest(getActivity(), params, "https://apps.service.example/webservices/1.0.5/index.php/partnerapi/phpartnervalidate?", new WebServiceUtil.DeviceTokenServiceListener() {
                    @Override
                    public void onUpdateDeviceTokenOnServer(Object response, boolean isSuccess, VolleyError error) {
                        // The flag is reset and the dialog dismissed before the isAdded check, so
                        // both happen even if the fragment has been detached. Toasts and
                        // getActivity after that point need an attached fragment.
                        isCalling = false;
                        dialog.dismiss();
                        if (!isAdded()) return;
                        if (isSuccess) {
                            String responseString = response.toString();
                            CloudResponse validateResponse = new ErrorJsonParsing().getCloudResponse("" + responseString);
                            dialog.dismiss();
                            // A true status means the server accepted this phone and email.
                            // Otherwise the server's own error text is shown and nothing else
                            // happens.
                            if (validateResponse.isStatus()) {
                                String otp = genrateOtp();
                                // Only the exact string "0" (compared ignoring case) sends an SMS.
                                // Any other value skips the send and opens the OTP page at once
                                // with the code generated here.
                                if (controller.getConstantsValueForKey("otp_off").equalsIgnoreCase("0")) {
                                    dialog.showDialog();
                                    APIInterface apiInterface;
                                    apiInterface = APIClient.getClient().create(APIInterface.class);
                                    // The country code and number are joined with no separator.
                                    // For example, "44" and "7700900123" become "447700900123".
                                    String mobileNumber = cCodeFinal + mobileNo;
                                    // The SMS body comes from otpMessage, so the code sits
                                    // wherever the localized template puts it.
                                    Call<ResponseBody> call = apiInterface.sendOtp(otpMessage(otp),mobileNumber);

                                    call.enqueue(new Callback<ResponseBody>() {
                                        @Override
                                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                            dialog.dismiss();
                                            if (!isAdded()) return;
                                            // The OTP page opens only when the SMS call returns a
                                            // 2xx response. Any other status logs the error body
                                            // and asks the user to try again.
                                            if (response.isSuccessful()) {

                                                Toast.makeText(getActivity(), Localizer.getLocalizerString("k_9_s3_messege_sent_successfull"), Toast.LENGTH_SHORT).show();
                                                openOtpPage(otp,fName,lName,email, cCodeFinal, mobileNo, password);
                                            } else {
                                                Log.e("responseError",""+response.errorBody().toString());
                                                Toast.makeText(getActivity(), Localizer.getLocalizerString("k_10_s3_plz_try_again"), Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                        @Override
                                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                                            // A transport failure, such as no connection or a
                                            // timeout, lands here and not in onResponse.
                                            t.printStackTrace();
                                            if (!isAdded()) return;
                                            Toast.makeText(getActivity(), Localizer.getLocalizerString("k_10_s3_plz_try_again"), Toast.LENGTH_SHORT).show();
                                            dialog.dismiss();
                                        }
                                    });
                                }else {
                                    openOtpPage(otp,fName,lName,email, cCodeFinal, mobileNo, password);
                                }
                            } else {
                                Toast.makeText(getActivity(), validateResponse.getError(), Toast.LENGTH_LONG).show();
                            }
                        } else if (error != null && error.networkResponse != null) {
                            String errorString = new String(error.networkResponse.data);
                            try {
                                JSONObject obj = new JSONObject(errorString);
                                if (obj.has("message")) {
                                    Toast.makeText(getActivity(), obj.getString("message"), Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(getActivity(), Localizer.getLocalizerString("k_r37_s8_phone_exist"), Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Toast.makeText(getActivity(), Localizer.getLocalizerString("k_10_s3_plz_try_again"), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(getActivity(), Localizer.getLocalizerString("k_10_s3_plz_try_again"), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }
    }

    private void openOtpPage(String otp, String fName, String lName, String email, String cCodeFinal, String mobileNo, String password) {

        // Carries the generated code together with all form values, so OTPActivity has everything
        // it needs after the code step.
        Intent intent = new Intent(getActivity(), OTPActivity.class);
        Bundle b = new Bundle();
        b.putString("otp", otp);
        b.putString("u_fname", fName);
        b.putString("u_lname", lName);
        b.putString("u_email", email);
        // The city id is looked up by the spinner's selected position in the same adapter that
        // filled the spinner, so the two stay in step.
        b.putString("city_id", cityAdapter.getCityId(binding.spCity.getSelectedItemPosition()));
        // Note that "c_code" and "u_country_code" are both filled from getSelectedCountryCode, the
        // first re-read at this moment and the second captured at submit time.
        b.putString("c_code", "" + binding.ccp.getSelectedCountryCode());
        b.putString("u_country_code",cCodeFinal);
        b.putString("u_phone", mobileNo);
        b.putString("u_password", password);
        intent.putExtras(b);
        startActivity(intent);
    }


    /**
     * Shows the given text in a simple dialog whose only button is a localized OK that dismisses
     * it.
     */
    private void getErrorMassage(String error_massage) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Alert!");
        builder.setMessage(error_massage);

        builder.setPositiveButton(Localizer.getLocalizerString("k_5_s22_ok"), (dialog, which) -> dialog.dismiss());
        builder.show();
    }

    /**
     * The number must be digits only and have a length between min_phone_length and
     * max_phone_length inclusive. For example, with limits 8 and 12, "12345678" passes, "1234567"
     * is too short, and "1234 5678" fails the regex. An empty string fails both checks.
     */
    private static boolean isValidMobileNumber(Context context,String mobileNo) {
        Pattern pattern = Pattern.compile("\\d+");
        if (mobileNo.length() >= Integer.parseInt(Controller.getInstance().getConstantsValueForKey("min_phone_length")) &&
                mobileNo.length() <= Integer.parseInt(Controller.getInstance().getConstantsValueForKey("max_phone_length")) &&
                pattern.matcher(mobileNo).matches()) {
            return true;
        } else {
            Toast.makeText(context, Localizer.getLocalizerString("k_16_s3_plz_entr_vld_mob"), Toast.LENGTH_SHORT).show();
            return false;
        }
    }
    private String otpMessage(String otp) {
        // The template's placeholders are filled in order: the code first, then the localized
        // partner-app name. The localized string must keep that order.
        String message = String.format(Localizer.getLocalizerString("k_r25_s2_otp_message"), otp, Localizer.getLocalizerString("k_1_s19_dmd_patnr"));
        return message;
    }

    // Four-digit one-time code
    private String genrateOtp() {
        SecureRandom random = new SecureRandom();
        // nextInt(9000) returns 0 to 8999, and adding 1000 shifts that to 1000 to 9999, so the
        // code always has four digits. For example, 0 gives "1000" and 8999 gives "9999".
        int code = random.nextInt(9000) + 1000;
        return String.valueOf(code);
    }
}
