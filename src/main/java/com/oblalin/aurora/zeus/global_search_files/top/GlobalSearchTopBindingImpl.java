/*
 * Binds the global search top layout, starting with a constructor that finds the three views by id
 * and marks a binding pending. setViewModel stores the model and asks for a rebind.
 * executeBindings registers the items and refreshing LiveData, then pushes rows to a
 * BindableAdapter and the refreshing flag to the layout. A later LiveData change returns through
 * onFieldChange, which asks for another rebind.
 */
package com.oblalin.aurora.zeus.global_search_files.top;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.oblalin.aurora.R;
import com.oblalin.aurora.commons.binding.BindableAdapter;
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener;
import com.oblalin.aurora.zeus.global_search_files.viewmodel.GlobalSearchTopViewModel;

/**
 * Binds global_search_top: the view model's rows go to the list's adapter, its refreshing state to
 * the pull-to-refresh layout.
 */
public class GlobalSearchTopBindingImpl extends GlobalSearchTopBinding {

  public GlobalSearchTopBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 2, root.findViewById(R.id.recyclerView), root.findViewById(R.id.refreshLayout), root.findViewById(R.id.borderedTextView));
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setViewModel(GlobalSearchTopViewModel viewModel) {
    mViewModel = viewModel;
    requestRebind();
  }

  @Override
  public void setListener(IRecyclerViewClickListener listener) {
    mListener = listener;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Refuses every variable id, so the view model only arrives through setViewModel.
    return false;
  }

  /** Set by each change that requestRebind announces; the binding runs only while one is pending. */
  private boolean mPending = true;

  @Override
  protected void requestRebind() {
    mPending = true;
    super.requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    return mPending;
  }

  @Override
  public void invalidateAll() {
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    requestRebind();
    return true;
  }

  @Override
  protected void executeBindings() {
    // Cleared before binding, so a change raised while binding marks the binding pending again.
    mPending = false;
    GlobalSearchTopViewModel viewModel = mViewModel;
    if (viewModel == null) return;
    // Slots 0 and 1 match the count of 2 given to the superclass. LiveData updates reach
    // onFieldChange only once a lifecycle owner is set on the binding.
    updateLiveDataRegistration(0, viewModel.getItems());
    updateLiveDataRegistration(1, viewModel.isRefreshing());
    // Rows go only to a BindableAdapter and only when items holds a value; otherwise the adapter
    // keeps its data.
    if (recyclerView.getAdapter() instanceof BindableAdapter && viewModel.getItems().getValue() != null) {
      ((BindableAdapter) recyclerView.getAdapter()).setData(viewModel.getItems().getValue());
    }
    Boolean refreshing = viewModel.isRefreshing().getValue();
    // An unset refreshing value counts as false.
    refreshLayout.setRefreshing(refreshing != null && refreshing);
  }
}
