/*
 * Checks the profile-edit and password-change forms, setting a localized error on each failing
 * EditText and clearing it on each field that passes. The profile check first asks grepixutils
 * Utils.net_connection_check and returns false without checking or marking any field when it
 * reports false. The name and email checks all run, so every bad field is marked at once, while
 * the password checks stop at the first failure. The minimum password length is the controller
 * constant min_password_length, read again for every check.
 */
package com.rennedex.partner.utils;

import android.content.Context;
import android.util.Patterns;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.rennedex.partner.apiservices.Controller;

import java.util.Locale;

public class Validations {
    public static boolean isValidateUpdateProfile(Context context, EditText first_name_et, EditText last_name_et, TextView mobile_no_tv, EditText email_et, Switch changePasswordSwitch, EditText password, EditText newPassword, EditText confirmPassword, String prefferedLanguage) {
        if (com.rennedex.partner.grepixutils.Utils.net_connection_check(context)) {
            // Starts true and only ever flips to false, so the result is the AND of every field
            // check that ran.
            boolean validate = true;

            // first name
            if (first_name_et.getText().toString().length() == 0) {
                first_name_et.setError(Localizer.getLocalizerString("k_13_s3_plz_entr_fname"));
                validate = false;
            } else {
                first_name_et.setError(null);
            }
            // last name
            if (last_name_et.getText().toString().length() == 0) {
                last_name_et.setError(Localizer.getLocalizerString("k_14_s3_plz_entr_lname"));
                validate = false;
            } else {
                last_name_et.setError(null);
            }

            // email address
            if (email_et.getText().toString().length() == 0 || !Patterns.EMAIL_ADDRESS.matcher(email_et.getText().toString()).matches()) {
                email_et.setError(Localizer.getLocalizerString("k_7_s2_plz_entr_vld_em"));
                validate = false;
            } else {
                email_et.setError(null);
            }
            // Password fields are checked only when the switch is on; with it off the result
            // depends on names and email alone, and any errors already on the password fields are
            // not cleared.
            if (changePasswordSwitch.isChecked()) {
                // password must have at least the minimum length
                if (password.getText().toString().length() < Integer.parseInt(Controller.getInstance().getConstantsValueForKey("min_password_length"))) {
                    // The configured minimum is passed as the format argument, with Locale.ENGLISH
                    // deciding how the number is written.
                    password.setError(String.format(Locale.ENGLISH, Localizer.getLocalizerString("k_41_s6_Password_should_be_at_least_4_char"), Integer.parseInt(Controller.getInstance().getConstantsValueForKey("min_password_length"))));
                    validate = false;
                    return validate;
                } else {
                    password.setError(null);
                }

                // new password must have at least the minimum length
                if (newPassword.getText().toString().trim().length() < Integer.parseInt(Controller.getInstance().getConstantsValueForKey("min_password_length"))) {
                    newPassword.setError(String.format(Locale.ENGLISH, Localizer.getLocalizerString("k_41_s6_Password_should_be_at_least_4_char"), Integer.parseInt(Controller.getInstance().getConstantsValueForKey("min_password_length"))));
                    validate = false;
                    return validate;
                } else {
                    newPassword.setError(null);
                }
                // confirm password must have at least the minimum length
                if (confirmPassword.getText().toString().trim().length() < Integer.parseInt(Controller.getInstance().getConstantsValueForKey("min_password_length"))) {
                    confirmPassword.setError(String.format(Locale.ENGLISH, Localizer.getLocalizerString("k_41_s6_Password_should_be_at_least_4_char"), Integer.parseInt(Controller.getInstance().getConstantsValueForKey("min_password_length"))));
                    validate = false;
                    return validate;
                } else {
                    confirmPassword.setError(null);
                }

                // password & confirm password are equal
                if (!newPassword.getText().toString().equals(confirmPassword.getText().toString())) {
                    confirmPassword.setError(Localizer.getLocalizerString("k_18_s3_pass_dont_mtch"));
                    validate = false;
                    return validate;
                } else {
                    confirmPassword.setError(null);
                }
            }
            return validate;
        } else {
            return false;
        }
    }

    /**
     * Applies the same new and confirm rules as the profile form, with no network check and no
     * name or email fields. It returns false at the first failure and true only when both lengths
     * reach the minimum and the texts match. Here the confirm length is measured untrimmed.
     */
    public static boolean isValidateUpdatePassword(Context context, EditText newPassword, EditText confirmPassword) {

        // new password must have at least the minimum length
        if (newPassword.getText().toString().trim().length() < Integer.parseInt(Controller.getInstance().getConstantsValueForKey("min_password_length"))) {
            newPassword.setError(String.format(Locale.ENGLISH, Localizer.getLocalizerString("k_41_s6_Password_should_be_at_least_4_char"), Integer.parseInt(Controller.getInstance().getConstantsValueForKey("min_password_length"))));
            return false;
        } else {
            newPassword.setError(null);
        }
        // confirm password must have at least the minimum length
        if (confirmPassword.getText().toString().length() < Integer.parseInt(Controller.getInstance().getConstantsValueForKey("min_password_length"))) {
            confirmPassword.setError(String.format(Locale.ENGLISH, Localizer.getLocalizerString("k_41_s6_Password_should_be_at_least_4_char"), Integer.parseInt(Controller.getInstance().getConstantsValueForKey("min_password_length"))));
            return false;
        } else {
            confirmPassword.setError(null);
        }

        // password & confirm password are equal
        if (!newPassword.getText().toString().equals(confirmPassword.getText().toString())) {
            confirmPassword.setError(Localizer.getLocalizerString("k_18_s3_pass_dont_mtch"));
            return false;
        } else {
            confirmPassword.setError(null);
        }

        return true;
    }
}
