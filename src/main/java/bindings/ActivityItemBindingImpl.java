/*
 * Looks up the card's four views and keeps the activity item with a dirty flag; setting the item
 * or invalidating marks a rebind, and executeBindings clears the flag without writing to the
 * views.
 */
package bindings;

import android.view.View;

import com.oblalin.aurora.R;
import com.oblalin.aurora.commons.model.recognition_hub.ActivityItem;

/**
 * Binding of layout activity_item; the item variable marks the card for rebinding.
 */
public class ActivityItemBindingImpl extends ActivityItemBinding {
  private long mDirtyFlags = -1L;

  public ActivityItemBindingImpl(Object bindingComponent, View root) {
    super(bindingComponent, root, 0, root.findViewById(R.id.backgroundView), root.findViewById(R.id.clickArea), root.findViewById(R.id.peopleContainer), root.findViewById(R.id.recipientNames));
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setItem(ActivityItem v) {
    this.mItem = v;
    synchronized (this) {
      // Bit 1 marks the item changed; OR-ing keeps any bit already pending, such as 0x100 from
      // invalidateAll.
      mDirtyFlags |= 1L;
    }
    requestRebind();
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Any ActivityItem is taken whatever the variable id; other values, null included, return
    // false.
    if (variable instanceof ActivityItem) {
      setItem((ActivityItem) variable);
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
      mDirtyFlags = 0x100L;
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
