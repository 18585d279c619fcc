package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.u_2;

import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold;

public final class ProgressBindingImpl extends ProgressBinding {

  public ProgressBindingImpl(DataBindingComponent bindingComponent, View root_) {
    // Array of 7: slot 0 is the root ConstraintLayout, and viewIds places the other six views in
    // slots 1 to 6.
    this(bindingComponent, root_, u_2.l(bindingComponent, root_, 7, null, viewIds));
  }

  private ProgressBindingImpl(DataBindingComponent bindingComponent, View root_, Object[] bindings) {
    // Slot order differs from parameter order: heading 5, icon 1, progress 6, body 4, footer 3.
    // Slot 2 is filled but not kept.
    super(bindingComponent, root_, (CustomTextView_Semibold) bindings[5]
, (AppCompatImageView) bindings[1]
, (ProgressBar) bindings[6]
, (CustomTextView_Regular) bindings[4]
, (CustomTextView_Semibold) bindings[3]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    s(root_);
    // Field initializers run before this body, so i() overwrites the all-ones initial dirtyFlags
    // with 0x1.
    i();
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
  public final boolean g() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void i() {
    synchronized (this) {
      dirtyFlags = 0x1L;
    }
    o();
  }

  @Override
  public final boolean m(int localFieldId, int fieldId, Object object) {
    return false;
  }

  // dirty flag
  public long dirtyFlags = 0xffffffffffffffffL;
  /**
   * With no bound variables, this only clears the pending bits.
   */
  @Override
  public final void a() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
  }
}
