/*
 * Shows the attachment list passed in as a JSON array under the "attachedfiles" extra, with row
 * touch gestures handled by AttachmentListHelper through an ItemTouchHelper. onCreate styles the
 * toolbar, subscribes to AppEventBus, wires the back and done listeners, then parses the extra
 * into attachedFiles, which the adapter and recycler view share. busDisposables holds the bus
 * subscription until onDestroy disposes it. The three banner methods switch offlineBanner between
 * its online, offline and hidden states.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.feed.FileAttachement.AttachedFiles;

import app.core.AppEventBus;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.oblalin.aurora.commons.firebase.core.ScreenViewMapping;
import com.oblalin.aurora.commons.model.common_models.ListOfItem;
import com.oblalin.aurora.sfcore.R;
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.HomeBaseActivity;
import com.oblalin.aurora.sfcore.utils.AppUtils;
import com.oblalin.aurora.commons.views.CustomRecyclerView;

import app.analytics.AnalyticsTracker;
import appcontext.AppContextHolder;
import app.inflate.ViewUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import config.AppConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import attachments.AttachmentAdapter;
import attachments.ActionClickListener;
import attachments.AttachmentListHelper;

import app.callbacks.ViewEventConsumer;
import app.callbacks.DelayedRunner;

public class AttachedFiles_Activity extends HomeBaseActivity {

    /**
     * Created with the instance and final, so onDestroy can dispose it even when onCreate ends
     * early with finish().
     */
    public final CompositeDisposable busDisposables = new CompositeDisposable();
    public AttachmentAdapter fileAdapter;
    public TextView offlineBanner;
    public RelativeLayout containerLayout;
    public boolean isOffline = false;
    public CustomRecyclerView attachedFilesRecyclerView;
    /**
     * Mutable copy of the parsed array. The adapter is built on this same list object.
     */
    public ArrayList<ListOfItem> attachedFiles;
    /**
     * Raw, untyped list, set to an empty list in onCreate; nothing in this class adds to it.
     */
    public ArrayList selectedFiles;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attached_files);
        Toolbar toolbar = findViewById(R.id.toolbar_top_for_files);
        toolbar.setBackgroundColor(AppConfig.getThemeColor());
        RelativeLayout backTool = findViewById(R.id.tool_back);
        TextView backLabel = findViewById(R.id.feed_toolbar_title);
        TextView doneButton = findViewById(R.id.done_attachedfiles);
        backLabel.setText(getResources().getString(R.string.feed_attachment));
        offlineBanner = findViewById(R.id.offlineIndicator);

        // Only ever set to true, and only here, from the offline state at creation time.
        if (AppUtils.isOfflineMode())
            isOffline = true;
        // The subscription is made before the extra checks below, so a screen that finishes early
        // still holds it until onDestroy disposes it.
        Disposable subscription = AppEventBus.getBus().subject.subscribe(new ViewEventConsumer(this, 4));
        busDisposables.add(subscription);
        backTool.setOnClickListener(
                new ActionClickListener(this, 0));
        containerLayout = findViewById(R.id.container_content_relative_layout);
        selectedFiles = new ArrayList<>();

        // A missing extra or a null string closes the screen before the list is built.
        // attachedFilesRecyclerView and fileAdapter then stay null.
        if (getIntent() == null || !getIntent().hasExtra("attachedfiles")) {
            finish();
            return;
        }

        String attachedFilesJson = getIntent().getStringExtra("attachedfiles");
        if (attachedFilesJson == null) {
            finish();
            return;
        }
        // Gson turns the JSON array into one ListOfItem per element; for example, an array of
        // three objects gives three rows. Malformed JSON makes Gson throw, and nothing here
        // catches it.
        ListOfItem[] attachments = new Gson().fromJson(attachedFilesJson, ListOfItem[].class);
        List<ListOfItem> attachedList = Arrays.asList(attachments);


        // Arrays.asList returns a fixed-size view over the array, so the copy is what allows items
        // to be added to or removed from the list later.
        attachedFiles = new ArrayList<>(attachedList);

        attachedFilesRecyclerView = findViewById(R.id.recycler_view_attached_files);
        attachedFilesRecyclerView.setLayoutManager(new LinearLayoutManager(AppContextHolder.getAppContext()));
        attachedFilesRecyclerView.setVisibility(View.VISIBLE);
        fileAdapter = new AttachmentAdapter(attachedFiles, AttachedFiles_Activity.this);
        attachedFilesRecyclerView.setAdapter(fileAdapter);

        // The callback gets both this activity and the recycler view, so gesture handling can
        // reach the shared list and adapter.
        AttachmentListHelper callback = new AttachmentListHelper(this, AttachedFiles_Activity.this, attachedFilesRecyclerView);

        new ItemTouchHelper(callback).attachToRecyclerView(attachedFilesRecyclerView);

        doneButton.setOnClickListener(
                new ActionClickListener(this, 1));


        // Logs this screen view to analytics under the attached-file-picker screen name.
        AnalyticsTracker.getInstance().logWithDelay(this, ScreenViewMapping.AttachedFilePicker.Attached_FilePicker.toString(), null);
    }


    @Override
    public final void onDestroy() {
        /*
          Dispose of the subscriptions
         */
        if (busDisposables != null) {
            // busDisposables is final and set at construction, so this check always passes.
            // Disposing before super.onDestroy stops bus events from reaching a destroyed
            // activity.
            busDisposables.dispose();
        }
        super.onDestroy();
    }

    @Override
    public final void showOnlineMode() {
        // Passes true to ViewUtils.applyFlag, shows the green online banner, and posts a
        // DelayedRunner on the banner that runs after 2000 ms.
        ViewUtils.applyFlag(true);
        offlineBanner.setVisibility(View.VISIBLE);
        offlineBanner.setBackgroundColor(getColor(R.color.greenOffline));
        offlineBanner.setTextColor(getColor(R.color.darkGreenText));
        offlineBanner.setText(getResources().getString(R.string.you_are_online_label));
        offlineBanner.postDelayed(new DelayedRunner(this, 11), 2000);
    }


    @Override
    public final void showOfflineMode() {
        // Unlike the online state, nothing is posted here, so the offline banner stays visible
        // until hideOfflinemode or showOnlineMode runs.
        ViewUtils.applyFlag(false);
        offlineBanner.setVisibility(View.VISIBLE);
        offlineBanner.setBackgroundColor(getColor(R.color.orangeOffline));
        offlineBanner.setText(getResources().getString(R.string.you_are_offline_label));
    }

    @Override
    public final void hideOfflinemode() {
        offlineBanner.setVisibility(View.GONE);
    }


}
