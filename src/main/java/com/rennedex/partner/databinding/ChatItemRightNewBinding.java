/*
 * Wraps the chat_item_right_new layout by inflating it or taking a view that is already inflated,
 * then finding ten required child views by id and holding them as final fields next to the
 * ConstraintLayout root. Both inflate overloads end in bind, which is the only caller of the
 * private constructor, so every instance it returns has all ten views non-null. If a view is
 * missing, bind throws a NullPointerException naming its resource instead of building a partly
 * filled binding.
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

public final class ChatItemRightNewBinding implements ViewBinding {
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

  private ChatItemRightNewBinding(@NonNull ConstraintLayout rootView, @NonNull BButton btnAccept,
      @NonNull CardView cvImageLayout, @NonNull ImageView ivImage,
      @NonNull CircleImageView ivProfile, @NonNull LinearLayout layoutChat,
      @NonNull BTextView messageBody, @NonNull FontFitTextView messageOffer,
      @NonNull BTextView name, @NonNull BTextView offerText, @NonNull BTextView time) {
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
  public static ChatItemRightNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is inflated with no container to resolve its layout parameters
    // against and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatItemRightNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself never attaches here, and the parent only shapes layout parameters.
    // Attaching is done by hand below so that bind always receives the inflated root rather than
    // the parent. If attachToParent is true and parent is null, addView fails.
    View root = inflater.inflate(R.layout.chat_item_right_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatItemRightNewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Views are looked up in this fixed order, so if ivImage and name are both absent, the
      // exception names ivImage because it is checked first.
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
      CircleImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.layoutChat;
      LinearLayout layoutChat = ViewBindings.findChildViewById(rootView, id);
      if (layoutChat == null) {
        break missingId;
      }

      // The field name differs from the resource id here and for offerText, which is found under
      // offer_text.
      id = R.id.message_body;
      BTextView messageBody = ViewBindings.findChildViewById(rootView, id);
      if (messageBody == null) {
        break missingId;
      }

      id = R.id.messageOffer;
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

      // This is reached only when all ten lookups succeeded. The root is cast to ConstraintLayout,
      // so a layout with another root type fails here with a ClassCastException.
      return new ChatItemRightNewBinding((ConstraintLayout) rootView, btnAccept, cvImageLayout,
          ivImage, ivProfile, layoutChat, messageBody, messageOffer, name, offerText, time);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
