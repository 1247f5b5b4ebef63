/*
 * Drives the account screens end to end under Robolectric against the server object of
 * AppTestBase. Each test opens activities with open() and works them through type, click and
 * touch, which idle the main looper after acting. It then checks toasts, started intents, stored
 * preferences and the server's recorded state. started() consumes the application's queue of
 * started activities, so each call moves past what it skipped. Tests that edit server.state() do
 * so inside synchronized (server). Tests that change static flags or the default Locale reset
 * them.
 */
package com.rennedex.partner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.rennedex.partner.activity.EditProfileDynamicActivity;
import com.rennedex.partner.activity.ImageViewerActivity;
import com.rennedex.partner.activity.ImageViewerWithZoomActivity;
import com.rennedex.partner.activity.LanguageSelectionActivity;
import com.rennedex.partner.activity.OTPActivity;
import com.rennedex.partner.activity.PartnerProfileActivity;
import com.rennedex.partner.activity.ResetPasswordActivity;
import com.rennedex.partner.activity.SignInSignUpMainActivity;
import com.rennedex.partner.activity.SlideMainDynamicFlowActivity;
import com.rennedex.partner.activity.SplashScreenActivity;
import com.rennedex.partner.activity.UpdatePassword;
import com.rennedex.partner.activity.WebPageActivity;
import com.rennedex.partner.completeProfile.activity.BusinessCategoryActivity;
import com.rennedex.partner.completeProfile.activity.DynamicProfileActivity;
import com.rennedex.partner.fragment.RegisterFragment;
import com.rennedex.partner.grepixutils.WebService;
import com.zalnero.MyHelper;
import com.zalnero.cropper.CropImageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Jobs A1–A14: start, sign-in and sign-up, OTP, passwords, language, update prompt, profile, deletion, logout, viewers. */
@Config(qualifiers = "w360dp-h900dp") // tall enough for the checklist rows that a10 reads and taps
public class AccountTest extends AppTestBase {

