/*
 * Wires a Kundali screen to its layout by looking up each view by id and storing it in the
 * matching field, then drops those references again on request. One constructor takes the window's
 * decor view as the search root, the other any view, and both fill every field in one pass. unbind
 * clears the back link first and then every field set in the constructor, and may be called once
 * only; a second call throws. Lookups come from the ButterKnife Utils helper, which fails at
 * construction if a view is missing or has another type.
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
 * Keeps no views of its own; each found view is written into a field of the screen, and this class
 * only remembers which screen to clear in unbind.
 */
public class Kundali_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which tests it to detect a repeated call, so nothing
   * else should set it.
   */
  private Kundali target;

  /**
   * Searches the whole window, so it is meant to run after the screen has called setContentView;
   * before that the layout's views are not under the decor view and the first required lookup
   * fails.
   */
  public Kundali_ViewBinding(Kundali target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any view that contains the layout can serve as source, so the same lookups can run against a
   * different root. If any lookup fails the constructor throws partway, leaving earlier fields set
   * and later ones untouched.
   */
  public Kundali_ViewBinding(Kundali target, View source) {
    this.target = target;

    // Each call finds the view by id under source and casts it to the given class; the quoted text
    // only appears in the error raised when the id is absent or the view has another type, so it
    // should keep naming the field it fills. The toolbar is read from toolbar_new, not from an id
    // named like the field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_new, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    // The four text inputs for name, date, time and place of birth; the ids begin with et while
    // the fields use longer names, so a rename on either side must be matched here.
    target.userName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'userName'", EditText.class);
    target.birthDate = Utils.findRequiredViewAsType(source, R.id.etDate, "field 'birthDate'", EditText.class);
    target.birthTime = Utils.findRequiredViewAsType(source, R.id.etTime, "field 'birthTime'", EditText.class);
    target.userLocation = Utils.findRequiredViewAsType(source, R.id.etLocation, "field 'userLocation'", EditText.class);
    // Icons that sit beside the date, time and location inputs, each required like every other
    // lookup here.
    target.imgDate = Utils.findRequiredViewAsType(source, R.id.imgDate, "field 'imgDate'", ImageView.class);
    target.imgTime = Utils.findRequiredViewAsType(source, R.id.imgTime, "field 'imgTime'", ImageView.class);
    target.imgLocation = Utils.findRequiredViewAsType(source, R.id.imgLocation, "field 'imgLocation'", ImageView.class);
    // Bound as a Button, so the layout element with this id must be a Button or a subclass of it.
    target.btGetKundli = Utils.findRequiredViewAsType(source, R.id.btGetKundli, "field 'btGetKundli'", Button.class);
    // The gender choices are bound as RelativeLayout containers rather than radio buttons; the ids
    // radioMale and radioFemale must point at those containers.
    target.genderMale = Utils.findRequiredViewAsType(source, R.id.radioMale, "field 'genderMale'", RelativeLayout.class);
    target.genderFemale = Utils.findRequiredViewAsType(source, R.id.radioFemale, "field 'genderFemale'", RelativeLayout.class);
    // Labels of the two gender choices.
    target.txtMale = Utils.findRequiredViewAsType(source, R.id.txtMale, "field 'txtMale'", TextView.class);
    target.txtFemale = Utils.findRequiredViewAsType(source, R.id.txtFemale, "field 'txtFemale'", TextView.class);
    // The selection marks are ImageViews read from imgRadio1 and imgRadio2, the first for the male
    // choice, the second for the female one.
    target.imgMaleRadio = Utils.findRequiredViewAsType(source, R.id.imgRadio1, "field 'imgMaleRadio'", ImageView.class);
    target.imgFemaleRadio = Utils.findRequiredViewAsType(source, R.id.imgRadio2, "field 'imgFemaleRadio'", ImageView.class);
    // Three section containers; all must exist in the layout even if a section is hidden, since
    // each lookup is required.
    target.relativeKundliImg = Utils.findRequiredViewAsType(source, R.id.relativeKundliImg, "field 'relativeKundliImg'", RelativeLayout.class);
    target.relativeAstroDetails = Utils.findRequiredViewAsType(source, R.id.relativeAstroDetails, "field 'relativeAstroDetails'", RelativeLayout.class);
    target.relativePanchang = Utils.findRequiredViewAsType(source, R.id.relativePanchang, "field 'relativePanchang'", RelativeLayout.class);
    // Twelve chart cells, one per house, with the field number and the id number equal from 1 to
    // 12.
    target.textViewChartHouse1 = Utils.findRequiredViewAsType(source, R.id.textViewChartHouseSign1, "field 'textViewChartHouse1'", TextView.class);
    target.textViewChartHouse2 = Utils.findRequiredViewAsType(source, R.id.textViewChartHouseSign2, "field 'textViewChartHouse2'", TextView.class);
    target.textViewChartHouse3 = Utils.findRequiredViewAsType(source, R.id.textViewChartHouseSign3, "field 'textViewChartHouse3'", TextView.class);
    target.textViewChartHouse4 = Utils.findRequiredViewAsType(source, R.id.textViewChartHouseSign4, "field 'textViewChartHouse4'", TextView.class);
    target.textViewChartHouse5 = Utils.findRequiredViewAsType(source, R.id.textViewChartHouseSign5, "field 'textViewChartHouse5'", TextView.class);
    target.textViewChartHouse6 = Utils.findRequiredViewAsType(source, R.id.textViewChartHouseSign6, "field 'textViewChartHouse6'", TextView.class);
    target.textViewChartHouse7 = Utils.findRequiredViewAsType(source, R.id.textViewChartHouseSign7, "field 'textViewChartHouse7'", TextView.class);
    target.textViewChartHouse8 = Utils.findRequiredViewAsType(source, R.id.textViewChartHouseSign8, "field 'textViewChartHouse8'", TextView.class);
    target.textViewChartHouse9 = Utils.findRequiredViewAsType(source, R.id.textViewChartHouseSign9, "field 'textViewChartHouse9'", TextView.class);
    target.textViewChartHouse10 = Utils.findRequiredViewAsType(source, R.id.textViewChartHouseSign10, "field 'textViewChartHouse10'", TextView.class);
    target.textViewChartHouse11 = Utils.findRequiredViewAsType(source, R.id.textViewChartHouseSign11, "field 'textViewChartHouse11'", TextView.class);
    target.textViewChartHouse12 = Utils.findRequiredViewAsType(source, R.id.textViewChartHouseSign12, "field 'textViewChartHouse12'", TextView.class);
    // A second set of twelve chart cells, again matched number for number from 1 to 12.
    target.textViewChartHouseSign1 = Utils.findRequiredViewAsType(source, R.id.textViewChartHouse1, "field 'textViewChartHouseSign1'", TextView.class);
    target.textViewChartHouseSign2 = Utils.findRequiredViewAsType(source, R.id.textViewChartHouse2, "field 'textViewChartHouseSign2'", TextView.class);
    target.textViewChartHouseSign3 = Utils.findRequiredViewAsType(source, R.id.textViewChartHouse3, "field 'textViewChartHouseSign3'", TextView.class);
    target.textViewChartHouseSign4 = Utils.findRequiredViewAsType(source, R.id.textViewChartHouse4, "field 'textViewChartHouseSign4'", TextView.class);
    target.textViewChartHouseSign5 = Utils.findRequiredViewAsType(source, R.id.textViewChartHouse5, "field 'textViewChartHouseSign5'", TextView.class);
    target.textViewChartHouseSign6 = Utils.findRequiredViewAsType(source, R.id.textViewChartHouse6, "field 'textViewChartHouseSign6'", TextView.class);
    target.textViewChartHouseSign7 = Utils.findRequiredViewAsType(source, R.id.textViewChartHouse7, "field 'textViewChartHouseSign7'", TextView.class);
    target.textViewChartHouseSign8 = Utils.findRequiredViewAsType(source, R.id.textViewChartHouse8, "field 'textViewChartHouseSign8'", TextView.class);
    target.textViewChartHouseSign9 = Utils.findRequiredViewAsType(source, R.id.textViewChartHouse9, "field 'textViewChartHouseSign9'", TextView.class);
    target.textViewChartHouseSign10 = Utils.findRequiredViewAsType(source, R.id.textViewChartHouse10, "field 'textViewChartHouseSign10'", TextView.class);
    target.textViewChartHouseSign11 = Utils.findRequiredViewAsType(source, R.id.textViewChartHouse11, "field 'textViewChartHouseSign11'", TextView.class);
    target.textViewChartHouseSign12 = Utils.findRequiredViewAsType(source, R.id.textViewChartHouse12, "field 'textViewChartHouseSign12'", TextView.class);
    // Detail rows of the report, each a TextView whose id equals its field name, including the
    // spellings Naksahtra and Yunja, which the layout ids must share.
    target.txtAscendant = Utils.findRequiredViewAsType(source, R.id.txtAscendant, "field 'txtAscendant'", TextView.class);
    target.txtAscendantLord = Utils.findRequiredViewAsType(source, R.id.txtAscendantLord, "field 'txtAscendantLord'", TextView.class);
    target.txtVarna = Utils.findRequiredViewAsType(source, R.id.txtVarna, "field 'txtVarna'", TextView.class);
    target.txtVashya = Utils.findRequiredViewAsType(source, R.id.txtVashya, "field 'txtVashya'", TextView.class);
    target.txtYoni = Utils.findRequiredViewAsType(source, R.id.txtYoni, "field 'txtYoni'", TextView.class);
    target.txtGan = Utils.findRequiredViewAsType(source, R.id.txtGan, "field 'txtGan'", TextView.class);
    target.txtNadi = Utils.findRequiredViewAsType(source, R.id.txtNadi, "field 'txtNadi'", TextView.class);
    target.txtSign = Utils.findRequiredViewAsType(source, R.id.txtSign, "field 'txtSign'", TextView.class);
    target.txtSignLord = Utils.findRequiredViewAsType(source, R.id.txtSignLord, "field 'txtSignLord'", TextView.class);
    target.txtNaksahtra = Utils.findRequiredViewAsType(source, R.id.txtNaksahtra, "field 'txtNaksahtra'", TextView.class);
    target.txtNaksahtraLord = Utils.findRequiredViewAsType(source, R.id.txtNaksahtraLord, "field 'txtNaksahtraLord'", TextView.class);
    target.txtCharan = Utils.findRequiredViewAsType(source, R.id.txtCharan, "field 'txtCharan'", TextView.class);
    target.txtYog = Utils.findRequiredViewAsType(source, R.id.txtYog, "field 'txtYog'", TextView.class);
    target.txtKaran = Utils.findRequiredViewAsType(source, R.id.txtKaran, "field 'txtKaran'", TextView.class);
    target.txtTithi = Utils.findRequiredViewAsType(source, R.id.txtTithi, "field 'txtTithi'", TextView.class);
    target.txtYunja = Utils.findRequiredViewAsType(source, R.id.txtYunja, "field 'txtYunja'", TextView.class);
    target.txtTatva = Utils.findRequiredViewAsType(source, R.id.txtTatva, "field 'txtTatva'", TextView.class);
    target.txtNameAlphabet = Utils.findRequiredViewAsType(source, R.id.txtNameAlphabet, "field 'txtNameAlphabet'", TextView.class);
    target.txtPaya = Utils.findRequiredViewAsType(source, R.id.txtPaya, "field 'txtPaya'", TextView.class);
    // Panchang rows; the V-prefixed sunrise and sunset fields have ids of their own and are
    // separate views from the plain sunrise and sunset ones.
    target.txtPanchangDay = Utils.findRequiredViewAsType(source, R.id.txtPanchangDay, "field 'txtPanchangDay'", TextView.class);
    target.txtPanchangTithi = Utils.findRequiredViewAsType(source, R.id.txtPanchangTithi, "field 'txtPanchangTithi'", TextView.class);
    target.txtPanchangNakshatra = Utils.findRequiredViewAsType(source, R.id.txtPanchangNakshatra, "field 'txtPanchangNakshatra'", TextView.class);
    target.txtPanchangYog = Utils.findRequiredViewAsType(source, R.id.txtPanchangYog, "field 'txtPanchangYog'", TextView.class);
    target.txtPanchangKaran = Utils.findRequiredViewAsType(source, R.id.txtPanchangKaran, "field 'txtPanchangKaran'", TextView.class);
    target.txtPanchangSunrise = Utils.findRequiredViewAsType(source, R.id.txtPanchangSunrise, "field 'txtPanchangSunrise'", TextView.class);
    target.txtPanchangSunset = Utils.findRequiredViewAsType(source, R.id.txtPanchangSunset, "field 'txtPanchangSunset'", TextView.class);
    target.txtPanchangVSunrise = Utils.findRequiredViewAsType(source, R.id.txtPanchangVSunrise, "field 'txtPanchangVSunrise'", TextView.class);
    target.txtPanchangVSunset = Utils.findRequiredViewAsType(source, R.id.txtPanchangVSunset, "field 'txtPanchangVSunset'", TextView.class);
    // Views for the loading, error and result states of the screen: a progress bar, an error
    // container and the scroll view that holds the results.
    target.progressBarKundli = Utils.findRequiredViewAsType(source, R.id.progressBarKundli, "field 'progressBarKundli'", ProgressBar.class);
    target.relativeLayoutKundliError = Utils.findRequiredViewAsType(source, R.id.relativeLayoutKundliError, "field 'relativeLayoutKundliError'", RelativeLayout.class);
    // Bound as the androidx NestedScrollView, so a plain ScrollView under this id would fail the
    // type check.
    target.scrollViewKundli = Utils.findRequiredViewAsType(source, R.id.scrollViewKundli, "field 'scrollViewKundli'", NestedScrollView.class);
  }

  /**
   * Clears the back link before any field, so a second call sees null and throws
   * IllegalStateException instead of running again.
   */
  @Override
  public void unbind() {
    // Copied to a local so the fields can still be reached after this.target is cleared.
    Kundali target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views and their window be collected while the screen object
    // lives on; any code that touches these fields afterwards gets a NullPointerException, so
    // unbind belongs at the point where the screen stops using its views.
    target.toolbar = null;
    target.toolbarTitle = null;
    target.userName = null;
    target.birthDate = null;
    target.birthTime = null;
    target.userLocation = null;
    target.imgDate = null;
    target.imgTime = null;
    target.imgLocation = null;
    target.btGetKundli = null;
    target.genderMale = null;
    target.genderFemale = null;
    target.txtMale = null;
    target.txtFemale = null;
    target.imgMaleRadio = null;
    target.imgFemaleRadio = null;
    target.relativeKundliImg = null;
    target.relativeAstroDetails = null;
    target.relativePanchang = null;
    target.textViewChartHouse1 = null;
    target.textViewChartHouse2 = null;
    target.textViewChartHouse3 = null;
    target.textViewChartHouse4 = null;
    target.textViewChartHouse5 = null;
    target.textViewChartHouse6 = null;
    target.textViewChartHouse7 = null;
    target.textViewChartHouse8 = null;
    target.textViewChartHouse9 = null;
    target.textViewChartHouse10 = null;
    target.textViewChartHouse11 = null;
    target.textViewChartHouse12 = null;
    target.textViewChartHouseSign1 = null;
    target.textViewChartHouseSign2 = null;
    target.textViewChartHouseSign3 = null;
    target.textViewChartHouseSign4 = null;
    target.textViewChartHouseSign5 = null;
    target.textViewChartHouseSign6 = null;
    target.textViewChartHouseSign7 = null;
    target.textViewChartHouseSign8 = null;
    target.textViewChartHouseSign9 = null;
    target.textViewChartHouseSign10 = null;
    target.textViewChartHouseSign11 = null;
    target.textViewChartHouseSign12 = null;
    target.txtAscendant = null;
    target.txtAscendantLord = null;
    target.txtVarna = null;
    target.txtVashya = null;
    target.txtYoni = null;
    target.txtGan = null;
    target.txtNadi = null;
    target.txtSign = null;
    target.txtSignLord = null;
    target.txtNaksahtra = null;
    target.txtNaksahtraLord = null;
    target.txtCharan = null;
    target.txtYog = null;
    target.txtKaran = null;
    target.txtTithi = null;
    target.txtYunja = null;
    target.txtTatva = null;
    target.txtNameAlphabet = null;
    target.txtPaya = null;
    target.txtPanchangDay = null;
    target.txtPanchangTithi = null;
    target.txtPanchangNakshatra = null;
    target.txtPanchangYog = null;
    target.txtPanchangKaran = null;
    target.txtPanchangSunrise = null;
    target.txtPanchangSunset = null;
    target.txtPanchangVSunrise = null;
    target.txtPanchangVSunset = null;
    target.progressBarKundli = null;
    target.relativeLayoutKundliError = null;
    target.scrollViewKundli = null;
  }
}
