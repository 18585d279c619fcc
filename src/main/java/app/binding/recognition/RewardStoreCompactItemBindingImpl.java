/*
 * Shows a reward store row's brand name: setItem stores the item and writes the name straight into
 * the text view. The logo view is handed to the base class and is not touched here.
 */
package app.binding.recognition;

import android.view.View;
import android.widget.TextView;

import com.oblalin.aurora.R;
import com.oblalin.aurora.commons.model.recognition.reward_store.RewardStoreParentItem;

/** Binding of layout reward_store_compact_item: the row shows its item's brand name. */
public class RewardStoreCompactItemBindingImpl extends RewardStoreCompactItemBinding {
  private final TextView name;

  public RewardStoreCompactItemBindingImpl(Object bindingComponent, View root) {
    super(bindingComponent, root, 0, root.findViewById(R.id.imageView));
    name = root.findViewById(R.id.name);
    setRootTag(root);
  }

  @Override
  public void setItem(RewardStoreParentItem item) {
    mItem = item;
    // A null item or a null brand gives an empty name, so the text an earlier item left in the
    // view is replaced.
    name.setText(item == null || item.getBrand() == null ? "" : item.getBrand().getName());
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
