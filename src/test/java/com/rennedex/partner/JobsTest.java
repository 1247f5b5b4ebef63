/*
 * Drives the partner's job screens in Robolectric against the stub server that the base class
 * holds. Each test reaches a screen by tapping a job's row on home, or a drawer row, and starts
 * the intent that tap produced. It then idles the main looper until the server's recorded requests
 * or stored jobs and offers show the change, and checks views, toasts and dialogs. Seeded state is
 * changed inside synchronized (server) blocks. Polls are counted by the job_id of newgetjobs
 * requests. The looper clock is advanced to get past click debouncing or to reach scheduled polls.
 */
package com.rennedex.partner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.rennedex.partner.activity.FareSummaryActivity;
import com.rennedex.partner.activity.JobDetailsActivity1;
import com.rennedex.partner.activity.MyreviewActivity;
import com.rennedex.partner.activity.RatingActivity;
import com.rennedex.partner.activity.SlideMainDynamicFlowActivity;
import com.rennedex.partner.activity.SubmitQuotesActivity;
import com.rennedex.partner.activity.TripDetailActivity;
import com.rennedex.partner.service.MyFirebaseMessagingService;
import com.rennedex.partner.utils.Localizer;
import com.rennedex.partner.utils.Utils;
import com.zalnero.AppBaseCompatActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Date;
import java.util.List;
import java.util.Map;

/** The job flow (J1–J10) through the app's own screens against the stub server, then the branches it rests on. */
public class JobsTest extends AppTestBase {

    // ---- J1: a quote is saved, then updated
    @Test
    public void quoteIsSavedThenUpdated() throws Exception {
        // open() signs in and taps job 101's row, so the same intent can be started twice below to
        // reopen the quote form.
        Intent quote = open("101", SubmitQuotesActivity.class);
        Activity a = start(quote);
        // Waits for both the offers request and the hidden progress bar, so the assertions run
        // after the fetch result has been handled and not merely sent.
        idleUntil("the offers", () -> !server.requests("jobofferapi/getjoboffers").isEmpty() && a.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, a.findViewById(R.id.layoutPrice).getVisibility());
        text(a, R.id.et_getAmount, "350");
        text(a, R.id.et_getDetails, "Two coats");
        a.findViewById(R.id.btn_submit).performClick();
        // offer() matches only partner 1's offer for job 101, and the confirmation dialog must
        // exist because its OK button is clicked below.
        idleUntil("the offer saved", () -> offer("101") != null && ShadowDialog.getLatestDialog() != null);
        // The typed amount is stored as the string 350, and the unit comes out as Fixed although
        // no unit was entered.
        assertEquals("350", offer("101").get("jo_offer_amt").getAsString());
        assertEquals("Fixed", offer("101").get("jo_unit").getAsString());
        // Saving also pushes job_status offer to the customer's device token that the stub server
        // records, cust-device-201.
        idleUntil("the offer push", () -> server.pushes().stream().anyMatch(p -> "offer".equals(s(p, "job_status")) && "cust-device-201".equals(s(p, "android"))));
        // OK on the confirmation dialog sends the partner home, which must be the very next
        // started activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        assertStarted(a, SlideMainDynamicFlowActivity.class);

        // Reopening with the same intent fetches the offers again, and the form now prefills 350,
        // which shows the saved offer is read back as this partner's.
        Activity again = start(quote);
        idleUntil("the saved offer in the form", () -> "350".equals(text(again, R.id.et_getAmount)));
        text(again, R.id.et_getAmount, "360");
        again.findViewById(R.id.btn_submit).performClick();
        // Submitting the changed amount rewrites the existing offer in place.
        idleUntil("the offer updated", () -> "360".equals(s(offer("101"), "jo_offer_amt")));
        // Across both submissions there is one save and one update, so the second submit took the
        // update path.
        assertEquals(1, server.requests("jobofferapi/updateoffer").size());
        assertEquals(1, server.requests("jobofferapi/saveoffer").size());
    }

