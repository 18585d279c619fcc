/*
 * Each setter stores its value, sets its own dirty bit and requests a rebind. executeBindings then
 * clears all bits and shows cardCounts only when mHasData is true. The load-more value is stored
 * and flagged, but executeBindings reads only mHasData.
 */
package app.binding.recognition;

import android.view.View;

/**
 * Binding of the order history sheet: has-data and load-more variables, with their dirty flags.
 */
public class RewardStoreOrderHistoryBindingImpl extends RewardStoreOrderHistoryBinding {
  public Boolean mLoadMore;
  public long mDirtyFlags = -1L;

  public RewardStoreOrderHistoryBindingImpl(Object bindingComponent, View root) {
    super(bindingComponent, root, 0);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setHasData(Boolean hasData) {
    this.mHasData = hasData;
    synchronized (this) {
      mDirtyFlags |= 0x8L;
    }
    requestRebind();
  }

  @Override
  public void setLoadMore(Boolean loadMore) {
    this.mLoadMore = loadMore;
    synchronized (this) {
      mDirtyFlags |= 0x10L;
    }
    requestRebind();
  }

  @Override
  public void requestRebind() {
    super.requestRebind();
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
    Boolean hasData;
    synchronized (this) {
      // Clearing the flags and reading mHasData in one locked block means a value set after this
      // block leaves its bit set for the next rebind.
      mDirtyFlags = 0L;
      hasData = mHasData;
    }
    // For example, null or FALSE hides cardCounts and TRUE shows it.
    boolean shown = hasData != null && hasData;
    cardCounts.setVisibility(shown ? View.VISIBLE : View.GONE);
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x20L;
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
