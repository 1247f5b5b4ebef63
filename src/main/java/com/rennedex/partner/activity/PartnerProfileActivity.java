/*
 * Shows the logged-in partner's profile and lets them edit their name, phone, email and,
 * optionally, their password. It also lets them pick, crop and upload a profile image, and delete
 * the account after two confirmations. setPartnerInfo fills the fields from
 * controller.getLoggedPartner() and from the stored sign-in response. Each update posts a
 * parameter map through WebServiceUtil.excuteRequest, and on success stores the returned JSON with
 * controller.setSignInResponse so the next refresh shows it. The binding, controller,
 * progressDialog and isDeletingAccount fields are shared by these request callbacks, and
 * controller must be set before any method that reads the partner runs.
 */
package com.rennedex.partner.activity;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.rennedex.partner.R;
import com.rennedex.partner.apiservices.Controller;
import com.rennedex.partner.app.PartnerModel;
import com.rennedex.partner.custom.CustomProgressDialog;
import com.rennedex.partner.custom.DeleteAccountView;
import com.rennedex.partner.databinding.ActivityProfileLayoutBinding;
import com.rennedex.partner.grepixutils.WebServiceUtil;
import com.rennedex.partner.utils.Localizer;
import com.rennedex.partner.utils.Utils;
import com.rennedex.partner.utils.Validations;
import com.zalnero.DebouncedOnClickListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Acts as the callback for the DeleteAccountView built in onCreate, which calls
 * onValidLast4DigitPhoneEnteredForDeleteAccount to start the deletion request.
 */
public class PartnerProfileActivity extends BaseCompatActivity implements DeleteAccountView.TripOtpViewCallBack {
    /**
     * Shared by the update, image upload, reLogin and delete requests; showProgress recreates it
     * if it is null.
     */
    private CustomProgressDialog progressDialog;
    private Controller controller;
    private ActivityProfileLayoutBinding binding;
    private DeleteAccountView deleteAccountView;

