package error.viewmodel

import android.content.Context
import android.view.View
import androidx.lifecycle.K_2
import app.AppContextHolder
import com.oblalin.aurora.commons.utils.SingleEventLiveData
import com.oblalin.aurora.sfcore.viewmodels.BaseViewModel
import data.DataRepository

open class ErrorViewModel(repository: DataRepository? = null) :
    BaseViewModel(repository) {
    val loadingVisibility: K_2<Int> = K_2()
    val contentVisibility: K_2<Int> = K_2()
    val isLoading: K_2<Boolean> = K_2()
    val errorTitle: K_2<String?> = K_2()
    val errorMessage: K_2<String?> = K_2()
    val emptyState: K_2<Boolean> = K_2()
    val uiEvent: K_2<Any> = K_2()
    val networkErrorEvent = K_2<Throwable>()
    val isRefreshing = run{val x = K_2<Boolean>();x.m(false);x}
    val errorEvent: K_2<Throwable> = K_2()
    val singleEvent = SingleEventLiveData<Any>()

    /**
     * Branches match substrings of the message in order, so a message with both "404" and
     * "ERROR_TIMEOUT" takes the first branch. A null message falls to the last branch.
     */
    fun showError(context: Context, throwable: Throwable, initialLoad : Int = 0, commentLoadMore: Boolean = false) {
        loadingVisibility.m(View.GONE)
        isLoading.m(false)
        // Content visibility changes only on an initial load (initialLoad 0).
        if(initialLoad == 0) contentVisibility.m(View.VISIBLE)
        when {
            throwable.message.orEmpty().contains("403") || throwable.message.orEmpty().contains("404") -> {
                errorTitle.m(context.getString(2131952410))
                errorMessage.m(throwable.message)
            }
            throwable.message.orEmpty().contains("ERROR_TIMEOUT") || throwable.message.orEmpty().contains("ERROR_INTERNETCONNECTION") -> {
                if(initialLoad == 0){
                    errorMessage.m("")
                    errorTitle.m(context.getString(2131952783))
                }else{
                    // On later loads the title and message are left as they were, and comment
                    // load-more failures show nothing.
                    if(!commentLoadMore)
                        showNetworkFailError(context,throwable)
                }
            }
            throwable.message.orEmpty().contains("ERROR_SERVICE_NOT_AVAILABLE") -> {
                if(initialLoad == 0){
                    errorTitle.m(context.getString(2131952066))
                    errorMessage.m(context.getString(2131952067))
                }else{
                    if(!commentLoadMore)
                        showNetworkFailError(context,throwable)
                }
            }
            else -> {
                // Unmatched errors clear the title and use the fixed message for every kind of
                // load.
                errorMessage.m(context.getString(2131952004))
                errorTitle.m(null)
            }
        }
    }


    /**
     * Same matching as showError, but strings come from the application context and the error
     * event fires in every branch, including comment load-more.
     */
    fun handleError(throwable: Throwable, initialLoad : Int = 0, commentLoadMore: Boolean = false) {
        loadingVisibility.m(View.GONE)
        isLoading.m(false)
        // Only an initial load reports the original throwable; later loads keep this generic one.
        var throwableThat = Throwable("Genric")
        if(initialLoad == 0) {
            contentVisibility.m(View.VISIBLE)
            throwableThat = throwable
        }
        // Network failures while loading more report the generic throwable instead of the original one
        var reportedThrowable = throwable
        when {
            throwable.message.orEmpty().contains("403") || throwable.message.orEmpty().contains("404") -> {
                errorTitle.m(AppContextHolder.instance.getString(2131952410))
                errorMessage.m(throwable.message)
            }
            throwable.message.orEmpty().contains("ERROR_TIMEOUT") || throwable.message.orEmpty().contains("ERROR_INTERNETCONNECTION") -> {
                if(initialLoad == 0){
                    errorMessage.m("")
                    errorTitle.m(AppContextHolder.instance.getString(2131952783))
                }else{
                    // Skipped for comment load-more, while the error event below still fires.
                    if(!commentLoadMore)
                        networkErrorEvent.j(throwable)
                    reportedThrowable = throwableThat
                }
            }
            throwable.message.orEmpty().contains("ERROR_SERVICE_NOT_AVAILABLE") -> {
                if(initialLoad == 0){
                    errorTitle.m(AppContextHolder.instance.getString(2131952066))
                    errorMessage.m(AppContextHolder.instance.getString(2131952067))
                }else{
                    if(!commentLoadMore)
                        networkErrorEvent.j(throwable)
                    reportedThrowable = throwableThat
                }
            }
            else -> {
                errorMessage.m(AppContextHolder.instance.getString(2131952004))
                errorTitle.m(null)
            }
        }
        errorEvent.j(reportedThrowable)
    }
}
