/*
 * Hosts a file and folder browser screen. On creation it reads the launch intent's extras, builds
 * a FileFolderFragment from them and adds it to the container as the first back-stack entry. It
 * also subscribes to the app event bus so that network changes drive a status banner: offline
 * events show a red banner that stays up, and online events show a success-colored banner that
 * hides itself after two seconds through a shared Runnable. The bus subscription is kept in
 * busDisposables and disposed in onDestroy. Back presses finish the activity once only the root
 * fragment entry remains.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.feed.FileAttachement.Folder;

import app.core.AppEventBus;

import app.feed.binding.StringUtils;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import com.oblalin.aurora.sfcore.R;
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.HomeBaseActivity;
import com.oblalin.aurora.sfcore.utils.AppUtils;

import app.files.adapter.FileFolderFragment;

import app.inflate.ViewUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

public class FolderActivity extends HomeBaseActivity {
    public FragmentManager fragmentManager;
    // use for capture action event
    public final CompositeDisposable busDisposables = new CompositeDisposable();
    // use for capture offline/online
    public TextView offlineBanner;
    public boolean isOfflineMode = false;
    /**
     * Kept as one instance so that showOfflineMode can cancel, through removeCallbacks, exactly
     * the delayed hide that showOnlineMode posted.
     */
    private final Runnable hideBannerRunnable = this::hideOfflinemode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.file_folder_from_pin);
        // Initialize fragment manager
        fragmentManager = getSupportFragmentManager();
        // Initialize Views
        offlineBanner = findViewById(R.id.offlineBanner);
        // A PublishSubject delivers only events emitted after subscribe, so the starting network
        // state is read once here instead.
        if (AppUtils.isOffline()) {
            isOfflineMode = true;
        }
        // Events other than NETWORK_ONLINE and NETWORK_OFFLINE reach the lambda but change
        // nothing.
        Disposable subscription = ((PublishSubject) AppEventBus.getInstance().subject)
                .subscribe(event -> {
                    if (event == AppEventBus.AppEvent.NETWORK_ONLINE) {
                        showOnlineMode();
                    } else if (event == AppEventBus.AppEvent.NETWORK_OFFLINE) {
                        showOfflineMode();
                    }
                });
        busDisposables.add(subscription);
        Bundle extras = getIntent().getExtras();
        // Without extras no fragment is added and the container stays empty.
        if (extras == null) {
            return;
        }
        // For a site item its own id serves as the site id; for any other item type the separate
        // siteId extra is passed.
        String siteId = extras.getString("itemType").equalsIgnoreCase("site") ? extras.getString("id") : extras.getString("siteId");
        new FileFolderFragment();
        FileFolderFragment fragment = FileFolderFragment.newInstance(
                extras.getString("rootDirectory"), extras.getString("comeFrom"), extras.getString("itemType"),
                extras.getString("tabType"), extras.getString("fileType"), extras.getString("title"),
                extras.getString("id"), siteId);
        FragmentTransaction fragmentTransaction = StringUtils.beginTransaction(fragmentManager, fragmentManager);
        fragmentTransaction.add(R.id.home_fragment, fragment, null);
        // Putting the root fragment on the back stack makes the entry count 1 right after start,
        // which is the count onBackPressed tests.
        fragmentTransaction.addToBackStack("selfprofile");
        fragmentTransaction.commit();
    }

    @Override
    public void onBackPressed() {
        // With one entry left only the root fragment is showing; popping it would remove that
        // fragment from the container, so the activity finishes instead.
        if (fragmentManager.getBackStackEntryCount() <= 1) {
           finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        // Clean up subscriptions to prevent memory leaks
        if (busDisposables != null) {
            busDisposables.dispose(); // Cleans up event bus subscriptions
        }
        super.onDestroy();
    }

    @Override
    public void showOfflineMode(){
        // Show offline banner
       ViewUtils.applyFlag(false);
        // If an online event posted its two-second hide and an offline event follows within that
        // window, this cancel keeps the red banner from vanishing.
        offlineBanner.removeCallbacks(hideBannerRunnable);
        offlineBanner.setVisibility(View.VISIBLE);
        offlineBanner.setBackgroundColor(getColor(R.color.Red));
        offlineBanner.setTextColor(getColor(R.color.white));
        offlineBanner.setText(R.string.no_internet);
    }

    @Override
    public void showOnlineMode(){
        ViewUtils.applyFlag(true);
        // Show a brief "back online" banner
        offlineBanner.setVisibility(View.VISIBLE);
        offlineBanner.setBackgroundColor(getColor(R.color.success));
        offlineBanner.setTextColor(getColor(R.color.online_banner_text));
        offlineBanner.setText(getResources().getString(R.string.back_online));

        // Hide after brief delay
        offlineBanner.postDelayed(hideBannerRunnable, 2000L);
    }

    @Override
    public void hideOfflinemode(){
        offlineBanner.setVisibility(View.GONE);
    }
}