    @Test
    public void a1SplashRetriesTheRefusedCheckAndRoutesBehindIt() throws Exception {
        // Static fields keep their values across tests in one JVM, so they are reset to start this
        // test from a known state.
        SignInSignUpMainActivity.isActivityOpened = SlideMainDynamicFlowActivity.isActivityOpened = BusinessCategoryActivity.isActivityOpened = false;
        SplashScreenActivity splash = open(SplashScreenActivity.class, null);
        // The first check ends in the network error dialog. Its OK button retries, and the retry
        // shows a new dialog object, which the wait below detects.
        idleUntil("the network dialog", () -> ShadowDialog.getLatestDialog() != null);
        Dialog refused = ShadowDialog.getLatestDialog();
        assertEquals("Network Error!", text(refused.findViewById(R.id.tvNotification)));
        click(refused.findViewById(R.id.btn_ok));
        idleUntil("the retried check", () -> ShadowDialog.getLatestDialog() != refused);
        assertFalse(refused.isShowing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // After a successful check with no login stored, the splash should move to sign-in once
        // its show time, covered by the 3 seconds, has passed.
        splash = behindLicence().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNotNull(started(SignInSignUpMainActivity.class));

        JsonObject partner = server.partner("1");
        // postLoading is called directly for each case, and the stored sign-in answer decides the
        // route. A full partner goes home; one with an empty PartnerCategory array goes to the
        // category screen, marked as coming from registration.
        controller().setSignInResponse("{\"status\":\"OK\",\"response\":" + partner + "}");
        controller().pref.setIsLogin(true);
        splash.postLoading();
        assertNotNull(started(SlideMainDynamicFlowActivity.class));
        partner.add("PartnerCategory", new JsonArray());
        controller().setSignInResponse("{\"status\":\"OK\",\"response\":" + partner + "}");
        splash.postLoading();
        assertTrue(started(BusinessCategoryActivity.class).getBooleanExtra("isFromRegister", false));
    }

    @Test
    public void anOfflineSplashWaitsAndStartsAgainWhenTheNetworkIsBack() {
        // The active network is saved so it can be restored after the offline start.
        ConnectivityManager cm = controller().getSystemService(ConnectivityManager.class);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        open(SplashScreenActivity.class, null);
        // Offline, the splash holds without a dialog. The connectivity broadcast below starts it
        // again and clears the hold.
        assertTrue(MyHelper.isSplashHold());
        assertNull(ShadowDialog.getLatestDialog());
        shadowOf(cm).setActiveNetworkInfo(online);
        controller().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertNotNull(started(SplashScreenActivity.class));
        assertFalse(MyHelper.isSplashHold());
    }

    @Test
    public void a2SignInRefusesAWrongPasswordAndAnEmptyPhoneThenSignsIn() throws Exception {
        behindLicence();
        Activity signIn = open(SignInSignUpMainActivity.class, null);
        type(signIn.findViewById(R.id.passwords), "secret12");
        // With no phone the form is refused on the device: a toast shows and no phlogin request
        // reaches the server.
        click(signIn.findViewById(R.id.dones));
        assertEquals("Please enter a valid mobile number", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests("partnerapi/phlogin").isEmpty());

        type(signIn.findViewById(R.id.signin_phone), "9876543210");
        type(signIn.findViewById(R.id.passwords), "wrong99");
        click(signIn.findViewById(R.id.dones));
        idleUntil("the refusal", () -> "Invalid phone number or password".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(controller().pref.getIsLogin());

        signInThroughForm();
        assertTrue(controller().pref.getIsLogin());
        assertEquals("Sam", controller().getLoggedPartner().getP_fname());
        assertEquals("secret12", controller().pref.getPASSWORD());
        // The sign-in also sent the device type, which the server stored on the partner.
        assertEquals("Android", server.partner("1").get("p_device_type").getAsString());
    }

    @Test
    public void a3RegistrationGoesThroughOtpToTheCategoryScreen() throws Exception {
        behindLicence();
        FragmentActivity main = open(SignInSignUpMainActivity.class, null);
        ((TabLayout) main.findViewById(R.id.main_tabs)).getTabAt(1).view.performClick();
        // The second tab was chosen by a real click on its tab view; the pager must have followed.
        assertEquals(1, ((ViewPager) main.findViewById(R.id.vpPager)).getCurrentItem());
        View form = fragment(main, RegisterFragment.class).getView();
        type(form.findViewById(R.id.last_name), "Lee");
        // Only the last name is filled, so validation stops at the first name.
        click(form.findViewById(R.id.next));
        assertEquals("Please enter first name", ShadowToast.getTextOfLatestToast());
        fillRegistration(form, "Lee12345");
        // A confirmation that differs only in case fails the match; it is then corrected and the
        // form is sent again.
        assertEquals("Passwords do not match", ShadowToast.getTextOfLatestToast());
        type(form.findViewById(R.id.confirm_password), "lee12345");
        click(form.findViewById(R.id.next));

        Intent otpIntent = started(OTPActivity.class);
        // The code travels in the started OTP intent, and the server's outbox for the number with
        // its country code must hold exactly one SMS carrying it.
        String otp = otpIntent.getStringExtra("otp");
        assertEquals(List.of(otp + " is your OTP for Partner"), server.outbox("919123456780"));
        assertEquals("Message sent successfully", ShadowToast.getTextOfLatestToast());
        Activity otpScreen = open(OTPActivity.class, otpIntent);
        assertEquals("+91 9123456780", text(otpScreen.findViewById(R.id.enter_sms_message)));
        // Typing the full code is enough: no button is pressed before the category screen starts.
        type(otpScreen.findViewById(R.id.otpView), otp);

        assertTrue(started(BusinessCategoryActivity.class).getBooleanExtra("isFromRegister", false));
        // The stored partner is found by the id the app saved, and must hold the values typed into
        // the form.
        JsonObject created = server.partner(controller().pref.getPARTNER_ID());
        assertEquals("Ana", created.get("p_fname").getAsString());
        assertEquals("9123456780", created.get("p_phone").getAsString());
        assertEquals("lee12345", created.get("p_password").getAsString());
        assertEquals("1", created.get("city_id").getAsString());
        assertTrue(controller().pref.getIsLogin());
        assertEquals("Ana", controller().getLoggedPartner().getP_fname());
    }

    @Test
    public void withOtpOffRegistrationSendsNoSmsAndTheCodeFillsItself() throws Exception {
        // Server state is edited while holding the server's lock, the same lock the registration
        // test below takes to hold back answers.
        synchronized (server) {
            server.state().getAsJsonObject("constants").addProperty("otp_off", "1");
        }
        behindLicence();
        FragmentActivity main = open(SignInSignUpMainActivity.class, null);
        fillRegistration(fragment(main, RegisterFragment.class).getView(), "lee12345");
        Intent otpIntent = started(OTPActivity.class);
        // Just opening the OTP screen leads on to the category screen, and no sendotp request is
        // made.
        open(OTPActivity.class, otpIntent);
        assertNotNull(started(BusinessCategoryActivity.class));
        assertTrue(server.requests("smsapi/sendotp").isEmpty());
        assertEquals("Ana", server.partner(controller().pref.getPARTNER_ID()).get("p_fname").getAsString());
    }

    /**
     * Fills every registration field, uses confirm for the confirmation, and presses next; callers
     * pass a mismatching value to trigger the check.
     */
    private static void fillRegistration(View form, String confirm) {
        type(form.findViewById(R.id.first_name), "Ana");
        type(form.findViewById(R.id.last_name), "Lee");
        type(form.findViewById(R.id.mobile), "9123456780");
        type(form.findViewById(R.id.email), "ana@partner.example");
        type(form.findViewById(R.id.password), "lee12345");
        type(form.findViewById(R.id.confirm_password), confirm);
        click(form.findViewById(R.id.next));
    }

    @Test
    public void a4OtpRefusesAWrongCodeAndResendsAfterTheWait() throws Exception {
        behindLicence();
        // An OTP screen in password-reset mode whose expected code is 1234.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OTPActivity.class).putExtra("otp", "1234")
                .putExtra("user_id", "1").putExtra("api_key", "pk0qtqfl67p8j7j0u9u4c9").putExtra("isFromResetPassword", true)
                .putExtra("u_country_code", "91").putExtra("u_phone", "9876543210");
        Activity otpScreen = open(OTPActivity.class, intent);
        type(otpScreen.findViewById(R.id.otpView), "9999");
        assertEquals("Invalid code, please try again", ShadowToast.getTextOfLatestToast());
        // A wrong code of full length is refused and the field is cleared.
        assertEquals("", text(otpScreen.findViewById(R.id.otpView)));

        click(otpScreen.findViewById(R.id.reSendOtp));
        // The first resend comes too soon and sends nothing; moving the stored start time 61
        // seconds back lets the second one through.
        assertTrue(server.outbox("919876543210").isEmpty());
        controller().pref.setOtpStartTime(System.currentTimeMillis() - 61000);
        click(otpScreen.findViewById(R.id.reSendOtp));
        idleUntil("the new code", () -> server.outbox("919876543210").size() == 1);
        String sms = server.outbox("919876543210").get(0);
        assertTrue(sms, sms.endsWith(" is your password reset OTP for Partner"));
        idleUntil("the resend answer", () -> "Message sent successfully".equals(ShadowToast.getTextOfLatestToast()));
        // Types whichever of 1234 and 9999 differs from the new code, so the entry is wrong even
        // if the new code equals the old one.
        type(otpScreen.findViewById(R.id.otpView), "1234".equals(sms.substring(0, 4)) ? "9999" : "1234");
        assertEquals("Invalid code, please try again", ShadowToast.getTextOfLatestToast());
        // The SMS begins with the four-digit code. Entering it opens UpdatePassword with the same
        // user id and key extras.
        type(otpScreen.findViewById(R.id.otpView), sms.substring(0, 4));
        Intent update = started(UpdatePassword.class);
        assertEquals("1", update.getStringExtra("user_id"));
        assertEquals("pk0qtqfl67p8j7j0u9u4c9", update.getStringExtra("api_key"));
    }

    @Test
    public void a5ForgotPasswordSendsAResetCodeForAKnownPhone() throws Exception {
        behindLicence();
        Activity signIn = open(SignInSignUpMainActivity.class, null);
        click(signIn.findViewById(R.id.forgotpsw));
        // The forgot-password link starts the reset screen, which is then opened from that very
        // intent.
        Activity reset = open(ResetPasswordActivity.class, started(ResetPasswordActivity.class));
        type(reset.findViewById(R.id.reemail), "9000000001");
        click(reset.findViewById(R.id.reset));
        idleUntil("the unknown phone", () -> "Phone number does not exist".equals(ShadowToast.getTextOfLatestToast()));

        type(reset.findViewById(R.id.reemail), "9876543210");
        click(reset.findViewById(R.id.reset));
        Intent otp = started(OTPActivity.class);
        assertTrue(otp.getBooleanExtra("isFromResetPassword", false));
        assertEquals("1", otp.getStringExtra("user_id"));
        assertEquals(List.of(otp.getStringExtra("otp") + " is your password reset OTP for Partner"), server.outbox("919876543210"));
    }

    @Test
    public void resetSurvivesAnErrorWithoutANetworkResponse() throws Exception {
        behindLicence();
        Activity reset = open(ResetPasswordActivity.class, null);
        // Points the app at local port 1 so the call fails without an HTTP response. The screen
        // must clear isCalling and stay open.
        System.setProperty("server.url", "http://127.0.0.1:1");
        type(reset.findViewById(R.id.reemail), "9876543210");
        click(reset.findViewById(R.id.reset));
        Field calling = ResetPasswordActivity.class.getDeclaredField("isCalling");
        calling.setAccessible(true);
        idleUntil("the failed call", () -> { try { return !calling.getBoolean(reset); } catch (Exception e) { throw new RuntimeException(e); } });
        assertFalse(reset.isFinishing());
    }

    @Test
    public void signInTellsOfAnAnswerThatBreaksOff() throws Exception {
        behindLicence();
        Activity signIn = open(SignInSignUpMainActivity.class, null);
        // Port 0 picks a free loopback port. Closing the socket at the end of the block makes
        // accept throw, which ends the thread.
        try (ServerSocket broken = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            Thread answers = new Thread(() -> { // reads each request, then breaks off in the middle of the answer's body
                try {
                    while (true) {
                        try (Socket s = broken.accept()) {
                            InputStream in = s.getInputStream();
                            // Reads the request head byte by byte up to the blank line, then skips
                            // the body by its Content-Length, so the client has finished sending.
                            StringBuilder head = new StringBuilder();
                            int b;
                            while (!head.toString().endsWith("\r\n\r\n") && (b = in.read()) >= 0) head.append((char) b);
                            Matcher length = Pattern.compile("(?i)content-length: *(\\d+)").matcher(head);
                            in.readNBytes(length.find() ? Integer.parseInt(length.group(1)) : 0);
                            // Promises a 64-byte chunk (hex 40) but sends only the start of a JSON
                            // object before the socket closes, so the client sees the body end
                            // early.
                            s.getOutputStream().write("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n40\r\n{\"status\":".getBytes(StandardCharsets.US_ASCII));
                        }
                    }
                } catch (IOException closed) {
                    // the test is over
                }
            });
            // A daemon thread, so one still blocked in accept cannot keep the JVM alive.
            answers.setDaemon(true);
            answers.start();
            System.setProperty("server.url", "http://127.0.0.1:" + broken.getLocalPort());
            type(signIn.findViewById(R.id.signin_phone), "9876543210");
            type(signIn.findViewById(R.id.passwords), "secret12");
            click(signIn.findViewById(R.id.dones));
            idleUntil("the network error", () -> "Network error".equals(ShadowToast.getTextOfLatestToast()));
        }
        // A broken answer must not log the partner in.
        assertFalse(controller().pref.getIsLogin());
    }

    @Test
    public void registrationLeftBeforeTheAnswerEndsQuietly() throws Exception {
        behindLicence();
        // Built through a controller so that the test can pause, stop and destroy the activity
        // itself.
        ActivityController<SignInSignUpMainActivity> main = Robolectric.buildActivity(SignInSignUpMainActivity.class).setup();
        RegisterFragment register = fragment(main.get(), RegisterFragment.class);
        View form = register.getView();
        type(form.findViewById(R.id.first_name), "Ana");
        type(form.findViewById(R.id.last_name), "Lee");
        type(form.findViewById(R.id.mobile), "9876543210");
        type(form.findViewById(R.id.email), "ana@partner.example");
        type(form.findViewById(R.id.password), "lee12345");
        type(form.findViewById(R.id.confirm_password), "lee12345");
        // While this lock is held the server does not answer, so the screen is destroyed with the
        // request still in flight.
        synchronized (server) { // the stub answers only once the screen is gone
            click(form.findViewById(R.id.next));
            main.pause().stop().destroy();
        }
        // Waits for the fragment's isCalling flag to drop after the late answer arrives; exactly
        // one validate request must have been sent.
        idleUntil("the answer", () -> { try { return !(Boolean) field(register, "isCalling"); } catch (Exception e) { throw new RuntimeException(e); } });
        assertEquals(1, server.requests("partnerapi/phpartnervalidate").size());
    }

    @Test
    public void a6UpdatePasswordChecksTheFieldsAndStoresTheNewPassword() throws Exception {
        behindLicence();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpdatePassword.class).putExtra("user_id", "1").putExtra("api_key", "pk0qtqfl67p8j7j0u9u4c9");
        Activity update = open(UpdatePassword.class, intent);
        EditText confirm = update.findViewById(R.id.edit_confirm_password);
        type(update.findViewById(R.id.edit_new_password), "abc");
        click(update.findViewById(R.id.edit_bt_save));
        // A password under six characters sets an error on the field, and nothing is sent.
        assertEquals("Password should be at least 6 characters", String.valueOf(((EditText) update.findViewById(R.id.edit_new_password)).getError()));
        type(update.findViewById(R.id.edit_new_password), "New pass1");
        // The field drops the typed space.
        assertEquals("Newpass1", text(update.findViewById(R.id.edit_new_password)));
        type(confirm, "newpass1");
        click(update.findViewById(R.id.edit_bt_save));
        assertEquals("Passwords do not match", String.valueOf(confirm.getError()));
        assertTrue(server.requests("partnerapi/updatepartnerprofile").isEmpty());

        type(confirm, "Newpass1");
        click(update.findViewById(R.id.edit_bt_save));
        assertNotNull(started(SignInSignUpMainActivity.class));
        // The server stored the confirmed password.
        assertEquals("Newpass1", storedPassword());
        assertEquals("Password updated", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void a7LanguageIsChosenFromTheDropDownAndAfterSignIn() throws Exception {
        behindLicence();
        SignInSignUpMainActivity main = open(SignInSignUpMainActivity.class, null);
        assertEquals("English", text(main.findViewById(R.id.tvLanguage)));
        click(main.findViewById(R.id.llSelectLang));
        // The drop-down is a private field read by reflection; its item 1 must be French.
        ListPopupWindow popup = (ListPopupWindow) field(main, "popupWindow");
        assertEquals("French", popup.getListView().getAdapter().getItem(1));
        popup.performItemClick(1);
        Intent restart = started(SplashScreenActivity.class);
        // Choosing a language restarts the splash with reLoadData false and stores the locale
        // string.
        assertFalse(restart.getBooleanExtra("reLoadData", true));
        assertEquals("fr", PreferenceManager.getDefaultSharedPreferences(controller()).getString("localeString", null));
        // restarted follows that splash on to the sign-in screen, whose button is now in French.
        main = restarted(restart, SignInSignUpMainActivity.class);
        assertEquals("Connexion", text(main, R.id.dones));
        click(main.findViewById(R.id.llSelectLang));
        ((ListPopupWindow) field(main, "popupWindow")).performItemClick(0);
        assertEquals("Login", text(restarted(started(SplashScreenActivity.class), SignInSignUpMainActivity.class), R.id.dones));

        // After sign-in the list marks the stored English row. A tap on French sends it to the
        // server, stores it and restarts into the home screen.
        signIn();
        Activity languages = open(LanguageSelectionActivity.class, null);
        RecyclerView list = languages.findViewById(R.id.lang_list);
        assertEquals("Language", text(languages.findViewById(R.id.tv_rating)));
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.ivCheck).getVisibility());
        touch(list, 1, 0);
        restart = started(SplashScreenActivity.class);
        assertEquals("fr", server.partner("1").get("d_language").getAsString());
        assertEquals("fr", PreferenceManager.getDefaultSharedPreferences(controller()).getString("localeString", null));
        ViewPager tabs = restarted(restart, SlideMainDynamicFlowActivity.class).findViewById(R.id.viewpager);
        assertEquals("Nouvelles demandes", tabs.getAdapter().getPageTitle(0));
        list = open(LanguageSelectionActivity.class, null).findViewById(R.id.lang_list);
        touch(list, 0, 0);
        tabs = restarted(started(SplashScreenActivity.class), SlideMainDynamicFlowActivity.class).findViewById(R.id.viewpager);
        assertEquals("New Requests", tabs.getAdapter().getPageTitle(0));
        // Sets the JVM default locale back to English, which the language switches may have
        // changed, for the tests that follow.
        Locale.setDefault(Locale.ENGLISH);
    }

    @Test
    public void aLongPressResendsAnotherLanguageButNotTheCheckedOne() throws Exception {
        signIn();
        // French is stored directly, so row 1 is the checked one.
        PreferenceManager.getDefaultSharedPreferences(controller()).edit().putString("localeString", "fr").commit();
        Activity languages = open(LanguageSelectionActivity.class, null);
        RecyclerView list = languages.findViewById(R.id.lang_list);
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.ivCheck).getVisibility());
        // A 1000 ms hold is a long press. On the checked row it sends nothing, while on English it
        // sends the change and restarts.
        touch(list, 1, 1000);
        assertTrue(server.requests("userapi/updateuserprofile").isEmpty());
        touch(list, 0, 1000);
        assertNotNull(started(SplashScreenActivity.class));
        assertEquals("en", server.partner("1").get("d_language").getAsString());
        Locale.setDefault(Locale.ENGLISH);
    }

    @Test
    public void a8ANewerVersionOrAMissingLocalisationForcesTheUpdate() throws Exception {
        synchronized (server) {
            // A higher app version from the server brings up the update prompt, whose positive
            // button opens the app's market page.
            server.state().getAsJsonObject("constants").addProperty("and_driver_app_ver", "4");
        }
        behindLicence();
        open(SignInSignUpMainActivity.class, null);
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("A new version is available", text(prompt.findViewById(android.R.id.message)));
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("market://details?id=com.rennedex.partner", started(null).getData().toString());

        synchronized (server) {
            // Second case: empty localisation texts. The splash is reopened and passed through the
            // licence step, and a new AlertDialog must appear.
            server.state().getAsJsonObject("localisation").add("texts", new JsonObject());
        }
        licenceSucceeded(open(SplashScreenActivity.class, null));
        idleUntil("the update prompt", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog() != prompt);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("market://details?id=com.rennedex.partner", started(null).getData().toString());
    }

    @Test
    public void a9ProfileEditAndPasswordChange() throws Exception {
        signIn();
        Activity profile = open(PartnerProfileActivity.class, null);
        // The mobile number is shown with a plus sign and its country code.
        assertEquals("+919876543210", text(profile.findViewById(R.id.tv_mobile)));
        assertEquals("Sam", text(profile.findViewById(R.id.firstname1)));
        type(profile.findViewById(R.id.firstname1), "Samuel");
        click(profile.findViewById(R.id.btn_change));
        // The new first name must reach both the server and the stored logged partner.
        idleUntil("the saved profile", () -> "Profile updated".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Samuel", server.partner("1").get("p_fname").getAsString());
        assertEquals("Samuel", controller().getLoggedPartner().getP_fname());

        // The password fields stay hidden until the switch is turned on.
        assertEquals(View.GONE, profile.findViewById(R.id.linear_change_pswd).getVisibility());
        ((CompoundButton) profile.findViewById(R.id.switch_chng_pswd)).setChecked(true);
        assertEquals(View.VISIBLE, profile.findViewById(R.id.linear_change_pswd).getVisibility());
        type(profile.findViewById(R.id.et_old_pswd1), "wrong99");
        type(profile.findViewById(R.id.et_new_pswd1), "Better99");
        type(profile.findViewById(R.id.et_confirm_pswd1), "Better99");
        click(profile.findViewById(R.id.btn_change));
        idleUntil("the refusal", () -> "Current password is incorrect".equals(ShadowToast.getTextOfLatestToast()));
        type(profile.findViewById(R.id.et_old_pswd1), "secret12");
        click(profile.findViewById(R.id.btn_change));
        idleUntil("the new password", () -> "Password updated".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Better99", controller().pref.getPASSWORD());
        // After a successful change the new-password field is cleared.
        assertEquals("", text(profile.findViewById(R.id.et_new_pswd1)));
        assertEquals("Better99", storedPassword());
    }

    @Test
    public void a9ProfilePhotoIsPickedCroppedAndUploaded() throws Exception {
        signIn();
        Activity profile = open(PartnerProfileActivity.class, null);
        // A 640x480 JPEG is written to the cache, and its Uri is returned as the pick.
        File picked = new File(profile.getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        click(profile.findViewById(R.id.profile_img));
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Picks item 1 of the photo chooser; its pick request is answered with the file's Uri.
        choices.performItemClick(choices.getChildAt(1), 1, 1);
        ShadowActivity shadow = shadowOf(profile);
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // The profile screen then asks CropImageActivity for a crop. The test opens that activity
        // from the same intent and presses its crop item.
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        assertEquals(CropImageActivity.class.getName(), crop.intent.getComponent().getClassName());
        Activity cropper = open(CropImageActivity.class, crop.intent);
        shadowOf(cropper).clickMenuItem(com.zalnero.R.id.crop_image_menu_crop);
        // No save-failure toast may appear; the cropper's result code and intent are handed back
        // to the profile screen.
        assertFalse(ShadowToast.showedToast("Failed to save the image"));
        shadow.receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        // Waits until the server's image path changes from its initial value, then checks that an
        // upload with image type jpg was made.
        idleUntil("the uploaded photo", () -> !"placeholder.png".equals(server.partner("1").get("p_profile_image_path").getAsString()));
        assertTrue(server.requests("partnerapi/updatepartnerprofile").stream().anyMatch(r -> "jpg".equals(r.get("image_type"))));
        String path = server.partner("1").get("p_profile_image_path").getAsString();
        // The new path must reach the stored sign-in answer. The home drawer must then load the
        // picture, with exactly one request for it on the server.
        idleUntil("the stored photo", () -> controller().pref.getSIGN_IN_RESPONSE().contains(path));
        ImageView drawerPhoto = open(SlideMainDynamicFlowActivity.class, null).findViewById(R.id.iii);
        idleUntil("the uploaded photo in the drawer", () -> drawerPhoto.getDrawable() instanceof BitmapDrawable);
        assertEquals(1, server.requests("images/originals/" + path).size());
    }

    @Test
    public void a10ChecklistShowsTheProfileStateAndOpensItsScreens() throws Exception {
        signIn();
        Activity checklist = open(EditProfileDynamicActivity.class, null);
        assertEquals("Sam Fixer", text(checklist.findViewById(R.id.d_name)));
        assertEquals(View.VISIBLE, checklist.findViewById(R.id.personal_layout).getVisibility());
        assertEquals(View.VISIBLE, checklist.findViewById(R.id.im_business_update).getVisibility());
        assertEquals(View.VISIBLE, checklist.findViewById(R.id.comp_text).getVisibility());
        RecyclerView rows = checklist.findViewById(R.id.rvEditProfile);
        // One row per document held by the controller.
        assertEquals(controller().getDocuments().size(), rows.getAdapter().getItemCount());
        // The window lays the rows out first, so child 3 has its real size and position.
        laidOut(rows);
        View marker = rows.getChildAt(3).findViewById(R.id.tvNumber); // ID proof, not uploaded yet
        // Row 3's number marker must be shown, have a width and have a background.
        assertTrue(marker.isShown() && marker.getWidth() > 0 && marker.getBackground() != null);
        click(checklist.findViewById(R.id.layout_Update_Personal_Info));
        assertNotNull(started(PartnerProfileActivity.class));
        // A tap on row 1 opens DynamicProfileActivity with its document as an extra.
        touch(rows, 1, 0);
        assertNotNull(started(DynamicProfileActivity.class).getSerializableExtra("document"));
    }

    @Test
    public void a11DeletionNeedsTheLastFourDigits() throws Exception {
        signIn();
        Activity profile = open(PartnerProfileActivity.class, null);
        View overlay = profile.findViewById(R.id.delete_account_layout);
        assertEquals(View.GONE, overlay.getVisibility());
        click(profile.findViewById(R.id.btnDeleteAccount));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Delete your account for good?", text(confirm.findViewById(android.R.id.message)));
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(View.VISIBLE, overlay.getVisibility());
        // The confirmation needs the last four digits of the phone, and a wrong set is refused
        // with a toast.
        type(overlay.findViewById(R.id.otpView), "3211");
        click(overlay.findViewById(R.id.btnVerifyOtp));
        assertEquals("Please enter the last 4 digits", ShadowToast.getTextOfLatestToast());
        type(overlay.findViewById(R.id.otpView), "3210");
        click(overlay.findViewById(R.id.btnVerifyOtp));
        assertNotNull(started(SignInSignUpMainActivity.class));
        // Deletion removes the partner from the server and clears the login.
        assertNull(server.partner("1"));
        assertFalse(controller().pref.getIsLogin());
    }

    @Test
    public void a12LogoutFromTheHomeDrawerEndsAtSignIn() throws Exception {
        Activity home = open(SlideMainDynamicFlowActivity.class, signIn());
        ListView drawer = home.findViewById(R.id.list_slidermenu);
        // The drawer's last item is taken as logout.
        int logout = drawer.getAdapter().getCount() - 1;
        drawer.performItemClick(drawer.getChildAt(logout), logout, logout);
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.yes_btn));
        assertNotNull(started(SignInSignUpMainActivity.class));
        assertFalse(controller().pref.getIsLogin());
        assertNull(controller().getLoggedPartner());
    }

    @Test
    public void a13TermsOpenInTheWebPage() throws Exception {
        behindLicence();
        FragmentActivity main = open(SignInSignUpMainActivity.class, null);
        TextView terms = fragment(main, RegisterFragment.class).getView().findViewById(R.id.tvTermsConditions);
        ClickableSpan[] links = ((Spanned) terms.getText()).getSpans(0, terms.length(), ClickableSpan.class);
        // Span 1 of the terms text opens the privacy page.
        links[1].onClick(terms);
        Intent privacy = started(WebPageActivity.class);
        assertEquals("Privacy Policy", privacy.getStringExtra("title"));
        WebPageActivity page = open(WebPageActivity.class, privacy);
        assertEquals("Privacy Policy", text(page.findViewById(R.id.textView14)));
        assertEquals("https://apps.service.example/pages/privacy.html", shadowOf((WebView) page.findViewById(R.id.webView1)).getLastLoadedUrl());
        // A Finish message through the page's JavaScript interface finishes the activity once the
        // looper runs.
        WebPageActivity.JavaScriptInterface.postMessage("Finish");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());
        // Opened without a url extra, the page finishes at once.
        assertTrue(open(WebPageActivity.class, new Intent().putExtra("title", "x")).isFinishing());

        // The home screen's privacy link starts the web page with the same url.
        click(open(SlideMainDynamicFlowActivity.class, signInThroughForm()).findViewById(R.id.privacyPolicy));
        assertEquals("https://apps.service.example/pages/privacy.html", started(WebPageActivity.class).getStringExtra("url"));
    }

    @Test
    public void a14ImagesShowFullScreen() throws Exception {
        Field kit = WebService.class.getDeclaredField("giKit"); // a fresh kit: an ImageLoader batch left on an earlier test's looper stalls the old one
        kit.setAccessible(true);
        kit.set(null, null);
        for (Class<? extends Activity> viewer : List.of(ImageViewerActivity.class, ImageViewerWithZoomActivity.class)) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), viewer).putExtra("url", "https://apps.service.example/images/originals/placeholder.png");
            Activity shown = open(viewer, intent);
            ImageView photo = shown.findViewById(R.id.photoViewer);
            idleUntil("the picture", () -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // ImageLoader delivers in batches after 100 ms
                return photo.getDrawable() != null;
            });
            click(shown.findViewById(R.id.ivClose));
            assertTrue(shown.isFinishing());
        }
        // The two viewers together made only one request for the picture.
        assertEquals(1, server.requests("images/originals/placeholder.png").size());
    }

    /**
     * setup() creates, starts, resumes and shows the activity before it is returned.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Follows the restart of a language choice: the earlier splash has made its own move, finishAffinity has closed the
     *  screens, and the restarted splash runs behind the licence check and opens the given screen after its show time. */
    private <T extends Activity> T restarted(Intent splash, Class<T> screen) throws Exception {
        // The 3 seconds let the earlier splash make its own move. The started queue is then
        // cleared, so only the restarted splash's next screen can be found.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // Reset so that flags left by the earlier screens do not carry into the restarted run.
        SignInSignUpMainActivity.isActivityOpened = SlideMainDynamicFlowActivity.isActivityOpened = false;
        licenceSucceeded(open(SplashScreenActivity.class, splash));
        idleUntil("the restarted splash's next screen", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the splash shows for 3 s before it moves on
            return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
        });
        return open(screen, started(screen));
    }

    private String storedPassword() {
        synchronized (server) {
            // Reads the first partner in the server's state while holding its lock.
            return server.state().getAsJsonArray("partners").get(0).getAsJsonObject().get("p_password").getAsString();
        }
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * Replaces the field's whole text in one step, then drains the main looper so posted work runs
     * before the next step.
     */
    private static void type(View field, String text) {
        ((EditText) field).setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks after the debounce interval of DebouncedOnClickListener. */
    private static void click(View view) {
        // The debounce wait is spent on the main looper's clock, and the looper is drained again
        // after the click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the window's pending frames, so that the list's rows stand where the window itself lays them out. */
    private static void laidOut(View list) {
        idleUntil("the window's layout", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(17)); // one frame
            return !list.getRootView().isLayoutRequested() && list.getHeight() > 0;
        });
    }

    /** Taps (hold 0) or long-presses a RecyclerView row, as RecyclerItemClickListener reads touches. */
    private static void touch(RecyclerView list, int position, long hold) {
        laidOut(list);
        View row = list.getChildAt(position);
        // Touches the row's centre in list coordinates. The hold passes on the looper's clock
        // between down and up, so 0 is a tap and 1000 a long press.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(hold));
        // The up event keeps t as its gesture start time, so both events form one gesture.
        list.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis() + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next started activity of the given class (any class when null), skipping others; waits for network answers. */
    private Intent started(Class<?> screen) {
        Intent[] next = new Intent[1];
        idleUntil("a started " + screen, () -> {
            Intent i;
            // Drains the queue: intents of other classes, and those with no component when a class
            // is given, are consumed and dropped. The first match ends the wait.
            while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null)
                if (screen == null || (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName()))) {
                    next[0] = i;
                    return true;
                }
            return false;
        });
        return next[0];
    }

    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        // Fails the test when no attached fragment has the given type.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("no " + type);
    }

    private static Object field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the object's runtime class, not its superclasses.
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }
}
