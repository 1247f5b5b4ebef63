/*
 * Drives the chat, notifications and wallet screens under Robolectric against the inherited test
 * server and the database, and checks both what the screens show and what ends up stored or
 * requested. Every test signs in through home(), which here also waits for the partner's fire id,
 * because chat node paths are built from the job id followed directly by that id. drawer() and
 * started() follow the next recorded intent into a fully set-up screen. read() fetches a database
 * node once by spinning the looper until its listener answers, and sent() picks the partner's own
 * message of one type out of a chat node. row() lays out a RecyclerView so that its rows exist
 * before their text is read.
 */
package com.rennedex.partner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.rennedex.partner.activity.ImageViewerWithZoomActivity;
import com.rennedex.partner.activity.SlideMainDynamicFlowActivity;
import com.rennedex.partner.chat.ChatActivity;
import com.rennedex.partner.notificationsModule.NotificationActivity;
import com.rennedex.partner.notificationsModule.NotificationDetails;
import com.rennedex.partner.wallet.WalletActivity;
import com.rennedex.partner.wallet.WalletDetails;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/** Chat, notifications and wallet (C1–C3, N1, W1) through the app's own screens. */
public class ChatWalletTest extends AppTestBase {

    /** Signs in and opens the home screen, whose start obtains the partner's chat identity (fire_id). */
    @Override
    protected SlideMainDynamicFlowActivity home() throws Exception {
        SlideMainDynamicFlowActivity home = super.home();
        // Once this wait passes, every test starts with a non-empty fire id, which the chat paths
        // and the sender match in sent() depend on.
        idleUntil("the partner's fire id", () -> !TextUtils.isEmpty(controller().getLoggedPartner().getFire_id()));
        return home;
    }

    /** Opens a drawer row of the home screen and starts the screen it asks for. */
    private <T extends Activity> T drawer(Activity home, int row, Class<T> screen) {
        ((ListView) home.findViewById(R.id.list_slidermenu)).performItemClick(null, row, row);
        // In Robolectric the drawer click only records an intent, so started() must turn it into a
        // live screen.
        return started(home, screen);
    }

