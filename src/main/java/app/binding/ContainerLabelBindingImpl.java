package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickCallback;

import com.oblalin.aurora.commons.generated.callback.OnClickListener$Listener;
import com.oblalin.aurora.commons.utils.AuroraCommonUtils;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular;

public final class ContainerLabelBindingImpl extends ContainerLabelBinding implements OnClickListener$Listener {

  public ContainerLabelBindingImpl(DataBindingComponent bindingComponent, View root_) {
    // Array of 2: slot 0 is the container and slot 1 the label.
    this(bindingComponent, root_, ViewDataBinding.mapBindings(bindingComponent, root_, 2, null, null));
  }

  private ContainerLabelBindingImpl(DataBindingComponent bindingComponent, View root_,
      Object[] bindings) {
    super(root_, (ConstraintLayout) bindings[0]
, (CustomTextView_Regular) bindings[1]
, bindingComponent);
    this.container.setTag(null);
    this.label.setTag(this.label.getResources().getString(2131951660));
    setRootTag(root_);
    // listeners
    clickListener = new ClickCallback(1, 0, this);
    // invalidateAll() runs after clickListener is assigned, because executeBindings() installs that listener whenever bit
    // 0x4 is set.
    invalidateAll();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {}

  /**
   * Only bit 0x4, set by invalidateAll(), does any work here. The listener and the brand anchor colour are
   * applied once per full rebind, so a later colour change appears only after invalidateAll() runs again.
   */
  @Override
  protected final void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    int labelAndroidColor = 0;
    if ((dirtyFlags & 0x4L) != 0) {

      labelAndroidColor = AuroraCommonUtils.getBrandAnchorColor();
    }
    if ((dirtyFlags & 0x4L) != 0) {

      this.container.setOnClickListener(clickListener);
      this.label.setTextColor(labelAndroidColor);
    }
  }

  // dirty flag
  public long dirtyFlags = 0xffffffffffffffffL;
  public final ClickCallback clickListener;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
