/*
 * Exercises the signed-in home screen: job rows under each tab and the screen each row opens,
 * drawer navigation and logout, the availability switch that starts and stops LocationService, the
 * location the service posts to the server, and the path for an unverified partner. home() is
 * overridden to grant the location permissions before sign-in, since the home screen starts the
 * location service as it opens. Service starts and stops are read from the application's shadow.
 */
package com.rennedex.partner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.rennedex.partner.activity.FareSummaryActivity;
import com.rennedex.partner.activity.JobDetailsActivity1;
import com.rennedex.partner.activity.SignInSignUpMainActivity;
import com.rennedex.partner.activity.SlideMainDynamicFlowActivity;
import com.rennedex.partner.activity.SubmitQuotesActivity;
import com.rennedex.partner.completeProfile.activity.CompleteProfileActivity;
import com.rennedex.partner.model.GetNewRequestClass;
import com.rennedex.partner.service.LocationService;
import com.rennedex.partner.wallet.WalletActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** The home screen: the partner's jobs by tab, the drawer and logout (H1); availability and the location it posts (L1). */
public class HomeTest extends AppTestBase {
    private final Application app = RuntimeEnvironment.getApplication();

    @Override
    protected SlideMainDynamicFlowActivity home() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        return super.home();
    }

    @Test
    public void jobsShowUnderTheirTabsAndOpenTheirScreens() throws Exception {
        SlideMainDynamicFlowActivity home = home();
        ViewPager pager = home.findViewById(R.id.viewpager);
        assertEquals("Ongoing", pager.getAdapter().getPageTitle(1));
        String[][] tabs = {{"101", "102"}, {"103", "104"}, {"105"}};
        // Rows of tab 0 open SubmitQuotesActivity, tab 1 JobDetailsActivity1 and tab 2
        // FareSummaryActivity, matching the expected job ids listed per tab.
        Class<?>[] screens = {SubmitQuotesActivity.class, JobDetailsActivity1.class, FareSummaryActivity.class};
        for (int t = 0; t < tabs.length; t++) {
            List<View> rows = rows(home, t);
            List<String> ids = new ArrayList<>();
            for (View row : rows) ids.add(jobId(row));
            // Sorting removes any dependence on the order in which the rows are shown.
            ids.sort(null);
            assertEquals(Arrays.asList(tabs[t]), ids);
            rows.get(0).performClick();
            Intent next = shadowOf(home).getNextStartedActivity();
            assertEquals(screens[t].getName(), next.getComponent().getClassName());
            // The row's job travels serialized under "ARRAYLIST" inside the "BUNDLE" extra, and it
            // must be the clicked row's job.
            GetNewRequestClass job = (GetNewRequestClass) next.getBundleExtra("BUNDLE").getSerializable("ARRAYLIST");
            assertEquals(jobId(rows.get(0)), job.getJobId());
        }
    }

    @Test
    public void theDrawerOpensScreensAndLogoutEndsAtSignIn() throws Exception {
        SlideMainDynamicFlowActivity home = home();
        home.findViewById(R.id.icdrawer).performClick();
        // An always-true condition, used only to let pending main-looper work run.
        idleUntil("the drawer", () -> true);
        ListView drawer = home.findViewById(R.id.list_slidermenu);
        assertEquals("Wallet", ((TextView) drawer.getChildAt(3).findViewById(R.id.title)).getText().toString());
        // Drawer row 3 is the wallet entry.
        drawer.performItemClick(drawer.getChildAt(3), 3, 3);
        assertEquals(WalletActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        drawer.performItemClick(drawer.getChildAt(6), 6, 6);
        // Row 6 is logout, which asks for confirmation before acting.
        ShadowDialog.getLatestDialog().findViewById(R.id.yes_btn).performClick();
        idleUntil("sign-in", () -> true);
        assertNull(controller().getLoggedPartner());
        // Logout stops LocationService as well as clearing the partner.
        assertEquals(LocationService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals(SignInSignUpMainActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void whileAvailableTheServicePostsTheLocation() throws Exception {
        home();
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(LocationService.class.getName(), service.getComponent().getClassName());
        // The service is rebuilt from the very intent home() started.
        Robolectric.buildService(LocationService.class, service).create().startCommand(0, 1);
        idleUntil("location updates", () -> true);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(18.5204);
        location.setLongitude(73.8567);
        location.setBearing(90);
        location.setAccuracy(5);
        location.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        // Other profile updates can reach the same endpoint, so the request carrying p_lat is
        // picked out.
        idleUntil("the location post", () -> server.requests("partnerapi/updatepartnerprofile").stream().anyMatch(p -> p.containsKey("p_lat")));
        Map<String, String> post = server.requests("partnerapi/updatepartnerprofile").stream().filter(p -> p.containsKey("p_lat")).findFirst().get();
        assertEquals("18.5204", post.get("p_lat"));
        assertEquals("73.8567", post.get("p_lng"));
        // A bearing of 90 is posted as "90.0".
        assertEquals("90.0", post.get("p_degree"));
        assertEquals("18.5204", server.partner("1").get("p_lat").getAsString());
    }

    @Test
    public void theSwitchOffStopsTheServiceAndAFailedChangeFlipsBack() throws Exception {
        SlideMainDynamicFlowActivity home = home();
        Switch available = home.findViewById(R.id.available_switch);
        assertTrue(available.isChecked());
        available.performClick();
        Intent[] stopped = new Intent[1];
        idleUntil("unavailable, the service stopped", () -> (stopped[0] = shadowOf(app).getNextStoppedService()) != null);
        // Switching off stores is_available "0" on the server, unchecks the switch and stops the
        // service.
        assertEquals("0", server.partner("1").get("is_available").getAsString());
        assertFalse(available.isChecked());
        assertEquals(LocationService.class.getName(), stopped[0].getComponent().getClassName());

        server.stop();
        shadowOf(app).clearStartedServices();
        available.performClick();
        // With the server stopped, the change to available fails, so the switch flips back off and
        // no service is started.
        idleUntil("the switch back", () -> !available.isChecked());
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void anUnverifiedPartnerWithoutDocumentsIsLedToProfileCompletion() throws Exception {
        synchronized (server) {
            // An unverified partner sees no job tabs, triggers no job fetch, and is sent to
            // profile completion by the upload button.
            server.state().getAsJsonArray("partners").get(0).getAsJsonObject().addProperty("is_verified", "0");
        }
        SlideMainDynamicFlowActivity home = home();
        assertEquals(View.GONE, home.findViewById(R.id.tabs).getVisibility());
        assertTrue(server.requests("jobapi/newgetjobs").isEmpty());
        home.findViewById(R.id.btnUploadDocs).performClick();
        assertEquals(CompleteProfileActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
