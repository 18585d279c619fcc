package collection

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** A list screen's collection: collectionChanged is posted whenever an item of it changed. */
class CollectionViewModel : ViewModel() {
    val collectionChanged = MutableLiveData<Any?>()
}
