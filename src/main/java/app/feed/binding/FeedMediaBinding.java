/*
 * Abstract binding exposing the ten views of a media feed item, including a date block, a
 * placeholder image frame and title texts, each assigned once from constructor arguments. No data
 * is bound here, and the subclass supplies the lifecycle methods.
 */
package app.feed.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.oblalin.aurora.commons.utils.AspectRatioImageView;
import com.oblalin.aurora.commons.views.customtextview.CustomTextViewBoldEvent;
import com.oblalin.aurora.commons.views.customtextview.CustomTextViewBoldEventBottom;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold;

public abstract class FeedMediaBinding extends ViewDataBinding {
    /**
     * Passed to ViewDataBinding as the local field count, so this binding tracks zero observable
     * fields.
     */
    public static final int sDefaultId = 0;
    public final CustomTextViewBoldEventBottom monthDate;
    public final CustomTextViewBoldEvent monthMonth;
    public final CustomTextView_Semibold textViewContentTitle;

    public final CustomTextView_Regular textViewDate;

    public final RelativeLayout footerLayout;

    public final AspectRatioImageView imageviewPlaceHolder;

    public final CustomTextView_Regular titleText;
    public final FrameLayout frameimagePlaceHolder;

    public final LinearLayout dateLayout;

    public final ImageView imageTitleMain;

    /**
     * titleText and textViewDate share a type, and parameter order differs from field order. Check
     * each position when passing views, because a swap still compiles.
     */
    public FeedMediaBinding(
            Object obj, View view, CustomTextView_Regular customTextView_Regular, LinearLayout linearLayout, FrameLayout frameLayout,
            AspectRatioImageView aspectRatioImageView, ImageView imageView, RelativeLayout relativeLayout,
            CustomTextViewBoldEventBottom customTextViewBoldEventBottom, CustomTextViewBoldEvent customTextViewBoldEvent,
            CustomTextView_Semibold customTextView_Semibold, CustomTextView_Regular customTextView_Regular2) {
        super(obj, view, sDefaultId);
        // The first CustomTextView_Regular argument lands in titleText and the last in
        // textViewDate; the BoldEventBottom view goes to monthDate and the BoldEvent view to
        // monthMonth.
        this.titleText = customTextView_Regular;
        this.dateLayout = linearLayout;
        this.frameimagePlaceHolder = frameLayout;
        this.imageviewPlaceHolder = aspectRatioImageView;
        this.imageTitleMain = imageView;
        this.footerLayout = relativeLayout;
        this.monthDate = customTextViewBoldEventBottom;
        this.monthMonth = customTextViewBoldEvent;

        this.textViewContentTitle = customTextView_Semibold;
        this.textViewDate = customTextView_Regular2;
    }
}
