/*
 * Runs a per-job chat between the logged-in partner and the job's customer, using the Firebase
 * Realtime Database and a job web service. onCreate reads the job id and calls getTripByID, which
 * parses the response into a GetNewRequestClass. Only after that does setupChatDetails pick the
 * customer, wire the send, attachment and quotation controls, and attach the child listener that
 * fills chatList. sendMessage writes outgoing messages under a key from push(). An image is first
 * written as a placeholder, and uploadImage later sets its img_url, which reaches the list again
 * through the change listener. isOnResume, set by the lifecycle methods, decides whether incoming
 * messages are marked read.
 */
package com.rennedex.partner.chat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.rennedex.partner.R;
import com.rennedex.partner.activity.BaseCompatActivity;
import com.rennedex.partner.apiservices.Controller;
import com.rennedex.partner.app.PartnerModel;
import com.rennedex.partner.custom.CustomProgressDialog;
import com.rennedex.partner.databinding.ActivityChatBinding;
import com.rennedex.partner.grepixutils.WebService;
import com.rennedex.partner.grepixutils.WebServiceUtil;
import com.rennedex.partner.model.GetNewRequestClass;
import com.rennedex.partner.model.GetNewRequestClass.JobOfferClass;
import com.rennedex.partner.model.GetNewRequestClass.UserData;
import com.rennedex.partner.model.JobImage;
import com.rennedex.partner.utils.Localizer;
import com.rennedex.partner.utils.Utils;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalnero.DebouncedOnClickListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the chat state for one job; the Firebase-facing methods rely on setupChatDetails having
 * run, because mChatDatabase and user_fire_id are only set there.
 */
public class ChatActivity extends BaseCompatActivity {

    private static final String TAG = "ChatActivity";
    /**
     * View binding inflated in onCreate; every view reference goes through it.
     */
    private ActivityChatBinding binding ;
    /**
     * user_fire_id is taken from the logged-in partner's fire id, not the customer's, so it
     * identifies messages sent from this side; job_id comes from the launching intent.
     */
    private String user_fire_id, job_id;
    /**
     * mDatabase is the root held by the application controller; mChatDatabase is the node
     * Chats/<jobId><user_fire_id>, so job "42" with fire id "abc" gives Chats/42abc.
     */
    private DatabaseReference mDatabase, mChatDatabase;
    /**
     * Kept so onDestroy can detach this exact listener from mChatDatabase.
     */
    private ChildEventListener chatListener;
    /**
     * Customer entry from the job's user list; stays null if the job response had no parsable User
     * object, and several methods then fall back or return early.
     */
    private UserData user = null;
    private PartnerModel driverInfo = null;
    /**
     * Job parsed by getTripByID; null until that request succeeds.
     */
    private GetNewRequestClass getNewRequestClass = null;
    /**
     * Backing list handed to ChatListAdapter; the listeners append or replace items here and then
     * notify the adapter.
     */
    ArrayList<ChatModel> chatList;
    /**
     * True from onCreate and between onResume and onPause; only while true are incoming messages
     * marked read.
     */
    private boolean isOnResume = false;
    ChatListAdapter chatListAdapter;
    private Controller controller;
    /**
     * Created lazily by showProgress and reset to null by hideProgress.
     */
    private CustomProgressDialog dialog;
    /**
     * Guards getTripByID so a second call before the response arrives sends no duplicate request.
     */
    private boolean isGettingTrip = false;