    private <T extends Activity> T started(Activity from, Class<T> screen) {
        // Reading the next started intent consumes it, so a second call sees the one after it; if
        // nothing was started, next is null and getComponent() throws.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // setup() drives the screen through create, start and resume, so screen code that runs at
        // those stages has run before the caller gets it.
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** The chat screen as the job screens open it (their chat entry is gated by the kit's "ech" flag). */
    private ChatActivity chat(String jobId) {
        // The job id travels as the "job_id" extra, and the screen counts as ready only once its
        // title shows the expected customer name, which means the job's customer has been loaded.
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, new Intent().putExtra("job_id", jobId)).setup().get();
        idleUntil("the chat's customer", () -> text(chat, R.id.tvTitle).equals("Riya Shah"));
        return chat;
    }

    private static DatabaseReference db(String path) {
        // child() accepts a slash-separated path and splits it into nested nodes, so callers can
        // pass whole paths such as "user_message_unread/<customer>/<job>/<key>".
        return FirebaseDatabase.getInstance().getReference().child(path);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> read(DatabaseReference ref) {
        // Slot 0 holds the value and slot 1 a done flag; they are kept apart because a missing
        // node yields a null value that could not be told apart from no answer yet.
        Object[] out = {null, false};
        ref.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // Reading as Object.class turns an object node into a Map and leaves a missing
                // node as null.
                out[0] = snapshot.getValue(Object.class);
                out[1] = true;
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        idleUntil("a database read", () -> (Boolean) out[1]);
        // The unchecked cast assumes the node holds an object; a missing node returns null.
        return (Map<String, Object>) out[0];
    }

    /** The only message of the chat node that comes from the partner and has the given type. */
    private static Map.Entry<String, Map<String, Object>> sent(DatabaseReference node, String fireId, String type) {
        Map.Entry<String, Map<String, Object>> found = null;
        for (Map.Entry<String, Object> e : new TreeMap<>(read(node)).entrySet()) { // push keys in time order; a snapshot's map has none
            Map<String, Object> m = (Map<String, Object>) e.getValue();
            // A later match replaces an earlier one, so with the keys sorted the newest matching
            // message wins, and the result is null when nothing matches.
            if (fireId.equals(m.get("from")) && type.equals(m.get("type"))) found = Map.entry(e.getKey(), m);
        }
        return found;
    }

    private static View row(RecyclerView list, int position) {
        // Measuring and laying out at a fixed 480 by 4000 pixels makes the adapter bind the
        // visible rows; without a layout pass, findViewHolderForAdapterPosition has no holder for
        // a row that was never laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String rowText(RecyclerView list, int position, int id) {
        // Fails with a ClassCastException if the id is not a TextView inside that row.
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    @Test
    public void c1ChatShowsTheCustomersMessageAndSendsAText() throws Exception {
        home();
        String fireId = controller().getLoggedPartner().getFire_id();
        // The id the app obtained must equal the fire_id the server has seeded for partner 1.
        assertEquals(fireId, server.partner("1").get("fire_id").getAsString());
        ChatActivity chat = chat("103");
        // The node name joins the job id and the fire id with no separator, so job 103 gives
        // "Chats/103" followed directly by the id.
        DatabaseReference node = db("Chats/103" + fireId);
        Map<String, Object> in = new HashMap<>();
        in.put("from", "cust_fire_201");
        in.put("to", fireId);
        in.put("text", "Are you coming?");
        in.put("type", "text");
        in.put("is_read", false);
        in.put("timeStamp", System.currentTimeMillis());
        // The fixed key c1in lets the test read this exact message back later to check its is_read
        // flag.
        node.child("c1in").setValue(in);
        RecyclerView list = chat.findViewById(R.id.messages_view);
        idleUntil("the customer's message", () -> list.getAdapter().getItemCount() == 1);
        assertEquals("Are you coming?", rowText(list, 0, R.id.message_body));
        // read() runs inside the condition, so each poll fetches a fresh copy until the screen has
        // marked the message read.
        idleUntil("its read receipt", () -> Boolean.TRUE.equals(read(node.child("c1in")).get("is_read")));

        ((EditText) chat.findViewById(R.id.messageArea)).setText("On my way");
        chat.findViewById(R.id.sendButton).performClick();
        idleUntil("the sent text", () -> list.getAdapter().getItemCount() == 2);
        assertEquals("On my way", rowText(list, 1, R.id.message_body));
        // A successful send also clears the input box.
        assertEquals("", text(chat, R.id.messageArea));
        Map.Entry<String, Map<String, Object>> out = sent(node, fireId, "text");
        assertEquals("On my way", out.getValue().get("text"));
        assertEquals("cust_fire_201", out.getValue().get("to"));
        // The same push key appears under the customer's unread node, keyed by customer fire id
        // and job id, so the message is filed under the customer as unread.
        Map<String, Object> unread = read(db("user_message_unread/cust_fire_201/103/" + out.getKey()));
        assertEquals(fireId, unread.get("from"));
        assertEquals(false, unread.get("is_read"));
        idleUntil("the push to the customer", () -> !server.requests("webservices/push/RiderAndroidIosPushNotificationRev.php").isEmpty());
        // The push request's android field must carry the customer's device value from the
        // server's data.
        assertEquals("cust-device-201", server.requests("webservices/push/RiderAndroidIosPushNotificationRev.php").get(0).get("android"));
    }

    @Test
    public void c2ChatUploadsAnImageAndItsMessageCarriesTheUrl() throws Exception {
        home();
        String fireId = controller().getLoggedPartner().getFire_id();
        ChatActivity chat = chat("104");
        chat.findViewById(R.id.ivAttachment).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        Uri picked = Uri.parse("content://media/picker/0/1");
        // The picked uri is given three bytes through the shadow content resolver before the
        // result arrives, so the screen has data to read when it opens the uri.
        shadowOf(chat.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        // Delivering RESULT_OK with the uri plays the part of the user choosing an image.
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));

        idleUntil("the image upload", () -> !server.requests("imageapi/addimage").isEmpty());
        // The upload is tagged with image_type chat_img.
        assertEquals("chat_img", server.requests("imageapi/addimage").get(0).get("image_type"));
        DatabaseReference node = db("Chats/104" + fireId);
        // The wait is on img_url being filled in, not only on the image message existing.
        idleUntil("the image's url", () -> sent(node, fireId, "image").getValue().get("img_url") != null);
        Map.Entry<String, Map<String, Object>> image = sent(node, fireId, "image");
        String url = (String) image.getValue().get("img_url");
        // The stored url is a bare file name starting with chat_img_; the zoom screen receives it
        // behind the originals images path, as the extra checked below shows.
        assertTrue(url, url.startsWith("chat_img_"));
        RecyclerView list = chat.findViewById(R.id.messages_view);
        idleUntil("the image row", () -> list.getAdapter().getItemCount() == 1 && row(list, 0).findViewById(R.id.cvImageLayout).isShown());
        row(list, 0).findViewById(R.id.cvImageLayout).performClick();
        Intent zoom = shadowOf(chat).getNextStartedActivity();
        assertEquals(ImageViewerWithZoomActivity.class.getName(), zoom.getComponent().getClassName());
        assertEquals("https://service.example/images/originals/" + url, zoom.getStringExtra("url"));
        // Image messages also get an unread entry for the customer, with is_read false.
        assertEquals(false, read(db("user_message_unread/cust_fire_201/104/" + image.getKey())).get("is_read"));
    }

    @Test
    public void c3ChatSendsAQuotationAndClosesTheEarlierOne() throws Exception {
        home();
        String fireId = controller().getLoggedPartner().getFire_id();
        ChatActivity chat = chat("101");
        DatabaseReference node = db("Chats/101" + fireId);
        // An empty amount must leave the dialog open and send nothing; 30 and then 25 each close
        // it and send a quotation.
        for (String amount : new String[]{"", "30", "25"}) {
            chat.findViewById(R.id.icSendQoute).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            ((EditText) dialog.findViewById(R.id.etQuoteAmount)).setText(amount);
            dialog.findViewById(R.id.yes_btn).performClick();
            // The expected showing state is simply whether the amount was empty.
            assertEquals(amount.isEmpty(), dialog.isShowing());
            dialog.dismiss();
            // Dismissing the dialog and advancing the main looper two seconds lets delayed work
            // from this round run before the next tap.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        }
        RecyclerView list = chat.findViewById(R.id.messages_view);
        idleUntil("both quotations", () -> list.getAdapter().getItemCount() == 2);
        // Amounts show with two decimals after the currency unit, so 25 appears as "$ 25.00".
        assertEquals("$ 25.00", rowText(list, 1, R.id.messageOffer));
        Map<String, Object> open = sent(node, fireId, "offer").getValue();
        assertEquals("25", open.get("price"));
        // sent() returns the newest offer, the 25 one, and it must be open, with offer_status "1".
        assertEquals("1", open.get("offer_status"));
        // The earlier 30 offer must reach offer_status "0"; allMatch is also true when no message
        // carries that price.
        idleUntil("the earlier quotation closed", () -> read(node).values().stream()
                .filter(m -> "30".equals(((Map<?, ?>) m).get("price"))).allMatch(m -> "0".equals(((Map<?, ?>) m).get("offer_status"))));
    }

    @Test
    public void c4ChatSendsATextToACustomerWithoutAFireId() throws Exception {
        home();
        String fireId = controller().getLoggedPartner().getFire_id();
        synchronized (server) {
            // Removing fire_id from the first seeded user under the server's lock leaves the
            // chat's customer with no chat identity.
            server.state().getAsJsonArray("users").get(0).getAsJsonObject().remove("fire_id");
        }
        ChatActivity chat = chat("102");
        ((EditText) chat.findViewById(R.id.messageArea)).setText("On my way");
        chat.findViewById(R.id.sendButton).performClick();
        RecyclerView list = chat.findViewById(R.id.messages_view);
        idleUntil("the sent text", () -> list.getAdapter().getItemCount() == 1);
        // Even so, the text is stored in the partner's chat node and a push to the customer is
        // still requested.
        assertEquals("On my way", sent(db("Chats/102" + fireId), fireId, "text").getValue().get("text"));
        idleUntil("the push to the customer", () -> !server.requests("webservices/push/RiderAndroidIosPushNotificationRev.php").isEmpty());
    }

    @Test
    public void n1NotificationsListAndOneOpensWithItsDetails() throws Exception {
        synchronized (server) {
            // The third notification gets an empty created time; it must show an empty time and
            // start nothing when tapped.
            server.state().getAsJsonArray("notifications").get(2).getAsJsonObject().addProperty("created", "");
        }
        Activity home = home();
        // Drawer row 4 opens the notifications list.
        NotificationActivity notifications = drawer(home, 4, NotificationActivity.class);
        RecyclerView list = notifications.findViewById(R.id.not_rec);
        idleUntil("the partner's notifications", () -> list.getAdapter().getItemCount() == 3);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals("New job near you", rowText(list, 0, R.id.heading));
        assertEquals("A painting job was posted in Pune", rowText(list, 0, R.id.desc));
        assertEquals("", rowText(list, 2, R.id.createdTime));

        row(list, 2).performClick();
        // Notification screens are started from the app's Controller rather than from this screen,
        // so the intent is read from controller()'s shadow.
        assertNull(shadowOf(controller()).getNextStartedActivity());
        row(list, 0).performClick();
        Intent next = shadowOf(controller()).getNextStartedActivity();
        NotificationDetails details = Robolectric.buildActivity(NotificationDetails.class, next).setup().get();
        // The details screen loads the chosen notification's page into its WebView.
        assertEquals("https://apps.service.example/notice/1.html", shadowOf((WebView) details.findViewById(R.id.not_details)).getLastLoadedUrl());
    }

    @Test
    public void w1WalletBalancePagesAndATransactionsDetails() throws Exception {
        WalletActivity wallet = drawer(home(), 3, WalletActivity.class);
        ListView list = wallet.findViewById(R.id.listtransaction);
        // The list's count includes its pull header and load-more footer.
        idleUntil("the first page", () -> list.getAdapter() != null && list.getCount() - 2 == 10);
        assertEquals("$ 225.00", text(wallet, R.id.wallet_balance));
        // Adapter position 1 is the first transaction, because position 0 is the header.
        View first = list.getAdapter().getView(1, null, list);
        assertEquals("commission", ((TextView) first.findViewById(R.id.trans_desc)).getText().toString());
        // A commission shows as a negative amount with no space after the minus sign.
        assertEquals("-$15.00", ((TextView) first.findViewById(R.id.trans_amount)).getText().toString());
        // A job transaction shows its job id and how it was paid.
        assertEquals("Job ID : 71 (Cash)", ((TextView) list.getAdapter().getView(2, null, list).findViewById(R.id.trans_desc)).getText().toString());

        View more = wallet.findViewById(com.zalnero.R.id.xlistview_footer_content);
        more.performClick();
        idleUntil("the next page", () -> list.getCount() - 2 == 12);
        // The second page request asks from offset 10, the size of the first page; its 2 more rows
        // bring the count to 12, after which the footer is hidden.
        assertEquals("10", server.requests("transdrvapi/getdrvtrans").get(1).get("offset"));
        assertEquals(View.GONE, more.getVisibility());

        first.findViewById(R.id.revi).performClick();
        // Tapping a row's revi view opens WalletDetails for that transaction.
        WalletDetails details = started(wallet, WalletDetails.class);
        assertEquals("Amount added", text(details, R.id.paid_text));
        assertEquals("Wallet transaction: 12", text(details, R.id.add_txn_id));
        assertEquals("Wallet transaction 5012", text(details, R.id.order_id));
        assertTrue(details.findViewById(R.id.amt).isShown());
        assertEquals("$ 15.00", text(details, R.id.amt));
        // A wallet top-up hides the partner section, while the job transaction below shows it.
        assertEquals(View.GONE, details.findViewById(R.id.partner_layout).getVisibility());
        list.getAdapter().getView(2, null, list).findViewById(R.id.revi).performClick();
        details = started(wallet, WalletDetails.class);
        assertEquals("Partner earned", text(details, R.id.paid_text));
        assertEquals(View.VISIBLE, details.findViewById(R.id.partner_layout).getVisibility());
    }

    @Test
    public void w2WalletWithAnEmptyBalanceStillListsTheTransactions() throws Exception {
        Activity home = home();
        synchronized (server) {
            // The partner's wallet value is emptied after sign-in, so that only the wallet
            // screen's own fetch sees the empty value.
            server.state().getAsJsonArray("partners").get(0).getAsJsonObject().addProperty("p_wallet", "");
        }
        WalletActivity wallet = drawer(home, 3, WalletActivity.class);
        ListView list = wallet.findViewById(R.id.listtransaction);
        idleUntil("the first page", () -> list.getAdapter() != null && list.getCount() - 2 == 10);
        // An empty balance leaves only the currency prefix "$ ", and the first page of 10 rows
        // still loads.
        assertEquals("$ ", text(wallet, R.id.wallet_balance));
    }
}
