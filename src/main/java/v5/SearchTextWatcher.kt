package v5

import android.text.Editable
import android.text.TextWatcher
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/** Sends each text of a search box to [queries] (a PublishSubject); [kind] names the screen. */
class SearchTextWatcher(private val kind: Int, private val target: Any, private val queries: Observable<String>) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        (queries as PublishSubject<String>).onNext(s?.toString().orEmpty())
    }
}
