package app.feed.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.u_2;

import com.oblalin.aurora.commons.utils.AspectRatioImageView;
import com.oblalin.aurora.commons.views.customtextview.CustomTextViewBoldEvent;
import com.oblalin.aurora.commons.views.customtextview.CustomTextViewBoldEventBottom;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold;

/**
 * Views for a media feed item. No data variables are declared, so implementations carry only a
 * rebind flag.
 */
public abstract class FeedMediaBinding extends u_2 {
    public static final int sDefaultId = 0;
    public final CustomTextViewBoldEventBottom bottomText;
    public final CustomTextViewBoldEvent eventText;
    public final CustomTextView_Semibold nameText;

    public final CustomTextView_Regular dateText;

    public final RelativeLayout footerLayout;

    public final AspectRatioImageView mediaImage;

    public final CustomTextView_Regular titleText;
    public final FrameLayout mediaContainer;

    public final LinearLayout container;

    public final ImageView iconImage;

    /**
     * titleText and dateText share a type, and parameter order differs from field order. Check
     * each position when passing views, because a swap still compiles.
     */
    public FeedMediaBinding(
            Object obj, View view, CustomTextView_Regular customTextView_Regular, LinearLayout linearLayout, FrameLayout frameLayout,
            AspectRatioImageView aspectRatioImageView, ImageView imageView, RelativeLayout relativeLayout,
            CustomTextViewBoldEventBottom customTextViewBoldEventBottom, CustomTextViewBoldEvent customTextViewBoldEvent,
            CustomTextView_Semibold customTextView_Semibold, CustomTextView_Regular customTextView_Regular2) {
        super(sDefaultId, view, obj);
        this.titleText = customTextView_Regular;
        this.container = linearLayout;
        this.mediaContainer = frameLayout;
        this.mediaImage = aspectRatioImageView;
        this.iconImage = imageView;
        this.footerLayout = relativeLayout;
        this.bottomText = customTextViewBoldEventBottom;
        this.eventText = customTextViewBoldEvent;

        this.nameText = customTextView_Semibold;
        this.dateText = customTextView_Regular2;
    }
}
