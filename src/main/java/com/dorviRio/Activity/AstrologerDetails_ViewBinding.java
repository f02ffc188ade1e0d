/*
 * Wires the views of an AstrologerDetails screen into that activity's fields, then clears them
 * again. The one-argument constructor passes the window's decor view as the search root to the
 * two-argument one. That constructor looks up each id and assigns the view, by type, straight into
 * the target's fields, so those fields must be reachable from this package. unbind may run only
 * once and undoes every assignment.
 */
package com.dorviRio.Activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorviRio.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class AstrologerDetails_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind; null afterwards marks the binding as cleared.
   */
  private AstrologerDetails target;

  @UiThread
  public AstrologerDetails_ViewBinding(AstrologerDetails target) {
    // Searching from the decor view covers the whole window, so the content given to
    // setContentView must already exist when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AstrologerDetails_ViewBinding(AstrologerDetails target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another class stops binding with an error
    // that quotes the description string, such as field 'toolbar'.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_new, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.astrologerCall = Utils.findRequiredViewAsType(source, R.id.astrologerCall, "field 'astrologerCall'", RelativeLayout.class);
    target.astrologerChat = Utils.findRequiredViewAsType(source, R.id.astrologerChat, "field 'astrologerChat'", RelativeLayout.class);
    target.astrologerDetName = Utils.findRequiredViewAsType(source, R.id.astrologerDetName, "field 'astrologerDetName'", TextView.class);
    target.textRating = Utils.findRequiredViewAsType(source, R.id.textRating, "field 'textRating'", TextView.class);
    target.astroExperienceYrs = Utils.findRequiredViewAsType(source, R.id.astroExperienceYrs, "field 'astroExperienceYrs'", TextView.class);
    target.astroLocationValue = Utils.findRequiredViewAsType(source, R.id.astroLocationValue, "field 'astroLocationValue'", TextView.class);
    // Here and in some lines below, the id and the field name differ: astroLanguageValue goes into
    // astroLanguage, and astrocharge into tvConsultationcharge. Renaming a layout id therefore
    // means editing the id here, not the field name.
    target.astroLanguage = Utils.findRequiredViewAsType(source, R.id.astroLanguageValue, "field 'astroLanguage'", TextView.class);
    target.astroTimingsDay = Utils.findRequiredViewAsType(source, R.id.astroTimingsDay, "field 'astroTimingsDay'", TextView.class);
    target.astroExpertise = Utils.findRequiredViewAsType(source, R.id.astroExpertiseValue, "field 'astroExpertise'", TextView.class);
    target.astroReviewValue = Utils.findRequiredViewAsType(source, R.id.astroReviewValue, "field 'astroReviewValue'", TextView.class);
    target.astroProfile = Utils.findRequiredViewAsType(source, R.id.astroProfileValue, "field 'astroProfile'", TextView.class);
    target.tvConsultationcharge = Utils.findRequiredViewAsType(source, R.id.astrocharge, "field 'tvConsultationcharge'", TextView.class);
    target.imgAstroProfilePic = Utils.findRequiredViewAsType(source, R.id.imgAstroProfilePic, "field 'imgAstroProfilePic'", CircleImageView.class);
    target.astrologerDetExpert = Utils.findRequiredViewAsType(source, R.id.astrologerDetExpert, "field 'astrologerDetExpert'", TextView.class);
    target.relativeReviews = Utils.findRequiredViewAsType(source, R.id.relativeReviews, "field 'relativeReviews'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target to a local before nulling the member, so a second call finds null and
    // throws instead of clearing twice.
    AstrologerDetails target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the views be collected even while the activity object is
    // still referenced.
    target.toolbar = null;
    target.toolbarTitle = null;
    target.astrologerCall = null;
    target.astrologerChat = null;
    target.astrologerDetName = null;
    target.textRating = null;
    target.astroExperienceYrs = null;
    target.astroLocationValue = null;
    target.astroLanguage = null;
    target.astroTimingsDay = null;
    target.astroExpertise = null;
    target.astroReviewValue = null;
    target.astroProfile = null;
    target.tvConsultationcharge = null;
    target.imgAstroProfilePic = null;
    target.astrologerDetExpert = null;
    target.relativeReviews = null;
  }
}
