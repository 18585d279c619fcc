/*
 * Shows one folder's contents in a list built in code. newInstance packs the folder's strings into
 * the arguments, and onViewCreated hands the adapter the items list before calling getFolderItems
 * with the arguments that have values as its query. When the reply arrives, each listOfItems entry
 * is parsed into a ListOfItem and appended to items, and the adapter is told to redraw. A failed
 * call shows an error toast. Both callbacks post to the list and do nothing once the fragment is
 * detached.
 */
package app.files.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.network.di.RetrofitFactory
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.oblalin.aurora.commons.model.common_models.ListOfItem
import com.oblalin.aurora.commons.utils.CommonUtils
import com.oblalin.aurora.zeus.network.RestAPIInterface
import javax.inject.Provider
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * One folder of a file source: lists what the server holds in it with the connector file list (FileListAdapter);
 * a folder opens in a new FolderActivity, a file opens the file detail.
 */
class FileFolderFragment : ConnectorCountCollector() {
    /**
     * Set in onCreateView, so it must not be read before then.
     */
    lateinit var list: RecyclerView
    /**
     * Only the reply handler fills this list. The adapter is given this same instance in
     * onViewCreated.
     */
    val items = ArrayList<ListOfItem>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        list = RecyclerView(requireContext())
        list.layoutManager = LinearLayoutManager(requireContext())
        return list
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        list.adapter = FileListAdapter(args.getString("rootDirectory"), args.getString("siteId"), args.getString("tabType"),
            args.getString("title"), this, items)
        val query = HashMap<String, String>()
        // Only keys with a value are sent. With rootDirectory "docs" and siteId missing, the query
        // is just rootDirectory=docs, and comeFrom and title never reach the server.
        for (key in listOf("rootDirectory", "itemType", "tabType", "fileType", "id", "siteId")) {
            args.getString(key)?.let { query[key] = it }
        }
        RetrofitFactory(CommonUtils, Provider { OkHttpClient() }, 4).get().create(RestAPIInterface::class.java)
            .getFolderItems(query).enqueue(object : Callback<JsonObject> {
                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    // A missing body, result or listOfItems ends the call quietly and leaves the
                    // list as it was.
                    val found = response.body()?.getAsJsonObject("result")?.getAsJsonArray("listOfItems") ?: return
                    list.post {
                        // The reply can arrive after the screen is gone, so the update is skipped
                        // once the fragment is detached.
                        if (!isAdded) return@post
                        // Entries are added after whatever items already holds; they do not
                        // replace it.
                        found.forEach { items.add(Gson().fromJson(it, ListOfItem::class.java)) }
                        list.adapter?.notifyDataSetChanged()
                    }
                }

                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    list.post {
                        // Without this check, requireContext would throw once the fragment is
                        // detached.
                        if (!isAdded) return@post
                        Toast.makeText(requireContext(), com.oblalin.aurora.R.string.error_something_went_wrong, Toast.LENGTH_LONG).show()
                    }
                }
            })
    }

    companion object {
        @JvmStatic
        fun newInstance(
            rootDirectory: String?, comeFrom: String?, itemType: String?, tabType: String?,
            fileType: String?, title: String?, id: String?, siteId: String?
        ): FileFolderFragment {
            val fragment = FileFolderFragment()
            fragment.arguments = Bundle().apply {
                putString("rootDirectory", rootDirectory)
                putString("comeFrom", comeFrom)
                putString("itemType", itemType)
                putString("tabType", tabType)
                putString("fileType", fileType)
                putString("title", title)
                putString("id", id)
                putString("siteId", siteId)
            }
            return fragment
        }
    }
}
