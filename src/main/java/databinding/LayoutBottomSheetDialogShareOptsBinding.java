/*
 * Holds three views of a bottom-sheet layout: a close image and two linear layouts named for
 * internal and external sharing. It declares no bound variables, so a subclass only has to look
 * the views up and pass them in.
 */
package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of the views of layout layout_bottom_sheet_dialog_share_opts.
 */
public abstract class LayoutBottomSheetDialogShareOptsBinding extends ViewDataBinding {

  /**
   * Forwards the root and field count to ViewDataBinding before storing the views, which then stay
   * fixed for the binding's life.
   */
  protected LayoutBottomSheetDialogShareOptsBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivClose, android.widget.LinearLayout llShareInternally, android.widget.LinearLayout llShareExternally) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.llShareInternally = llShareInternally;
    this.llShareExternally = llShareExternally;
  }

  public final android.widget.ImageView ivClose;

  public final android.widget.LinearLayout llShareInternally;

  public final android.widget.LinearLayout llShareExternally;
}
