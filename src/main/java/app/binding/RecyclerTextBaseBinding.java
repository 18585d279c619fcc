/*
 * Abstract base holding a recycler view, the root ConstraintLayout and two regular texts as final
 * views. It also holds the mutable Integer mTintColor, which RecyclerStatusBinding reads as a
 * number that controls visibility.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular;

public abstract class RecyclerTextBaseBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final ConstraintLayout rootLayout;
    public final CustomTextView_Regular firstText;
    public final CustomTextView_Regular secondText;

    /**
     * Null until assigned. RecyclerStatusBinding unboxes null to 0, which hides its row.
     */
    public Integer mTintColor;

    public RecyclerTextBaseBinding(Object bindingComponent, View root, RecyclerView recyclerView, ConstraintLayout constraintLayout, CustomTextView_Regular customTextView_Regular, CustomTextView_Regular customTextView_Regular2) {
        // Passing 0 means the base tracks no observable fields.
        super(bindingComponent, root, 0);
        this.recyclerView = recyclerView;
        this.rootLayout = constraintLayout;
        this.firstText = customTextView_Regular;
        this.secondText = customTextView_Regular2;
    }
}
