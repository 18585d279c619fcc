/*
 * Binds one parent search result row: its title comes from the item's inner item, the radio box
 * shows only in radio mode, and the radio's fill shows only when the row is checked. Each typed
 * setter stores its value, and all of them except the filter type then request a rebind. mPending
 * links the two sides: requestRebind sets it, executeBindings clears it, and hasPendingBindings
 * reports it. The constructor tags the root and invalidates everything, so the first pass binds
 * the initial values.
 */
package enterprise.search.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.oblalin.aurora.R;
import com.oblalin.aurora.commons.model.enterprise_search.EnterPriseSearchParentItem;

/**
 * Binds enterprise_search_parent_item: the result's title, and the radio shown only in radio mode.
 */
public class EnterpriseSearchParentItemBindingImpl extends EnterpriseSearchParentItemBinding {

  public EnterpriseSearchParentItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0, root.findViewById(R.id.layRadio), root.findViewById(R.id.imgRadioFill), root.findViewById(R.id.titleText));
    setRootTag(root);
    // The first binding pass runs with the defaults: no title, the radio box gone and its fill
    // invisible.
    invalidateAll();
  }

  @Override
  public void setItem(EnterPriseSearchParentItem item) {
    mItem = item;
    requestRebind();
  }

  @Override
  public void setShowRadio(boolean showRadio) {
    mShowRadio = showRadio;
    requestRebind();
  }

  @Override
  public void setFilterType(String filterType) {
    // Stores the value only. No rebind is asked for, and executeBindings never reads it.
    mFilterType = filterType;
  }

  @Override
  public void setChecked(boolean checked) {
    mChecked = checked;
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable is taken by id, so values arrive only through the typed setters above.
    return false;
  }

  /** Set by each change that requestRebind announces; the binding runs only while one is pending. */
  private boolean mPending = true;

  @Override
  protected void requestRebind() {
    // The flag is set before the rebind is scheduled, so hasPendingBindings already reports true
    // when the scheduled pass checks it.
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
    return false;
  }

  @Override
  protected void executeBindings() {
    // Cleared first, so a setter called while this pass runs marks the binding pending again.
    mPending = false;
    EnterPriseSearchParentItem item = mItem;
    // A null item, or an item whose inner item is null, clears the title.
    titleText.setText(item != null && item.getItem() != null ? item.getItem().getTitle() : null);
    layRadio.setVisibility(mShowRadio ? View.VISIBLE : View.GONE);
    // INVISIBLE rather than GONE keeps the fill's space inside the radio box, so checking a row
    // does not shift its layout. When radio mode is off, the whole box is GONE.
    imgRadioFill.setVisibility(mChecked ? View.VISIBLE : View.INVISIBLE);
  }
}
