/*
 * Connects the dashboard activity's annotated fields to views and later clears them.
 * ButterKnife.bind(this) in the activity finds this class by name and builds it from the activity
 * alone. The constructor looks up the toolbar, the title text and the twelve sign layouts by id,
 * checks each view's type, and writes it straight into the activity's package-visible fields.
 * unbind nulls the same fields.
 */
package com.dorviRio.Activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorviRio.R;

public class HoroscopeDashBoardActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards marks the bindings as cleared.
   */
  private HoroscopeDashBoardActivity target;

  public HoroscopeDashBoardActivity_ViewBinding(HoroscopeDashBoardActivity target) {
    // Uses the window's decor view as the search root, so ids anywhere in the activity's content,
    // toolbar included, can be found.
    this(target, target.getWindow().getDecorView());
  }

  public HoroscopeDashBoardActivity_ViewBinding(HoroscopeDashBoardActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class, and the quoted
    // text names the field in that error. The toolbar icons are not looked up here, since the
    // activity finds them itself.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_new, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.linearAries = Utils.findRequiredViewAsType(source, R.id.linearAries, "field 'linearAries'", LinearLayout.class);
    target.linearTaurus = Utils.findRequiredViewAsType(source, R.id.linearTaurus, "field 'linearTaurus'", LinearLayout.class);
    target.linearGemini = Utils.findRequiredViewAsType(source, R.id.linearGemini, "field 'linearGemini'", LinearLayout.class);
    target.linearCancer = Utils.findRequiredViewAsType(source, R.id.linearCancer, "field 'linearCancer'", LinearLayout.class);
    target.linearLeo = Utils.findRequiredViewAsType(source, R.id.linearLeo, "field 'linearLeo'", LinearLayout.class);
    target.linearVirgo = Utils.findRequiredViewAsType(source, R.id.linearVirgo, "field 'linearVirgo'", LinearLayout.class);
    target.linearLibra = Utils.findRequiredViewAsType(source, R.id.linearLibra, "field 'linearLibra'", LinearLayout.class);
    target.linearScorpio = Utils.findRequiredViewAsType(source, R.id.linearScorpio, "field 'linearScorpio'", LinearLayout.class);
    target.linearSagittarius = Utils.findRequiredViewAsType(source, R.id.linearSagittarius, "field 'linearSagittarius'", LinearLayout.class);
    target.linearCapricorn = Utils.findRequiredViewAsType(source, R.id.linearCapricorn, "field 'linearCapricorn'", LinearLayout.class);
    target.linearAquarius = Utils.findRequiredViewAsType(source, R.id.linearAquarius, "field 'linearAquarius'", LinearLayout.class);
    target.linearPisces = Utils.findRequiredViewAsType(source, R.id.linearPisces, "field 'linearPisces'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HoroscopeDashBoardActivity target = this.target;
    // A second unbind throws here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Resets exactly the fields assigned in the constructor; a field added there must be cleared
    // here as well.
    target.toolbar = null;
    target.toolbarTitle = null;
    target.linearAries = null;
    target.linearTaurus = null;
    target.linearGemini = null;
    target.linearCancer = null;
    target.linearLeo = null;
    target.linearVirgo = null;
    target.linearLibra = null;
    target.linearScorpio = null;
    target.linearSagittarius = null;
    target.linearCapricorn = null;
    target.linearAquarius = null;
    target.linearPisces = null;
  }
}
