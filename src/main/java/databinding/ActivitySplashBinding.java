/*
 * Holds the splash screen's views, found by id once in the constructor, so the activity can show
 * or hide them directly. The root itself is cast to ConstraintLayout, so the layout's root must be
 * one. No variables are bound: setVariable refuses every value and executeBindings does nothing,
 * so invalidateAll only schedules an empty rebind.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.oblalin.aurora.R;

/**
 * Binding of layout/activity_splash: the full-screen logo background (in the root
 * ConstraintLayout) and the custom splash (a RelativeLayout holding the splash image and the
 * progress bar). It has no variables.
 */
public class ActivitySplashBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final ImageView logobackground;
    public final RelativeLayout customSplash;
    public final ImageView splashLayout;
    public final ProgressBar progressBar;

    public ActivitySplashBinding(Object component, View root) {
        super(component, root, 0);
        // This cast throws ClassCastException if the layout's root is any other view type.
        this.rootLayout = (ConstraintLayout) root;
        this.logobackground = root.findViewById(R.id.logobackground);
        this.customSplash = root.findViewById(R.id.customSplash);
        this.splashLayout = root.findViewById(R.id.splashLayout);
        this.progressBar = root.findViewById(R.id.progressBar);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
