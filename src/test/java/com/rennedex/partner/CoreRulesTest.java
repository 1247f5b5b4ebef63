package com.rennedex.partner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.rennedex.partner.activity.SignInSignUpMainActivity;
import com.rennedex.partner.apiservices.Controller;
import com.rennedex.partner.app.PartnerModel;
import com.rennedex.partner.utils.Localizer;

import org.junit.Test;

import java.util.Map;

/** The rules the jobs rest on: cached lookups, the partner envelope, the api key on calls, the forced logout. */
public class CoreRulesTest extends AppTestBase {

    @Test
    public void splashCachesAnswerLookupsWithFallbacks() throws Exception {
        Controller controller = controller();
        assertEquals("0", controller.getConstantsValueForKey("min_phone_length"));
        assertEquals("Ok", Localizer.getLocalizerString("Ok"));

        behindLicence();
        assertEquals("Service location", Localizer.getLocalizerString("k_1_s29_serv_loc"));
        assertEquals("k_no_such_key", Localizer.getLocalizerString("k_no_such_key"));
        assertEquals("7", controller.getConstantsValueForKey("min_phone_length"));
        assertEquals("0", controller.getConstantsValueForKey("no_such_constant"));
        assertEquals("", controller.getConstantsValueForKeyEmpty("no_such_constant"));
        assertEquals("https://apps.service.example/pages/tnc.html", controller.getSettingsValueForKeyEmpty("tnc"));
        assertEquals("Pune", controller.getCities().get(0).getCity_name());
        assertEquals("en", controller.getLangList().get(0).getCode());
        assertEquals("$ 12.50", controller.formatAmountWithCurrencyUnit("12.5"));
    }

    @Test
    public void partnerModelUnwrapsTheEnvelope() {
        PartnerModel partner = PartnerModel.parseJson("{\"status\":\"OK\",\"response\":{\"partner_id\":\"1\",\"api_key\":\"k1\",\"p_about\":\"Painter\",\"p_ser_lat\":\"\"}}");
        assertEquals("1", partner.getPartnerId());
        assertTrue(partner.getPartnerJSON().contains("\"p_about\":\"Painter\""));
        assertNull(partner.getP_ser_lat());
        assertEquals("2", PartnerModel.parseJson("{\"response\":[{\"partner_id\":\"2\"},{\"partner_id\":\"3\"}]}").getPartnerId());
        for (String bad : new String[]{null, "not json", "{\"status\":\"Error\",\"message\":\"No\"}", "{\"response\":true}", "{\"response\":[]}"}) {
            assertNull(bad, PartnerModel.parseJson(bad));
        }
    }

    @Test
    public void callsCarryTheKeyAndAWrongKeyLogsOut() {
        Controller controller = controller();
        JsonObject seeded = server.partner("1");
        controller.setSignInResponse("{\"status\":\"OK\",\"response\":" + seeded + "}");
        controller.pref.setIsLogin(true);
        assertEquals("Fixed", controller.getCategory("11").getCatJobType());
        assertNull(controller.getCategory("999"));
        String[] answer = {null};
        controller.getPartnerProfile((object, ok, error) -> answer[0] = ok ? object.toString() : "failed");
        idleUntil("the profile", () -> answer[0] != null);
        Map<String, String> sent = server.requests("partnerapi/getpartnerprofile").get(0);
        assertEquals(seeded.get("api_key").getAsString(), sent.get("api_key"));
        assertEquals("1", sent.get("partner_id"));
        assertEquals("Sam", PartnerModel.parseJson(answer[0]).getP_fname());

        seeded.addProperty("api_key", "revoked");
        controller.setSignInResponse("{\"status\":\"OK\",\"response\":" + seeded + "}");
        controller.getPartnerProfile((object, ok, error) -> answer[0] = "called");
        idleUntil("the forced logout", () -> controller.getLoggedPartner() == null);
        assertFalse(controller.pref.getIsLogin());
        assertNull(controller.pref.getAPI_KEY());
        Intent next = shadowOf(controller).getNextStartedActivity();
        assertEquals(SignInSignUpMainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}
