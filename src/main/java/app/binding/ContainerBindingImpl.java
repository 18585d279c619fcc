package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * With no bound variables, executeBindings() only clears the pending bits. The constructor leaves dirtyFlags at
 * 0, so hasPendingBindings() stays false until invalidateAll() sets 0x1.
 */
public final class ContainerBindingImpl extends ContainerBinding {


  public ContainerBindingImpl(Object _bindingComponent, View root_, ConstraintLayout container) {
    super(_bindingComponent, root_, container);
  }

  @Override
  protected final void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  // dirty flag
  public long dirtyFlags;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
