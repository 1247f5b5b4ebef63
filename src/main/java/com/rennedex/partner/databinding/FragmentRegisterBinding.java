/*
 * Binds the views of the fragment_register layout, whose root is a ScrollView, to twenty typed
 * final fields held as BEditText, BTextView, CheckBox, Spinner, LinearLayout, TextView, BButton
 * and CountryCodePicker references. inflate creates the tree and passes its root to bind, which
 * looks up all twenty children by id and builds the binding only if each one is found. A missing
 * child stops the lookups at once and ends in a NullPointerException that names its id, so a
 * layout edit that drops or renames one of these ids fails here rather than later in the caller.
 */
package com.rennedex.partner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennedex.partner.R;
import com.rennedex.partner.custom.BButton;
import com.rennedex.partner.custom.BEditText;
import com.rennedex.partner.custom.BTextView;
import com.zalnero.ccp.CountryCodePicker;

public final class FragmentRegisterBinding implements ViewBinding {
  /**
   * Private; callers reach it through getRoot, which returns it typed as a ScrollView.
   */
  private final ScrollView rootView;

  public final CheckBox cbTermsConditions;

  public final CountryCodePicker ccp;

  public final BEditText confirmPassword;

  public final BEditText email;

  public final BEditText firstName;

  public final BEditText lastName;

  public final LinearLayout layoutCity;

  public final LinearLayout layoutTermsConditions;

  public final BEditText mobile;

  public final BButton next;

  public final BEditText password;

  public final Spinner spCity;

  public final BTextView tvRegisterCPass;

  public final BTextView tvRegisterCity;

  public final BTextView tvRegisterEmail;

  public final BTextView tvRegisterFName;

  public final BTextView tvRegisterLName;

  public final BTextView tvRegisterMobile;

  public final BTextView tvRegisterPassword;

  public final TextView tvTermsConditions;

  /**
   * Arguments are positional and many share a type, so the order here must match the call in bind;
   * swapping two BEditText arguments such as email and firstName would still compile but wire each
   * field to the other view.
   */
  private FragmentRegisterBinding(ScrollView rootView, CheckBox cbTermsConditions,
      CountryCodePicker ccp, BEditText confirmPassword, BEditText email, BEditText firstName,
      BEditText lastName, LinearLayout layoutCity, LinearLayout layoutTermsConditions,
      BEditText mobile, BButton next, BEditText password, Spinner spCity, BTextView tvRegisterCPass,
      BTextView tvRegisterCity, BTextView tvRegisterEmail, BTextView tvRegisterFName,
      BTextView tvRegisterLName, BTextView tvRegisterMobile, BTextView tvRegisterPassword,
      TextView tvTermsConditions) {
    this.rootView = rootView;
    this.cbTermsConditions = cbTermsConditions;
    this.ccp = ccp;
    this.confirmPassword = confirmPassword;
    this.email = email;
    this.firstName = firstName;
    this.lastName = lastName;
    this.layoutCity = layoutCity;
    this.layoutTermsConditions = layoutTermsConditions;
    this.mobile = mobile;
    this.next = next;
    this.password = password;
    this.spCity = spCity;
    this.tvRegisterCPass = tvRegisterCPass;
    this.tvRegisterCity = tvRegisterCity;
    this.tvRegisterEmail = tvRegisterEmail;
    this.tvRegisterFName = tvRegisterFName;
    this.tvRegisterLName = tvRegisterLName;
    this.tvRegisterMobile = tvRegisterMobile;
    this.tvRegisterPassword = tvRegisterPassword;
    this.tvTermsConditions = tvTermsConditions;
  }

  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Leaves the root without a parent, so the caller must place getRoot() into a container.
   */
  public static FragmentRegisterBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentRegisterBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated against parent but not attached, so it gets layout params for that
    // container; it is added only below when attachToParent is true, and parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a root inflated elsewhere; the root must be a ScrollView, or the cast in the
   * final constructor call throws ClassCastException, but only after all twenty lookups succeed.
   */
  public static FragmentRegisterBinding bind(View rootView) {
    // The first required view that is missing leaves the block with its id.
    int id;
    missingId: {
      // Lookups run in alphabetical order of field name and stop at the first miss, so when
      // several views are absent only the first is reported; with both email and mobile missing
      // the message names email, and mobile's absence shows only after email is restored.
      id = R.id.cbTermsConditions;
      CheckBox cbTermsConditions = ViewBindings.findChildViewById(rootView, id);
      if (cbTermsConditions == null) {
        break missingId;
      }

      id = R.id.ccp;
      CountryCodePicker ccp = ViewBindings.findChildViewById(rootView, id);
      if (ccp == null) {
        break missingId;
      }

      id = R.id.confirm_password;
      BEditText confirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (confirmPassword == null) {
        break missingId;
      }

      id = R.id.email;
      BEditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.first_name;
      BEditText firstName = ViewBindings.findChildViewById(rootView, id);
      if (firstName == null) {
        break missingId;
      }

      id = R.id.last_name;
      BEditText lastName = ViewBindings.findChildViewById(rootView, id);
      if (lastName == null) {
        break missingId;
      }

      id = R.id.layoutCity;
      LinearLayout layoutCity = ViewBindings.findChildViewById(rootView, id);
      if (layoutCity == null) {
        break missingId;
      }

      id = R.id.layoutTermsConditions;
      LinearLayout layoutTermsConditions = ViewBindings.findChildViewById(rootView, id);
      if (layoutTermsConditions == null) {
        break missingId;
      }

      id = R.id.mobile;
      BEditText mobile = ViewBindings.findChildViewById(rootView, id);
      if (mobile == null) {
        break missingId;
      }

      id = R.id.next;
      BButton next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.password;
      BEditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.spCity;
      Spinner spCity = ViewBindings.findChildViewById(rootView, id);
      if (spCity == null) {
        break missingId;
      }

      id = R.id.tvRegisterCPass;
      BTextView tvRegisterCPass = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterCPass == null) {
        break missingId;
      }

      id = R.id.tvRegisterCity;
      BTextView tvRegisterCity = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterCity == null) {
        break missingId;
      }

      id = R.id.tvRegisterEmail;
      BTextView tvRegisterEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterEmail == null) {
        break missingId;
      }

      id = R.id.tvRegisterFName;
      BTextView tvRegisterFName = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterFName == null) {
        break missingId;
      }

      id = R.id.tvRegisterLName;
      BTextView tvRegisterLName = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterLName == null) {
        break missingId;
      }

      id = R.id.tvRegisterMobile;
      BTextView tvRegisterMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterMobile == null) {
        break missingId;
      }

      id = R.id.tvRegisterPassword;
      BTextView tvRegisterPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterPassword == null) {
        break missingId;
      }

      // Last lookup, so a missing tvTermsConditions is reported only after the nineteen before it
      // are found.
      id = R.id.tvTermsConditions;
      TextView tvTermsConditions = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsConditions == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned non-null, so every public field of the
      // binding holds a view.
      return new FragmentRegisterBinding((ScrollView) rootView, cbTermsConditions, ccp,
          confirmPassword, email, firstName, lastName, layoutCity, layoutTermsConditions, mobile,
          next, password, spCity, tvRegisterCPass, tvRegisterCity, tvRegisterEmail, tvRegisterFName,
          tvRegisterLName, tvRegisterMobile, tvRegisterPassword, tvTermsConditions);
    }
    // getResourceName turns the numeric id back into its package:type/name form, for example
    // "com.rennedex.partner:id/spCity", so the message names the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
