/*
 * Binds a progress card layout that has no variables. The public constructor maps the views into a
 * seven-slot array and hands five of them to the base class. invalidateAll() sets bit 0x1 and
 * requests a rebind, and executeBindings() only clears the bits, so a pass changes no view.
 * hasPendingBindings() is true only between those two calls.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold;

public final class ProgressBindingImpl extends ProgressBinding {

  public ProgressBindingImpl(DataBindingComponent bindingComponent, View root_) {
    // mapBindings walks root_ and fills seven slots; viewIds places views by id into slots 1 to 6,
    // and slot 0 holds the root layout.
    this(bindingComponent, root_, ViewDataBinding.mapBindings(bindingComponent, root_, 7, null, viewIds));
  }

  private ProgressBindingImpl(DataBindingComponent bindingComponent, View root_, Object[] bindings) {
    // Slot order is not field order: heading is slot 5, icon 1, progress 6, body 4 and footer 3.
    super(bindingComponent, root_, (CustomTextView_Semibold) bindings[5]
, (AppCompatImageView) bindings[1]
, (ProgressBar) bindings[6]
, (CustomTextView_Regular) bindings[4]
, (CustomTextView_Semibold) bindings[3]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Links root_ back to this binding so the binding can be found from the view.
    setRootTag(root_);
    // Field initializers run before this body, so invalidateAll() overwrites the all-ones initial dirtyFlags
    // with 0x1.
    invalidateAll();
  }

  public static final SparseIntArray viewIds;

  static {
    viewIds = new SparseIntArray();
    viewIds.put(2131363001, 1);
    viewIds.put(2131362250, 2);
    viewIds.put(2131364583, 3);
    viewIds.put(2131364498, 4);
    viewIds.put(2131362149, 5);
    viewIds.put(2131363759, 6);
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
    // No local fields are observed, so this never requests a rebind.
    return false;
  }

  // dirty flag
  public long dirtyFlags = 0xffffffffffffffffL;
  @Override
  protected final void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Always false; this layout has no variables.
        return false;
    }
}
