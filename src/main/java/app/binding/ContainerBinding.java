package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.u_2;

public abstract class ContainerBinding extends u_2 {

  public ContainerBinding(Object _bindingComponent, View root_, ConstraintLayout container) {
    super(0, root_, _bindingComponent);
    // The container argument is exposed as root, not as container.
    this.root = container;
  }

  public final ConstraintLayout root;
}
