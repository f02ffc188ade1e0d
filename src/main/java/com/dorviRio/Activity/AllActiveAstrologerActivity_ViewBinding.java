/*
 * Connects the three views marked with @BindView in AllActiveAstrologerActivity to their layout
 * ids, and clears them again when unbind is called.
 */
package com.dorviRio.Activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorviRio.R;

public class AllActiveAstrologerActivity_ViewBinding implements Unbinder {
  private AllActiveAstrologerActivity target;

  public AllActiveAstrologerActivity_ViewBinding(AllActiveAstrologerActivity target) {
    // With no view given, the search starts at the window's decor view, so it runs only after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public AllActiveAstrologerActivity_ViewBinding(AllActiveAstrologerActivity target, View source) {
    this.target = target;

    // Throws if a view is missing or has a different type, so the layout ids must match these
    // fields.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_new, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.recyclerAllAstroger = Utils.findRequiredViewAsType(source, R.id.recyclerAllAstroger, "field 'recyclerAllAstroger'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AllActiveAstrologerActivity target = this.target;
    // A second unbind call throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarTitle = null;
    target.recyclerAllAstroger = null;
  }
}
