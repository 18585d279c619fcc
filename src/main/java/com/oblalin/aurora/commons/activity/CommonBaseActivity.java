/*
 * Base activity that prepares each screen before creation and shows network state and errors.
 * onCreate fixes the orientation (sensor on tablets, portrait otherwise), applies the stored night
 * mode before super.onCreate and notes whether the network was up. One banner TextView, looked up
 * lazily and cached, is shared by showOfflineMode, showOnlineMode and hideOfflinemode, and the
 * first two also record the network state in shared preferences. isDialogShown limits
 * showNetworkFailError to one dialog until resetDialogShown clears it.
 */
package com.oblalin.aurora.commons.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.compose.material.ripple.l_2;

import app.events2.AppSettings;

import tasks.ActivityTask;

import com.oblalin.aurora.ErrorDialogClickListener;
import com.oblalin.aurora.commons.utils.CommonUtils;
import com.oblalin.aurora.commons.utils.DebugFlags;

public abstract class CommonBaseActivity extends AppCompatActivity {
   public static final int NO_FLAGS = 0;
   /**
    * Cleared only by resetDialogShown; while it is true, showNetworkFailError ignores new errors.
    */
   private boolean isDialogShown = false;
   public TextView textViewOfflineTextCommon;
   /**
    * The no-argument Handler binds to the looper of the thread that constructs the activity;
    * showOnlineMode posts its delayed task here.
    */
   public Handler handlerCommon;
   /**
    * Set in onCreate when the network is connected at that moment; nothing here sets it back to
    * false.
    */
   public boolean alreadyconnectedCommon;

   public CommonBaseActivity() {
      this.handlerCommon = new Handler();
      this.alreadyconnectedCommon = false;
   }

   public static void resetDialogShown(CommonBaseActivity activity) {
      activity.isDialogShown = false;
   }

   public void hideOfflinemode() {
      // If the current layout has no banner view, the field stays null, each call searches again
      // and the hide is skipped.
      if (this.textViewOfflineTextCommon == null) {
         this.textViewOfflineTextCommon = (TextView)this.findViewById(2131364297);
      }

      if (this.textViewOfflineTextCommon != null) {
         this.textViewOfflineTextCommon.setVisibility(View.GONE);
      }

   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      boolean debug = DebugFlags.isDebug;
      if (CommonUtils.isTabletDevice()) {
         this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
      } else {
         this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
      }

      // Stored dark mode: 0 follows the system, 1 and 2 force a mode
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
         SharedPreferences prefs = AppSettings.mainPrefs;
         // Any stored value other than 0, 1 or 2 sets no mode and keeps the previous default.
         if (prefs.getInt("darkMode", 0) == 0) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
         } else if (prefs.getInt("darkMode", 0) == 1) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
         } else if (prefs.getInt("darkMode", 0) == 2) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
         }
      } else {
         // Below API 29 (Android 10) the light theme is used whatever value is stored.
         AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
      }

      super.onCreate(savedInstanceState);
      if (CommonUtils.isNetworkConnected()) {
         this.alreadyconnectedCommon = true;
      }

      CommonUtils.applyThemeFromUiMode(this);
   }

   @Override
   public void onStart() {
      // This runs on every start, not just the first: one second later a task is posted to the
      // main looper, and it holds this activity until it runs.
      super.onStart();
      (new Handler(Looper.getMainLooper())).postDelayed(new l_2(this, 19), 1000L);
   }

   public void showNetworkFailError(Throwable error) {
      if (!this.isDialogShown) {
         String title = "";
         String message;
         // The error message picks the text. A null message reaches the generic branch, since each
         // constant is the receiver of equals, but a null error throws here.
         if ("ERROR_INTERNETCONNECTION".equals(error.getMessage())) {
            message = this.getString(2131952782);
         } else if ("DECRIPTION_ERROR".equals(error.getMessage())) {
            message = this.getString(2131952067);
         } else if ("ERROR_CALENDAR".equals(error.getMessage())) {
            title = this.getString(2131952066);
            message = this.getString(2131951903);
         } else {
            title = this.getString(2131952066);
            message = this.getString(2131952067);
         }

         AlertDialog dialog = (new AlertDialog.Builder(this)).create();
         dialog.setMessage(message);
         dialog.setTitle(title);
         dialog.setCanceledOnTouchOutside(false);
         dialog.setButton(DialogInterface.BUTTON_POSITIVE, this.getString(2131952007), new ErrorDialogClickListener(this, 3));
         this.isDialogShown = true;
         dialog.show();
         // getButton returns the button only after show() has built the dialog's views, so its
         // colour is set last.
         dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(this.getColor(2131099693));
      }

   }

   public void showOfflineMode() {
      if (this.textViewOfflineTextCommon == null) {
         this.textViewOfflineTextCommon = (TextView)this.findViewById(2131364297);
      }

      // apply() saves asynchronously, and the flag is written even when no banner view exists.
      AppSettings.mainPrefs.edit().putBoolean("NetworkAvailable", false).apply();
      if (this.textViewOfflineTextCommon != null) {
         this.textViewOfflineTextCommon.setVisibility(View.VISIBLE);
         this.textViewOfflineTextCommon.setBackgroundColor(this.getColor(2131099675));
         this.textViewOfflineTextCommon.setTextColor(this.getColor(2131100535));
         TextView offlineText = this.textViewOfflineTextCommon;
         Resources resources = this.getResources();
         String offlineMessage = resources.getString(2131952006);
         offlineText.setText(offlineMessage);
      }

   }

   public void showOnlineMode() {
      if (this.textViewOfflineTextCommon == null) {
         this.textViewOfflineTextCommon = (TextView)this.findViewById(2131364297);
      }

      AppSettings.mainPrefs.edit().putBoolean("NetworkAvailable", true).apply();
      if (this.textViewOfflineTextCommon != null) {
         this.textViewOfflineTextCommon.setVisibility(View.VISIBLE);
         this.textViewOfflineTextCommon.setBackgroundColor(this.getColor(2131100525));
         this.textViewOfflineTextCommon.setTextColor(this.getColor(2131100494));
         this.textViewOfflineTextCommon.setText(this.getResources().getString(2131951954));
         // This runs only when the banner exists: a task runs on handlerCommon two seconds after
         // the online message appears.
         this.handlerCommon.postDelayed(new ActivityTask(this, 1), 2000L);
      }

   }
}
