/*
 * Builds the file tab's view in code as a column of title, image preview and a PDF view that fills
 * the remaining height. A model given before the view exists waits in mFileModel and is bound by
 * onCreateView; one given afterwards is bound at once by bindFile. For a PDF, bindFile starts a
 * download through CoreApiServices, saves the body with FileDownloadHelper and loads the saved
 * file into the PDF view on its view thread, or logs and toasts on failure.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.FileDetail

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.oblalin.aurora.sfcore.R
import com.oblalin.aurora.sfcore.model.ContentDetails.File.FileModel
import com.squareup.picasso.Picasso
import api.ApiClientBuilder
import com.oblalin.aurora.networking.api_services.CoreApiServices
import com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.FileDetail.FileDownloadHelper
import com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.FileDetail.externalFile.model.ExternalFileData
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The file tab of the file detail screen: the file's title and its preview (the image itself for an
 * image file, its pages for a PDF, fetched into the cache and shown in the PDF view). [variant] is kept as given.
 */
class FileDetailFileTabFragment(val variant: Int) : Fragment() {

    /** Asks the host screen to load the file again. */
    interface FileRequest {
        /**
         * InfoFragment's listener field is typed with this interface.
         */
        fun requestFile(action: Boolean)
    }

    var mBundle: Bundle? = null
    /**
     * Only this flag decides whether bindFile shows the title; it defaults to false.
     */
    var isTitle = false
    var mVisible = false
    var mFileModel: FileModel? = null
    var titleView: TextView? = null
    /**
     * Both getters throw if read before onCreateView or bindFile has set the field.
     */
    val titleTextView: TextView get() = titleView!!
    val fileDetail: FileModel get() = mFileModel!!
    var previewView: ImageView? = null
    var pdfView: com.oblalin.aurora.commons.pdfviewer.PDFView? = null

    /**
     * The no-argument constructor lets the fragment framework re-create the tab; variant is then
     * 0.
     */
    constructor() : this(0)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val layout = LinearLayout(inflater.context)
        layout.orientation = LinearLayout.VERTICAL
        titleView = TextView(inflater.context)
        previewView = ImageView(inflater.context)
        pdfView = com.oblalin.aurora.commons.pdfviewer.PDFView(inflater.context, null).apply { visibility = View.GONE }
        layout.addView(titleView)
        layout.addView(previewView)
        // Height 0 with weight 1 gives the PDF view whatever height the title and preview leave.
        layout.addView(pdfView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        mFileModel?.let { bindFile(it) }
        return layout
    }

    fun bindFile(model: FileModel) {
        mFileModel = model
        titleView?.text = model.title
        titleView?.visibility = if (isTitle) View.VISIBLE else View.GONE
        // Before onCreateView only the model is kept; onCreateView calls bindFile again for the
        // preview and pages.
        val preview = previewView ?: return
        if (model.isImage && !model.fileUrl.isNullOrEmpty()) {
            preview.visibility = View.VISIBLE
            Picasso.get().load(model.fileUrl).into(preview)
        } else {
            preview.visibility = View.GONE
        }
        // Example: fileType "PDF" with a URL starts a download, while "pdf" with an empty URL does
        // nothing; every bind starts a new download.
        if (model.fileType.equals("pdf", ignoreCase = true) && !model.fileUrl.isNullOrEmpty()) showPages(model)
    }

    /** Fetches the PDF into the cache (FileDownloadHelper, as the external file tab does) and shows its pages. */
    private fun showPages(model: FileModel) {
        // The model is wrapped as ExternalFileData only because FileDownloadHelper takes that
        // type.
        val data = ExternalFileData(model.fileType, model.fileUrl, model.id, null, false, model.context, "pdf", model.id)
        ApiClientBuilder().build().create(CoreApiServices::class.java).downloadFile(model.fileUrl!!).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                // An empty body or a failed save ends here silently, unlike onFailure.
                val file = response.body()?.let { FileDownloadHelper.saveResponseToFile(it, data) } ?: return
                pdfView?.post {
                    val pages = pdfView ?: return@post
                    pages.visibility = View.VISIBLE
                    pages.load(file)
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                Log.e("FileDetailFileTab", "PDF download failed", t)
                // The toast needs a context, so a detached fragment shows nothing.
                pdfView?.post { context?.let { Toast.makeText(it, R.string.something_went_wrong_try_again_later, Toast.LENGTH_SHORT).show() } }
            }
        })
    }
}
