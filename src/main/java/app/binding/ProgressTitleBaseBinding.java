/*
 * Abstract base combining a progress bar with two nested bindings: a CardBinding toolbar and a
 * CommonErrorLayoutBinding footer. It also holds mutable progress value and title fields, and
 * declares setTitle(String) for subclasses to implement.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

public abstract class ProgressTitleBaseBinding extends ViewDataBinding {
    public final ProgressBar progressBar;
    public final CommonErrorLayoutBinding footer;
    public final CardBinding toolbar;

    public static final int defaultValue = 0;

    public Integer mProgressValue;

    public String mTitle;

    public abstract void setTitle(String title);

    public ProgressTitleBaseBinding(Object bindingComponent, View root, CardBinding cardBinding, ProgressBar progressBar, CommonErrorLayoutBinding footer) {
        // Passing 2 tells the base to track two observable fields.
        super(bindingComponent, root, 2);
        this.toolbar = cardBinding;
        this.progressBar = progressBar;
        this.footer = footer;
    }
}
