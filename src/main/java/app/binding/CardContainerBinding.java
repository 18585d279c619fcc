/*
 * Abstract data binding whose subclasses supply a view root and one ConstraintLayout, kept in a
 * public field, with no observed local fields.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CardContainerBinding extends ViewDataBinding {

  public CardContainerBinding(View root_, ConstraintLayout container, Object _bindingComponent) {
    super(_bindingComponent, root_, 0);
    this.root = container;
  }

  public final ConstraintLayout root;
}
