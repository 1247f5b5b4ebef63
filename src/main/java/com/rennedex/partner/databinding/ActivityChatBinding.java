/*
 * Binds the chat screen's layout to typed view references. inflate builds the tree from
 * R.layout.activity_chat and passes its root to bind, which looks up the twelve required child
 * views by ID and stores them in final fields. Callers then use those fields instead of calling
 * findViewById, and attach or display getRoot(). If the layout lacks any listed ID, bind throws a
 * NullPointerException naming it, so this class and the layout must change together.
 */
package com.rennedex.partner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennedex.partner.R;
import com.rennedex.partner.custom.BTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityChatBinding implements ViewBinding {
  /**
   * Root of the inflated tree, exposed only through getRoot; bind casts the passed view to
   * LinearLayout, so any other root type throws ClassCastException there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final View headerView;

  @NonNull
  public final ImageView icMoreAction;

  @NonNull
  public final ImageView icSendQoute;

  @NonNull
  public final ImageView ivAttachment;

  @NonNull
  public final CircleImageView ivProfile;

  @NonNull
  public final LinearLayout layoutSendChat;

  @NonNull
  public final EditText messageArea;

  /**
   * No adapter or layout manager is set here; the caller must supply both before any message row
   * can appear.
   */
  @NonNull
  public final RecyclerView messagesView;

  @NonNull
  public final ImageView recancel;

  @NonNull
  public final ImageView sendButton;

  @NonNull
  public final BTextView tvTitle;

  /**
   * Private, so the only way to get an instance is through bind, after every lookup has succeeded;
   * the fields are final and never reassigned.
   */
  private ActivityChatBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout headerLayout, @NonNull View headerView,
      @NonNull ImageView icMoreAction, @NonNull ImageView icSendQoute,
      @NonNull ImageView ivAttachment, @NonNull CircleImageView ivProfile,
      @NonNull LinearLayout layoutSendChat, @NonNull EditText messageArea,
      @NonNull RecyclerView messagesView, @NonNull ImageView recancel,
      @NonNull ImageView sendButton, @NonNull BTextView tvTitle) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.headerView = headerView;
    this.icMoreAction = icMoreAction;
    this.icSendQoute = icSendQoute;
    this.ivAttachment = ivAttachment;
    this.ivProfile = ivProfile;
    this.layoutSendChat = layoutSendChat;
    this.messageArea = messageArea;
    this.messagesView = messagesView;
    this.recancel = recancel;
    this.sendButton = sendButton;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout on every call; this is the view a caller attaches or sets as
    // content.
    return rootView;
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot build LayoutParams for the root from a container, so the
    // root's layout_* attributes go unused until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutParams can be built from it; attachToRoot is false and
    // the view is added by hand below, so a true attachToParent with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every step sets id before its lookup, so a null result breaks out with id still naming the
    // missing view; checks run top to bottom, so if icSendQoute and sendButton were both absent
    // only icSendQoute would be reported.
    missingId: {
      id = R.id.header_layout;
      // findChildViewById searches the root's descendants but not the root itself, returning null
      // when the ID is absent or rootView is not a ViewGroup; the generic return is unchecked, so
      // a view of another class under this ID fails with ClassCastException at the assignment.
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.header_view;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.icMoreAction;
      ImageView icMoreAction = ViewBindings.findChildViewById(rootView, id);
      if (icMoreAction == null) {
        break missingId;
      }

      id = R.id.icSendQoute;
      ImageView icSendQoute = ViewBindings.findChildViewById(rootView, id);
      if (icSendQoute == null) {
        break missingId;
      }

      id = R.id.ivAttachment;
      ImageView ivAttachment = ViewBindings.findChildViewById(rootView, id);
      if (ivAttachment == null) {
        break missingId;
      }

      id = R.id.ivProfile;
      CircleImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.layoutSendChat;
      LinearLayout layoutSendChat = ViewBindings.findChildViewById(rootView, id);
      if (layoutSendChat == null) {
        break missingId;
      }

      id = R.id.messageArea;
      EditText messageArea = ViewBindings.findChildViewById(rootView, id);
      if (messageArea == null) {
        break missingId;
      }

      id = R.id.messages_view;
      RecyclerView messagesView = ViewBindings.findChildViewById(rootView, id);
      if (messagesView == null) {
        break missingId;
      }

      id = R.id.recancel;
      ImageView recancel = ViewBindings.findChildViewById(rootView, id);
      if (recancel == null) {
        break missingId;
      }

      id = R.id.sendButton;
      ImageView sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      BTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned a view.
      return new ActivityChatBinding((LinearLayout) rootView, headerLayout, headerView,
          icMoreAction, icSendQoute, ivAttachment, ivProfile, layoutSendChat, messageArea,
          messagesView, recancel, sendButton, tvTitle);
    }
    // getResourceName turns the int ID into its package:type/name form so the exception message
    // identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
