/*
 * Binds the activity's recycler field to its layout view and clears it on unbind. The one-argument
 * constructor searches the window's decor view, so it only works once the content view has been
 * set.
 */
package com.dorviRio.Activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorviRio.R;

public class LearnAstrology_ViewBinding implements Unbinder {
  private LearnAstrology target;

  @UiThread
  public LearnAstrology_ViewBinding(LearnAstrology target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LearnAstrology_ViewBinding(LearnAstrology target, View source) {
    this.target = target;

    target.recyclerVideo = Utils.findRequiredViewAsType(source, R.id.learnAstrologyRecycler, "field 'recyclerVideo'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LearnAstrology target = this.target;
    // Unbinding works only once: target is nulled right after this check, so a second call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerVideo = null;
  }
}
