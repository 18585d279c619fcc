/*
 * Binds a FeedType model to a feed header. executeBindings() takes and clears the dirty mask, then
 * derives the feed-type text, the site-name label and the visibility of the site name and a
 * placeholder view. It writes them only when bit 1 or bit 4 is set. invalidateAll() replaces the
 * mask and schedules a rebind. setVariable and onFieldChange refuse everything, so the model
 * reaches executeBindings() only through the mFeedTypeModel field.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.oblalin.aurora.R;
import com.oblalin.aurora.commons.model.recognition_hub.FeedType;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold;

import adapters.BindingAdapters;
import app.settings2.AppUtils;

public final class FeedTypeBinding extends BaseFeedTypeBinding {

    /**
     * Static table that pairs four layout ids with the indexes 4, 5, 6 and 7. The static block
     * fills it once when the class loads.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.site_banner, 4);
        sparseIntArray.put(R.id.action_golive, 5);
        sparseIntArray.put(R.id.action_share, 6);
        sparseIntArray.put(R.id.home_netcast_warning, 7);
    }

    /**
     * Bit 4, set by invalidateAll(), covers both the model views and the brand colour. A pass with only bit 1
     * (mask 5 without 4) keeps the colour already applied.
     */
    public long mDirtyFlags;

    public FeedTypeBinding(Object bindingComponent, View view, CustomTextView_Semibold customTextView_Semibold, ImageView imageView, LinearLayout linearLayout, ConstraintLayout constraintLayout, CustomTextView_Semibold customTextView_Semibold2, CustomTextView_Regular customTextView_Regular) {
        super(bindingComponent, view, customTextView_Semibold, imageView, linearLayout, constraintLayout, customTextView_Semibold2, customTextView_Regular);
    }

    @Override
    public void requestRebind() {
        super.requestRebind();
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        // Copying and zeroing happen under the same lock that hasPendingBindings() and
        // invalidateAll() use, so a bit set during this pass survives for the next one.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        FeedType feedTypeModel = this.mFeedTypeModel;
        // Example: after invalidateAll() the mask is 4, so getBrandColor() is called. A mask of 1
        // leaves brandColor at 0, but the colour write below is then skipped anyway.
        int brandColor = (dirtyFlags & 4) != 0 ? AppUtils.getBrandColor() : 0;
        // Starts as true, so a home feed always hides the placeholder. Only non-home feeds replace
        // it with the site-name check below.
        boolean hidePlaceholder = true;
        String siteNameLabel = null;
        String siteName;
        boolean homeFeed;
        String feedType;
        boolean siteNameMissing;
        boolean validSiteName;
        int siteNameVisibility;
        if ((dirtyFlags & 5) != 0) {
            // A null model gives null texts and homeFeed false, so the placeholder then depends on
            // the site-name check alone.
            if (feedTypeModel != null) {
                siteName = feedTypeModel.getSiteName();
                homeFeed = feedTypeModel.isHomeFeed();
                feedType = feedTypeModel.getFeedType();
            } else {
                feedType = null;
                siteName = null;
                homeFeed = false;
            }
            if ((dirtyFlags & 5) != 0) {
                // Bits 8 through 1024 only record which branch each choice took. No later test
                // reads them, because they never overlap masks 4 and 5.
                dirtyFlags = homeFeed ? dirtyFlags | 64 : dirtyFlags | 32;
            }
            siteNameMissing = siteName == null;
            // This one result sets the site-name visibility (VISIBLE or GONE) and, for non-home
            // feeds, decides whether the placeholder is hidden.
            validSiteName = AppUtils.isValidValue(siteName);
            if ((dirtyFlags & 5) != 0) {
                dirtyFlags = siteNameMissing ? dirtyFlags | 16 : dirtyFlags | 8;
            }
            if ((dirtyFlags & 5) != 0) {
                dirtyFlags = validSiteName ? dirtyFlags | 1024 : dirtyFlags | 512;
            }
            siteNameVisibility = validSiteName ? View.VISIBLE : View.GONE;
        } else {
            feedType = null;
            siteName = null;
            siteNameVisibility = View.VISIBLE;
            siteNameMissing = false;
            homeFeed = false;
            validSiteName = false;
        }
        int placeholderVisibility;
        if ((dirtyFlags & 5) != 0) {
            // A null site name becomes an empty label rather than null text.
            siteNameLabel = siteNameMissing ? "" : siteName;
            if (!homeFeed) {
                // Example: a non-home feed whose site name AppUtils rejects gives validSiteName
                // false, so the site name is GONE and the placeholder is VISIBLE. A valid name
                // flips both.
                hidePlaceholder = validSiteName;
            }
            if ((dirtyFlags & 5) != 0) {
                dirtyFlags = hidePlaceholder ? dirtyFlags | 256 : dirtyFlags | 128;
            }
            placeholderVisibility = hidePlaceholder ? View.GONE : View.VISIBLE;
        } else {
            // Not used in this case, because the view writes below are skipped under the same
            // mask.
            placeholderVisibility = View.VISIBLE;
        }
        if ((5 & dirtyFlags) != 0) {
            BindingAdapters.setText(this.feedTypeText, feedType);
            BindingAdapters.setText(this.siteNameText, siteNameLabel);
            this.siteNameText.setVisibility(siteNameVisibility);
            this.placeholderView.setVisibility(placeholderVisibility);
        }
        if ((dirtyFlags & 4) != 0) {
            this.siteNameText.setTextColor(brandColor);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Overwrites the mask instead of OR-ing into it. The value 4 still covers the model
            // views, because their test uses mask 5.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never marks this binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so no variable can be set by id.
        return false;
    }
}
