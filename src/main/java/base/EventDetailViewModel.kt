package base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Base of the zeus list view models: the repository they call, the screen states that list screens
 * bind (title, empty view, progress, refresh, second-page loader, network error) and the
 * subscriptions that end with the view model.
 */
open class EventDetailViewModel(val repository: Any?) : ViewModel() {
    val titleText = MutableLiveData<String?>()
    val subtitleText = MutableLiveData<String?>()
    val emptyViewVisibility = MutableLiveData<Int>()
    val progressVisibility = MutableLiveData<Int>()
    val refreshState = MutableLiveData<Boolean>()
    val onIsSecondDataLoading = MutableLiveData<Int>()
    val onNetworkError = MutableLiveData<Int>()

    val showLoader = MutableLiveData<Boolean>()
    val serverError = MutableLiveData<String?>()

    private val disposables = CompositeDisposable()

    /**
     * A failed load: stops the loaders; with nothing shown yet the network-error view shows, and the
     * error's message is posted unless it came while paging.
     */
    fun showServerError(context: android.content.Context, error: Throwable, shownItems: Int = 0, whilePaging: Boolean = false) {
        showLoader.value = false
        refreshState.value = false
        onIsSecondDataLoading.value = android.view.View.GONE
        if (shownItems == 0) onNetworkError.value = android.view.View.VISIBLE
        if (!whilePaging) serverError.value = error.message ?: context.getString(com.oblalin.aurora.R.string.something_went_wrong)
    }

    fun addToDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
