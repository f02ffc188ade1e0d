/*
 * Binds DailyNotesMonthView's toolbar, its title, the month label, the previous and next arrows
 * and the day list by id from the window, and clears them on unbind. The share, notification,
 * search and refresh icons are not bound here; the activity finds those inside its toolbar itself.
 */
package com.dorviRio.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorviRio.R;

public class DailyNotesMonthView_ViewBinding implements Unbinder {
  private DailyNotesMonthView target;

  @UiThread
  public DailyNotesMonthView_ViewBinding(DailyNotesMonthView target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DailyNotesMonthView_ViewBinding(DailyNotesMonthView target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or the view is of
    // another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_new, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.txtMonthName = Utils.findRequiredViewAsType(source, R.id.txtMonthName, "field 'txtMonthName'", TextView.class);
    target.imgPrevMnth = Utils.findRequiredViewAsType(source, R.id.imgPrevMnth, "field 'imgPrevMnth'", ImageView.class);
    target.imgNextMnth = Utils.findRequiredViewAsType(source, R.id.imgNextMnth, "field 'imgNextMnth'", ImageView.class);
    target.recyclerDate = Utils.findRequiredViewAsType(source, R.id.recyclerDate, "field 'recyclerDate'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DailyNotesMonthView target = this.target;
    // A second unbind throws, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarTitle = null;
    target.txtMonthName = null;
    target.imgPrevMnth = null;
    target.imgNextMnth = null;
    target.recyclerDate = null;
  }
}
