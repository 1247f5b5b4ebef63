package com.rennedex.partner;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.rennedex.partner.activity.SignInSignUpMainActivity;
import com.rennedex.partner.activity.SlideMainDynamicFlowActivity;
import com.rennedex.partner.activity.SplashScreenActivity;
import com.rennedex.partner.apiservices.Controller;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Each test gets a fresh stub server on 127.0.0.1, reached through the server.url setting. The licence stand-in always
 * refuses, so tests begin behind that check: {@link #behindLicence()} runs the step that the check's success calls.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        System.setProperty("server.url", server.url());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected Controller controller() {
        return (Controller) RuntimeEnvironment.getApplication();
    }

    /** Idles the main looper until the condition holds; network answers arrive from Volley's threads. */
    protected static void idleUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Starts the splash (the licence stand-in refuses), then runs localizerStringAPI as the check's success would. */
    protected ActivityController<SplashScreenActivity> behindLicence() throws Exception {
        ActivityController<SplashScreenActivity> splash = Robolectric.buildActivity(SplashScreenActivity.class).setup();
        licenceSucceeded(splash.get());
        idleUntil("the all-in-one prefetch", () -> controller().getConstantsList().size() > 0 && controller().getCities().size() > 0);
        return splash;
    }

    /** Runs the splash's next step, localizerStringAPI, as the licence check's success would. */
    protected static void licenceSucceeded(SplashScreenActivity splash) throws Exception {
        Method step = SplashScreenActivity.class.getDeclaredMethod("localizerStringAPI");
        step.setAccessible(true);
        step.invoke(splash);
    }

    protected Intent signIn() throws Exception {
        behindLicence();
        return signInThroughForm();
    }

    /** Signs the seeded partner in through the sign-in screen, as a partner does; answers the intent of the screen it opens. */
    protected Intent signInThroughForm() {
        Activity signIn = Robolectric.buildActivity(SignInSignUpMainActivity.class).setup().get();
        ((EditText) signIn.findViewById(R.id.signin_phone)).setText("9876543210");
        ((EditText) signIn.findViewById(R.id.passwords)).setText("secret12");
        signIn.findViewById(R.id.dones).performClick();
        Intent[] next = new Intent[1];
        idleUntil("the home screen after sign-in", () -> (next[0] = shadowOf(signIn).getNextStartedActivity()) != null
                && next[0].getComponent().getClassName().equals(SlideMainDynamicFlowActivity.class.getName()));
        return next[0];
    }

    /** Signs in and opens the home screen once its jobs have loaded. */
    protected SlideMainDynamicFlowActivity home() throws Exception {
        SlideMainDynamicFlowActivity home = Robolectric.buildActivity(SlideMainDynamicFlowActivity.class, signIn()).setup().get();
        idleUntil("the jobs", () -> home.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        return home;
    }

    /** The rows that one tab of the home screen shows. */
    protected static List<View> rows(SlideMainDynamicFlowActivity home, int tab) {
        ViewPager pager = home.findViewById(R.id.viewpager);
        pager.setCurrentItem(tab, false);
        idleUntil("tab " + tab, () -> true);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() != tab * pager.getWidth()) continue;
            RecyclerView list = page.findViewById(R.id.recylerView_FragmentTable);
            for (int r = 0; r < list.getChildCount(); r++) rows.add(list.getChildAt(r));
        }
        return rows;
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static String jobId(View row) {
        return ((TextView) row.findViewById(R.id.tv_responseShow)).getText().toString().replace("Job ID : ", "");
    }
}
