package com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.FileDetail.ExternalFile.screens

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.Fragment
import api.ApiClientBuilder
import com.oblalin.aurora.networking.api_services.CoreApiServices
import com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.FileDetail.FileDownloadHelper
import com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.FileDetail.externalFile.model.ExternalFileData
import com.squareup.picasso.Picasso
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The file tab for a file of an external provider (its data in the arguments under "data"): an
 * image is shown as such, any other file is downloaded into the cache and shown from there.
 */
class ExternalFileFragment : Fragment() {

    /** Asks the host screen to load the file again. */
    interface FileRequest {
        fun requestFile(action: Boolean)
    }

    var callBack: FileRequest? = null
    var fileData: ExternalFileData? = null
    private var container: FrameLayout? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        this.container = FrameLayout(inflater.context)
        if (fileData == null) {
            @Suppress("DEPRECATION")
            fileData = arguments?.getParcelable("data")
        }
        fileData?.let { loadFile(it) }
        return this.container!!
    }

    fun loadFile(data: ExternalFileData?) {
        fileData = data
        val holder = container ?: return
        holder.removeAllViews()
        val url = data?.url
        if (url.isNullOrEmpty()) {
            // Nothing to show yet: the host loads the file again.
            callBack?.requestFile(true)
            return
        }
        if (data.isImage) {
            val image = ImageView(holder.context)
            holder.addView(image)
            Picasso.get().load(url).into(image)
        } else {
            val web = WebView(holder.context)
            holder.addView(web)
            // The file is fetched into the cache (FileDownloadHelper) and shown from there; the
            // preview page is shown when that fails.
            ApiClientBuilder().build().create(CoreApiServices::class.java).downloadFile(url).enqueue(object : Callback<ResponseBody> {
                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    val file = response.body()?.let { FileDownloadHelper.saveResponseToFile(it, data) }
                    web.post { web.loadUrl(if (file != null) Uri.fromFile(file).toString() else url) }
                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    web.post { web.loadUrl(url) }
                }
            })
        }
    }
}
