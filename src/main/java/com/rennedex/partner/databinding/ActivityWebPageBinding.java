/*
 * Binds the activity_web_page layout, whose root is a LinearLayout, to four child views: an
 * ImageView, a BTextView, a plain TextView and a WebView. inflate produces the tree and passes its
 * root to bind, which requires all four children before building the binding. The binding only
 * holds the views; nothing in it configures or loads the WebView.
 */
package com.rennedex.partner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennedex.partner.R;
import com.rennedex.partner.custom.BTextView;

public final class ActivityWebPageBinding implements ViewBinding {
  /**
   * The root type here is LinearLayout, so getRoot and the cast at the end of bind both depend on
   * the layout root being one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView recancel;

  @NonNull
  public final BTextView textView14;

  @NonNull
  public final TextView tvDataText;

  @NonNull
  public final WebView webView1;

  private ActivityWebPageBinding(@NonNull LinearLayout rootView, @NonNull ImageView recancel,
      @NonNull BTextView textView14, @NonNull TextView tvDataText, @NonNull WebView webView1) {
    this.rootView = rootView;
    this.recancel = recancel;
    this.textView14 = textView14;
    this.tvDataText = tvDataText;
    this.webView1 = webView1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the root, not the parent, is handed to bind.
    View root = inflater.inflate(R.layout.activity_web_page, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebPageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.recancel;
      ImageView recancel = ViewBindings.findChildViewById(rootView, id);
      if (recancel == null) {
        break missingId;
      }

      id = R.id.textView14;
      BTextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.tvDataText;
      TextView tvDataText = ViewBindings.findChildViewById(rootView, id);
      if (tvDataText == null) {
        break missingId;
      }

      id = R.id.webView1;
      // The WebView is looked up last, so it is reported missing only when the other three views
      // were found.
      WebView webView1 = ViewBindings.findChildViewById(rootView, id);
      if (webView1 == null) {
        break missingId;
      }

      // The constructor argument order must match its parameter list. A TextView and a BTextView
      // sit side by side, which matters if either type changes.
      return new ActivityWebPageBinding((LinearLayout) rootView, recancel, textView14, tvDataText,
          webView1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
