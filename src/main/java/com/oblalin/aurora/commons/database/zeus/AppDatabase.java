/*
 * Builds the zeus Room database on first request and hands that same object to every later caller,
 * whatever context they pass. Room's builder loads AppDatabase_Impl by its _Impl suffix, and that
 * class supplies the schema and getDbQueries.
 */
package com.oblalin.aurora.commons.database.zeus;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.config.tasks.Migration3To4;
import app.config.tasks.VersionedMigration;
import app.migrations.AppDatabaseMigration;

import com.oblalin.aurora.commons.database.core.DB_Queries;

/**
 * The zeus app's cache database (version 14): config, people, searches, feedback and the custom
 * people filters. It holds one instance for the process.
 */
public abstract class AppDatabase extends RoomDatabase {
    public static AppDatabase instance;

    public static synchronized AppDatabase getInstance(Context context) {
        if (instance == null) {
            // The application context keeps the instance from holding an activity; when an older
            // zeus_db is opened, the builder picks migrations from this list by their start and
            // end versions.
            instance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "zeus_db")
                    .addMigrations(new VersionedMigration(1), new VersionedMigration(2), new Migration3To4(),
                            new VersionedMigration(3), new VersionedMigration(4), new VersionedMigration(5),
                            new VersionedMigration(6), new VersionedMigration(7), new VersionedMigration(8),
                            new AppDatabaseMigration(27), new AppDatabaseMigration(28), new AppDatabaseMigration(29),
                            new VersionedMigration(0))
                    .build();
        }
        return instance;
    }

    public abstract DB_Queries getDbQueries();

    public static AppDatabase getDatabase(Context context) {
        return getInstance(context);
    }

    /**
     * Each call builds a new CustomFilterDao on the writable database, opening the file first if
     * it is not open yet.
     */
    public CustomFilterDao customFilterDao() {
        return new CustomFilterDao(getOpenHelper().getWritableDatabase());
    }
}
