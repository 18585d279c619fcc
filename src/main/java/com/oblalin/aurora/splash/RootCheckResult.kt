/*
 * Decides how the splash screen continues once the background root check has answered. On a rooted
 * device it shows a dialog that cannot be cancelled, and its exit button closes the whole task.
 * Otherwise a plain splash subscribes to the app event bus and starts the sync or splash-data
 * loads for app type 1 or 2. It also flags old installs for migration or resync, then waits on
 * polling, posts a delayed start or observes the type 2 org info. A DeepLinkHandlerActivity
 * instead just opens its link. Every non-rooted path then dispatches the type's flag and may push
 * an event to the component relay.
 */
package com.oblalin.aurora.splash

import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.oblalin.aurora.R
import com.oblalin.aurora.deeplink.DeepLinkHandlerActivity
import com.oblalin.aurora.deeplink.DeepLinkHandlerActivityInternal
import com.oblalin.aurora.zeus.utils.AppUtils as ZeusAppUtils
import app.core.AppEventBus
import app.core.EnableDisableComponentRelay
import app.flags.dispatch.FlagDispatcher
import app.helper.AppHelper
import app.events2.AppSettings
import app.prefs.UserPrefs
import app.settings2.AppUtils
import config.AppConfig
import app.prefs.AppPreferences
import appcontext.AppContextHolder
import dialogs.DialogButtonListener
import base.ActivityEventConsumer
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.launch

/**
 * Must run on the main thread, because it shows a dialog, adds to the activity's disposables and
 * launches on lifecycleScope; onCreate calls it from withContext(Dispatchers.Main).
 */
