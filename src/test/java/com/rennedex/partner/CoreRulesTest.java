/*
 * Checks the app-wide rules the screens rely on, mostly by calling the Controller and the utility
 * classes directly rather than going through screens. It covers constant and string lookups before
 * and after behindLicence() loads them, how PartnerModel unwraps the response envelope, the api
 * key and partner id sent with calls, and the logout a rejected key forces. It also covers
 * server-format dates and Arabic digits under an Arabic locale, keyboards for field types, the
 * exact password match, and that LocationService sends no more fixes once it is destroyed after
 * two start commands.
 */
package com.rennedex.partner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.JsonObject;
import com.rennedex.partner.activity.SignInSignUpMainActivity;
import com.rennedex.partner.apiservices.Controller;
import com.rennedex.partner.app.PartnerModel;
import com.rennedex.partner.service.LocationService;
import com.rennedex.partner.utils.Localizer;
import com.rennedex.partner.utils.Utils;
import com.rennedex.partner.utils.Validations;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

import java.util.Date;
import java.util.Locale;
import java.util.Map;

/** The rules the jobs rest on: cached lookups, the partner envelope, the api key on calls, the forced logout. */
public class CoreRulesTest extends AppTestBase {

    @Test
    public void splashCachesAnswerLookupsWithFallbacks() throws Exception {
        Controller controller = controller();
        // Before the lookups are loaded, a constant falls back to "0" and a string falls back to
        // its own key.
        assertEquals("0", controller.getConstantsValueForKey("min_phone_length"));
        assertEquals("Ok", Localizer.getLocalizerString("Ok"));

        // After behindLicence(), known keys resolve, an unknown string still returns its key, and
        // an unknown constant gives "0" from one getter and an empty string from the Empty
        // variant.
        behindLicence();
        assertEquals("Service location", Localizer.getLocalizerString("k_1_s29_serv_loc"));
        assertEquals("k_no_such_key", Localizer.getLocalizerString("k_no_such_key"));
        assertEquals("7", controller.getConstantsValueForKey("min_phone_length"));
        assertEquals("0", controller.getConstantsValueForKey("no_such_constant"));
        assertEquals("", controller.getConstantsValueForKeyEmpty("no_such_constant"));
        assertEquals("https://apps.service.example/pages/tnc.html", controller.getSettingsValueForKeyEmpty("tnc"));
        assertEquals("Pune", controller.getCities().get(0).getCity_name());
        assertEquals("en", controller.getLangList().get(0).getCode());
        // Amounts get two decimals after the currency unit and a space, so "12.5" gives "$ 12.50".
        assertEquals("$ 12.50", controller.formatAmountWithCurrencyUnit("12.5"));
    }

    @Test
    public void partnerModelUnwrapsTheEnvelope() {
        // An OK envelope yields the object under response, and an empty p_ser_lat string is read
        // back as null.
        PartnerModel partner = PartnerModel.parseJson("{\"status\":\"OK\",\"response\":{\"partner_id\":\"1\",\"api_key\":\"k1\",\"p_about\":\"Painter\",\"p_ser_lat\":\"\"}}");
        assertEquals("1", partner.getPartnerId());
        assertTrue(partner.getPartnerJSON().contains("\"p_about\":\"Painter\""));
        assertNull(partner.getP_ser_lat());
        // When response is an array, the first element is used, so partner 2 wins over partner 3.
        assertEquals("2", PartnerModel.parseJson("{\"response\":[{\"partner_id\":\"2\"},{\"partner_id\":\"3\"}]}").getPartnerId());
        // Null, text that is not JSON, an error status, a non-object response and an empty array
        // each give null.
        for (String bad : new String[]{null, "not json", "{\"status\":\"Error\",\"message\":\"No\"}", "{\"response\":true}", "{\"response\":[]}"}) {
            assertNull(bad, PartnerModel.parseJson(bad));
        }
    }

