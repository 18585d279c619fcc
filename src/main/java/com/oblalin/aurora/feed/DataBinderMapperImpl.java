/*
 * Maps the feed screens' layout resource ids to their binding classes for the data binding
 * runtime. A static table turns each registered layout id into a small local constant, and
 * getDataBinder switches on that constant. It checks the root view's tag against the expected
 * "layout/<name>_0" form and builds the matching binding. Some cases only call a binding
 * constructor; others first map the layout's views into an array, pick typed views by index, mark
 * the binding fully dirty, store it on the root view and invalidate it. getLayoutId turns a root
 * tag back into a layout id, and collectDependencies lists the mappers of other modules to use
 * alongside this one.
 */
package com.oblalin.aurora.feed;

import app.feed.binding.ContentDetailFeedBlockBinding;
import app.feed.binding.FeedAwardLayoutBinding;
import app.feed.binding.FeedCampaignItemLinkLayoutBinding;
import app.feed.binding.FeedCardBindingImpl;
import app.feed.binding.FeedCommentFailedLayoutBinding;
import app.feed.binding.FeedExternalLinkpreviewLayoutBinding;
import app.feed.binding.FeedFilesLayoutBinding;
import app.feed.binding.FeedItemActionsBinding;
import app.feed.binding.FeedItemBindingImpl;
import app.feed.binding.FeedItemFooterBinding;
import app.feed.binding.FeedLastReplyLayoutBinding;
import app.feed.binding.FeedListBindingImpl;
import binding.FeedListItemFeedRecognitionNominationBinding;
import app.feed.binding.FeedMediaLayoutBinding;
import app.feed.binding.FeedSharedPostContentUnavailableBinding;
import app.feed.binding.FeedSharedPostLayoutBinding;
import app.feed.binding.FragmentFeedBinding;
import app.feed.binding.FragmentReplyBinding;
import binding.ListItemFeedPostBinding;
import app.feed.binding.ListItemFeedRecognitionsBinding;
import app.feed.binding.ListItemFeedWritePostBinding;
import app.feed.binding.ListItemRepliesBinding;
import app.feed.binding.SkeletonFeedCampaignBinding;
import app.feed.binding.SkeletonFeedRecognitionAwardBinding;
import app.feed.binding.SkeletonSharedPostBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapper;
import app.binding.BindingViews;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.oblalin.aurora.commons.utils.AspectRatioImageView;
import com.oblalin.aurora.commons.views.customtextview.CircleImageView;
import com.oblalin.aurora.commons.views.customtextview.CustomTextViewBoldEvent;
import com.oblalin.aurora.commons.views.customtextview.CustomTextViewBoldEventBottom;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold;
import com.oblalin.aurora.commons.views.shimmerlayout.CustomShimmerFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no instance state: every lookup reads the static layoutIds table, so one instance can
 * serve any number of calls.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local layout constants run densely from 1 to 24 and are all distinct and above zero, because
   * SparseIntArray.get returns 0 for a missing key and getDataBinder treats 0 as "not one of
   * ours".
   */
  private static final int LAYOUT_CONTENTDETAILFEEDBLOCK = 1;
  private static final int LAYOUT_FEEDAWARDLAYOUT = 2;
  private static final int LAYOUT_FEEDCAMPAIGNITEMLINKLAYOUT = 3;
  private static final int LAYOUT_FEEDCOMMENTFAILEDLAYOUT = 4;
  private static final int LAYOUT_FEEDEXTERNALLINKPREVIEWLAYOUT = 5;
  private static final int LAYOUT_FEEDFILESLAYOUT = 6;
  private static final int LAYOUT_FEEDLASTREPLYLAYOUT = 7;
  private static final int LAYOUT_FEEDLISTITEMFEEDRECOGNITIONNOMINATION = 8;
  private static final int LAYOUT_FEEDMEDIALAYOUT = 9;
  private static final int LAYOUT_FEEDSHAREDPOSTCONTENTUNAVAILABLE = 10;
  private static final int LAYOUT_FEEDSHAREDPOSTLAYOUT = 11;
  private static final int LAYOUT_FRAGMENTFEED = 12;
  private static final int LAYOUT_FRAGMENTREPLY = 13;
  private static final int LAYOUT_LISTITEMFEEDCONTENT = 14;
  private static final int LAYOUT_LISTITEMFEEDFILES = 15;
  private static final int LAYOUT_LISTITEMFEEDGROUPEDTIMELINE = 16;
  private static final int LAYOUT_LISTITEMFEEDGROUPEDTIMELINEITEM = 17;
  private static final int LAYOUT_LISTITEMFEEDPOST = 18;
  private static final int LAYOUT_LISTITEMFEEDRECOGNITIONS = 19;
  private static final int LAYOUT_LISTITEMFEEDWRITEPOST = 20;
  private static final int LAYOUT_LISTITEMREPLIES = 21;
  private static final int LAYOUT_SKELETONFEEDCAMPAIGN = 22;
  private static final int LAYOUT_SKELETONFEEDRECOGNITIONAWARD = 23;
  private static final int LAYOUT_SKELETONSHAREDPOST = 24;

  /**
   * The capacity of 24 matches the 24 put calls below; the table is public and mutable, so
   * anything added later also becomes visible to getDataBinder and getLayoutId.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(24);

  static {
    // Keys are resource ids from the R class of this package, and values are the local constants
    // above; each layout appears once, so no later put overwrites an earlier one.
    layoutIds.put(R.layout.content_detail_feed_block, LAYOUT_CONTENTDETAILFEEDBLOCK);
    layoutIds.put(R.layout.feed_award_layout, LAYOUT_FEEDAWARDLAYOUT);
    layoutIds.put(R.layout.feed_campaign_item_link_layout, LAYOUT_FEEDCAMPAIGNITEMLINKLAYOUT);
    layoutIds.put(R.layout.feed_comment_failed_layout, LAYOUT_FEEDCOMMENTFAILEDLAYOUT);
    layoutIds.put(R.layout.feed_external_linkpreview_layout, LAYOUT_FEEDEXTERNALLINKPREVIEWLAYOUT);
    layoutIds.put(R.layout.feed_files_layout, LAYOUT_FEEDFILESLAYOUT);
    layoutIds.put(R.layout.feed_last_reply_layout, LAYOUT_FEEDLASTREPLYLAYOUT);
    layoutIds.put(R.layout.feed_list_item_feed_recognition_nomination, LAYOUT_FEEDLISTITEMFEEDRECOGNITIONNOMINATION);
    layoutIds.put(R.layout.feed_media_layout, LAYOUT_FEEDMEDIALAYOUT);
    layoutIds.put(R.layout.feed_shared_post_content_unavailable, LAYOUT_FEEDSHAREDPOSTCONTENTUNAVAILABLE);
    layoutIds.put(R.layout.feed_shared_post_layout, LAYOUT_FEEDSHAREDPOSTLAYOUT);
    layoutIds.put(R.layout.fragment_feed, LAYOUT_FRAGMENTFEED);
    layoutIds.put(R.layout.fragment_reply, LAYOUT_FRAGMENTREPLY);
    layoutIds.put(R.layout.list_item_feed_content, LAYOUT_LISTITEMFEEDCONTENT);
    layoutIds.put(R.layout.list_item_feed_files, LAYOUT_LISTITEMFEEDFILES);
    layoutIds.put(R.layout.list_item_feed_grouped_timeline, LAYOUT_LISTITEMFEEDGROUPEDTIMELINE);
    layoutIds.put(R.layout.list_item_feed_grouped_timeline_item, LAYOUT_LISTITEMFEEDGROUPEDTIMELINEITEM);
    layoutIds.put(R.layout.list_item_feed_post, LAYOUT_LISTITEMFEEDPOST);
    layoutIds.put(R.layout.list_item_feed_recognitions, LAYOUT_LISTITEMFEEDRECOGNITIONS);
    layoutIds.put(R.layout.list_item_feed_write_post, LAYOUT_LISTITEMFEEDWRITEPOST);
    layoutIds.put(R.layout.list_item_replies, LAYOUT_LISTITEMREPLIES);
    layoutIds.put(R.layout.skeleton_feed_campaign, LAYOUT_SKELETONFEEDCAMPAIGN);
    layoutIds.put(R.layout.skeleton_feed_recognition_award, LAYOUT_SKELETONFEEDRECOGNITIONAWARD);
    layoutIds.put(R.layout.skeleton_shared_post, LAYOUT_SKELETONSHAREDPOST);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // The capacity of 6 matches the six mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    // The data binding runtime can consult these mappers as well as this one, so a layout id that
    // this class answers with null can still be resolved by another module's mapper.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.skydoves.balloon.DataBinderMapperImpl());
    result.add(new com.oblalin.aurora.commons.DataBinderMapperImpl());
    result.add(new com.oblalin.aurora.recognition_hub.DataBinderMapperImpl());
    result.add(new com.oblalin.aurora.surveys.DataBinderMapperImpl());
    result.add(new com.oblalin.aurora.utility.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    // An unregistered id comes back as 0 from the sparse array; for example, a layout from another
    // module skips the switch and the method returns null at the end.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root tag identifies which layout variant was inflated, so a view without one cannot be
      // matched to any binding.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        // Both a registered id and a matching tag are required; a registered id with any other tag
        // throws IllegalArgumentException rather than falling through to null.
        case  LAYOUT_CONTENTDETAILFEEDBLOCK: {
          if ("layout/content_detail_feed_block_0".equals(tag)) {
            // Map the layout's views, mark everything dirty and attach the binding to the root view
            Object[] bindings = BindingViews.mapBindings(component, view, 3, null,
                ContentDetailFeedBlockBinding.viewsWithIds);
            // Indices follow the order that mapBindings fills; index 0 is the root layout here,
            // and only the views passed to the constructor end up on the binding.
            CustomTextView_Semibold semiboldText = (CustomTextView_Semibold) bindings[1];
            ImageView image = (ImageView) bindings[2];
            RelativeLayout rootLayout = (RelativeLayout) bindings[0];
            ContentDetailFeedBlockBinding binding = new ContentDetailFeedBlockBinding(component, view,
                semiboldText, rootLayout);
            // -1L sets every bit of the long, so every tracked expression counts as changed on the
            // first rebind.
            binding.dirtyFlags = -1L;
            // Clears the plain tag on the root layout after its views are mapped; the binding
            // itself is kept under a separate keyed tag set on the next line.
            binding.rootLayout.setTag(null);
            // Every case stores its binding under this same key, so one keyed getTag call on the
            // root view finds the binding for any layout in this mapper.
            view.setTag(2131362429, binding);
            // Called after the dirty flags are set, so the first execution rebinds everything
            // rather than nothing.
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for content_detail_feed_block is invalid. Received: " + tag);
        }
        case  LAYOUT_FEEDAWARDLAYOUT: {
          if ("layout/feed_award_layout_0".equals(tag)) {
            // Returned straight from its constructor with component and view only; no views are
            // mapped in this class for this layout.
            return new FeedAwardLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for feed_award_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FEEDCAMPAIGNITEMLINKLAYOUT: {
          if ("layout/feed_campaign_item_link_layout_0".equals(tag)) {
            return new FeedCampaignItemLinkLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for feed_campaign_item_link_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FEEDCOMMENTFAILEDLAYOUT: {
          if ("layout/feed_comment_failed_layout_0".equals(tag)) {
            // Four views are mapped for this layout: index 0 is the root LinearLayout, and index 3
            // is the regular text passed to the binding.
            Object[] bindings = BindingViews.mapBindings(component, view, 4, null,
                FeedCommentFailedLayoutBinding.viewsWithIds);
            CustomTextView_Regular regularText = (CustomTextView_Regular) bindings[3];
            View innerView = (View) bindings[1];
            ImageView image = (ImageView) bindings[2];
            LinearLayout rootLayout = (LinearLayout) bindings[0];
            FeedCommentFailedLayoutBinding binding = new FeedCommentFailedLayoutBinding(component, view,
                regularText, rootLayout);
            binding.dirtyFlags = -1L;
            binding.rootLayout.setTag(null);
            view.setTag(2131362429, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for feed_comment_failed_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FEEDEXTERNALLINKPREVIEWLAYOUT: {
          if ("layout/feed_external_linkpreview_layout_0".equals(tag)) {
            return new FeedExternalLinkpreviewLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for feed_external_linkpreview_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FEEDFILESLAYOUT: {
          if ("layout/feed_files_layout_0".equals(tag)) {
            // Two views: index 0 is the root LinearLayout and index 1 the RecyclerView, and both
            // are handed to the binding.
            Object[] bindings = BindingViews.mapBindings(component, view, 2, null,
                FeedFilesLayoutBinding.viewsWithIds);
            RecyclerView recyclerView = (RecyclerView) bindings[1];
            LinearLayout rootLayout = (LinearLayout) bindings[0];
            FeedFilesLayoutBinding binding = new FeedFilesLayoutBinding(component, view, recyclerView,
                rootLayout);
            binding.dirtyFlags = -1L;
            binding.rootLayout.setTag(null);
            view.setTag(2131362429, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for feed_files_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FEEDLASTREPLYLAYOUT: {
          if ("layout/feed_last_reply_layout_0".equals(tag)) {
            return new FeedLastReplyLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for feed_last_reply_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FEEDLISTITEMFEEDRECOGNITIONNOMINATION: {
          if ("layout/feed_list_item_feed_recognition_nomination_0".equals(tag)) {
            return new FeedListItemFeedRecognitionNominationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for feed_list_item_feed_recognition_nomination is invalid. Received: " + tag);
        }
        case  LAYOUT_FEEDMEDIALAYOUT: {
          if ("layout/feed_media_layout_0".equals(tag)) {
            return new FeedMediaLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for feed_media_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FEEDSHAREDPOSTCONTENTUNAVAILABLE: {
          if ("layout/feed_shared_post_content_unavailable_0".equals(tag)) {
            return new FeedSharedPostContentUnavailableBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for feed_shared_post_content_unavailable is invalid. Received: " + tag);
        }
        case  LAYOUT_FEEDSHAREDPOSTLAYOUT: {
          if ("layout/feed_shared_post_layout_0".equals(tag)) {
            return new FeedSharedPostLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for feed_shared_post_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFEED: {
          if ("layout/fragment_feed_0".equals(tag)) {
            return new FragmentFeedBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_feed is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREPLY: {
          if ("layout/fragment_reply_0".equals(tag)) {
            return new FragmentReplyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_reply is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMFEEDCONTENT: {
          // Two tag variants share this layout id: a root tagged from the sw600dp resource folder
          // yields FeedItemFooterBinding, and the default folder yields FeedItemActionsBinding.
          // The sw600dp check comes first, but the two strings never match the same tag, so the
          // order does not change the result.
          if ("layout-sw600dp/list_item_feed_content_0".equals(tag)) {
            return new FeedItemFooterBinding(component, view);
          }
          if ("layout/list_item_feed_content_0".equals(tag)) {
            return new FeedItemActionsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_feed_content is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMFEEDFILES: {
          if ("layout/list_item_feed_files_0".equals(tag)) {
            // Eleven views are mapped with FeedCardBindingImpl's id table; index 0 is the root
            // LinearLayout and the others are picked by index, so a change to the layout's view
            // order must be mirrored in these indices.
            Object[] bindings = BindingViews.mapBindings(component, view, 11, null,
                FeedCardBindingImpl.sViewIds);
            CustomTextView_Regular regularText = (CustomTextView_Regular) bindings[5];
            FrameLayout frameLayout = (FrameLayout) bindings[2];
            ImageView firstImage = (ImageView) bindings[3];
            ImageView secondImage = (ImageView) bindings[4];
            ImageView thirdImage = (ImageView) bindings[10];
            LinearLayout rootLayout = (LinearLayout) bindings[0];
            RelativeLayout firstRelativeLayout = (RelativeLayout) bindings[9];
            RelativeLayout secondRelativeLayout = (RelativeLayout) bindings[1];
            CustomTextView_Regular secondRegularText = (CustomTextView_Regular) bindings[8];
            CustomTextView_Semibold firstSemiboldText = (CustomTextView_Semibold) bindings[7];
            CustomTextView_Semibold secondSemiboldText = (CustomTextView_Semibold) bindings[6];
            FeedCardBindingImpl binding = new FeedCardBindingImpl(component, view, regularText, firstImage,
                secondImage, rootLayout, firstRelativeLayout, secondRegularText, firstSemiboldText,
                secondSemiboldText);
            // This binding names its dirty field mDirtyFlags instead of dirtyFlags, but the
            // all-bits value and its purpose are the same as in the other cases.
            binding.mDirtyFlags = -1L;
            rootLayout.setTag(null);
            view.setTag(2131362429, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for list_item_feed_files is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMFEEDGROUPEDTIMELINE: {
          if ("layout/list_item_feed_grouped_timeline_0".equals(tag)) {
            return new FeedListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_feed_grouped_timeline is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMFEEDGROUPEDTIMELINEITEM: {
          if ("layout/list_item_feed_grouped_timeline_item_0".equals(tag)) {
            // Twelve views are mapped; index 0 is the root RelativeLayout, and ten of the typed
            // views picked from the array are passed to the constructor.
            Object[] bindings = BindingViews.mapBindings(component, view, 12, null,
                FeedItemBindingImpl.viewsWithIds);
            CustomTextView_Regular regularText = (CustomTextView_Regular) bindings[9];
            LinearLayout firstLinearLayout = (LinearLayout) bindings[8];
            LinearLayout secondLinearLayout = (LinearLayout) bindings[5];
            FrameLayout firstFrameLayout = (FrameLayout) bindings[2];
            FrameLayout secondFrameLayout = (FrameLayout) bindings[1];
            AspectRatioImageView aspectImage = (AspectRatioImageView) bindings[4];
            ImageView image = (ImageView) bindings[3];
            RelativeLayout rootLayout = (RelativeLayout) bindings[0];
            CustomTextViewBoldEventBottom boldEventBottomText = (CustomTextViewBoldEventBottom) bindings[7];
            CustomTextViewBoldEvent boldEventText = (CustomTextViewBoldEvent) bindings[6];
            CustomTextView_Semibold semiboldText = (CustomTextView_Semibold) bindings[10];
            CustomTextView_Regular secondRegularText = (CustomTextView_Regular) bindings[11];
            FeedItemBindingImpl binding = new FeedItemBindingImpl(component, view, regularText,
                secondLinearLayout, firstFrameLayout, aspectImage, image, rootLayout, boldEventBottomText,
                boldEventText, semiboldText, secondRegularText);
            binding.dirtyFlags = -1L;
            binding.rootLayout.setTag(null);
            view.setTag(2131362429, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for list_item_feed_grouped_timeline_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMFEEDPOST: {
          if ("layout/list_item_feed_post_0".equals(tag)) {
            return new ListItemFeedPostBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_feed_post is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMFEEDRECOGNITIONS: {
          if ("layout/list_item_feed_recognitions_0".equals(tag)) {
            return new ListItemFeedRecognitionsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_feed_recognitions is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMFEEDWRITEPOST: {
          if ("layout/list_item_feed_write_post_0".equals(tag)) {
            return new ListItemFeedWritePostBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_feed_write_post is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMREPLIES: {
          if ("layout/list_item_replies_0".equals(tag)) {
            return new ListItemRepliesBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_replies is invalid. Received: " + tag);
        }
        case  LAYOUT_SKELETONFEEDCAMPAIGN: {
          if ("layout/skeleton_feed_campaign_0".equals(tag)) {
            // Two views: index 0 is the shimmer frame that becomes the binding's root, and index 1
            // is its inner content layout.
            Object[] bindings = BindingViews.mapBindings(component, view, 2, null,
                SkeletonFeedCampaignBinding.viewsWithIds);
            LinearLayout contentLayout = (LinearLayout) bindings[1];
            CustomShimmerFrameLayout shimmerLayout = (CustomShimmerFrameLayout) bindings[0];
            SkeletonFeedCampaignBinding binding = new SkeletonFeedCampaignBinding(view, shimmerLayout,
                component);
            binding.dirtyFlags = -1L;
            binding.shimmerLayout.setTag(null);
            view.setTag(2131362429, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for skeleton_feed_campaign is invalid. Received: " + tag);
        }
        case  LAYOUT_SKELETONFEEDRECOGNITIONAWARD: {
          if ("layout/skeleton_feed_recognition_award_0".equals(tag)) {
            // Seven views are mapped; only the shimmer frame at index 0 is passed on to the
            // binding.
            Object[] bindings = BindingViews.mapBindings(component, view, 7, null,
                SkeletonFeedRecognitionAwardBinding.viewsWithIds);
            CircleImageView circleImage = (CircleImageView) bindings[2];
            LinearLayout linearLayout = (LinearLayout) bindings[6];
            ConstraintLayout constraintLayout = (ConstraintLayout) bindings[1];
            CustomShimmerFrameLayout shimmerLayout = (CustomShimmerFrameLayout) bindings[0];
            View firstView = (View) bindings[4];
            View secondView = (View) bindings[3];
            View thirdView = (View) bindings[5];
            SkeletonFeedRecognitionAwardBinding binding = new SkeletonFeedRecognitionAwardBinding(component,
                view, shimmerLayout);
            binding.dirtyFlags = -1L;
            binding.shimmerLayout.setTag(null);
            view.setTag(2131362429, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for skeleton_feed_recognition_award is invalid. Received: " + tag);
        }
        case  LAYOUT_SKELETONSHAREDPOST: {
          if ("layout/skeleton_shared_post_0".equals(tag)) {
            // Only one view is mapped and no id table is given, so the array holds just the root
            // shimmer frame at index 0.
            CustomShimmerFrameLayout shimmerLayout = (CustomShimmerFrameLayout) BindingViews.mapBindings(
                component, view, 1, null, null)[0];
            SkeletonSharedPostBinding binding = new SkeletonSharedPostBinding(component, view, shimmerLayout);
            binding.dirtyFlags = -1L;
            binding.shimmerLayout.setTag(null);
            view.setTag(2131362429, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for skeleton_shared_post is invalid. Received: " + tag);
        }
      }
    }
    // Reached for every layout id that is not in layoutIds.
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // An empty array has no root view whose tag could be read, so it gives null before any lookup.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    // For a registered id this overload only checks that the first view carries a tag; none of the
    // layouts here is built from several root views, so it returns null after the check passes.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
  /**
   * The layout id for a root tag "layout/<name>_0" or "layout-sw600dp/<name>_0" of a layout that
   * this mapper maps, else 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // A tag needs one of the two folder prefixes and the "_0" suffix of a root tag; a null tag or
    // any other form gives 0 without using reflection.
    if (tag == null || !(tag.startsWith("layout/") || tag.startsWith("layout-sw600dp/"))
        || !tag.endsWith("_0")) {
      return 0;
    }
    try {
      // The name sits between the first '/' and the last two characters; for example
      // "layout/fragment_feed_0" yields "fragment_feed", and
      // "layout-sw600dp/list_item_feed_content_0" yields "list_item_feed_content". The static int
      // field of that name in R.layout is read with getInt(null).
      int id = com.oblalin.aurora.R.layout.class.getField(tag.substring(tag.indexOf('/') + 1, tag.length() - 2)).getInt(null);
      // A field that exists but is not in layoutIds still gives 0, so only layouts this mapper can
      // build are reported.
      return layoutIds.get(id) > 0 ? id : 0;
    } catch (ReflectiveOperationException e) {
      // A name with no matching field, including the empty name from "layout/_0", raises
      // NoSuchFieldException and ends here.
      return 0;
    }
  }

  /**
   * The bindings bind no variables through BR ids, so no id has a name.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Every localId, including 0, maps to null.
    return null;
  }
}
