/*
 * Abstract base for feed item bindings: it keeps final references to the item's views plus the
 * three values feed, listener and position, which subclass setters write and click handlers read.
 * Views passed to the constructor come from the subclass's slot array, and a subclass passes null
 * for views its layout lacks. The remaining views are found by id inside the root, so which of
 * them exist depends on the inflated layout, with no subclass code involved.
 */
package app.feed.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.oblalin.aurora.R;
import com.oblalin.aurora.commons.model.feed_v2.feed_list.Feed;
import com.oblalin.aurora.commons.views.TextViewWithImages;
import com.oblalin.aurora.commons.views.customtextview.CustomTextViewBoldEvent;
import com.oblalin.aurora.commons.views.customtextview.CustomTextViewLightEventBottom;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold;
import com.oblalin.aurora.feed.utils.IFeedListener;

public abstract class FeedItemBinding extends ViewDataBinding {
    public final CustomTextViewBoldEvent authorText;
    /**
     * Null in FeedItemFooterBinding, which passes null for it.
     */
    public final RelativeLayout commentsLayout;

    public final CustomTextView_Regular countText;

    public final RelativeLayout footerLayout;

    public final CustomTextView_Semibold headlineText;

    public final CustomTextViewBoldEvent categoryText;

    public final CustomTextView_Semibold labelText;

    public final View dividerView;

    public final RelativeLayout contentContainer;

    public final ImageView primaryImage;

    public final ImageView secondaryImage;

    public final LinearLayout contentLayout;

    public final LinearLayout detailsLayout;

    public final LinearLayout headerLayout;

    public final CustomTextView_Regular descriptionText;

    public final CustomTextViewLightEventBottom eventDetailText;

    public final CustomTextViewLightEventBottom eventSubText;

    // Views of the content card (list_item_feed_content); null in layouts without them.
    public final TextView dateText;
    public final View spacerLayout;
    public final TextView tvSharedPostCategoryAndDate;
    public final TextViewWithImages contentGroupTitle;
    public final TextView allComments;
    public final View layAllComments;
    public final LinearLayout llDateLayout;
    public final ImageView ivSharedPostView;
    public final ImageView ivSharedPostViewPlaceholder;
    public final TextView summaryText;
    public final TextView timeText;

    /**
     * Written by setFeed in the subclasses and read when a click fires; it may be null if no feed
     * was set.
     */
    public Feed feed;

    /**
     * When this is null, the subclasses' click handlers ignore clicks.
     */
    public IFeedListener listener;

    /**
     * Boxed, so it can be null; FeedItemFooterBinding unboxes null as 0, which hides its share
     * container.
     */
    public Integer position;

    public FeedItemBinding(
            Object obj, View view, CustomTextView_Semibold customTextView_Semibold, View view2, RelativeLayout relativeLayout,
            ImageView imageView, ImageView imageView2, LinearLayout linearLayout, RelativeLayout relativeLayout2, LinearLayout linearLayout2,
            RelativeLayout relativeLayout3, LinearLayout linearLayout3, CustomTextView_Regular customTextView_Regular,
            CustomTextViewBoldEvent customTextViewBoldEvent, CustomTextViewLightEventBottom customTextViewLightEventBottom,
            CustomTextView_Regular customTextView_Regular2, CustomTextView_Semibold customTextView_Semibold2,
            CustomTextViewLightEventBottom customTextViewLightEventBottom2, CustomTextViewBoldEvent customTextViewBoldEvent2) {
        // Zero local fields: no observable objects are tracked, which matches onFieldChange
        // returning false in the subclasses.
        super(obj, view, 0);
        // Several parameters share a type (three RelativeLayouts, three LinearLayouts, and two of
        // each text view type), so a swapped argument compiles and binds the wrong view.
        labelText = customTextView_Semibold;
        dividerView = view2;
        contentContainer = relativeLayout;
        primaryImage = imageView;
        secondaryImage = imageView2;
        contentLayout = linearLayout;
        commentsLayout = relativeLayout2;
        detailsLayout = linearLayout2;
        footerLayout = relativeLayout3;
        headerLayout = linearLayout3;
        descriptionText = customTextView_Regular;
        authorText = customTextViewBoldEvent;
        eventDetailText = customTextViewLightEventBottom;

        countText = customTextView_Regular2;
        headlineText = customTextView_Semibold2;
        eventSubText = customTextViewLightEventBottom2;

        categoryText = customTextViewBoldEvent2;
        // findViewById searches the root's subtree and yields null for an id the layout lacks, so
        // each of these must be checked before use.
        dateText = view.findViewById(R.id.dateText);
        spacerLayout = view.findViewById(R.id.spacerLayout);
        tvSharedPostCategoryAndDate = view.findViewById(R.id.tvSharedPostCategoryAndDate);
        contentGroupTitle = view.findViewById(R.id.contentGroupTitle);
        allComments = view.findViewById(R.id.allComments);
        layAllComments = view.findViewById(R.id.layAllComments);
        llDateLayout = view.findViewById(R.id.llDateLayout);
        ivSharedPostView = view.findViewById(R.id.ivSharedPostView);
        ivSharedPostViewPlaceholder = view.findViewById(R.id.ivSharedPostViewPlaceholder);
        summaryText = view.findViewById(R.id.summaryText);
        timeText = view.findViewById(R.id.timeText);
    }

    /**
     * Implementations store the value, raise a dirty bit, notify the property id and request a
     * rebind.
     */
    public abstract void setFeed(Feed feed);

    public abstract void setListener(IFeedListener iFeedListener);

    public abstract void setPosition(Integer num);
}
