/*
 * Connects each view field of a Prediction activity to its view in the layout, and later drops
 * those references. The constructors look up every id in turn and assign the result straight into
 * the activity's fields. Those fields must therefore be visible in this package, and the layout
 * must hold every id. unbind then nulls the same fields and the stored target, and it works only
 * once per binding.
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
 * Binds the views of the Prediction screen to the activity's fields and clears them again. Written
 * by hand in the shape the annotation processor gives, since none runs in this build.
 */
public class Prediction_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null target is how unbind detects that the bindings
   * are already cleared.
   */
  private Prediction target;

  /**
   * Binds against the whole window, so every id is searched across the activity's full view tree,
   * toolbar included.
   */
  public Prediction_ViewBinding(Prediction target) {
    // Lookups start from the decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes any root view, so the same lookups work on an inflated layout as well as on the window's
   * decor view.
   */
  public Prediction_ViewBinding(Prediction target, View source) {
    this.target = target;

    // Throws if an id is absent from the layout or its view is of another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_new, "field 'toolbar'", Toolbar.class);
    // The string argument only names the field in the exception message, so a renamed field needs
    // it changed here too or errors will name the old one.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.etName1 = Utils.findRequiredViewAsType(source, R.id.etName1, "field 'etName1'", EditText.class);
    // Ids and field names do not always match: genderMale is btMale1 and genderFemale is
    // btFemale1. Check the id, not the field name, when editing the layout.
    target.genderMale = Utils.findRequiredViewAsType(source, R.id.btMale1, "field 'genderMale'", RelativeLayout.class);
    target.genderFemale = Utils.findRequiredViewAsType(source, R.id.btFemale1, "field 'genderFemale'", RelativeLayout.class);
    target.txtMale = Utils.findRequiredViewAsType(source, R.id.txtMale1, "field 'txtMale'", TextView.class);
    target.txtFemale = Utils.findRequiredViewAsType(source, R.id.txtFemale1, "field 'txtFemale'", TextView.class);
    // The gender radio images use the ids imgRadio3 and imgRadio4.
    target.imgMaleRadio = Utils.findRequiredViewAsType(source, R.id.imgRadio3, "field 'imgMaleRadio'", ImageView.class);
    target.imgFemaleRadio = Utils.findRequiredViewAsType(source, R.id.imgRadio4, "field 'imgFemaleRadio'", ImageView.class);
    target.imgPredDate = Utils.findRequiredViewAsType(source, R.id.imgPredDate, "field 'imgPredDate'", ImageView.class);
    target.imgPredTime = Utils.findRequiredViewAsType(source, R.id.imgPredTime, "field 'imgPredTime'", ImageView.class);
    target.etTime1 = Utils.findRequiredViewAsType(source, R.id.etTime1, "field 'etTime1'", EditText.class);
    target.etDate1 = Utils.findRequiredViewAsType(source, R.id.etDate1, "field 'etDate1'", EditText.class);
    target.etLocation1 = Utils.findRequiredViewAsType(source, R.id.etLocation1, "field 'etLocation1'", EditText.class);
    target.imgPredLocation = Utils.findRequiredViewAsType(source, R.id.imgPredLocation, "field 'imgPredLocation'", ImageView.class);
    target.txtAscendantSignValue = Utils.findRequiredViewAsType(source, R.id.txtAscendantSignValue, "field 'txtAscendantSignValue'", TextView.class);
    target.txtAscendantReport = Utils.findRequiredViewAsType(source, R.id.txtAscendantReport, "field 'txtAscendantReport'", TextView.class);
    target.txtMoonSignValue = Utils.findRequiredViewAsType(source, R.id.txtMoonSignValue, "field 'txtMoonSignValue'", TextView.class);
    target.txtNakshatraSignValue = Utils.findRequiredViewAsType(source, R.id.txtNakshatraSignValue, "field 'txtNakshatraSignValue'", TextView.class);
    target.txtHealthValue = Utils.findRequiredViewAsType(source, R.id.txtHealthValue, "field 'txtHealthValue'", TextView.class);
    target.txtEmotionsValue = Utils.findRequiredViewAsType(source, R.id.txtEmotionsValue, "field 'txtEmotionsValue'", TextView.class);
    target.txtProfessionValue = Utils.findRequiredViewAsType(source, R.id.txtProfessionValue, "field 'txtProfessionValue'", TextView.class);
    target.txtLuckValue = Utils.findRequiredViewAsType(source, R.id.txtLuckValue, "field 'txtLuckValue'", TextView.class);
    target.txtTravelValue = Utils.findRequiredViewAsType(source, R.id.txtTravelValue, "field 'txtTravelValue'", TextView.class);
    target.txtPersonalLifeValue = Utils.findRequiredViewAsType(source, R.id.txtPersonalLifeValue, "field 'txtPersonalLifeValue'", TextView.class);
    // These bindings cover the container views and buttons around the prediction values. Like the
    // text views, each must exist in the layout with exactly the type named, for example a
    // ProgressBar for progressBarTodayPrediction.
    target.scrollViewTodayPrediction = Utils.findRequiredViewAsType(source, R.id.scrollViewTodayPrediction, "field 'scrollViewTodayPrediction'", NestedScrollView.class);
    target.progressBarTodayPrediction = Utils.findRequiredViewAsType(source, R.id.progressBarTodayPrediction, "field 'progressBarTodayPrediction'", ProgressBar.class);
    target.relativeLayoutTodayPredictionError = Utils.findRequiredViewAsType(source, R.id.relativeLayoutTodayPredictionError, "field 'relativeLayoutTodayPredictionError'", RelativeLayout.class);
    target.relativePrediction = Utils.findRequiredViewAsType(source, R.id.relativePrediction, "field 'relativePrediction'", RelativeLayout.class);
    target.relativeTodaysPrediction = Utils.findRequiredViewAsType(source, R.id.relativeTodaysPrediction, "field 'relativeTodaysPrediction'", RelativeLayout.class);
    target.buttonToadyPredictionErrorRefresh = Utils.findRequiredViewAsType(source, R.id.buttonToadyPredictionErrorRefresh, "field 'buttonToadyPredictionErrorRefresh'", Button.class);
    // Any view field added to Prediction needs a line here and a matching null assignment in
    // unbind.
    target.buttonSubmit = Utils.findRequiredViewAsType(source, R.id.buttonSubmit, "field 'buttonSubmit'", Button.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local first so the field can be cleared before the views are
    // nulled.
    Prediction target = this.target;
    // A second unbind call fails here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the views be garbage collected even while the Prediction instance
    // is still referenced. The activity must not touch these fields after unbind.
    target.toolbar = null;
    target.toolbarTitle = null;
    target.etName1 = null;
    target.genderMale = null;
    target.genderFemale = null;
    target.txtMale = null;
    target.txtFemale = null;
    target.imgMaleRadio = null;
    target.imgFemaleRadio = null;
    target.imgPredDate = null;
    target.imgPredTime = null;
    target.etTime1 = null;
    target.etDate1 = null;
    target.etLocation1 = null;
    target.imgPredLocation = null;
    target.txtAscendantSignValue = null;
    target.txtAscendantReport = null;
    target.txtMoonSignValue = null;
    target.txtNakshatraSignValue = null;
    target.txtHealthValue = null;
    target.txtEmotionsValue = null;
    target.txtProfessionValue = null;
    target.txtLuckValue = null;
    target.txtTravelValue = null;
    target.txtPersonalLifeValue = null;
    target.scrollViewTodayPrediction = null;
    target.progressBarTodayPrediction = null;
    target.relativeLayoutTodayPredictionError = null;
    target.relativePrediction = null;
    target.relativeTodaysPrediction = null;
    target.buttonToadyPredictionErrorRefresh = null;
    target.buttonSubmit = null;
  }
}
