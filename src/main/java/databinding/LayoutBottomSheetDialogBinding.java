/*
 * Holds the views of a bottom-sheet layout (a title text, an edit field, a send text and a closing
 * linear layout) plus one string variable, reportType. A subclass looks the views up, passes them
 * to the constructor and implements setReportType to store the value in mReportType.
 */
package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of the views of layout layout_bottom_sheet_dialog and its bound variables.
 */
public abstract class LayoutBottomSheetDialogBinding extends ViewDataBinding {

  /**
   * Hands the root and local field count to ViewDataBinding first, then keeps each view exactly as
   * passed, so a null from the subclass's lookup stays null in the public field.
   */
  protected LayoutBottomSheetDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvReportTitle, android.widget.EditText sendFeedbackEditText, android.widget.TextView sendFeedbackButton, android.widget.LinearLayout layClosePopup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvReportTitle = tvReportTitle;
    this.sendFeedbackEditText = sendFeedbackEditText;
    this.sendFeedbackButton = sendFeedbackButton;
    this.layClosePopup = layClosePopup;
  }

  public final android.widget.TextView tvReportTitle;

  public final android.widget.EditText sendFeedbackEditText;

  public final android.widget.TextView sendFeedbackButton;

  public final android.widget.LinearLayout layClosePopup;

  protected String mReportType;

  public abstract void setReportType(String reportType);
}
