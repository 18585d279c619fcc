package com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.FileDetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.oblalin.aurora.sfcore.views.pullrefreshlayout.PullRefreshLayout
import com.oblalin.aurora.zeus.model.ContentDetails.File.FileDetailModel
import io.reactivex.disposables.CompositeDisposable

/**
 * The related-content tab of the zeus file detail screen: what the file's details list as related
 * (shown by title); a pull reloads the file through [callBack]. [variant] is kept as given.
 */
class FileDetailPagerAdapter(val variant: Int) : Fragment() {

    var relatedContentList: ArrayList<Any> = ArrayList()
    var compositeDisposable: CompositeDisposable? = null
    var isLoading = false
    var callBack: FileDetailFileTabFragment.FileRequest? = null
    var fileModel: FileDetailModel? = null
    var fileProvider: String? = null
    var refreshLayout: PullRefreshLayout? = null
    private var listView: LinearLayout? = null

    constructor() : this(0)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        listView = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
        showRelated()
        return listView!!
    }

    /** The file was loaded again: its details replace the old ones. */
    fun onFileLoaded(model: FileDetailModel) {
        fileModel = model
        isLoading = false
        showRelated()
    }

    private fun showRelated() {
        val list = listView ?: return
        list.removeAllViews()
        for (item in relatedContentList) {
            list.addView(TextView(list.context).apply { text = item.toString() })
        }
    }

    override fun onDestroyView() {
        compositeDisposable?.clear()
        super.onDestroyView()
    }
}
