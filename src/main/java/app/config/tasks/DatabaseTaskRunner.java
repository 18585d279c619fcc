/*
 * Static helpers that start the database AsyncTasks and, for reads, wait for their results.
 * queryAppConfig, getCachedAlertData and clearCache block the calling thread with get(). The save
 * and update helpers start a task and return at once without reporting a result or error.
 */
package app.config.tasks;

import analytics.Analytics;
import app.tasks.ClearCacheOption;
import tasks.FeedbackSubmitTask;
import app.tasks.HomeCachingOption;
import app.tasks.LatestOption;
import app.tasks.RecentSearchOption;

import android.os.AsyncTask;

import com.oblalin.aurora.commons.database.core.tables.HomeCaching;
import com.oblalin.aurora.commons.database.zeus.tables.Latest;
import com.oblalin.aurora.commons.database.core.tables.Recent_search;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class DatabaseTaskRunner {
    
    /**
     * Created eagerly, so the null check in getInstance matters only if this field is later set to
     * null.
     */
    public static DatabaseTaskRunner instance = new DatabaseTaskRunner();
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    
    public static DatabaseTaskRunner getInstance() {
        if (instance == null) {
            synchronized (DatabaseTaskRunner.class) {
                if (instance == null) {
                    instance = new DatabaseTaskRunner();
                }
            }
        }
        return instance;
    }
    
    public static void clearCache() {
        AsyncTask task = new FeedbackSubmitTask((ClearCacheOption) null);
        try {
            // The calling thread blocks until clearing finishes. A failed clear is rethrown
            // unchecked, and an interrupt is restored on the calling thread.
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]).get();
        } catch (ExecutionException e) {
            e.printStackTrace();
            throw new RuntimeException(e.getCause());
        } catch (InterruptedException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
        }
    }
    
    public static String getCachedAlertData() {
        // Task 8 runs with execute(), on AsyncTask's default serial executor, so it waits behind
        // earlier tasks started that way. A failure is printed and null is returned.
        AsyncTask task = new ConfigDatabaseTask(8);
        try {
            return (String) task.execute(new Void[0]).get();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return null;
    }
    
    public static String queryAppConfig(String name) {
        String result = "";
        try {
            // The (Analytics) null cast selects task 2. A null result or any exception gives the
            // empty string, so a missing value looks the same as an error.
            String ret = (String) new ConfigDatabaseTask((Analytics) null).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{name}).get();
            if (ret != null) {
                result = ret;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
    
    public static void saveRecentSearch(Recent_search recent_search) {
        // The null cast only selects the matching FeedbackSubmitTask constructor. The caller gets
        // neither a result nor an error back.
        new FeedbackSubmitTask((RecentSearchOption) null).execute(new Recent_search[]{recent_search});
    }
    
    public static void saveHomeCaching(HomeCaching homeCaching) {
        new FeedbackSubmitTask((HomeCachingOption) null).execute(new HomeCaching[]{homeCaching});
    }
    
    public static void saveLatest(Latest latest) {
        new FeedbackSubmitTask((LatestOption) null).execute(new Latest[]{latest});
    }
    
    public static void updateAppConfig(String attName, String attVal) {
        // Runs on the thread pool and is not awaited, so a read started right after may still see
        // the old value. attName must be a column name, because it is placed into the SQL text.
        new ConfigDatabaseTask((EnterpriseSearchViewModel) null).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{attName, attVal});
    }
}