    // ---- J1: an offer that names no partner is not taken for this partner's; an amount that is no number is refused
    @Test
    public void quoteSkipsAnOfferWithoutPartnerAndRefusesANonNumber() throws Exception {
        // A copy of the first seeded offer, stripped of partner_id and given id 309, is added
        // under the server lock so the job also has an offer that names no partner.
        synchronized (server) {
            JsonObject unnamed = server.state().getAsJsonArray("offers").get(0).getAsJsonObject().deepCopy();
            unnamed.remove("partner_id");
            unnamed.addProperty("job_offer_id", "309");
            server.state().getAsJsonArray("offers").add(unnamed);
        }
        Activity a = start(open("101", SubmitQuotesActivity.class));
        idleUntil("the offers", () -> !server.requests("jobofferapi/getjoboffers").isEmpty() && a.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        // The empty amount shows that no offer, including the unnamed copy, was taken as this
        // partner's.
        assertEquals("", text(a, R.id.et_getAmount));
        // A lone dot is not a number, so submit must stop at the enter-amount toast.
        text(a, R.id.et_getAmount, ".");
        a.findViewById(R.id.btn_submit).performClick();
        assertEquals(Localizer.getLocalizerString("k_1_s24_plz_entr_Amt"), ShadowToast.getTextOfLatestToast());
        // No saveoffer request was made, so the refusal happened on the device before any request.
        assertTrue(server.requests("jobofferapi/saveoffer").isEmpty());
    }

    // ---- J2: an accepted job's details, and a call to the customer
    @Test
    public void jobDetailsShowTheCustomerAndCallThem() throws Exception {
        // fetched() waits for the details screen's own fetch of job 103 before any view is read.
        Activity a = start(open("103", JobDetailsActivity1.class));
        fetched("103");
        assertEquals("Riya Shah", text(a, R.id.tv_driverName));
        assertEquals("22 River Road, Pune", text(a, R.id.tv_addressCart));
        assertEquals(2, ((ViewGroup) a.findViewById(R.id.lr_dyanamic_data)).getChildCount());
        // Start is offered and End hidden because job 103 has not begun.
        assertEquals(View.VISIBLE, a.findViewById(R.id.btn_startJob).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.btn_endJob).getVisibility());
        // A dialer is registered for this exact ACTION_DIAL tel: intent so that the intent the
        // call button starts resolves in the shadow package manager.
        ResolveInfo dialer = new ResolveInfo();
        dialer.activityInfo = new ActivityInfo();
        dialer.activityInfo.packageName = "dialer";
        dialer.activityInfo.name = "dialer.Dial";
        Intent dial = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:9123456780"));
        shadowOf(a.getPackageManager()).addResolveInfoForIntent(dial, dialer);
        a.findViewById(R.id.call_user).performClick();
        // The started intent must be a dial of the customer's number taken from the job.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, next.getAction());
        assertEquals("tel:9123456780", next.getDataString());
    }

    // ---- J3, J4: a job started with a photo and the location, then completed
    @Test
    public void jobStartsWithPhotoAndLocationThenCompletes() throws Exception {
        // The cast is needed because takePhoto reads filePickerHelper to find where the camera
        // writes.
        AppBaseCompatActivity a = (AppBaseCompatActivity) start(open("103", JobDetailsActivity1.class));
        fetched("103");
        // Permissions alone, with no last known fix yet, make Start fail with the
        // unable-to-fetch-location toast.
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        a.findViewById(R.id.btn_startJob).performClick();
        idle();
        assertEquals(Localizer.getLocalizerString("k_2_23_unable_fetch_location"), ShadowToast.getTextOfLatestToast());
        // atLocation sets a GPS fix of 18.53, 73.85, and tap() waits out the debounce window left
        // by the previous click.
        atLocation(a, 18.53, 73.85);
        tap(a.findViewById(R.id.btn_startJob));
        idle();
        // With a fix but no photo, Start is refused with the select-start-image toast and nothing
        // reaches updatejob.
        assertEquals(Localizer.getLocalizerString("k_9_s6_pls_slct_jb_img_strt"), ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests("jobapi/updatejob").isEmpty());

        takePhoto(a);
        tap(a.findViewById(R.id.btn_startJob));
        // After the photo, Start uploads the image and then moves the job to begin.
        idleUntil("the job begun", () -> "begin".equals(s(job("103"), "job_status")));
        Map<String, String> image = server.requests("imageapi/addimage").get(0);
        // The upload is marked as the front image and refers to job 103.
        assertEquals("1", image.get("is_front"));
        assertEquals("103", image.get("ref_id"));
        // The pickup latitude is the fix set above, and the pickup time has been replaced with a
        // real timestamp.
        assertEquals("18.53", s(job("103"), "job_actual_pick_lat"));
        assertNotEquals("0000-00-00 00:00:00", s(job("103"), "job_pickup_time"));
        // End shows only once the screen has handled the begin response.
        idleUntil("the end button", () -> a.findViewById(R.id.btn_endJob).getVisibility() == View.VISIBLE);

        // End opens a confirm AlertDialog, and its positive button ends the job without asking for
        // a reason.
        a.findViewById(R.id.btn_endJob).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idleUntil("the job completed", () -> "completed".equals(s(job("103"), "job_status")));
        // The pay amount is sent as a two-decimal string, and the drop longitude is the same fix,
        // 73.85.
        assertEquals("40.00", s(job("103"), "job_pay_amount"));
        assertEquals("73.85", s(job("103"), "job_actual_drop_lng"));
        assertNotEquals("0000-00-00 00:00:00", s(job("103"), "job_drop_time"));
        // next() skips any other started intents until the fare summary appears.
        idleUntil("the fare summary", () -> next(a, FareSummaryActivity.class) != null);
    }

