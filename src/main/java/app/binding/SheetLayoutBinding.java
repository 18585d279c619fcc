/*
 * Base for sheet bindings that exposes four sections of a sheet, namely header, scroll area, main
 * body and bottom, as plain views. Subclasses supply the views through the constructor and
 * implement the binding callbacks.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of its sheet's views.
 */
public abstract class SheetLayoutBinding extends ViewDataBinding {

  /**
   * _localFieldCount goes straight to ViewDataBinding, which sizes its observed-field slots by it.
   */
  protected SheetLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View headerLayout, android.view.View scrollLayout, android.view.View mainLayout, android.view.View bottomLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLayout = headerLayout;
    this.scrollLayout = scrollLayout;
    this.mainLayout = mainLayout;
    this.bottomLayout = bottomLayout;
  }

  public final android.view.View headerLayout;

  public final android.view.View scrollLayout;

  public final android.view.View mainLayout;

  public final android.view.View bottomLayout;
}