    /**
     * Falls back to a fresh View when nothing has focus, so there is always a view to ask for a
     * window token; any failure, such as a missing input service, is logged instead of thrown.
     */
    public static void hideKeyboard(Activity activity) {
        try {
            // Check if no view has focus:
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
            //Find the currently focused view, so we can grab the correct window token from it.
            View view = activity.getCurrentFocus();
            //If no view currently has focus, create a new one, just so we can grab a window token from it
            if (view == null) {
                view = new View(activity);
            }
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } catch (Exception e) {
            Log.e(TAG, "hideKeyboard: " + e.getMessage());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityChatBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        controller = (Controller) getApplication();
        // Reads job_id only if the extra exists and is non-null; otherwise the field keeps its
        // null default and the next check closes the screen.
        if (getIntent().hasExtra("job_id") && getIntent().getStringExtra("job_id") != null) {
            job_id = getIntent().getStringExtra("job_id");
        }

        // Without a job or a logged-in partner there is no chat node to open, so the activity
        // finishes before any database or list setup.
        if (job_id == null || controller.getLoggedPartner() == null) {
            finish();
            return;
        }

        mDatabase = controller.getmDatabase();
        chatList = new ArrayList<>();
        // Starts true so messages delivered while the screen is first shown are treated as seen.
        isOnResume = true;
        binding.messageArea.setHint(Localizer.getLocalizerString("k_s11_type_message"));
        binding.recancel.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                onBackPressed();
            }
        });
        // The adapter starts with a null user; setupChatDetails passes the customer in through
        // setUser once the job is known.
        chatListAdapter = new ChatListAdapter(ChatActivity.this, chatList, user);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ChatActivity.this, LinearLayoutManager.VERTICAL, false);


        binding.messagesView.setLayoutManager(linearLayoutManager);
        binding.messagesView.setAdapter(chatListAdapter);
        // Chat wiring waits for this request; until it returns, the list stays empty and the send,
        // attachment and quote buttons have no listeners.
        getTripByID();

    }


    /**
     * Called only from the getTripByID callback. Returns early when the job, its id or the logged
     * partner is missing, so nothing below runs on partial state.
     */
    @SuppressLint("SetTextI18n")
    private void setupChatDetails() {
        if (getNewRequestClass == null || getNewRequestClass.getJobId() == null || controller.getLoggedPartner() == null) {
            return;
        }

        // The first user entry is taken as the customer; with an empty list, user keeps its
        // previous value.
        if (getNewRequestClass.getUserDataList() != null && getNewRequestClass.getUserDataList().size() > 0) {
            user = getNewRequestClass.getUserDataList().get(0);
        }
        driverInfo = controller.getLoggedPartner();
        // A null, completed, cancel or expired status hides the send bar and leaves the chat
        // read-only; matching ignores case, so "Completed" hides it too.
        if (getNewRequestClass.getTrip_status() == null || getNewRequestClass.getTrip_status().equalsIgnoreCase("completed") || getNewRequestClass.getTrip_status().equalsIgnoreCase("cancel") || getNewRequestClass.getTrip_status().equalsIgnoreCase("expired")) {
            binding.layoutSendChat.setEnabled(false);
            binding.layoutSendChat.setVisibility(View.GONE);
        }

        if (user != null) {
            if (user.getU_profile_image_path() != null) {
                String imageUrl = user.getU_profile_image_path();
                if (!imageUrl.toLowerCase().startsWith("http")) {
                    imageUrl = "https://service.example/images/originals/" + user.getU_profile_image_path();
                }

                ImageLoader imageLoader = WebService.getImageLoader(this);
                imageLoader.get(imageUrl, new ImageLoader.ImageListener() {
                    @Override
                    public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                        // The loader can call back with no bitmap yet, for example on an immediate
                        // cache miss, so only a real bitmap replaces the picture.
                        if (response == null || response.getBitmap() == null) {
                            return;
                        }
                        binding.ivProfile.setImageBitmap(response.getBitmap());
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A failed load falls back to the default user icon.
                        binding.ivProfile.setImageResource(R.drawable.slide_user_icon);
                    }
                });

            } else {
                binding.ivProfile.setImageResource(R.drawable.slide_user_icon);
            }
        }

        if (user != null) {
            chatListAdapter.setUser(user);
            // First name "Ana" and last name "Ruiz" give the title "Ana Ruiz".
            binding.tvTitle.setText(String.format("%s %s",
                    user.getU_fname(), user.getU_lname()));

        } else {
            binding.tvTitle.setText("Chat");
        }


        // Everything below needs the partner's fire id. Without it, no chat node is opened, no
        // listener is attached and the buttons stay unwired.
        if (driverInfo.getFire_id() != null) {
            user_fire_id = driverInfo.getFire_id();
            mChatDatabase = mDatabase.child("Chats").child(getNewRequestClass.getJobId() + user_fire_id);
            // Outside the "request" stage, a one-time query ordered by offer_status and ending at
            // "1" runs, and each child it returns has offer_status set to "0".
            if (!getNewRequestClass.getTrip_status().equalsIgnoreCase("request")) {
                Query offerQuery = mChatDatabase.orderByChild("offer_status").endAt("1", "offer_status");
                offerQuery.addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        if (snapshot.getChildrenCount() > 0) {
                            for (DataSnapshot dataSnapshot : snapshot.getChildren()) {
                                if (dataSnapshot != null) {
                                    dataSnapshot.getRef().child("offer_status").setValue("0");
                                }
                            }
                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {

                    }
                });
            }

            binding.sendButton.setOnClickListener(new DebouncedOnClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    // Type 1 sends whatever is typed in messageArea.
                    sendMessage(1, "");
                }
            });

            binding.icMoreAction.setOnClickListener(new DebouncedOnClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    showMoreActions();
                }
            });

            binding.ivAttachment.setOnClickListener(new DebouncedOnClickListener() {
                @Override
                public void onDebouncedClick(View v) {

                    // The chosen image is read back from filePickerHelper by the image-result
                    // overrides at the end of this class, which send it as a type 2 message.
                    filePickerHelper.setResizeMax(768);
                    filePickerHelper.selectImage();
                }
            });

            binding.icSendQoute.setOnClickListener(new DebouncedOnClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    openQoutationDialog();
                }
            });

            // The listener fires for every existing child and then for each new one, so both
            // history and live messages enter through addChatItem.
            chatListener = mChatDatabase.addChildEventListener(new ChildEventListener() {
                @Override
                public void onChildAdded(@NonNull DataSnapshot snapshot, String previousChildKey) {
                    Log.e("sChat", "" + previousChildKey);
                    addChatItem(snapshot);

                }

                @Override
                public void onChildChanged(@NonNull DataSnapshot snapshot, String previousChildName) {
                    Log.d(TAG, "onChildChanged: " + snapshot.getKey());
                    // Stays true only if no existing chat item has this key
                    boolean isNewMessage = true;
                    // Linear search by chat id, compared ignoring case, for the item to replace.
                    for (int i = 0; i < chatList.size(); i++) {
                        ChatModel chat = chatList.get(i);
                        if (chat.getChatId() != null && chat.getChatId().equalsIgnoreCase(snapshot.getKey())) {
                            isNewMessage = false;
                            // If the changed child fails to deserialize, isNewMessage is already
                            // false, so the change is dropped rather than appended.
                            ChatModel message = snapshot.getValue(ChatModel.class);
                            if (message != null) {
                                message.setChatId(snapshot.getKey());
                                Calendar cal = Calendar.getInstance();
                                cal.setTimeInMillis(message.getTimeStamp());
                                message.setTime(Utils.timeFormat(cal.getTime()));

                                // Same view-type rule as addChatItem: 0 for messages from this
                                // partner's fire id, 1 for the other side.
                                if (message.getFrom().equals(user_fire_id)) {
                                    message.setViewType(0);
                                } else {
                                    message.setViewType(1);
                                }
                                // Replacing at the same index keeps the message's position; an own
                                // image placeholder gets its img_url this way once uploadImage
                                // writes it.
                                chatList.remove(i);
                                chatList.add(i, message);
                                chatListAdapter.notifyDataSetChanged();
                                binding.messagesView.scrollToPosition(chatListAdapter.getItemCount() - 1);
                                break;
                            }
                        }
                    }
                    // A changed child not yet in the list is appended. This is how an incoming
                    // image that addChatItem held back while img_url was null shows up once the
                    // url is set.
                    if (isNewMessage) {
                        addChatItem(snapshot);

                    }
                }

                @Override
                public void onChildRemoved(@NonNull DataSnapshot snapshot) {

                }

                @Override
                public void onChildMoved(@NonNull DataSnapshot snapshot, String previousChildName) {

                }

                @Override
                public void onCancelled(@NonNull DatabaseError error) {

                }
            });


            // Registers the partner for this job's chat under ref_TripChat/<jobId>/<fire id>,
            // overwriting any earlier entry with the current device, name, image and time.
            Map<String, Object> sender = new HashMap<>();
            sender.put("device_token", driverInfo.getP_device_token());
            sender.put("device_type", driverInfo.getP_device_type());
            sender.put("domery_user_id", driverInfo.getPartnerId());
            sender.put("user_name", driverInfo.getP_fname() + " " + driverInfo.getP_lname());
            sender.put("time", Utils.getCurrentDateInGMTZeroInServerFormat());
            sender.put("user_id", user_fire_id);
            sender.put("is_user", false);
            sender.put("profile_image", driverInfo.getP_profile_image_path());

            Log.e("send Data", "" + sender);
            mDatabase.child("ref_TripChat").child(getNewRequestClass.getJobId()).child(user_fire_id).setValue(sender);
            // Also overwrites user_details/<fire id> with this device's stored token and a fixed
            // "android" type.
            Map<String, Object> active = new HashMap<>();
            active.put("user_id", user_fire_id);
            active.put("domery_user_id", driverInfo.getPartnerId());
            active.put("device_token", "" + controller.getSaveDiceToken());
            active.put("time", Utils.getCurrentDateInGMTZeroInServerFormat());
            active.put("is_user", false);
            active.put("device_type", "android");
            mDatabase.child("user_details").child(user_fire_id).setValue(active);
        }
    }

    /**
     * Converts a snapshot to a ChatModel, stamps its key and formatted time, and sets its view
     * type. It then appends the message unless it is an incoming image that still lacks a url.
     */
    private void addChatItem(@NonNull DataSnapshot snapshot) {
        ChatModel message = snapshot.getValue(ChatModel.class);
        if (message != null) {
            message.setChatId(snapshot.getKey());
            Calendar cal = Calendar.getInstance();
            // timeStamp is epoch milliseconds, and the default Calendar formats it in the device's
            // own time zone.
            cal.setTimeInMillis(message.getTimeStamp());
            message.setTime(Utils.timeFormat(cal.getTime()));
            boolean isAdded = true;
            if (message.getFrom().equals(user_fire_id)) {
                message.setViewType(0);
            } else {

                message.setViewType(1);
                // Incoming image messages without img_url are skipped here, and onChildChanged
                // adds them once the url arrives. Own placeholders are always shown.
                if (message.getType() != null && message.getType().equalsIgnoreCase("image") && message.getImg_url() == null) {
                    isAdded = false;
                }
            }
            if (isAdded) {
                chatList.add(message);
                chatListAdapter.notifyDataSetChanged();
                binding.messagesView.scrollToPosition(chatListAdapter.getItemCount() - 1);

                // Only incoming messages seen while the screen is resumed are acknowledged. The
                // message's is_read flag is set if still false, and the matching entry under
                // user_message_unread for this partner, job and key is marked read.
                if (!message.getFrom().equals(user_fire_id) && isOnResume) {
                    if (!message.isIs_read()) {
                        snapshot.getRef().child("is_read").setValue(true);
                    }
                    mDatabase.child("user_message_unread").child(user_fire_id).child(getNewRequestClass.getJobId()).child(snapshot.getKey()).child("is_read").setValue(true);

                }
            }

        }
    }


    /**
     * Shows a popup anchored on the more-action icon with the attachment and offer items from the
     * menu resource.
     */
    private void showMoreActions() {
        androidx.appcompat.widget.PopupMenu popup = new androidx.appcompat.widget.PopupMenu(this, binding.icMoreAction);
        //Inflating the Popup using xml file
        popup.getMenuInflater()
                .inflate(R.menu.chat_more_action_menu, popup.getMenu());
        try {
            // Hides the first menu item unless the job is still at "request". A null status throws
            // here, and the empty catch leaves the menu as inflated.
            if (!getNewRequestClass.getTrip_status().equalsIgnoreCase("request")) {
                popup.getMenu().getItem(0).setVisible(false);
            }
        } catch (Exception e) {
        }
        popup.setOnMenuItemClickListener(item -> {

            // Returns true for handled items so the popup treats the click as consumed; unknown
            // ids return false.
            switch (item.getItemId()) {
                case R.id.action_attachment:
                    filePickerHelper.setResizeMax(768);
                    filePickerHelper.selectImage();
                    break;
                case R.id.action_offer:
                    openQoutationDialog();
                    break;
                default:
                    return false;
            }
            return true;
        });
        popup.show();

    }

    /**
     * Builds an untitled, centred, wrap-content dialog that asks for an amount. Send passes the
     * amount to sendMessage as type 3 and closes the dialog; Cancel only closes it.
     */
    private void openQoutationDialog() {
        Dialog dialog = new Dialog(this);
        // requestFeature must run before setContentView, and requireNonNull fails at once if the
        // dialog has no window.
        Objects.requireNonNull(dialog.getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.qoutation_layout);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        TextView titleTextView = dialog.findViewById(R.id.tv_dialog_title);
        EditText etQuoteAmount = dialog.findViewById(R.id.etQuoteAmount);
        Button yesBtn = dialog.findViewById(R.id.yes_btn);
        Button noBtn = dialog.findViewById(R.id.no_btn);
        yesBtn.setBackgroundResource(R.drawable.rounded_bl_them);
        yesBtn.setTextColor(getResources().getColor(R.color.white));

        titleTextView.setText(Localizer.getLocalizerString("Quotation"));
        etQuoteAmount.setHint(Localizer.getLocalizerString("k_3_s5_amount"));
        yesBtn.setText(Localizer.getLocalizerString("Send"));
        noBtn.setText(Localizer.getLocalizerString("k_19_s3_cncl"));

        yesBtn.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                try {
                    String amt = etQuoteAmount.getText().toString();
                    // An empty amount shows a toast and leaves the dialog open for another try.
                    if (amt.isEmpty()) {
                        Toast.makeText(controller, Localizer.getLocalizerString("k_r1_s6_please_enter_amount"), Toast.LENGTH_SHORT).show();

                        return;
                    }

                    sendMessage(3, amt);
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        noBtn.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    /**
     * messageType 1 is typed text, 2 an image placeholder and 3 a quote; the text comes from the
     * input field, a fixed loading string or the amount respectively.
     */
    private void sendMessage(int messageType, String amount) {
        String messageText;
        if (messageType == 2) {
            messageText = "Loading Image...";
        } else if (messageType == 3) {
            messageText = amount;
        } else {
            messageText = binding.messageArea.getText().toString();
        }
        // Empty text sends nothing, but the input field is still cleared at the end.
        if (!messageText.equals("")) {
            // Before a new quote is written, the same offer_status query as in setupChatDetails
            // runs once and sets offer_status "0" on each child it returns.
            if (messageType == 3) {
                Query offerQuery = mChatDatabase.orderByChild("offer_status").endAt("1", "offer_status");
                offerQuery.addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        if (snapshot.getChildrenCount() > 0) {
                            for (DataSnapshot dataSnapshot : snapshot.getChildren()) {
                                if (dataSnapshot != null) {
                                    dataSnapshot.getRef().child("offer_status").setValue("0");
                                }
                            }
                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {

                    }
                });
            }


            Calendar c = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
            Map<String, Object> map = new HashMap<>();

            // id carries the partner id, and from carries the partner's fire id, which addChatItem
            // compares with user_fire_id to choose the view type.
            map.put("id", driverInfo.getPartnerId());
            map.put("isUser", true);
            map.put("is_read", false);
            map.put("user_name", driverInfo.getP_name());
            // A quote stores the raw amount in price, offer_status "1", and a currency-formatted
            // string as text; other types store offer_status "0" and the plain text.
            if (messageType == 3){
                map.put("offer_status", "1");
                map.put("price", amount);
                map.put("text", controller.formatAmountWithCurrencyUnit(amount));
            }
            else {
                map.put("offer_status", "0");
                map.put("text", messageText);
            }
            // to is the customer's fire id, or an empty string when the customer is unknown.
            map.put("to", user != null ? "" + user.getFire_id() : "");
            map.put("from", user_fire_id);
            map.put("type", ChatModel.getTypeInt(messageType));
            // img_url starts null for every type; for images, uploadImage fills it in later.
            map.put("img_url", null);

            map.put("timeStamp", c.getTimeInMillis());
            Log.e("send Data", "" + map);
            // push() creates a new unique key locally, so the same key can name the message node,
            // the unread entry and the image upload target.
            String Key = mChatDatabase.push().getKey();
            if (Key != null) {
                // The listener runs once the write finishes; the task's result is not checked.
                mChatDatabase.child(Key).setValue(map).addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        // Text and quote messages notify the customer and add an unread entry
                        // right away. Image messages leave both to uploadImage, which first needs
                        // the uploaded path.
                        if (messageType != 2) {
                            sendNotification();

                            Map<String, Object> unreadEntry = new HashMap<>();
                            unreadEntry.put("from", driverInfo.getFire_id());
                            unreadEntry.put("is_read", false);

                            // Without a user fire id there is no unread entry to write.
                            if (user != null && user.getFire_id() != null) {
                                mDatabase.child("user_message_unread").child(user.getFire_id()).child(getNewRequestClass.getJobId()).child(Key).setValue(unreadEntry);
                            }
                        } else {
                            uploadImage(Key);
                        }
                    }
                });
            }
        }
        binding.messageArea.setText("");
    }


    /**
     * Creates the progress dialog on first use; exceptions raised while showing it are printed
     * rather than thrown.
     */
    public void showProgress() {
        try {
            if (dialog == null)
                dialog = new CustomProgressDialog(this);
            dialog.showDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dismisses and drops the dialog, so the next showProgress builds a new one; with no dialog it
     * does nothing.
     */
    public void hideProgress() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * Getting trip details by using trip id
     */
    private void getTripByID() {
        // Skips when a request is already in flight or no partner is logged in.
        if (isGettingTrip || controller.getLoggedPartner() == null)
            return;
        isGettingTrip = true;
        Map<String, String> data = new HashMap<>();
        data.put("api_key", controller.getLoggedPartner().getApiKey());
        data.put("job_id", job_id);
        showProgress();
        // The callback hides the progress dialog and clears isGettingTrip before parsing, so a
        // later call can retry after a failure.
        WebServiceUtil.excuteRequest(ChatActivity.this, data, "https://service.example/webservices/1.0.5/index.php/jobapi/newgetjobs?",
                (response, isSuccess, error) -> {
                    hideProgress();
                    isGettingTrip = false;
                    // A failed request does nothing beyond hiding the progress dialog.
                    if (isSuccess) {
                        try {
                            String responseValue = response.toString();
                            ArrayList<GetNewRequestClass> dataList = new ArrayList<GetNewRequestClass>();
                            // A malformed job stops parsing; jobs read so far are still used
                            try {
                                // Expects a top-level "response" array of jobs, each parsed into a
                                // GetNewRequestClass. Fields read with getString are required,
                                // while optString and has() guards make the rest optional.
                                JSONArray jArray = new JSONObject(responseValue).getJSONArray("response");
                                for (int i = 0; i < jArray.length(); i++) {
                                    GetNewRequestClass orderDetails = new GetNewRequestClass();
                                    JSONObject jOder = jArray.getJSONObject(i);
                                    orderDetails.setTrip_id(jOder.getString("job_id"));
                                    orderDetails.setStore_id(jOder.getString("store_id"));
                                    orderDetails.setTrip_date(jOder.getString("job_date"));
                                    orderDetails.setTrip_to_loc(jOder.getString("job_to_loc"));
                                    orderDetails.setTrip_pickup_time(jOder.getString("job_pickup_time"));
                                    orderDetails.setTrip_drop_time(jOder.getString("job_drop_time"));
                                    orderDetails.setTrip_status(jOder.getString("job_status"));
                                    orderDetails.setTrip_pay_amount(jOder.getString("job_pay_amount"));
                                    orderDetails.setCategory_id(jOder.getString("category_id"));
                                    orderDetails.setTrip_promo_amt(jOder.getString("job_promo_amt"));
                                    orderDetails.setTrip_actual_pick_lat(jOder.getString("job_actual_pick_lat"));
                                    orderDetails.setTrip_actual_pick_lng(jOder.getString("job_actual_pick_lng"));
                                    orderDetails.setTrip_actual_drop_lat(jOder.getString("job_actual_drop_lat"));
                                    orderDetails.setTrip_actual_drop_lng(jOder.getString("job_actual_drop_lng"));
                                    // optString yields an empty string when the key is missing.
                                    orderDetails.setPayCard(jOder.optString("pay_card"));
                                    orderDetails.setPayIntent(jOder.optString("pay_intent"));
                                    orderDetails.setTm_acc(jOder.optString("tm_acc"));

                                    if (jOder.has("is_reschedule")) {
                                        orderDetails.setReschedule(jOder.getString("is_reschedule"));
                                    }
                                    if (jOder.has("user_id")) {
                                        orderDetails.setUser_id(jOder.getString("user_id"));
                                    }

                                    if (jOder.has("partner_id")) {
                                        orderDetails.setPartner_id(jOder.getString("partner_id"));
                                    }
                                    if (jOder.has("cat_name")) {
                                        orderDetails.setCat_name(jOder.getString("cat_name"));
                                    }
                                    if (jOder.has("cat_desc")) {
                                        orderDetails.setCat_desc(jOder.getString("cat_desc"));
                                    }
                                    if (jOder.has("job_add_details")) {
                                        orderDetails.setJob_add_details(jOder.getString("job_add_details"));
                                    }

                                    List<JobImage> jobImages = new ArrayList<>();
                                    // JobImage is converted with Gson only when it is a JSON
                                    // array; otherwise the job gets an empty list.
                                    if (jOder.has("JobImage") && jOder.get("JobImage") instanceof JSONArray) {
                                        Gson gson = new Gson();
                                        Type listType = new TypeToken<ArrayList<JobImage>>() {
                                        }.getType();
                                        jobImages = gson.fromJson(jOder.getJSONArray("JobImage").toString(), listType);
                                    }
                                    orderDetails.setJobImages(jobImages);


                                    // UserData and JobOfferClass are inner classes, so they are
                                    // created through the orderDetails instance.
                                    UserData userData = orderDetails.new UserData();
                                    ArrayList<UserData> userDataArrayList = new ArrayList<>();
                                    // A missing User field aborts only this block. userDataList is
                                    // then left unset, so setupChatDetails keeps user null and
                                    // shows the "Chat" title.
                                    try {
                                        JSONObject jOderUserData = jOder
                                                .getJSONObject("User");
                                        userData.setUser_id(jOderUserData.getString("user_id"));
                                        userData.setApi_key(jOderUserData.getString("api_key"));
                                        userData.setGroup_id(jOderUserData.getString("group_id"));
                                        userData.setUsername(jOderUserData.getString("u_name"));
                                        userData.setU_fname(jOderUserData.getString("u_fname"));
                                        userData.setU_lname(jOderUserData.getString("u_lname"));
                                        userData.setU_email(jOderUserData.getString("u_email"));
                                        userData.setU_phone(jOderUserData.getString("u_phone"));
                                        userData.setU_profile_image_path(jOderUserData
                                                .getString("u_profile_image_path"));
                                        userData.setU_device_type(jOderUserData.getString("u_device_type"));
                                        userData.setU_device_token(jOderUserData.getString("u_device_token"));
                                        // fire_id is optional. Without it, sendMessage writes no
                                        // unread entry for the customer, although the notification
                                        // still goes out.
                                        if (jOderUserData.has("fire_id")) {
                                            userData.setFire_id(jOderUserData.getString("fire_id"));
                                        }
                                        userDataArrayList.add(userData);
                                        orderDetails.setUserDataList(userDataArrayList);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    // Every offer field is optional. A JSON error here leaves the
                                    // job without an offer list, but the job is still added to
                                    // dataList.
                                    try {
                                        JSONArray jOderOfferData = jOder
                                                .getJSONArray("JobOffer");
                                        JobOfferClass jobOffer;
                                        ArrayList<JobOfferClass> jobOfferClassList = new ArrayList<>();
                                        for (int k = 0; k < jOderOfferData.length(); k++) {
                                            jobOffer = orderDetails.new JobOfferClass();
                                            JSONObject jobOfferObj = jOderOfferData.getJSONObject(k);
                                            if (jobOfferObj.has("job_offer_id")) {
                                                jobOffer.setTrip_offer_id(jobOfferObj.getString("job_offer_id"));
                                            }
                                            if (jobOfferObj.has("job_id")) {
                                                jobOffer.setTrip_id(jobOfferObj.getString("job_id"));
                                            }
                                            if (jobOfferObj.has("user_id")) {
                                                jobOffer.setUser_id(jobOfferObj.getString("user_id"));
                                            }
                                            if (jobOfferObj.has("partner_id")) {
                                                jobOffer.setPartner_id(jobOfferObj.getString("partner_id"));
                                            }
                                            if (jobOfferObj.has("jo_offer_amt")) {
                                                jobOffer.setOffer_amt(jobOfferObj.getString("jo_offer_amt"));
                                            }
                                            if (jobOfferObj.has("jo_desc")) {
                                                jobOffer.setTo_desc(jobOfferObj.getString("jo_desc"));
                                            }
                                            if (jobOfferObj.has("is_viewed")) {
                                                jobOffer.setIs_viewed(jobOfferObj.getString("is_viewed"));
                                            }
                                            if (jobOfferObj.has("jo_unit")) {
                                                jobOffer.setUnit(jobOfferObj.getString("jo_unit"));
                                            }
                                            if (jobOfferObj.has("jo_professional_name")) {
                                                jobOffer.setProfessional_name(jobOfferObj.optString("jo_professional_name"));
                                            }
                                            if (jobOfferObj.has("jo_professional_profile_url")) {
                                                jobOffer.setProfessional_profile_url(jobOfferObj.optString("jo_professional_profile_url"));
                                            }
                                            if (jobOfferObj.has("jo_rating")) {
                                                jobOffer.setRating(jobOfferObj.optString("jo_rating"));
                                            }
                                            if (jobOfferObj.has("jo_rating_count")) {
                                                jobOffer.setRating_count(jobOfferObj.optString("jo_rating_count"));
                                            }
                                            if (jobOfferObj.has("jo_created")) {
                                                jobOffer.setTo_created(jobOfferObj.getString("jo_created"));
                                            }
                                            if (jobOfferObj.has("jo_modified")) {
                                                jobOffer.setTo_modified(jobOfferObj.getString("jo_modified"));
                                            }
                                            jobOfferClassList.add(jobOffer);
                                        }
                                        orderDetails.setJobOfferClassList(jobOfferClassList);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    dataList.add(orderDetails);

                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // Only the first parsed job is used. If none was parsed, get(0) throws
                            // and the outer catch logs it, so the chat is never set up.
                            getNewRequestClass = dataList.get(0);
                            setupChatDetails();
                        } catch (Exception e) {
                            Log.e(TAG, "getHistoryData: " + e.getMessage(), e);
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // From now on incoming messages are marked read again; messages that arrived while paused
        // are not revisited here.
        isOnResume = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // While paused, incoming messages are still added to the list but left unread.
        isOnResume = false;
    }

    /**
     * Posts a fixed chat notification for this job to the push service. The customer's device
     * token goes under an "android" or "ios" key, chosen from the device type ignoring case. Does
     * nothing without a job or a customer.
     */
    private void sendNotification() {
        if (getNewRequestClass == null || user == null) {
            return;
        }
        Map<String, String> postMap;

        postMap = new HashMap<>();
        String message = "You have received a message";
        postMap.put("message", message);
        postMap.put("job_id", getNewRequestClass.getJobId());
        postMap.put("job_status", "chat");

        try {
            // A null device type throws here; the catch logs it, and the request is still sent
            // without a token key.
            if (user.getU_device_type().equalsIgnoreCase("Android")) {
                postMap.put("android", user.getU_device_token());
            } else postMap.put("ios", user.getU_device_token());
        } catch (Exception e) {
            Log.e(TAG, "sendNotification: " + e.getMessage(), e);
        }

        // The response is ignored, so a failed push is not retried or reported.
        WebServiceUtil.excuteRequest(ChatActivity.this, postMap, "https://service.example/webservices/push/RiderAndroidIosPushNotificationRev.php",
                (response, isSuccess, error) -> {

                });
    }

    /**
     * Encodes the picked bitmap as Base64 JPEG and posts it with image_type "chat_img"; nothing is
     * sent if the key or the encoded data is null.
     */
    private void uploadImage(String key) {

        String encoded64ImageData = Utils.getEncoded64ImageStringFromBitmap(filePickerHelper.getPictureBitmap(), Bitmap.CompressFormat.JPEG);
        if (key != null && encoded64ImageData != null) {
            Map<String, String> map = new HashMap<>();
            map.put("api_key", controller.getLoggedPartner().getApiKey());
            map.put("image_type", "chat_img");
            map.put("upload_image", encoded64ImageData);
            showProgress();
            WebServiceUtil.excuteRequest(ChatActivity.this, map, "https://service.example/webservices/1.0.5/index.php/imageapi/addimage", new WebServiceUtil.DeviceTokenServiceListener() {
                @Override
                public void onUpdateDeviceTokenOnServer(Object updateDeviceTokenResponse, boolean isSuccess, VolleyError error) {
                    hideProgress();
                    if (isSuccess) {
                        Log.d(TAG, "onUpdateDeviceTokenOnServer: " + updateDeviceTokenResponse.toString());
                        try {
                            JSONObject responseObject = new JSONObject(updateDeviceTokenResponse.toString());
                            // Only a response holding a "response" object counts. Its img_path
                            // becomes the placeholder's img_url, which fires onChildChanged and
                            // swaps the placeholder in the list.
                            if (responseObject.has("response") && responseObject.get("response") instanceof JSONObject) {
                                String path = responseObject.getJSONObject("response").optString("img_path");
                                mChatDatabase.child(key).child("img_url").setValue(path);
                                // The notification and unread entry for an image are sent only
                                // now, once the image path exists.
                                sendNotification();

                                Map<String, Object> unreadEntry = new HashMap<>();
                                unreadEntry.put("from", driverInfo.getFire_id());
                                unreadEntry.put("is_read", false);
                                mDatabase.child("user_message_unread").child(user.getFire_id()).child(getNewRequestClass.getJobId()).child(key).setValue(unreadEntry);
                            }
                        } catch (Exception e) {
                            Log.e(TAG, "onUpdateDeviceTokenOnServer: " + e.getMessage(), e);
                        }
                    } else {
                        // On a failed upload, the placeholder node is removed from the chat and a
                        // connection-failure toast is shown.
                        mChatDatabase.child(key).removeValue();
                        Toast.makeText(controller, Localizer.getLocalizerString("k_38_s4_internet_connection_failed"), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    /**
     * Detaches the chat listener. chatListener is only set after mChatDatabase, so the null check
     * also covers a chat that was never opened.
     */
    @Override
    public void onDestroy() {
        if (chatListener != null) {
            mChatDatabase.removeEventListener(chatListener);
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Closes the soft keyboard before the screen goes away.
        hideKeyboard(this);
        super.onBackPressed();
    }

    /**
     * Sends an image placeholder only when both the bitmap and the temporary camera path exist.
     */
    @Override
    public void onCameraImageResult() {
        if (filePickerHelper.getPictureBitmap() != null && filePickerHelper.getTempCameraImagePath() != null) {
            sendMessage(2, "");
        }
    }

    /**
     * Gallery picks need only the bitmap; imageUri itself is not read.
     */
    @Override
    public void onStorageImageResult(Uri imageUri) {
        if (filePickerHelper.getPictureBitmap() != null) {
            sendMessage(2, "");
        }
    }
}
