/*
 * Lets the user pick a file source for an attachment and returns the chosen file to the calling
 * screen through setResult. onCreate shows or hides each source row based on preferences,
 * AppConfig and the "coming_form" extra, and gives each row a click listener. The device-files
 * path opens a system chooser in afterPermissionGrantedStartIntent with request code 240.
 * onActivityResult then forwards the file, or first uploads a video through UploadVideoTask.
 * setupTabs swaps the row list for an "all" / "owned by me" tab pager for a connector, and
 * onBackPressed undoes that before it lets the screen close.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.feed.FileAttachement;

import app.core.AppConfigHolder;
import app.core.AppConfigParams;
import app.core.AppEventBus;
import app.prefs.AppPreferences;

import app.feed.binding.StringUtils;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.datepicker.m_2;
import com.oblalin.aurora.commons.callback.IAttachmentDialogCallback;
import com.oblalin.aurora.commons.firebase.core.ScreenViewMapping;
import com.oblalin.aurora.sfcore.R;
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.HomeBaseActivity;
import com.oblalin.aurora.sfcore.utils.AppUtils;
import com.oblalin.aurora.sfcore.views.TabsPagerAdapter;
import com.oblalin.aurora.commons.views.CustomTabLayout;

import app.analytics.AnalyticsTracker;
import app.inflate.ViewUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import config.AppConfig;

import java.util.ArrayList;
import java.util.List;

import app.connectors.ConnectorFragment;
import app.connectors.FeedbackCollector;

import app.callbacks.DelayedRunner;
import app.callbacks.ViewEventConsumer;

public class FilesCategoryListing extends HomeBaseActivity implements IAttachmentDialogCallback {

    public static final int DEFAULT_VALUE = 0;
    /**
     * Holds the AppEventBus subscription made in onCreate; onDestroy disposes it.
     */
    public final CompositeDisposable busDisposables = new CompositeDisposable();
    public RelativeLayout cloudStorageLayout, crmFilesLayout, deviceFilesLayout, googleDriveLayout, oneDriveLayout;
    public CustomTabLayout tabLayout;
    public TabsPagerAdapter pagerAdapter;
    public ViewPager viewPager;
    public TextView toolbarTitle, offlineBanner;
    /**
     * Set to true when the caller passed "coming_form" equal to "writeQuestionTag", ignoring case.
     * That hides the googleDriveLayout and oneDriveLayout rows.
     */
    public boolean fromWriteQuestionTag = false;
    public boolean isOffline = false;
    public LinearLayout tabsContainer;
    public LinearLayout listContainer;
    /**
     * Kept in a field so the upload task outlives uploadVideo while its callbacks are pending.
     */
    public com.oblalin.aurora.utility.attachment.UploadVideoTask videoUpload;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homepage3);

        Toolbar toolbar = findViewById(R.id.toolbar_top_for_files);
        AppUtils.applyTheme(2131230866, FilesCategoryListing.this);
        tabLayout = findViewById(R.id.tabs_feed_files);
        viewPager = findViewById(R.id.view_pager);
        offlineBanner = findViewById(R.id.offlineIndicator);
        // Each step is null-checked separately, so a missing bundle or a missing "coming_form" key
        // leaves fromWriteQuestionTag false.
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().getString("coming_form") != null) {
                if (getIntent().getExtras().getString("coming_form").equalsIgnoreCase("writeQuestionTag")) {
                    fromWriteQuestionTag = true;
                }
            }
        }

        if (AppUtils.isOfflineMode())
            isOffline = true;

        // Pads content_frame only on devices that AppUtils reports as having a notch.
        if (AppUtils.hasNotch())
            AppUtils.addPadding(this, findViewById(R.id.content_frame));

        // The subscription is added to busDisposables right away, so onDestroy releases it.
        Disposable subscription = AppEventBus.getBus().subject.subscribe(new ViewEventConsumer(this, 5));
        busDisposables.add(subscription);

        toolbar.setBackgroundColor(AppConfig.getThemeColor());

        tabsContainer = findViewById(R.id.tabs_container);
        listContainer = findViewById(R.id.list_container);
        RelativeLayout backTool = findViewById(R.id.tool_back);
        toolbarTitle = findViewById(R.id.feed_toolbar_title);

        toolbarTitle.setText(getResources().getString(R.string.attachments));
        listContainer.setVisibility(View.VISIBLE);

        backTool.setOnClickListener(
                new FeedbackCollector(this, 0));

        cloudStorageLayout = findViewById(R.id.layout_cloud_container);
        deviceFilesLayout = findViewById(R.id.layout_device_files);
        crmFilesLayout = findViewById(R.id.layout_crm_file);
        googleDriveLayout = findViewById(R.id.layout_google_files);
        oneDriveLayout = findViewById(R.id.layout_microsoft_files);

        // Hidden unless the "connectedgoogleDriveAccount" preference is true. It is also hidden
        // whenever the screen was opened from writeQuestionTag, even with a connected account.
        if (!AppPreferences.getInstance().getPreferences().getBoolean("connectedgoogleDriveAccount", false) || fromWriteQuestionTag) {
            googleDriveLayout.setVisibility(View.GONE);
        }
        // Same rule as the row above, but gated by isOneDriveEnabled().
        if (!AppPreferences.getInstance().isOneDriveEnabled() || fromWriteQuestionTag) {
            oneDriveLayout.setVisibility(View.GONE);
        }

        // The CRM row depends only on the "iscrmenabled" preference; the writeQuestionTag flag
        // does not affect it.
        if (!AppPreferences.getInstance().getPreferences().getBoolean("iscrmenabled", false)) {
            crmFilesLayout.setVisibility(View.GONE);
        }

        // Either AppConfig flag forces the cloud row visible. Otherwise it is hidden only when the
        // attachment type preference equals "none", ignoring case. For example, a type of "images"
        // with both flags off still shows the row.
        if (AppConfig.isFileLocalEnabled() || AppConfig.isCloudEnabled()) {
            cloudStorageLayout.setVisibility(View.VISIBLE);
        } else {
            if (AppPreferences.getInstance().getAttachmentType().equalsIgnoreCase("none")) {
                cloudStorageLayout.setVisibility(View.GONE);
            } else {
                cloudStorageLayout.setVisibility(View.VISIBLE);
            }
        }

        // Each row gets a FeedbackCollector bound to this activity with its own index: device 1,
        // CRM 2, cloud 3, drive 4; the back button uses 0.
        deviceFilesLayout.setOnClickListener(
                new FeedbackCollector(this, 1));

        crmFilesLayout.setOnClickListener(
                new FeedbackCollector(this, 2));

        cloudStorageLayout.setOnClickListener(
                new FeedbackCollector(this, 3));

        googleDriveLayout.setOnClickListener(
                new FeedbackCollector(this, 4));

        // This row uses a different listener class, m_2, with argument 22.
        oneDriveLayout.setOnClickListener(
                new m_2(this, 22));

        AnalyticsTracker.getInstance().logWithDelay(this, ScreenViewMapping.FileAttachmentscreen.Attachment_File.toString(), null);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 233 forwards the received data intent itself with result code 232, but only when
        // it carries a "fileresult" string.
        if (requestCode == 233) {
            if (data != null) {
                if (data.getStringExtra("fileresult") != null) {
                    Intent returnIntent1 = new Intent();
                    returnIntent1.putExtra("fileresult", data.getStringExtra("fileresult"));
                    // setResult is given data, not returnIntent1, so the caller receives every
                    // extra from the returning screen.
                    setResult(232, data);
                    FilesCategoryListing.this.finish();
                }
            }
        } else if (requestCode == 240) {
            if (data != null) {
                // A picked video goes up to the video service first; the caller gets it once it is uploaded.
                if (data.getDataString() != null && isVideo(data)) {
                    uploadVideo(data);
                    return;
                }
                // Non-video content is returned at once with result code 236, using the picker's
                // own intent. A null data string leaves the screen open.
                if (data.getDataString() != null) {
                    Intent returnIntent2 = new Intent();
                    returnIntent2.putExtra("fileresult_local", data.getDataString());
                    setResult(236, data);
                    FilesCategoryListing.this.finish();
                }
            }
        }
    }

    /** The picked file is a video: the type the picker gave, else the one its content provider names. */
    public final boolean isVideo(Intent data) {
        // Prefers the MIME type on the result intent and only asks the ContentResolver when that
        // is null. A null type counts as not a video.
        String type = data.getType() != null ? data.getType() : getContentResolver().getType(data.getData());
        return type != null && type.startsWith("video/");
    }

    /**
     * Sends the picked video in chunks to the video service (UploadVideoTask), then hands it back with code 236 and
     * the video's media id under "kalturaMediaId"; a failed upload leaves this screen open and says so.
     */
    public final void uploadVideo(Intent data) {
        // The name starts as the URI's last path segment and is kept when the provider query
        // returns no row.
        android.net.Uri uri = data.getData();
        com.oblalin.aurora.commons.model.feed.UriFileDescriptor descriptor = new com.oblalin.aurora.commons.model.feed.UriFileDescriptor();
        descriptor.setFileName(uri.getLastPathSegment());
        // try-with-resources closes the cursor and skips closing a null one. getColumnIndexOrThrow
        // throws if the provider lacks the display-name or size column.
        try (android.database.Cursor cursor = getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                descriptor.setFileName(cursor.getString(cursor.getColumnIndexOrThrow(android.provider.OpenableColumns.DISPLAY_NAME)));
                descriptor.setFileSize(cursor.getLong(cursor.getColumnIndexOrThrow(android.provider.OpenableColumns.SIZE)));
            }
        }
        // Falls back to the on-disk length only for file: URIs when the query gave no size.
        if (descriptor.getFileSize() == 0L && "file".equals(uri.getScheme())) {
            descriptor.setFileSize(new java.io.File(uri.getPath()).length());
        }
        String name = descriptor.getFileName() == null ? "" : descriptor.getFileName();
        // The extension is everything after the last dot. "clip.mp4" has its dot at index 4,
        // giving "mp4". With no dot, lastIndexOf returns -1, so the whole name becomes the
        // extension.
        descriptor.setFileExtenstion(name.substring(name.lastIndexOf('.') + 1));
        com.oblalin.aurora.commons.model.common_models.MediaFileItems item = new com.oblalin.aurora.commons.model.common_models.MediaFileItems();
        item.attachmentUri = uri.toString();
        item.setUriFileDescriptor(descriptor);
        videoUpload = new com.oblalin.aurora.utility.attachment.UploadVideoTask(
                new com.oblalin.aurora.utility.attachment.repository.UploadVideoRepository(), new scheduler.SchedulerProvider());
        videoUpload.mediaFileItems = item;
        // The result is sent only from the success callback. Failure only shows a toast and keeps
        // the screen open, and progress updates are ignored.
        videoUpload.getKalturaUploadToken(this, new com.oblalin.aurora.commons.attachment.uploadvideo.listner.UploadMediaState() {
            @Override
            public void updateMediaProgress(com.oblalin.aurora.commons.model.common_models.MediaFileItems mediaFileItems) {
            }

            @Override
            public void uploadFileFailed(com.oblalin.aurora.commons.model.common_models.MediaFileItems mediaFileItems) {
                android.widget.Toast.makeText(FilesCategoryListing.this, R.string.something_went_wrong, android.widget.Toast.LENGTH_LONG).show();
            }

            @Override
            public void uploadedFileSucessfully(com.oblalin.aurora.commons.model.common_models.MediaFileItems mediaFileItems) {
                // Adds the uploaded media id to the original picker intent and returns it with
                // code 236, the same code used for non-video files.
                data.putExtra("kalturaMediaId", mediaFileItems.kalturaMediaId);
                setResult(236, data);
                FilesCategoryListing.this.finish();
            }
        });
    }

    @Override
    public final void onClickOfAttachmentOptionItem(int position) {

    }

    @Override
    public final void afterPermissionGrantedStartIntent(int requestCode) {
        // Only request code 21 leads to any action; other granted codes are ignored.
        if (requestCode == 21) {
            ArrayList<Intent> targetedShareIntents = new ArrayList<>();
            PackageManager packageManager = getPackageManager();
            List<ResolveInfo> resInfos;

            Intent shareIntent = new Intent(Intent.ACTION_GET_CONTENT);

            String attachmentType = (AppPreferences.getInstance().getAttachmentType());
            boolean mediaCheck = AppPreferences.getInstance().isMediaEnabled();

            if (!attachmentType.equalsIgnoreCase("images")
                    && !attachmentType.equalsIgnoreCase("media")) {
                shareIntent.setType("*/*");


            } else if (mediaCheck && attachmentType.equalsIgnoreCase("media")) {
                shareIntent.setType("*/*");
                String[] mime = {"image/*", "video/*"};
                shareIntent.putExtra(Intent.EXTRA_MIME_TYPES, mime);

                shareIntent.setAction(Intent.ACTION_GET_CONTENT);
                targetedShareIntents.add(shareIntent);
            } else {
                shareIntent.setType("image/*");
            }

            // The media picker is offered as is; otherwise every matching app gets its own intent
            if (targetedShareIntents.isEmpty()) {
                resInfos = packageManager.queryIntentActivities(shareIntent, 0);

                if (!resInfos.isEmpty()) {

                    for (ResolveInfo resInfo : resInfos) {
                        Intent targetedShareIntent = new Intent(shareIntent);
                        if (resInfo.activityInfo.packageName.contains("com.android.contacts")) {
                            continue;
                        }
                        if (resInfo.activityInfo.packageName.contains("com.google.android.apps.docs")) {
                            continue;
                        }
                        if (resInfo.activityInfo.packageName.contains("com.google.android.contacts")) {
                            continue;
                        } else if (resInfo.activityInfo.packageName.contains("com.box.android")) {
                            continue;
                        }
                        if (resInfo.activityInfo.packageName.contains("com.dropbox.android")) {
                            continue;
                        }
                        if (resInfo.activityInfo.packageName.contains("com.microsoft.skydrive")) {
                            continue;
                        }

                        if (resInfo.activityInfo.packageName.contains("com.google.android.apps.photos")) {
                            continue;
                        }
                        targetedShareIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
                        targetedShareIntent.setComponent(new ComponentName(resInfo.activityInfo.packageName, resInfo.activityInfo.name));
                        targetedShareIntent.setPackage(resInfo.activityInfo.packageName);
                        targetedShareIntents.add(targetedShareIntent);
                    }
                }
            }

            Intent chooserIntent;
            // With no candidates, the chooser wraps an empty Intent. Otherwise the entry from
            // StringUtils.getFromEnd becomes the main target and the list's last entry is removed.
            // For example, three app intents leave two as extra initial intents.
            if (targetedShareIntents.isEmpty()) {
                chooserIntent = new Intent();
            } else {
                chooserIntent = (Intent) StringUtils.getFromEnd(targetedShareIntents, 1);
                targetedShareIntents.remove(targetedShareIntents.size() - 1);
            }

            String attachmentTypeB = AppPreferences.getInstance().getAttachmentType();

            Intent finalIntent = Intent.createChooser(chooserIntent, getResources().getString(R.string.dialog_resources_select_file));
            // For "media", the chooser itself also carries image, video and audio MIME types,
            // which the queued intent's own list does not include.
            if (attachmentTypeB.equalsIgnoreCase("media")) {
                String[] mimeTypes = {"image/*", "video/*", "audio/*"};
                finalIntent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
            }
            finalIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[targetedShareIntents.size()]));

            // Code 240 sends the pick back to the 240 branch of onActivityResult.
            startActivityForResult(finalIntent, 240);
        }


    }

    @Override
    public final void afterPermissionDenied(int requestCode) {
    }

    @Override
    public final void onBackPressed() {
        // A title other than the "attachments" string means the tab view is showing. In that case
        // back restores the row list instead of closing the screen.
        if (!toolbarTitle.getText().toString().equalsIgnoreCase(getResources().getString(R.string.attachments))) {

            AppConfigParams mParams = new AppConfigParams();
            mParams.enabled = true;
            // Creates the AppConfigHolder singleton lazily with double-checked locking before
            // storing the params with enabled set to true.
            if (AppConfigHolder.instance == null) {
                synchronized (AppConfigHolder.class) {
                    if (AppConfigHolder.instance == null) {
                        AppConfigHolder.instance = new AppConfigHolder();
                    }
                }
            }
            AppConfigHolder.instance.setConfigParams(mParams);

            toolbarTitle.setText(getResources().getString(R.string.attachments));
            listContainer.setVisibility(View.VISIBLE);
            tabsContainer.setVisibility(View.GONE);
            tabLayout.clearTabs();
            // pagerAdapter stays null until setupTabs runs, so the lists are cleared only after
            // tabs were built. setupTabs then creates a fresh adapter next time.
            if (pagerAdapter != null) {
                pagerAdapter.fragmentList.clear();
                pagerAdapter.titleList.clear();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onDestroy() {
        /*
          Dispose of the subscriptions
         */
        if (busDisposables != null) {
            busDisposables.dispose();
        }
        super.onDestroy();
    }


    @Override
    public final void showOnlineMode() {
        ViewUtils.applyFlag(true);
        offlineBanner.setVisibility(View.VISIBLE);
        offlineBanner.setBackgroundColor(getColor(R.color.greenOffline));
        offlineBanner.setTextColor(getColor(R.color.darkGreenText));
        offlineBanner.setText(getResources().getString(R.string.you_are_online_label));
        // Same as the attached-files screen, but the delayed runner posted after 2000 ms uses
        // index 12.
        offlineBanner.postDelayed(new DelayedRunner(this, 12), 2000);
    }


    @Override
    public final void showOfflineMode() {
        ViewUtils.applyFlag(false);
        offlineBanner.setVisibility(View.VISIBLE);
        offlineBanner.setBackgroundColor(getColor(R.color.orangeOffline));
        offlineBanner.setText(getResources().getString(R.string.you_are_offline_label));
    }

    @Override
    public final void hideOfflinemode() {
        offlineBanner.setVisibility(View.GONE);
    }

    /**
     * Hides the row list and builds a new pager with two ConnectorFragment tabs for connectorName,
     * "all" and "owned_by_me", in that order. Each title is added at the same index as its
     * fragment.
     */
    public final void setupTabs(String connectorName) {
        listContainer.setVisibility(View.GONE);
        tabLayout.setSelectedTabIndicatorColor(AppConfig.getThemeColor());
        tabsContainer.setVisibility(View.VISIBLE);
        pagerAdapter = new TabsPagerAdapter(getSupportFragmentManager(), 0);

        ConnectorFragment feedFragment1 = new ConnectorFragment().newInstance("all", connectorName);
        String instaFeed = getResources().getString(R.string.filter_mode_all_files);
        pagerAdapter.fragmentList.add(feedFragment1);
        pagerAdapter.titleList.add(instaFeed);

        ConnectorFragment feedFragment2 = new ConnectorFragment().newInstance("owned_by_me", connectorName);
        String instaFeed1 = getResources().getString(R.string.filter_mode_owner_file);
        pagerAdapter.fragmentList.add(feedFragment2);
        pagerAdapter.titleList.add(instaFeed1);

        // The adapter is filled before it is set, so setupWithViewPager creates both tabs from
        // titleList right away.
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }
}
