/*
 * Binds ForgotPasswordActivity's label, input field and submit button by id, and clears them again
 * in unbind, which refuses a second call.
 */
package com.dorviRio.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorviRio.R;

public class ForgotPasswordActivity_ViewBinding implements Unbinder {
  private ForgotPasswordActivity target;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set.
   */
  public ForgotPasswordActivity_ViewBinding(ForgotPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if its id is missing or the view has the wrong class; the quoted field name
   * only labels that error.
   */
  public ForgotPasswordActivity_ViewBinding(ForgotPasswordActivity target, View source) {
    this.target = target;

    target.textView4 = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'textView4'", TextView.class);
    target.editTextForgotPasswordMobile = Utils.findRequiredViewAsType(source, R.id.editTextForgotPasswordMobile, "field 'editTextForgotPasswordMobile'", EditText.class);
    target.buttonForgotPasswordSubmit = Utils.findRequiredViewAsType(source, R.id.buttonForgotPasswordSubmit, "field 'buttonForgotPasswordSubmit'", Button.class);
  }

  @Override
  public void unbind() {
    ForgotPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the member first makes any repeat call fail at the check above.
    this.target = null;

    target.textView4 = null;
    target.editTextForgotPasswordMobile = null;
    target.buttonForgotPasswordSubmit = null;
  }
}
