/*
 * Concrete binding for the award card. setItem and setListener record the award and the listener,
 * set dirty bits 1 and 2 respectively and request a rebind. executeBindings shows the award name
 * and routes root taps to the listener, rewriting the whole card on every pass regardless of which
 * bits are set.
 */
package app.binding;

import android.view.View;

import com.oblalin.aurora.R;
import com.oblalin.aurora.commons.model.recognition.AwardDetail;
import com.oblalin.aurora.commons.recognition_hub.IManageAwardListener;

/**
 * Binding of layout adapter_peer_to_peer_award: the award card.
 */
public class AdapterPeerToPeerAwardBindingImpl extends AdapterPeerToPeerAwardBinding {
  /**
   * All bits are set until the constructor's invalidateAll stores 0x100; any nonzero value counts
   * as pending.
   */
  private long mDirtyFlags = -1L;

  public AdapterPeerToPeerAwardBindingImpl(Object bindingComponent, View root) {
    super(bindingComponent, root, 0);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setItem(AwardDetail v) {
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
    // Values are matched by runtime type, not by variableId; an unmatched value returns false and
    // leaves the binding unchanged.
    if (variable instanceof AwardDetail) {
      setItem((AwardDetail) variable);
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
      mDirtyFlags = 0L;
    }
    // The name view is looked up on each pass; when the layout has no view with that id, the text
    // step is skipped.
    android.widget.TextView name = getRoot().findViewById(R.id.awardName);
    if (name != null) name.setText(mItem != null ? mItem.getAwardName() : null);
    final AwardDetail item = mItem;
    final IManageAwardListener listener = mListener;
    // A null listener or a null award clears the click handler, so a tap then does nothing.
    getRoot().setOnClickListener(listener == null || item == null ? null : v -> listener.onAwardClick(item));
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
