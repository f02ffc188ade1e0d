/*
 * Binds the toolbar, its title text and the note editor of DailyNotesEntry by id, failing if any
 * is absent or of another type. unbind nulls them again and throws if called a second time.
 */
package com.dorviRio.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorviRio.R;

public class DailyNotesEntry_ViewBinding implements Unbinder {
  private DailyNotesEntry target;

  @UiThread
  public DailyNotesEntry_ViewBinding(DailyNotesEntry target) {
    // Uses the whole window as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DailyNotesEntry_ViewBinding(DailyNotesEntry target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_new, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.editDailyNotes = Utils.findRequiredViewAsType(source, R.id.editDailyNotes, "field 'editDailyNotes'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DailyNotesEntry target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeat unbind hit the check above.
    this.target = null;

    target.toolbar = null;
    target.toolbarTitle = null;
    target.editDailyNotes = null;
  }
}
