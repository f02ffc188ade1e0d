/*
 * Binds the views of a DailyPanchang screen to its fields and later releases them. The
 * constructors look up each view by resource id under a root view, check its class and assign it
 * straight into the target's package-visible fields, so the target's layout must be inflated
 * before binding. unbind reverses this by clearing the same fields, and it may be called only
 * once. The bound views are eight screen-level widgets followed by two blocks of eight rows, day
 * and night, each row holding a name, a time and a description text view.
 */
package com.dorviRio.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorviRio.R;

public class DailyPanchang_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value here is how unbind detects a second
   * call.
   */
  private DailyPanchang target;

  /**
   * Uses the window's decor view as the search root, so the whole activity hierarchy is searched;
   * if the content view is not yet set, the required lookups find nothing and throw.
   */
  public DailyPanchang_ViewBinding(DailyPanchang target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes an explicit root for views that live under some other view. Each lookup throws
   * IllegalStateException if the id is absent under source or the view is not of the requested
   * class. The quoted field name in the third argument only labels that error. Lookups run in
   * order, so a failure part way leaves the earlier fields already assigned.
   */
  public DailyPanchang_ViewBinding(DailyPanchang target, View source) {
    this.target = target;

    // Field names and ids differ in places: toolbar comes from toolbar_new and, below,
    // recyclerView comes from recyclerDailyPanchang. Renaming either the layout id or the field
    // means editing this mapping too.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_new, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.progressBarPanchang = Utils.findRequiredViewAsType(source, R.id.progressBarPanchang, "field 'progressBarPanchang'", ProgressBar.class);
    target.relativeLayoutPanchangError = Utils.findRequiredViewAsType(source, R.id.relativeLayoutPanchangError, "field 'relativeLayoutPanchangError'", RelativeLayout.class);
    target.relativeChaughadiya = Utils.findRequiredViewAsType(source, R.id.relativeChaughadiya, "field 'relativeChaughadiya'", RelativeLayout.class);
    target.scrollViewPanchang = Utils.findRequiredViewAsType(source, R.id.scrollViewPanchang, "field 'scrollViewPanchang'", NestedScrollView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerDailyPanchang, "field 'recyclerView'", RecyclerView.class);
    target.buttonPanchangErrorRefresh = Utils.findRequiredViewAsType(source, R.id.buttonPanchangErrorRefresh, "field 'buttonPanchangErrorRefresh'", Button.class);
    // Day rows 1 to 8 follow one pattern: for row n, the ids txtChaughadiDayn,
    // txtChaughadiDayTimen and txtChaughadiDayDescn fill the fields of the same names, 24 text
    // views in all. Adding or removing a row means changing the layout, the target's fields, this
    // block and the matching clears in unbind together.
    target.txtChaughadiDay1 = Utils.findRequiredViewAsType(source, R.id.txtChaughadiDay1, "field 'txtChaughadiDay1'", TextView.class);
    target.txtChaughadiDayTime1 = Utils.findRequiredViewAsType(source, R.id.txtChaughadiDayTime1, "field 'txtChaughadiDayTime1'", TextView.class);
    target.txtChaughadiDayDesc1 = Utils.findRequiredViewAsType(source, R.id.txtChaughadiDayDesc1, "field 'txtChaughadiDayDesc1'", TextView.class);
    target.txtChaughadiDay2 = Utils.findRequiredViewAsType(source, R.id.txtChaughadiDay2, "field 'txtChaughadiDay2'", TextView.class);
    target.txtChaughadiDayTime2 = Utils.findRequiredViewAsType(source, R.id.txtChaughadiDayTime2, "field 'txtChaughadiDayTime2'", TextView.class);
    target.txtChaughadiDayDesc2 = Utils.findRequiredViewAsType(source, R.id.txtChaughadiDayDesc2, "field 'txtChaughadiDayDesc2'", TextView.class);
    target.txtChaughadiDay3 = Utils.findRequiredViewAsType(source, R.id.txtChaughadiDay3, "field 'txtChaughadiDay3'", TextView.class);
    target.txtChaughadiDayTime3 = Utils.findRequiredViewAsType(source, R.id.txtChaughadiDayTime3, "field 'txtChaughadiDayTime3'", TextView.class);
    target.txtChaughadiDayDesc3 = Utils.findRequiredViewAsType(source, R.id.txtChaughadiDayDesc3, "field 'txtChaughadiDayDesc3'", TextView.class);
    target.txtChaughadiDay4 = Utils.findRequiredViewAsType(source, R.id.txtChaughadiDay4, "field 'txtChaughadiDay4'", TextView.class);
    target.txtChaughadiDayTime4 = Utils.findRequiredViewAsType(source, R.id.txtChaughadiDayTime4, "field 'txtChaughadiDayTime4'", TextView.class);
    target.txtChaughadiDayDesc4 = Utils.findRequiredViewAsType(source, R.id.txtChaughadiDayDesc4, "field 'txtChaughadiDayDesc4'", TextView.class);
    target.txtChaughadiDay5 = Utils.findRequiredViewAsType(source, R.id.txtChaughadiDay5, "field 'txtChaughadiDay5'", TextView.class);
    target.txtChaughadiDayTime5 = Utils.findRequiredViewAsType(source, R.id.txtChaughadiDayTime5, "field 'txtChaughadiDayTime5'", TextView.class);
    target.txtChaughadiDayDesc5 = Utils.findRequiredViewAsType(source, R.id.txtChaughadiDayDesc5, "field 'txtChaughadiDayDesc5'", TextView.class);
    target.txtChaughadiDay6 = Utils.findRequiredViewAsType(source, R.id.txtChaughadiDay6, "field 'txtChaughadiDay6'", TextView.class);
    target.txtChaughadiDayTime6 = Utils.findRequiredViewAsType(source, R.id.txtChaughadiDayTime6, "field 'txtChaughadiDayTime6'", TextView.class);
    target.txtChaughadiDayDesc6 = Utils.findRequiredViewAsType(source, R.id.txtChaughadiDayDesc6, "field 'txtChaughadiDayDesc6'", TextView.class);
    target.txtChaughadiDay7 = Utils.findRequiredViewAsType(source, R.id.txtChaughadiDay7, "field 'txtChaughadiDay7'", TextView.class);
    target.txtChaughadiDayTime7 = Utils.findRequiredViewAsType(source, R.id.txtChaughadiDayTime7, "field 'txtChaughadiDayTime7'", TextView.class);
    target.txtChaughadiDayDesc7 = Utils.findRequiredViewAsType(source, R.id.txtChaughadiDayDesc7, "field 'txtChaughadiDayDesc7'", TextView.class);
    target.txtChaughadiDay8 = Utils.findRequiredViewAsType(source, R.id.txtChaughadiDay8, "field 'txtChaughadiDay8'", TextView.class);
    target.txtChaughadiDayTime8 = Utils.findRequiredViewAsType(source, R.id.txtChaughadiDayTime8, "field 'txtChaughadiDayTime8'", TextView.class);
    target.txtChaughadiDayDesc8 = Utils.findRequiredViewAsType(source, R.id.txtChaughadiDayDesc8, "field 'txtChaughadiDayDesc8'", TextView.class);
    // Night rows mirror the day rows with the Night prefix, another 24 text views, for 56 bound
    // views in total.
    target.txtChaughadiNight1 = Utils.findRequiredViewAsType(source, R.id.txtChaughadiNight1, "field 'txtChaughadiNight1'", TextView.class);
    target.txtChaughadiNightTime1 = Utils.findRequiredViewAsType(source, R.id.txtChaughadiNightTime1, "field 'txtChaughadiNightTime1'", TextView.class);
    target.txtChaughadiNightDesc1 = Utils.findRequiredViewAsType(source, R.id.txtChaughadiNightDesc1, "field 'txtChaughadiNightDesc1'", TextView.class);
    target.txtChaughadiNight2 = Utils.findRequiredViewAsType(source, R.id.txtChaughadiNight2, "field 'txtChaughadiNight2'", TextView.class);
    target.txtChaughadiNightTime2 = Utils.findRequiredViewAsType(source, R.id.txtChaughadiNightTime2, "field 'txtChaughadiNightTime2'", TextView.class);
    target.txtChaughadiNightDesc2 = Utils.findRequiredViewAsType(source, R.id.txtChaughadiNightDesc2, "field 'txtChaughadiNightDesc2'", TextView.class);
    target.txtChaughadiNight3 = Utils.findRequiredViewAsType(source, R.id.txtChaughadiNight3, "field 'txtChaughadiNight3'", TextView.class);
    target.txtChaughadiNightTime3 = Utils.findRequiredViewAsType(source, R.id.txtChaughadiNightTime3, "field 'txtChaughadiNightTime3'", TextView.class);
    target.txtChaughadiNightDesc3 = Utils.findRequiredViewAsType(source, R.id.txtChaughadiNightDesc3, "field 'txtChaughadiNightDesc3'", TextView.class);
    target.txtChaughadiNight4 = Utils.findRequiredViewAsType(source, R.id.txtChaughadiNight4, "field 'txtChaughadiNight4'", TextView.class);
    target.txtChaughadiNightTime4 = Utils.findRequiredViewAsType(source, R.id.txtChaughadiNightTime4, "field 'txtChaughadiNightTime4'", TextView.class);
    target.txtChaughadiNightDesc4 = Utils.findRequiredViewAsType(source, R.id.txtChaughadiNightDesc4, "field 'txtChaughadiNightDesc4'", TextView.class);
    target.txtChaughadiNight5 = Utils.findRequiredViewAsType(source, R.id.txtChaughadiNight5, "field 'txtChaughadiNight5'", TextView.class);
    target.txtChaughadiNightTime5 = Utils.findRequiredViewAsType(source, R.id.txtChaughadiNightTime5, "field 'txtChaughadiNightTime5'", TextView.class);
    target.txtChaughadiNightDesc5 = Utils.findRequiredViewAsType(source, R.id.txtChaughadiNightDesc5, "field 'txtChaughadiNightDesc5'", TextView.class);
    target.txtChaughadiNight6 = Utils.findRequiredViewAsType(source, R.id.txtChaughadiNight6, "field 'txtChaughadiNight6'", TextView.class);
    target.txtChaughadiNightTime6 = Utils.findRequiredViewAsType(source, R.id.txtChaughadiNightTime6, "field 'txtChaughadiNightTime6'", TextView.class);
    target.txtChaughadiNightDesc6 = Utils.findRequiredViewAsType(source, R.id.txtChaughadiNightDesc6, "field 'txtChaughadiNightDesc6'", TextView.class);
    target.txtChaughadiNight7 = Utils.findRequiredViewAsType(source, R.id.txtChaughadiNight7, "field 'txtChaughadiNight7'", TextView.class);
    target.txtChaughadiNightTime7 = Utils.findRequiredViewAsType(source, R.id.txtChaughadiNightTime7, "field 'txtChaughadiNightTime7'", TextView.class);
    target.txtChaughadiNightDesc7 = Utils.findRequiredViewAsType(source, R.id.txtChaughadiNightDesc7, "field 'txtChaughadiNightDesc7'", TextView.class);
    target.txtChaughadiNight8 = Utils.findRequiredViewAsType(source, R.id.txtChaughadiNight8, "field 'txtChaughadiNight8'", TextView.class);
    target.txtChaughadiNightTime8 = Utils.findRequiredViewAsType(source, R.id.txtChaughadiNightTime8, "field 'txtChaughadiNightTime8'", TextView.class);
    target.txtChaughadiNightDesc8 = Utils.findRequiredViewAsType(source, R.id.txtChaughadiNightDesc8, "field 'txtChaughadiNightDesc8'", TextView.class);
  }

  /**
   * Implements Unbinder, so whoever holds this binding can release the views through that
   * interface without knowing the concrete class.
   */
  @Override
  public void unbind() {
    // Copies the reference to a local before the member is cleared, so the fields can still be
    // reached below.
    DailyPanchang target = this.target;
    // A second call fails fast here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the member before the fields marks this binding as spent, so any later call is
    // rejected by the check above.
    this.target = null;

    // Each field set in the constructor is cleared here in the same order, which drops the
    // target's references to the view hierarchy; target code that reads these fields after unbind
    // gets null.
    target.toolbar = null;
    target.toolbarTitle = null;
    target.progressBarPanchang = null;
    target.relativeLayoutPanchangError = null;
    target.relativeChaughadiya = null;
    target.scrollViewPanchang = null;
    target.recyclerView = null;
    target.buttonPanchangErrorRefresh = null;
    // Day row fields, three per row, cleared in the same order they were bound.
    target.txtChaughadiDay1 = null;
    target.txtChaughadiDayTime1 = null;
    target.txtChaughadiDayDesc1 = null;
    target.txtChaughadiDay2 = null;
    target.txtChaughadiDayTime2 = null;
    target.txtChaughadiDayDesc2 = null;
    target.txtChaughadiDay3 = null;
    target.txtChaughadiDayTime3 = null;
    target.txtChaughadiDayDesc3 = null;
    target.txtChaughadiDay4 = null;
    target.txtChaughadiDayTime4 = null;
    target.txtChaughadiDayDesc4 = null;
    target.txtChaughadiDay5 = null;
    target.txtChaughadiDayTime5 = null;
    target.txtChaughadiDayDesc5 = null;
    target.txtChaughadiDay6 = null;
    target.txtChaughadiDayTime6 = null;
    target.txtChaughadiDayDesc6 = null;
    target.txtChaughadiDay7 = null;
    target.txtChaughadiDayTime7 = null;
    target.txtChaughadiDayDesc7 = null;
    target.txtChaughadiDay8 = null;
    target.txtChaughadiDayTime8 = null;
    target.txtChaughadiDayDesc8 = null;
    // Night row fields, cleared the same way as the day rows; this list must stay in step with the
    // constructor.
    target.txtChaughadiNight1 = null;
    target.txtChaughadiNightTime1 = null;
    target.txtChaughadiNightDesc1 = null;
    target.txtChaughadiNight2 = null;
    target.txtChaughadiNightTime2 = null;
    target.txtChaughadiNightDesc2 = null;
    target.txtChaughadiNight3 = null;
    target.txtChaughadiNightTime3 = null;
    target.txtChaughadiNightDesc3 = null;
    target.txtChaughadiNight4 = null;
    target.txtChaughadiNightTime4 = null;
    target.txtChaughadiNightDesc4 = null;
    target.txtChaughadiNight5 = null;
    target.txtChaughadiNightTime5 = null;
    target.txtChaughadiNightDesc5 = null;
    target.txtChaughadiNight6 = null;
    target.txtChaughadiNightTime6 = null;
    target.txtChaughadiNightDesc6 = null;
    target.txtChaughadiNight7 = null;
    target.txtChaughadiNightTime7 = null;
    target.txtChaughadiNightDesc7 = null;
    target.txtChaughadiNight8 = null;
    target.txtChaughadiNightTime8 = null;
    target.txtChaughadiNightDesc8 = null;
  }
}
