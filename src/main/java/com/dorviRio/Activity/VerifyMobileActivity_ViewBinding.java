/*
 * Connects each view field of VerifyMobileActivity to the view with the matching id in a given
 * root, and clears those fields again in unbind.
 */
package com.dorviRio.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorviRio.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class VerifyMobileActivity_ViewBinding implements Unbinder {
  private VerifyMobileActivity target;

  /**
   * Uses the window's decor view as the search root, so it only works after setContentView has
   * inflated the layout.
   */
  public VerifyMobileActivity_ViewBinding(VerifyMobileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup requires a view with the id and of the given class; the quoted field name labels
   * the failure if one is missing.
   */
  public VerifyMobileActivity_ViewBinding(VerifyMobileActivity target, View source) {
    this.target = target;

    target.textViewVerifyOTPText = Utils.findRequiredViewAsType(source, R.id.textViewVerifyOTPText, "field 'textViewVerifyOTPText'", TextView.class);
    target.textInputLayoutVerifyOTP = Utils.findRequiredViewAsType(source, R.id.textInputLayoutVerifyOTP, "field 'textInputLayoutVerifyOTP'", TextInputLayout.class);
    target.editTextVerifyOTP = Utils.findRequiredViewAsType(source, R.id.editTextVerifyOTP, "field 'editTextVerifyOTP'", TextInputEditText.class);
    target.buttonVerifyOTPSubmit = Utils.findRequiredViewAsType(source, R.id.buttonVerifyOTPSubmit, "field 'buttonVerifyOTPSubmit'", Button.class);
    target.buttonVerifyOTPResendOTP = Utils.findRequiredViewAsType(source, R.id.buttonVerifyOTPResendOTP, "field 'buttonVerifyOTPResendOTP'", Button.class);
    target.buttonVerifyOTPChngNum = Utils.findRequiredViewAsType(source, R.id.buttonVerifyOTPChngNum, "field 'buttonVerifyOTPChngNum'", Button.class);
    target.txtTimer = Utils.findRequiredViewAsType(source, R.id.txtTimer, "field 'txtTimer'", TextView.class);
    target.termCheckbox = Utils.findRequiredViewAsType(source, R.id.termCheckbox, "field 'termCheckbox'", CheckBox.class);
    target.txtTermsHere = Utils.findRequiredViewAsType(source, R.id.txtTermsHere, "field 'txtTermsHere'", TextView.class);
    target.relativeCheckbox = Utils.findRequiredViewAsType(source, R.id.relativeCheckbox, "field 'relativeCheckbox'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    VerifyMobileActivity target = this.target;
    // A binding can be cleared only once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind the activity's view fields are null, so any later listener or timer callback
    // touching them would fail.
    target.textViewVerifyOTPText = null;
    target.textInputLayoutVerifyOTP = null;
    target.editTextVerifyOTP = null;
    target.buttonVerifyOTPSubmit = null;
    target.buttonVerifyOTPResendOTP = null;
    target.buttonVerifyOTPChngNum = null;
    target.txtTimer = null;
    target.termCheckbox = null;
    target.txtTermsHere = null;
    target.relativeCheckbox = null;
  }
}
