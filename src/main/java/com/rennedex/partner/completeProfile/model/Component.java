/*
 * Pairs a title label and an input label with the FormValue they show; isValid is true once the
 * input view holds any text.
 */
package com.rennedex.partner.completeProfile.model;

import android.widget.TextView;

public class Component
{
   public TextView view, viewTitle;
   public FormValue formValue;

   public Component(TextView viewTitle, TextView view, FormValue formValue)
   {
      this.view = view;
      this.viewTitle = viewTitle;
      this.formValue = formValue;
   }

   public boolean isValid()
   {
      return view.getText().toString().length() > 0;
   }
}
