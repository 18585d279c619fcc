/*
 * Turns a failed request's Throwable into LiveData state for an error screen: it hides loading,
 * clears the loading flag and, depending on which marker text the exception message contains,
 * posts an error title and message. showError and handleError share this classification. The first
 * reads strings through the given Context and passes later timeout or service failures to
 * showNetworkFailError. The second reads strings from AppContextHolder, signals such failures
 * through networkErrorEvent and then always sets errorEvent. An initialLoad of 0 also shows the
 * content area and gives every case a title and message.
 */
package error.viewmodel

import android.content.Context
import android.view.View
import androidx.lifecycle.MutableLiveData
import appcontext.AppContextHolder
import com.oblalin.aurora.commons.utils.SingleEventLiveData
import base.BaseViewModel
import data.DataRepository

open class ErrorViewModel(repository: DataRepository? = null) :
    BaseViewModel(repository) {
    /**
     * Holds View visibility constants such as View.GONE or View.VISIBLE, not booleans.
     */
    val loadingVisibility: MutableLiveData<Int> = MutableLiveData()
    val contentVisibility: MutableLiveData<Int> = MutableLiveData()
    val isLoading: MutableLiveData<Boolean> = MutableLiveData()
    val errorTitle: MutableLiveData<String?> = MutableLiveData()
    val errorMessage: MutableLiveData<String?> = MutableLiveData()
    val errorCode: MutableLiveData<Int> = MutableLiveData()
    val emptyState: MutableLiveData<Boolean> = MutableLiveData()
    val uiEvent: MutableLiveData<Any> = MutableLiveData()
    val networkErrorEvent = MutableLiveData<Throwable>()
    /**
     * Seeded with postValue, so false becomes the value only once the main thread runs that task;
     * a read right after construction can still see null.
     */
    val isRefreshing = run{val x = MutableLiveData<Boolean>();x.postValue(false);x}
    val errorEvent: MutableLiveData<Throwable> = MutableLiveData()
    val singleEvent = SingleEventLiveData<Any>()

    fun showError(context: Context, throwable: Throwable, initialLoad : Int = 0, commentLoadMore: Boolean = false) {
        loadingVisibility.postValue(View.GONE)
        isLoading.postValue(false)
        if(initialLoad == 0) contentVisibility.postValue(View.VISIBLE)
        when {
            // Branches are tried in order on substrings, so a message like "404 ERROR_TIMEOUT"
            // takes this first branch; a null message becomes empty and falls to the else branch.
            throwable.message.orEmpty().contains("403") || throwable.message.orEmpty().contains("404") -> {
                errorTitle.postValue(context.getString(2131952410))
                errorMessage.postValue(throwable.message)
            }
            throwable.message.orEmpty().contains("ERROR_TIMEOUT") || throwable.message.orEmpty().contains("ERROR_INTERNETCONNECTION") -> {
                if(initialLoad == 0){
                    errorMessage.postValue("")
                    errorTitle.postValue(context.getString(2131952783))
                }else{
                    // With commentLoadMore true and a nonzero initialLoad, this failure posts no
                    // title or message at all.
                    if(!commentLoadMore)
                        showNetworkFailError(context,throwable)
                }
            }
            throwable.message.orEmpty().contains("ERROR_SERVICE_NOT_AVAILABLE") -> {
                if(initialLoad == 0){
                    errorTitle.postValue(context.getString(2131952066))
                    errorMessage.postValue(context.getString(2131952067))
                }else{
                    if(!commentLoadMore)
                        showNetworkFailError(context,throwable)
                }
            }
            else -> {
                errorMessage.postValue(context.getString(2131952004))
                errorTitle.postValue(null)
            }
        }
    }


    /**
     * Calls setValue, so it must run on the main thread; observers therefore get errorEvent before
     * the postValue updates for loading, title and message arrive.
     */
    fun handleError(throwable: Throwable, initialLoad : Int = 0, commentLoadMore: Boolean = false) {
        loadingVisibility.postValue(View.GONE)
        isLoading.postValue(false)
        // Example: initialLoad 1 with message "ERROR_TIMEOUT" sets networkErrorEvent to the
        // original throwable but errorEvent to this placeholder.
        var throwableThat = Throwable("Genric")
        if(initialLoad == 0) {
            contentVisibility.postValue(View.VISIBLE)
            throwableThat = throwable
        }
        // Network failures while loading more report the generic throwable instead of the original one
        var reportedThrowable = throwable
        when {
            throwable.message.orEmpty().contains("403") || throwable.message.orEmpty().contains("404") -> {
                errorTitle.postValue(AppContextHolder.instance.getString(2131952410))
                errorMessage.postValue(throwable.message)
            }
            throwable.message.orEmpty().contains("ERROR_TIMEOUT") || throwable.message.orEmpty().contains("ERROR_INTERNETCONNECTION") -> {
                if(initialLoad == 0){
                    errorMessage.postValue("")
                    errorTitle.postValue(AppContextHolder.instance.getString(2131952783))
                }else{
                    if(!commentLoadMore)
                        networkErrorEvent.setValue(throwable)
                    reportedThrowable = throwableThat
                }
            }
            throwable.message.orEmpty().contains("ERROR_SERVICE_NOT_AVAILABLE") -> {
                if(initialLoad == 0){
                    errorTitle.postValue(AppContextHolder.instance.getString(2131952066))
                    errorMessage.postValue(AppContextHolder.instance.getString(2131952067))
                }else{
                    if(!commentLoadMore)
                        networkErrorEvent.setValue(throwable)
                    reportedThrowable = throwableThat
                }
            }
            else -> {
                errorMessage.postValue(AppContextHolder.instance.getString(2131952004))
                errorTitle.postValue(null)
            }
        }
        // Set on every path; 403/404 and unmatched messages report the original throwable.
        errorEvent.setValue(reportedThrowable)
    }
}
