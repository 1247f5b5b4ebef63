/*
 * Binds one chat_item_left_new item to ten child views under a ConstraintLayout root: a BButton, a
 * CardView with an ImageView, a CircleImageView, a LinearLayout, four BTextViews and a
 * FontFitTextView. For a container that adds the item itself, the three-argument inflate with a
 * parent and attachToParent false gives the root that container's layout parameters without adding
 * it. bind resolves every child once, so a caller can keep the binding and reuse its fields
 * without further lookups.
 */
package com.rennedex.partner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennedex.partner.R;
import com.rennedex.partner.custom.BButton;
import com.rennedex.partner.custom.BTextView;
import com.rennedex.partner.custom.FontFitTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ChatItemLeftNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BButton btnAccept;

  @NonNull
  public final CardView cvImageLayout;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final CircleImageView ivProfile;

  @NonNull
  public final LinearLayout layoutChat;

  @NonNull
  public final BTextView messageBody;

  @NonNull
  public final FontFitTextView messageOffer;

  @NonNull
  public final BTextView name;

  @NonNull
  public final BTextView offerText;

  @NonNull
  public final BTextView time;

  /**
   * Private; only bind calls it, and only after all ten views were found.
   */
  private ChatItemLeftNewBinding(@NonNull ConstraintLayout rootView, @NonNull BButton btnAccept,
      @NonNull CardView cvImageLayout, @NonNull ImageView ivImage,
      @NonNull CircleImageView ivProfile, @NonNull LinearLayout layoutChat,
      @NonNull BTextView messageBody, @NonNull FontFitTextView messageOffer, @NonNull BTextView name,
      @NonNull BTextView offerText, @NonNull BTextView time) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.cvImageLayout = cvImageLayout;
    this.ivImage = ivImage;
    this.ivProfile = ivProfile;
    this.layoutChat = layoutChat;
    this.messageBody = messageBody;
    this.messageOffer = messageOffer;
    this.name = name;
    this.offerText = offerText;
    this.time = time;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatItemLeftNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatItemLeftNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here, because attachToRoot is always false.
    View root = inflater.inflate(R.layout.chat_item_left_new, parent, false);
    if (attachToParent) {
      // addView keeps the layout parameters built during inflate. It throws if parent is null
      // while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatItemLeftNewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Ids mix naming styles: message_body becomes the field messageBody and offer_text becomes
      // offerText, while camelCase ids such as btnAccept keep their spelling. Renaming an id means
      // changing its R.id constant here and the field together.
      id = R.id.btnAccept;
      BButton btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.cvImageLayout;
      CardView cvImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (cvImageLayout == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ivProfile;
      // The type comes from the assignment, so a view with this id that is not a CircleImageView
      // throws ClassCastException here instead of reaching the missing-view path.
      CircleImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.layoutChat;
      LinearLayout layoutChat = ViewBindings.findChildViewById(rootView, id);
      if (layoutChat == null) {
        break missingId;
      }

      id = R.id.message_body;
      BTextView messageBody = ViewBindings.findChildViewById(rootView, id);
      if (messageBody == null) {
        break missingId;
      }

      id = R.id.messageOffer;
      // Same inference applies: the view with id messageOffer must be a FontFitTextView or this
      // line throws.
      FontFitTextView messageOffer = ViewBindings.findChildViewById(rootView, id);
      if (messageOffer == null) {
        break missingId;
      }

      id = R.id.name;
      BTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.offer_text;
      BTextView offerText = ViewBindings.findChildViewById(rootView, id);
      if (offerText == null) {
        break missingId;
      }

      id = R.id.time;
      BTextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // Runs only once all ten lookups succeed. The layout root must be a ConstraintLayout for
      // this cast.
      return new ChatItemLeftNewBinding((ConstraintLayout) rootView, btnAccept, cvImageLayout,
          ivImage, ivProfile, layoutChat, messageBody, messageOffer, name, offerText, time);
    }
    // If cvImageLayout is absent, id still holds R.id.cvImageLayout, the message ends in
    // package:id/cvImageLayout, and ivImage and every later view are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
