/*
 * Concrete binding for the recipient card. setItem and setListener each store their value, set a
 * dirty bit and schedule a rebind. executeBindings then writes the person's name and title and
 * rewires the root click. It rebinds every view on each pass, whichever bits were set, and
 * hasPendingBindings reports any nonzero flag.
 */
package app.binding;

import android.view.View;

import com.oblalin.aurora.R;
import com.oblalin.aurora.commons.model.people.PeopleItem;
import com.oblalin.aurora.commons.recognition_hub.IManageAwardListener;

/**
 * Binding of layout adapter_peer_to_peer_activity: the recipient card (name and title); a tap tells the listener.
 */
public class AdapterPeerToPeerActivityBindingImpl extends AdapterPeerToPeerActivityBinding {
  /**
   * Starts with all bits set; the constructor's invalidateAll replaces this with 0x100, so a new
   * binding reports pending work until its first pass.
   */
  private long mDirtyFlags = -1L;

  public AdapterPeerToPeerActivityBindingImpl(Object bindingComponent, View root) {
    super(bindingComponent, root, 0, root.findViewById(R.id.avatarView), root.findViewById(R.id.role));
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setItem(PeopleItem v) {
    this.mItem = v;
    synchronized (this) {
      mDirtyFlags |= 1L;
    }
    requestRebind();
  }
  @Override
  public void setListener(IManageAwardListener v) {
    this.mListener = v;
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
    // The variable id is ignored and dispatch goes by runtime type: a PeopleItem goes to setItem,
    // a listener implementation goes to setListener, and anything else returns false.
    if (variable instanceof PeopleItem) {
      setItem((PeopleItem) variable);
      return true;
    }
    if (variable instanceof IManageAwardListener) {
      setListener((IManageAwardListener) variable);
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // The flags are cleared before the views are written, so a setter that runs during this pass
      // leaves its bit set for the next one.
      mDirtyFlags = 0L;
    }
    android.widget.TextView name = getRoot().findViewById(R.id.name);
    if (name != null) name.setText(mItem != null ? mItem.getName() : null);
    // The title is written only when the role view is a TextView; a null item clears both texts.
    if (role instanceof android.widget.TextView) ((android.widget.TextView) role).setText(mItem != null ? mItem.getTitle() : null);
    // A tap on the card hands the person to the listener (the award flow from that person).
    final PeopleItem item = mItem;
    final IManageAwardListener listener = mListener;
    // If either the item or the listener is null, the click handler is removed, so the card stays
    // untappable until both are set.
    getRoot().setOnClickListener(item == null || listener == null ? null : v -> listener.onTeamMateClick(item));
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
