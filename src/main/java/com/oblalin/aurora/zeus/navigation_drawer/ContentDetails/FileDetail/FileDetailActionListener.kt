/*
 * Handles taps on the file detail screen's download controls. The actionType given at construction
 * picks the behaviour: 0 starts a download or reopens its progress popup, 1 cancels or clears one,
 * and any other value opens the finished file or starts the download again. All shared state lives
 * on the FileDetailFragment. downloadStartTime is set from CommonUtils.startDownload and is
 * positive while a download is tracked; it is also the id handed to the cancel dialog. A positive
 * start dims the download icon and calls loadInBackground, and any other result goes to
 * onDownloadFailed.
 */
package com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.FileDetail

import android.app.DownloadManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import binding.DownloadDialogBinding
import branding.BrandTheme
import app.ui.base.BaseActivity
import com.oblalin.aurora.commons.utils.CommonUtils
import com.oblalin.aurora.commons.utils.DialogDismissClickListener
import com.oblalin.aurora.commons.utils.DownloadCancelClickListener
import com.oblalin.aurora.zeus.utils.AppUtils
import com.oblalin.aurora.sfcore.utils.ErrorReporter
import dialogs.AppDialog
import java.io.File
import W4.MessageUtils
import permission.PermissionResultListener

class FileDetailActionListener(
    private val fragment: FileDetailFragment,
    private val actionType: Int
): View.OnClickListener{
    override fun onClick(v: View?) {
        when(actionType){
            0->{
                // start the download, or show the progress popup if one is already running
                if (CommonUtils.isNetworkAvailable()) {
                    // On API levels below 29 no download starts here. The activity's
                    // checkForPermission is called with a PermissionResultListener for this
                    // fragment, and nothing else in this method runs on that path.
                    if (Build.VERSION.SDK_INT < 29) {
                        (fragment.requireActivity() as BaseActivity).checkForPermission(22, PermissionResultListener(fragment, 3))
                    } else {
                        val fileModel = fragment.fileModel
                        // If fileModel is null or its downloadUrl is empty, the tap does nothing
                        // and shows no message.
                        if (fileModel != null && AppUtils.isNotEmpty(fileModel.downloadUrl)) {
                            // A positive downloadStartTime means a download is already tracked. A
                            // second tap then only shows downloadPopup anchored to actionLayout
                            // and does not start a duplicate.
                            if (fragment.downloadStartTime > 0L) {
                                fragment.downloadPopup.showAt(fragment.actionLayout, 0, 0, 0)
                            } else {
                                // The returned value is stored before it is tested. progressView
                                // and statusText are shown whether or not the start succeeded.
                                fragment.downloadStartTime = CommonUtils.startDownload(
                                    fragment.fileModel.downloadUrl,
                                    fragment.fileModel.title,
                                    fragment.downloadManager
                                )
                                fragment.progressView.visibility = View.VISIBLE
                                fragment.statusText.text = fragment.fileModel.title
                                if (fragment.downloadStartTime > 0L) {
                                    fragment.downloadIcon.alpha = 0.3f
                                    fragment.loadInBackground()
                                } else {
                                    fragment.onDownloadFailed()
                                }
                            }
                        }
                    }
                } else {
                    ErrorReporter.getInstance().showError(fragment.requireContext(), Throwable("ERROR_INTERNETCONNECTION"))
                }
            }
            1->{
                // Confirmation is asked only while a download is tracked. Otherwise the download
                // panel is hidden straight away.
                if (fragment.downloadStartTime > 0L) {
                    // ask before cancelling the running download
                    val context: Context = fragment.requireContext()
                    val title = fragment.fileModel.title
                    // downloadManager must be non-null whenever downloadStartTime is positive, or
                    // the !! throws. These values are read into locals at tap time and then handed
                    // to the cancel listener.
                    val downloadManager: DownloadManager = fragment.downloadManager!!
                    val downloadId = fragment.downloadStartTime
                    val progressView: View = fragment.progressView
                    val dialog = AppDialog(2132017163, context)
                    val binding = DataBindingUtil.inflate<DownloadDialogBinding>(
                        LayoutInflater.from(context), 2131558511, null, false, null
                    )
                    binding.btnCancelDownload.backgroundTintList = ColorStateList.valueOf(BrandTheme.getBrandColor())
                    binding.tvTitle.text = context.getString(2131952641, title.toString())
                    binding.tvMessage.text = context.getString(2131952640)
                    // No and Close only dismiss the dialog. Only btnCancelDownload receives the
                    // download id, the DownloadManager and progressView.
                    binding.btnNo.setOnClickListener(DialogDismissClickListener(dialog, 6))
                    binding.btnClose.setOnClickListener(DialogDismissClickListener(dialog, 7))
                    binding.btnCancelDownload.setOnClickListener(
                        DownloadCancelClickListener(progressView, downloadManager, downloadId, dialog)
                    )
                    // Because the dialog is not cancelable, back presses and outside taps are
                    // ignored and one of the three buttons must be used.
                    dialog.setCancelable(false)
                    dialog.setContentView(binding.root)
                    dialog.show()
                } else {
                    fragment.downloadLayout.visibility = View.GONE
                    fragment.openFileText.visibility = View.GONE
                    fragment.progressView.visibility = View.GONE
                    // Removing the fileId from CommonUtils.downloadMap stops FileDetailCallback
                    // from restoring a tracked download for this file on its next successful load.
                    CommonUtils.downloadMap.remove(fragment.fileModel.fileId)
                }
            }
            else->{
                // The choice between opening and downloading depends on the label's current text,
                // compared case-insensitively with a string resource. Any other text starts the
                // download again.
                if (fragment.openFileText.text.toString().equals(fragment.requireContext().getString(2131953394), ignoreCase = true)) {
                    // open the downloaded file with an external app
                    val intent = Intent(Intent.ACTION_VIEW)
                    // downloadedFilePath is parsed as a URI and only its path part is used. If the
                    // path is null, the !! throws.
                    val file = File(Uri.parse(fragment.downloadedFilePath).path!!)
                    // The file is passed as a FileProvider content URI whose authority is the
                    // package name plus ".provider"; this must match a provider declared by the
                    // app. The MIME type comes from the text after the last dot, so "report.pdf"
                    // looks up "pdf". With no dot, lastIndexOf returns -1 and the whole name is
                    // looked up.
                    intent.setDataAndType(
                        FileProvider.getUriForFile(
                            fragment.requireContext(),
                            fragment.requireContext().applicationContext.packageName + ".provider",
                            file
                        ),
                        MimeTypeMap.getSingleton()
                            .getMimeTypeFromExtension(file.name.substring(file.name.lastIndexOf('.') + 1))
                    )
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    // Without this grant, the receiving app could not read the content URI.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    try {
                        fragment.requireContext().startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        // ActivityNotFoundException means no installed app handles the intent, so
                        // a message is shown instead.
                        MessageUtils.showMessage(fragment.requireContext(), fragment.requireContext().getString(2131952646), "")
                    }
                } else {
                    // Uses the same success and failure handling as action 0, but without the
                    // network check, the running-download check or making progressView visible.
                    fragment.downloadStartTime = CommonUtils.startDownload(
                        fragment.fileModel.downloadUrl,
                        fragment.fileModel.title,
                        fragment.downloadManager
                    )
                    if (fragment.downloadStartTime > 0L) {
                        fragment.downloadIcon.alpha = 0.3f
                        fragment.loadInBackground()
                    } else {
                        fragment.onDownloadFailed()
                    }
                }
            }
        }
    }
}
