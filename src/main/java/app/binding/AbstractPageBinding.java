/*
 * Abstract page binding that holds a nested card binding, an empty-state view, a text view, a
 * divider and a nested error-layout binding, plus mutable iconResId and title values for
 * subclasses to bind.
 */
package app.binding;

import android.view.View;

import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular;

public abstract class AbstractPageBinding extends androidx.databinding.ViewDataBinding {
    public Integer iconResId;
    public String title;
    public final CardBinding toolbar;
    public final EmptyStateView2 emptyState;
    public final CustomTextView_Regular textView;
    public final View dividerView;
    public final CommonErrorLayoutBinding footer;

    public AbstractPageBinding(Object dataBindingComponent, View view, CardBinding toolbar, EmptyStateView2 emptyState,
            CustomTextView_Regular textView, View dividerView, CommonErrorLayoutBinding footer) {
        // Reserves three observation slots for subclasses' onFieldChange to use.
        super(dataBindingComponent, view, 3);
        this.toolbar = toolbar;
        this.emptyState = emptyState;
        this.textView = textView;
        this.dividerView = dividerView;
        this.footer = footer;
    }

    public abstract void setTitle(String title);
}
