/*
 * Hosts the search screens chosen by the "contentType" extra. "SearchDetail" either hands off to
 * EnterpriseSearchBaseActivity and finishes, when AppSettings enables that search, or adds a
 * SearchResultFragment; "LocalSearch" adds a LocalSearchFragment. The chosen fragment is passed to
 * setActiveFragment. onCreate also subscribes to a Boolean subject from MenuHoverListener that
 * shows or hides the inherited progress bar, and onDestroy disposes that subscription. Back
 * handling either returns to the Home_BaseActivity dashboard or pops fragments and finishes with
 * RESULT_OK.
 */
package com.oblalin.aurora.zeus.navigation_drawer.A_Home;

import android.app.ActivityManager;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentManager;

import app.core.MenuHoverListener;
import app.events2.AppSettings;
import app.feed.binding.StringUtils;
import logging.Logger;
import com.oblalin.aurora.commons.interfaces.StatusBarColorChangeOnAppConfigEvent;
import base.ErrorHandler;
import com.oblalin.aurora.enterprise_search.view.EnterpriseSearchBaseActivity;
import com.oblalin.aurora.zeus.R;
import com.oblalin.aurora.feed.ui.feed_list.FeedFragment;
import base.BaseFragment;
import search.LocalSearchFragment;
import search.SearchResultFragment;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import app.prefs.UserPrefs;

public class SearchDetailBase_Activity extends ErrorHandler implements FeedFragment.CallBacksForReply, StatusBarColorChangeOnAppConfigEvent {
    public FragmentManager fragmentManager;
    public SearchDetailBase_Activity activity;

    /**
     * Created at the end of onCreate and disposed in onDestroy, so it must not be reassigned in
     * between without disposing the old one.
     */
    public Disposable subscription;


    /**
     * Same status-bar setup as onResume, run again when the app configuration event fires.
     */
    @Override
    public void changeStatusBarColorOnAppConfigChanges() {

        Window window = getWindow();
        if (window != null) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(UserPrefs.getBrandColorFallback());
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


    }

    @Override
    public void onBackPressed() {
        // The "appRuningStatus" key (spelled this way) defaults to 1, so a missing extra counts as
        // a running app. Example: a value of 0 starts Home_BaseActivity on the dashboard and
        // finishes this screen.
        if (getIntent().getIntExtra("appRuningStatus", 1) != 1) {
            startActivity(new Intent(activity, Home_BaseActivity.class).putExtra("comingfrom", "SplashActivity").putExtra("startDashboard", true));
            finish();
        } else {
            // Counts every fragment the manager holds. Example: with only the search result
            // fragment, count is 1, so the activity finishes with RESULT_OK and an empty Intent;
            // with a second fragment on top, the default handling runs instead.
            int count = getSupportFragmentManager().getFragments().size();
            if (count > 1) {
                super.onBackPressed();
            } else {

                setResult(RESULT_OK, new Intent());
                finish();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = this;
        fragmentManager = getSupportFragmentManager();
        headerView.setVisibility(View.GONE);
        BaseFragment fragment=null;
        ActivityManager.RunningTaskInfo task = ((ActivityManager) getSystemService(ACTIVITY_SERVICE)).getRunningTasks(10).iterator().next();
        CharSequence desc = task.description;
        Window window = (activity).getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(UserPrefs.getBrandColorFallback());
        progressBar = findViewById(R.id.progress);
        ColorStateList stateList = ColorStateList.valueOf(UserPrefs.getBrandColorValue());
        progressBar.setProgressTintList(stateList);
        progressBar.setBackgroundTintList(stateList);
        progressBar.setIndeterminateTintList(stateList);
        progressBar.setIndeterminate(true);

        Intent intent = getIntent();
        if (intent.getExtras() != null) {
            if (intent.getExtras().getString("contentType") != null) {
                Bundle extras = intent.getExtras();
                String contentType = intent.getExtras().getString("contentType");

                switch (contentType) {

                    case "SearchDetail":
                        // After starting the enterprise search screen and calling finish, onCreate
                        // keeps running. fragment stays null, and the progress subscription below
                        // is still created.
                        if (AppSettings.isEnterpriseSearchMfeEnabled()) {
                            String searchString =  intent.getExtras().getString("searchString");
                            startActivity(new Intent(this, EnterpriseSearchBaseActivity.class).putExtra("searchString",searchString));
                            finish();
                        } else {
                            new SearchResultFragment();
                            SearchResultFragment searchResultFragment = SearchResultFragment.newInstance(intent.getExtras().getString("searchString"));
                            fragment = searchResultFragment;

                            // The fragment is added only on a fresh start. After recreation, the
                            // restored fragment manager already holds one, and adding again would
                            // stack a duplicate.
                            if (savedInstanceState == null) {
                                androidx.fragment.app.FragmentTransaction fragmentTransaction = StringUtils.beginTransaction(fragmentManager, fragmentManager);
                                fragmentTransaction.add(R.id.fragment_container, searchResultFragment, null);
                                fragmentTransaction.commit();
                            }
                        }
                        break;

                    case "LocalSearch":
                        new LocalSearchFragment();
                        LocalSearchFragment localSearchFragment = new LocalSearchFragment();

                        Bundle args = new Bundle();
                        // isLocalSearch is a static field, so setting it to true here affects
                        // every LocalSearchFragment, not just this one.
                        LocalSearchFragment.isLocalSearch = true;
                        localSearchFragment.setArguments(args);
                        fragment =localSearchFragment;

                        if (savedInstanceState == null) {
                            androidx.fragment.app.FragmentTransaction fragmentTransaction = StringUtils.beginTransaction(fragmentManager, fragmentManager);
                            fragmentTransaction.add(R.id.fragment_container, localSearchFragment, null);
                            fragmentTransaction.commit();
                        }
                        break;


                }
                // fragment is null for an unknown contentType or after the enterprise hand-off,
                // and setActiveFragment is skipped in those cases.
                if(fragment != null) {
                    setActiveFragment(fragment);
                }

            }

        }

        // Shows or hides the progress bar on web view load events
        subscription = ((PublishSubject<Boolean>) MenuHoverListener.getInstance().getWebView())
                .subscribe(o -> {
                    // Each emitted Boolean is unboxed: true shows the progress bar and false hides
                    // it. An error is logged and, as with any RxJava error, ends the stream, so
                    // later emissions are not seen.
                    boolean value = (boolean) o;
                    if (value)
                        progressBar.setVisibility(View.VISIBLE);

                    else
                        progressBar.setVisibility(View.GONE);
                }, throwable -> {
                    Logger.logException(throwable);
                });


    }

    @Override
    public void onDestroy() {
        // Disposed before super.onDestroy so no further emission touches progressBar once the
        // activity is going away.
        subscription.dispose();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {

        Window window = getWindow();
        if (window != null) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(UserPrefs.getBrandColorFallback());
        }
        UserPrefs.getSharedInstance().setAppRunningStatus(1);
        // Marks the app as running and refreshes the navigation drawer before the superclass
        // resume.
        updateNavigationDrawer();
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Both reply callbacks from FeedFragment.CallBacksForReply are left empty, so reply requests
     * have no effect in this activity.
     */
    @Override
    public void setReplyFragment(BaseFragment fragment) {

    }

    @Override
    public void setReplyPostId(String replyPostId) {

    }

}
