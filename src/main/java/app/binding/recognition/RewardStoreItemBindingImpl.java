/*
 * Keeps only a pending-rebind flag: the label is filled in through the public field, and
 * executeBindings just clears the flag.
 */
package app.binding.recognition;

import android.view.View;

import com.oblalin.aurora.R;

/**
 * Binding of layout white_gray_item: no variables, only its label.
 */
public class RewardStoreItemBindingImpl extends RewardStoreItemBinding {
  private long mDirtyFlags = -1L;

  public RewardStoreItemBindingImpl(Object bindingComponent, View root) {
    super(bindingComponent, root, 0, root.findViewById(R.id.label));
    setRootTag(root);
    // Invalidating in the constructor marks the binding pending and requests a rebind, so
    // hasPendingBindings is true until executeBindings first runs.
    invalidateAll();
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
    synchronized (this) {
      mDirtyFlags = 0L;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0L;
    }
  }
}
