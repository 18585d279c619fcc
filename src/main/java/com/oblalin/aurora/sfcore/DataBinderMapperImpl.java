/*
 * Turns a layout resource id and an inflated root view into the matching generated binding for
 * this module's layouts. A static table first maps each R.layout id to a small local number.
 * getDataBinder switches on that number, checks the root's "layout/<name>_0" tag and constructs
 * the binding class named in the case. getLayoutId runs the other way, from a tag back to a layout
 * id through reflection on R.layout. The mappers listed by collectDependencies cover layouts that
 * this table does not hold.
 */
package com.oblalin.aurora.sfcore;

import app.binding.ChatRecordsItemBinding;
import app.binding.LoadMoreBinding;
import app.ui.binding2.FeedbackItemBindingImpl;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * The data binder mapper of the sfcore module (the list layouts that it binds: chat_records_item, feedback_item, load_more, the people and search rows, the content tile rows, and the screens and dialogs bound through DataBindingUtil); it adds the mappers of the modules it
 * depends on.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers run densely from 1 to 48 and must stay unique and above zero. SparseIntArray.get
   * returns 0 for an absent key, so 0 has to mean "not one of ours" in getDataBinder and
   * getLayoutId.
   */
  private static final int LAYOUT_CHATRECORDSITEM = 1;
  private static final int LAYOUT_FEEDBACKITEM = 2;
  private static final int LAYOUT_LOADMORE = 3;
  private static final int LAYOUT_PEOPLEITEM = 4;
  private static final int LAYOUT_RECOGNIZEPEOPLEITEM = 5;
  private static final int LAYOUT_SEARCHFILTERITEM = 6;
  private static final int LAYOUT_SEARCHHITITEM = 7;
  private static final int LAYOUT_SEARCHPEOPLEITEM = 8;
  private static final int LAYOUT_SEARCHEVENTITEM = 9;
  private static final int LAYOUT_SEARCHLINKITEM = 10;
  private static final int LAYOUT_SEARCHTITLEITEM = 11;
  private static final int LAYOUT_RECENTSEARCHITEM = 12;
  private static final int LAYOUT_EXTERNALSEARCHITEM = 13;
  private static final int LAYOUT_CONTENTSTANDARDITEM = 14;
  private static final int LAYOUT_CONTENTFOOTERITEM = 15;
  private static final int LAYOUT_CONTENTSHOWCASEITEM = 16;
  private static final int LAYOUT_CONTENTGRIDHEADERITEM = 17;
  private static final int LAYOUT_ZEUSCONTENTSTANDARDITEM = 18;
  private static final int LAYOUT_ZEUSCONTENTFOOTERITEM = 19;
  private static final int LAYOUT_ZEUSCONTENTSHOWCASEITEM = 20;
  private static final int LAYOUT_ZEUSSECTIONHEADERITEM = 21;
  private static final int LAYOUT_CONTENTITEM = 22;
  /**
   * These numbers only tag cases in the switch below; a new layout needs a new number, a put in
   * the static block and a case.
   */
  private static final int LAYOUT_ITEMTASK1 = 23;
  private static final int LAYOUT_EVENTITEM1 = 24;
  private static final int LAYOUT_SECTIONITEM = 25;
  private static final int LAYOUT_SEARCHUSERITEM = 26;
  private static final int LAYOUT_SEARCHSITEITEM = 27;
  private static final int LAYOUT_SEARCHRESULTLINKITEM = 28;
  private static final int LAYOUT_SEARCHSUGGESTEDTERMITEM = 29;
  private static final int LAYOUT_SEARCHVIDEOITEM = 30;
  private static final int LAYOUT_SEARCHFILEITEM = 31;
  private static final int LAYOUT_SEARCHGENERICITEM = 32;
  private static final int LAYOUT_ENTERPRISEFILTERITEM = 33;
  private static final int LAYOUT_NOMINEEPEOPLEITEM = 34;
  private static final int LAYOUT_SITEABOUTZEUS = 35;
  private static final int LAYOUT_SITESDASHBOARDABOUT = 36;
  private static final int LAYOUT_NEWSLETTER = 37;
  private static final int LAYOUT_ATTACHMENTITEM = 38;
  private static final int LAYOUT_RECOGNITIONFEED = 39;
  private static final int LAYOUT_FRAGMENTFEEDSELECTION = 40;
  private static final int LAYOUT_DIALOGEDITTEXTLAYOUT = 41;
  private static final int LAYOUT_DIALOGEDITTEXTLINKSURVEY = 42;
  private static final int LAYOUT_FRAGMENTEVENTS = 43;
  private static final int LAYOUT_EVENTSTABS = 44;
  private static final int LAYOUT_GLOBALSEARCHITEM = 45;
  private static final int LAYOUT_GLOBALSEARCHTOP = 46;
  private static final int LAYOUT_TOOLBAR = 47;
  /**
   * The highest local number equals the count of layouts the table holds, 48.
   */
  private static final int LAYOUT_SELECTSITE = 48;

  /**
   * Public and static, so any code in the process can read it. The initial capacity of 48 matches
   * the puts below; adding more only makes the array grow.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(48);

  static {
    // Each put pairs a build-assigned R.layout id with its local number. A layout left out of this
    // block makes getDataBinder return null and getLayoutId return 0 for it, even if a case
    // exists.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oblalin.aurora.R.layout.chat_records_item, LAYOUT_CHATRECORDSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oblalin.aurora.R.layout.feedback_item, LAYOUT_FEEDBACKITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oblalin.aurora.R.layout.load_more, LAYOUT_LOADMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oblalin.aurora.R.layout.people_item, LAYOUT_PEOPLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oblalin.aurora.R.layout.recognize_people_item, LAYOUT_RECOGNIZEPEOPLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oblalin.aurora.R.layout.search_filter_item, LAYOUT_SEARCHFILTERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oblalin.aurora.R.layout.search_hit_item, LAYOUT_SEARCHHITITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oblalin.aurora.R.layout.search_people_item, LAYOUT_SEARCHPEOPLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oblalin.aurora.R.layout.search_event_item, LAYOUT_SEARCHEVENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oblalin.aurora.R.layout.search_link_item, LAYOUT_SEARCHLINKITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oblalin.aurora.R.layout.search_title_item, LAYOUT_SEARCHTITLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oblalin.aurora.R.layout.recent_search_item, LAYOUT_RECENTSEARCHITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oblalin.aurora.R.layout.external_search_item, LAYOUT_EXTERNALSEARCHITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oblalin.aurora.R.layout.content_standard_item, LAYOUT_CONTENTSTANDARDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oblalin.aurora.R.layout.content_footer_item, LAYOUT_CONTENTFOOTERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oblalin.aurora.R.layout.content_showcase_item, LAYOUT_CONTENTSHOWCASEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oblalin.aurora.R.layout.content_grid_header_item, LAYOUT_CONTENTGRIDHEADERITEM);
    // The zeus_ layouts get numbers and cases of their own, apart from the content_ layouts above
    // with similar names.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oblalin.aurora.R.layout.zeus_content_standard_item, LAYOUT_ZEUSCONTENTSTANDARDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oblalin.aurora.R.layout.zeus_content_footer_item, LAYOUT_ZEUSCONTENTFOOTERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oblalin.aurora.R.layout.zeus_content_showcase_item, LAYOUT_ZEUSCONTENTSHOWCASEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oblalin.aurora.R.layout.zeus_section_header_item, LAYOUT_ZEUSSECTIONHEADERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oblalin.aurora.R.layout.content_item, LAYOUT_CONTENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oblalin.aurora.R.layout.item_task1, LAYOUT_ITEMTASK1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oblalin.aurora.R.layout.event_item1, LAYOUT_EVENTITEM1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oblalin.aurora.R.layout.section_item, LAYOUT_SECTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oblalin.aurora.R.layout.search_user_item, LAYOUT_SEARCHUSERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oblalin.aurora.R.layout.search_site_item, LAYOUT_SEARCHSITEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oblalin.aurora.R.layout.search_result_link_item, LAYOUT_SEARCHRESULTLINKITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oblalin.aurora.R.layout.search_suggested_term_item, LAYOUT_SEARCHSUGGESTEDTERMITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oblalin.aurora.R.layout.search_video_item, LAYOUT_SEARCHVIDEOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oblalin.aurora.R.layout.search_file_item, LAYOUT_SEARCHFILEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oblalin.aurora.R.layout.search_generic_item, LAYOUT_SEARCHGENERICITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oblalin.aurora.R.layout.enterprise_filter_item, LAYOUT_ENTERPRISEFILTERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oblalin.aurora.R.layout.nominee_people_item, LAYOUT_NOMINEEPEOPLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oblalin.aurora.R.layout.site_about_zeus, LAYOUT_SITEABOUTZEUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oblalin.aurora.R.layout.sites_dash_board_about, LAYOUT_SITESDASHBOARDABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oblalin.aurora.R.layout.newsletter, LAYOUT_NEWSLETTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oblalin.aurora.R.layout.attachment_item, LAYOUT_ATTACHMENTITEM);
    // From here on, the entries are whole screens, dialogs and the toolbar rather than list rows;
    // they go through the same lookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oblalin.aurora.R.layout.recognition_feed, LAYOUT_RECOGNITIONFEED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oblalin.aurora.R.layout.fragment_feed_selection, LAYOUT_FRAGMENTFEEDSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oblalin.aurora.R.layout.dialog_edittext_layout, LAYOUT_DIALOGEDITTEXTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oblalin.aurora.R.layout.dialog_edittext_link_survey, LAYOUT_DIALOGEDITTEXTLINKSURVEY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oblalin.aurora.R.layout.fragment_events, LAYOUT_FRAGMENTEVENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oblalin.aurora.R.layout.events_tabs, LAYOUT_EVENTSTABS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oblalin.aurora.R.layout.global_search_item, LAYOUT_GLOBALSEARCHITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oblalin.aurora.R.layout.global_search_top, LAYOUT_GLOBALSEARCHTOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oblalin.aurora.R.layout.toolbar, LAYOUT_TOOLBAR);
    // The last put; its number, 48, fills the capacity given above.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oblalin.aurora.R.layout.select_site, LAYOUT_SELECTSITE);
  }

  /**
   * Answers for a single root view only. For example, the id of feedback_item looks up 2, the
   * root's tag must equal "layout/feedback_item_0", and a FeedbackItemBindingImpl is built over
   * that view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Any id missing from the table yields 0 and skips straight to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      // The tag check comes before the switch, so a known layout whose root has no tag fails at
      // once with a RuntimeException.
      final Object tag = view.getTag();
      if (tag == null) {
        // A null tag means the view was not inflated from a data binding layout, so no case could
        // match it.
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the exact "_0" tag string. Any other tag, including one that is not
      // a String, throws an IllegalArgumentException naming the layout and the tag received.
      switch (localizedLayoutId) {
      case LAYOUT_CHATRECORDSITEM: {
        // equals is called on the literal, so a non-String tag just compares false and reaches the
        // throw below.
        if ("layout/chat_records_item_0".equals(tag)) {
          return new ChatRecordsItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_records_item is invalid. Received: " + tag);
      }
      case LAYOUT_FEEDBACKITEM: {
        if ("layout/feedback_item_0".equals(tag)) {
          return new FeedbackItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for feedback_item is invalid. Received: " + tag);
      }
      case LAYOUT_LOADMORE: {
        if ("layout/load_more_0".equals(tag)) {
          return new LoadMoreBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for load_more is invalid. Received: " + tag);
      }
      case LAYOUT_PEOPLEITEM: {
        if ("layout/people_item_0".equals(tag)) {
          // The binding classes come from several packages; each case names its class in full or
          // through an import, and that class must accept this component and root view.
          return new peoplebinding.PeopleItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for people_item is invalid. Received: " + tag);
      }
      case LAYOUT_RECOGNIZEPEOPLEITEM: {
        if ("layout/recognize_people_item_0".equals(tag)) {
          return new sfbinding.RecognizePeopleItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recognize_people_item is invalid. Received: " + tag);
      }
      case LAYOUT_SEARCHFILTERITEM: {
        if ("layout/search_filter_item_0".equals(tag)) {
          return new sfbinding.SearchFilterItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for search_filter_item is invalid. Received: " + tag);
      }
      case LAYOUT_SEARCHHITITEM: {
        if ("layout/search_hit_item_0".equals(tag)) {
          return new sfbinding.SearchHitItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for search_hit_item is invalid. Received: " + tag);
      }
      case LAYOUT_SEARCHPEOPLEITEM: {
        if ("layout/search_people_item_0".equals(tag)) {
          return new sfbinding.SearchPeopleItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for search_people_item is invalid. Received: " + tag);
      }
      case LAYOUT_SEARCHEVENTITEM: {
        if ("layout/search_event_item_0".equals(tag)) {
          return new sfbinding.SearchEventItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for search_event_item is invalid. Received: " + tag);
      }
      case LAYOUT_SEARCHLINKITEM: {
        if ("layout/search_link_item_0".equals(tag)) {
          return new sfbinding.SearchLinkItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for search_link_item is invalid. Received: " + tag);
      }
      case LAYOUT_SEARCHTITLEITEM: {
        if ("layout/search_title_item_0".equals(tag)) {
          return new sfbinding.SearchTitleItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_title_item is invalid. Received: " + tag);
      }
      case LAYOUT_RECENTSEARCHITEM: {
        if ("layout/recent_search_item_0".equals(tag)) {
          return new sfbinding.RecentSearchItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recent_search_item is invalid. Received: " + tag);
      }
      case LAYOUT_EXTERNALSEARCHITEM: {
        if ("layout/external_search_item_0".equals(tag)) {
          // The class built here is the one the case names, whatever the layout's own name
          // suggests.
          return new enterprisebinding.EnterpriseSearchItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for external_search_item is invalid. Received: " + tag);
      }
      case LAYOUT_CONTENTSTANDARDITEM: {
        if ("layout/content_standard_item_0".equals(tag)) {
          return new app.ui.binding2.StandardItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_standard_item is invalid. Received: " + tag);
      }
      case LAYOUT_CONTENTFOOTERITEM: {
        if ("layout/content_footer_item_0".equals(tag)) {
          return new app.ui.binding2.FooterItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for content_footer_item is invalid. Received: " + tag);
      }
      case LAYOUT_CONTENTSHOWCASEITEM: {
        if ("layout/content_showcase_item_0".equals(tag)) {
          return new app.ui.binding2.ShowcaseItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_showcase_item is invalid. Received: " + tag);
      }
      case LAYOUT_CONTENTGRIDHEADERITEM: {
        if ("layout/content_grid_header_item_0".equals(tag)) {
          return new app.ui.binding2.ContentGridItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for content_grid_header_item is invalid. Received: " + tag);
      }
      case LAYOUT_ZEUSCONTENTSTANDARDITEM: {
        if ("layout/zeus_content_standard_item_0".equals(tag)) {
          return new zeusbinding.ContentStandardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for zeus_content_standard_item is invalid. Received: " + tag);
      }
      case LAYOUT_ZEUSCONTENTFOOTERITEM: {
        if ("layout/zeus_content_footer_item_0".equals(tag)) {
          return new zeusbinding.ContentFooterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for zeus_content_footer_item is invalid. Received: " + tag);
      }
      case LAYOUT_ZEUSCONTENTSHOWCASEITEM: {
        if ("layout/zeus_content_showcase_item_0".equals(tag)) {
          return new zeusbinding.ContentShowcaseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for zeus_content_showcase_item is invalid. Received: " + tag);
      }
      case LAYOUT_ZEUSSECTIONHEADERITEM: {
        if ("layout/zeus_section_header_item_0".equals(tag)) {
          // zeus_section_header_item and section_item both build bindings.SectionBinding, so that
          // class is constructed over two different layouts' views.
          return new bindings.SectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for zeus_section_header_item is invalid. Received: " + tag);
      }
      case LAYOUT_CONTENTITEM: {
        if ("layout/content_item_0".equals(tag)) {
          return new bindings.ContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for content_item is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMTASK1: {
        if ("layout/item_task1_0".equals(tag)) {
          return new bindings.ItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_task1 is invalid. Received: " + tag);
      }
      case LAYOUT_EVENTITEM1: {
        if ("layout/event_item1_0".equals(tag)) {
          return new bindings.EventItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for event_item1 is invalid. Received: " + tag);
      }
      case LAYOUT_SECTIONITEM: {
        if ("layout/section_item_0".equals(tag)) {
          return new bindings.SectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for section_item is invalid. Received: " + tag);
      }
      case LAYOUT_SEARCHUSERITEM: {
        if ("layout/search_user_item_0".equals(tag)) {
          return new searchbinding.UserItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for search_user_item is invalid. Received: " + tag);
      }
      case LAYOUT_SEARCHSITEITEM: {
        if ("layout/search_site_item_0".equals(tag)) {
          return new searchbinding.SiteItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for search_site_item is invalid. Received: " + tag);
      }
      case LAYOUT_SEARCHRESULTLINKITEM: {
        if ("layout/search_result_link_item_0".equals(tag)) {
          return new searchbinding.LinkItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for search_result_link_item is invalid. Received: " + tag);
      }
      case LAYOUT_SEARCHSUGGESTEDTERMITEM: {
        if ("layout/search_suggested_term_item_0".equals(tag)) {
          return new searchbinding.SuggestedTermItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for search_suggested_term_item is invalid. Received: " + tag);
      }
      case LAYOUT_SEARCHVIDEOITEM: {
        if ("layout/search_video_item_0".equals(tag)) {
          return new searchbinding.VideoItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_video_item is invalid. Received: " + tag);
      }
      case LAYOUT_SEARCHFILEITEM: {
        if ("layout/search_file_item_0".equals(tag)) {
          return new searchbinding.FileItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_file_item is invalid. Received: " + tag);
      }
      case LAYOUT_SEARCHGENERICITEM: {
        if ("layout/search_generic_item_0".equals(tag)) {
          return new searchbinding.GenericItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for search_generic_item is invalid. Received: " + tag);
      }
      case LAYOUT_ENTERPRISEFILTERITEM: {
        if ("layout/enterprise_filter_item_0".equals(tag)) {
          return new enterprise.search.binding.SubFilterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for enterprise_filter_item is invalid. Received: " + tag);
      }
      // nominee_people_item builds the PeopleItemBindingImpl of app.binding.recognition, not the
      // one of peoplebinding used for people_item.
      case LAYOUT_NOMINEEPEOPLEITEM: {
        if ("layout/nominee_people_item_0".equals(tag)) {
          return new app.binding.recognition.PeopleItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for nominee_people_item is invalid. Received: " + tag);
      }
      case LAYOUT_SITEABOUTZEUS: {
        if ("layout/site_about_zeus_0".equals(tag)) {
          // site_about_zeus builds databinding.SitesDashBoardAboutBinding, while
          // sites_dash_board_about below builds the class of the same simple name in
          // app.ui.binding2.
          return new databinding.SitesDashBoardAboutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for site_about_zeus is invalid. Received: " + tag);
      }
      case LAYOUT_SITESDASHBOARDABOUT: {
        if ("layout/sites_dash_board_about_0".equals(tag)) {
          return new app.ui.binding2.SitesDashBoardAboutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for sites_dash_board_about is invalid. Received: " + tag);
      }
      case LAYOUT_NEWSLETTER: {
        if ("layout/newsletter_0".equals(tag)) {
          return new app.ui.binding2.NewsletterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for newsletter is invalid. Received: " + tag);
      }
      case LAYOUT_ATTACHMENTITEM: {
        if ("layout/attachment_item_0".equals(tag)) {
          return new app.binding.AttachmentItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for attachment_item is invalid. Received: " + tag);
      }
      case LAYOUT_RECOGNITIONFEED: {
        if ("layout/recognition_feed_0".equals(tag)) {
          return new app.feed.binding.RecognitionFeedBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recognition_feed is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTFEEDSELECTION: {
        if ("layout/fragment_feed_selection_0".equals(tag)) {
          // fragment_feed_selection is bound by app.binding.UndispatchedKey, taken here as the
          // class stands.
          return new app.binding.UndispatchedKey(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_feed_selection is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGEDITTEXTLAYOUT: {
        if ("layout/dialog_edittext_layout_0".equals(tag)) {
          return new databinding.DialogEdittextLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_edittext_layout is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGEDITTEXTLINKSURVEY: {
        if ("layout/dialog_edittext_link_survey_0".equals(tag)) {
          return new databinding.DialogEdittextLinkSurveyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_edittext_link_survey is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTEVENTS: {
        if ("layout/fragment_events_0".equals(tag)) {
          // fragment_events is bound by databinding.PullRefreshBinding.
          return new databinding.PullRefreshBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_events is invalid. Received: " + tag);
      }
      case LAYOUT_EVENTSTABS: {
        if ("layout/events_tabs_0".equals(tag)) {
          return new app.ui.binding2.EventsTabsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for events_tabs is invalid. Received: " + tag);
      }
      case LAYOUT_GLOBALSEARCHITEM: {
        if ("layout/global_search_item_0".equals(tag)) {
          return new databinding.GlobalSearchItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for global_search_item is invalid. Received: " + tag);
      }
      case LAYOUT_GLOBALSEARCHTOP: {
        if ("layout/global_search_top_0".equals(tag)) {
          // This class is named by its full package path.
          return new com.oblalin.aurora.zeus.global_search_files.top.GlobalSearchTopBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for global_search_top is invalid. Received: " + tag);
      }
      case LAYOUT_TOOLBAR: {
        if ("layout/toolbar_0".equals(tag)) {
          return new app.binding.ToolbarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar is invalid. Received: " + tag);
      }
      case LAYOUT_SELECTSITE: {
        if ("layout/select_site_0".equals(tag)) {
          return new D5.SelectSiteBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for select_site is invalid. Received: " + tag);
      }
      }
    }
    // Reached only for ids outside this table. The null lets another mapper, such as those listed
    // by collectDependencies, answer for the layout.
    return null;
  }

  /**
   * Layouts whose binding spans several root views are not handled by this module, so this form
   * always returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A tag must look like "layout/<name>_0". For example, "layout/toolbar_0" passes;
    // "layout/toolbar_1", "toolbar_0" and null all return 0.
    if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
      return 0;
    }
    try {
      // Seven is the length of "layout/", and two is the length of "_0", so "layout/toolbar_0"
      // becomes "toolbar". That name's static int field is then read from R.layout.
      int id = com.oblalin.aurora.R.layout.class.getField(tag.substring(7, tag.length() - 2)).getInt(null);
      // A real layout that is not in this module's table still gives 0, so only layouts this
      // mapper can bind are claimed.
      return INTERNAL_LAYOUT_ID_LOOKUP.get(id) > 0 ? id : 0;
    } catch (ReflectiveOperationException e) {
      return 0;
    }
  }

  /**
   * No binding variable names are provided here; every id gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Always null, whatever localId is passed.
    return null;
  }

  /**
   * Lists the other mappers that cover layouts and variables outside this table. A fresh list with
   * new mapper instances is built on each call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 3 matches the three mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    // The data binding library's own base adapters mapper.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.skydoves.balloon.DataBinderMapperImpl());
    // The commons module's mapper, for the bindings of that module's layouts.
    result.add(new com.oblalin.aurora.commons.DataBinderMapperImpl());
    return result;
  }
}