fun SplashActivity.handleRootCheckResult(isRootedDevice: Boolean) {
    if(isRootedDevice){
        // finishAffinity closes this activity and the ones below it in the same task, and
        // setCancelable(false) stops back from dismissing the dialog, so a rooted device cannot
        // get past this screen.
        val positiveButtonListener =
            DialogInterface.OnClickListener { dialog, which -> finishAffinity() }
        val alertDialog: AlertDialog =
            AlertDialog.Builder(this).setCancelable(false)
                .setMessage(
                    getString(2131953751)
                )
                .setNegativeButton(getResources().getString(R.string.exit_string), positiveButtonListener)
                .setPositiveButton("", DialogButtonListener(9)).create()
        alertDialog.show()
        // The dialog's buttons are looked up only after show(), so their colors are set here and
        // not on the builder.
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getColor(R.color.white))

        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getColor(R.color.tile_color1))
    }else{
        // Only a plain splash runs the startup sync and routing; a deep-link handler skips
        // straight to openLink in the else branch.
        if(!(this is DeepLinkHandlerActivity)) {

                // The subscription is kept in disposables, which onDestroy clears, so the event
                // consumer does not outlive the activity.
                disposables.add((AppEventBus.getBus().subject as PublishSubject<Any?>).subscribe(ActivityEventConsumer(this,0)))
            // Type 1 starts its syncs here only while migration is disabled; type 2 takes the next
            // branch whatever the migration setting.
            if(AppHelper.getAppType()==1 && !AppSettings.isMigrationEnabled()){
                val syncToken =AppPreferences.getSessionToken()
                var userSalesforceID: String =""
                if(AppHelper.getAppType()==1){
                    userSalesforceID =AppConfig.getSalesforceUserId()!!
                }else if(AppHelper.getAppType()==2){
                    userSalesforceID =UserPrefs.getPackageVersion() ?: ""
                }
                // The user sync needs the activity still active and both the token and the id to
                // pass isValidValue.
                if(isActive && AppUtils.isValidValue(syncToken) && AppUtils.isValidValue(userSalesforceID)){

                    mCoreViewModel.syncUserData(syncToken, userSalesforceID)
                }

                // Unlike syncUserData, these two run without checking the token, the id or whether
                // the activity is active.
                mCoreViewModel.syncContent()
                mCoreViewModel.syncSettings()
            }
            else if(AppHelper.getAppType()==2){
                val syncToken =AppPreferences.getSessionToken()
                if(isActive && AppUtils.isValidValue(syncToken) ){

                    mZeusViewModel.loadSplashData()
                }
            }

            // Installs older than this version need their stored data migrated or synced again.
            if(AppHelper.getAppType()==1 || AppHelper.getAppType()==2){
                // A missing AppVersion reads as 0, so a store with no saved version counts as old:
                // 0 or 520000 is below 530030 and gets flagged, while 530030 itself is not.
                val version  =   AppContextHolder.getInsatnce().getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE).getInt("AppVersion", 0)
                val appversion530030 = 530030
                if(version < appversion530030){
                    if(AppHelper.getAppType()==1){
                        AppConfig.getSharedConfig().setMigrated(true)
                    }else if(AppHelper.getAppType()==2){
                        UserPrefs.setNeeSyncApi(true)
                    }
                }
            }

           // startApp runs only if the polling response check returns true, and refreshSession is
           // called at once, without waiting for that coroutine.
           if (ZeusAppUtils.isPollingActive() && AppHelper.getAppType() == 1 && AppPreferences.isPasscodeEnabled()) {

               lifecycleScope.launch {
                   if (ZeusAppUtils.checkPollingResponse()) {
                       startApp()
                   }
               }
               mCoreViewModel.refreshSession()
            }else{
               // Until isMigrationCompleted is true in the main prefs, launch is deferred by
               // DELAY_MILLIS through SplashLaunchRunnable; after that, only type 2 does more work
               // in this branch.
               if (!AppSettings.getMainPrefs()
                       .getBoolean("isMigrationCompleted", false)
               ) {
                   scheduleDelayedStart()
               } else {
                   if (AppHelper.getAppType() == 2) {
                       // collect handles every emission, so each new org info response calls
                       // onBasicOrgInfoLoaded again for as long as lifecycleScope lives.
                       lifecycleScope.launch {
                           mZeusViewModel.basicOrgInfoResponse.collect { onBasicOrgInfoLoaded() }
                       }
                       mZeusViewModel.clearCache()
                       mZeusViewModel.observeResponse()
                   }
               }
            }

        } else {
            // A deep link: once the check has passed, the link is opened.
            (this as DeepLinkHandlerActivity).openLink()
        }
        // This runs for both the plain splash and the deep-link case.
        if(AppHelper.getAppType()==1){
            AppContextHolder.getInsatnce().getEventBus().getBus().dispatch(FlagDispatcher(0))
        }else if(AppHelper.getAppType()==2){
            AppContextHolder.getInsatnce().getEventBus().getBus().dispatch(FlagDispatcher(1))
        }
        if (packageManager.getComponentEnabledSetting(
                ComponentName(
                    this,
                    DeepLinkHandlerActivityInternal::class.java
                )
            ) == PackageManager.COMPONENT_ENABLED_STATE_DISABLED
        ) {
                // Double-checked creation of the shared relay: the lock is taken only when no
                // instance exists, and the inner check stops two threads from each creating one.
                if (EnableDisableComponentRelay.instance == null) {
                    synchronized(EnableDisableComponentRelay::class.java) {
                        if (EnableDisableComponentRelay.instance == null) {
                            EnableDisableComponentRelay.instance = EnableDisableComponentRelay()
                        }
                    }
                }
                val subjectHolder: EnableDisableComponentRelay? = EnableDisableComponentRelay.instance
                if (subjectHolder != null) {
                    try {
                        // The event pairs true with this activity; a NullPointerException from
                        // onNext is printed and swallowed, so the splash carries on.
                        subjectHolder.subject.onNext(
                            Pair(
                                true,
                                this
                            )
                        )
                    } catch (e: NullPointerException) {
                        e.printStackTrace()
                    }
                }

        }
    }
}
