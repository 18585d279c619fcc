/*
 * Abstract binding holding a container layout and a label text view, both supplied by a subclass,
 * with no observed local fields.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular;

public abstract class ContainerLabelBinding extends ViewDataBinding {

  /**
   * The view root comes first and the binding component last, the reverse of most bindings here.
   */
  public ContainerLabelBinding(View root_, ConstraintLayout container, CustomTextView_Regular label,
      Object _bindingComponent) {
    super(_bindingComponent, root_, 0);
    this.container = container;
    this.label = label;
  }

  public final ConstraintLayout container;

  public final CustomTextView_Regular label;
}
