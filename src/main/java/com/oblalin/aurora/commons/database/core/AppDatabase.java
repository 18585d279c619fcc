/*
 * Room database for the app's local tables, opened at most once per process as an encrypted file.
 * getInstance picks the passphrase and saves it, with the ids it came from, through AppSettings.
 * It then encrypts an existing plain file with that key and builds Room with hand-written
 * migrations for versions 1 to 17 and the declared auto-migrations for 17 to 26. When no key can
 * be formed it clears the data and returns null; the clearing uses an event for a logged-in user
 * and clears the app's own package otherwise. Room's generated subclass supplies the DAO
 * accessors.
 */
package com.oblalin.aurora.commons.database.core;

import cipher.SqlCipherOpenHelperFactory;
import cipher.SqlCipherUtils;

import app.migrations.AppDatabaseMigration;

import app.core.ClearDatabaseEvent;
import app.core.ClearDatabaseEventRelay;

import android.content.SharedPreferences;
import android.text.SpannableStringBuilder;
import android.util.Base64;

import androidx.room.AutoMigration;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import app.events2.AppSettings;
import helpers.AppUtils;
import app.feed.helpers.CipherOptions;

import com.oblalin.aurora.commons.database.core.dao.AwarenessCheckDao;
import com.oblalin.aurora.commons.database.core.dao.CelebrationDao;
import com.oblalin.aurora.commons.database.core.dao.ContentDao;
import com.oblalin.aurora.commons.database.core.dao.DynamicTileDao;
import com.oblalin.aurora.commons.database.core.dao.HomeDao;
import com.oblalin.aurora.commons.database.core.tables.AppConfigTable;
import com.oblalin.aurora.commons.database.core.tables.AwarenessCheckEntity;
import com.oblalin.aurora.commons.database.core.tables.ContentEntity;
import com.oblalin.aurora.commons.database.core.tables.CustomFilterTable;
import com.oblalin.aurora.commons.database.core.tables.DynamicTile;
import com.oblalin.aurora.commons.database.core.tables.FileAttachmentRecentSearches;
import com.oblalin.aurora.commons.database.core.tables.HelpFeedback;
import com.oblalin.aurora.commons.database.core.tables.HomeCaching;
import com.oblalin.aurora.commons.database.core.tables.HomeCarousalEntity;
import com.oblalin.aurora.commons.database.core.tables.NewsletterPollingData;
import com.oblalin.aurora.commons.database.core.tables.People;
import com.oblalin.aurora.commons.database.core.tables.PeopleListItemEntity;
import peopletab.PeopleTabModel;
import com.oblalin.aurora.commons.database.core.tables.PopularSearchResult;
import com.oblalin.aurora.commons.database.core.tables.RecentMentions;
import com.oblalin.aurora.commons.database.core.tables.RecentTopics;
import com.oblalin.aurora.commons.database.core.tables.Recent_search;
import com.oblalin.aurora.commons.database.core.tables.ReviewRating;
import com.oblalin.aurora.commons.database.zeus.tables.Latest;
import com.oblalin.aurora.commons.saferoom.SQLCipherUtils;
import com.oblalin.aurora.commons.utils.CommonUtils;
import com.oblalin.aurora.commons.utils.DebugFlags;

import java.security.SecureRandom;

import logging.Logger;

import session.UserSession;

import appcontext.AppContextHolder;

/**
 * The schema has nineteen entities at version 26. exportSchema writes the schema files that the
 * auto-migrations compare, and because the builder sets no destructive fallback, a version bump
 * needs a matching AutoMigration or Migration.
 */
