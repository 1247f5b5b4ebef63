/*
 * Lets a partner set a new password, using the user_id and api_key passed in as intent extras, or
 * empty strings when they are absent. Both password fields strip spaces as they are typed. Save
 * disables itself, validates the two fields through Validations.isValidateUpdatePassword, then
 * posts the new password with WebServiceUtil.excuteRequest. On success the whole task is cleared
 * and SignInSignUpMainActivity opens. On failure a network error toast appears and Save is enabled
 * again.
 */
package com.rennedex.partner.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.rennedex.partner.apiservices.Controller;
import com.rennedex.partner.custom.BTextView;
import com.rennedex.partner.custom.CustomProgressDialog;
import com.rennedex.partner.databinding.ActivityUpdatePasswordBinding;
import com.rennedex.partner.grepixutils.WebServiceUtil;
import com.rennedex.partner.utils.Localizer;
import com.rennedex.partner.utils.Validations;
import com.zalnero.DebouncedOnClickListener;

import java.util.HashMap;
import java.util.Map;

public class UpdatePassword extends BaseCompatActivity {
    private ActivityUpdatePasswordBinding binding;
    private Controller controller;
    BTextView edit_bt_save;
    private EditText edit_new_password, edit_confirm_password;
    TextView textView14;
    private CustomProgressDialog progressDialog;
    /**
     * Empty defaults keep the request parameters non-null when an extra is missing.
     */
    String user_id = "", apiKey = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityUpdatePasswordBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);

        progressDialog = new CustomProgressDialog(this);
        controller = (Controller) getApplication();


        if (getIntent().hasExtra("user_id")) {
            user_id = getIntent().getStringExtra("user_id");
        }
        if (getIntent().hasExtra("api_key")) {
            apiKey = getIntent().getStringExtra("api_key");
        }


        binding.editNewPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                // setText below fires this watcher again, but the second pass finds no space and
                // stops. The cursor is then moved to the end; for example "ab c" becomes "abc"
                // with the cursor at 3.
                if (text.length() > 0 && text.contains(" ")) {
                    binding.editNewPassword.setError(Localizer.getLocalizerString("k_7_s1_psd_space_nt_allowed"));
                    String temp = text.replaceAll(" ", "");
                    binding.editNewPassword.setText(temp);
                    binding.editNewPassword.setSelection(temp.length());
                }
            }
        });

        binding.editConfirmPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                // Same space stripping as the new-password field, so both values are compared
                // without spaces.
                if (text.length() > 0 && text.contains(" ")) {
                    binding.editConfirmPassword.setError(Localizer.getLocalizerString("k_7_s1_psd_space_nt_allowed"));
                    String temp = text.replaceAll(" ", "");
                    binding.editConfirmPassword.setText(temp);
                    binding.editConfirmPassword.setSelection(temp.length());
                }
            }
        });

        binding.textView14.setText(Localizer.getLocalizerString("k_c_s1_update_password"));
        binding.editBtSave.setText(Localizer.getLocalizerString("k_2_s30_sve"));
        //Textinput
        binding.editNewPassword.setHint(Localizer.getLocalizerString("k_3_s13_new_pass"));
        binding.editConfirmPassword.setHint(Localizer.getLocalizerString("k_5_s3_cnfm_pass"));

        binding.recancel.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                onBackPressed();
            }
        });
        binding.editBtSave.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // The button is disabled before validation so a repeated tap cannot start a second
                // request. It is re-enabled here when validation fails, or when the request
                // returns.
                binding.editBtSave.setEnabled(false);
                if (Validations.isValidateUpdatePassword(getApplicationContext(), binding.editNewPassword, binding.editConfirmPassword)) {
                    updatePassword();
                } else {
                    binding.editBtSave.setEnabled(true);
                }
            }
        });


    }

    private void updatePassword() {

        progressDialog.showDialog();
        final Map<String, String> parms = new HashMap<>();
        parms.put("api_key", apiKey);
        // Only the new-password field is sent, because validation has already checked it against
        // the confirmation.
        parms.put("p_password", binding.editNewPassword.getText().toString());
        parms.put("partner_id", user_id);

        WebServiceUtil.excuteRequest(this, parms, "https://apps.example/webservices/1.0.5/index.php/partnerapi/updatepartnerprofile?", new WebServiceUtil.DeviceTokenServiceListener() {
            @Override
            public void onUpdateDeviceTokenOnServer(Object object, boolean isSuccess, VolleyError error) {
                // The dialog is dismissed and Save re-enabled on both outcomes.
                progressDialog.dismiss();
                binding.editBtSave.setEnabled(true);
                if (isSuccess) {
                    Intent intent = new Intent(UpdatePassword.this, SignInSignUpMainActivity.class);
                    // NEW_TASK with CLEAR_TASK removes every activity in the task, so back cannot
                    // return to this screen after the change.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                    // The toast uses the application context because this activity has just been
                    // finished.
                    Toast.makeText(getApplication(), Localizer.getLocalizerString("k_16_s3_password_updated"), Toast.LENGTH_LONG).show();
                } else {
                    // Any unsuccessful result, whatever its cause, shows the same localized
                    // network error text.
                    Toast.makeText(UpdatePassword.this, Localizer.getLocalizerString("k_19_s5_net_err"), Toast.LENGTH_LONG).show();
                }

            }
        });


    }
}
