/*
 * Hosts one content detail screen, chosen by the "contentType" intent extra. On a fresh start,
 * onCreate reads the related extras and adds a single matching fragment (file, page, blog,
 * profile, event, org chart, album or newsletter) into R.id.fragment_container; it adds nothing
 * when the type is missing or unknown. Before that, it checks whether it is the only activity in
 * its task, and that standalone flag later makes onBackPressed start Home_BaseActivity on the
 * dashboard. It also marks an opening notification read, tints the status bar and the inherited
 * progress bar with brand colours, and loads a detached WebView with the stored access token.
 */
package com.oblalin.aurora.zeus.navigation_drawer.A_Home;

import android.app.ActivityManager;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;

import androidx.core.view.GravityCompat;
import androidx.fragment.app.FragmentManager;

import app.feed.binding.StringUtils;
import helpers.AppUtils;
import app.helper.AppHelper;
import app.prefs.UserPrefs;
import com.oblalin.aurora.commons.callback.BackPressHandler;
import com.oblalin.aurora.commons.mix_panel.core.MixPanelEvents;
import com.oblalin.aurora.sfcore.aisera.AiseraConstants;
import com.oblalin.aurora.zeus.R;
import com.oblalin.aurora.zeus.content_detail.event.EventDetailFragment;
import com.oblalin.aurora.zeus.content_detail.page.PageDetailFragment;
import com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.FileDetail.FileDetailFragment;
import com.oblalin.aurora.sfcore.navigation_drawer.orgchart.OrgChartFragment;
import com.oblalin.aurora.sfcore.navigation_drawer.profile.ProfileFragmentNew;
import com.oblalin.aurora.sfcore.newsletter.screens.NewsLetterFragment;
import com.oblalin.aurora.zeus.utils.TextUtils;
import com.oblalin.aurora.commons.views.ObservableWebView;
import com.oblalin.aurora.zeus.websocket.WebSocketManager;

import base.ErrorHandler;
import analytics.MixPanelTracker;
import logging.Logger;
import utils.AiseraUtils;
import appcontext.AppContextHolder;

import java.util.List;

import org.json.JSONObject;

public class DetailActivity_All extends ErrorHandler implements BackPressHandler {


    /**
     * Values copied from the intent in onCreate. Only title starts as ""; contentType, contentId,
     * location, fileId and fileContext start null and stay null when their extras are absent.
     */
    public String contentType, contentId, location, fileId, fileContext, title = "";
    public String rootDirectory = "";
    /**
     * Self-reference assigned in onCreate and used as the Context for intents and window access,
     * so it is null before onCreate runs.
     */
    public DetailActivity_All activity;
    public FragmentManager fragmentManager;

    /**
     * standalone comes from the running-task scan in onCreate and is read by onBackPressed.
     * fromPageNotification comes from extras in the page, blog, event and album cases.
     */
    public boolean fromPageNotification = false, standalone = false;


