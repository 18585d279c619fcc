/*
 * Wraps an empty-state view that other bindings build directly from a view they found. The
 * constructor looks up the container, title and message views, and setTitle and setMessage write
 * text into them at once rather than through a rebind.
 */
package app.binding.recognition;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.oblalin.aurora.R;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold;

/**
 * Binding of the included no-data layout: its container, title and message.
 */
public class NoDataLayoutBinding extends ViewDataBinding {
  public final RelativeLayout rLayoutNodataAvailable;
  public final CustomTextView_Semibold noresultstextview;
  public final CustomTextView_Regular noresultstextviewText;
  protected String mTitle;
  protected String mMessage;

  /**
   * The local field count is zero, so no observable field is tracked and onFieldChange never has
   * work to do.
   */
  public NoDataLayoutBinding(Object bindingComponent, View root) {
    super(bindingComponent, root, 0);
    this.rLayoutNodataAvailable = root.findViewById(R.id.rLayoutNodataAvailable);
    this.noresultstextview = root.findViewById(R.id.noresultstextview);
    this.noresultstextviewText = root.findViewById(R.id.noresultstextviewText);
  }

  public void setTitle(String title) {
    this.mTitle = title;
    // The view may be null when the layout lacks that id; the title is still kept in mTitle.
    if (noresultstextview != null) noresultstextview.setText(title);
  }

  public void setMessage(String message) {
    this.mMessage = message;
    if (noresultstextviewText != null) noresultstextviewText.setText(message);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }
}
