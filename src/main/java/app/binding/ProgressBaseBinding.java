/*
 * Abstract base holding the root ConstraintLayout and a linear progress indicator as final views,
 * both assigned once in the constructor.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.LinearProgressIndicator;

public abstract class ProgressBaseBinding extends ViewDataBinding {
    public final LinearProgressIndicator progressIndicator;
    public final ConstraintLayout rootLayout;

    public ProgressBaseBinding(Object bindingComponent, View root, ConstraintLayout constraintLayout, LinearProgressIndicator linearProgressIndicator) {
        // Passing 0 means no observable fields are tracked. The layout argument comes before the
        // indicator.
        super(bindingComponent, root, 0);
        this.rootLayout = constraintLayout;
        this.progressIndicator = linearProgressIndicator;
    }
}
