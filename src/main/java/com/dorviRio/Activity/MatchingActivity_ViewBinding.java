/*
 * Connects the view fields of MatchingActivity to the views with matching ids in a layout, then
 * releases them on demand. One of the two constructors must run after the activity's content has
 * been set: it looks up each id under a root view and stores the result straight into the
 * activity's fields, so the activity can use them without its own lookups. unbind undoes this by
 * nulling the same fields, and it may be called only once per instance. The binding keeps its own
 * reference to the activity, which is shared state between construction and unbind.
 */
package com.dorviRio.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorviRio.R;

/**
 * Implements ButterKnife's Unbinder, so the holder of this object can clear the activity's view
 * references through unbind without knowing the field list.
 */
public class MatchingActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and set back to null by the first unbind call; the null check in unbind
   * relies on this to refuse a second call.
   */
  private MatchingActivity target;

  /**
   * Uses the window's decor view as the search root, so every id below is looked up across the
   * whole window of the activity.
   */
  public MatchingActivity_ViewBinding(MatchingActivity target) {
    // The decor view only holds the bound views once the activity has set its content view, so
    // this constructor must run after that step or the lookups below will fail.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Accepts any root view, so a caller can bind against a layout it has inflated itself as long as
   * every id below is present under that root.
   */
  public MatchingActivity_ViewBinding(MatchingActivity target, View source) {
    // Stored before the lookups so that unbind can find the activity later; if a lookup below
    // throws, the activity keeps whatever fields were already assigned.
    this.target = target;

    // findRequiredViewAsType throws when the id is absent under source or the view has another
    // type, and the quoted description names the field in that error, so a layout change shows up
    // at bind time rather than later.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_new, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    // The four boy inputs and the four girl inputs below come in the same order: name, date of
    // birth, time and address.
    target.editTextMatchingBoysName = Utils.findRequiredViewAsType(source, R.id.editTextMatchingBoysName, "field 'editTextMatchingBoysName'", EditText.class);
    target.editTextMatchingBoyDOB = Utils.findRequiredViewAsType(source, R.id.editTextMatchingBoyDOB, "field 'editTextMatchingBoyDOB'", EditText.class);
    target.editTextMatchingBoyTime = Utils.findRequiredViewAsType(source, R.id.editTextMatchingBoyTime, "field 'editTextMatchingBoyTime'", EditText.class);
    target.editTextMatchingBoyAddress = Utils.findRequiredViewAsType(source, R.id.editTextMatchingBoyAddress, "field 'editTextMatchingBoyAddress'", EditText.class);
    target.editTextMatchingGirlName = Utils.findRequiredViewAsType(source, R.id.editTextMatchingGirlName, "field 'editTextMatchingGirlName'", EditText.class);
    target.editTextMatchingGirlDOB = Utils.findRequiredViewAsType(source, R.id.editTextMatchingGirlDOB, "field 'editTextMatchingGirlDOB'", EditText.class);
    target.editTextMatchingGirlTime = Utils.findRequiredViewAsType(source, R.id.editTextMatchingGirlTime, "field 'editTextMatchingGirlTime'", EditText.class);
    target.editTextMatchingGirlAddress = Utils.findRequiredViewAsType(source, R.id.editTextMatchingGirlAddress, "field 'editTextMatchingGirlAddress'", EditText.class);
    // A single extra free-text input follows the two sets of four, with no matching boy or girl
    // variant.
    target.editTextMatchingMoreInformation = Utils.findRequiredViewAsType(source, R.id.editTextMatchingMoreInformation, "field 'editTextMatchingMoreInformation'", EditText.class);
    // Three icons for the first set of inputs, then three more with a trailing 1 for the second
    // set, in the same date, time and location order.
    target.imgMatchDate = Utils.findRequiredViewAsType(source, R.id.imgMatchDate, "field 'imgMatchDate'", ImageView.class);
    target.imgMatchTime = Utils.findRequiredViewAsType(source, R.id.imgMatchTime, "field 'imgMatchTime'", ImageView.class);
    target.imgMatchLocation = Utils.findRequiredViewAsType(source, R.id.imgMatchLocation, "field 'imgMatchLocation'", ImageView.class);
    target.imgMatchDate1 = Utils.findRequiredViewAsType(source, R.id.imgMatchDate1, "field 'imgMatchDate1'", ImageView.class);
    target.imgMatchTime1 = Utils.findRequiredViewAsType(source, R.id.imgMatchTime1, "field 'imgMatchTime1'", ImageView.class);
    target.imgMatchLocation1 = Utils.findRequiredViewAsType(source, R.id.imgMatchLocation1, "field 'imgMatchLocation1'", ImageView.class);
    // The submit button is bound here only as a field; no click handler is attached in this class.
    target.buttonMatchingSubmit = Utils.findRequiredViewAsType(source, R.id.buttonMatchingSubmit, "field 'buttonMatchingSubmit'", Button.class);
    // Eight label pairs follow, Varna through Nadi, each with a Max view and an Obtain view bound
    // one after the other.
    target.txtVarnaMax = Utils.findRequiredViewAsType(source, R.id.txtVarnaMax, "field 'txtVarnaMax'", TextView.class);
    target.txtVarnaObtain = Utils.findRequiredViewAsType(source, R.id.txtVarnaObtain, "field 'txtVarnaObtain'", TextView.class);
    target.txtVashyaMax = Utils.findRequiredViewAsType(source, R.id.txtVashyaMax, "field 'txtVashyaMax'", TextView.class);
    target.txtVashyaObtain = Utils.findRequiredViewAsType(source, R.id.txtVashyaObtain, "field 'txtVashyaObtain'", TextView.class);
    target.txtTaraMax = Utils.findRequiredViewAsType(source, R.id.txtTaraMax, "field 'txtTaraMax'", TextView.class);
    target.txtTaraObtain = Utils.findRequiredViewAsType(source, R.id.txtTaraObtain, "field 'txtTaraObtain'", TextView.class);
    target.txtYoniMax = Utils.findRequiredViewAsType(source, R.id.txtYoniMax, "field 'txtYoniMax'", TextView.class);
    target.txtYoniObtain = Utils.findRequiredViewAsType(source, R.id.txtYoniObtain, "field 'txtYoniObtain'", TextView.class);
    target.txtMaitriMax = Utils.findRequiredViewAsType(source, R.id.txtMaitriMax, "field 'txtMaitriMax'", TextView.class);
    target.txtMaitriObtain = Utils.findRequiredViewAsType(source, R.id.txtMaitriObtain, "field 'txtMaitriObtain'", TextView.class);
    target.txtGanaMax = Utils.findRequiredViewAsType(source, R.id.txtGanaMax, "field 'txtGanaMax'", TextView.class);
    target.txtGanaObtain = Utils.findRequiredViewAsType(source, R.id.txtGanaObtain, "field 'txtGanaObtain'", TextView.class);
    target.txtBhakootMax = Utils.findRequiredViewAsType(source, R.id.txtBhakootMax, "field 'txtBhakootMax'", TextView.class);
    target.txtBhakootObtain = Utils.findRequiredViewAsType(source, R.id.txtBhakootObtain, "field 'txtBhakootObtain'", TextView.class);
    target.txtNadiMax = Utils.findRequiredViewAsType(source, R.id.txtNadiMax, "field 'txtNadiMax'", TextView.class);
    target.txtNadiObtain = Utils.findRequiredViewAsType(source, R.id.txtNadiObtain, "field 'txtNadiObtain'", TextView.class);
    // A total label and a conclusion label follow the eight pairs; they are bound like the others,
    // and their text is not set here.
    target.txtObtainPoint = Utils.findRequiredViewAsType(source, R.id.txtObtainPoint, "field 'txtObtainPoint'", TextView.class);
    target.txtAstkootConclusion = Utils.findRequiredViewAsType(source, R.id.txtAstkootConclusion, "field 'txtAstkootConclusion'", TextView.class);
    // Two result containers, the second with a trailing 1, are bound as RelativeLayout, so the
    // layout must declare both ids with that type.
    target.relativeMatchingPoints = Utils.findRequiredViewAsType(source, R.id.relativeMatchingPoints, "field 'relativeMatchingPoints'", RelativeLayout.class);
    target.relativeMatchingPoints1 = Utils.findRequiredViewAsType(source, R.id.relativeMatchingPoints1, "field 'relativeMatchingPoints1'", RelativeLayout.class);
    // The progress bar and the error panel keep the Kundli screen's ids in this layout.
    target.progressBarKundli = Utils.findRequiredViewAsType(source, R.id.progressBarKundli, "field 'progressBarKundli'", ProgressBar.class);
    target.relativeLayoutKundliError = Utils.findRequiredViewAsType(source, R.id.relativeLayoutKundliError, "field 'relativeLayoutKundliError'", RelativeLayout.class);
    // The scroll container is bound as NestedScrollView from AndroidX, so the layout must use that
    // class for this id or the type check fails.
    target.scrollMatching = Utils.findRequiredViewAsType(source, R.id.scrollMatching, "field 'scrollMatching'", NestedScrollView.class);
    // Sixteen txtM_ labels follow; the txtF_ block below repeats the same sixteen suffixes in the
    // same order, so a new label in one block usually needs its twin in the other.
    target.txtM_Varna = Utils.findRequiredViewAsType(source, R.id.txtM_Varna, "field 'txtM_Varna'", TextView.class);
    target.txtM_Vashya = Utils.findRequiredViewAsType(source, R.id.txtM_Vashya, "field 'txtM_Vashya'", TextView.class);
    target.txtM_Yoni = Utils.findRequiredViewAsType(source, R.id.txtM_Yoni, "field 'txtM_Yoni'", TextView.class);
    target.txtM_Gan = Utils.findRequiredViewAsType(source, R.id.txtM_Gan, "field 'txtM_Gan'", TextView.class);
    target.txtM_Nadi = Utils.findRequiredViewAsType(source, R.id.txtM_Nadi, "field 'txtM_Nadi'", TextView.class);
    target.txtM_SignLord = Utils.findRequiredViewAsType(source, R.id.txtM_SignLord, "field 'txtM_SignLord'", TextView.class);
    target.txtM_Naksahtra = Utils.findRequiredViewAsType(source, R.id.txtM_Naksahtra, "field 'txtM_Naksahtra'", TextView.class);
    target.txtM_NaksahtraLord = Utils.findRequiredViewAsType(source, R.id.txtM_NaksahtraLord, "field 'txtM_NaksahtraLord'", TextView.class);
    target.txtM_Charan = Utils.findRequiredViewAsType(source, R.id.txtM_Charan, "field 'txtM_Charan'", TextView.class);
    target.txtM_Yog = Utils.findRequiredViewAsType(source, R.id.txtM_Yog, "field 'txtM_Yog'", TextView.class);
    target.txtM_Karan = Utils.findRequiredViewAsType(source, R.id.txtM_Karan, "field 'txtM_Karan'", TextView.class);
    target.txtM_Tithi = Utils.findRequiredViewAsType(source, R.id.txtM_Tithi, "field 'txtM_Tithi'", TextView.class);
    target.txtM_Yunja = Utils.findRequiredViewAsType(source, R.id.txtM_Yunja, "field 'txtM_Yunja'", TextView.class);
    target.txtM_Tatva = Utils.findRequiredViewAsType(source, R.id.txtM_Tatva, "field 'txtM_Tatva'", TextView.class);
    target.txtM_Name_Alphabet = Utils.findRequiredViewAsType(source, R.id.txtM_Name_Alphabet, "field 'txtM_Name_Alphabet'", TextView.class);
    target.txtM_Paya = Utils.findRequiredViewAsType(source, R.id.txtM_Paya, "field 'txtM_Paya'", TextView.class);
    // Mirror of the txtM_ block, suffix for suffix; each new field here also needs a null
    // assignment at the matching place in unbind.
    target.txtF_Varna = Utils.findRequiredViewAsType(source, R.id.txtF_Varna, "field 'txtF_Varna'", TextView.class);
    target.txtF_Vashya = Utils.findRequiredViewAsType(source, R.id.txtF_Vashya, "field 'txtF_Vashya'", TextView.class);
    target.txtF_Yoni = Utils.findRequiredViewAsType(source, R.id.txtF_Yoni, "field 'txtF_Yoni'", TextView.class);
    target.txtF_Gan = Utils.findRequiredViewAsType(source, R.id.txtF_Gan, "field 'txtF_Gan'", TextView.class);
    target.txtF_Nadi = Utils.findRequiredViewAsType(source, R.id.txtF_Nadi, "field 'txtF_Nadi'", TextView.class);
    target.txtF_SignLord = Utils.findRequiredViewAsType(source, R.id.txtF_SignLord, "field 'txtF_SignLord'", TextView.class);
    target.txtF_Naksahtra = Utils.findRequiredViewAsType(source, R.id.txtF_Naksahtra, "field 'txtF_Naksahtra'", TextView.class);
    target.txtF_NaksahtraLord = Utils.findRequiredViewAsType(source, R.id.txtF_NaksahtraLord, "field 'txtF_NaksahtraLord'", TextView.class);
    target.txtF_Charan = Utils.findRequiredViewAsType(source, R.id.txtF_Charan, "field 'txtF_Charan'", TextView.class);
    target.txtF_Yog = Utils.findRequiredViewAsType(source, R.id.txtF_Yog, "field 'txtF_Yog'", TextView.class);
    target.txtF_Karan = Utils.findRequiredViewAsType(source, R.id.txtF_Karan, "field 'txtF_Karan'", TextView.class);
    target.txtF_Tithi = Utils.findRequiredViewAsType(source, R.id.txtF_Tithi, "field 'txtF_Tithi'", TextView.class);
    target.txtF_Yunja = Utils.findRequiredViewAsType(source, R.id.txtF_Yunja, "field 'txtF_Yunja'", TextView.class);
    target.txtF_Tatva = Utils.findRequiredViewAsType(source, R.id.txtF_Tatva, "field 'txtF_Tatva'", TextView.class);
    target.txtF_Name_Alphabet = Utils.findRequiredViewAsType(source, R.id.txtF_Name_Alphabet, "field 'txtF_Name_Alphabet'", TextView.class);
    target.txtF_Paya = Utils.findRequiredViewAsType(source, R.id.txtF_Paya, "field 'txtF_Paya'", TextView.class);
  }

  /**
   * Releases the activity's view references; callers must not use the bound fields after this
   * returns.
   */
  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared before the activity's fields are touched.
    MatchingActivity target = this.target;
    // A second call finds the field already null and fails with this exception instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so even if this method is reached again mid-way the guard above still rejects
    // it.
    this.target = null;

    // The same seventy-three fields as the constructor, in the same order, are set to null so the
    // activity no longer holds the views after unbinding.
    target.toolbar = null;
    target.toolbarTitle = null;
    target.editTextMatchingBoysName = null;
    target.editTextMatchingBoyDOB = null;
    target.editTextMatchingBoyTime = null;
    target.editTextMatchingBoyAddress = null;
    target.editTextMatchingGirlName = null;
    target.editTextMatchingGirlDOB = null;
    target.editTextMatchingGirlTime = null;
    target.editTextMatchingGirlAddress = null;
    target.editTextMatchingMoreInformation = null;
    target.imgMatchDate = null;
    target.imgMatchTime = null;
    target.imgMatchLocation = null;
    target.imgMatchDate1 = null;
    target.imgMatchTime1 = null;
    target.imgMatchLocation1 = null;
    target.buttonMatchingSubmit = null;
    target.txtVarnaMax = null;
    target.txtVarnaObtain = null;
    target.txtVashyaMax = null;
    target.txtVashyaObtain = null;
    target.txtTaraMax = null;
    target.txtTaraObtain = null;
    target.txtYoniMax = null;
    target.txtYoniObtain = null;
    target.txtMaitriMax = null;
    target.txtMaitriObtain = null;
    target.txtGanaMax = null;
    target.txtGanaObtain = null;
    target.txtBhakootMax = null;
    target.txtBhakootObtain = null;
    target.txtNadiMax = null;
    target.txtNadiObtain = null;
    target.txtObtainPoint = null;
    target.txtAstkootConclusion = null;
    target.relativeMatchingPoints = null;
    target.relativeMatchingPoints1 = null;
    // These two keep the Kundli names, matching the ids noted in the constructor, and are cleared
    // like the rest.
    target.progressBarKundli = null;
    target.relativeLayoutKundliError = null;
    target.scrollMatching = null;
    target.txtM_Varna = null;
    target.txtM_Vashya = null;
    target.txtM_Yoni = null;
    target.txtM_Gan = null;
    target.txtM_Nadi = null;
    target.txtM_SignLord = null;
    target.txtM_Naksahtra = null;
    target.txtM_NaksahtraLord = null;
    target.txtM_Charan = null;
    target.txtM_Yog = null;
    target.txtM_Karan = null;
    target.txtM_Tithi = null;
    target.txtM_Yunja = null;
    target.txtM_Tatva = null;
    target.txtM_Name_Alphabet = null;
    target.txtM_Paya = null;
    target.txtF_Varna = null;
    target.txtF_Vashya = null;
    target.txtF_Yoni = null;
    target.txtF_Gan = null;
    target.txtF_Nadi = null;
    target.txtF_SignLord = null;
    target.txtF_Naksahtra = null;
    target.txtF_NaksahtraLord = null;
    target.txtF_Charan = null;
    target.txtF_Yog = null;
    target.txtF_Karan = null;
    target.txtF_Tithi = null;
    target.txtF_Yunja = null;
    target.txtF_Tatva = null;
    target.txtF_Name_Alphabet = null;
    // Last of the txtF_ block; a field added to the constructor but left out of this list would
    // keep its view after unbind.
    target.txtF_Paya = null;
  }
}
