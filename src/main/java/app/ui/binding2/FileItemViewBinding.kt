/*
 * Binds one file entry to its views: the title, a lowercase extension badge, a label for the
 * storage provider named by the item's context, and a thumbnail icon. Taps on the row are routed
 * to the page callback held in mPageCallback. Work is driven by the mDirtyFlags bit set.
 * invalidateAll sets bit 0x8 and schedules a rebind. executeBindings then takes and clears the
 * flags and updates only the views whose mask matches. Values come from the mItem and mPicasso
 * fields of FileItemBinding, and mItem is read again at click time.
 */
package app.ui.binding2

import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import callback.ClickCallback
import appcontext.AppContextHolder
import adapters.BindingAdapters
import app.files.FileItemUtils
import app.image.ImageLoader
import res.ResourceUtils
import app.settings2.AppUtils
import com.oblalin.aurora.commons.model.question.FileItem
import com.oblalin.aurora.commons.questions.callback.IQuestionDetailPageCallback
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold
import com.oblalin.aurora.sfcore.R
import com.oblalin.aurora.sfcore.generated.callback.OnClickListener
import com.oblalin.aurora.sfcore.utils.AppUtils as SfUtils

/**
 * The five cast views are handed to FileItemBinding in the order its constructor takes them; an
 * index that holds a different view type fails here with a ClassCastException.
 */