@Database(
   entities = {Latest.class, PeopleTabModel.class, FileAttachmentRecentSearches.class, HomeCaching.class, People.class, PopularSearchResult.class, Recent_search.class, RecentMentions.class, RecentTopics.class, AppConfigTable.class, HelpFeedback.class, ReviewRating.class, CustomFilterTable.class, NewsletterPollingData.class, HomeCarousalEntity.class, ContentEntity.class, PeopleListItemEntity.class, AwarenessCheckEntity.class, DynamicTile.class},
   version = 26,
   exportSchema = true,
   autoMigrations = {@AutoMigration(
   from = 17,
   to = 18
), @AutoMigration(
   from = 18,
   to = 19
), @AutoMigration(
   from = 19,
   to = 20
), @AutoMigration(
   from = 20,
   to = 21
), @AutoMigration(
   from = 21,
   to = 22
), @AutoMigration(
   from = 22,
   to = 23
), @AutoMigration(
   from = 23,
   to = 24
), @AutoMigration(
   from = 24,
   to = 25
), @AutoMigration(
   from = 25,
   to = 26
)}
)
@TypeConverters({AppUtils.class})
public abstract class AppDatabase extends RoomDatabase {
   // Built under the class lock by getInstance; it stays null when getInstance returns null, so
   // the next call repeats the whole key choice.
   public static AppDatabase instance;
   public static final AppDatabaseMigration MIGRATION_1_2 = new AppDatabaseMigration(1, 2, 9);
   public static final AppDatabaseMigration MIGRATION_2_3 = new AppDatabaseMigration(2, 3, 10);
   public static final AppDatabaseMigration MIGRATION_3_4 = new AppDatabaseMigration(3, 4, 11);
   // Declaration order does not matter here, because Room picks each step by its start and end
   // versions.
   public static final AppDatabaseMigration MIGRATION_5_6 = new AppDatabaseMigration(5, 6, 12);
   public static final AppDatabaseMigration MIGRATION_4_5 = new AppDatabaseMigration(4, 5, 13);
   public static final AppDatabaseMigration MIGRATION_6_7 = new AppDatabaseMigration(6, 7, 14);
   public static final AppDatabaseMigration MIGRATION_7_8 = new AppDatabaseMigration(7, 8, 15);
   public static final AppDatabaseMigration MIGRATION_8_9 = new AppDatabaseMigration(8, 9, 16);
   public static final AppDatabaseMigration MIGRATION_9_10 = new AppDatabaseMigration(9, 10, 17);
   public static final AppDatabaseMigration MIGRATION_10_11 = new AppDatabaseMigration(10, 11, 2);
   public static final AppDatabaseMigration MIGRATION_11_12 = new AppDatabaseMigration(11, 12, 3);
   public static final AppDatabaseMigration MIGRATION_12_13 = new AppDatabaseMigration(12, 13, 4);
   public static final AppDatabaseMigration MIGRATION_13_14 = new AppDatabaseMigration(13, 14, 5);
   public static final AppDatabaseMigration MIGRATION_14_15 = new AppDatabaseMigration(14, 15, 6);
   public static final AppDatabaseMigration MIGRATION_15_16 = new AppDatabaseMigration(15, 16, 7);
   public static final AppDatabaseMigration MIGRATION_16_17 = new AppDatabaseMigration(16, 17, 8);

