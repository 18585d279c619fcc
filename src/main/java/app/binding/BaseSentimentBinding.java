/*
 * Abstract binding for a sentiment row that holds seven view references and a SentimentModel. The
 * model is read and written through getItem and setItem, and setItem calls invalidateAll so the
 * subclass rebinds every view from it.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.oblalin.aurora.commons.model.sentiment.SentimentModel;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold;

/**
 * Base binding of a sentiment result row: container, progress bar, title, percent, status and
 * "your response" texts and the separator view, bound to a SentimentModel (the item).
 */
public abstract class BaseSentimentBinding extends ViewDataBinding {
    public final ConstraintLayout container;
    public final ProgressBar progressBar;
    public final CustomTextView_Regular statusText;
    public final CustomTextView_Semibold titleView;
    public final CustomTextView_Semibold percentView;
    public final CustomTextView_Regular yourResponseView;
    public final View view;
    /**
     * Protected, so subclasses read it in their binding pass while outside code goes through
     * getItem and setItem.
     */
    protected SentimentModel mSentimentModel;

    protected BaseSentimentBinding(Object component, View root, ConstraintLayout container,
            ProgressBar progressBar, CustomTextView_Regular statusText, CustomTextView_Semibold titleView,
            CustomTextView_Semibold percentView, CustomTextView_Regular yourResponseView, View view) {
        // Zero local fields are passed, so changes inside the model are not observed; only setItem
        // triggers a rebind.
        super(component, root, 0);
        this.container = container;
        this.progressBar = progressBar;
        this.statusText = statusText;
        this.titleView = titleView;
        this.percentView = percentView;
        this.yourResponseView = yourResponseView;
        this.view = view;
    }

    public SentimentModel getItem() {
        return mSentimentModel;
    }

    public void setItem(SentimentModel item) {
        this.mSentimentModel = item;
        // Marks everything dirty rather than a single bit, so a new item refreshes all seven
        // views.
        invalidateAll();
    }
}
