/*
 * Abstract binding for a feed type option row. It keeps references to the row's views and to one
 * variable, the FeedType model. Setting the model through setFeedTypeModel calls invalidateAll, so
 * the subclass rebinds the whole row from the new value.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.oblalin.aurora.commons.model.recognition_hub.FeedType;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold;

/**
 * Base binding of a feed type row: its text, radio image and checkbox layout, the option container,
 * the site name (also siteNameText) and the placeholder, bound to a FeedType.
 */
public abstract class BaseFeedTypeBinding extends ViewDataBinding {
    public final CustomTextView_Semibold feedTypeText;
    public final ImageView imgRadioFill;
    public final LinearLayout layCheckbox;
    public final ConstraintLayout optionContainer;
    public final CustomTextView_Semibold siteName;
    /**
     * The same object as siteName: the constructor assigns one argument to both fields, so either
     * name reaches the same view.
     */
    public final CustomTextView_Semibold siteNameText;
    public final CustomTextView_Regular placeholderView;
    /**
     * Public field: writing it directly skips the invalidateAll that setFeedTypeModel performs, so
     * no rebind is scheduled.
     */
    public FeedType mFeedTypeModel;

    protected BaseFeedTypeBinding(Object component, View root, CustomTextView_Semibold feedTypeText,
            ImageView imgRadioFill, LinearLayout layCheckbox, ConstraintLayout optionContainer,
            CustomTextView_Semibold siteName, CustomTextView_Regular placeholderView) {
        // Zero local fields: the binding observes no observable properties of its own.
        super(component, root, 0);
        this.feedTypeText = feedTypeText;
        this.imgRadioFill = imgRadioFill;
        this.layCheckbox = layCheckbox;
        this.optionContainer = optionContainer;
        this.siteName = siteName;
        this.siteNameText = siteName;
        this.placeholderView = placeholderView;
    }

    public FeedType getFeedTypeModel() {
        return mFeedTypeModel;
    }

    public void setFeedTypeModel(FeedType feedTypeModel) {
        this.mFeedTypeModel = feedTypeModel;
        // A full invalidation rather than a single bit, so every view in the row is refreshed from
        // the new model.
        invalidateAll();
    }
}