    /**
     * Required by BackPressHandler; the body is empty, so values delivered here have no effect.
     */
    @Override
    public void onCallbackReceived(Boolean value) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


    }

    @Override
    public void onBackPressed() {
        // Standalone means no earlier screen sits under this one in its task. In that case
        // Home_BaseActivity is started with the dashboard extras before the default back handling
        // closes this screen; otherwise only the default handling runs.
        if (standalone) {
            startActivity(new Intent(activity, Home_BaseActivity.class).putExtra("comingfrom", "SplashActivity").putExtra("startDashboard", true));
            super.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // headerView and progressBar are inherited views, and the shared header is hidden on this
        // detail screen.
        headerView.setVisibility(View.GONE);
        activity = this;

        // Standalone when this activity is alone in its task
        final ActivityManager mngr = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        // getRunningTasks(10) returns at most ten tasks. standalone becomes true when any of them
        // has a top activity whose short class name contains "DetailActivity_All" and holds
        // exactly one activity, and the loop never resets it to false. Example: opened into a
        // fresh task from a notification, numActivities is 1 and standalone is true; opened on top
        // of Home_BaseActivity in the same task, numActivities is 2 and it stays false.
        final List<ActivityManager.RunningTaskInfo> taskInfo = mngr.getRunningTasks(10);
        for (ActivityManager.RunningTaskInfo info : taskInfo) {
            if (info.topActivity.getShortClassName().contains("DetailActivity_All") && info.numActivities == 1) {
                standalone = true;
            }
        }

        fragmentManager = getSupportFragmentManager();
        if (getIntent() != null) {
            if (getIntent().getExtras() != null) {
                // Only the presence of a "fromNotification" string matters, not its value. The id
                // sent to WebSocketManager comes from the separate "notificationID" extra.
                if (getIntent().getExtras().getString("fromNotification") != null) {
                    WebSocketManager.markNotificationRead(getIntent().getStringExtra("notificationID"));

                }
            }
        }
        Window window = (activity).getWindow();
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS has to be set for setStatusBarColor to take effect, so
        // the flag is added before the colour.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(UserPrefs.getBrandColorFallback());

        progressBar = findViewById(R.id.progress);
        // One brand colour tints the progress, background and indeterminate layers, so the bar
        // looks the same in every mode; it is then switched to indeterminate.
        ColorStateList stateList = ColorStateList.valueOf(UserPrefs.getBrandColorValue());
        progressBar.setProgressTintList(stateList);
        progressBar.setBackgroundTintList(stateList);
        progressBar.setIndeterminateTintList(stateList);
        progressBar.setIndeterminate(true);
        // Off-screen WebView that opens the frontdoor session URL
        WebView webView = new ObservableWebView(AppContextHolder.appContext);
        // The WebView is built on the application context and never added to a layout, so it only
        // loads the page in the background. The URL is the stored instance URL plus a fixed path,
        // with the access token as the sid query parameter.
        webView.loadUrl(UserPrefs.getInstanceUrl() + "/secur/frontdoor.jsp?sid=" + UserPrefs.getAccessToken());
        webView.setWebViewClient(new AiseraConstants(this, 13));

        Intent intent = getIntent();
        // Fragments are added only on a fresh launch. On any recreation from saved state the
        // restored fragment manager already holds the detail fragment, and adding again would put
        // a second copy in the container.
        if (savedInstanceState == null) {
            if (intent.getExtras() != null) {
                // The switch below needs a non-null contentType, because a switch on a null String
                // throws NullPointerException; this check ensures that.
                if (intent.getExtras().getString("contentType") != null) {
                    Bundle extras = intent.getExtras();
                    contentType = intent.getExtras().getString("contentType");
                    boolean comingFromOffline, comingFromNotification, comingFromDeepLink, comingFromInApp;
                    // Bundle.getBoolean returns false for an absent key, so each source flag stays
                    // false unless the sender set it.
                    comingFromNotification = intent.getExtras().getBoolean("from_GCM");
                    comingFromDeepLink = intent.getExtras().getBoolean("fromDeeplink");
                    comingFromInApp = intent.getExtras().getBoolean("fromInApp");
                    String screenName = intent.getExtras().getString("screenName");


                    // comingFromOffline is true when any of the notification, in-app or deep-link
                    // flags is set. It is passed to the page, blog, event and album fragment
                    // factories.
                    if (comingFromNotification || comingFromInApp || comingFromDeepLink) {
                        comingFromOffline = true;
                    } else {
                        comingFromOffline = false;
                    }

                    // May be null; only the PageDetail case checks it before use.
                    contentId = extras.getString("contentId");

                    String siteId = intent.getExtras().getString("siteId");
                    String messageId = intent.getExtras().getString("message_id");
                    // messageId and siteId are turned into empty strings so the fragment factories
                    // below receive "" rather than null for them.
                    if (messageId == null) {
                        messageId = "";
                    }
                    if (siteId == null) {
                        siteId = "";
                    }
                    androidx.fragment.app.FragmentTransaction fragmentTransaction;
                    // Each case builds one fragment and adds it in its own transaction. There is
                    // no default branch, so an unknown contentType leaves the container empty.
                    switch (contentType) {
                        case "FileDetail":

                            // Each extra is copied only when present, so an absent one leaves the
                            // field at its start value (null, or "" for rootDirectory).
                            if (intent.getStringExtra("fileid") != null) {
                                fileId = intent.getStringExtra("fileid");
                            }
                            if (intent.getStringExtra("rootDirectory") != null) {
                                rootDirectory = intent.getStringExtra("rootDirectory");
                            }
                            if (intent.getStringExtra("context") != null) {
                                fileContext = intent.getStringExtra("context");
                            }
                            if (intent.getStringExtra("externalfileid") != null) {
                                String externalFileId = intent.getStringExtra("externalfileid");
                            }
                            if (intent.getStringExtra("location") != null) {
                                location = intent.getStringExtra("location");
                            }
                            String directory = "";
                            if (intent.getStringExtra("Directory") != null) {
                                directory = intent.getStringExtra("Directory");
                            } else {
                                directory = "";

                            }

                            new FileDetailFragment();
                            FileDetailFragment fileDetailFragment = new FileDetailFragment();
                            Bundle fileArgs = new Bundle();
                            fileArgs.putString("fileid", fileId);
                            // The "context" extra is handed on under the "fileprovider" argument
                            // key, while the other values keep their extra names.
                            fileArgs.putString("fileprovider", fileContext);
                            fileArgs.putString("location", location);
                            fileArgs.putString("rootDirectory", rootDirectory);
                            fileArgs.putString("Directory", directory);
                            fileArgs.putString("siteId", siteId);
                            fileDetailFragment.setArguments(fileArgs);

                            fragmentTransaction = StringUtils.beginTransaction(fragmentManager, fragmentManager);
                            fragmentTransaction.add(R.id.fragment_container, fileDetailFragment, null);
                            fragmentTransaction.commit();

                            break;

                        case "PageDetail":
                            // A page fragment is added only when AiseraUtils.hasValue accepts
                            // contentId; otherwise this case adds nothing. The "showApprovreject"
                            // key must match the sender's key exactly, spelling included.
                            if (AiseraUtils.hasValue(contentId)) {
                                title = extras.getString("title");
                                String siteIdValue = extras.getString("siteId");
                                fromPageNotification = extras.getBoolean("fromPageNotification");
                                boolean showApproveReject = extras.getBoolean("showApprovreject");
                                // siteId is read again from extras here, and a null value is
                                // mapped to "" inline. The empty string fills the selected-media
                                // slot, which only the album case sets.
                                PageDetailFragment pageDetailFragment = AppUtils.createPageDetailFragment(comingFromOffline, "page", contentId, title, showApproveReject, "", screenName, siteIdValue == null ? "" : siteIdValue, messageId, fromPageNotification);

                                fragmentTransaction = StringUtils.beginTransaction(fragmentManager, fragmentManager);
                                fragmentTransaction.add(R.id.fragment_container, pageDetailFragment, null);
                                fragmentTransaction.commit();
                            }

                            break;
                        case "BlogDetail":

                            title = intent.getExtras().getString("title");
                            fromPageNotification = extras.getBoolean("fromPageNotification");


                            // Blogs reuse the page fragment factory with type "blog" and
                            // approve/reject fixed to false.
                            PageDetailFragment blogFragment = AppUtils.createPageDetailFragment(comingFromOffline, "blog", contentId, title, false, "", screenName, siteId, messageId, fromPageNotification);

                            fragmentTransaction = StringUtils.beginTransaction(fragmentManager, fragmentManager);
                            fragmentTransaction.add(R.id.fragment_container, blogFragment, null);
                            fragmentTransaction.commit();

                            break;


                        case "OtherProfile":
                            String peopleId = extras.getString("peopleId");
                            String comingFrom = extras.getString("comingFrom");
                            String chatterUserIdSf = extras.getString("sfUserId");
                            // No profile is added when the "peopleId" extra is absent.
                            if (peopleId != null) {
                                ProfileFragmentNew profileFragment = com.google.firebase.b_2.newProfileFragment(peopleId);

                                fragmentTransaction = StringUtils.beginTransaction(fragmentManager, fragmentManager);
                                fragmentTransaction.add(R.id.fragment_container, profileFragment, null);
                                fragmentTransaction.commit();
                            }

                            break;

                        case "SelfProfile":
                            // Passes an empty id to the same factory that the other-profile case
                            // uses.
                            ProfileFragmentNew profileFragment = com.google.firebase.b_2.newProfileFragment("");

                            fragmentTransaction = StringUtils.beginTransaction(fragmentManager, fragmentManager);
                            fragmentTransaction.add(R.id.fragment_container, profileFragment, null);
                            fragmentTransaction.commit();

                            break;
                        case "EventDetail":
                            title = extras.getString("title");
                            fromPageNotification = extras.getBoolean("fromPageNotification");
                            boolean approveReject = extras.getBoolean("showApprovreject");
                            EventDetailFragment eventDetailFragment = AppHelper.newEventDetailFragment(comingFromOffline, contentId, title, approveReject, screenName, siteId, messageId, fromPageNotification);

                            fragmentTransaction = StringUtils.beginTransaction(fragmentManager, fragmentManager);
                            fragmentTransaction.add(R.id.fragment_container, eventDetailFragment, null);
                            fragmentTransaction.commit();
                            break;
                        case "Orgchart":
                            OrgChartFragment orgChartFragment = new OrgChartFragment();
                            Bundle args = new Bundle();
                            // When the extra has no text, the stored people id from
                            // UserPrefs.getPeopleId2 is used instead; fromLink is set to true in
                            // both cases.
                            if (TextUtils.hasText(extras.getString("peopleId"))) {
                                args.putString("peopleId", extras.getString("peopleId"));

                            } else {
                                args.putString("peopleId", UserPrefs.getPeopleId2());
                            }
                            args.putBoolean("fromLink", true);
                            orgChartFragment.setArguments(args);

                            fragmentTransaction = StringUtils.beginTransaction(fragmentManager, fragmentManager);
                            fragmentTransaction.add(R.id.fragment_container, orgChartFragment, null);
                            fragmentTransaction.commit();

                            break;


                        case "AlbumDetail":
                            title = extras.getString("title");
                            fromPageNotification = extras.getBoolean("fromPageNotification");
                            boolean shouldApproveRejectButton = extras.getBoolean("showApprovreject");
                            String selectedFileId = extras.getString("mediaId");
                            // Uses the same factory as pages, with type "album", and the "mediaId"
                            // extra fills the selected-file slot.
                            PageDetailFragment albumDetailFragment = AppUtils.createPageDetailFragment(comingFromOffline, "album", contentId, title, shouldApproveRejectButton, selectedFileId, screenName, siteId, messageId, fromPageNotification);

                            fragmentTransaction = StringUtils.beginTransaction(fragmentManager, fragmentManager);
                            fragmentTransaction.add(R.id.fragment_container, albumDetailFragment, null);
                            fragmentTransaction.commit();
                            break;

                        case "NewsLetter":
                            NewsLetterFragment newsLetterFragment = new NewsLetterFragment();
                            Bundle newsletterArgs = new Bundle();
                            newsletterArgs.putString("newsletterId", extras.getString("newsletterId"));
                            newsletterArgs.putString("deliverySystemType", extras.getString("deliverySystemType"));
                            newsLetterFragment.setArguments(newsletterArgs);// Required 'cause we're passing parameters
                            fragmentTransaction = StringUtils.beginTransaction(fragmentManager, fragmentManager);
                            fragmentTransaction.add(R.id.fragment_container, newsLetterFragment, null);
                            fragmentTransaction.commit();

                            // Analytics run after the commit: the screenName extra becomes
                            // open_source, and platform is a fixed value. JSONObject.put can throw
                            // JSONException, which is logged here, and the event is still tracked
                            // with whatever properties were added.
                            String source = getIntent().getStringExtra("screenName");

                            JSONObject properties = new JSONObject();
                            try {
                                properties.put("open_source", source);

                                properties.put("platform", "AWS");
                            } catch (Exception e) {
                                e.printStackTrace();
                                Logger.logException(e);
                            }
                            MixPanelTracker.track(MixPanelEvents.newsletterOpen, properties);

                            break;

                    }

                }


            }


        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {

        // Reapplies the status bar setup on every resume. FLAG_TRANSLUCENT_STATUS is cleared
        // because a translucent status bar ignores setStatusBarColor.
        Window window = getWindow();
        if (window != null) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(UserPrefs.getBrandColorFallback());
        }
        // Marks the app as running (status 1) before the superclass resume runs.
        UserPrefs.getSharedInstance().setAppRunningStatus(1);
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Records whether this save is for a configuration change.
        outState.putBoolean("isChangingConfigurations", isChangingConfigurations());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onUserLeaveHint() {

        // drawerLayout is inherited and may be null here. When present, the drawer is closed
        // without animation as the user moves away from the app.
        if (this.drawerLayout != null)
            this.drawerLayout.closeDrawer(GravityCompat.START, false);
        super.onUserLeaveHint();
    }
}
