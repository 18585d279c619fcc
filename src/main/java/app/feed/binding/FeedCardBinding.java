/*
 * Holds direct references to eight views of a feed card so callers can reach them without lookups.
 * The subclass supplies the views and implements the binding lifecycle, and nothing here binds
 * data.
 */
package app.feed.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold;

public abstract class FeedCardBinding extends ViewDataBinding {
    /**
     * Passed to ViewDataBinding as the local field count, so this binding tracks zero observable
     * fields.
     */
    public static final int sDefaultId = 0;
    public final CustomTextView_Semibold authorText;

    public final CustomTextView_Regular dateText;

    public final RelativeLayout headerLayout;

    public final CustomTextView_Regular titleText;

    public final ImageView primaryImage;

    public final ImageView secondaryImage;

    public final LinearLayout contentLayout;

    public final CustomTextView_Semibold subtitleText;

    public FeedCardBinding(
            Object obj, View view, CustomTextView_Regular customTextView_Regular, ImageView imageView, ImageView imageView2,
            LinearLayout linearLayout, RelativeLayout relativeLayout, CustomTextView_Regular customTextView_Regular2,
            CustomTextView_Semibold customTextView_Semibold, CustomTextView_Semibold customTextView_Semibold2) {
        // Parameter order differs from field order: the first CustomTextView_Regular becomes
        // titleText and the second becomes dateText, so swapping same-typed arguments still
        // compiles but misplaces views.
        super(obj, view, sDefaultId);
        titleText = customTextView_Regular;
        primaryImage = imageView;
        secondaryImage = imageView2;
        contentLayout = linearLayout;
        headerLayout = relativeLayout;
        dateText = customTextView_Regular2;
        authorText = customTextView_Semibold;
        subtitleText = customTextView_Semibold2;
    }
}
