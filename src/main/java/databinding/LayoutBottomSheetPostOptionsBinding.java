/*
 * Holds ten views of a bottom-sheet options layout: a main linear layout, a close image, a title
 * text with its line, and three text buttons (favourite, delete, report), each with a companion
 * plain View. It declares no bound variables; a subclass only supplies the views in the
 * constructor's order.
 */
package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of the views of layout layout_bottom_sheet_post_options.
 */
public abstract class LayoutBottomSheetPostOptionsBinding extends ViewDataBinding {

  /**
   * Calls ViewDataBinding's constructor with the root and field count, then assigns the ten views
   * one to one. The parameter order is the only link between a lookup and its field.
   */
  protected LayoutBottomSheetPostOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout llMainContentPostOptions, android.widget.ImageView ivClose, android.view.View titleLine, android.widget.TextView textTitle, android.view.View favView, android.widget.TextView favButton, android.view.View deleteLine, android.widget.TextView deleteButton, android.view.View reportView, android.widget.TextView reportButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llMainContentPostOptions = llMainContentPostOptions;
    this.ivClose = ivClose;
    this.titleLine = titleLine;
    this.textTitle = textTitle;
    this.favView = favView;
    this.favButton = favButton;
    this.deleteLine = deleteLine;
    this.deleteButton = deleteButton;
    this.reportView = reportView;
    this.reportButton = reportButton;
  }

  public final android.widget.LinearLayout llMainContentPostOptions;

  public final android.widget.ImageView ivClose;

  /**
   * titleLine, favView, deleteLine and reportView are typed as plain View, so only View methods
   * are available on them without a cast.
   */
  public final android.view.View titleLine;

  public final android.widget.TextView textTitle;

  public final android.view.View favView;

  public final android.widget.TextView favButton;

  public final android.view.View deleteLine;

  public final android.widget.TextView deleteButton;

  public final android.view.View reportView;

  public final android.widget.TextView reportButton;
}
