/*
 * Data binding finds binding classes for layouts through this mapper. At class load, the static
 * block fills two tables: layout resource id to a factory, and tag string "layout/<name>_0" to
 * that layout id. getDataBinder looks up the factory for a layout id and builds the binding on the
 * given root view, and getLayoutId maps a root view's tag back to the layout id. The views-array
 * getDataBinder and convertBrIdToString return null, and collectDependencies returns an empty
 * list.
 */
package com.oblalin.aurora;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Maps the layouts whose binding classes no module mapper of the commit names to those classes,
 * for the merged mapper (androidx.databinding.DataBinderMapperImpl). One put(...) line per layout.
 */
public class AppLayoutsBinderMapper extends DataBinderMapper {
  /**
   * Builds one binding from the component and the layout's inflated root view, so both constructor
   * references and lambdas fit the table.
   */
  interface Factory {
    ViewDataBinding create(DataBindingComponent component, View root);
  }

  /**
   * Keyed by layout id and written only by put during class load; a second put with the same id
   * would replace the earlier factory.
   */
  private static final SparseArray<Factory> FACTORIES = new SparseArray<>();
  /**
   * Tag to layout id, e.g. put(R.layout.profile, "profile", ...) stores key "layout/profile_0"
   * with the profile layout id.
   */
  private static final Map<String, Integer> TAGS = new HashMap<>();

  /**
   * put is the only writer of both maps and fills them together, so any id getLayoutId returns
   * also has a factory in FACTORIES.
   */
  private static void put(int layoutId, String name, Factory factory) {
    FACTORIES.put(layoutId, factory);
    TAGS.put("layout/" + name + "_0", layoutId);
  }

