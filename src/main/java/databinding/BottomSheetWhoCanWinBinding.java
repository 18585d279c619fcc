/*
 * Declares the who-can-win sheet's views as final fields that a subclass supplies through the
 * constructor. The class is abstract, so a concrete binding such as
 * BottomSheetWhoCanWinBindingImpl finds the views and implements the binding hooks.
 */
package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of the views of layout bottom_sheet_who_can_win.
 */
public abstract class BottomSheetWhoCanWinBinding extends ViewDataBinding {

  /**
   * The views are passed in rather than looked up here, so any of them is null if the subclass
   * found none.
   */
  protected BottomSheetWhoCanWinBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout lytContent, android.widget.ImageView ivClose, android.widget.TextView tvTitle, android.widget.TextView tvDetail, android.widget.LinearLayout mainContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lytContent = lytContent;
    this.ivClose = ivClose;
    this.tvTitle = tvTitle;
    this.tvDetail = tvDetail;
    this.mainContent = mainContent;
  }

  public final android.widget.LinearLayout lytContent;

  public final android.widget.ImageView ivClose;

  public final android.widget.TextView tvTitle;

  public final android.widget.TextView tvDetail;

  public final android.widget.LinearLayout mainContent;
}
