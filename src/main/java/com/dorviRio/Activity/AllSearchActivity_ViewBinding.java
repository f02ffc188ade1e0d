/*
 * Connects the toolbar, search field and list of AllSearchActivity to their layout ids, and clears
 * them again when unbind is called.
 */
package com.dorviRio.Activity;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorviRio.R;

public class AllSearchActivity_ViewBinding implements Unbinder {
  private AllSearchActivity target;

  public AllSearchActivity_ViewBinding(AllSearchActivity target) {
    // With no view given, the search starts at the window's decor view, so binding must follow
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public AllSearchActivity_ViewBinding(AllSearchActivity target, View source) {
    this.target = target;

    // Throws if a view is missing or of the wrong type, so the layout ids must match these fields.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbarSearch, "field 'toolbar'", Toolbar.class);
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.editSearch, "field 'editSearch'", EditText.class);
    target.recyclerSearch = Utils.findRequiredViewAsType(source, R.id.recyclerSearch, "field 'recyclerSearch'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AllSearchActivity target = this.target;
    // Binding can be cleared only once; a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.editSearch = null;
    target.recyclerSearch = null;
  }
}
