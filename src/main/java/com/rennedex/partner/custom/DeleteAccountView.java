/*
 * Drives an inline confirmation panel, bound to an existing layout view, that asks the user for
 * the last digits of their phone number before an account deletion proceeds. show makes the panel
 * visible, clears the digit field and focuses it with the keyboard after a short delay; hide
 * clears it, hides the panel and dismisses the keyboard. On verify, the normalised entry is
 * compared with the end of the logged-in partner's phone, and only a match reaches the callback; a
 * mismatch shows a toast.
 */
package com.rennedex.partner.custom;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.core.text.HtmlCompat;

import com.rennedex.partner.apiservices.Controller;
import com.rennedex.partner.databinding.LayoutDeleteProfileConfirmBinding;
import com.rennedex.partner.model.Partner;
import com.rennedex.partner.utils.Localizer;
import com.rennedex.partner.utils.Utils;
import com.zalnero.DebouncedOnClickListener;
import com.zalnero.otpView.OtpView;

public class DeleteAccountView {

    private final LayoutDeleteProfileConfirmBinding binding;
    private final Activity activity;
    private final TripOtpViewCallBack callback;
    private Button btnVerifyOtp;
    private OtpView otpView;

    public DeleteAccountView(Activity activity, TripOtpViewCallBack callBack, View view) {
        // Consuming every touch keeps taps on the panel from reaching views laid out beneath it.
        view.setOnTouchListener((v, event) -> true);
        this.activity = activity;
        this.callback = callBack;
        binding = LayoutDeleteProfileConfirmBinding.bind(view);
        init();
    }

    private void init() {
        binding.tvTPPTitle.setText(Localizer.getLocalizerString("k_s7_mo_verfy"));
        binding.btnVerifyOtp.setText(Localizer.getLocalizerString("k_s7_verfy"));
        binding.tvOtpLabel.setText(HtmlCompat.fromHtml(Localizer.getLocalizerString("k_s7_ms_last4"), HtmlCompat.FROM_HTML_MODE_COMPACT));

        binding.tvOtpLabel.setMovementMethod(LinkMovementMethod.getInstance());

        binding.btnVerifyOtp.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {

                // The typed digits pass through Utils.getUSNumberWithZero before matching, so the
                // comparison uses its result rather than the raw text.
                String enteredNumber = Utils.getUSNumberWithZero(binding.otpView.getText().toString());
                Partner partner = Controller.getInstance().getLoggedPartner();
                if (partner != null && !Utils.isNullOrEmpty(partner.getP_phone())) {
                    // Matching is a suffix test: a stored phone ending in the entered digits
                    // passes. With no partner or no stored phone, nothing happens at all, neither
                    // callback nor toast.
                    if (!Utils.isNullOrEmpty(enteredNumber) && partner.getP_phone().endsWith(enteredNumber)) {
                        callback.onValidLast4DigitPhoneEnteredForDeleteAccount();
                    } else {
                        Toast.makeText(activity, Localizer.getLocalizerString("k_s7_vld_last4"), Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });

        binding.ivClose.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                hide();
            }
        });
    }

    public void hide() {
        binding.otpView.setText("");
        binding.otpView.clearFocus();
        Utils.hideKeyboard(activity);
        binding.getRoot().setVisibility(View.GONE);
        // Hides the keyboard a second time 250 ms after the panel is gone, in addition to the
        // immediate call above; exceptions from this delayed call are swallowed.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            try {
                if (activity != null) {
                    Utils.hideKeyboard(activity);
                }
            } catch (Exception ignored) {
            }
        }, 250);
    }


    public void show() {
        binding.getRoot().setVisibility(View.VISIBLE);

        binding.otpView.setText("");
        // Focus and the keyboard are requested 500 ms after the panel becomes visible rather than
        // at once; any exception is ignored.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            try {
                if (activity != null && binding.otpView != null) {
                    binding.otpView.requestFocus();
                    Utils.showKeyboard(activity, binding.otpView);
                }
            } catch (Exception ignored) {
            }
        }, 500);
    }


    public boolean isShowing() {
        return binding.getRoot().getVisibility() == View.VISIBLE;
    }

    /**
     * Implemented by the host to continue deletion once the phone digits match.
     */
    public interface TripOtpViewCallBack {
        void onValidLast4DigitPhoneEnteredForDeleteAccount();
    }
}
