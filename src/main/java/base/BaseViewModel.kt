package base

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.oblalin.aurora.commons.activity.CommonBaseActivity

/**
 * Base of the app's view models: keeps the repository the screen loads through (null or an
 * unused placeholder for view models that call their own).
 */
open class BaseViewModel(val baseRepository: Any? = null) : ViewModel() {

    // The list screens' shared states (loading, refresh, paging, empty and content visibility), posted
    // by their collectors from any thread.
    val visibility = MutableLiveData<Int>()
    val showLoading = MutableLiveData<Boolean>()
    val showRefresh = MutableLiveData<Boolean>()
    val showLoadMore = MutableLiveData<Boolean>()
    val showContent = MutableLiveData<Boolean>()
    val isPageLoading = MutableLiveData<Boolean>()
    val noResultsVisibility = MutableLiveData<Int>()
    val progressLiveData = MutableLiveData<Boolean>()
    val pagingLoadingLiveData = MutableLiveData<Boolean>()
    val emptyVisibility = MutableLiveData<Int>()
    val loaderVisibility = MutableLiveData<Int>()
    val categoryRefreshLiveData = MutableLiveData<Boolean>()
    val showProgress = MutableLiveData<Boolean>()
    val showLoader = MutableLiveData<Boolean>()
    val loaded = MutableLiveData<Boolean>()
    val dataLoaded = MutableLiveData<Boolean>()
    val emptyViewVisibility = MutableLiveData<Int>()
    val loading = MutableLiveData<Boolean>()
    /** The count of items a list screen holds (an empty list shows its header). */
    val itemCount = MutableLiveData<Int>()
    /** The error code last reported for analytics (e.g. "ERROR_NO_RESULTS_REWARD_HISTORY"). */
    val analyticsContext = MutableLiveData<String?>()
    /** Each reported error with the count of items the screen held when it happened. */
    val errorReport = MutableLiveData<Pair<Throwable, Int>>()

    /** Reports an error of a list that held count items; the screen observes errorReport. */
    fun reportError(throwable: Throwable, count: Int) {
        analyticsContext.postValue(throwable.message)
        errorReport.postValue(Pair(throwable, count))
    }

    /** The live data the view model's results arrive on, for view models that load through a repository. */
    open fun fetchValueFromRepository(): androidx.lifecycle.LiveData<*>? = null

    /** Shows the network failure message on the screen that hosts this view model. */
    fun showNetworkFailError(context: Context, throwable: Throwable) {
        (context as? CommonBaseActivity)?.showNetworkFailError(throwable)
    }
}
