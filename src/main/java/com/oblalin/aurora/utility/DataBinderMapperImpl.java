/*
 * Resolves Android data binding objects for thirteen layouts. A layout resource id is first turned
 * into a local index through layoutIndexById. The root view's tag is then checked against the
 * expected "layout/<name>_0" string, and the matching binding class is built. Some bindings are
 * built directly by their constructor; the others first gather child views with
 * BindingViews.mapBindings, set every dirty flag, store the binding on the root view and request a
 * full rebind. getLayoutId maps a tag string back to a layout id, and the only shared state is the
 * static id table, filled once when the class loads.
 */
package com.oblalin.aurora.utility;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapper;
import app.binding.BindingViews;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.oblalin.aurora.commons.views.CustomRecyclerView;
import com.oblalin.aurora.commons.views.PullRefreshLayout;
import com.oblalin.aurora.commons.views.customtextview.CircleImageView;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold;
import com.oblalin.aurora.commons.views.shimmerlayout.CustomShimmerFrameLayout;

import java.util.ArrayList;
import java.util.List;

import databinding.FragmentNewsletterArchiveListBinding;
import databinding.GlobalSearchFilesCommonFragmentBinding;
import databinding.GlobalSearchFilesIncludeBinding;
import databinding.ListItemGlobalSearchFileBinding;
import databinding.ListItemNewsSortFilterOptionsBinding;
import databinding.ListItemNewsletterArchvieBinding;
import databinding.ListItemRewardStoreFilterBinding;
import databinding.NewsLetterArchiveSearchBottomSheetBinding;
import databinding.NewsLetterSortLayoutBinding;
import databinding.NewsletterSearchItemBinding;
import databinding.NewsletterToolbarItemsBinding;
import databinding.SkeletonFilesListBinding;
import databinding.SkeletonNewsletterArchiveBinding;
import databinding.SkeletonNewsletterSearchBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Indices run from 1 to 13 and never use 0, because SparseIntArray.get returns 0 for a missing
     * key; the callers below rely on 0 meaning "not a layout of this mapper".
     */
    private static final int LAYOUT_FRAGMENTNEWSLETTERARCHIVELIST = 1;
    private static final int LAYOUT_GLOBALSEARCHFILESCOMMONFRAGMENT = 2;
    private static final int LAYOUT_LISTITEMGLOBALSEARCHFILE = 3;
    private static final int LAYOUT_LISTITEMNEWSSORTFILTEROPTIONS = 4;
    private static final int LAYOUT_LISTITEMNEWSLETTERARCHVIE = 5;
    private static final int LAYOUT_LISTITEMREWARDSTOREFILTER = 6;
    private static final int LAYOUT_NEWSLETTERARCHIVESEARCHBOTTOMSHEET = 7;
    private static final int LAYOUT_NEWSLETTERSORTLAYOUT = 8;
    private static final int LAYOUT_NEWSLETTERSEARCHITEM = 9;
    private static final int LAYOUT_NEWSLETTERTOOLBARITEMS = 10;
    private static final int LAYOUT_SKELETONFILESLIST = 11;
    private static final int LAYOUT_SKELETONNEWSLETTERARCHIVE = 12;
    private static final int LAYOUT_SKELETONNEWSLETTERSEARCH = 13;

    // Maps layout resource ids to the indices handled in getDataBinder
    public static final SparseIntArray layoutIndexById = new SparseIntArray(13);

    static {
        // Thirteen entries, matching the initial capacity of 13 given to layoutIndexById, so the
        // array does not need to grow while the class loads.
        layoutIndexById.put(2131558685, LAYOUT_FRAGMENTNEWSLETTERARCHIVELIST);
        layoutIndexById.put(2131558732, LAYOUT_GLOBALSEARCHFILESCOMMONFRAGMENT);
        layoutIndexById.put(2131558784, LAYOUT_LISTITEMGLOBALSEARCHFILE);
        layoutIndexById.put(2131558807, LAYOUT_LISTITEMNEWSSORTFILTEROPTIONS);
        layoutIndexById.put(2131558808, LAYOUT_LISTITEMNEWSLETTERARCHVIE);
        layoutIndexById.put(2131558821, LAYOUT_LISTITEMREWARDSTOREFILTER);
        layoutIndexById.put(2131558902, LAYOUT_NEWSLETTERARCHIVESEARCHBOTTOMSHEET);
        layoutIndexById.put(2131558903, LAYOUT_NEWSLETTERSORTLAYOUT);
        layoutIndexById.put(2131558904, LAYOUT_NEWSLETTERSEARCHITEM);
        layoutIndexById.put(2131558905, LAYOUT_NEWSLETTERTOOLBARITEMS);
        layoutIndexById.put(2131559393, LAYOUT_SKELETONFILESLIST);
        layoutIndexById.put(2131559402, LAYOUT_SKELETONNEWSLETTERARCHIVE);
        layoutIndexById.put(2131559403, LAYOUT_SKELETONNEWSLETTERSEARCH);
    }

    public DataBinderMapperImpl() {
    }

    /**
     * Returns three further mappers in a fixed order, so that layouts missing from layoutIndexById
     * can be resolved by those mappers; a new list is built on every call.
     */
    @Override
    public final List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.skydoves.balloon.DataBinderMapperImpl());
        result.add(new com.oblalin.aurora.commons.DataBinderMapperImpl());
        return result;
    }

    /**
     * Returns null when layoutId is not in the table, throws when the root view has no tag, and
     * throws IllegalArgumentException when the tag does not match the layout. Otherwise it returns
     * a binding for that layout.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // An unknown id yields 0, which skips the whole switch and falls through to the final
        // return null.
        int localizedLayoutId = layoutIndexById.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            if (tag == null) {
                // Every mapped layout is identified by its root tag, so a view without a tag is
                // rejected before any layout-specific code runs.
                throw new RuntimeException("view must have a tag");
            } else {
                switch(localizedLayoutId) {
                    case LAYOUT_FRAGMENTNEWSLETTERARCHIVELIST:
                        // The match is exact, including the "_0" suffix; a differently suffixed or
                        // differently named tag ends in the exception below instead of a binding.
                        if ("layout/fragment_newsletter_archive_list_0".equals(tag)) {
                            // For these simpler layouts, no child views are looked up here; the
                            // binding is built from the component and the root view alone.
                            return new FragmentNewsletterArchiveListBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_newsletter_archive_list is invalid. Received: " + tag);
                    case LAYOUT_GLOBALSEARCHFILESCOMMONFRAGMENT:
                        if ("layout/global_search_files_common_fragment_0".equals(tag)) {
                            Object includes = GlobalSearchFilesCommonFragmentBinding.includes;
                            // Collects 8 views into an array whose slot numbers the casts below
                            // depend on. Slot 0 is the root ConstraintLayout, slot 3 the binding
                            // of the included layout, and slots 1 to 7 hold the other children, so
                            // the count must stay in step with the highest slot used, which is 7.
                            Object[] bindings = BindingViews.mapBindings(component, view, 8, GlobalSearchFilesCommonFragmentBinding.includes, GlobalSearchFilesCommonFragmentBinding.viewsWithIds);
                            PullRefreshLayout refreshLayout = (PullRefreshLayout) bindings[2];
                            ImageView iconView = (ImageView) bindings[6];
                            CustomTextView_Semibold titleText = (CustomTextView_Semibold) bindings[4];
                            CustomTextView_Regular messageText = (CustomTextView_Regular) bindings[5];
                            GlobalSearchFilesIncludeBinding includedLayout = (GlobalSearchFilesIncludeBinding) bindings[3];
                            RelativeLayout contentLayout = (RelativeLayout) bindings[1];
                            CustomRecyclerView recyclerView = (CustomRecyclerView) bindings[7];
                            ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
                            GlobalSearchFilesCommonFragmentBinding binding = new GlobalSearchFilesCommonFragmentBinding(component, view, refreshLayout, titleText, messageText, includedLayout, contentLayout, recyclerView, rootLayout);
                            // -1L sets all 64 bits, marking every bindable part of the layout as
                            // dirty before the first bind.
                            binding.dirtyFlags = -1L;
                            binding.refreshLayout.setTag(null);
                            // The include slot is cast from the mapped array and may be null, so
                            // it is registered as a contained binding only when present.
                            ViewDataBinding included = binding.includedLayout;
                            if (included != null) {
                                binding.setContainedBinding(included);
                            }
                            binding.contentLayout.setTag(null);
                            binding.rootLayout.setTag(null);
                            // Stores the binding on the root view under key 2131362429, so it can
                            // later be fetched from the same view with getTag using that key.
                            view.setTag(2131362429, binding);
                            // Called last, after the flags, tags and contained binding are set, so
                            // the requested rebind sees a fully built binding.
                            binding.invalidateAll();
                            return binding;
                        }
                        throw new IllegalArgumentException("The tag for global_search_files_common_fragment is invalid. Received: " + tag);
                    case LAYOUT_LISTITEMGLOBALSEARCHFILE:
                        if ("layout/list_item_global_search_file_0".equals(tag)) {
                            return new ListItemGlobalSearchFileBinding(component, view);
                        }

                        throw new IllegalArgumentException("The tag for list_item_global_search_file is invalid. Received: " + tag);
                    case LAYOUT_LISTITEMNEWSSORTFILTEROPTIONS:
                        if ("layout/list_item_news_sort_filter_options_0".equals(tag)) {
                            Object viewsWithIds = ListItemNewsSortFilterOptionsBinding.viewsWithIds;
                            // No include array is passed for this layout; 4 slots cover the root
                            // at 0, the label at 1, the option row at 2 and the icon at 3.
                            Object[] bindings = BindingViews.mapBindings(component, view, 4, null, ListItemNewsSortFilterOptionsBinding.viewsWithIds);
                            ImageView iconView = (ImageView) bindings[3];
                            LinearLayout optionLayout = (LinearLayout) bindings[2];
                            ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
                            CustomTextView_Regular labelText = (CustomTextView_Regular) bindings[1];
                            ListItemNewsSortFilterOptionsBinding binding = new ListItemNewsSortFilterOptionsBinding(component, view, iconView, optionLayout, rootLayout, labelText);
                            binding.dirtyFlags = -1L;
                            binding.rootLayout.setTag(null);
                            View taggedView = binding.labelText;
                            // The label's tag is replaced with string resource 2131951660, read
                            // from the label's own resources, so it follows the device's current
                            // configuration.
                            taggedView.setTag(taggedView.getResources().getString(2131951660));
                            view.setTag(2131362429, binding);
                            binding.invalidateAll();
                            return binding;
                        }

                        throw new IllegalArgumentException("The tag for list_item_news_sort_filter_options is invalid. Received: " + tag);
                    case LAYOUT_LISTITEMNEWSLETTERARCHVIE:
                        if ("layout/list_item_newsletter_archvie_0".equals(tag)) {
                            return new ListItemNewsletterArchvieBinding(component, view);
                        }

                        throw new IllegalArgumentException("The tag for list_item_newsletter_archvie is invalid. Received: " + tag);
                    case LAYOUT_LISTITEMREWARDSTOREFILTER:
                        if ("layout/list_item_reward_store_filter_0".equals(tag)) {
                            // Both the include and id arrays are null, so only the 2 tagged views
                            // are collected: the root at slot 0 and the text at slot 1.
                            Object[] bindings = BindingViews.mapBindings(component, view, 2, null, null);
                            CustomTextView_Regular filterText = (CustomTextView_Regular) bindings[1];
                            ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
                            // Unlike the other bindings, this constructor takes the root view
                            // first and the component last; keep this argument order when editing
                            // it.
                            ListItemRewardStoreFilterBinding binding = new ListItemRewardStoreFilterBinding(view, rootLayout, filterText, component);
                            binding.dirtyFlags = -1L;
                            binding.rootLayout.setTag(null);
                            binding.filterText.setTag(null);
                            view.setTag(2131362429, binding);
                            binding.invalidateAll();
                            return binding;
                        }
                        throw new IllegalArgumentException("The tag for list_item_reward_store_filter is invalid. Received: " + tag);
                    case LAYOUT_NEWSLETTERARCHIVESEARCHBOTTOMSHEET:
                        if ("layout/news_letter_archive_search_bottom_sheet_0".equals(tag)) {
                            return new NewsLetterArchiveSearchBottomSheetBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for news_letter_archive_search_bottom_sheet is invalid. Received: " + tag);
                    case LAYOUT_NEWSLETTERSORTLAYOUT:
                        if ("layout/news_letter_sort_layout_0".equals(tag)) {
                            return new NewsLetterSortLayoutBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for news_letter_sort_layout is invalid. Received: " + tag);
                    case LAYOUT_NEWSLETTERSEARCHITEM:
                        if ("layout/newsletter_search_item_0".equals(tag)) {
                            return new NewsletterSearchItemBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for newsletter_search_item is invalid. Received: " + tag);
                    case LAYOUT_NEWSLETTERTOOLBARITEMS:
                        if ("layout/newsletter_toolbar_items_0".equals(tag)) {
                            Object viewsWithIds = NewsletterToolbarItemsBinding.viewsWithIds;
                            // Four slots: the root at 0 and three icons at 1, 2 and 3; the
                            // constructor receives the root, end and center icons.
                            Object[] bindings = BindingViews.mapBindings(component, view, 4, null, NewsletterToolbarItemsBinding.viewsWithIds);
                            ImageView startIcon = (ImageView) bindings[1];
                            ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
                            ImageView endIcon = (ImageView) bindings[3];
                            ImageView centerIcon = (ImageView) bindings[2];
                            NewsletterToolbarItemsBinding binding = new NewsletterToolbarItemsBinding(component, view, rootLayout, endIcon, centerIcon);
                            binding.dirtyFlags = -1L;
                            ((ConstraintLayout) binding.rootLayout).setTag(null);
                            view.setTag(2131362429, binding);
                            binding.invalidateAll();
                            return binding;
                        }
                        throw new IllegalArgumentException("The tag for newsletter_toolbar_items is invalid. Received: " + tag);
                    case LAYOUT_SKELETONFILESLIST:
                        if ("layout/skeleton_files_list_0".equals(tag)) {
                            Object viewsWithIds = SkeletonFilesListBinding.viewsWithIds;
                            // Five slots: the shimmer container at 0, the row at 1 and three line
                            // views at 2 to 4; only the shimmer container is passed to the
                            // binding.
                            Object[] bindings = BindingViews.mapBindings(component, view, 5, null, SkeletonFilesListBinding.viewsWithIds);
                            View topLine = (View) bindings[2];
                            View middleLine = (View) bindings[3];
                            View bottomLine = (View) bindings[4];
                            LinearLayout rowLayout = (LinearLayout) bindings[1];
                            CustomShimmerFrameLayout shimmerLayout = (CustomShimmerFrameLayout) bindings[0];
                            SkeletonFilesListBinding binding = new SkeletonFilesListBinding(component, view, shimmerLayout);
                            binding.dirtyFlags = -1L;
                            binding.shimmerLayout.setTag(null);
                            view.setTag(2131362429, binding);
                            binding.invalidateAll();
                            return binding;
                        }
                        throw new IllegalArgumentException("The tag for skeleton_files_list is invalid. Received: " + tag);
                    // 12 is the value of LAYOUT_SKELETONNEWSLETTERARCHIVE, so this arm handles
                    // that layout.
                    case 12:
                        if ("layout/skeleton_newsletter_archive_0".equals(tag)) {
                            Object viewsWithIds = SkeletonNewsletterArchiveBinding.viewsWithIds;
                            // Fourteen slots: the shimmer container at 0 and the content layout at
                            // 1. Three rows follow, each as avatar, top, middle and bottom line: 2
                            // to 5, 6 to 9 and 10 to 13.
                            Object[] bindings = BindingViews.mapBindings(component, view, 14, null, SkeletonNewsletterArchiveBinding.viewsWithIds);
                            View firstBottomLine = (View) bindings[5];
                            View secondBottomLine = (View) bindings[9];
                            View thirdBottomLine = (View) bindings[13];
                            ConstraintLayout contentLayout = (ConstraintLayout) bindings[1];
                            View firstMiddleLine = (View) bindings[4];
                            View secondMiddleLine = (View) bindings[8];
                            View thirdMiddleLine = (View) bindings[12];
                            CircleImageView firstAvatar = (CircleImageView) bindings[2];
                            CircleImageView secondAvatar = (CircleImageView) bindings[6];
                            CircleImageView thirdAvatar = (CircleImageView) bindings[10];
                            View firstTopLine = (View) bindings[3];
                            View secondTopLine = (View) bindings[7];
                            View thirdTopLine = (View) bindings[11];
                            CustomShimmerFrameLayout shimmerLayout = (CustomShimmerFrameLayout) bindings[0];
                            SkeletonNewsletterArchiveBinding binding = new SkeletonNewsletterArchiveBinding(component, view, shimmerLayout);
                            binding.dirtyFlags = -1L;
                            // The shimmer container's tag is replaced with the literal "people"
                            // after the layout tag has been checked above.
                            binding.shimmerLayout.setTag("people");
                            view.setTag(2131362429, binding);
                            binding.invalidateAll();
                            return binding;
                        }

                        throw new IllegalArgumentException("The tag for skeleton_newsletter_archive is invalid. Received: " + tag);
                    case LAYOUT_SKELETONNEWSLETTERSEARCH:
                        if ("layout/skeleton_newsletter_search_0".equals(tag)) {
                            Object viewsWithIds = SkeletonNewsletterSearchBinding.viewsWithIds;
                            // Uses the same 14-slot arrangement as the archive skeleton, so both
                            // sets of casts must change together if either layout changes.
                            Object[] bindings = BindingViews.mapBindings(component, view, 14, null, SkeletonNewsletterSearchBinding.viewsWithIds);
                            View firstBottomLine = (View) bindings[5];
                            View secondBottomLine = (View) bindings[9];
                            View thirdBottomLine = (View) bindings[13];
                            ConstraintLayout contentLayout = (ConstraintLayout) bindings[1];
                            View firstMiddleLine = (View) bindings[4];
                            View secondMiddleLine = (View) bindings[8];
                            View thirdMiddleLine = (View) bindings[12];
                            CircleImageView firstAvatar = (CircleImageView) bindings[2];
                            CircleImageView secondAvatar = (CircleImageView) bindings[6];
                            CircleImageView thirdAvatar = (CircleImageView) bindings[10];
                            View firstTopLine = (View) bindings[3];
                            View secondTopLine = (View) bindings[7];
                            View thirdTopLine = (View) bindings[11];
                            CustomShimmerFrameLayout shimmerLayout = (CustomShimmerFrameLayout) bindings[0];
                            SkeletonNewsletterSearchBinding binding = new SkeletonNewsletterSearchBinding(component, view, shimmerLayout);
                            binding.dirtyFlags = -1L;
                            binding.shimmerLayout.setTag("people");
                            view.setTag(2131362429, binding);
                            binding.invalidateAll();
                            return binding;
                        }

                        throw new IllegalArgumentException("The tag for skeleton_newsletter_search is invalid. Received: " + tag);
                    // An index from the table with no case here leaves the switch without a
                    // binding and reaches the final return null.
                    default:
                }
            }
        }

        // Reached for ids outside the table and for any index without a case, so this mapper
        // offers no binding for them.
        return null;
    }

    /**
     * For a mapped layout, returns null on an empty array, throws when the first view has no tag,
     * and otherwise returns null; no layout here is built from several root views.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if (views.length == 0) {
            return null;
        } else {
            int localizedLayoutId = layoutIndexById.get(layoutId);
            if (localizedLayoutId > 0) {
                Object tag = views[0].getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                } else {
                    return null;
                }
            } else {
                return null;
            }
        }
    }
    /**
     * The layout id for a root tag "layout/<name>_0" of a layout that this mapper maps, else 0.
     */
    @Override
    public int getLayoutId(String tag) {
        if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
            return 0;
        }
        try {
            // Strips the 7 characters of "layout/" and the trailing "_0", so
            // "layout/news_letter_sort_layout_0" looks up the field news_letter_sort_layout on the
            // R.layout class by reflection. The id is returned only if layoutIndexById also
            // contains it.
            int id = com.oblalin.aurora.R.layout.class.getField(tag.substring(7, tag.length() - 2)).getInt(null);
            return layoutIndexById.get(id) > 0 ? id : 0;
        } catch (ReflectiveOperationException e) {
            // A name with no matching field, or a field that cannot be read, gives 0, just like a
            // malformed tag.
            return 0;
        }
    }

    /**
     * The bindings bind no variables through BR ids, so no id has a name.
     */
    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
