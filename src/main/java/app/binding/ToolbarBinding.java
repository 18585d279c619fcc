/*
 * Abstract binding holding a toolbar, a panel and a fab view, with the base told to track three
 * local fields.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ToolbarBinding extends ViewDataBinding {

  public ToolbarBinding(Object _bindingComponent, View root_, ToolbarView toolbar,
      PanelView drawer, FabView fab) {
    super(_bindingComponent, root_, 3);
    this.toolbar = toolbar;
    this.drawer = drawer;
    this.fab = fab;
  }

  public final ToolbarView toolbar;

  public final PanelView drawer;

  public final FabView fab;
}
