package com.dorviRio.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorviRio.R;

/**
 * Assigns the login screen's five view fields from their layout ids and nulls them on unbind.
 * ButterKnife.bind in the activity builds this binding from the window's decor view, so
 * setContentView must run first. findRequiredViewAsType throws at bind time if an id is absent or
 * its view is of another type.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.editTextLoginEmailORMobile = Utils.findRequiredViewAsType(source, R.id.editTextLoginEmailORMobile, "field 'editTextLoginEmailORMobile'", EditText.class);
    target.buttonLoginSubmit = Utils.findRequiredViewAsType(source, R.id.buttonLoginSubmit, "field 'buttonLoginSubmit'", Button.class);
    target.buttonLoginSignUp = Utils.findRequiredViewAsType(source, R.id.buttonLoginSignUp, "field 'buttonLoginSignUp'", TextView.class);
    target.facebookButton = Utils.findRequiredViewAsType(source, R.id.facebookButton, "field 'facebookButton'", Button.class);
    target.googleButton = Utils.findRequiredViewAsType(source, R.id.googleButton, "field 'googleButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Unbinding is single-use: target is nulled before the fields are cleared, so a repeat call
    // throws here instead of touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editTextLoginEmailORMobile = null;
    target.buttonLoginSubmit = null;
    target.buttonLoginSignUp = null;
    target.facebookButton = null;
    target.googleButton = null;
  }
}
