/*
 * Binds a company value row. Each setter stores its value, marks a dirty bit under the object
 * lock, notifies property listeners and requests a rebind. executeBindings() takes and clears the
 * bits in one locked step. It then recomputes only the outputs whose bits are set: icon visibility
 * from visible, the icon image from tint, and the name text and description visibility from
 * companyValue. invalidateAll() forces every output to recompute.
 */
package app.binding;

import adapters.TextAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.oblalin.aurora.commons.model.company_values.CompanyValueItem;
import com.oblalin.aurora.commons.utils.ViewUtils;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold;

/**
 * Dirty bits: 0x1 visible, 0x2 companyValue, 0x4 tint, and 0x8 set by invalidateAll() for a full rebind. Bits
 * from 0x10 up are set only on the local copy inside executeBindings(), to record which branch was taken.
 */
public final class CompanyValueBindingImpl extends CompanyValueBinding {

  public static final SparseIntArray viewIds;

  static {
    viewIds = new SparseIntArray();
    viewIds.put(2131364381, 4);
    viewIds.put(2131363050, 5);
    viewIds.put(2131363021, 6);
  }

  public CompanyValueBindingImpl(Object _bindingComponent, View root_, ImageView icon,
      ConstraintLayout container, CustomTextView_Regular description,
      CustomTextView_Semibold name) {
    // dirtyFlags keeps its default of 0 here, so hasPendingBindings() is false after construction
    // until a setter or invalidateAll() runs.
    super(_bindingComponent, root_, icon, container, description, name);
  }

  @Override
  public final void setVisible(Boolean visible) {
    this.visible = visible;
    // The flag is set under the same lock that executeBindings() uses to read and clear the bits. A change made
    // during executeBindings() is therefore kept for the next pass, not lost.
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    // Tells listeners registered for this property id that the value changed; the views themselves
    // change only when executeBindings() runs.
    notifyPropertyChanged(142);
    // Schedules executeBindings() rather than running it, so several setter calls in a row are
    // applied in one pass.
    requestRebind();
  }

  @Override
  public final void setCompanyValue(CompanyValueItem companyValue) {
    this.companyValue = companyValue;
    synchronized (this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(155);
    requestRebind();
  }

  @Override
  public final void setTint(Integer tint) {
    this.tint = tint;
    synchronized (this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(27);
    requestRebind();
  }

  @Override
  protected final void executeBindings() {
    // Works on a local copy so the branch bits added below never reach the shared field.
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // The fields are read once into locals, so each output in this pass uses one consistent value
    // even if a setter runs meanwhile.
    Boolean visible = this.visible;
    CompanyValueItem companyValue = this.companyValue;
    Integer tint = this.tint;
    String companyValueDescriptionCompanyValue = null;
    int iconVisibility = View.VISIBLE;
    String companyValueName = null;
    int viewsDescriptionVisibility = View.VISIBLE;
    boolean viewsDescriptionCompanyValueDescriptionIsEmptyViewsDescriptionVisibilityViewVISIBLE =
        false;
    boolean companyValueDescriptionNull = false;
    if ((dirtyFlags & 0x9L) != 0) {

      // safeUnbox turns null into false. So visible = null gives false, bit 0x10 and an icon set
      // to GONE, while TRUE gives 0x20 and VISIBLE.
      boolean visibleJavaLangBooleanFalse = ViewDataBinding.safeUnbox(visible);
      if ((dirtyFlags & 0x9L) != 0) {
        if (visibleJavaLangBooleanFalse) {
          dirtyFlags |= 0x20L;
        } else {
          dirtyFlags |= 0x10L;
        }
      }

      iconVisibility =
          ((visibleJavaLangBooleanFalse) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    // Mask 0xa means companyValue changed or a full rebind is due; with a null companyValue both
    // name and description stay null.
    if ((dirtyFlags & 0xaL) != 0) {

      if (companyValue != null) {

        companyValueDescriptionCompanyValue = companyValue.getDescription();
        companyValueName = companyValue.getName();
      }

      companyValueDescriptionNull = ((companyValueDescriptionCompanyValue) == (null));
      if ((dirtyFlags & 0xaL) != 0) {
        if (companyValueDescriptionNull) {
          dirtyFlags |= 0x100L;
        } else {
          dirtyFlags |= 0x200L;
        }
      }
    }
    int tintP = 0;
    if ((dirtyFlags & 0xcL) != 0) {

      // safeUnbox turns a null tint into 0, which is what ViewUtils.setImageRes then receives.
      tintP = ViewDataBinding.safeUnbox(tint);
    }
    // Bit 0x200 is set only when the description is non-null, so this reduces to !isEmpty():
    // "Team" gives true, "" gives false.
    if ((dirtyFlags & 0x200L) != 0) {

      viewsDescriptionCompanyValueDescriptionIsEmptyViewsDescriptionVisibilityViewVISIBLE = !(((
          companyValueDescriptionCompanyValue) != (null)) ? companyValueDescriptionCompanyValue
          .isEmpty() : false);
    }
    if ((dirtyFlags & 0xaL) != 0) {

      // A null description counts as hidden, the same as an empty one.
      if (companyValueDescriptionNull) {
        viewsDescriptionCompanyValueDescriptionIsEmptyViewsDescriptionVisibilityViewVISIBLE = false;
      }
      if ((dirtyFlags & 0xaL) != 0) {
        if (viewsDescriptionCompanyValueDescriptionIsEmptyViewsDescriptionVisibilityViewVISIBLE) {
          dirtyFlags |= 0x80L;
        } else {
          dirtyFlags |= 0x40L;
        }
      }

      // The description is GONE when null or empty and VISIBLE otherwise; only its visibility is
      // bound here, and its text is not set in this method.
      viewsDescriptionVisibility =
          ((viewsDescriptionCompanyValueDescriptionIsEmptyViewsDescriptionVisibilityViewVISIBLE)
              ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    // Runs for a tint change or a full rebind, mask 0xc.
    if ((dirtyFlags & 0xcL) != 0) {

      ViewUtils.setImageRes(this.icon, tintP);
    }
    if ((dirtyFlags & 0x9L) != 0) {

      this.icon.setVisibility(iconVisibility);
    }
    if ((dirtyFlags & 0xaL) != 0) {

      this.description.setVisibility(viewsDescriptionVisibility);
      // Runs even when companyValue is null, so TextAdapter.setText can receive null for the name.
      TextAdapter.setText(this.name, companyValueName);
    }
  }

  /**
   * Returns true while any bit is pending, until executeBindings() clears them.
   */
  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Replaces all pending bits with 0x8. Every mask in executeBindings() includes 0x8, so the next executeBindings() refreshes
   * every view.
   */
  @Override
  public final void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The base was given zero local fields, so no observed field change ever triggers a rebind.
    return false;
  }

  // dirty flag
  public long dirtyFlags;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so the generic variable path binds nothing; values must go
        // through the typed setters.
        return false;
    }
}