    /**
     * Runs updateProfileApi only when validation passes. The validation gets the name, phone,
     * email and password fields, the password switch and the password stored in controller.pref.
     */
    private final DebouncedOnClickListener changProfile = new DebouncedOnClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            if (Validations.isValidateUpdateProfile(PartnerProfileActivity.this
                    , binding.firstname1, binding.lastname1, binding.etMobile, binding.etEmail
                    , binding.switchChngPswd, binding.etOldPswd1, binding.etNewPswd1, binding.etConfirmPswd1
                    , controller.pref.getPASSWORD())) {
                updateProfileApi();
            }
        }
    };
    /**
     * Blocks a second delete request while one is still pending: it is set just before the request
     * and cleared first thing in its callback.
     */
    private boolean isDeletingAccount = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityProfileLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        progressDialog = new CustomProgressDialog(PartnerProfileActivity.this);
        // Must be assigned before bindActivity on the next lines, because setPartnerInfo reads
        // controller.getLoggedPartner().
        controller = (Controller) getApplicationContext();
        // Replaces this thread's StrictMode policy with one that permits all operations, so
        // StrictMode flags nothing on it from here on.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        bindActivity();
        // emailadd is still filled by setPartnerInfo but stays hidden; the email is edited in
        // etEmail instead.
        binding.emailadd.setVisibility(View.GONE);
        binding.tvMobile.setVisibility(View.VISIBLE);

        binding.profileImg.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // The chosen image comes back through onStorageImageResult or onCameraImageResult,
                // then onCropImageResult, all at the end of this class.
                filePickerHelper.selectImage();
            }
        });

        binding.switchChngPswd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The password section is shown only while the switch is on. updateProfileApi
                // reads the same switch to pick its endpoint and extra parameters.
                if (binding.switchChngPswd.isChecked()) {
                    binding.linearChangePswd.setVisibility(View.VISIBLE);
                } else {
                    binding.linearChangePswd.setVisibility(View.GONE);
                }
            }
        });
        binding.backIcon.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                onBackPressed();
            }
        });

        binding.btnChange.setOnClickListener(changProfile);

        getLocalizeStrings();

        binding.btnDeleteAccount.setText(Localizer.getLocalizerString("k_s7_dte_ac"));
        // This activity is passed both as the context and as the callback. The view stays hidden
        // until the Yes button in showDeleteAccountPopup shows it.
        deleteAccountView = new DeleteAccountView(this
                , this, binding.deleteAccountLayout);

        binding.btnDeleteAccount.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                showDeleteAccountPopup();
            }
        });
    }

    /**
     * First of two confirmations. The dialog can't be dismissed by tapping outside it. Yes closes
     * it and shows the DeleteAccountView; No only closes it. No request is sent from here.
     */
    public void showDeleteAccountPopup() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(PartnerProfileActivity.this);
        alertDialogBuilder.setMessage(Localizer.getLocalizerString("k_s7_dte_ac_alrt"));
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton(Localizer.getLocalizerString("k_16_s5_yes"), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                if (deleteAccountView != null) {
                    deleteAccountView.show();
                }
            }
        });
        alertDialogBuilder.setNegativeButton(Localizer.getLocalizerString("k_17_s5_no"), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });

        alertDialogBuilder.show();
    }

    @Override
    public void onValidLast4DigitPhoneEnteredForDeleteAccount() {
        if (isDeletingAccount) return;
        Map<String, String> map = new HashMap<>();
        map.put("api_key", controller.getLoggedPartner().getApiKey());
        map.put("partner_id", controller.getLoggedPartner().getPartnerId());
        map.put("is_delete", "1");
        showProgress();
        // Set after the progress dialog is shown, and cleared in the callback before it branches,
        // so a failed attempt can be retried.
        isDeletingAccount = true;
        WebServiceUtil.excuteRequest(this, map,
                "https://apps.service-host.example/webservices/1.0.5/index.php/partnerapi/updatepartnerprofile?",
                new WebServiceUtil.DeviceTokenServiceListener() {
                    @Override
                    public void onUpdateDeviceTokenOnServer(Object object, boolean isSuccess, VolleyError error) {
                        hideProgress();
                        isDeletingAccount = false;
                        if (isSuccess) {
                            // Success ends the session through the controller rather than
                            // returning to this screen's fields.
                            controller.forceLogout();
                        } else {
                            // The server's "message" field is shown, or the localized internet
                            // error if it is absent. A null error, a null network response or a
                            // non-JSON body throws, which is printed, and the internet error is shown.
                            try {
                                String responseBody = new String(error.networkResponse.data);
                                JSONObject data = new JSONObject(responseBody);
                                String msg = data.optString("message", Localizer.getLocalizerString("k_28_s2_internet_error"));
                                if (msg != null) {
                                    Toast.makeText(PartnerProfileActivity.this, msg, Toast.LENGTH_LONG).show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                Toast.makeText(PartnerProfileActivity.this, Localizer.getLocalizerString("k_28_s2_internet_error"), Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                });
    }

    @Override
    public void onBackPressed() {
        if (deleteAccountView != null && deleteAccountView.isShowing()) {
            deleteAccountView.hide();
        } else super.onBackPressed();
    }

    /**
     * The name and password keys serve as both the label and the hint of the matching field.
     */
    private void getLocalizeStrings() {
        binding.fName.setText(Localizer.getLocalizerString("k_1_s3_fname"));
        binding.lName.setText(Localizer.getLocalizerString("k_2_s3_lname"));
        binding.tvMobileLabel.setText(Localizer.getLocalizerString("k_3_s3_mob_no"));
        binding.tvEmailLabel.setText(Localizer.getLocalizerString("k_1_s2_em"));
        binding.tvPassword.setText(Localizer.getLocalizerString("k_c_s1_update_password"));
        binding.tvCurrentPasword.setText(Localizer.getLocalizerString("k_2_s13_curr_pass"));
        binding.tvNewPassword.setText(Localizer.getLocalizerString("k_3_s13_new_pass"));
        binding.tvConfirmPassword.setText(Localizer.getLocalizerString("k_5_s3_cnfm_pass"));

        binding.firstname1.setHint(Localizer.getLocalizerString("k_1_s3_fname"));
        binding.lastname1.setHint(Localizer.getLocalizerString("k_2_s3_lname"));
        binding.etOldPswd1.setHint(Localizer.getLocalizerString("k_2_s13_curr_pass"));
        binding.etNewPswd1.setHint(Localizer.getLocalizerString("k_3_s13_new_pass"));
        binding.etConfirmPswd1.setHint(Localizer.getLocalizerString("k_5_s3_cnfm_pass"));

        binding.btnChange.setText(Localizer.getLocalizerString("k_8_s12_upt"));
    }



    /**
     * Posts the names, phone, email and is_send_email=1. When the switch is on, it adds the
     * current and new passwords and uses the password endpoint instead of the profile one. A
     * failed request only dismisses the dialog and shows nothing.
     */
    private void updateProfileApi() {
        progressDialog.showDialog();
        Controller controller = (Controller) getApplicationContext();
        Map<String, String> params = new HashMap<>(); // API params
        params.put("api_key", controller.getLoggedPartner().getApi_key());
        params.put("partner_id", controller.getLoggedPartner().getPartnerId());
        params.put("p_fname", binding.firstname1.getText().toString());
        params.put("p_lname", binding.lastname1.getText().toString());
        params.put("is_send_email", String.valueOf(1));
        params.put("p_phone", binding.etMobile.getText().toString());
        params.put("p_email", binding.etEmail.getText().toString());
        String url;
        // The confirm-password field is not sent; it is used only by the validation in
        // changProfile.
        if (binding.switchChngPswd.isChecked()) {
            params.put("p_password", binding.etOldPswd1.getText().toString());
            params.put("new_password", binding.etNewPswd1.getText().toString());
            url = "https://apps.service-host.example/webservices/1.0.5/index.php/partnerapi/updatepartnerpassword?";
        } else {
            url = "https://apps.service-host.example/webservices/1.0.5/index.php/partnerapi/updatepartnerprofile?";
        }
        WebServiceUtil.excuteRequest(this, params, url,
                new WebServiceUtil.DeviceTokenServiceListener() {
                    @Override
                    public void onUpdateDeviceTokenOnServer(Object object, boolean isSuccess, VolleyError error) {
                        progressDialog.dismiss();
                        if (isSuccess) {
                            String response = object.toString();
                            // After a password change, the stored password becomes the new one, so
                            // the next validation compares against it. The three fields are
                            // cleared, but the switch stays on.
                            if (binding.switchChngPswd.isChecked()) {
                                controller.pref.setPASSWORD(binding.etNewPswd1.getText().toString());
                                binding.etNewPswd1.setText("");
                                binding.etOldPswd1.setText("");
                                binding.etConfirmPswd1.setText("");
                            }

                            // A response starting with "SMTP" is not stored; reLogin fetches the
                            // profile again instead. Any other response is stored, and the toast
                            // is chosen by the switch state at callback time.
                            if (response.startsWith("SMTP")) {
                                reLogin();
                            } else {
                                controller.setSignInResponse(response);
                                if (binding.switchChngPswd.isChecked()) {
                                    Toast.makeText(getApplication(),
                                            Localizer.getLocalizerString("k_16_s3_password_updated"), Toast.LENGTH_LONG).show();
                                } else {
                                    Toast.makeText(getApplication(),
                                            Localizer.getLocalizerString("k_4_s13_prfl_uptd"), Toast.LENGTH_LONG).show();
                                }
                            }
                        }
                    }
                });
    }

    private void bindActivity() {
        // Returning false lets the touch still reach the field after the toast is shown.
        binding.emailadd.setOnTouchListener((v, event) -> {
            Toast.makeText(PartnerProfileActivity.this,
                    Localizer.getLocalizerString("k_1_s27_eml_cnt_chnge"), Toast.LENGTH_LONG).show();
            return false;
        });
        // Fills the fields as soon as the listener is set; onResume fills them again afterwards.
        setPartnerInfo();
    }

    /**
     * Encodes the bitmap as a base64 JPEG. The API key and partner id are read from
     * controller.pref, not from the logged partner model as in updateProfileApi.
     */
    private void profileImageUpload(Bitmap bitmap) {
        progressDialog.showDialog();
        String encodedImage = Utils.getEncoded64ImageStringFromBitmap(bitmap, Bitmap.CompressFormat.JPEG);
        String apiKey = controller.pref.getAPI_KEY();
        String partnerId = controller.pref.getPARTNER_ID();
        Map<String, String> params = new HashMap<>(); // API params
        params.put("api_key", apiKey);
        params.put("partner_id", partnerId);
        params.put("image_type", "jpg");
        params.put("partner_image", encodedImage);
        WebServiceUtil.excuteRequest(this, params,
                "https://apps.service-host.example/webservices/1.0.5/index.php/partnerapi/updatepartnerprofile?",
                new WebServiceUtil.DeviceTokenServiceListener() {
                    @Override
                    public void onUpdateDeviceTokenOnServer(Object object, boolean isSuccess, VolleyError error) {
                        if (isSuccess) {
                            String response = object.toString();
                            // Here any "SMTP" in the body triggers reLogin, not only a leading
                            // one. The dialog is left open on that path; reLogin's hideProgress
                            // closes it, since showProgress reuses the same dialog object.
                            if (response.contains("SMTP")) {
                                reLogin();
                            } else {
                                progressDialog.dismiss();
                                controller.setSignInResponse(response);
                                // Reloads the image view from p_profile_image_path in the response
                                // that was just stored.
                                setPartnerInfo();
                            }
                        } else {
                            progressDialog.dismiss();
                        }
                    }
                });
    }

    /**
     * Fetches the profile again through the controller. Only a successful response that parses
     * into a PartnerModel is stored, followed by a toast and a refresh. Otherwise only the
     * progress dialog is hidden.
     */
    public void reLogin() {
        showProgress();
        controller.getPartnerProfile(new WebServiceUtil.DeviceTokenServiceListener() {
            @Override
            public void onUpdateDeviceTokenOnServer(Object object, boolean isSuccess, VolleyError error) {
                hideProgress();
                if (isSuccess) {
                    PartnerModel model = PartnerModel.parseJson(object.toString());
                    if (model != null) {
                        controller.setSignInResponse(object.toString());
                        // The message depends on the switch's current state, including when the
                        // image upload path calls this method.
                        if (binding.switchChngPswd.isChecked()) {
                            Toast.makeText(getApplication(),
                                    Localizer.getLocalizerString("k_16_s3_password_updated"), Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(getApplication(),
                                    Localizer.getLocalizerString("k_4_s13_prfl_uptd"), Toast.LENGTH_LONG).show();
                        }
                        setPartnerInfo();
                    }
                }
            }
        });
    }

    /**
     * Recreates the dialog if needed. Any exception from creating or showing it is ignored.
     */
    private void showProgress() {
        try {
            if (progressDialog == null)
                progressDialog = new CustomProgressDialog(PartnerProfileActivity.this);
            progressDialog.showDialog();
        } catch (Exception ignored) {
        }
    }

    /**
     * Dismisses only a dialog that is showing. Exceptions are ignored, as in showProgress.
     */
    private void hideProgress() {
        try {
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
        } catch (Exception ignored) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen returns to the foreground, so unsaved edits in the fields are
        // overwritten by the stored partner.
        setPartnerInfo();
    }

    /**
     * Example: country code "91" and phone "9876543210" give "+919876543210" in tvMobile, while
     * etMobile gets only "9876543210". The image path is read from response.p_profile_image_path
     * in the stored sign-in response. An empty path leaves the image view as it was. Bad JSON or a
     * missing key is printed after the text fields are already set.
     */
    private void setPartnerInfo() {
        PartnerModel partnerModel = controller.getLoggedPartner();
        binding.tvMobile.setText(String.format("+%s%s", partnerModel.getC_code(), partnerModel.getP_phone()));
        binding.firstname1.setText(partnerModel.getP_fname());
        binding.lastname1.setText(partnerModel.getP_lname());
        binding.emailadd.setText(partnerModel.getP_email());
        binding.etEmail.setText(partnerModel.getP_email());
        binding.etMobile.setText(partnerModel.getP_phone());
        try {
            String res = controller.pref.getSIGN_IN_RESPONSE();
            JSONObject obj = new JSONObject(res);
            res = obj.getJSONObject("response").getString("p_profile_image_path");
            if (res.length() != 0) {
                Glide.with(this).load("https://apps.service-host.example/images/originals/" + res)
                        .error(R.drawable.ic_user)
                        .into(binding.profileImg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStorageImageResult(Uri imagePathUri) {
        if (filePickerHelper.getPictureBitmap() != null) {
            // Gallery picks are cropped with false and their URI; nothing happens when no bitmap
            // was produced.
            filePickerHelper.cropImage(false, imagePathUri);
        }
    }

    @Override
    public void onCameraImageResult() {
        if (filePickerHelper.getPictureBitmap() != null && filePickerHelper.getTempCameraImagePath() != null) {
            // Camera shots are cropped with true and no URI, and only when both a bitmap and a
            // temporary camera path exist.
            filePickerHelper.cropImage(true, null);
        }
    }

    @Override
    public void onCropImageResult() {
        // Uploads only when the same two conditions hold as in onCameraImageResult: a bitmap and a
        // temporary camera path.
        if (filePickerHelper.getPictureBitmap() != null && filePickerHelper.getTempCameraImagePath() != null) {
            profileImageUpload(filePickerHelper.getPictureBitmap());
        }
    }
}