   // Synchronized on the class, so simultaneous first calls build one instance. After that the
   // cached database is returned and the key is not chosen again, whatever the session later
   // holds.
   public static synchronized AppDatabase getInstance(AppContextHolder contextHolder) {
      if(instance == null) {
         SharedPreferences prefs = AppSettings.mainPrefs;
         String key = null;
         String defaultValue = "";
         // The encryption key is the stored one; else a new database's random key, or, for a database made before, the organisation id followed by the people id
         if(prefs.getInt("AppVersion", 0) == 0 || AppSettings.isInitSuccess()) {
            key = AppSettings.getAtkKey();
            boolean debug = DebugFlags.isDebug;
            // A stored key is used as is; the log line carries the app version, not the key.
            if(CommonUtils.isValidString(key)) {
               StringBuilder logMessage = new StringBuilder("Get key from SharedPref key : ");
               logMessage.append("  CORE App Version : ");
               logMessage.append("5.3.3");
               Logger.log("DatabaseLog", logMessage.toString());
            } else if(CommonUtils.isValidString(UserSession.peopleId) && CommonUtils.isValidString(UserSession.orgId)) {
               StringBuilder keyBuilder = new StringBuilder();
               keyBuilder.append(UserSession.orgId);
               keyBuilder.append(UserSession.peopleId);
               key = keyBuilder.toString();
               // The random key is also kept in a file of its own, which sign-out does not clear, so the database opens again after it
               SharedPreferences keyPrefs = contextHolder.getApplicationContext().getSharedPreferences("database_key", 0);
               // A random key is made only when neither a saved random key nor the database file
               // exists; a file that exists without a saved random key is opened with the id-based
               // key.
               if(!keyPrefs.contains("atkKey") && !contextHolder.getApplicationContext().getDatabasePath("simpplr_db").exists()) {
                  // 32 random bytes encode in Base64 without line breaks to a 44-character
                  // passphrase.
                  byte[] randomKey = new byte[32];
                  new SecureRandom().nextBytes(randomKey);
                  // commit() writes synchronously, so the key is on disk before Room can create
                  // the file with it.
                  keyPrefs.edit().putString("atkKey", Base64.encodeToString(randomKey, Base64.NO_WRAP)).commit();
               }
               // A saved random key takes precedence over the id-based key.
               key = keyPrefs.getString("atkKey", key);
               AppSettings.setStoredPeopleId(UserSession.peopleId);
               AppSettings.setStoredOrgId(UserSession.orgId);
               AppSettings.setAtkKey(key);
               Logger.log("DatabaseLog", "Fresh install key : ");
            } else {
               // With no session ids, the key is built from the ids in preferences under
               // OrgIdFromEmail and peopleId. A missing entry adds the empty default, so when both
               // are missing the key is empty.
               StringBuilder orgIdBuilder = new StringBuilder();
               String orgId = prefs.getString("OrgIdFromEmail", defaultValue);
               orgIdBuilder.append(orgId);
               String orgIdPart = orgIdBuilder.toString();
               StringBuilder peopleIdBuilder = new StringBuilder();
               String peopleIdPart = prefs.getString("peopleId", defaultValue);
               peopleIdBuilder.append(peopleIdPart);
               peopleIdPart = peopleIdBuilder.toString();
               StringBuilder keyBuilder = new StringBuilder();
               keyBuilder.append(orgIdPart);
               keyBuilder.append(peopleIdPart);
               key = keyBuilder.toString();
               if(!CommonUtils.isValidString(key)) {
                  // No usable key: clear the stored data
                  try {
                     // A logged-in user's data is cleared by dispatching a ClearDatabaseEvent
                     // through a relay created lazily under double-checked locking. Otherwise the
                     // shell command pm clear wipes all of this package's data.
                     boolean loggedIn = AppSettings.isUserLoggedIn();
                     if(loggedIn) {
                        Logger.log("DatabaseLog", "Clear database key on user logged in case : ");
                        if(ClearDatabaseEventRelay.instance == null) {
                           synchronized(ClearDatabaseEventRelay.class) {
                              if(ClearDatabaseEventRelay.instance == null) {
                                 ClearDatabaseEventRelay.instance = new ClearDatabaseEventRelay();
                              }
                           }
                        }
                        ClearDatabaseEventRelay.instance.dispatch(new ClearDatabaseEvent(true));
                     } else {
                        Logger.log("DatabaseLog", "Clear database key : ");
                        Runtime runtime = Runtime.getRuntime();
                        StringBuilder packageBuilder = new StringBuilder();
                        String packageName = AppContextHolder.instance.getApplicationContext().getPackageName();
                        packageBuilder.append(packageName);
                        String clearTarget = packageBuilder.toString();
                        // exec starts the process and does not wait for it, and any failure is
                        // only logged.
                        runtime.exec("pm clear ".concat(clearTarget));
                     }
                  } catch (Exception e) {
                     Logger.logException(e);
                     e.printStackTrace();
                  }

                  // Null tells the caller that no database exists, and instance stays unset.
                  return null;
               }

               // On success the id-based key and its ids are saved, as in the other branches.
               String storedValue = prefs.getString("peopleId", defaultValue);
               AppSettings.setStoredPeopleId(storedValue);
               storedValue = prefs.getString("OrgIdFromEmail", defaultValue);
               AppSettings.setStoredOrgId(storedValue);
               AppSettings.setAtkKey(key);
               Logger.log("DatabaseLog", "PeopleId and OrgIdFromEmail in SharePref key : ");
            }
         } else {
            // Existing-user path: the key is always the org id from email followed by the people
            // id from preferences, and it is saved with those ids before it is checked.
            StringBuilder keyBuilder = new StringBuilder();
            String orgId = prefs.getString("OrgIdFromEmail", defaultValue);
            keyBuilder.append(orgId);
            keyBuilder.append(prefs.getString("peopleId", defaultValue));
            key = keyBuilder.toString();
            AppSettings.setStoredPeopleId(prefs.getString("peopleId", defaultValue));
            AppSettings.setStoredOrgId(prefs.getString("OrgIdFromEmail", defaultValue));
            AppSettings.setAtkKey(key);
            Logger.log("DatabaseLog", "Existing user update key : ");
            boolean debug = DebugFlags.isDebug;
            // An invalid key here triggers the same data clearing and null return as the branch
            // above.
            if(!CommonUtils.isValidString(key)) {
               // No usable key: clear the stored data
               try {
                  boolean loggedIn = AppSettings.isUserLoggedIn();
                  if(loggedIn) {
                     Logger.log("DatabaseLog", "Clear database on update key on user logged in case: ");
                     if(ClearDatabaseEventRelay.instance == null) {
                        synchronized(ClearDatabaseEventRelay.class) {
                           if(ClearDatabaseEventRelay.instance == null) {
                              ClearDatabaseEventRelay.instance = new ClearDatabaseEventRelay();
                           }
                        }
                     }
                     ClearDatabaseEventRelay.instance.dispatch(new ClearDatabaseEvent(true));
                  } else {
                     Logger.log("DatabaseLog", "Clear database on update key : ");
                     Runtime runtime = Runtime.getRuntime();
                     StringBuilder packageBuilder = new StringBuilder();
                     String packageName = AppContextHolder.instance.getApplicationContext().getPackageName();
                     packageBuilder.append(packageName);
                     String clearTarget = packageBuilder.toString();
                     runtime.exec("pm clear ".concat(clearTarget));
                  }
               } catch (Exception e) {
                  Logger.logException(e);
                  e.printStackTrace();
               }

               return null;
            }
         }

         // Encrypt a database that was created without a key
         try {
            // Only a file reported as UNENCRYPTED is converted, using the same key Room will open
            // it with.
            SQLCipherUtils.State state = SqlCipherUtils.getDatabaseState(contextHolder.getApplicationContext(), "simpplr_db");
            if(state == SQLCipherUtils.State.UNENCRYPTED) {
               try {
                  SqlCipherUtils.encrypt(contextHolder.getApplicationContext(), "simpplr_db", new SpannableStringBuilder(key));
               } catch (Exception e) {
                  throw e;
               }
            }
         } catch (Exception e) {
            Logger.log("DatabaseLog", "Encrypting existing database failed : ");
            Logger.logException(e);
         }

         // The key goes to the open-helper factory as an Editable built from the same string used
         // for encryption above.
         CipherOptions options = new CipherOptions(0);
         options.preKeySql = null;
         options.postKeySql = null;
         options.clearPassphrase = false;
         SqlCipherOpenHelperFactory factory = SqlCipherOpenHelperFactory.fromUser(new SpannableStringBuilder(key), options);
         // The file name must match the one checked and encrypted above; otherwise encryption and
         // Room would touch different files.
         RoomDatabase.Builder<AppDatabase> builder = Room.databaseBuilder(contextHolder.getApplicationContext(), AppDatabase.class, "simpplr_db");
         // Room chains steps by version: a file at version 15 runs 15 to 16 and 16 to 17, then the
         // nine auto-migrations up to 26.
         builder.addMigrations(MIGRATION_1_2, MIGRATION_2_3, MIGRATION_3_4, MIGRATION_4_5, MIGRATION_5_6, MIGRATION_6_7, MIGRATION_7_8, MIGRATION_8_9, MIGRATION_9_10, MIGRATION_10_11, MIGRATION_11_12, MIGRATION_12_13, MIGRATION_13_14, MIGRATION_14_15, MIGRATION_15_16, MIGRATION_16_17);
         builder.openHelperFactory(factory);
         // build() does not open the file; the key and migrations take effect on the first
         // database access.
         instance = builder.build();
      }

      return instance;
   }

   // Room generates the bodies of these abstract DAO accessors in the database implementation.
   public abstract AwarenessCheckDao getAwarenessCheckDao();

   public abstract CelebrationDao getCelebrationDao();

   public abstract ContentDao getContentDao();

   public abstract DBQueriesDao getDBQueriesDao();

   public abstract DB_Queries getDbQueries();

   public abstract DynamicTileDao getDynamicTileDao();

   public abstract HomeDao getHomeDao();
}