  static {
    put(R.layout.help_feedback, "help_feedback", databinding.HelpFeedbackBindingImpl::new);
    put(R.layout.bottom_sheet_question, "bottom_sheet_question", app.ui.binding2.BottomSheetQuestionBindingImpl::new);
    put(R.layout.navigation_item, "navigation_item", app.binding.NavigationItemBindingImpl::new);
    put(R.layout.profile, "profile", app.binding.ProfileBindingImpl::new);
    put(R.layout.view_base, "view_base", app.binding.SingleViewBinding::new);
    // A lambda is used because this binding also takes the root itself cast to
    // CustomTextView_Regular; a root of any other view type throws ClassCastException when bound.
    put(R.layout.navigation_item_text, "navigation_item_text", (c, v) -> new app.binding.SimpleTextBinding(c, v, (com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular) v));
    put(R.layout.abstract_text, "abstract_text", app.binding.AbstractTextBindingImpl::new);
    put(R.layout.feed_card, "feed_card", app.files.binding.FeedCardBindingImpl::new);
    put(R.layout.latest_item, "latest_item", app.ui.binding2.LatestItemBinding::new);
    put(R.layout.list_item_album_content, "list_item_album_content", app.ui.binding2.AlbumItemBinding::new);
    put(R.layout.list_item_content_progress, "list_item_content_progress", app.ui.binding2.EventItemBinding::new);
    put(R.layout.list_item_content_grid, "list_item_content_grid", app.ui.binding2.ContentGridBinding::new);
    put(R.layout.list_item_nomination_feed, "list_item_nomination_feed", app.feed.binding.FeedListBindingImpl::new);
    put(R.layout.item_section_contentscancentergridcard, "item_section_contentscancentergridcard", app.ui.binding2.ItemBindingImpl::new);
    put(R.layout.item_section_home_scancenterview_all, "item_section_home_scancenterview_all", app.ui.binding2.ContentGridItemBinding::new);
    put(R.layout.item_person_contentview_all, "item_person_contentview_all", bindings.SectionBinding::new);
    put(R.layout.item_person_contentcard, "item_person_contentcard", peoplebinding.PersonItemBinding::new);
    put(R.layout.reference_item, "reference_item", enterprise.search.binding.ReferenceItemBinding::new);
    put(R.layout.survey_item, "survey_item", bindings.SurveyItemBinding::new);
    put(R.layout.survey_card, "survey_card", bindings.SurveyCardBinding::new);
    put(R.layout.layout_tooltip, "layout_tooltip", databinding.TooltipLayoutBindingImpl::new);
    put(R.layout.download_dialog, "download_dialog", binding.DownloadDialogBindingImpl::new);
    put(R.layout.activity_item, "activity_item", bindings.ActivityItemBindingImpl::new);
    put(R.layout.list_post_layout, "list_post_layout", postbinding.PostItemBinding::new);
    put(R.layout.fragment_site_dashboard_content, "fragment_site_dashboard_content", app.ui.binding2.FragmentSiteDashboardContentBinding::new);
    put(R.layout.news_letter_sort_layout, "news_letter_sort_layout", databinding.BottomSheetSortFilterBinding::new);
    put(R.layout.white_gray_item, "white_gray_item", app.binding.recognition.RewardStoreItemBindingImpl::new);
    put(R.layout.fragment_reward_store, "fragment_reward_store", app.binding.recognition.FragmentRewardStoreBindingImpl::new);
    put(R.layout.reward_store_compact_item, "reward_store_compact_item", app.binding.recognition.RewardStoreCompactItemBindingImpl::new);
    put(R.layout.adapter_peer_to_peer_award, "adapter_peer_to_peer_award", app.binding.AdapterPeerToPeerAwardBindingImpl::new);
    put(R.layout.adapter_peer_to_peer_activity, "adapter_peer_to_peer_activity", app.binding.AdapterPeerToPeerActivityBindingImpl::new);
    put(R.layout.activity_newsletter_archive_list, "activity_newsletter_archive_list", databinding.ActivityNewsletterArchiveListBinding::new);
    put(R.layout.delegate_item, "delegate_item", app.binding.DelegateItemBindingImpl::new);
    // Each child is found by id in the root; an id missing from the inflated view passes null to
    // that constructor argument.
    put(R.layout.company_value, "company_value", (c, v) -> new app.binding.CompanyValueBindingImpl(c, v,
        v.findViewById(R.id.companyValueIcon), v.findViewById(R.id.container), v.findViewById(R.id.description), v.findViewById(R.id.name)));
    // The binding gets the root and null as its third argument.
    put(R.layout.thin_divider, "thin_divider", (c, v) -> new app.binding.ContainerBindingImpl(c, v, null));
    put(R.layout.reward_category_filter, "reward_category_filter", app.binding.recognition.RewardCategoryFilterBindingImpl::new);
    put(R.layout.reward_store_order_history, "reward_store_order_history", app.binding.recognition.RewardStoreOrderHistoryBindingImpl::new);
    put(R.layout.recognition_hub_reward_wallet, "recognition_hub_reward_wallet", hubbindings.RewardWalletBindingImpl::new);
    put(R.layout.recognition_hub_awards_preview, "recognition_hub_awards_preview", app.binding.RecyclerTextBaseBindingImpl::new);
    put(R.layout.recognition_hub_dashboard_section, "recognition_hub_dashboard_section", app.binding.recognition.ManageAwardListBindingImpl::new);
    put(R.layout.recognition_hub_loading_row, "recognition_hub_loading_row", bindings.LoadingBinding::new);
    put(R.layout.point_option, "point_option", app.binding.recognition.PointOptionBindingImpl::new);
    // Ten children are looked up by id and the root is cast to RelativeLayout; a root of another
    // type throws ClassCastException here.
    put(R.layout.feed_media, "feed_media", (c, v) -> new app.feed.binding.FeedMediaBindingImpl(c, v, v.findViewById(R.id.latest_txt_type),
        v.findViewById(R.id.latest_layout_date), v.findViewById(R.id.latest_layout_icon), v.findViewById(R.id.latest_img_type_icon),
        v.findViewById(R.id.latest_img_content), (android.widget.RelativeLayout) v, v.findViewById(R.id.latest_txt_date),
        v.findViewById(R.id.latest_txt_month), v.findViewById(R.id.latest_txt_title), v.findViewById(R.id.latest_txt_time)));
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseArray.get gives null for an unregistered layout id, so such a layout gets no binding
    // instead of an exception.
    Factory factory = FACTORIES.get(layoutId);
    return factory == null ? null : factory.create(component, view);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Layouts inflated with several root views get no binding from this mapper.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag skips the map; both a null and an unknown tag end up as 0, the value for no
    // layout found.
    Integer id = tag == null ? null : TAGS.get(tag);
    return id == null ? 0 : id;
  }

  @Override
  public String convertBrIdToString(int id) {
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    return Collections.emptyList();
  }
}
