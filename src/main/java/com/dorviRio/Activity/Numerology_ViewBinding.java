/*
 * Fills the view fields of a Numerology screen from its layout and clears them again later. A
 * constructor looks up each view by id in a source view, which defaults to the window's decor
 * view, and stores it in the matching field of the target. unbind then nulls the same fields. The
 * target is held only between binding and unbinding, so unbind is meant to be called once after
 * construction, and a second call fails.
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

public class Numerology_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already gone.
   */
  private Numerology target;

  /**
   * Binds against the whole window, so the activity's content view must already be set, or the
   * required lookups below find nothing and throw.
   */
  public Numerology_ViewBinding(Numerology target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id or a view of another type throws, and the quoted field
   * name is used in the message. Some fields come from ids that differ from their names, e.g.
   * toolbar from toolbar_new and recyclerView from numerologyRecycler.
   */
  public Numerology_ViewBinding(Numerology target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_new, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.progressBarNumerology = Utils.findRequiredViewAsType(source, R.id.progressBarNumerology, "field 'progressBarNumerology'", ProgressBar.class);
    target.relativeLayoutNumerology = Utils.findRequiredViewAsType(source, R.id.relativeLayoutNumerology, "field 'relativeLayoutNumerology'", RelativeLayout.class);
    target.scrollViewNumerology = Utils.findRequiredViewAsType(source, R.id.scrollViewNumerology, "field 'scrollViewNumerology'", NestedScrollView.class);
    target.textViewNumerologyDestinyNumber = Utils.findRequiredViewAsType(source, R.id.textViewNumerologyDestinyNumber, "field 'textViewNumerologyDestinyNumber'", TextView.class);
    target.textViewNumerologyRadicalNumber = Utils.findRequiredViewAsType(source, R.id.textViewNumerologyRadicalNumber, "field 'textViewNumerologyRadicalNumber'", TextView.class);
    target.textViewNumerologyNameNumber = Utils.findRequiredViewAsType(source, R.id.textViewNumerologyNameNumber, "field 'textViewNumerologyNameNumber'", TextView.class);
    target.textViewNumerologyEvilNumber = Utils.findRequiredViewAsType(source, R.id.textViewNumerologyEvilNumber, "field 'textViewNumerologyEvilNumber'", TextView.class);
    target.textViewNumerologyFriendlyNumber = Utils.findRequiredViewAsType(source, R.id.textViewNumerologyFriendlyNumber, "field 'textViewNumerologyFriendlyNumber'", TextView.class);
    target.textViewNumerologyNeutralNumber = Utils.findRequiredViewAsType(source, R.id.textViewNumerologyNeutralNumber, "field 'textViewNumerologyNeutralNumber'", TextView.class);
    target.buttonNumerologyErrorRefresh = Utils.findRequiredViewAsType(source, R.id.buttonNumerologyErrorRefresh, "field 'buttonNumerologyErrorRefresh'", Button.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.numerologyRecycler, "field 'recyclerView'", RecyclerView.class);
    target.tvDailyTitle = Utils.findRequiredViewAsType(source, R.id.tvDailyTitle, "field 'tvDailyTitle'", TextView.class);
    target.tvDailyText = Utils.findRequiredViewAsType(source, R.id.tvDailyText, "field 'tvDailyText'", TextView.class);
    target.numerologyDetialsRecycler = Utils.findRequiredViewAsType(source, R.id.numerologyDetialsRecycler, "field 'numerologyDetialsRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // The target is copied and the field cleared before the views are released, so any later call
    // hits the check and throws instead of clearing twice.
    Numerology target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each view reference means the target no longer holds its old view tree after
    // unbinding.
    target.toolbar = null;
    target.toolbarTitle = null;
    target.progressBarNumerology = null;
    target.relativeLayoutNumerology = null;
    target.scrollViewNumerology = null;
    target.textViewNumerologyDestinyNumber = null;
    target.textViewNumerologyRadicalNumber = null;
    target.textViewNumerologyNameNumber = null;
    target.textViewNumerologyEvilNumber = null;
    target.textViewNumerologyFriendlyNumber = null;
    target.textViewNumerologyNeutralNumber = null;
    target.buttonNumerologyErrorRefresh = null;
    target.recyclerView = null;
    target.tvDailyTitle = null;
    target.tvDailyText = null;
    target.numerologyDetialsRecycler = null;
  }
}
