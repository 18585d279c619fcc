/*
 * Adapter for the attached-files list that runs in one of two fixed modes, chosen by which
 * constructor is called. Mode 0 treats items as ListOfItem and builds FileViewHolder or
 * ProgressViewHolder rows; mode 1 treats them as SitePostItem and builds AttachedFileViewHolder or
 * CustomProgressViewHolder rows. getItemViewType turns each item into type 0 for a file row or 1
 * for a progress row, onCreateViewHolder inflates that type's layout for the current mode, and
 * onBindViewHolder fills it. A file row shows a Picasso thumbnail for reachable images, or else a
 * type icon with lower-cased type text, plus the title and formatted size when present.
 */
package attachments;

import com.oblalin.aurora.R;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.d1_2;
import android.view.LayoutInflater;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import imageloading.PicassoProvider;
import app.ui.base.BaseActivity;
import com.oblalin.aurora.commons.model.common_models.ListOfItem;
import app.feed.binding.StringUtils;
import com.oblalin.aurora.sfcore.navigation_drawer.feed.FileAttachement.AttachedFiles.AttachedFiles_Activity;
import com.oblalin.aurora.sfcore.views.ProgressViewHolder;
import com.oblalin.aurora.zeus.views.CustomProgressViewHolder;

import db.SitePostItem;
import logging.Logger;
import app.settings2.AppUtils;
import zeusattachments.AttachedFileViewHolder;

import java.util.List;

public final class AttachmentAdapter extends RecyclerView.Adapter {

    public final Picasso picasso;
    public final Picasso authedPicasso;

    // 0 for the sfcore attachments screen, 1 for the zeus one
    public final int mode;
    /**
     * Held by reference and not copied. Each non-null element must be a ListOfItem in mode 0 or a
     * SitePostItem in mode 1, because the methods cast it without checking.
     */
    public final List items;
    /**
     * Stored as BaseActivity so that either activity type fits; FileViewHolder casts it back to
     * the mode 0 AttachedFiles_Activity.
     */
    public final BaseActivity activity;

    /**
     * Neither constructor sets this. FileViewHolder's constructor assigns it, and the non-content
     * thumbnail path reads it to build the Picasso tag in both modes.
     */
    public Context context;

    /**
     * Sets mode 1. The activity is the Feed-package AttachedFiles_Activity, a different class from
     * the one imported for mode 0.
     */
    public AttachmentAdapter(List data, com.oblalin.aurora.zeus.navigation_drawer.Feed.FileAttachement.AttachedFiles.AttachedFiles_Activity activity) {
        this.mode = 1;
        authedPicasso = PicassoProvider.getPicasso();
        picasso = PicassoProvider.getPicasso();
        items = data;
        this.activity = activity;
    }

    /**
     * Sets mode 0. The list is kept as given, so a null list simply counts as zero rows.
     */
    public AttachmentAdapter(List data, AttachedFiles_Activity activity) {
        this.mode = 0;
        authedPicasso = PicassoProvider.getPicasso();
        picasso = PicassoProvider.getPicasso();
        items = data;
        this.activity = activity;
    }

    @Override
    public final int getItemViewType(int position) {
        switch (mode) {
            case 0: {
                List items = this.items;
                // Type 1 marks a progress row: a null element, a null post type, or a post type
                // equal to loadmore in any case, such as LoadMore. Any other post type gives 0.
                // With a null or empty list, getItemCount reports 0 rows anyway.
                return (items == null || items.size() <= 0 || this.items.get(position) == null || ((ListOfItem) this.items.get(position)).getPostType() == null || ((ListOfItem) this.items.get(position)).getPostType().equalsIgnoreCase("loadmore")) ? 1 : 0;
            }
            default: {
                List items = this.items;
                // Same rule as mode 0, reading getPostType from SitePostItem.
                return (items == null || items.size() <= 0 || this.items.get(position) == null || ((SitePostItem) this.items.get(position)).getPostType() == null || ((SitePostItem) this.items.get(position)).getPostType().equalsIgnoreCase("loadmore")) ? 1 : 0;
            }
        }
    }

