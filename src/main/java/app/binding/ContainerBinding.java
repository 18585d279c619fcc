/*
 * Abstract binding that stores one ConstraintLayout in a public root field and tracks no local
 * fields.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ContainerBinding extends ViewDataBinding {

  public ContainerBinding(Object _bindingComponent, View root_, ConstraintLayout container) {
    super(_bindingComponent, root_, 0);
    this.root = container;
  }

  public final ConstraintLayout root;
}
