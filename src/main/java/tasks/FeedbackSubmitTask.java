/*
 * Runs one write on the zeus app database off the main thread, chosen when the task is built. Each
 * constructor only sets taskType from its argument's type. doInBackground gets the database's
 * query object and switches on taskType. The inserts take their row from the first argument passed
 * to execute, so the caller must pass a row of the matching table type.
 */
package tasks;

import android.os.AsyncTask;

import app.tasks.ClearCacheOption;
import app.tasks.HomeCachingOption;
import app.tasks.LatestOption;
import app.tasks.RecentSearchOption;

import appcontext.AppContextHolder;

import com.oblalin.aurora.commons.database.core.DB_Queries;
import com.oblalin.aurora.commons.database.core.tables.HelpFeedback;
import com.oblalin.aurora.commons.database.core.tables.HomeCaching;
import com.oblalin.aurora.commons.database.core.tables.Recent_search;
import com.oblalin.aurora.commons.database.zeus.AppDatabase;
import com.oblalin.aurora.commons.database.zeus.tables.Latest;

/**
 * Background writes on the zeus cache database; the constructor's argument type picks the job:
 * clear the cached lists, or store a recent search, a home cache entry or a site.
 */
public final class FeedbackSubmitTask extends AsyncTask<Object, Void, Void> {
    public static final int CLEAR_CACHE = 0;
    public static final int RECENT_SEARCH = 1;
    public static final int HOME_CACHING = 2;
    public static final int LATEST = 3;
    public static final int DELETE_HELP_FEEDBACK = 4;

    /**
     * Set once by the constructor, to one of the five constants above.
     */
    public final int taskType;

    public FeedbackSubmitTask(ClearCacheOption option) {
        this.taskType = CLEAR_CACHE;
    }

    public FeedbackSubmitTask(RecentSearchOption option) {
        this.taskType = RECENT_SEARCH;
    }

    public FeedbackSubmitTask(HomeCachingOption option) {
        this.taskType = HOME_CACHING;
    }

    public FeedbackSubmitTask(LatestOption option) {
        this.taskType = LATEST;
    }

    /** Deletes the stored help feedback once it has been sent. */
    public FeedbackSubmitTask(HelpFeedback sent) {
        this.taskType = DELETE_HELP_FEEDBACK;
    }

    @Override
    protected Void doInBackground(Object... params) {
        DB_Queries queries = AppDatabase.getInstance(AppContextHolder.appContext).getDbQueries();
        switch (taskType) {
            // Empties the cached people, home, search, mention and topic tables; no execute
            // argument is read.
            case CLEAR_CACHE:
                queries.deletePeople();
                queries.deleteHomeCaching();
                queries.deletePopularSearches();
                queries.deleteRecentSearches();
                queries.deleteFileSearches();
                queries.deleteRecentMentions();
                queries.deleteRecentTopics();
                queries.deletePeopleTab();
                break;
            case RECENT_SEARCH:
                // params[0] must be a Recent_search. Another type throws ClassCastException, and
                // calling execute with no argument throws ArrayIndexOutOfBoundsException.
                queries.insertRecentSearch((Recent_search) params[0]);
                break;
            case HOME_CACHING:
                queries.insertHomeCaching((HomeCaching) params[0]);
                break;
            case DELETE_HELP_FEEDBACK:
                queries.deleteHelpFeedback();
                break;
            // Only LATEST (3) reaches here, because every constructor sets one of the values
            // handled above or 3; params[0] must be a Latest.
            default:
                queries.insertLatest((Latest) params[0]);
                break;
        }
        return null;
    }
}