    @Override
    public final int getItemCount() {
        switch (mode) {
            case 0: {
                List items = this.items;
                // A null list counts as zero rows, so nothing is bound; both modes count the same
                // way.
                return (items != null ? items.size() : 0);
            }
            default: {
                List items = this.items;
                return (items != null ? items.size() : 0);
            }
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (mode) {
            case 0: {
                // In mode 0, any holder that is not a FileViewHolder is cast to
                // ProgressViewHolder, since onCreateViewHolder only creates those two types here.
                // The indeterminate spinner shows while the network is available and is hidden
                // otherwise.
                if (!(holder instanceof FileViewHolder)) {
                    if (com.oblalin.aurora.sfcore.utils.AppUtils.isNetworkAvailable()) {
                        ((ProgressViewHolder) holder).progressBar.setVisibility(View.VISIBLE);
                        ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
                        return;
                    } else {
                        ((ProgressViewHolder) holder).progressBar.setVisibility(View.GONE);
                        return;
                    }
                } else {
                    ((FileViewHolder) holder).hiddenLabel.setVisibility(View.GONE);
                    // getItemViewType already sends null items to progress rows, so a null here
                    // returns after only hiding hiddenLabel.
                    final ListOfItem fileObj = (ListOfItem) this.items.get(position);
                    if (fileObj != null) {
                        if ((fileObj.getIsImage() && com.oblalin.aurora.sfcore.utils.AppUtils.isNetworkAvailable() && fileObj.getImgTHUMB240BY180URL() != null && !fileObj.getImgTHUMB240BY180URL().isEmpty())) {
                            ((FileViewHolder) holder).thumbnailView.setVisibility(View.VISIBLE);
                            ((FileViewHolder) holder).typeIcon.setVisibility(View.GONE);
                            ((FileViewHolder) holder).typeText.setVisibility(View.GONE);
                            if (fileObj.getImgTHUMB240BY180URL().startsWith("content://")) {
                                try {
                                    RequestCreator modifyRequestpicasso = this.picasso.load(fileObj.getImgTHUMB240BY180URL());
                                    // NO_CACHE skips the memory-cache lookup and NO_STORE skips
                                    // storing the result, so each bind decodes the URI again and a
                                    // changed local file shows its new content.
                                    modifyRequestpicasso.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE);
                                    // RGB_565 uses 2 bytes per pixel instead of the 4 of ARGB_8888
                                    // and drops alpha, halving thumbnail memory.
                                    RequestCreator modifyRequest = modifyRequestpicasso.config(Bitmap.Config.RGB_565);
                                    // fit() waits until the ImageView is measured and resizes the
                                    // image to its bounds; centerCrop then fills those bounds and
                                    // crops the overflow.
                                    modifyRequest.fit();
                                    modifyRequest.centerCrop();
                                    modifyRequest.into(((FileViewHolder) holder).thumbnailView, null);
                                } catch (Exception e) {
                                    Logger.logException(e);
                                    e.printStackTrace();
                                    if (fileObj.getType() != null && !fileObj.getType().isEmpty()) {
                                        ((FileViewHolder) holder).thumbnailView.setVisibility(View.GONE);
                                        ((FileViewHolder) holder).typeIcon.setVisibility(View.VISIBLE);
                                        ((FileViewHolder) holder).typeText.setVisibility(View.VISIBLE);
                                        ((FileViewHolder) holder).typeText.setText(AppUtils.toLowerLocale(fileObj.getType()));
                                    } else {
                                        ((FileViewHolder) holder).typeText.setVisibility(View.GONE);
                                    }
                                }
                            } else {
                                RequestCreator modifyRequestauthedPicasso = this.authedPicasso.load(fileObj.getImgTHUMB240BY180URL());
                                // Picasso tags group requests so they can be paused, resumed or
                                // cancelled together. The tag comes from getImageTag with the
                                // context that FileViewHolder stored.
                                modifyRequestauthedPicasso.tag(com.oblalin.aurora.sfcore.utils.AppUtils.getImageTag(this.context));
                                RequestCreator modifyRequest = modifyRequestauthedPicasso.config(Bitmap.Config.RGB_565);
                                // The placeholder drawable shows while the network image loads.
                                modifyRequest.placeholder(R.drawable.hive_file_placeholder);
                                modifyRequest.fit();
                                modifyRequest.centerCrop();
                                modifyRequest.into(((FileViewHolder) holder).thumbnailView, null);
                            }
                        } else if (fileObj.getType() == null || fileObj.getType().isEmpty()) {
                            ((FileViewHolder) holder).thumbnailView.setVisibility(View.GONE);
                            ((FileViewHolder) holder).typeIcon.setVisibility(View.VISIBLE);
                            ((FileViewHolder) holder).typeText.setVisibility(View.GONE);
                        } else {
                            ((FileViewHolder) holder).thumbnailView.setVisibility(View.GONE);
                            ((FileViewHolder) holder).typeIcon.setVisibility(View.VISIBLE);
                            ((FileViewHolder) holder).typeText.setVisibility(View.VISIBLE);
                            ((FileViewHolder) holder).typeText.setText(AppUtils.toLowerLocale(fileObj.getType()));
                        }
                        // Title and size are shown when present and hidden otherwise.
                        if (fileObj.getTitle() != null && !fileObj.getTitle().isEmpty()) {
                            ((FileViewHolder) holder).titleText.setVisibility(View.VISIBLE);
                            ((FileViewHolder) holder).titleText.setText(fileObj.getTitle());
                        } else {
                            ((FileViewHolder) holder).titleText.setVisibility(View.GONE);
                        }
                        // The size shows only when getSize is above 0; formatFileSize turns the
                        // raw value into display text and toStringOrEmpty guards the result. A
                        // NullPointerException anywhere in this block is logged and hides the size
                        // label rather than aborting the bind.
                        try {
                            if (fileObj.getSize() > 0) {
                                String convertedSize = com.oblalin.aurora.sfcore.utils.AppUtils.formatFileSize(fileObj.getSize());
                                String StringOrEmpty = StringUtils.toStringOrEmpty(convertedSize);
                                ((FileViewHolder) holder).sizeText.setText(StringOrEmpty);
                                ((FileViewHolder) holder).sizeText.setVisibility(View.VISIBLE);
                            } else {
                                ((FileViewHolder) holder).sizeText.setVisibility(View.GONE);
                            }
                        } catch (NullPointerException e) {
                            Logger.logException(e);
                            e.printStackTrace();
                            ((FileViewHolder) holder).sizeText.setVisibility(View.GONE);
                        }
                        ((FileViewHolder) holder).selectLayout.setOnClickListener(new d1_2(this, 6));
                        if (fileObj.isError()) {
                            ((FileViewHolder) holder).removeLayout.setVisibility(View.GONE);
                        } else {
                            ((FileViewHolder) holder).removeLayout.setVisibility(View.GONE);
                        }
                        ((FileViewHolder) holder).contentLayout.setVisibility(View.GONE);
                        return;
                    }
                    return;
                }
            }
            default: {
                // Mode 1 follows the mode 0 steps with SitePostItem and AttachedFileViewHolder,
                // but tests for file rows first. Anything else is cast to CustomProgressViewHolder
                // and spins only while the network is available.
                if (holder instanceof AttachedFileViewHolder) {
                    ((AttachedFileViewHolder) holder).hiddenLabel.setVisibility(View.GONE);
                    final SitePostItem fileObj1 = (SitePostItem) this.items.get(position);
                    if (fileObj1 != null) {
                        // Same four-part thumbnail test as mode 0, using getThumbnailImg and the
                        // network check from the other AppUtils class.
                        if ((fileObj1.getIsImage() && com.oblalin.aurora.zeus.utils.AppUtils.isNetworkAvailable() && fileObj1.getThumbnailImg() != null && !fileObj1.getThumbnailImg().isEmpty())) {
                            ((AttachedFileViewHolder) holder).thumbnailView.setVisibility(View.VISIBLE);
                            ((AttachedFileViewHolder) holder).typeIcon.setVisibility(View.GONE);
                            ((AttachedFileViewHolder) holder).typeText.setVisibility(View.GONE);
                            if (fileObj1.getThumbnailImg().startsWith("content://")) {
                                try {
                                    RequestCreator modifyRequestpicasso = this.picasso.load(fileObj1.getThumbnailImg());
                                    modifyRequestpicasso.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE);
                                    RequestCreator modifyRequest = modifyRequestpicasso.config(Bitmap.Config.RGB_565);
                                    modifyRequest.fit();
                                    modifyRequest.centerCrop();
                                    modifyRequest.into((ImageView) ((AttachedFileViewHolder) holder).thumbnailView, null);
                                } catch (Exception e) {
                                    com.google.firebase.b_2.logException(e);
                                    e.printStackTrace();
                                    // Same fallback as mode 0: the icon plus lower-cased type
                                    // text, or only the type text hidden when the type is empty.
                                    if (fileObj1.getType() != null && !fileObj1.getType().isEmpty()) {
                                        ((AttachedFileViewHolder) holder).thumbnailView.setVisibility(View.GONE);
                                        ((AttachedFileViewHolder) holder).typeIcon.setVisibility(View.VISIBLE);
                                        ((AttachedFileViewHolder) holder).typeText.setVisibility(View.VISIBLE);
                                        ((AttachedFileViewHolder) holder).typeText.setText(AppUtils.toLowerLocale(fileObj1.getType()));
                                    } else {
                                        ((AttachedFileViewHolder) holder).typeText.setVisibility(View.GONE);
                                    }
                                }
                            } else {
                                RequestCreator modifyRequestauthedPicasso = this.authedPicasso.load(fileObj1.getThumbnailImg());
                                modifyRequestauthedPicasso.tag(com.oblalin.aurora.zeus.utils.AppUtils.getImageTag(this.context));
                                RequestCreator modifyRequest = modifyRequestauthedPicasso.config(Bitmap.Config.RGB_565);
                                modifyRequest.placeholder(R.drawable.hive_file_placeholder);
                                modifyRequest.fit();
                                modifyRequest.centerCrop();
                                modifyRequest.into((ImageView) ((AttachedFileViewHolder) holder).thumbnailView, null);
                            }
                        } else if (fileObj1.getType() != null && !fileObj1.getType().isEmpty()) {
                            ((AttachedFileViewHolder) holder).thumbnailView.setVisibility(View.GONE);
                            ((AttachedFileViewHolder) holder).typeIcon.setVisibility(View.VISIBLE);
                            ((AttachedFileViewHolder) holder).typeText.setVisibility(View.VISIBLE);
                            ((AttachedFileViewHolder) holder).typeText.setText(AppUtils.toLowerLocale(fileObj1.getType()));
                        } else {
                            ((AttachedFileViewHolder) holder).thumbnailView.setVisibility(View.GONE);
                            ((AttachedFileViewHolder) holder).typeIcon.setVisibility(View.VISIBLE);
                            ((AttachedFileViewHolder) holder).typeText.setVisibility(View.GONE);
                        }
                        // The title label is visible only for a non-empty title, so a recycled row
                        // never keeps an earlier title.
                        if (fileObj1.getTitle() != null && !fileObj1.getTitle().isEmpty()) {
                            ((AttachedFileViewHolder) holder).titleText.setVisibility(View.VISIBLE);
                            ((AttachedFileViewHolder) holder).titleText.setText(fileObj1.getTitle());
                        } else {
                            ((AttachedFileViewHolder) holder).titleText.setVisibility(View.GONE);
                        }
                        try {
                            // As in mode 0, only a positive size is formatted and shown, and a
                            // NullPointerException in this block hides the size label.
                            if (fileObj1.getSize() > 0) {
                                String convertedSize = com.oblalin.aurora.zeus.utils.AppUtils.formatFileSize(fileObj1.getSize());
                                String StringOrEmpty = StringUtils.toStringOrEmpty(convertedSize);
                                ((AttachedFileViewHolder) holder).sizeText.setText(StringOrEmpty);
                                ((AttachedFileViewHolder) holder).sizeText.setVisibility(View.VISIBLE);
                            } else {
                                ((AttachedFileViewHolder) holder).sizeText.setVisibility(View.GONE);
                            }
                        } catch (NullPointerException e) {
                            com.google.firebase.b_2.logException(e);
                            e.printStackTrace();
                            ((AttachedFileViewHolder) holder).sizeText.setVisibility(View.GONE);
                        }
                        ((AttachedFileViewHolder) holder).selectLayout.setOnClickListener(new d1_2(this, 10));
                        if (fileObj1.isError()) {
                            ((AttachedFileViewHolder) holder).removeLayout.setVisibility(View.GONE);
                        } else {
                            ((AttachedFileViewHolder) holder).removeLayout.setVisibility(View.GONE);
                        }
                        ((AttachedFileViewHolder) holder).contentLayout.setVisibility(View.GONE);
                        return;
                    }
                    return;
                } else if (com.oblalin.aurora.zeus.utils.AppUtils.isNetworkAvailable()) {
                    ((CustomProgressViewHolder) holder).progressBar.setVisibility(View.VISIBLE);
                    ((CustomProgressViewHolder) holder).progressBar.setIndeterminate(true);
                    return;
                } else {
                    ((CustomProgressViewHolder) holder).progressBar.setVisibility(View.GONE);
                    return;
                }
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (mode) {
            case 0: {
                // viewType 0 gives a file row and any other value gives a progress row, matching
                // the 0 and 1 from getItemViewType. Views are inflated with attachToRoot false
                // because RecyclerView attaches them itself.
                if (viewType == 0) {
                    View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_file_list, parent, false);
                    // Building a FileViewHolder also stores the parent's context in this adapter's
                    // context field.
                    return new FileViewHolder(this, layoutView);
                } else {
                    View progressView = LayoutInflater.from(parent.getContext()).inflate(R.layout.progress_view, parent, false);
                    return new ProgressViewHolder(progressView);
                }
            }
            default: {
                // Mode 1 uses file_content_list_item and custom_progress_view in place of the mode
                // 0 layouts.
                if (viewType == 0) {
                    View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.file_content_list_item, parent, false);
                    return new AttachedFileViewHolder(this, layoutView);
                } else {
                    View progressView = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_progress_view, parent, false);
                    return new CustomProgressViewHolder(progressView);
                }
            }
        }
    }

}
