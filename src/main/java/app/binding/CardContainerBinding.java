package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.u_2;

public abstract class CardContainerBinding extends u_2 {

  /**
   * Argument order differs from the other bindings: root view first, binding component last. The
   * container is exposed as root.
   */
  public CardContainerBinding(View root_, ConstraintLayout container, Object _bindingComponent) {
    super(0, root_, _bindingComponent);
    this.root = container;
  }

  public final ConstraintLayout root;
}
