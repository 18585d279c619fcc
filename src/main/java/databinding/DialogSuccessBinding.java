/*
 * Abstract base for the dialog_success binding that stores three views handed to its constructor
 * in final fields. A subclass must look the views up and pass them in, since the fields are
 * assigned nowhere else.
 */
package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of the views of layout dialog_success.
 */
public abstract class DialogSuccessBinding extends ViewDataBinding {

  protected DialogSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvAward, android.widget.TextView tvDone, android.widget.ImageView ivClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAward = tvAward;
    this.tvDone = tvDone;
    this.ivClose = ivClose;
  }

  public final android.widget.TextView tvAward;

  public final android.widget.TextView tvDone;

  public final android.widget.ImageView ivClose;
}