    // ---- J4 and the Hourly re-pricing: a job ended with a reason is charged per started hour
    @Test
    public void jobEndedWithAReasonIsChargedPerStartedHour() throws Exception {
        // Job 104's pickup is set 90 minutes back in the GMT server format, so it has run an hour
        // and a half when it ends.
        synchronized (server) {
            live("104").addProperty("job_pickup_time", Utils.getDateInGMTZeroInServerFormat(new Date(System.currentTimeMillis() - 90 * 60000)));
        }
        Activity a = start(open("104", JobDetailsActivity1.class));
        fetched("104");
        // Job 104 opens already begun, so End is visible at once.
        assertEquals(View.VISIBLE, a.findViewById(R.id.btn_endJob).getVisibility());
        atLocation(a, 18.52, 73.86);
        // This time the negative button of End's dialog is taken, which leads to the reason
        // dialog.
        a.findViewById(R.id.btn_endJob).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        AlertDialog reason = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) reason.findViewById(R.id.etReason)).setText("Customer asked to stop");
        reason.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idleUntil("the job ended", () -> "completed".equals(s(job("104"), "job_status")));
        assertEquals("Customer asked to stop", s(job("104"), "job_reason"));
        // 90 minutes spans two started hours, and the amount the app sends for that is 50.00.
        assertEquals("50.00", s(job("104"), "job_pay_amount"));
        // Ending with a reason sends no image request.
        assertTrue(server.requests("imageapi/addimage").isEmpty());
    }

    // ---- J5: a cancel without a reason is refused, with one it is accepted
    @Test
    public void cancelNeedsAReason() throws Exception {
        Activity a = start(open("103", JobDetailsActivity1.class));
        fetched("103");
        // Confirming the cancel with the reason left empty is refused with a toast, and no update
        // request is sent.
        a.findViewById(R.id.btn_cancelJob).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Localizer.getLocalizerString("k_16_s5_plz_ntr_cncl_rsn"), ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests("jobapi/updatejob").isEmpty());

        // tap() is needed because the first cancel click was within the debounce window.
        tap(a.findViewById(R.id.btn_cancelJob));
        idle();
        AlertDialog cancel = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) cancel.findViewById(R.id.etReason)).setText("Van broke down");
        cancel.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idleUntil("the job cancelled", () -> "cancel".equals(s(job("103"), "job_status")));
        JsonObject j = job("103");
        assertEquals("Van broke down", s(j, "job_reason"));
        // A cancel with a reason sets the status, the is_cancelled flag and job_cancel Pick
        // together.
        assertEquals("1", s(j, "is_cancelled"));
        assertEquals("Pick", s(j, "job_cancel"));
        idleUntil("home", () -> next(a, SlideMainDynamicFlowActivity.class) != null);
        assertTrue(a.isFinishing());
        // Once the job is cancelled, the stored trip id is reset to 0, so no job is left current.
        assertEquals("0", controller().pref.getTRIP_ID());
    }

    // ---- the cancellation fee window: a fee is announced only after the category's free minutes
    @Test
    public void cancelWarnsOfAFeeAfterTheFreeMinutes() throws Exception {
        // tm_acc set two minutes back lies inside the free minutes, so the cancel dialog shows the
        // plain message.
        synchronized (server) {
            live("103").addProperty("tm_acc", Utils.getDateInGMTZeroInServerFormat(new Date(System.currentTimeMillis() - 2 * 60000)));
        }
        // The controller is kept so that the activity can be paused and resumed below, which makes
        // it fetch again.
        ActivityController<JobDetailsActivity1> c = Robolectric.buildActivity(JobDetailsActivity1.class, open("103", JobDetailsActivity1.class)).setup();
        Activity a = c.get();
        fetched("103");
        assertEquals(Localizer.getLocalizerString("k_16_s5_cncl_job_msg"), cancelMessage(a));

        // At six minutes back the fee message appears, so this category's free minutes lie between
        // two and six.
        synchronized (server) {
            live("103").addProperty("tm_acc", Utils.getDateInGMTZeroInServerFormat(new Date(System.currentTimeMillis() - 6 * 60000)));
        }
        // The poll count is taken before resuming, to give the number the refetch must exceed.
        int fetches = polls("103");
        // Running onResume again refetches the job with the new tm_acc.
        c.pause().resume();
        // The loader dialog must be closed, or cancelMessage would cast the loader as the latest
        // dialog.
        idleUntil("the job again", () -> polls("103") > fetches && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(Localizer.getLocalizerString("k_16_s5_cncl_job_with_fee_msg"), cancelMessage(a));
    }

    // ---- J6: a "cancel" push closes the job screen; a new token becomes the device token
    @Test
    public void cancelPushClosesTheJobScreen() throws Exception {
        Activity a = start(open("103", JobDetailsActivity1.class));
        fetched("103");
        // The cancel push for job 103 goes through the messaging service, and the controller keeps
        // its data as the notification message.
        MyFirebaseMessagingService service = push("cancel", "103");
        assertEquals("cancel", controller().getNotificationMessage().get("job_status"));
        // The open job screen answers with the user-cancelled dialog, and yes goes home and
        // finishes the screen.
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals(Localizer.getLocalizerString("k_r_27_user_cancelled_booking"), ((TextView) d.findViewById(R.id.tv_dialog_title)).getText().toString());
        d.findViewById(R.id.yes_btn).performClick();
        assertStarted(a, SlideMainDynamicFlowActivity.class);
        assertTrue(a.isFinishing());

        // onNewToken stores the new token as the controller's device token.
        service.onNewToken("token-7");
        assertEquals("token-7", controller().getSaveDiceToken());
    }

    // ---- J7: the fare summary polls the job; "rider not paid" marks it paid_cancel and the polling stops
    @Test
    public void riderNotPaidMarksPaidCancel() throws Exception {
        Activity a = start(open("105", FareSummaryActivity.class));
        // The screen is ready when job 105 has been fetched exactly twice and its address is
        // shown.
        idleUntil("the fare", () -> "9 Station Road, Pune".equals(text(a, R.id.tv_addressfare)) && polls("105") == 2);
        assertEquals(View.GONE, a.findViewById(R.id.reviewRatingView).getVisibility());
        // settle() lets the pending answers arrive, then 25 seconds on the clock fire the next
        // scheduled poll, the third.
        settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(25));
        idleUntil("a poll", () -> polls("105") == 3);
        // A cash push triggers one more poll at once, making four.
        push("cash", "105");
        settle();
        assertEquals(4, polls("105"));

        // Cash-received followed by yes in its dialog sends the request that marks the job
        // paid_cancel.
        a.findViewById(R.id.fare_recieved_cash_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes_btn).performClick();
        idleUntil("paid_cancel", () -> "paid_cancel".equals(s(job("105"), "job_status")));
        // Once paid_cancel is handled, the review card shows and the cash button hides.
        idleUntil("the review card", () -> a.findViewById(R.id.reviewRatingView).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.findViewById(R.id.fare_recieved_cash_button).getVisibility());
        // seen is the count before the next 25-second tick; exactly one more poll follows, and a
        // further 60 seconds bring none, so polling stopped after it saw paid_cancel.
        int seen = polls("105");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(25));
        idleUntil("the poll that sees paid_cancel", () -> polls("105") > seen);
        settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        settle();
        assertEquals(seen + 1, polls("105"));
    }

    // ---- J7: a poll that no longer finds the job keeps the fare that was shown
    @Test
    public void fareStaysWhenAPollFindsNoJob() throws Exception {
        Activity a = start(open("105", FareSummaryActivity.class));
        // The loader must be closed so that the fare, not a pending fetch, is what gets blanked
        // and checked.
        idleUntil("the fare", () -> "9 Station Road, Pune".equals(text(a, R.id.tv_addressfare)) && polls("105") == 2 && !ShadowDialog.getLatestDialog().isShowing());
        synchronized (server) {
            // Removing job 105 from the server's list makes the next poll answer with no job.
            server.state().getAsJsonArray("jobs").remove(live("105"));
        }
        // each answered poll writes the amounts again: a blanked amount shows when the next answer has been handled
        TextView amount = a.findViewById(R.id.tv_rider_amount_value);
        String shown = amount.getText().toString();
        amount.setText("");
        // The cash push forces the third poll, the one that finds nothing.
        push("cash", "105");
        idleUntil("the poll's answer", () -> amount.length() > 0);
        assertEquals(3, polls("105"));
        // The restored text equals what was shown before, so an answer without the job keeps the
        // last fare.
        assertEquals(shown, amount.getText().toString());
    }

    // ---- J8: the customer is rated from the review card
    @Test
    public void customerRatingIsSent() throws Exception {
        // With job_pay_status Paid, the fare screen shows the review card without a cash step.
        synchronized (server) {
            live("105").addProperty("job_pay_status", "Paid");
        }
        Activity a = start(open("105", FareSummaryActivity.class));
        idleUntil("the review card", () -> a.findViewById(R.id.reviewRatingView).getVisibility() == View.VISIBLE);
        // An ACTION_UP at x=1000 lies at or past the bar's right end, giving full stars, which is
        // why the job rating becomes 5.0.
        a.findViewById(R.id.fare_ratingbar).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1000, 5, 0));
        ((EditText) a.findViewById(R.id.feedback)).setText("Kind and clear");
        a.findViewById(R.id.fare_rating_done).performClick();
        idleUntil("the review", () -> !server.requests("partnerapi/addreviews").isEmpty() && ShadowToast.getTextOfLatestToast() != null);
        Map<String, String> review = server.requests("partnerapi/addreviews").get(0);
        // The review goes to customer 201 with rating 4.25 over a count of 4, and is_user_review
        // 1.
        assertEquals("4.25", review.get("rating"));
        assertEquals("4", review.get("rating_count"));
        assertEquals("201", review.get("user_id"));
        assertEquals("1", review.get("is_user_review"));
        // The job itself stores the full-star 5.0 from the touch, together with the typed
        // feedback.
        idleUntil("the job rating", () -> "5.0".equals(s(job("105"), "job_user_rating")));
        assertEquals("Kind and clear", s(job("105"), "job_user_feedback"));
        assertEquals(Localizer.getLocalizerString("k_11_s10_thx_feed"), ShadowToast.getTextOfLatestToast());
    }

    // ---- J9: the job history loads page by page; a row opens the past job
    @Test
    public void historyPagesLoadAndOpenAPastJob() throws Exception {
        // Nine copies of job 107, with ids 200 to 208, are added so the history holds 12 jobs: a
        // first page of 10 and a second page of 2.
        synchronized (server) {
            for (int i = 0; i < 9; i++) {
                JsonObject copy = live("107").deepCopy();
                copy.addProperty("job_id", String.valueOf(200 + i));
                server.state().getAsJsonArray("jobs").add(copy);
            }
        }
        // Drawer row 1 opens the job history screen.
        Activity a = start(drawer(1, MyreviewActivity.class));
        ListView list = a.findViewById(R.id.xListView);
        // rows() leaves out header and footer views, so 10 counts job rows only.
        idleUntil("the first page", () -> rows(list) == 10);
        assertEquals("10", last("jobapi/newgetjobs").get("limit"));
        // Clicking the list's footer requests the next page, at offset 10.
        a.findViewById(com.zalnero.R.id.xlistview_footer_content).performClick();
        idleUntil("the second page", () -> rows(list) == 12);
        assertEquals("10", last("jobapi/newgetjobs").get("next_offset"));

        // The view for adapter position 1 is built and clicked, and its click starts the past
        // job's trip screen.
        View first = list.getAdapter().getView(1, null, list);
        assertEquals("Riya Shah", ((TextView) first.findViewById(R.id.name)).getText().toString());
        first.performClick();
        Activity trip = start(next(a, TripDetailActivity.class));
        assertEquals("Painting", text(trip, R.id.artist));
        assertEquals("Riya Shah", text(trip, R.id.name));
        // A completed job shows the thanks text and hides the promo layout.
        assertEquals(Localizer.getLocalizerString("k_4_s6_thnks_comp_job"), text(trip, R.id.job_status));
        assertEquals(View.GONE, trip.findViewById(R.id.promo_layout).getVisibility());
    }

    // ---- J10: my rating is shown
    @Test
    public void myRatingIsShown() throws Exception {
        Activity a = start(drawer(2, RatingActivity.class));
        RatingBar bar = a.findViewById(R.id.ratingBar1);
        // The partner's rating arrives asynchronously, so the test waits until the bar reads 4.5.
        idleUntil("the rating", () -> bar.getRating() == 4.5f);
        // A full touch on the bar leaves 4.5, so the bar does not take input.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
        assertEquals(4.5f, bar.getRating(), 0);
        // The count text keeps its leading space.
        assertEquals(" 12", text(a, R.id.rating_count));
        // Loading the screen sent a profile update for partner 1, the newest request to that path.
        assertEquals("1", last("partnerapi/updatepartnerprofile").get("partner_id"));
    }

    // ---- helpers
    /** Signs in, opens home and taps the job's row; answers the intent of the screen that the row opens. */
    private Intent open(String jobId, Class<? extends Activity> screen) throws Exception {
        // Walks each tab of home's pager and each row in it; the first row whose job id matches is
        // clicked, and the intent it started for screen is returned.
        SlideMainDynamicFlowActivity home = home();
        for (int tab = 0; tab < ((ViewPager) home.findViewById(R.id.viewpager)).getAdapter().getCount(); tab++) {
            for (View row : rows(home, tab)) {
                if (jobId(row).equals(jobId)) {
                    row.performClick();
                    return next(home, screen);
                }
            }
        }
        // No tab has a row for the job, so the test fails here instead of starting a null intent.
        throw new AssertionError("no row of job " + jobId);
    }

    /** Signs in, opens home and taps the drawer's row. */
    private Intent drawer(int position, Class<? extends Activity> screen) throws Exception {
        // signIn() gives the intent that home is built with.
        Activity home = Robolectric.buildActivity(SlideMainDynamicFlowActivity.class, signIn()).setup().get();
        ListView menu = home.findViewById(R.id.list_slidermenu);
        // performItemClick needs a view, so the adapter's view for that position is built and
        // passed in.
        menu.performItemClick(menu.getAdapter().getView(position, null, menu), position, position);
        return next(home, screen);
    }

    /**
     * Builds and sets up whichever class the intent names, loaded by that class name and launched
     * with the intent itself.
     */
    private static Activity start(Intent intent) throws ClassNotFoundException {
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    /** The next screen of that class the activity started; other intents (e.g. the camera's) are passed over. */
    private static Intent next(Activity from, Class<?> screen) {
        // Reading drains the started-activity queue, so intents passed over are gone for any later
        // next() or assertStarted.
        for (Intent next; (next = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) return next;
        }
        // null when no match is left, which idleUntil conditions treat as not yet.
        return null;
    }

    private static void assertStarted(Activity from, Class<?> screen) {
        // Only the next started intent is read, so any other intent queued before it fails this
        // assertion.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
    }

    /** A push as the messaging service receives it. */
    private static MyFirebaseMessagingService push(String status, String jobId) {
        // Each call builds a new service instance, and the data bundle carries only job_status and
        // job_id.
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        Bundle data = new Bundle();
        data.putString("job_status", status);
        data.putString("job_id", jobId);
        service.onMessageReceived(new RemoteMessage(data));
        // Idles so the main-thread work that the message posted is done before the caller checks.
        idle();
        return service;
    }

    /** Grants the location permission and gives the device a fix. */
    private static void atLocation(Activity a, double lat, double lng) {
        // CAMERA is granted along with the two location permissions.
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        // A last known GPS location gives the app a fix without any location update having to be
        // delivered.
        shadowOf((LocationManager) a.getApplicationContext().getSystemService(Activity.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /** Waits for the job screen's own fetch (getTrip from onResume): its request answered and its progress dialog closed. */
    private void fetched(String jobId) {
        // Both are required, because the counted request may still have its progress dialog
        // showing.
        idleUntil("the job screen's own fetch", () -> polls(jobId) > 0 && !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Taps the photo button; the camera writes a picture where it was asked to. */
    private static void takePhoto(AppBaseCompatActivity a) throws Exception {
        // The click asks for a camera result, and the shadow hands back that request.
        a.findViewById(R.id.bbStartImage).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(a).getNextStartedActivityForResult();
        // A 40×30 JPEG is written at the temp path the helper gave the camera, where the app reads
        // the picture on RESULT_OK.
        try (FileOutputStream out = new FileOutputStream(a.filePickerHelper.getTempCameraImagePath())) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // RESULT_OK with no data intent, as from a camera that has written to a given output path.
        shadowOf(a).receiveResult(camera.intent, Activity.RESULT_OK, null);
        idle();
        assertEquals(Localizer.getLocalizerString("k_9_s6_jb_img_slctd"), text(a, R.id.bbStartImage));
    }

    private static String cancelMessage(Activity a) {
        // Opens the cancel dialog after the debounce and reads its message; the negative button
        // then closes it and leaves the job as it was.
        tap(a.findViewById(R.id.btn_cancelJob));
        idle();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        String message = ((TextView) d.findViewById(android.R.id.message)).getText().toString();
        d.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        return message;
    }

    private static int rows(ListView list) {
        // For example, 12 adapter items with one header and one footer give 10 rows.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    private int polls(String jobId) {
        // Counts the newgetjobs requests whose job_id parameter is this job.
        return (int) server.requests("jobapi/newgetjobs").stream().filter(p -> jobId.equals(p.get("job_id"))).count();
    }

    private Map<String, String> last(String path) {
        List<Map<String, String>> all = server.requests(path);
        // The newest request to the path; with none made, get(-1) throws.
        return all.get(all.size() - 1);
    }

    private JsonObject job(String id) {
        // Reads server.jobs(), while live() returns the element held in state() itself, which
        // tests change in place inside synchronized (server).
        return server.jobs().stream().filter(j -> id.equals(s(j, "job_id"))).findFirst().orElse(null);
    }

    /**
     * Returns null when the job is not in the state's jobs array.
     */
    private JsonObject live(String id) {
        for (com.google.gson.JsonElement j : server.state().getAsJsonArray("jobs"))
            if (id.equals(s(j.getAsJsonObject(), "job_id"))) return j.getAsJsonObject();
        return null;
    }

    private JsonObject offer(String jobId) {
        // Only partner 1's offer for the job matches, and it comes back as a deep copy, so later
        // server changes don't alter what the caller holds.
        synchronized (server) {
            for (com.google.gson.JsonElement o : server.state().getAsJsonArray("offers"))
                if (jobId.equals(s(o.getAsJsonObject(), "job_id")) && "1".equals(s(o.getAsJsonObject(), "partner_id"))) return o.getAsJsonObject().deepCopy();
        }
        return null;
    }

    private static String s(JsonObject o, String key) {
        // null for a missing object, a missing key or a JSON null; otherwise the value as a
        // string.
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? null : o.get(key).getAsString();
    }

    private static void text(Activity a, int id, String value) {
        ((EditText) a.findViewById(id)).setText(value);
    }

    /** Clicks after the debounce interval of the app's click listeners. */
    private static void tap(View v) {
        // Advances the main looper clock two seconds, running anything due in that time, before
        // clicking.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        v.performClick();
    }

    private static void settle() throws InterruptedException {
        // Ten rounds of idling with 50 ms sleeps give answers coming from other threads about half
        // a second to arrive and be handled.
        for (int i = 0; i < 10; i++) {
            idle();
            Thread.sleep(50);
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
