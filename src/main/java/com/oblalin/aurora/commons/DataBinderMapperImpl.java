/*
 * Turns inflated layout roots into their view binding objects. A layout resource id is first
 * mapped to a small code through LAYOUT_ID_TO_CODE. The root view's plain tag is then checked
 * against the expected "layout/<name>_0" string, and the matching binding class is built for that
 * view. getDataBinder holds the switch for codes 1 to 50 and 101 to 112 and passes codes 51 to 100
 * to getSecondGroupDataBinder, so the two switches together give every one of the 112 codes a
 * case. Some cases call a binding constructor directly; others assemble the binding from the array
 * that BindingViews.mapBindings returns, clear view tags, mark every dirty bit, attach the binding
 * to the root view and request a full rebind. getLayoutId maps the other way, from a tag string
 * back to a layout id, and the static map is filled once at class load and only read by the
 * methods here.
 */
package com.oblalin.aurora.commons;

import app.binding.PeopleListItemBottomSheetCommonBinding;
import app.binding.SentimentLeaveFeedbackBottomsheetBinding;
import app.binding.AwardCommentsRowBinding;
import app.binding.FileUploadProgressLayoutBinding;
import app.binding.PeopleListItemBottomSheetCommonBinding2;
import app.binding.SentimentListItemBinding;
import app.binding.AwardPostToastBinding;
import app.binding.FragmentEnterpriseSearchBinding;
import app.binding.PeoplePeerToPeerAwardListItemBinding;
import app.binding.ShareContentDialogLayoutBinding;
import app.binding.AwarenessCheckAnswerLayoutBinding;
import app.binding.FragmentFeedTypeSelectionBinding;
import app.binding.ProfileAwardFilterListBinding;
import app.binding.ShareOnFeedLayoutBinding;
import app.binding.AwarenessCheckSingleAnswerLayoutBinding;
import app.binding.FragmentManageAwardListShowAllBinding;
import app.binding.ProfileRecognitionCompanyValuesFilterBinding;
import app.binding.ShowMoreMsgBottomSheetBinding;
import app.binding.BaseToolbarLayoutBinding;
import app.binding.FragmentNominateColleagueBinding;
import app.binding.ProfileRecurringAwardListItemBinding;
import app.binding.SkeletonAppTilesBinding;
import app.binding.BottomSendFeedbackLayoutBinding;
import app.binding.FragmentNominationColleagueShowAllBinding;
import app.binding.QnaContentInfoLayoutBinding;
import app.binding.ListItemBinding;
import app.binding.BottomSheetHyperlinkImageBinding;
import app.binding.FragmentPersonalizeAwardBinding;
import app.binding.RecognitionDashboardSkeletonBinding;
import app.binding.SkeletonCoveoSearchBinding;
import app.binding.BottomSheetLayoutBinding;
import app.binding.FragmentProfileRecognitionAwardBinding;
import app.binding.RecognitionDetailSkeletonBinding;
import app.binding.SkeletonFixFilterItemsBinding;
import app.binding.BottomSheetListItemBinding;
import app.binding.FragmentRecognitionHubGiveAwardBinding;
import app.binding.RecognitionHubActivityItemBinding;
import app.binding.SkeletonHomePartialLayoutBinding;
import app.binding.ItemProgressBarCommonBinding;
import app.binding.BottomSmartAnswersBinding;
import app.binding.FragmentRecognitionHubDetailsBindingImpl;
import app.binding.SkeletonManageAwardItemBinding;
import app.binding.ListAwardsRecogntionHubBinding;
import app.binding.CancelDownloadBottomSheetBinding;
import app.binding.RecognitionHubAwardLayoutBinding;
import app.binding.SkeletonRelatedContentBinding;
import app.binding.ListItemAwardsRecognitionHubDashboardBinding;
import app.binding.ChatNotificationListItemBottomSheetBinding;
import app.binding.RecognitionHubDashboardNominationsListItemBinding;
import app.binding.SkeletonSearchBinding;
import app.binding.ListItemBlankViewBinding;
import app.binding.ChatSearchBottomLayoutBinding;
import app.binding.RecognitionHubDashboardPeerBinding;
import app.binding.SkeletonSmartAnswerLayoutBinding;
import app.binding.CommonErrorLayoutBinding2;
import app.binding.ListItemFilterRadioBinding;
import app.binding.RecognitionHubDashboardRecentWinnersBinding;
import app.binding.SmartAnswerFloatingBtnLayoutBinding;
import app.binding.ActivityCollegueNominationBinding;
import app.binding.CommonSearchBarLayoutBinding;
import app.binding.ListItemRecentAwardWinnerBinding;
import app.binding.RecognitionHubDashboardTeammateBinding;
import app.binding.SocialCampaignSharedDialogBinding;
import app.binding.ActivityGiveRecognitionAwardBinding;
import app.binding.CompanyValueBindingImpl;
import app.binding.ContainerLabelBindingImpl;
import app.binding.RecognitionHubManageAwardItemBinding;
import app.binding.ContainerBindingImpl;
import app.binding.ProgressBindingImpl;
import app.binding.ConfluenceBindingImpl;
import app.binding.ReferencesBindingImpl;
import app.binding.RecognitionHubShowAllBinding;
import app.binding.SuggestedValuesHeaderItemBinding;
import app.binding.ActivityMigrationBinding;
import app.binding.ListViewItemChatRowBinding;
import app.binding.ContentModerationReportBottomsheetBinding;
import app.binding.RecognitionHubShowAllColleaguesListItemBinding;
import app.binding.SurveyChoosePhotoFilesDialogLayoutBinding;
import app.binding.ActivityMigrationCompletedBinding;
import app.binding.ListViewItemRowBinding;
import app.binding.ImageCardBinding;
import app.binding.AwardDetailBinding;
import app.binding.LinearTextBinding;
import app.binding.CardBinding2;
import app.binding.RecyclerStatusBinding;
import app.binding.SingleViewBinding;
import app.binding.TabPagerBinding;
import app.binding.IconTextBinding;
import app.binding.ProgressBinding2;
import app.binding.MentionItemBinding;
import app.binding.RefreshableListBinding;
import app.binding.PersonItemBinding;
import app.binding.ToolbarContentBinding;
import app.binding.SimpleTextBinding;
import app.binding.ClickableTextBinding;
import app.binding.ImageTextBinding;
import app.binding.ActivityRecognitionShowAllBinding;
import app.binding.NavigationDrawerFooterBinding;
import app.binding.NominateItemBindingImpl;
import app.binding.ExpertiesCompanyValuesSheetBinding;
import app.binding.ActivityVirtualAssistantBinding;
import app.binding.NavigationDrawerProfileBinding;
import app.binding.RewardPointOnPostBinding;
import app.binding.FeedImageAttachmentItemCommonBinding;
import app.binding.AttachementDialogLayoutBinding;
import app.binding.NoNotificationScreenLayoutBinding;
import app.binding.RhActivityErrorLayoutBinding;
import app.binding.AttachementDialogLayoutSw600dpBinding;
import app.binding.FeedPostOptionBinding;
import app.binding.NotificationChangeDescriptivePopupLayoutBinding;
import app.binding.SentimentBinding;
import app.binding.AttachmentsPreviewLayoutBinding;
import app.binding.FeedTypeBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBinderMapper;
import app.binding.BindingViews;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.oblalin.aurora.commons.views.customtextview.CircleImageView;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold;
import com.oblalin.aurora.commons.views.shimmerlayout.CustomShimmerFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The lookups answer null or 0 when a layout id or tag is not one this mapper knows. They throw
 * when a known layout's root view has a null tag or a tag that matches none of the strings
 * accepted for that layout. A new layout needs three matching edits: a constant, a put in the
 * static block, and a case in whichever switch its code's group selects.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Codes run from 1 to 112 with no gaps, and none is 0. SparseIntArray.get returns 0 for an
     * absent key, and getDataBinder treats only a code above 0 as mapped. The static block below
     * puts the same numbers as literals rather than through these names. Changing a value here
     * without changing the matching put would send that layout to a different case, or to none.
     */
    private static final int LAYOUT_ACTIVITYCOLLEGUENOMINATION = 1;
    private static final int LAYOUT_ACTIVITYGIVERECOGNITIONAWARD = 2;
    private static final int LAYOUT_ACTIVITYMAINTENANCEMODE = 3;
    private static final int LAYOUT_ACTIVITYMIGRATION = 4;
    private static final int LAYOUT_ACTIVITYMIGRATIONCOMPLETED = 5;
    private static final int LAYOUT_ACTIVITYMIGRATIONERROR = 6;
    private static final int LAYOUT_ACTIVITYMIGRATIONPROGRESS = 7;
    private static final int LAYOUT_ACTIVITYRECOGNITIONHUBTABLAYOUT = 8;
    private static final int LAYOUT_ACTIVITYRECOGNITIONSHOWALL = 9;
    private static final int LAYOUT_ACTIVITYVIRTUALASSISTANT = 10;
    private static final int LAYOUT_ATTACHEMENTDIALOGLAYOUT = 11;
    private static final int LAYOUT_ATTACHMENTSPREVIEWLAYOUT = 12;
    private static final int LAYOUT_AWARDCOMMENTSROW = 13;
    private static final int LAYOUT_AWARDPOSTTOAST = 14;
    private static final int LAYOUT_AWARENESSCHECKANSWERLAYOUT = 15;
    private static final int LAYOUT_AWARENESSCHECKSINGLEANSWERLAYOUT = 16;
    private static final int LAYOUT_BASETOOLBARLAYOUT = 17;
    private static final int LAYOUT_BOTTOMSENDFEEDBACKLAYOUT = 18;
    private static final int LAYOUT_BOTTOMSHEETHYPERLINKIMAGE = 19;
    private static final int LAYOUT_BOTTOMSHEETLAYOUT = 20;
    private static final int LAYOUT_BOTTOMSHEETLISTITEM = 21;
    private static final int LAYOUT_BOTTOMSMARTANSWERS = 22;
    private static final int LAYOUT_CANCELDOWNLOADBOTTOMSHEET = 23;
    private static final int LAYOUT_CHATNOTIFICATIONLISTITEMBOTTOMSHEET = 24;
    private static final int LAYOUT_CHATSEARCHBOTTOMLAYOUT = 25;
    private static final int LAYOUT_COMMONERRORLAYOUT = 26;
    private static final int LAYOUT_COMMONSEARCHBARLAYOUT = 27;
    private static final int LAYOUT_COMPANYVALUESLISTITEM = 28;
    private static final int LAYOUT_CONFLUENCEFILEADAPTERROW = 29;
    private static final int LAYOUT_CONTENTMODERATIONREPORTBOTTOMSHEET = 30;
    private static final int LAYOUT_DEPARTMENTDETAILBOTTOMSHEETLAYOUT = 31;
    private static final int LAYOUT_EMPTYVIEW = 32;
    private static final int LAYOUT_EVENTSLISTFRAGMENT = 33;
    private static final int LAYOUT_EXPERTIESCOMPANYVALUESITEM = 34;
    private static final int LAYOUT_EXPERTIESCOMPANYVALUESSHEET = 35;
    private static final int LAYOUT_FEEDIMAGEATTACHMENTITEMCOMMON = 36;
    private static final int LAYOUT_FEEDPOSTOPTION = 37;
    private static final int LAYOUT_FEEDTYPELISTITEM = 38;
    private static final int LAYOUT_FILEUPLOADPROGRESSLAYOUT = 39;
    private static final int LAYOUT_FRAGMENTENTERPRISESEARCH = 40;
    private static final int LAYOUT_FRAGMENTFEEDTYPESELECTION = 41;
    private static final int LAYOUT_FRAGMENTMANAGEAWARDLISTSHOWALL = 42;
    private static final int LAYOUT_FRAGMENTNOMINATECOLLEAGUE = 43;
    private static final int LAYOUT_FRAGMENTNOMINATIONCOLLEAGUESHOWALL = 44;
    private static final int LAYOUT_FRAGMENTPERSONALIZEAWARD = 45;
    private static final int LAYOUT_FRAGMENTPROFILERECOGNITIONAWARD = 46;
    private static final int LAYOUT_FRAGMENTRECOGNITIONHUBGIVEAWARDFRAGMENT = 47;
    private static final int LAYOUT_ITEMPROGRESSBARCOMMON = 48;
    private static final int LAYOUT_LISTAWARDSRECOGNTIONHUB = 49;
    /**
     * Code 50 is the last code handled by getDataBinder's own switch. Its group is (50 - 1) / 50 =
     * 49 / 50 = 0 in integer division, so its case must stay in that switch and not move into
     * getSecondGroupDataBinder.
     */
    private static final int LAYOUT_LISTITEMAWARDSRECOGNITIONHUBDASHBOARD = 50;
    /**
     * Code 51 is the first code routed to getSecondGroupDataBinder, because (51 - 1) / 50 = 1. A
     * case for any code from 51 to 100 placed in getDataBinder's own switch would never run,
     * because group 1 returns before that switch is reached.
     */
    private static final int LAYOUT_LISTITEMBLANKVIEW = 51;
    private static final int LAYOUT_LISTITEMFILTERRADIO = 52;
    private static final int LAYOUT_LISTITEMRECENTAWARDWINNER = 53;
    private static final int LAYOUT_LISTITEMSHOWALLAWARDS = 54;
    private static final int LAYOUT_LISTITEMSMARTANSSOURCE = 55;
    private static final int LAYOUT_LISTVIEWITEMCHATROW = 56;
    private static final int LAYOUT_LISTVIEWITEMROW = 57;
    private static final int LAYOUT_MANAGEAWARDPARENTLAYOUT = 58;
    private static final int LAYOUT_MENTIONADAPTERROW = 59;
    private static final int LAYOUT_NAVIGATIONDRAWERFOOTER = 60;
    private static final int LAYOUT_NAVIGATIONDRAWERFOOTERAPPVERSION = 61;
    private static final int LAYOUT_NAVIGATIONDRAWERPROFILE = 62;
    private static final int LAYOUT_NONOTIFICATIONSCREENLAYOUT = 63;
    private static final int LAYOUT_NOTIFICATIONCHANGEDESCRIPTIVEPOPUPLAYOUT = 64;
    private static final int LAYOUT_PEOPLEBOTTOMLAYOUT = 65;
    private static final int LAYOUT_PEOPLELISTITEMBOTTOMSHEETCOMMON = 66;
    private static final int LAYOUT_PEOPLEPEERTOPEERAWARDLISTITEM = 67;
    private static final int LAYOUT_PROFILEAWARDFILTERLIST = 68;
    private static final int LAYOUT_PROFILERECOGNITIONCOMPANYVALUESFILTER = 69;
    private static final int LAYOUT_PROFILERECURRINGAWARDLISTITEM = 70;
    private static final int LAYOUT_QNACONTENTINFOLAYOUT = 71;
    private static final int LAYOUT_RECOGNITIONDASHBOARDSKELETON = 72;
    private static final int LAYOUT_RECOGNITIONDETAILSKELETON = 73;
    private static final int LAYOUT_RECOGNITIONHUBACTIVITYITEM = 74;
    private static final int LAYOUT_RECOGNITIONHUBAWARDDETAILSLAYOUT = 75;
    private static final int LAYOUT_RECOGNITIONHUBAWARDLAYOUT = 76;
    private static final int LAYOUT_RECOGNITIONHUBDASHBOARDNOMINATIONSLISTITEM = 77;
    private static final int LAYOUT_RECOGNITIONHUBDASHBOARDPEER = 78;
    private static final int LAYOUT_RECOGNITIONHUBDASHBOARDRECENTWINNERS = 79;
    private static final int LAYOUT_RECOGNITIONHUBDASHBOARDTEAMMATE = 80;
    private static final int LAYOUT_RECOGNITIONHUBMANAGEAWARDITEM = 81;
    private static final int LAYOUT_RECOGNITIONHUBSHOWALL = 82;
    private static final int LAYOUT_RECOGNITIONHUBSHOWALLCOLLEAGUESLISTITEM = 83;
    private static final int LAYOUT_RECOGNITIONHUBSHOWALLLISTITEM = 84;
    private static final int LAYOUT_RECOGNITIONHUBTABLAYOUT = 85;
    private static final int LAYOUT_RECOGNITIONHUBTEAMMATELISTITEM = 86;
    private static final int LAYOUT_RECOGNITIONHUBTEAMMATESHOWALLITEM = 87;
    private static final int LAYOUT_RECOGNIZEUSERSINGLESELECTIONLISTITEM = 88;
    private static final int LAYOUT_REWARDPOINTONPOST = 89;
    private static final int LAYOUT_RHACTIVITYERRORLAYOUT = 90;
    private static final int LAYOUT_SENTIMENTFEEDBACKRESULTVIEW = 91;
    private static final int LAYOUT_SENTIMENTLEAVEFEEDBACKBOTTOMSHEET = 92;
    private static final int LAYOUT_SENTIMENTLISTITEM = 93;
    private static final int LAYOUT_SHARECONTENTDIALOGLAYOUT = 94;
    private static final int LAYOUT_SHAREONFEEDLAYOUT = 95;
    private static final int LAYOUT_SHOWMOREMSGBOTTOMSHEET = 96;
    private static final int LAYOUT_SKELETONAPPTILES = 97;
    private static final int LAYOUT_SKELETONCONTENTCOMMON = 98;
    private static final int LAYOUT_SKELETONCOVEOSEARCH = 99;
    /**
     * Code 100 is the last code of group 1, since (100 - 1) / 50 = 99 / 50 = 1. Its case therefore
     * lives in getSecondGroupDataBinder.
     */
    private static final int LAYOUT_SKELETONFIXFILTERITEMS = 100;
    /**
     * Code 101 gives (101 - 1) / 50 = 2, which is not 1. It therefore falls through to
     * getDataBinder's own switch, where the cases for 101 to 112 sit after those for 1 to 50.
     */
    private static final int LAYOUT_SKELETONHOMEPARTIALLAYOUT = 101;
    private static final int LAYOUT_SKELETONMANAGEAWARDITEM = 102;
    private static final int LAYOUT_SKELETONRELATEDCONTENT = 103;
    private static final int LAYOUT_SKELETONSEARCH = 104;
    private static final int LAYOUT_SKELETONSMARTANSWERLAYOUT = 105;
    private static final int LAYOUT_SMARTANSWERFLOATINGBTNLAYOUT = 106;
    private static final int LAYOUT_SOCIALCAMPAIGNSHAREDDIALOG = 107;
    private static final int LAYOUT_SPACE = 108;
    private static final int LAYOUT_SUGGESTEDVALUESHEADERITEM = 109;
    private static final int LAYOUT_SURVEYCHOOSEPHOTOFILESDIALOGLAYOUT = 110;
    private static final int LAYOUT_TOOLTIPLAYOUT = 111;
    /**
     * 112 is both the highest code and the initial capacity of the map. A further layout would
     * take 113, and since (113 - 1) / 50 = 2, its case would go in getDataBinder's own switch
     * beside codes 101 to 112.
     */
    private static final int LAYOUT_TOOLTIPLAYOUTBOTTOMSHEET = 112;

    /**
     * Keyed by layout resource id and valued by the codes above. Both getDataBinder overloads and
     * getLayoutId read it. Any id it does not hold yields 0, which each of them treats as not
     * handled here. Being public, static and mutable, it is the same single map for every reader.
     */
    public static final SparseIntArray LAYOUT_ID_TO_CODE;

    static {
        // An initial capacity of 112 equals the number of puts that follow, so the array holds
        // every entry without resizing during class initialisation.
        SparseIntArray sparseIntArray = new SparseIntArray(112);
        // The field is assigned before any put. The first put goes through the local and the rest
        // through the field, but both names refer to the same object.
        LAYOUT_ID_TO_CODE = sparseIntArray;
        // Each put pairs a layout id from R.layout with a literal code. If the same layout id were
        // put twice, the later code would replace the earlier one. If two layouts were given one
        // code, both would reach the same case and its tag check, and only the layout whose tag
        // that case accepts would bind.
        sparseIntArray.put(R.layout.activity_collegue_nomination, 1);
        LAYOUT_ID_TO_CODE.put(R.layout.activity_give_recognition_award, 2);
        LAYOUT_ID_TO_CODE.put(R.layout.activity_maintenance_mode, 3);
        LAYOUT_ID_TO_CODE.put(R.layout.activity_migration, 4);
        LAYOUT_ID_TO_CODE.put(R.layout.activity_migration_completed, 5);
        LAYOUT_ID_TO_CODE.put(R.layout.activity_migration_error, 6);
        LAYOUT_ID_TO_CODE.put(R.layout.activity_migration_progress, 7);
        LAYOUT_ID_TO_CODE.put(R.layout.activity_recognition_hub_tab_layout, 8);
        LAYOUT_ID_TO_CODE.put(R.layout.activity_recognition_show_all, 9);
        LAYOUT_ID_TO_CODE.put(R.layout.activity_virtual_assistant, 10);
        // attachement_dialog_layout gets one code, yet its case accepts two tag strings: the
        // default folder form and the layout-sw600dp form. Both variants share this single layout
        // id.
        LAYOUT_ID_TO_CODE.put(R.layout.attachement_dialog_layout, 11);
        LAYOUT_ID_TO_CODE.put(R.layout.attachments_preview_layout, 12);
        LAYOUT_ID_TO_CODE.put(R.layout.award_comments_row, 13);
        LAYOUT_ID_TO_CODE.put(R.layout.award_post_toast, 14);
        LAYOUT_ID_TO_CODE.put(R.layout.awareness_check_answer_layout, 15);
        LAYOUT_ID_TO_CODE.put(R.layout.awareness_check_single_answer_layout, 16);
        LAYOUT_ID_TO_CODE.put(R.layout.base_toolbar_layout, 17);
        LAYOUT_ID_TO_CODE.put(R.layout.bottom_send_feedback_layout, 18);
        LAYOUT_ID_TO_CODE.put(R.layout.bottom_sheet_hyperlink_image, 19);
        LAYOUT_ID_TO_CODE.put(R.layout.bottom_sheet_layout, 20);
        LAYOUT_ID_TO_CODE.put(R.layout.bottom_sheet_list_item, 21);
        LAYOUT_ID_TO_CODE.put(R.layout.bottom_smart_answers, 22);
        LAYOUT_ID_TO_CODE.put(R.layout.cancel_download_bottom_sheet, 23);
        LAYOUT_ID_TO_CODE.put(R.layout.chat_notification_list_item_bottom_sheet, 24);
        LAYOUT_ID_TO_CODE.put(R.layout.chat_search_bottom_layout, 25);
        LAYOUT_ID_TO_CODE.put(R.layout.common_error_layout, 26);
        LAYOUT_ID_TO_CODE.put(R.layout.common_search_bar_layout, 27);
        LAYOUT_ID_TO_CODE.put(R.layout.company_values_list_item, 28);
        LAYOUT_ID_TO_CODE.put(R.layout.confluence_file_adapter_row, 29);
        LAYOUT_ID_TO_CODE.put(R.layout.content_moderation_report_bottomsheet, 30);
        LAYOUT_ID_TO_CODE.put(R.layout.department_detail_bottom_sheet_layout, 31);
        LAYOUT_ID_TO_CODE.put(R.layout.empty_view, 32);
        LAYOUT_ID_TO_CODE.put(R.layout.events_list_fragment, 33);
        LAYOUT_ID_TO_CODE.put(R.layout.experties_company_values_item, 34);
        LAYOUT_ID_TO_CODE.put(R.layout.experties_company_values_sheet, 35);
        LAYOUT_ID_TO_CODE.put(R.layout.feed_image_attachment_item_common, 36);
        LAYOUT_ID_TO_CODE.put(R.layout.feed_post_option, 37);
        LAYOUT_ID_TO_CODE.put(R.layout.feed_type_list_item, 38);
        LAYOUT_ID_TO_CODE.put(R.layout.file_upload_progress_layout, 39);
        LAYOUT_ID_TO_CODE.put(R.layout.fragment_enterprise_search, 40);
        LAYOUT_ID_TO_CODE.put(R.layout.fragment_feed_type_selection, 41);
        LAYOUT_ID_TO_CODE.put(R.layout.fragment_manage_award_list_show_all, 42);
        LAYOUT_ID_TO_CODE.put(R.layout.fragment_nominate_colleague, 43);
        LAYOUT_ID_TO_CODE.put(R.layout.fragment_nomination_colleague_show_all, 44);
        LAYOUT_ID_TO_CODE.put(R.layout.fragment_personalize_award, 45);
        LAYOUT_ID_TO_CODE.put(R.layout.fragment_profile_recognition_award, 46);
        LAYOUT_ID_TO_CODE.put(R.layout.fragment_recognition_hub_give_award_fragment, 47);
        LAYOUT_ID_TO_CODE.put(R.layout.item_progress_bar_common, 48);
        LAYOUT_ID_TO_CODE.put(R.layout.list_awards_recogntion_hub, 49);
        LAYOUT_ID_TO_CODE.put(R.layout.list_item_awards_recognition_hub_dashboard, 50);
        LAYOUT_ID_TO_CODE.put(R.layout.list_item_blank_view, 51);
        LAYOUT_ID_TO_CODE.put(R.layout.list_item_filter_radio, 52);
        LAYOUT_ID_TO_CODE.put(R.layout.list_item_recent_award_winner, 53);
        LAYOUT_ID_TO_CODE.put(R.layout.list_item_show_all_awards, 54);
        LAYOUT_ID_TO_CODE.put(R.layout.list_item_smart_ans_source, 55);
        LAYOUT_ID_TO_CODE.put(R.layout.list_view_item_chat_row, 56);
        LAYOUT_ID_TO_CODE.put(R.layout.list_view_item_row, 57);
        LAYOUT_ID_TO_CODE.put(R.layout.manage_award_parent_layout, 58);
        LAYOUT_ID_TO_CODE.put(R.layout.mention_adapter_row, 59);
        LAYOUT_ID_TO_CODE.put(R.layout.navigation_drawer_footer, 60);
        LAYOUT_ID_TO_CODE.put(R.layout.navigation_drawer_footer_app_version, 61);
        LAYOUT_ID_TO_CODE.put(R.layout.navigation_drawer_profile, 62);
        LAYOUT_ID_TO_CODE.put(R.layout.no_notification_screen_layout, 63);
        LAYOUT_ID_TO_CODE.put(R.layout.notification_change_descriptive_popup_layout, 64);
        LAYOUT_ID_TO_CODE.put(R.layout.people_bottom_layout, 65);
        LAYOUT_ID_TO_CODE.put(R.layout.people_list_item_bottom_sheet_common, 66);
        LAYOUT_ID_TO_CODE.put(R.layout.people_peer_to_peer_award_list_item, 67);
        LAYOUT_ID_TO_CODE.put(R.layout.profile_award_filter_list, 68);
        LAYOUT_ID_TO_CODE.put(R.layout.profile_recognition_company_values_filter, 69);
        LAYOUT_ID_TO_CODE.put(R.layout.profile_recurring_award_list_item, 70);
        LAYOUT_ID_TO_CODE.put(R.layout.qna_content_info_layout, 71);
        LAYOUT_ID_TO_CODE.put(R.layout.recognition_dashboard_skeleton, 72);
        LAYOUT_ID_TO_CODE.put(R.layout.recognition_detail_skeleton, 73);
        LAYOUT_ID_TO_CODE.put(R.layout.recognition_hub_activity_item, 74);
        LAYOUT_ID_TO_CODE.put(R.layout.recognition_hub_award_details_layout, 75);
        LAYOUT_ID_TO_CODE.put(R.layout.recognition_hub_award_layout, 76);
        LAYOUT_ID_TO_CODE.put(R.layout.recognition_hub_dashboard_nominations_list_item, 77);
        LAYOUT_ID_TO_CODE.put(R.layout.recognition_hub_dashboard_peer, 78);
        LAYOUT_ID_TO_CODE.put(R.layout.recognition_hub_dashboard_recent_winners, 79);
        LAYOUT_ID_TO_CODE.put(R.layout.recognition_hub_dashboard_teammate, 80);
        LAYOUT_ID_TO_CODE.put(R.layout.recognition_hub_manage_award_item, 81);
        LAYOUT_ID_TO_CODE.put(R.layout.recognition_hub_show_all, 82);
        LAYOUT_ID_TO_CODE.put(R.layout.recognition_hub_show_all_colleagues_list_item, 83);
        LAYOUT_ID_TO_CODE.put(R.layout.recognition_hub_show_all_list_item, 84);
        LAYOUT_ID_TO_CODE.put(R.layout.recognition_hub_tab_layout, 85);
        LAYOUT_ID_TO_CODE.put(R.layout.recognition_hub_teammate_list_item, 86);
        LAYOUT_ID_TO_CODE.put(R.layout.recognition_hub_teammate_showall_item, 87);
        LAYOUT_ID_TO_CODE.put(R.layout.recognize_user_single_selection_list_item, 88);
        LAYOUT_ID_TO_CODE.put(R.layout.reward_point_on_post, 89);
        LAYOUT_ID_TO_CODE.put(R.layout.rh_activity_error_layout, 90);
        LAYOUT_ID_TO_CODE.put(R.layout.sentiment_feedback_result_view, 91);
        LAYOUT_ID_TO_CODE.put(R.layout.sentiment_leave_feedback_bottomsheet, 92);
        LAYOUT_ID_TO_CODE.put(R.layout.sentiment_list_item, 93);
        LAYOUT_ID_TO_CODE.put(R.layout.share_content_dialog_layout, 94);
        LAYOUT_ID_TO_CODE.put(R.layout.share_on_feed_layout, 95);
        LAYOUT_ID_TO_CODE.put(R.layout.show_more_msg_bottom_sheet, 96);
        LAYOUT_ID_TO_CODE.put(R.layout.skeleton_app_tiles, 97);
        LAYOUT_ID_TO_CODE.put(R.layout.skeleton_content_common, 98);
        LAYOUT_ID_TO_CODE.put(R.layout.skeleton_coveo_search, 99);
        LAYOUT_ID_TO_CODE.put(R.layout.skeleton_fix_filter_items, 100);
        LAYOUT_ID_TO_CODE.put(R.layout.skeleton_home_partial_layout, 101);
        LAYOUT_ID_TO_CODE.put(R.layout.skeleton_manage_award_item, 102);
        LAYOUT_ID_TO_CODE.put(R.layout.skeleton_related_content, 103);
        LAYOUT_ID_TO_CODE.put(R.layout.skeleton_search, 104);
        LAYOUT_ID_TO_CODE.put(R.layout.skeleton_smart_answer_layout, 105);
        LAYOUT_ID_TO_CODE.put(R.layout.smart_answer_floating_btn_layout, 106);
        LAYOUT_ID_TO_CODE.put(R.layout.social_campaign_shared_dialog, 107);
        // The layout named space maps to code 108. Its case builds ContainerBindingImpl by hand
        // from a single mapped slot.
        LAYOUT_ID_TO_CODE.put(R.layout.space, 108);
        LAYOUT_ID_TO_CODE.put(R.layout.suggested_values_header_item, 109);
        LAYOUT_ID_TO_CODE.put(R.layout.survey_choose_photo_files_dialog_layout, 110);
        LAYOUT_ID_TO_CODE.put(R.layout.tool_tip_layout, 111);
        // The last put, code 112. After this line the map is complete and is only read by the
        // methods in this class.
        LAYOUT_ID_TO_CODE.put(R.layout.tooltip_layout_bottom_sheet, 112);
    }

    // Handles the layout codes 51 to 100.
    public static ViewDataBinding getSecondGroupDataBinder(DataBindingComponent bindingComponent, View view,
            int localizedLayoutId, Object tag) {
        // getDataBinder calls this only after confirming the tag is not null. A direct caller
        // passing null would reach the IllegalArgumentException of the matching case, because
        // equals on a string literal returns false for null. A code with no case here, such as one
        // outside 51 to 100, skips every case and reaches the final return null.
        switch(localizedLayoutId) {
            case  LAYOUT_LISTITEMBLANKVIEW: {
                // The expected tag is "layout/" plus the layout name plus "_0". Calling equals on
                // the literal lets a tag of any runtime type be compared without a cast. A
                // non-String tag fails the comparison and takes the exception path below.
                if("layout/list_item_blank_view_0".equals(tag)) {
                    return new ListItemBlankViewBinding(bindingComponent, view);
                }
                // Reached for any tag other than the expected string. The message appends the
                // received tag's string form, so a layout inflated with the wrong tag can be
                // identified from the log.
                throw new IllegalArgumentException("The tag for list_item_blank_view is invalid. Received: " + tag);
            }
            case  LAYOUT_LISTITEMFILTERRADIO: {
                if("layout/list_item_filter_radio_0".equals(tag)) {
                    return new ListItemFilterRadioBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for list_item_filter_radio is invalid. Received: " + tag);
            }
            case  LAYOUT_LISTITEMRECENTAWARDWINNER: {
                if("layout/list_item_recent_award_winner_0".equals(tag)) {
                    return new ListItemRecentAwardWinnerBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for list_item_recent_award_winner is invalid. Received: " + tag);
            }
            case  LAYOUT_LISTITEMSHOWALLAWARDS: {
                if("layout/list_item_show_all_awards_0".equals(tag)) {
                    // The binding class for list_item_show_all_awards is
                    // ContainerLabelBindingImpl, whose name does not follow the layout name. When
                    // tracing which binding a layout gets, search by layout name in these cases
                    // rather than by class name.
                    return new ContainerLabelBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for list_item_show_all_awards is invalid. Received: " + tag);
            }
            case  LAYOUT_LISTITEMSMARTANSSOURCE: {
                if("layout/list_item_smart_ans_source_0".equals(tag)) {
                    // list_item_smart_ans_source is served by ReferencesBindingImpl, another case
                    // where the class name is unrelated to the layout name.
                    return new ReferencesBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for list_item_smart_ans_source is invalid. Received: " + tag);
            }
            case  LAYOUT_LISTVIEWITEMCHATROW: {
                if("layout/list_view_item_chat_row_0".equals(tag)) {
                    return new ListViewItemChatRowBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for list_view_item_chat_row is invalid. Received: " + tag);
            }
            case  LAYOUT_LISTVIEWITEMROW: {
                if("layout/list_view_item_row_0".equals(tag)) {
                    return new ListViewItemRowBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for list_view_item_row is invalid. Received: " + tag);
            }
            case  LAYOUT_MANAGEAWARDPARENTLAYOUT: {
                if("layout/manage_award_parent_layout_0".equals(tag)) {
                    // manage_award_parent_layout is served by RecyclerStatusBinding.
                    return new RecyclerStatusBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for manage_award_parent_layout is invalid. Received: " + tag);
            }
            case  LAYOUT_MENTIONADAPTERROW: {
                if("layout/mention_adapter_row_0".equals(tag)) {
                    return new MentionItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for mention_adapter_row is invalid. Received: " + tag);
            }
            case  LAYOUT_NAVIGATIONDRAWERFOOTER: {
                if("layout/navigation_drawer_footer_0".equals(tag)) {
                    return new NavigationDrawerFooterBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for navigation_drawer_footer is invalid. Received: " + tag);
            }
            case  LAYOUT_NAVIGATIONDRAWERFOOTERAPPVERSION: {
                if("layout/navigation_drawer_footer_app_version_0".equals(tag)) {
                    // Assembled by hand. mapBindings is asked for 1 slot with a null view-id
                    // table, and slot 0 is cast to CustomTextView_Regular. The root element of
                    // this layout must therefore be that type, or the cast throws
                    // ClassCastException before any binding exists.
                    CustomTextView_Regular rootText = (CustomTextView_Regular) BindingViews.mapBindings(bindingComponent, view, 1, null, null)[0];
                    SimpleTextBinding binding = new SimpleTextBinding(bindingComponent, view, rootText);
                    // -1L sets all 64 bits of dirtyFlags, so every bindable part starts marked as
                    // changed before invalidateAll is called.
                    binding.dirtyFlags = -1L;
                    // Clears the plain tag of rootText once the mapped array has been built. Other
                    // tags on the view tree are left as they are.
                    rootText.setTag(null);
                    // Stores the binding on the root view under the keyed tag 2131362429, a
                    // different slot from the plain tag. Clearing plain tags with setTag(null)
                    // therefore never removes it.
                    view.setTag(2131362429, binding);
                    // Called only after every field, dirty bit and tag is in place, so the full
                    // rebind it requests works on the finished binding.
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException("The tag for navigation_drawer_footer_app_version is invalid. Received: " + tag);
            }
            case  LAYOUT_NAVIGATIONDRAWERPROFILE: {
                if("layout/navigation_drawer_profile_0".equals(tag)) {
                    return new NavigationDrawerProfileBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for navigation_drawer_profile is invalid. Received: " + tag);
            }
            case  LAYOUT_NONOTIFICATIONSCREENLAYOUT: {
                if("layout/no_notification_screen_layout_0".equals(tag)) {
                    return new NoNotificationScreenLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for no_notification_screen_layout is invalid. Received: " + tag);
            }
            case  LAYOUT_NOTIFICATIONCHANGEDESCRIPTIVEPOPUPLAYOUT: {
                if("layout/notification_change_descriptive_popup_layout_0".equals(tag)) {
                    return new NotificationChangeDescriptivePopupLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for notification_change_descriptive_popup_layout is invalid. Received: " + tag);
            }
            case  LAYOUT_PEOPLEBOTTOMLAYOUT: {
                if("layout/people_bottom_layout_0".equals(tag)) {
                    // people_bottom_layout is served by PeopleListItemBottomSheetCommonBinding,
                    // while people_list_item_bottom_sheet_common below uses
                    // PeopleListItemBottomSheetCommonBinding2. The two names are close, so check
                    // the class against the tag when editing either case.
                    return new PeopleListItemBottomSheetCommonBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for people_bottom_layout is invalid. Received: " + tag);
            }
            case  LAYOUT_PEOPLELISTITEMBOTTOMSHEETCOMMON: {
                if("layout/people_list_item_bottom_sheet_common_0".equals(tag)) {
                    // The Binding2 class belongs to people_list_item_bottom_sheet_common, not to
                    // people_bottom_layout above.
                    return new PeopleListItemBottomSheetCommonBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for people_list_item_bottom_sheet_common is invalid. Received: " + tag);
            }
            case  LAYOUT_PEOPLEPEERTOPEERAWARDLISTITEM: {
                if("layout/people_peer_to_peer_award_list_item_0".equals(tag)) {
                    return new PeoplePeerToPeerAwardListItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for people_peer_to_peer_award_list_item is invalid. Received: " + tag);
            }
            case  LAYOUT_PROFILEAWARDFILTERLIST: {
                if("layout/profile_award_filter_list_0".equals(tag)) {
                    return new ProfileAwardFilterListBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for profile_award_filter_list is invalid. Received: " + tag);
            }
            case  LAYOUT_PROFILERECOGNITIONCOMPANYVALUESFILTER: {
                if("layout/profile_recognition_company_values_filter_0".equals(tag)) {
                    Object viewIds = ProfileRecognitionCompanyValuesFilterBinding.viewsWithIds;
                    // Asks for 4 slots using the class's view-id table. The reads below use slots
                    // 0 to 3, so the count stays one above the highest slot read, 3.
                    Object[] bindings = BindingViews.mapBindings(bindingComponent, view, 4, null, ProfileRecognitionCompanyValuesFilterBinding.viewsWithIds);
                    CustomTextView_Regular textAt1 = (CustomTextView_Regular) bindings[1];
                    // layoutAt2 is cast, which checks that slot 2 is a LinearLayout, but it is not
                    // passed to the constructor. Removing the line would also remove that type
                    // check.
                    LinearLayout layoutAt2 = (LinearLayout) bindings[2];
                    CustomTextView_Semibold textAt3 = (CustomTextView_Semibold) bindings[3];
                    ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
                    // Argument order is textAt1, textAt3, then rootLayout. This does not follow
                    // slot order, so a reorder here must match the constructor's parameter list
                    // exactly.
                    ProfileRecognitionCompanyValuesFilterBinding binding = new ProfileRecognitionCompanyValuesFilterBinding(bindingComponent, view, textAt1, textAt3, rootLayout);
                    binding.dirtyFlags = -1L;
                    // Only textAt1 and the root have their plain tags cleared. textAt3 and
                    // layoutAt2 keep whatever tags they carry.
                    binding.textAt1.setTag(null);
                    binding.rootLayout.setTag(null);
                    view.setTag(2131362429, binding);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException("The tag for profile_recognition_company_values_filter is invalid. Received: " + tag);
            }
            case  LAYOUT_PROFILERECURRINGAWARDLISTITEM: {
                if("layout/profile_recurring_award_list_item_0".equals(tag)) {
                    Object viewIds = ProfileRecurringAwardListItemBinding.viewsWithIds;
                    // 5 slots, read as 0 to 4. Slot 1 must be a ShapeableImageView and slot 2 a
                    // plain ImageView, or the casts below throw ClassCastException.
                    Object[] bindings = BindingViews.mapBindings(bindingComponent, view, 5, null, ProfileRecurringAwardListItemBinding.viewsWithIds);
                    ImageView imageAt2 = (ImageView) bindings[2];
                    ShapeableImageView imageAt1 = (ShapeableImageView) bindings[1];
                    ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
                    CustomTextView_Regular textAt4 = (CustomTextView_Regular) bindings[4];
                    CustomTextView_Semibold textAt3 = (CustomTextView_Semibold) bindings[3];
                    // imageAt2 is passed before imageAt1, and textAt4 before textAt3. Keep this
                    // reversed order in step with the constructor.
                    ProfileRecurringAwardListItemBinding binding = new ProfileRecurringAwardListItemBinding(bindingComponent, view, imageAt2, imageAt1, rootLayout, textAt4, textAt3);
                    binding.dirtyFlags = -1L;
                    // imageAt1 and the root are cleared, while imageAt2 and both text views keep
                    // their tags.
                    binding.imageAt1.setTag(null);
                    binding.rootLayout.setTag(null);
                    view.setTag(2131362429, binding);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException("The tag for profile_recurring_award_list_item is invalid. Received: " + tag);
            }
            case  LAYOUT_QNACONTENTINFOLAYOUT: {
                if("layout/qna_content_info_layout_0".equals(tag)) {
                    return new QnaContentInfoLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for qna_content_info_layout is invalid. Received: " + tag);
            }
            case  LAYOUT_RECOGNITIONDASHBOARDSKELETON: {
                if("layout/recognition_dashboard_skeleton_0".equals(tag)) {
                    return new RecognitionDashboardSkeletonBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for recognition_dashboard_skeleton is invalid. Received: " + tag);
            }
            case  LAYOUT_RECOGNITIONDETAILSKELETON: {
                if("layout/recognition_detail_skeleton_0".equals(tag)) {
                    return new RecognitionDetailSkeletonBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for recognition_detail_skeleton is invalid. Received: " + tag);
            }
            case  LAYOUT_RECOGNITIONHUBACTIVITYITEM: {
                if("layout/recognition_hub_activity_item_0".equals(tag)) {
                    Object viewIds = RecognitionHubActivityItemBinding.viewsWithIds;
                    // 2 slots: the root at 0 and a semibold text view at 1. Slot 1 is only cast,
                    // as a type check.
                    Object[] bindings = BindingViews.mapBindings(bindingComponent, view, 2, null, RecognitionHubActivityItemBinding.viewsWithIds);
                    ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
                    CustomTextView_Semibold textAt1 = (CustomTextView_Semibold) bindings[1];
                    // Only the root layout is handed to the constructor, so rootLayout is also the
                    // only view whose tag is cleared below.
                    RecognitionHubActivityItemBinding binding = new RecognitionHubActivityItemBinding(bindingComponent, view, rootLayout);
                    binding.dirtyFlags = -1L;
                    binding.rootLayout.setTag(null);
                    view.setTag(2131362429, binding);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException("The tag for recognition_hub_activity_item is invalid. Received: " + tag);
            }
            case  LAYOUT_RECOGNITIONHUBAWARDDETAILSLAYOUT: {
                if("layout/recognition_hub_award_details_layout_0".equals(tag)) {
                    // recognition_hub_award_details_layout is served by
                    // FragmentRecognitionHubDetailsBindingImpl.
                    return new FragmentRecognitionHubDetailsBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for recognition_hub_award_details_layout is invalid. Received: " + tag);
            }
            case  LAYOUT_RECOGNITIONHUBAWARDLAYOUT: {
                if("layout/recognition_hub_award_layout_0".equals(tag)) {
                    return new RecognitionHubAwardLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for recognition_hub_award_layout is invalid. Received: " + tag);
            }
            case  LAYOUT_RECOGNITIONHUBDASHBOARDNOMINATIONSLISTITEM: {
                if("layout/recognition_hub_dashboard_nominations_list_item_0".equals(tag)) {
                    Object viewIds = RecognitionHubDashboardNominationsListItemBinding.viewsWithIds;
                    // 21 slots, numbered 0 to 20. All 21 are cast, but only 15 views reach the
                    // constructor. Slots 9, 10, 13, 14, 16 and 19 are type-checked and then
                    // dropped.
                    Object[] bindings = BindingViews.mapBindings(bindingComponent, view, 21, null, RecognitionHubDashboardNominationsListItemBinding.viewsWithIds);
                    ImageView imageAt4 = (ImageView) bindings[4];
                    ShapeableImageView imageAt1 = (ShapeableImageView) bindings[1];
                    CustomTextView_Semibold textAt8 = (CustomTextView_Semibold) bindings[8];
                    ConstraintLayout layoutAt15 = (ConstraintLayout) bindings[15];
                    ConstraintLayout layoutAt9 = (ConstraintLayout) bindings[9];
                    View viewAt13 = (View) bindings[13];
                    Barrier barrierAt19 = (Barrier) bindings[19];
                    ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
                    FrameLayout layoutAt12 = (FrameLayout) bindings[12];
                    CircleImageView imageAt6 = (CircleImageView) bindings[6];
                    ShapeableImageView imageAt16 = (ShapeableImageView) bindings[16];
                    View viewAt10 = (View) bindings[10];
                    View viewAt14 = (View) bindings[14];
                    CustomTextView_Regular textAt3 = (CustomTextView_Regular) bindings[3];
                    CustomTextView_Semibold textAt2 = (CustomTextView_Semibold) bindings[2];
                    CustomTextView_Regular textAt5 = (CustomTextView_Regular) bindings[5];
                    CustomTextView_Regular textAt11 = (CustomTextView_Regular) bindings[11];
                    CustomTextView_Regular textAt17 = (CustomTextView_Regular) bindings[17];
                    CustomTextView_Semibold textAt7 = (CustomTextView_Semibold) bindings[7];
                    Group groupAt18 = (Group) bindings[18];
                    Group groupAt20 = (Group) bindings[20];
                    // The 15 views go in the order imageAt4, imageAt1, textAt8, layoutAt15,
                    // rootLayout, layoutAt12, imageAt6, then the texts and groups. This mixed
                    // order must match the constructor.
                    RecognitionHubDashboardNominationsListItemBinding binding = new RecognitionHubDashboardNominationsListItemBinding(bindingComponent, view, imageAt4, imageAt1, textAt8, layoutAt15, rootLayout, layoutAt12, imageAt6,
                            textAt3, textAt2, textAt5, textAt11, textAt17, textAt7, groupAt18, groupAt20);
                    // After the dirty bits are set, nine views are cleared: the three image views,
                    // the five text views 2, 3, 5, 7 and 8, and the root. layoutAt15, layoutAt12,
                    // textAt11, textAt17 and both groups keep their tags.
                    binding.dirtyFlags = -1L;
                    binding.imageAt4.setTag(null);
                    binding.imageAt1.setTag(null);
                    binding.textAt8.setTag(null);
                    binding.rootLayout.setTag(null);
                    binding.imageAt6.setTag(null);
                    binding.textAt3.setTag(null);
                    binding.textAt2.setTag(null);
                    binding.textAt5.setTag(null);
                    binding.textAt7.setTag(null);
                    view.setTag(2131362429, binding);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException("The tag for recognition_hub_dashboard_nominations_list_item is invalid. Received: " + tag);
            }
            case  LAYOUT_RECOGNITIONHUBDASHBOARDPEER: {
                if("layout/recognition_hub_dashboard_peer_0".equals(tag)) {
                    Object viewIds = RecognitionHubDashboardPeerBinding.viewsWithIds;
                    // 9 slots, 0 to 8. The three plain Views at slots 3 to 5, textAt8 and imageAt6
                    // are cast but not stored in the binding.
                    Object[] bindings = BindingViews.mapBindings(bindingComponent, view, 9, null, RecognitionHubDashboardPeerBinding.viewsWithIds);
                    View viewAt3 = (View) bindings[3];
                    View viewAt4 = (View) bindings[4];
                    View viewAt5 = (View) bindings[5];
                    Group groupAt2 = (Group) bindings[2];
                    CustomTextView_Semibold textAt1 = (CustomTextView_Semibold) bindings[1];
                    CustomTextView_Regular textAt8 = (CustomTextView_Regular) bindings[8];
                    ImageView imageAt6 = (ImageView) bindings[6];
                    ImageView imageAt7 = (ImageView) bindings[7];
                    ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
                    // Takes groupAt2, textAt1, imageAt7 and rootLayout. Of these, only textAt1 and
                    // the root have their tags cleared below.
                    RecognitionHubDashboardPeerBinding binding = new RecognitionHubDashboardPeerBinding(bindingComponent, view, groupAt2, textAt1, imageAt7, rootLayout);
                    binding.dirtyFlags = -1L;
                    binding.textAt1.setTag(null);
                    binding.rootLayout.setTag(null);
                    view.setTag(2131362429, binding);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException("The tag for recognition_hub_dashboard_peer is invalid. Received: " + tag);
            }
            case  LAYOUT_RECOGNITIONHUBDASHBOARDRECENTWINNERS: {
                if("layout/recognition_hub_dashboard_recent_winners_0".equals(tag)) {
                    Object viewIds = RecognitionHubDashboardRecentWinnersBinding.viewsWithIds;
                    // 11 slots, 0 to 10. A RecyclerView is expected at slot 9. It is type-checked
                    // but not passed on, so the binding does not expose it.
                    Object[] bindings = BindingViews.mapBindings(bindingComponent, view, 11, null, RecognitionHubDashboardRecentWinnersBinding.viewsWithIds);
                    View viewAt3 = (View) bindings[3];
                    View viewAt4 = (View) bindings[4];
                    View viewAt5 = (View) bindings[5];
                    View viewAt10 = (View) bindings[10];
                    ConstraintLayout layoutAt2 = (ConstraintLayout) bindings[2];
                    ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
                    ConstraintLayout layoutAt6 = (ConstraintLayout) bindings[6];
                    RecyclerView listAt9 = (RecyclerView) bindings[9];
                    View viewAt8 = (View) bindings[8];
                    CustomTextView_Regular textAt1 = (CustomTextView_Regular) bindings[1];
                    CustomTextView_Semibold textAt7 = (CustomTextView_Semibold) bindings[7];
                    // This constructor takes the root view first and the binding component last,
                    // the reverse of most cases here. Copying a neighbouring case's call would not
                    // compile without reordering.
                    RecognitionHubDashboardRecentWinnersBinding binding = new RecognitionHubDashboardRecentWinnersBinding(view, rootLayout, textAt1, bindingComponent);
                    binding.dirtyFlags = -1L;
                    binding.rootLayout.setTag(null);
                    // Unlike the other cases, textAt1's plain tag is set to a string rather than
                    // null. The string is resource 2131951660, read through that view's own
                    // Resources, and getString throws Resources.NotFoundException if the id does
                    // not resolve.
                    View taggedView = binding.textAt1;
                    taggedView.setTag(taggedView.getResources().getString(2131951660));
                    view.setTag(2131362429, binding);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException("The tag for recognition_hub_dashboard_recent_winners is invalid. Received: " + tag);
            }
            case  LAYOUT_RECOGNITIONHUBDASHBOARDTEAMMATE: {
                if("layout/recognition_hub_dashboard_teammate_0".equals(tag)) {
                    return new RecognitionHubDashboardTeammateBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for recognition_hub_dashboard_teammate is invalid. Received: " + tag);
            }
            case  LAYOUT_RECOGNITIONHUBMANAGEAWARDITEM: {
                if("layout/recognition_hub_manage_award_item_0".equals(tag)) {
                    Object viewIds = RecognitionHubManageAwardItemBinding.viewsWithIds;
                    // 21 slots, 0 to 20. 14 of them reach the constructor. The views at slots 14
                    // to 20, except groups 12 and 13, are type-checked only.
                    Object[] bindings = BindingViews.mapBindings(bindingComponent, view, 21, null, RecognitionHubManageAwardItemBinding.viewsWithIds);
                    CustomTextView_Semibold textAt8 = (CustomTextView_Semibold) bindings[8];
                    CustomTextView_Semibold textAt11 = (CustomTextView_Semibold) bindings[11];
                    View viewAt15 = (View) bindings[15];
                    CustomTextView_Regular textAt10 = (CustomTextView_Regular) bindings[10];
                    ShapeableImageView imageAt2 = (ShapeableImageView) bindings[2];
                    View viewAt20 = (View) bindings[20];
                    CustomTextView_Regular textAt9 = (CustomTextView_Regular) bindings[9];
                    ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
                    ImageView imageAt17 = (ImageView) bindings[17];
                    ConstraintLayout layoutAt16 = (ConstraintLayout) bindings[16];
                    CustomTextView_Regular textAt5 = (CustomTextView_Regular) bindings[5];
                    ImageView imageAt6 = (ImageView) bindings[6];
                    ConstraintLayout layoutAt18 = (ConstraintLayout) bindings[18];
                    CustomTextView_Regular textAt7 = (CustomTextView_Regular) bindings[7];
                    AppCompatImageView imageAt1 = (AppCompatImageView) bindings[1];
                    View viewAt19 = (View) bindings[19];
                    CustomTextView_Regular textAt14 = (CustomTextView_Regular) bindings[14];
                    CustomTextView_Semibold textAt3 = (CustomTextView_Semibold) bindings[3];
                    CustomTextView_Regular textAt4 = (CustomTextView_Regular) bindings[4];
                    Group groupAt12 = (Group) bindings[12];
                    Group groupAt13 = (Group) bindings[13];
                    // Parameter order is textAt8, textAt11, textAt10, imageAt2, textAt9,
                    // rootLayout, textAt5, imageAt6, textAt7, imageAt1, textAt3, textAt4,
                    // groupAt12, groupAt13. A new view must be inserted at the constructor's
                    // matching position.
                    RecognitionHubManageAwardItemBinding binding = new RecognitionHubManageAwardItemBinding(bindingComponent, view, textAt8, textAt11, textAt10, imageAt2, textAt9, rootLayout,
                            textAt5, imageAt6, textAt7, imageAt1, textAt3, textAt4, groupAt12, groupAt13);
                    // All 14 views passed to the constructor, both groups included, have their
                    // tags cleared. This is the only hand-built case where every stored view is
                    // cleared.
                    binding.dirtyFlags = -1L;
                    binding.textAt8.setTag(null);
                    binding.textAt11.setTag(null);
                    binding.textAt10.setTag(null);
                    binding.imageAt2.setTag(null);
                    binding.textAt9.setTag(null);
                    binding.rootLayout.setTag(null);
                    binding.textAt5.setTag(null);
                    binding.imageAt6.setTag(null);
                    binding.textAt7.setTag(null);
                    binding.imageAt1.setTag(null);
                    binding.textAt3.setTag(null);
                    binding.textAt4.setTag(null);
                    binding.groupAt12.setTag(null);
                    binding.groupAt13.setTag(null);
                    view.setTag(2131362429, binding);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException("The tag for recognition_hub_manage_award_item is invalid. Received: " + tag);
            }
            case  LAYOUT_RECOGNITIONHUBSHOWALL: {
                if("layout/recognition_hub_show_all_0".equals(tag)) {
                    return new RecognitionHubShowAllBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for recognition_hub_show_all is invalid. Received: " + tag);
            }
            case  LAYOUT_RECOGNITIONHUBSHOWALLCOLLEAGUESLISTITEM: {
                if("layout/recognition_hub_show_all_colleagues_list_item_0".equals(tag)) {
                    Object viewIds = RecognitionHubShowAllColleaguesListItemBinding.viewsWithIds;
                    // 7 slots, 0 to 6. The layout at slot 5 and the View at slot 6 are cast but
                    // not kept.
                    Object[] bindings = BindingViews.mapBindings(bindingComponent, view, 7, null, RecognitionHubShowAllColleaguesListItemBinding.viewsWithIds);
                    View viewAt6 = (View) bindings[6];
                    CustomTextView_Semibold textAt1 = (CustomTextView_Semibold) bindings[1];
                    CircleImageView imageAt4 = (CircleImageView) bindings[4];
                    ConstraintLayout layoutAt5 = (ConstraintLayout) bindings[5];
                    CustomTextView_Semibold textAt3 = (CustomTextView_Semibold) bindings[3];
                    ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
                    CustomTextView_Regular textAt2 = (CustomTextView_Regular) bindings[2];
                    // Passes textAt1, imageAt4, textAt3, rootLayout and textAt2. The three text
                    // views and the root are cleared below, while imageAt4 keeps its tag.
                    RecognitionHubShowAllColleaguesListItemBinding binding = new RecognitionHubShowAllColleaguesListItemBinding(bindingComponent, view, textAt1, imageAt4, textAt3, rootLayout, textAt2);
                    binding.dirtyFlags = -1L;
                    binding.textAt1.setTag(null);
                    binding.textAt3.setTag(null);
                    binding.rootLayout.setTag(null);
                    binding.textAt2.setTag(null);
                    view.setTag(2131362429, binding);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException("The tag for recognition_hub_show_all_colleagues_list_item is invalid. Received: " + tag);
            }
            case  LAYOUT_RECOGNITIONHUBSHOWALLLISTITEM: {
                if("layout/recognition_hub_show_all_list_item_0".equals(tag)) {
                    // AwardDetailBinding names its table sViewsWithIds and its dirty field
                    // mDirtyFlags, not viewsWithIds and dirtyFlags. A block copied from another
                    // case needs both names changed.
                    Object viewIds = AwardDetailBinding.sViewsWithIds;
                    Object[] bindings = BindingViews.mapBindings(bindingComponent, view, 7, null, AwardDetailBinding.sViewsWithIds);
                    CustomTextView_Regular textAt5 = (CustomTextView_Regular) bindings[5];
                    CustomTextView_Semibold textAt2 = (CustomTextView_Semibold) bindings[2];
                    View viewAt6 = (View) bindings[6];
                    CustomTextView_Semibold textAt3 = (CustomTextView_Semibold) bindings[3];
                    ShapeableImageView imageAt1 = (ShapeableImageView) bindings[1];
                    ConstraintLayout layoutAt4 = (ConstraintLayout) bindings[4];
                    ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
                    // Receives textAt5, textAt2, textAt3, imageAt1 and rootLayout. Slots 4 and 6
                    // are only type-checked.
                    AwardDetailBinding binding = new AwardDetailBinding(bindingComponent, view, textAt5, textAt2, textAt3, imageAt1, rootLayout);
                    binding.mDirtyFlags = -1L;
                    // The locals are cleared directly. They are the same objects just passed to
                    // the constructor, so this matches clearing them through the binding's fields.
                    textAt2.setTag(null);
                    textAt3.setTag(null);
                    imageAt1.setTag(null);
                    binding.rootLayout.setTag(null);
                    view.setTag(2131362429, binding);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException("The tag for recognition_hub_show_all_list_item is invalid. Received: " + tag);
            }
            case  LAYOUT_RECOGNITIONHUBTABLAYOUT: {
                if("layout/recognition_hub_tab_layout_0".equals(tag)) {
                    // recognition_hub_tab_layout is served by TabPagerBinding. The similarly named
                    // activity_recognition_hub_tab_layout in the first switch uses
                    // ToolbarContentBinding instead.
                    return new TabPagerBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for recognition_hub_tab_layout is invalid. Received: " + tag);
            }
            case  LAYOUT_RECOGNITIONHUBTEAMMATELISTITEM: {
                if("layout/recognition_hub_teammate_list_item_0".equals(tag)) {
                    // recognition_hub_teammate_list_item is served by PersonItemBinding.
                    return new PersonItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for recognition_hub_teammate_list_item is invalid. Received: " + tag);
            }
            case  LAYOUT_RECOGNITIONHUBTEAMMATESHOWALLITEM: {
                if("layout/recognition_hub_teammate_showall_item_0".equals(tag)) {
                    // recognition_hub_teammate_showall_item is served by ClickableTextBinding.
                    return new ClickableTextBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for recognition_hub_teammate_showall_item is invalid. Received: " + tag);
            }
            case  LAYOUT_RECOGNIZEUSERSINGLESELECTIONLISTITEM: {
                if("layout/recognize_user_single_selection_list_item_0".equals(tag)) {
                    Object viewIds = NominateItemBindingImpl.viewsWithIds;
                    // 7 slots, 0 to 6. Unlike most hand-built cases, every one of the seven views
                    // below is passed to NominateItemBindingImpl.
                    Object[] bindings = BindingViews.mapBindings(bindingComponent, view, 7, null, NominateItemBindingImpl.viewsWithIds);
                    ImageView imageAt6 = (ImageView) bindings[6];
                    LinearLayout layoutAt5 = (LinearLayout) bindings[5];
                    ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
                    CircleImageView imageAt1 = (CircleImageView) bindings[1];
                    CustomTextView_Regular textAt4 = (CustomTextView_Regular) bindings[4];
                    CustomTextView_Regular textAt3 = (CustomTextView_Regular) bindings[3];
                    CustomTextView_Semibold textAt2 = (CustomTextView_Semibold) bindings[2];
                    NominateItemBindingImpl binding = new NominateItemBindingImpl(bindingComponent, view, imageAt6, layoutAt5, rootLayout, imageAt1, textAt4, textAt3, textAt2);
                    // This class also uses mDirtyFlags. The cleared views are the root, imageAt1
                    // and the three text views, while imageAt6 and layoutAt5 keep their tags.
                    binding.mDirtyFlags = -1L;
                    rootLayout.setTag(null);
                    imageAt1.setTag(null);
                    textAt4.setTag(null);
                    textAt3.setTag(null);
                    textAt2.setTag(null);
                    view.setTag(2131362429, binding);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException("The tag for recognize_user_single_selection_list_item is invalid. Received: " + tag);
            }
            case  LAYOUT_REWARDPOINTONPOST: {
                if("layout/reward_point_on_post_0".equals(tag)) {
                    Object viewIds = RewardPointOnPostBinding.viewsWithIds;
                    // 4 slots. The root at slot 0 must be a FrameLayout here, not a
                    // ConstraintLayout. imageAt3 is type-checked but not kept.
                    Object[] bindings = BindingViews.mapBindings(bindingComponent, view, 4, null, RewardPointOnPostBinding.viewsWithIds);
                    ImageView imageAt3 = (ImageView) bindings[3];
                    ConstraintLayout layoutAt2 = (ConstraintLayout) bindings[2];
                    FrameLayout rootLayout = (FrameLayout) bindings[0];
                    CustomTextView_Regular textAt1 = (CustomTextView_Regular) bindings[1];
                    RewardPointOnPostBinding binding = new RewardPointOnPostBinding(bindingComponent, view, layoutAt2, rootLayout, textAt1);
                    binding.dirtyFlags = -1L;
                    binding.rootLayout.setTag(null);
                    binding.textAt1.setTag(null);
                    view.setTag(2131362429, binding);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException("The tag for reward_point_on_post is invalid. Received: " + tag);
            }
            case  LAYOUT_RHACTIVITYERRORLAYOUT: {
                if("layout/rh_activity_error_layout_0".equals(tag)) {
                    return new RhActivityErrorLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for rh_activity_error_layout is invalid. Received: " + tag);
            }
            case  LAYOUT_SENTIMENTFEEDBACKRESULTVIEW: {
                if("layout/sentiment_feedback_result_view_0".equals(tag)) {
                    Object viewIds = SentimentBinding.sViewsWithIds;
                    // SentimentBinding uses sViewsWithIds and mDirtyFlags. 9 slots, with a
                    // ProgressBar expected at slot 1.
                    Object[] bindings = BindingViews.mapBindings(bindingComponent, view, 9, null, SentimentBinding.sViewsWithIds);
                    ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
                    LinearLayout layoutAt7 = (LinearLayout) bindings[7];
                    RelativeLayout layoutAt6 = (RelativeLayout) bindings[6];
                    ProgressBar progressAt1 = (ProgressBar) bindings[1];
                    CustomTextView_Regular textAt3 = (CustomTextView_Regular) bindings[3];
                    CustomTextView_Semibold textAt4 = (CustomTextView_Semibold) bindings[4];
                    CustomTextView_Semibold textAt2 = (CustomTextView_Semibold) bindings[2];
                    CustomTextView_Regular textAt5 = (CustomTextView_Regular) bindings[5];
                    View viewAt8 = (View) bindings[8];
                    // Seven views are stored. The LinearLayout at slot 7 and the RelativeLayout at
                    // slot 6 are only type-checked, and viewAt8 is stored but not cleared below.
                    SentimentBinding binding = new SentimentBinding(bindingComponent, view, rootLayout, progressAt1, textAt3, textAt4, textAt2, textAt5, viewAt8);
                    binding.mDirtyFlags = -1L;
                    rootLayout.setTag(null);
                    progressAt1.setTag(null);
                    textAt3.setTag(null);
                    textAt4.setTag(null);
                    textAt2.setTag(null);
                    textAt5.setTag(null);
                    view.setTag(2131362429, binding);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException("The tag for sentiment_feedback_result_view is invalid. Received: " + tag);
            }
            case  LAYOUT_SENTIMENTLEAVEFEEDBACKBOTTOMSHEET: {
                if("layout/sentiment_leave_feedback_bottomsheet_0".equals(tag)) {
                    return new SentimentLeaveFeedbackBottomsheetBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for sentiment_leave_feedback_bottomsheet is invalid. Received: " + tag);
            }
            case  LAYOUT_SENTIMENTLISTITEM: {
                if("layout/sentiment_list_item_0".equals(tag)) {
                    return new SentimentListItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for sentiment_list_item is invalid. Received: " + tag);
            }
            case  LAYOUT_SHARECONTENTDIALOGLAYOUT: {
                if("layout/share_content_dialog_layout_0".equals(tag)) {
                    return new ShareContentDialogLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for share_content_dialog_layout is invalid. Received: " + tag);
            }
            case  LAYOUT_SHAREONFEEDLAYOUT: {
                if("layout/share_on_feed_layout_0".equals(tag)) {
                    Object viewIds = ShareOnFeedLayoutBinding.viewsWithIds;
                    // 5 slots. A SwitchCompat is expected at slot 3.
                    Object[] bindings = BindingViews.mapBindings(bindingComponent, view, 5, null, ShareOnFeedLayoutBinding.viewsWithIds);
                    CustomTextView_Semibold textAt2 = (CustomTextView_Semibold) bindings[2];
                    View viewAt4 = (View) bindings[4];
                    CustomTextView_Semibold textAt1 = (CustomTextView_Semibold) bindings[1];
                    ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
                    SwitchCompat switchAt3 = (SwitchCompat) bindings[3];
                    // Receives textAt1, rootLayout and switchAt3. Only textAt1 and the root are
                    // cleared, so the switch keeps its tag.
                    ShareOnFeedLayoutBinding binding = new ShareOnFeedLayoutBinding(bindingComponent, view, textAt1, rootLayout, switchAt3);
                    binding.dirtyFlags = -1L;
                    binding.textAt1.setTag(null);
                    binding.rootLayout.setTag(null);
                    view.setTag(2131362429, binding);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException("The tag for share_on_feed_layout is invalid. Received: " + tag);
            }
            case  LAYOUT_SHOWMOREMSGBOTTOMSHEET: {
                if("layout/show_more_msg_bottom_sheet_0".equals(tag)) {
                    return new ShowMoreMsgBottomSheetBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for show_more_msg_bottom_sheet is invalid. Received: " + tag);
            }
            case  LAYOUT_SKELETONAPPTILES: {
                if("layout/skeleton_app_tiles_0".equals(tag)) {
                    // Same single-slot pattern as the footer case above, but the root here must be
                    // a CustomShimmerFrameLayout.
                    CustomShimmerFrameLayout rootLayout = (CustomShimmerFrameLayout) BindingViews.mapBindings(bindingComponent, view, 1, null, null)[0];
                    SkeletonAppTilesBinding binding = new SkeletonAppTilesBinding(bindingComponent, view, rootLayout);
                    binding.dirtyFlags = -1L;
                    binding.rootLayout.setTag(null);
                    view.setTag(2131362429, binding);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException("The tag for skeleton_app_tiles is invalid. Received: " + tag);
            }
            case  LAYOUT_SKELETONCONTENTCOMMON: {
                if("layout/skeleton_content_common_0".equals(tag)) {
                    Object viewIds = ListItemBinding.viewsWithIds;
                    // skeleton_content_common is served by ListItemBinding. All 9 slots are cast,
                    // yet only the shimmer root at slot 0 is handed to the binding.
                    Object[] bindings = BindingViews.mapBindings(bindingComponent, view, 9, null, ListItemBinding.viewsWithIds);
                    View viewAt1 = (View) bindings[1];
                    View viewAt4 = (View) bindings[4];
                    View viewAt7 = (View) bindings[7];
                    CustomShimmerFrameLayout rootLayout = (CustomShimmerFrameLayout) bindings[0];
                    View viewAt2 = (View) bindings[2];
                    View viewAt5 = (View) bindings[5];
                    View viewAt8 = (View) bindings[8];
                    View viewAt3 = (View) bindings[3];
                    View viewAt6 = (View) bindings[6];
                    ListItemBinding binding = new ListItemBinding(bindingComponent, view, rootLayout);
                    binding.dirtyFlags = -1L;
                    binding.rootLayout.setTag(null);
                    view.setTag(2131362429, binding);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException("The tag for skeleton_content_common is invalid. Received: " + tag);
            }
            case  LAYOUT_SKELETONCOVEOSEARCH: {
                if("layout/skeleton_coveo_search_0".equals(tag)) {
                    Object viewIds = SkeletonCoveoSearchBinding.viewsWithIds;
                    // 15 slots, 0 to 14. The binding keeps just viewAt1 and the shimmer root; the
                    // rest are type-checked only.
                    Object[] bindings = BindingViews.mapBindings(bindingComponent, view, 15, null, SkeletonCoveoSearchBinding.viewsWithIds);
                    View viewAt6 = (View) bindings[6];
                    View viewAt10 = (View) bindings[10];
                    View viewAt14 = (View) bindings[14];
                    ConstraintLayout layoutAt2 = (ConstraintLayout) bindings[2];
                    View viewAt1 = (View) bindings[1];
                    View viewAt5 = (View) bindings[5];
                    View viewAt9 = (View) bindings[9];
                    View viewAt13 = (View) bindings[13];
                    ImageView imageAt3 = (ImageView) bindings[3];
                    ImageView imageAt7 = (ImageView) bindings[7];
                    ImageView imageAt11 = (ImageView) bindings[11];
                    View viewAt4 = (View) bindings[4];
                    View viewAt8 = (View) bindings[8];
                    View viewAt12 = (View) bindings[12];
                    CustomShimmerFrameLayout rootLayout = (CustomShimmerFrameLayout) bindings[0];
                    SkeletonCoveoSearchBinding binding = new SkeletonCoveoSearchBinding(bindingComponent, view, viewAt1, rootLayout);
                    binding.dirtyFlags = -1L;
                    binding.viewAt1.setTag(null);
                    // The root's plain tag is set to the literal "people" instead of null. The
                    // same literal is used for skeleton_fix_filter_items and skeleton_search, so
                    // any code reading that tag sees the same value for all three.
                    binding.rootLayout.setTag("people");
                    view.setTag(2131362429, binding);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException("The tag for skeleton_coveo_search is invalid. Received: " + tag);
            }
            case  LAYOUT_SKELETONFIXFILTERITEMS: {
                if("layout/skeleton_fix_filter_items_0".equals(tag)) {
                    Object viewIds = SkeletonFixFilterItemsBinding.viewsWithIds;
                    // 27 slots, 0 to 26: five repeated groups of RelativeLayout, View,
                    // CircleImageView, View and CircleImageView, plus a ConstraintLayout at slot
                    // 1. Only the shimmer root is kept.
                    Object[] bindings = BindingViews.mapBindings(bindingComponent, view, 27, null, SkeletonFixFilterItemsBinding.viewsWithIds);
                    CircleImageView imageAt6 = (CircleImageView) bindings[6];
                    CircleImageView imageAt11 = (CircleImageView) bindings[11];
                    CircleImageView imageAt16 = (CircleImageView) bindings[16];
                    CircleImageView imageAt21 = (CircleImageView) bindings[21];
                    CircleImageView imageAt26 = (CircleImageView) bindings[26];
                    ConstraintLayout layoutAt1 = (ConstraintLayout) bindings[1];
                    CustomShimmerFrameLayout rootLayout = (CustomShimmerFrameLayout) bindings[0];
                    CircleImageView imageAt4 = (CircleImageView) bindings[4];
                    CircleImageView imageAt9 = (CircleImageView) bindings[9];
                    CircleImageView imageAt14 = (CircleImageView) bindings[14];
                    CircleImageView imageAt19 = (CircleImageView) bindings[19];
                    CircleImageView imageAt24 = (CircleImageView) bindings[24];
                    View viewAt3 = (View) bindings[3];
                    View viewAt8 = (View) bindings[8];
                    View viewAt13 = (View) bindings[13];
                    View viewAt18 = (View) bindings[18];
                    View viewAt23 = (View) bindings[23];
                    RelativeLayout layoutAt2 = (RelativeLayout) bindings[2];
                    RelativeLayout layoutAt7 = (RelativeLayout) bindings[7];
                    RelativeLayout layoutAt12 = (RelativeLayout) bindings[12];
                    RelativeLayout layoutAt17 = (RelativeLayout) bindings[17];
                    RelativeLayout layoutAt22 = (RelativeLayout) bindings[22];
                    View viewAt5 = (View) bindings[5];
                    View viewAt10 = (View) bindings[10];
                    View viewAt15 = (View) bindings[15];
                    View viewAt20 = (View) bindings[20];
                    View viewAt25 = (View) bindings[25];
                    SkeletonFixFilterItemsBinding binding = new SkeletonFixFilterItemsBinding(bindingComponent, view, rootLayout);
                    binding.dirtyFlags = -1L;
                    // As in skeleton_coveo_search, the root's plain tag becomes "people" rather
                    // than null.
                    binding.rootLayout.setTag("people");
                    view.setTag(2131362429, binding);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException("The tag for skeleton_fix_filter_items is invalid. Received: " + tag);
            }
        }
        // Reached when the code has no case in this switch. Since every code from 51 to 100 has
        // one, that happens only for codes outside that range.
        return null;
    }

    @Override
    public final List collectDependencies() {
        // Raw ArrayList, sized for the two mappers added below.
        ArrayList result = new ArrayList(2);
        // The data binding library's base adapters mapper, named by its full package because its
        // simple name is the same as this class's.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        // The mapper of the balloon library. Its simple name is also DataBinderMapperImpl, so it
        // too must be fully qualified.
        result.add(new com.skydoves.balloon.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
            int layoutId) {
        // get returns 0 for a layout id that is not a key. For example, a layout from another
        // module yields 0, skips the whole block and ends at return null.
        int localizedLayoutId = LAYOUT_ID_TO_CODE.get(layoutId);
        if(localizedLayoutId > 0) {
            // Tags are read from the root view passed in. The checks below never look at child
            // views' tags.
            final Object tag = view.getTag();
            if(tag == null) {
                // Thrown before any dispatch, so both switches can rely on tag being non-null.
                // This is a plain RuntimeException, not the IllegalArgumentException used for a
                // wrong tag.
                throw new RuntimeException("view must have a tag");
            }
            // Layout codes are handled in groups of 50.
            int group = (localizedLayoutId - 1) / 50;
            // Worked routing: code 75 gives (75 - 1) / 50 = 1 and goes to the helper, code 30
            // gives 0, and code 105 gives 2. Only group 1 leaves this method early.
            if(group == 1) {
                return getSecondGroupDataBinder(bindingComponent, view, localizedLayoutId, tag);
            }
            // Holds the cases for codes 1 to 50 and 101 to 112. A code from 51 to 100 never
            // reaches it.
            switch(localizedLayoutId) {
                case  LAYOUT_ACTIVITYCOLLEGUENOMINATION: {
                    if("layout/activity_collegue_nomination_0".equals(tag)) {
                        return new ActivityCollegueNominationBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_collegue_nomination is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYGIVERECOGNITIONAWARD: {
                    if("layout/activity_give_recognition_award_0".equals(tag)) {
                        return new ActivityGiveRecognitionAwardBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_give_recognition_award is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYMAINTENANCEMODE: {
                    if("layout/activity_maintenance_mode_0".equals(tag)) {
                        // activity_maintenance_mode is served by ProgressBindingImpl.
                        return new ProgressBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_maintenance_mode is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYMIGRATION: {
                    if("layout/activity_migration_0".equals(tag)) {
                        return new ActivityMigrationBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_migration is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYMIGRATIONCOMPLETED: {
                    if("layout/activity_migration_completed_0".equals(tag)) {
                        Object viewIds = ActivityMigrationCompletedBinding.viewsWithIds;
                        // 6 slots. The binding keeps textAt5, imageAt1, rootLayout and textAt4.
                        // textAt3 and layoutAt2 are only type-checked, and only the root tag is
                        // cleared.
                        Object[] bindings = BindingViews.mapBindings(bindingComponent, view, 6, null, ActivityMigrationCompletedBinding.viewsWithIds);
                        CustomTextView_Semibold textAt5 = (CustomTextView_Semibold) bindings[5];
                        ConstraintLayout layoutAt2 = (ConstraintLayout) bindings[2];
                        AppCompatImageView imageAt1 = (AppCompatImageView) bindings[1];
                        ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
                        CustomTextView_Regular textAt4 = (CustomTextView_Regular) bindings[4];
                        CustomTextView_Semibold textAt3 = (CustomTextView_Semibold) bindings[3];
                        ActivityMigrationCompletedBinding binding = new ActivityMigrationCompletedBinding(bindingComponent, view, textAt5, imageAt1, rootLayout, textAt4);
                        binding.dirtyFlags = -1L;
                        binding.rootLayout.setTag(null);
                        view.setTag(2131362429, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for activity_migration_completed is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYMIGRATIONERROR: {
                    if("layout/activity_migration_error_0".equals(tag)) {
                        Object viewIds = CardBinding2.sViewsWithIds;
                        // activity_migration_error is served by CardBinding2, which uses
                        // sViewsWithIds and mDirtyFlags. The semibold text at slot 1 is checked
                        // but not kept.
                        Object[] bindings = BindingViews.mapBindings(bindingComponent, view, 4, null, CardBinding2.sViewsWithIds);
                        CustomTextView_Semibold textAt3 = (CustomTextView_Semibold) bindings[3];
                        ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
                        CustomTextView_Regular textAt2 = (CustomTextView_Regular) bindings[2];
                        CustomTextView_Semibold textAt1 = (CustomTextView_Semibold) bindings[1];
                        CardBinding2 binding = new CardBinding2(bindingComponent, view, textAt3, rootLayout, textAt2);
                        binding.mDirtyFlags = -1L;
                        binding.rootLayout.setTag(null);
                        view.setTag(2131362429, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for activity_migration_error is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYMIGRATIONPROGRESS: {
                    if("layout/activity_migration_progress_0".equals(tag)) {
                        Object viewIds = ProgressBinding2.sViewsWithIds;
                        // ProgressBinding2 also uses the s and m prefixed names. Slot 1 must be a
                        // Material LinearProgressIndicator, and only that and the root are passed
                        // on.
                        Object[] bindings = BindingViews.mapBindings(bindingComponent, view, 4, null, ProgressBinding2.sViewsWithIds);
                        ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
                        LinearProgressIndicator progressAt1 = (LinearProgressIndicator) bindings[1];
                        CustomTextView_Regular textAt3 = (CustomTextView_Regular) bindings[3];
                        CustomTextView_Semibold textAt2 = (CustomTextView_Semibold) bindings[2];
                        ProgressBinding2 binding = new ProgressBinding2(bindingComponent, view, rootLayout, progressAt1);
                        binding.mDirtyFlags = -1L;
                        binding.rootLayout.setTag(null);
                        view.setTag(2131362429, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for activity_migration_progress is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYRECOGNITIONHUBTABLAYOUT: {
                    if("layout/activity_recognition_hub_tab_layout_0".equals(tag)) {
                        // activity_recognition_hub_tab_layout is served by ToolbarContentBinding.
                        return new ToolbarContentBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_recognition_hub_tab_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYRECOGNITIONSHOWALL: {
                    if("layout/activity_recognition_show_all_0".equals(tag)) {
                        return new ActivityRecognitionShowAllBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_recognition_show_all is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYVIRTUALASSISTANT: {
                    if("layout/activity_virtual_assistant_0".equals(tag)) {
                        return new ActivityVirtualAssistantBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_virtual_assistant is invalid. Received: " + tag);
                }
                case  LAYOUT_ATTACHEMENTDIALOGLAYOUT: {
                    // The default tag is tried first, then the sw600dp tag. Each match is exact,
                    // so the order only affects which string is compared first. Each folder
                    // variant gets its own binding class.
                    if("layout/attachement_dialog_layout_0".equals(tag)) {
                        return new AttachementDialogLayoutBinding(bindingComponent, view);
                    }
                    if("layout-sw600dp/attachement_dialog_layout_0".equals(tag)) {
                        return new AttachementDialogLayoutSw600dpBinding(bindingComponent, view);
                    }
                    // Only a tag matching neither folder variant reaches this exception.
                    throw new IllegalArgumentException("The tag for attachement_dialog_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_ATTACHMENTSPREVIEWLAYOUT: {
                    if("layout/attachments_preview_layout_0".equals(tag)) {
                        return new AttachmentsPreviewLayoutBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for attachments_preview_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_AWARDCOMMENTSROW: {
                    if("layout/award_comments_row_0".equals(tag)) {
                        return new AwardCommentsRowBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for award_comments_row is invalid. Received: " + tag);
                }
                case  LAYOUT_AWARDPOSTTOAST: {
                    if("layout/award_post_toast_0".equals(tag)) {
                        Object viewIds = AwardPostToastBinding.viewsWithIds;
                        // 3 slots: the root, a CircleImageView at 1 and a text view at 2.
                        Object[] bindings = BindingViews.mapBindings(bindingComponent, view, 3, null, AwardPostToastBinding.viewsWithIds);
                        ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
                        CircleImageView imageAt1 = (CircleImageView) bindings[1];
                        CustomTextView_Regular textAt2 = (CustomTextView_Regular) bindings[2];
                        // Another constructor that takes the root view first and the binding
                        // component last.
                        AwardPostToastBinding binding = new AwardPostToastBinding(view, rootLayout, imageAt1, textAt2, bindingComponent);
                        binding.dirtyFlags = -1L;
                        binding.rootLayout.setTag(null);
                        view.setTag(2131362429, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for award_post_toast is invalid. Received: " + tag);
                }
                case  LAYOUT_AWARENESSCHECKANSWERLAYOUT: {
                    if("layout/awareness_check_answer_layout_0".equals(tag)) {
                        Object viewIds = AwarenessCheckAnswerLayoutBinding.viewsWithIds;
                        // 5 slots. layoutAt3 is type-checked but, unlike in the single-answer case
                        // below, not passed to the constructor.
                        Object[] bindings = BindingViews.mapBindings(bindingComponent, view, 5, null, AwarenessCheckAnswerLayoutBinding.viewsWithIds);
                        ImageView imageAt2 = (ImageView) bindings[2];
                        ImageView imageAt4 = (ImageView) bindings[4];
                        LinearLayout layoutAt3 = (LinearLayout) bindings[3];
                        ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
                        CustomTextView_Regular textAt1 = (CustomTextView_Regular) bindings[1];
                        // Stores both image views, the root and textAt1. imageAt4 is stored but
                        // not cleared below.
                        AwarenessCheckAnswerLayoutBinding binding = new AwarenessCheckAnswerLayoutBinding(bindingComponent, view, imageAt2, imageAt4, rootLayout, textAt1);
                        binding.dirtyFlags = -1L;
                        binding.imageAt2.setTag(null);
                        binding.rootLayout.setTag(null);
                        binding.textAt1.setTag(null);
                        view.setTag(2131362429, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for awareness_check_answer_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_AWARENESSCHECKSINGLEANSWERLAYOUT: {
                    if("layout/awareness_check_single_answer_layout_0".equals(tag)) {
                        Object viewIds = AwarenessCheckSingleAnswerLayoutBinding.viewsWithIds;
                        Object[] bindings = BindingViews.mapBindings(bindingComponent, view, 5, null, AwarenessCheckSingleAnswerLayoutBinding.viewsWithIds);
                        ImageView imageAt2 = (ImageView) bindings[2];
                        ImageView imageAt4 = (ImageView) bindings[4];
                        LinearLayout layoutAt3 = (LinearLayout) bindings[3];
                        ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
                        CustomTextView_Regular textAt1 = (CustomTextView_Regular) bindings[1];
                        // Differs from the multi-answer case only in also receiving layoutAt3.
                        // Keep the two in step when the layouts change together.
                        AwarenessCheckSingleAnswerLayoutBinding binding = new AwarenessCheckSingleAnswerLayoutBinding(bindingComponent, view, imageAt2, imageAt4, layoutAt3, rootLayout, textAt1);
                        binding.dirtyFlags = -1L;
                        binding.imageAt2.setTag(null);
                        binding.rootLayout.setTag(null);
                        binding.textAt1.setTag(null);
                        view.setTag(2131362429, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for awareness_check_single_answer_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_BASETOOLBARLAYOUT: {
                    if("layout/base_toolbar_layout_0".equals(tag)) {
                        Object viewIds = BaseToolbarLayoutBinding.viewsWithIds;
                        // 5 slots. An androidx.appcompat Toolbar is expected at slot 1, and the
                        // RelativeLayout at slot 3 is only type-checked.
                        Object[] bindings = BindingViews.mapBindings(bindingComponent, view, 5, null, BaseToolbarLayoutBinding.viewsWithIds);
                        ImageView imageAt4 = (ImageView) bindings[4];
                        CustomTextView_Semibold textAt2 = (CustomTextView_Semibold) bindings[2];
                        Toolbar toolbarAt1 = (Toolbar) bindings[1];
                        ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
                        RelativeLayout layoutAt3 = (RelativeLayout) bindings[3];
                        BaseToolbarLayoutBinding binding = new BaseToolbarLayoutBinding(bindingComponent, view, imageAt4, textAt2, toolbarAt1, rootLayout);
                        binding.dirtyFlags = -1L;
                        // textAt2, the toolbar and the root are cleared. imageAt4 keeps its tag.
                        binding.textAt2.setTag(null);
                        binding.toolbarAt1.setTag(null);
                        binding.rootLayout.setTag(null);
                        view.setTag(2131362429, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for base_toolbar_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_BOTTOMSENDFEEDBACKLAYOUT: {
                    if("layout/bottom_send_feedback_layout_0".equals(tag)) {
                        return new BottomSendFeedbackLayoutBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for bottom_send_feedback_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_BOTTOMSHEETHYPERLINKIMAGE: {
                    if("layout/bottom_sheet_hyperlink_image_0".equals(tag)) {
                        return new BottomSheetHyperlinkImageBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for bottom_sheet_hyperlink_image is invalid. Received: " + tag);
                }
                case  LAYOUT_BOTTOMSHEETLAYOUT: {
                    if("layout/bottom_sheet_layout_0".equals(tag)) {
                        return new BottomSheetLayoutBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for bottom_sheet_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_BOTTOMSHEETLISTITEM: {
                    if("layout/bottom_sheet_list_item_0".equals(tag)) {
                        return new BottomSheetListItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for bottom_sheet_list_item is invalid. Received: " + tag);
                }
                case  LAYOUT_BOTTOMSMARTANSWERS: {
                    if("layout/bottom_smart_answers_0".equals(tag)) {
                        return new BottomSmartAnswersBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for bottom_smart_answers is invalid. Received: " + tag);
                }
                case  LAYOUT_CANCELDOWNLOADBOTTOMSHEET: {
                    if("layout/cancel_download_bottom_sheet_0".equals(tag)) {
                        return new CancelDownloadBottomSheetBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for cancel_download_bottom_sheet is invalid. Received: " + tag);
                }
                case  LAYOUT_CHATNOTIFICATIONLISTITEMBOTTOMSHEET: {
                    if("layout/chat_notification_list_item_bottom_sheet_0".equals(tag)) {
                        return new ChatNotificationListItemBottomSheetBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for chat_notification_list_item_bottom_sheet is invalid. Received: " + tag);
                }
                case  LAYOUT_CHATSEARCHBOTTOMLAYOUT: {
                    if("layout/chat_search_bottom_layout_0".equals(tag)) {
                        return new ChatSearchBottomLayoutBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for chat_search_bottom_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_COMMONERRORLAYOUT: {
                    if("layout/common_error_layout_0".equals(tag)) {
                        // No view-id table is passed, just a count of 3. The root must be a
                        // RelativeLayout here.
                        Object[] bindings = BindingViews.mapBindings(bindingComponent, view, 3, null, null);
                        CustomTextView_Semibold textAt1 = (CustomTextView_Semibold) bindings[1];
                        CustomTextView_Regular textAt2 = (CustomTextView_Regular) bindings[2];
                        RelativeLayout rootLayout = (RelativeLayout) bindings[0];
                        // The binding receives both text views and the root, and all three are
                        // cleared below.
                        CommonErrorLayoutBinding2 binding = new CommonErrorLayoutBinding2(bindingComponent, view, textAt1, textAt2, rootLayout);
                        binding.dirtyFlags = -1L;
                        binding.textAt1.setTag(null);
                        binding.textAt2.setTag(null);
                        binding.rootLayout.setTag(null);
                        view.setTag(2131362429, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for common_error_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_COMMONSEARCHBARLAYOUT: {
                    if("layout/common_search_bar_layout_0".equals(tag)) {
                        Object viewIds = CommonSearchBarLayoutBinding.viewsWithIds;
                        // 5 slots. An EditText at 2 and an ImageButton at 3 are stored, while the
                        // RelativeLayout at 1 is type-checked only.
                        Object[] bindings = BindingViews.mapBindings(bindingComponent, view, 5, null, CommonSearchBarLayoutBinding.viewsWithIds);
                        CustomTextView_Regular textAt4 = (CustomTextView_Regular) bindings[4];
                        ImageButton buttonAt3 = (ImageButton) bindings[3];
                        EditText inputAt2 = (EditText) bindings[2];
                        ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
                        RelativeLayout layoutAt1 = (RelativeLayout) bindings[1];
                        CommonSearchBarLayoutBinding binding = new CommonSearchBarLayoutBinding(bindingComponent, view, textAt4, buttonAt3, inputAt2, rootLayout);
                        // After the dirty bits are set, only the root is cleared. The input,
                        // button and text view keep their tags.
                        binding.dirtyFlags = -1L;
                        binding.rootLayout.setTag(null);
                        view.setTag(2131362429, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for common_search_bar_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_COMPANYVALUESLISTITEM: {
                    if("layout/company_values_list_item_0".equals(tag)) {
                        Object viewIds = CompanyValueBindingImpl.viewIds;
                        // CompanyValueBindingImpl names its table viewIds, unlike the viewsWithIds
                        // and sViewsWithIds used elsewhere. 7 slots, with a Barrier at slot 6.
                        Object[] bindings = BindingViews.mapBindings(bindingComponent, view, 7, null, CompanyValueBindingImpl.viewIds);
                        ImageView imageAt3 = (ImageView) bindings[3];
                        Barrier barrierAt6 = (Barrier) bindings[6];
                        ConstraintLayout layoutAt5 = (ConstraintLayout) bindings[5];
                        ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
                        ConstraintLayout layoutAt4 = (ConstraintLayout) bindings[4];
                        CustomTextView_Regular textAt2 = (CustomTextView_Regular) bindings[2];
                        CustomTextView_Semibold textAt1 = (CustomTextView_Semibold) bindings[1];
                        // Stores imageAt3, rootLayout, textAt2 and textAt1, and each of these is
                        // cleared through the locals.
                        CompanyValueBindingImpl binding = new CompanyValueBindingImpl(bindingComponent, view, imageAt3, rootLayout, textAt2, textAt1);
                        binding.dirtyFlags = -1L;
                        imageAt3.setTag(null);
                        rootLayout.setTag(null);
                        textAt2.setTag(null);
                        textAt1.setTag(null);
                        view.setTag(2131362429, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for company_values_list_item is invalid. Received: " + tag);
                }
                case  LAYOUT_CONFLUENCEFILEADAPTERROW: {
                    if("layout/confluence_file_adapter_row_0".equals(tag)) {
                        Object viewIds = ConfluenceBindingImpl.viewIds;
                        // ConfluenceBindingImpl also uses viewIds. 5 slots, with a plain View at
                        // slot 4 that is checked but not stored.
                        Object[] bindings = BindingViews.mapBindings(bindingComponent, view, 5, null, ConfluenceBindingImpl.viewIds);
                        ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
                        View viewAt4 = (View) bindings[4];
                        CustomTextView_Regular textAt3 = (CustomTextView_Regular) bindings[3];
                        CustomTextView_Regular textAt1 = (CustomTextView_Regular) bindings[1];
                        CustomTextView_Semibold textAt2 = (CustomTextView_Semibold) bindings[2];
                        // The three text views and the root are passed in and all four are cleared
                        // below.
                        ConfluenceBindingImpl binding = new ConfluenceBindingImpl(bindingComponent, view, rootLayout, textAt3, textAt1, textAt2);
                        binding.dirtyFlags = -1L;
                        rootLayout.setTag(null);
                        textAt3.setTag(null);
                        textAt1.setTag(null);
                        textAt2.setTag(null);
                        view.setTag(2131362429, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for confluence_file_adapter_row is invalid. Received: " + tag);
                }
                case  LAYOUT_CONTENTMODERATIONREPORTBOTTOMSHEET: {
                    if("layout/content_moderation_report_bottomsheet_0".equals(tag)) {
                        return new ContentModerationReportBottomsheetBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for content_moderation_report_bottomsheet is invalid. Received: " + tag);
                }
                case  LAYOUT_DEPARTMENTDETAILBOTTOMSHEETLAYOUT: {
                    if("layout/department_detail_bottom_sheet_layout_0".equals(tag)) {
                        // department_detail_bottom_sheet_layout is served by ImageCardBinding.
                        return new ImageCardBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for department_detail_bottom_sheet_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_EMPTYVIEW: {
                    if("layout/empty_view_0".equals(tag)) {
                        // empty_view is served by SingleViewBinding.
                        return new SingleViewBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for empty_view is invalid. Received: " + tag);
                }
                case  LAYOUT_EVENTSLISTFRAGMENT: {
                    if("layout/events_list_fragment_0".equals(tag)) {
                        // events_list_fragment is served by RefreshableListBinding.
                        return new RefreshableListBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for events_list_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_EXPERTIESCOMPANYVALUESITEM: {
                    if("layout/experties_company_values_item_0".equals(tag)) {
                        Object viewIds = ImageTextBinding.sViewsWithIds;
                        Object[] bindings = BindingViews.mapBindings(bindingComponent, view, 3, null, ImageTextBinding.sViewsWithIds);
                        ImageView imageAt1 = (ImageView) bindings[1];
                        ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
                        CustomTextView_Regular textAt2 = (CustomTextView_Regular) bindings[2];
                        // Only the root is cleared after construction, so imageAt1 and textAt2
                        // keep their tags.
                        ImageTextBinding binding = new ImageTextBinding(bindingComponent, view, imageAt1, rootLayout, textAt2);
                        binding.dirtyFlags = -1L;
                        rootLayout.setTag(null);
                        view.setTag(2131362429, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for experties_company_values_item is invalid. Received: " + tag);
                }
                case  LAYOUT_EXPERTIESCOMPANYVALUESSHEET: {
                    if("layout/experties_company_values_sheet_0".equals(tag)) {
                        return new ExpertiesCompanyValuesSheetBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for experties_company_values_sheet is invalid. Received: " + tag);
                }
                case  LAYOUT_FEEDIMAGEATTACHMENTITEMCOMMON: {
                    if("layout/feed_image_attachment_item_common_0".equals(tag)) {
                        return new FeedImageAttachmentItemCommonBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for feed_image_attachment_item_common is invalid. Received: " + tag);
                }
                case  LAYOUT_FEEDPOSTOPTION: {
                    if("layout/feed_post_option_0".equals(tag)) {
                        Object viewIds = FeedPostOptionBinding.viewsWithIds;
                        // 10 slots, and all ten views reach FeedPostOptionBinding. The root is a
                        // LinearLayout.
                        Object[] bindings = BindingViews.mapBindings(bindingComponent, view, 10, null, FeedPostOptionBinding.viewsWithIds);
                        CustomTextView_Semibold textAt9 = (CustomTextView_Semibold) bindings[9];
                        CustomTextView_Regular textAt3 = (CustomTextView_Regular) bindings[3];
                        View viewAt4 = (View) bindings[4];
                        CustomTextView_Regular textAt5 = (CustomTextView_Regular) bindings[5];
                        View viewAt6 = (View) bindings[6];
                        LinearLayout rootLayout = (LinearLayout) bindings[0];
                        CustomTextView_Regular textAt7 = (CustomTextView_Regular) bindings[7];
                        View viewAt8 = (View) bindings[8];
                        CustomTextView_Semibold textAt1 = (CustomTextView_Semibold) bindings[1];
                        View viewAt2 = (View) bindings[2];
                        // Arguments follow the cast order above rather than slot order. The
                        // parameter list, not the slot numbers, decides their order.
                        FeedPostOptionBinding binding = new FeedPostOptionBinding(bindingComponent, view, textAt9, textAt3, viewAt4, textAt5, viewAt6, rootLayout,
                                textAt7, viewAt8, textAt1, viewAt2);
                        binding.dirtyFlags = -1L;
                        binding.rootLayout.setTag(null);
                        view.setTag(2131362429, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for feed_post_option is invalid. Received: " + tag);
                }
                case  LAYOUT_FEEDTYPELISTITEM: {
                    if("layout/feed_type_list_item_0".equals(tag)) {
                        Object viewIds = FeedTypeBinding.sViewsWithIds;
                        // FeedTypeBinding uses sViewsWithIds and mDirtyFlags. 8 slots, with
                        // viewAt7 and barrierAt6 checked but not stored.
                        Object[] bindings = BindingViews.mapBindings(bindingComponent, view, 8, null, FeedTypeBinding.sViewsWithIds);
                        View viewAt7 = (View) bindings[7];
                        CustomTextView_Semibold textAt1 = (CustomTextView_Semibold) bindings[1];
                        ImageView imageAt5 = (ImageView) bindings[5];
                        LinearLayout layoutAt4 = (LinearLayout) bindings[4];
                        ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
                        CustomTextView_Semibold textAt2 = (CustomTextView_Semibold) bindings[2];
                        Barrier barrierAt6 = (Barrier) bindings[6];
                        CustomTextView_Regular textAt3 = (CustomTextView_Regular) bindings[3];
                        // Stores six views, and the three text views and root are cleared below.
                        FeedTypeBinding binding = new FeedTypeBinding(bindingComponent, view, textAt1, imageAt5, layoutAt4, rootLayout, textAt2, textAt3);
                        binding.mDirtyFlags = -1L;
                        textAt1.setTag(null);
                        rootLayout.setTag(null);
                        textAt2.setTag(null);
                        textAt3.setTag(null);
                        view.setTag(2131362429, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for feed_type_list_item is invalid. Received: " + tag);
                }
                case  LAYOUT_FILEUPLOADPROGRESSLAYOUT: {
                    if("layout/file_upload_progress_layout_0".equals(tag)) {
                        return new FileUploadProgressLayoutBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for file_upload_progress_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTENTERPRISESEARCH: {
                    if("layout/fragment_enterprise_search_0".equals(tag)) {
                        return new FragmentEnterpriseSearchBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_enterprise_search is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTFEEDTYPESELECTION: {
                    if("layout/fragment_feed_type_selection_0".equals(tag)) {
                        return new FragmentFeedTypeSelectionBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_feed_type_selection is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTMANAGEAWARDLISTSHOWALL: {
                    if("layout/fragment_manage_award_list_show_all_0".equals(tag)) {
                        return new FragmentManageAwardListShowAllBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_manage_award_list_show_all is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTNOMINATECOLLEAGUE: {
                    if("layout/fragment_nominate_colleague_0".equals(tag)) {
                        return new FragmentNominateColleagueBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_nominate_colleague is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTNOMINATIONCOLLEAGUESHOWALL: {
                    if("layout/fragment_nomination_colleague_show_all_0".equals(tag)) {
                        return new FragmentNominationColleagueShowAllBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_nomination_colleague_show_all is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTPERSONALIZEAWARD: {
                    if("layout/fragment_personalize_award_0".equals(tag)) {
                        return new FragmentPersonalizeAwardBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_personalize_award is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTPROFILERECOGNITIONAWARD: {
                    if("layout/fragment_profile_recognition_award_0".equals(tag)) {
                        Object viewIds = FragmentProfileRecognitionAwardBinding.viewsWithIds;
                        // The largest mapping: 43 slots, numbered 0 to 42. 28 of the views reach
                        // the constructor, and the other 15 are only type-checked.
                        Object[] bindings = BindingViews.mapBindings(bindingComponent, view, 43, null, FragmentProfileRecognitionAwardBinding.viewsWithIds);
                        View viewAt22 = (View) bindings[22];
                        View viewAt11 = (View) bindings[11];
                        View viewAt13 = (View) bindings[13];
                        View viewAt9 = (View) bindings[9];
                        CustomTextView_Semibold textAt7 = (CustomTextView_Semibold) bindings[7];
                        ConstraintLayout layoutAt31 = (ConstraintLayout) bindings[31];
                        View viewAt35 = (View) bindings[35];
                        View viewAt39 = (View) bindings[39];
                        View viewAt40 = (View) bindings[40];
                        View viewAt41 = (View) bindings[41];
                        Group groupAt42 = (Group) bindings[42];
                        Barrier barrierAt38 = (Barrier) bindings[38];
                        CustomTextView_Semibold textAt15 = (CustomTextView_Semibold) bindings[15];
                        ConstraintLayout layoutAt33 = (ConstraintLayout) bindings[33];
                        ConstraintLayout layoutAt18 = (ConstraintLayout) bindings[18];
                        ConstraintLayout layoutAt17 = (ConstraintLayout) bindings[17];
                        CustomTextView_Regular textAt20 = (CustomTextView_Regular) bindings[20];
                        View viewAt28 = (View) bindings[28];
                        ImageView imageAt24 = (ImageView) bindings[24];
                        ImageView imageAt32 = (ImageView) bindings[32];
                        ImageView imageAt27 = (ImageView) bindings[27];
                        CustomTextView_Regular textAt8 = (CustomTextView_Regular) bindings[8];
                        CustomTextView_Regular textAt6 = (CustomTextView_Regular) bindings[6];
                        ConstraintLayout layoutAt4 = (ConstraintLayout) bindings[4];
                        ImageView imageAt30 = (ImageView) bindings[30];
                        CustomTextView_Regular textAt21 = (CustomTextView_Regular) bindings[21];
                        RecyclerView listAt12 = (RecyclerView) bindings[12];
                        RecyclerView listAt14 = (RecyclerView) bindings[14];
                        RecyclerView listAt10 = (RecyclerView) bindings[10];
                        Group groupAt25 = (Group) bindings[25];
                        ImageView imageAt23 = (ImageView) bindings[23];
                        CustomTextView_Semibold textAt5 = (CustomTextView_Semibold) bindings[5];
                        ConstraintLayout layoutAt26 = (ConstraintLayout) bindings[26];
                        ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
                        View viewAt16 = (View) bindings[16];
                        View viewAt29 = (View) bindings[29];
                        CustomTextView_Semibold textAt19 = (CustomTextView_Semibold) bindings[19];
                        View viewAt1 = (View) bindings[1];
                        View viewAt2 = (View) bindings[2];
                        View viewAt3 = (View) bindings[3];
                        CustomTextView_Semibold textAt34 = (CustomTextView_Semibold) bindings[34];
                        CustomTextView_Semibold textAt36 = (CustomTextView_Semibold) bindings[36];
                        CustomTextView_Regular textAt37 = (CustomTextView_Regular) bindings[37];
                        // The 28 views are passed in an order unrelated to slot numbers. Insert
                        // any change at the matching constructor parameter.
                        FragmentProfileRecognitionAwardBinding binding = new FragmentProfileRecognitionAwardBinding(bindingComponent, view, viewAt11, viewAt13, viewAt9, textAt7, groupAt42, textAt15,
                                layoutAt33, layoutAt17, textAt20, imageAt32, imageAt27, textAt8, textAt6, layoutAt4, textAt21,
                                listAt12, listAt14, listAt10, groupAt25, textAt5, rootLayout, viewAt16, textAt19, viewAt1,
                                viewAt2, viewAt3, textAt36, textAt37);
                        // Sixteen of the stored views are cleared below. The three lists, the
                        // three leading Views at slots 1 to 3 and the root are among them.
                        binding.dirtyFlags = -1L;
                        binding.viewAt11.setTag(null);
                        binding.viewAt13.setTag(null);
                        binding.viewAt9.setTag(null);
                        binding.textAt7.setTag(null);
                        binding.textAt15.setTag(null);
                        binding.textAt8.setTag(null);
                        binding.textAt6.setTag(null);
                        binding.layoutAt4.setTag(null);
                        binding.listAt12.setTag(null);
                        binding.listAt14.setTag(null);
                        binding.listAt10.setTag(null);
                        binding.textAt5.setTag(null);
                        binding.rootLayout.setTag(null);
                        binding.viewAt1.setTag(null);
                        binding.viewAt2.setTag(null);
                        binding.viewAt3.setTag(null);
                        view.setTag(2131362429, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for fragment_profile_recognition_award is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTRECOGNITIONHUBGIVEAWARDFRAGMENT: {
                    if("layout/fragment_recognition_hub_give_award_fragment_0".equals(tag)) {
                        return new FragmentRecognitionHubGiveAwardBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_recognition_hub_give_award_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMPROGRESSBARCOMMON: {
                    if("layout/item_progress_bar_common_0".equals(tag)) {
                        return new ItemProgressBarCommonBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_progress_bar_common is invalid. Received: " + tag);
                }
                case  LAYOUT_LISTAWARDSRECOGNTIONHUB: {
                    if("layout/list_awards_recogntion_hub_0".equals(tag)) {
                        return new ListAwardsRecogntionHubBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for list_awards_recogntion_hub is invalid. Received: " + tag);
                }
                case  LAYOUT_LISTITEMAWARDSRECOGNITIONHUBDASHBOARD: {
                    if("layout/list_item_awards_recognition_hub_dashboard_0".equals(tag)) {
                        return new ListItemAwardsRecognitionHubDashboardBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_awards_recognition_hub_dashboard is invalid. Received: " + tag);
                }
                // Code 101 is the first case after code 50 in this switch.
                // skeleton_home_partial_layout maps 3 slots with a shimmer root.
                case  LAYOUT_SKELETONHOMEPARTIALLAYOUT: {
                    if("layout/skeleton_home_partial_layout_0".equals(tag)) {
                        Object viewIds = SkeletonHomePartialLayoutBinding.viewsWithIds;
                        Object[] bindings = BindingViews.mapBindings(bindingComponent, view, 3, null, SkeletonHomePartialLayoutBinding.viewsWithIds);
                        LinearLayout layoutAt1 = (LinearLayout) bindings[1];
                        LinearLayout layoutAt2 = (LinearLayout) bindings[2];
                        CustomShimmerFrameLayout rootLayout = (CustomShimmerFrameLayout) bindings[0];
                        SkeletonHomePartialLayoutBinding binding = new SkeletonHomePartialLayoutBinding(bindingComponent, view, rootLayout);
                        binding.dirtyFlags = -1L;
                        binding.rootLayout.setTag(null);
                        view.setTag(2131362429, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for skeleton_home_partial_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_SKELETONMANAGEAWARDITEM: {
                    if("layout/skeleton_manage_award_item_0".equals(tag)) {
                        // skeleton_manage_award_item is built directly by its constructor.
                        return new SkeletonManageAwardItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for skeleton_manage_award_item is invalid. Received: " + tag);
                }
                case  LAYOUT_SKELETONRELATEDCONTENT: {
                    if("layout/skeleton_related_content_0".equals(tag)) {
                        Object viewIds = SkeletonRelatedContentBinding.viewsWithIds;
                        // 6 slots. Only the shimmer root is kept.
                        Object[] bindings = BindingViews.mapBindings(bindingComponent, view, 6, null, SkeletonRelatedContentBinding.viewsWithIds);
                        ConstraintLayout layoutAt1 = (ConstraintLayout) bindings[1];
                        View viewAt2 = (View) bindings[2];
                        View viewAt5 = (View) bindings[5];
                        View viewAt4 = (View) bindings[4];
                        CustomShimmerFrameLayout rootLayout = (CustomShimmerFrameLayout) bindings[0];
                        LinearLayout layoutAt3 = (LinearLayout) bindings[3];
                        SkeletonRelatedContentBinding binding = new SkeletonRelatedContentBinding(bindingComponent, view, rootLayout);
                        binding.dirtyFlags = -1L;
                        binding.rootLayout.setTag(null);
                        view.setTag(2131362429, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for skeleton_related_content is invalid. Received: " + tag);
                }
                case  LAYOUT_SKELETONSEARCH: {
                    if("layout/skeleton_search_0".equals(tag)) {
                        Object viewIds = SkeletonSearchBinding.viewsWithIds;
                        // 3 slots. As in the other two "people" cases, the root's plain tag is set
                        // to that literal rather than null.
                        Object[] bindings = BindingViews.mapBindings(bindingComponent, view, 3, null, SkeletonSearchBinding.viewsWithIds);
                        ConstraintLayout layoutAt1 = (ConstraintLayout) bindings[1];
                        RelativeLayout layoutAt2 = (RelativeLayout) bindings[2];
                        CustomShimmerFrameLayout rootLayout = (CustomShimmerFrameLayout) bindings[0];
                        SkeletonSearchBinding binding = new SkeletonSearchBinding(bindingComponent, view, rootLayout);
                        binding.dirtyFlags = -1L;
                        binding.rootLayout.setTag("people");
                        view.setTag(2131362429, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for skeleton_search is invalid. Received: " + tag);
                }
                case  LAYOUT_SKELETONSMARTANSWERLAYOUT: {
                    if("layout/skeleton_smart_answer_layout_0".equals(tag)) {
                        Object viewIds = SkeletonSmartAnswerLayoutBinding.viewsWithIds;
                        // 8 slots. The root is a ConstraintLayout, and slot 1 is a
                        // ShimmerFrameLayout from the Facebook shimmer library, not the app's
                        // CustomShimmerFrameLayout.
                        Object[] bindings = BindingViews.mapBindings(bindingComponent, view, 8, null, SkeletonSmartAnswerLayoutBinding.viewsWithIds);
                        View viewAt4 = (View) bindings[4];
                        View viewAt3 = (View) bindings[3];
                        ConstraintLayout layoutAt2 = (ConstraintLayout) bindings[2];
                        ShimmerFrameLayout layoutAt1 = (ShimmerFrameLayout) bindings[1];
                        ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
                        View viewAt5 = (View) bindings[5];
                        View viewAt6 = (View) bindings[6];
                        View viewAt7 = (View) bindings[7];
                        SkeletonSmartAnswerLayoutBinding binding = new SkeletonSmartAnswerLayoutBinding(bindingComponent, view, rootLayout);
                        binding.dirtyFlags = -1L;
                        binding.rootLayout.setTag(null);
                        view.setTag(2131362429, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for skeleton_smart_answer_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_SMARTANSWERFLOATINGBTNLAYOUT: {
                    if("layout/smart_answer_floating_btn_layout_0".equals(tag)) {
                        Object viewIds = SmartAnswerFloatingBtnLayoutBinding.viewsWithIds;
                        // 2 slots. The ImageView at slot 1 is type-checked only.
                        Object[] bindings = BindingViews.mapBindings(bindingComponent, view, 2, null, SmartAnswerFloatingBtnLayoutBinding.viewsWithIds);
                        ImageView imageAt1 = (ImageView) bindings[1];
                        ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
                        // This constructor takes an extra trailing int, given 0 here. The other
                        // hand-built cases have no such argument.
                        SmartAnswerFloatingBtnLayoutBinding binding = new SmartAnswerFloatingBtnLayoutBinding(bindingComponent, view, rootLayout, 0);
                        binding.dirtyFlags = -1L;
                        binding.rootLayout.setTag(null);
                        // tags the root view with its binding
                        view.setTag(2131362429, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for smart_answer_floating_btn_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_SOCIALCAMPAIGNSHAREDDIALOG: {
                    if("layout/social_campaign_shared_dialog_0".equals(tag)) {
                        return new SocialCampaignSharedDialogBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for social_campaign_shared_dialog is invalid. Received: " + tag);
                }
                case  LAYOUT_SPACE: {
                    if("layout/space_0".equals(tag)) {
                        // Single slot with no id table, and the root must be a ConstraintLayout.
                        // ContainerBindingImpl keeps only that root.
                        ConstraintLayout rootLayout = (ConstraintLayout) BindingViews.mapBindings(bindingComponent, view, 1, null, null)[0];
                        ContainerBindingImpl binding = new ContainerBindingImpl(bindingComponent, view, rootLayout);
                        binding.dirtyFlags = -1L;
                        rootLayout.setTag(null);
                        view.setTag(2131362429, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for space is invalid. Received: " + tag);
                }
                case  LAYOUT_SUGGESTEDVALUESHEADERITEM: {
                    if("layout/suggested_values_header_item_0".equals(tag)) {
                        Object viewIds = SuggestedValuesHeaderItemBinding.viewsWithIds;
                        // 2 slots. The text view at 1 is type-checked only.
                        Object[] bindings = BindingViews.mapBindings(bindingComponent, view, 2, null, SuggestedValuesHeaderItemBinding.viewsWithIds);
                        ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
                        CustomTextView_Regular textAt1 = (CustomTextView_Regular) bindings[1];
                        // Root view first and binding component last, like the toast and
                        // recent-winners cases.
                        SuggestedValuesHeaderItemBinding binding = new SuggestedValuesHeaderItemBinding(view, rootLayout, bindingComponent);
                        binding.dirtyFlags = -1L;
                        binding.rootLayout.setTag(null);
                        view.setTag(2131362429, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for suggested_values_header_item is invalid. Received: " + tag);
                }
                case  LAYOUT_SURVEYCHOOSEPHOTOFILESDIALOGLAYOUT: {
                    if("layout/survey_choose_photo_files_dialog_layout_0".equals(tag)) {
                        return new SurveyChoosePhotoFilesDialogLayoutBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for survey_choose_photo_files_dialog_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_TOOLTIPLAYOUT: {
                    if("layout/tool_tip_layout_0".equals(tag)) {
                        Object viewIds = LinearTextBinding.sViewsWithIds;
                        // LinearTextBinding uses sViewsWithIds and mDirtyFlags. The root must be a
                        // LinearLayout, and both views are stored.
                        Object[] bindings = BindingViews.mapBindings(bindingComponent, view, 2, null, LinearTextBinding.sViewsWithIds);
                        LinearLayout rootLayout = (LinearLayout) bindings[0];
                        CustomTextView_Regular textAt1 = (CustomTextView_Regular) bindings[1];
                        LinearTextBinding binding = new LinearTextBinding(bindingComponent, view, rootLayout, textAt1);
                        binding.mDirtyFlags = -1L;
                        rootLayout.setTag(null);
                        view.setTag(2131362429, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for tool_tip_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_TOOLTIPLAYOUTBOTTOMSHEET: {
                    if("layout/tooltip_layout_bottom_sheet_0".equals(tag)) {
                        Object viewIds = IconTextBinding.sViewsWithIds;
                        // IconTextBinding uses the s and m prefixed names. 3 slots, with all three
                        // views stored but only the root cleared.
                        Object[] bindings = BindingViews.mapBindings(bindingComponent, view, 3, null, IconTextBinding.sViewsWithIds);
                        ImageView imageAt2 = (ImageView) bindings[2];
                        ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
                        CustomTextView_Regular textAt1 = (CustomTextView_Regular) bindings[1];
                        IconTextBinding binding = new IconTextBinding(bindingComponent, view, imageAt2, rootLayout, textAt1);
                        binding.mDirtyFlags = -1L;
                        binding.rootLayout.setTag(null);
                        view.setTag(2131362429, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for tooltip_layout_bottom_sheet is invalid. Received: " + tag);
                }
            }
        }
        // Returned when the layout id is not in the map, including every id for which get gave 0.
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
            int layoutId) {
        // An empty array returns before the map is read, so views[0] is never accessed for it.
        if(views.length == 0) {
            return null;
        }
        // Looked up the same way as in the single-view overload, with 0 meaning the id is not
        // mapped.
        int localizedLayoutId = LAYOUT_ID_TO_CODE.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is examined, and a null tag on a mapped layout throws.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // Every path that does not throw ends here, so this overload returns null for both mapped
        // and unmapped ids.
        return null;
    }
    /**
     * The layout id for a root tag "layout/<name>_0" or "layout-sw600dp/<name>_0" of a layout that
     * this mapper maps, else 0.
     */
    @Override
    public int getLayoutId(String tag) {
        // A tag passes only if it is non-null, starts with one of the two folder prefixes and ends
        // in "_0". For example, "layout/space_1" and "values/space_0" both return 0 without any
        // reflection.
        if (tag == null || !(tag.startsWith("layout/") || tag.startsWith("layout-sw600dp/")) || !tag.endsWith("_0")) {
            return 0;
        }
        try {
            // Name extraction: for "layout/space_0", indexOf('/') is 6, so substring(7, 14 - 2)
            // gives "space". For the sw600dp prefix the slash sits at 14 and the name starts at
            // 15. getInt(null) reads the static field's value.
            int id = com.oblalin.aurora.R.layout.class.getField(tag.substring(tag.indexOf('/') + 1, tag.length() - 2)).getInt(null);
            // A field that exists but is not in LAYOUT_ID_TO_CODE still gives 0, so only layouts
            // this mapper handles produce a non-zero id.
            return LAYOUT_ID_TO_CODE.get(id) > 0 ? id : 0;
        } catch (ReflectiveOperationException e) {
            // NoSuchFieldException and IllegalAccessException are both
            // ReflectiveOperationException, so a name with no matching field returns 0 instead of
            // throwing.
            return 0;
        }
    }

    /**
     * The bindings bind no variables through BR ids, so no id has a name.
     */
    @Override
    public String convertBrIdToString(int localId) {
        // Returns null for every id, 0 included.
        return null;
    }
}
