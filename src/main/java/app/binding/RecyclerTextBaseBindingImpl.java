/*
 * Binds a titled list card from four views found by id and accepts one variable, an Integer count
 * stored under id 156. Setting the count sets a dirty bit, notifies listeners of property 156 and
 * requests a rebind. executeBindings then clears all the bits.
 */
package app.binding;

import android.view.View;

import com.oblalin.aurora.R;

/**
 * Binding of a titled list card: the list, its header text and its show-all link, with the item
 * count as variable.
 */
public class RecyclerTextBaseBindingImpl extends RecyclerTextBaseBinding {
  public Integer mCount;
  public long mDirtyFlags = -1L;

  public RecyclerTextBaseBindingImpl(Object bindingComponent, View root) {
    super(bindingComponent, root, root.findViewById(R.id.recyclerView), root.findViewById(R.id.rootLayout),
        root.findViewById(R.id.firstText), root.findViewById(R.id.secondText));
    // Tags root with this binding before the first rebind is requested.
    setRootTag(root);
    invalidateAll();
  }

  public void setCount(Integer count) {
    this.mCount = count;
    synchronized (this) {
      // Bit 2 records the count change, and ORing keeps other pending bits: for example, 4 | 2 =
      // 6.
      mDirtyFlags |= 2L;
    }
    notifyPropertyChanged(156);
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
    if (156 == variableId) {
      // The cast throws ClassCastException for a value that is not an Integer, while null is
      // accepted as a null count.
      setCount((Integer) variable);
      return true;
    }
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
      // Replaces rather than ORs, so a pending 2 becomes 4; either way hasPendingBindings stays
      // true until executeBindings.
      mDirtyFlags = 4L;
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