class FileItemViewBinding private constructor(
    bindingComponent: DataBindingComponent,
    root: View,
    bindings: Array<Any?>
) : FileItemBinding(
    bindingComponent,
    root,
    bindings[2] as CustomTextView_Regular,
    bindings[1] as ImageView,
    bindings[0] as ConstraintLayout,
    bindings[3] as CustomTextView_Semibold,
    bindings[4] as CustomTextView_Semibold
), OnClickListener.Listener {

    /**
     * Starts with every bit set, so hasPendingBindings reports true before the first pass; init
     * then narrows it to 0x8 through invalidateAll.
     */
    var mDirtyFlags: Long = -1L

    /**
     * Built in init with this binding, which implements OnClickListener.Listener, as its listener,
     * so row taps end in _internalCallbackOnClick; it is attached to fileItemLayout only when bit
     * 0x8 is bound.
     */
    val mCallback: ClickCallback

    /**
     * mapBindings fills a six-slot array from the inflated root; slots 0 to 4 go to the
     * superclass, and the view registered for slot 5 in sViewsWithIds is found by id but not kept
     * here.
     */
    constructor(bindingComponent: DataBindingComponent, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds)
    )

    /**
     * Tags are cleared after mapping and the root is tagged with this binding. The full-rebind
     * request comes last, so every view field is assigned before the first executeBindings.
     */
    init {
        fileExtensionView.setTag(null)
        fileIcon.setTag(null)
        fileItemLayout.setTag(null)
        providerLabelView.setTag(null)
        fileTitleView.setTag(null)
        setRootTag(root)
        mCallback = ClickCallback(1, 4, this)
        invalidateAll()
    }

    /**
     * Only the read of mDirtyFlags needs the lock; any nonzero bit means a pass is pending.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    /**
     * Replaces the flags with bit 0x8 alone, which every mask in executeBindings includes, so the
     * next pass refreshes text, visibility, the thumbnail and the click listener.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L
        }
        requestRebind()
    }

    /**
     * No observable fields are tracked, so field changes never mark this binding dirty.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    /**
     * Taking and zeroing the flags under the lock lets changes made during this pass set fresh
     * bits for the next one. Mask 0xb covers the thumbnail, 0xa the texts and visibilities, and
     * 0x8 the click listener. For example, flags 0x1 pass 0xb but not 0xa, so only the thumbnail
     * is reloaded and the text views keep their values.
     */
    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }

        val picassoInstance = mPicasso
        val item: FileItem? = mItem

        var fileExtension: String?
        var title: String?
        var providerLabel: String?
        var providerLabelVisibility: Int
        var fileExtensionVisibility: Int
        var isFileExtensionNull: Boolean
        var isTitleNull: Boolean
        var thumbnailUrl: String?

        if ((dirtyFlags and 0xbL) != 0L) {
            if ((dirtyFlags and 0xaL) != 0L) {
                // The extension badge is hidden when a thumbnail can be shown instead.
                val isFileExtensionVisible: Boolean = run {
                    // Items whose context is the group provider are judged only by their thumbnail
                    // field; all others are judged by FileItemUtils.getImageUrl.
                    if (SfUtils.isMsGroupProvider(item?.context)) {
                        if (SfUtils.canShowThumbnails() && AppUtils.isValidUrl(item?.thumbnail)) {
                            return@run false
                        }
                    } else {
                        // A valid url alone counts as an image here, as does a png, jpg or jpeg
                        // extension in any case; a null extension makes equals return false rather
                        // than throwing.
                        val isImageFile = item?.fileExtension?.lowercase().equals("png")
                                || item?.fileExtension?.lowercase().equals("jpg")
                                || item?.fileExtension?.lowercase().equals("jpeg")
                                || (item != null && item.isImage)
                                || AppUtils.isValidString(item?.url)
                        if (isImageFile && SfUtils.canShowThumbnails()
                            && AppUtils.isValidUrl(FileItemUtils.getImageUrl(item))
                        ) {
                            return@run false
                        }
                    }
                    // Reached when no thumbnail replaces the badge; for example, extension "PDF"
                    // with no url and isImage false shows the badge because the extension is
                    // valid.
                    AppUtils.isValidString(item?.fileExtension) || AppUtils.isValidString(item?.type)
                }

                val extension = item?.fileExtension
                // The extension wins over the type, and both are lowercased; for example,
                // extension null and type "DOCX" gives "docx", and with neither valid the badge
                // text is the empty string.
                fileExtension = if (extension != null && AppUtils.isValidString(extension)) {
                    item?.fileExtension?.lowercase()
                } else if (item != null) {
                    val type = item.type
                    if (type != null && AppUtils.isValidString(type)) {
                        item.type?.lowercase()
                    } else {
                        ""
                    }
                } else {
                    ""
                }

                title = item?.title
                val context: String? = item?.context
                isFileExtensionNull = fileExtension == null
                isTitleNull = title == null

                // The group-provider check runs first, so it wins over the name matches; the
                // others compare case-insensitively, and a null context matches none and leaves
                // the label empty.
                providerLabel = when {
                    SfUtils.isMsGroupProvider(context) -> {
                        AppContextHolder.appContext.getString(R.string.ms_group_item_title)
                    }
                    (context.equals("box", ignoreCase = true)) -> {
                        AppContextHolder.appContext.getString(R.string.box_label)
                    }
                    (context.equals("dropbox", ignoreCase = true)) -> {
                        AppContextHolder.appContext.getString(R.string.drop_box_label)
                    }
                    (context.equals("sharepoint", ignoreCase = true)) -> {
                        AppContextHolder.appContext.getString(R.string.sharepoint_label)
                    }
                    (context.equals("onedrive", ignoreCase = true)) -> {
                        AppContextHolder.appContext.getString(R.string.onedrive_label)
                    }
                    else -> ""
                }
                if ((dirtyFlags and 0xaL) != 0L) {
                    dirtyFlags = if (isFileExtensionVisible) {
                        dirtyFlags or 0x80L
                    } else {
                        dirtyFlags or 0x40L
                    }
                }
                if ((dirtyFlags and 0xaL) != 0L) {
                    dirtyFlags = if (isFileExtensionNull) {
                        dirtyFlags or 0x20L
                    } else {
                        dirtyFlags or 0x10L
                    }
                }
                if ((dirtyFlags and 0xaL) != 0L) {
                    dirtyFlags = if (isTitleNull) {
                        dirtyFlags or 0x800L
                    } else {
                        dirtyFlags or 0x400L
                    }
                }
                fileExtensionVisibility =
                    if (isFileExtensionVisible) View.VISIBLE else View.GONE
                // The label view is shown only when isValidString accepts the chosen label;
                // otherwise it is GONE and takes no space.
                val hasProviderLabel = AppUtils.isValidString(providerLabel)
                if ((dirtyFlags and 0xaL) != 0L) {
                    dirtyFlags = if (hasProviderLabel) {
                        dirtyFlags or 0x200L
                    } else {
                        dirtyFlags or 0x100L
                    }
                }
                providerLabelVisibility = if (hasProviderLabel) View.VISIBLE else View.GONE
            } else {
                providerLabel = null
                providerLabelVisibility = View.VISIBLE
                fileExtension = null
                title = null
                fileExtensionVisibility = View.VISIBLE
                isFileExtensionNull = false
                isTitleNull = false
            }
            // Recomputed both for the 0xa case and for the thumbnail-only case, so a change in
            // either reloads the icon.
            thumbnailUrl = FileItemUtils.getImageUrl(item)
        } else {
            fileExtensionVisibility = View.VISIBLE
            providerLabel = null
            providerLabelVisibility = View.VISIBLE
            fileExtension = null
            title = null
            thumbnailUrl = null
            isFileExtensionNull = false
            isTitleNull = false
        }

        val fileExtensionText: String?
        val titleText: String?
        if ((dirtyFlags and 0xaL) != 0L) {
            // A null title or extension becomes an empty string, so setText always receives text
            // in this branch.
            fileExtensionText = if (isFileExtensionNull) "" else fileExtension
            titleText = if (isTitleNull) "" else title
        } else {
            titleText = null
            fileExtensionText = null
        }

        if ((dirtyFlags and 0xaL) != 0L) {
            BindingAdapters.setText(fileExtensionView, fileExtensionText)
            fileExtensionView.visibility = fileExtensionVisibility
            providerLabelView.visibility = providerLabelVisibility
            BindingAdapters.setText(providerLabelView, providerLabel)
            BindingAdapters.setText(fileTitleView, titleText)
        }
        if ((dirtyFlags and 0xbL) != 0L) {
            // Runs whenever any of bits 0x1, 0x2 or 0x8 is dirty. The color resource is passed as
            // the placeholder and the file_icon_upload drawable as the error image, together with
            // the mPicasso instance read at the start.
            val placeholderColor = ViewDataBinding.getColorFromResource(fileIcon, R.color.color_f2f3f5)
            val errorDrawable: Drawable? =
                ResourceUtils.getDrawable(fileIcon.context, R.drawable.file_icon_upload)
            ImageLoader.loadImage(fileIcon, thumbnailUrl, picassoInstance, placeholderColor, errorDrawable)
        }

        // Only bit 0x8 attaches the listener; because the handler reads mItem at click time, a
        // later item change needs no new listener.
        if ((dirtyFlags and 0x8L) != 0L) {
            fileItemLayout.setOnClickListener(mCallback)
        }
    }

    /**
     * sourceId and the clicked view are ignored; the current mItem is passed to fileClicked, and
     * nothing happens when mPageCallback is null.
     */
    override fun _internalCallbackOnClick(sourceId: Int, callbackArg_0: View?) {
        val item: FileItem? = mItem
        val callback: IQuestionDetailPageCallback? = mPageCallback
        callback?.fileClicked(item)
    }


    companion object {

        /**
         * Holds the ids of views found by id rather than by binding tag; its only entry puts
         * file_item_info_layout at slot 5 of the mapBindings array.
         */
        val sViewsWithIds = SparseIntArray()
        init {
            sViewsWithIds.put(R.id.file_item_info_layout, 5)
        }
    }
}
