/*
 * Stores the load-more flag and nothing else: no view is updated, executeBindings is empty and
 * hasPendingBindings always reports false.
 */
package app.binding.recognition;

import android.view.View;

/**
 * Binding of the reward category filter sheet: its load-more variable.
 */
public class RewardCategoryFilterBindingImpl extends RewardCategoryFilterBinding {

  public RewardCategoryFilterBindingImpl(Object bindingComponent, View root) {
    super(bindingComponent, root, 0);
    setRootTag(root);
  }

  @Override
  public void setLoadMore(Boolean loadMore) {
    // No rebind is requested here, and mLoadMore is not read anywhere else in this class.
    this.mLoadMore = loadMore;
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
    // Schedules a rebind, which changes no view because executeBindings does nothing.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }
}
