/*
 * Binds a DelegateItem and a Picasso loader to the card through a dirty-flag mask. Each setter
 * sets its bit and asks the base ViewDataBinding for a rebind. executeBindings later takes and
 * clears the whole mask under the lock, and only the item's bit leads to any view being written.
 */
package app.binding;

import android.view.View;

import com.oblalin.aurora.R;
import com.oblalin.aurora.commons.model.recognition_hub.DelegateItem;
import com.squareup.picasso.Picasso;

/**
 * Binding of layout delegate_item: the delegate award card, which shows its item's award and status.
 */
public class DelegateItemBindingImpl extends DelegateItemBinding {
  /**
   * Starts with every bit set, so hasPendingBindings is true from construction until the first
   * executeBindings clears it.
   */
  private long mDirtyFlags = -1L;

  public DelegateItemBindingImpl(Object bindingComponent, View root) {
    super(bindingComponent, root, 0, root.findViewById(R.id.addImage), root.findViewById(R.id.clMessage), root.findViewById(R.id.peopleContainer), root.findViewById(R.id.rootLayout), root.findViewById(R.id.tvNomineeRole), root.findViewById(R.id.tvTitle), root.findViewById(R.id.txtPeopleMessage), root.findViewById(R.id.userImageAndNameGroup), root.findViewById(R.id.viewGroup));
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setItem(DelegateItem v) {
    this.mItem = v;
    synchronized (this) {
      mDirtyFlags |= 1L;
    }
    requestRebind();
  }
  @Override
  public void setImageLoader(Picasso v) {
    this.mImageLoader = v;
    synchronized (this) {
      mDirtyFlags |= 2L;
    }
    requestRebind();
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // variableId is never read: the variable is routed by its runtime type. A null variable
    // matches neither check, so the call returns false.
    if (variable instanceof DelegateItem) {
      setItem((DelegateItem) variable);
      return true;
    }
    if (variable instanceof Picasso) {
      setImageLoader((Picasso) variable);
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Reading and zeroing the mask in one synchronized block means a setter that runs during the
      // bind sets a fresh bit for the next pass instead of having it wiped.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    // The card's award (its header line) and the state of its round.
    if ((dirtyFlags & 1L) != 0 && mItem != null) {
      // When getAward() is null the item's own name is shown. A null status gives an empty string
      // rather than the formatted resource.
      getTxtPostHeader().setText(mItem.getAward() != null ? mItem.getAward().getAwardName() : mItem.getName());
      ((android.widget.TextView) getRoot().findViewById(R.id.nominationStatusText)).setText(mItem.getStatus() == null ? ""
          : getRoot().getContext().getString(R.string.nomination_status, mItem.getStatus()));
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags |= 0x100L | 1L | 2L;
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
