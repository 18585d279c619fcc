/*
 * Binds the sheet's dialog to its close button: setVariable accepts any Dialog, sets bit 4 and
 * asks for a rebind, and executeBindings then installs the listener.
 */
package app.ui.binding2;

import android.app.Dialog;
import android.view.View;

/**
 * Binding of layout/bottom_sheet_question: the sheet's dialog variable (bit 4) closes the sheet from its close button.
 */
public class BottomSheetQuestionBindingImpl extends BottomSheetQuestionBinding {
  public Dialog mDialog;
  public long mDirtyFlags = -1L;

  public BottomSheetQuestionBindingImpl(Object bindingComponent, View root) {
    super(bindingComponent, root, 0);
    setRootTag(root);
    // Sets bit 4 so the first pass runs and clears the close listener while no dialog is set.
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    long flags;
    synchronized (this) {
      flags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    // The dialog is copied to a local so the listener dismisses this pass's dialog, even if
    // another is set later.
    final Dialog dialog = mDialog;
    if ((flags & 4L) != 0L && btnClose != null) {
      // With no dialog the listener is removed rather than left pointing at an old one.
      btnClose.setOnClickListener(dialog == null ? null : v -> dialog.dismiss());
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 4L;
    }
    requestRebind();
  }

  @Override
  public void requestRebind() {
    super.requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0L;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (variable instanceof Dialog) {
      mDialog = (Dialog) variable;
      synchronized (this) {
        mDirtyFlags |= 4L;
      }
      notifyPropertyChanged(48);
      requestRebind();
      return true;
    }
    return false;
  }
}
