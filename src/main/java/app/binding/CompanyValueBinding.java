/*
 * Abstract data binding for a row showing an icon, a name and a description. Subclasses implement
 * the abstract setters, which store visible, companyValue and tint in the public fields and bind
 * them into the views. setChecked works directly on the root view, outside the binding pass.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.oblalin.aurora.commons.model.company_values.CompanyValueItem;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold;

public abstract class CompanyValueBinding extends ViewDataBinding {

  public CompanyValueBinding(Object _bindingComponent, View _root, ImageView companyValueIcon,
      ConstraintLayout container, CustomTextView_Regular description,
      CustomTextView_Semibold name) {
    super(_bindingComponent, _root, 0);
    this.icon = companyValueIcon;
    this.container = container;
    this.description = description;
    this.name = name;
  }

  public abstract void setTint(Integer tint);

  /** Marks the row as chosen. */
  public void setChecked(boolean checked) {
    // Takes effect at once on the binding's root view, which may differ from the container field,
    // and sets no dirty bit.
    getRoot().setSelected(checked);
  }

  public abstract void setVisible(Boolean visible);

  public abstract void setCompanyValue(CompanyValueItem companyValue);

  /**
   * Written by the subclass setters and read once per pass in executeBindings().
   */
  public Boolean visible;

  public final ImageView icon;

  public final ConstraintLayout container;

  public final CustomTextView_Regular description;

  public final CustomTextView_Semibold name;

  public CompanyValueItem companyValue;

  public Integer tint;
}