    @Test
    public void callsCarryTheKeyAndAWrongKeyLogsOut() {
        Controller controller = controller();
        JsonObject seeded = server.partner("1");
        // Builds a logged-in session by hand from the server's seeded partner instead of signing
        // in through screens.
        controller.setSignInResponse("{\"status\":\"OK\",\"response\":" + seeded + "}");
        controller.pref.setIsLogin(true);
        controller.pref.setPASSWORD("secret12");
        assertEquals("Fixed", controller.getCategory("11").getCatJobType());
        // A category id that is not known gives null rather than a default.
        assertNull(controller.getCategory("999"));
        String[] answer = {null};
        controller.getPartnerProfile((object, ok, error) -> answer[0] = ok ? object.toString() : "failed");
        idleUntil("the profile", () -> answer[0] != null);
        Map<String, String> sent = server.requests("partnerapi/getpartnerprofile").get(0);
        // The profile call sends the session's api key and partner id as request fields.
        assertEquals(seeded.get("api_key").getAsString(), sent.get("api_key"));
        assertEquals("1", sent.get("partner_id"));
        assertEquals("Sam", PartnerModel.parseJson(answer[0]).getP_fname());

        // From here the session carries the key "revoked", and the call must end in a forced
        // logout instead of a normal answer.
        seeded.addProperty("api_key", "revoked");
        controller.setSignInResponse("{\"status\":\"OK\",\"response\":" + seeded + "}");
        controller.getPartnerProfile((object, ok, error) -> answer[0] = "called");
        idleUntil("the forced logout", () -> controller.getLoggedPartner() == null);
        // The forced logout clears the login flag, the api key and the stored password, not only
        // the logged partner.
        assertFalse(controller.pref.getIsLogin());
        assertNull(controller.pref.getAPI_KEY());
        assertNull(controller.pref.getPASSWORD());
        Intent next = shadowOf(controller).getNextStartedActivity();
        assertEquals(SignInSignUpMainActivity.class.getName(), next.getComponent().getClassName());
        // Sign-in is started with FLAG_ACTIVITY_CLEAR_TASK, so no earlier screen stays in the
        // task.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void serverDatesAndArabicNumbersKeepLatinDigitsInArabic() {
        PreferenceManager.getDefaultSharedPreferences(controller()).edit().putString("localeString", "ar").commit();
        // Switches the app to Arabic through the saved locale preference; the finally block puts
        // the default locale back to English so later tests are unaffected.
        Utils.applyAppLanguage(controller());
        try {
            // 97445000 ms after the epoch is 1 day, 3 h, 4 min and 5 s, formatted in GMT with
            // Latin digits despite the Arabic locale.
            assertEquals("1970-01-02 03:04:05", Utils.getDateInGMTZeroInServerFormat(new Date(97445000L)));
            assertTrue(Utils.getCurrentDateInGMTZeroInServerFormat().matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));
            // Arabic-Indic digits and the Arabic decimal separator come back as the Latin "12.05".
            assertEquals("12.05", Utils.getUSNumber("١٢٫٠٥"));
        } finally {
            Locale.setDefault(Locale.ENGLISH);
        }
    }

    @Test
    public void formFieldsGetTheirKeyboardsAndPasswordsMustMatchExactly() {
        EditText password = new EditText(controller());
        password.setInputType(Utils.getInputType("password"));
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        EditText pin = new EditText(controller());
        pin.setInputType(Utils.getInputType("pin"));
        assertTrue(pin.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertTrue(pin.getKeyListener() instanceof DigitsKeyListener);
        EditText decimal = new EditText(controller());
        decimal.setInputType(Utils.getInputType("decimal"));
        // The decimal type gives a key listener that allows numbers with a decimal point.
        assertEquals(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL, decimal.getKeyListener().getInputType());

        EditText[] fields = new EditText[5];
        String[] values = {"Sam", "Lee", "sam@example.com", "secret12", "Better99"};
        for (int i = 0; i < fields.length; i++) {
            fields[i] = new EditText(controller());
            fields[i].setText(values[i]);
        }
        EditText confirm = new EditText(controller());
        // The confirmation differs from the new password only in case, so the exact check must
        // reject it.
        confirm.setText("better99");
        Switch changePassword = new Switch(controller());
        changePassword.setChecked(true);
        assertFalse(Validations.isValidateUpdateProfile(controller(), fields[0], fields[1], new TextView(controller()), fields[2],
                changePassword, fields[3], fields[4], confirm, "secret12"));
        // The error set on the confirm field is the lookup key itself.
        assertEquals("k_18_s3_pass_dont_mtch", String.valueOf(confirm.getError()));
    }

    @Test
    public void aSecondStartLeavesNoLocationUpdatesAfterTheServiceEnds() {
        shadowOf(controller()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        int[] fixes = {0};
        // Counts each local broadcast the service sends for a location fix.
        LocalBroadcastManager.getInstance(controller()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                fixes[0]++;
            }
        }, new IntentFilter("com.technosavy.showmedistance.LOCATION_ACTION"));
        // Two start commands on one service; after destroy, the second start must not leave an
        // update registration that keeps relaying fixes.
        ServiceController<LocationService> service = Robolectric.buildService(LocationService.class).create().startCommand(0, 1).startCommand(0, 2);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(18.5204);
        location.setLongitude(73.8567);
        location.setAccuracy(5);
        location.setTime(System.currentTimeMillis());
        LocationManager locationManager = (LocationManager) controller().getSystemService(Context.LOCATION_SERVICE);
        // The fix is simulated inside the condition, so each poll sends it again until the service
        // has registered and relays one.
        idleUntil("a fix from the running service", () -> {
            shadowOf(locationManager).simulateLocation(location);
            return fixes[0] > 0;
        });

        service.destroy();
        fixes[0] = 0;
        shadowOf(locationManager).simulateLocation(location);
        shadowOf(Looper.getMainLooper()).idle();
        // After destroy, a new fix must produce no broadcast once the main looper has run out of
        // work.
        assertEquals(0, fixes[0]);
    }
}
