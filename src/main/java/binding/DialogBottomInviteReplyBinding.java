/*
 * Abstract holder of an invite-reply sheet's container and sheet views, which a subclass's
 * constructor passes in and which stay fixed for the binding's life.
 */
package binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of its sheet's views.
 */
public abstract class DialogBottomInviteReplyBinding extends ViewDataBinding {

  /**
   * Both views arrive already looked up; this class does no lookup of its own.
   */
  protected DialogBottomInviteReplyBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View containerLayout, android.view.View sheetLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerLayout = containerLayout;
    this.sheetLayout = sheetLayout;
  }

  public final android.view.View containerLayout;

  public final android.view.View sheetLayout;
}
