/*
 * A RecyclerView adapter that shows files and folders in one of two modes, fixed by which
 * constructor is used: mode 1 holds SitePostItem rows and mode 0 holds ListOfItem rows.
 * getItemViewType marks each position as a file row or a progress row from the item's post type.
 * onCreateViewHolder inflates the holder for that row kind and mode, and onBindViewHolder sends
 * file holders to bindSiteFile or bindListItem, which fill in the name, size, icon or thumbnail
 * and attach a click listener. The item list is kept as passed in and read by position, so its
 * element type must match the mode. The context field is set when a file holder is created and is
 * read later while binding.
 */
package app.files.adapter;

import androidx.core.content.res.ResourcesCompat;

import com.oblalin.aurora.sfcore.utils.ItemClickListener;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;

import android.view.LayoutInflater;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.ViewGroup;

import apiclient.ApiClient;
import cc.ActivityHost;
import cc.SiteFileViewHolder;
import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;
import com.oblalin.aurora.commons.base.BaseCommonFragment;
import com.oblalin.aurora.commons.model.common_models.ListOfItem;
import com.oblalin.aurora.commons.utils.CommonUtils;
import com.oblalin.aurora.commons.utils.TimeUtils;
import com.oblalin.aurora.sfcore.utils.AppUtils;
import com.oblalin.aurora.sfcore.views.LoadingViewHolder;
import com.oblalin.aurora.zeus.views.ProgressViewHolder;
import db.SitePostItem;
import pc.ThumbnailLoader;
import logging.Logger;
import appcontext.AppContextHolder;
import y8.ImageRequest;

import java.util.List;

/**
 * The raw List means each bind method casts elements to the type its mode expects, so a list
 * holding the wrong type fails with ClassCastException at bind time.
 */
public final class FileListAdapter extends RecyclerView.Adapter {
    /**
     * Starts as the displayCode argument; it is public and not final, so code outside the adapter
     * can replace it.
     */
    public String currentPath;
    /**
     * Taken from the host fragment's activity in the constructor, so the fragment must already be
     * attached; otherwise getActivity() returns null and construction throws NullPointerException.
     */
    public final FragmentManager fragmentManager;
    public final String parentId;
    // 1 when built with an ActivityHost (site files), 0 when built with a ConnectorCountCollector
    public final int viewType;
    /**
     * Compared with "siteFile" to pick the mode 1 row layout and to choose which views
     * bindSiteFile hides; it must be non-null because equals is called on it.
     */
    public final String source;
    public final String sortKey;
    /**
     * Null until the first file holder is created. The bind methods use it for resources and the
     * API client, which works because RecyclerView always creates a holder before binding it.
     */
    public Context context;
    public final List items;
    /**
     * Both constructors store their host here, so ActivityHost and ConnectorCountCollector must
     * both be BaseCommonFragment types for this to compile.
     */
    public final BaseCommonFragment fragment;

    /**
     * Mode 1 constructor, for SitePostItem lists; sortText is stored as sortKey and displayCode as
     * currentPath.
     */
    public FileListAdapter(String source, String parentId, String sortText, String displayCode,
                    ActivityHost fragment, List items) {
        super();
        viewType = 1;
        // The Picasso instance built here is shut down at once, so the adapter keeps no image
        // loader of its own; thumbnails are loaded through ThumbnailLoader or ImageRequest in the
        // bind methods.
        Picasso.Builder builder = new Picasso.Builder(AppContextHolder.appContext);
         builder.downloader(new OkHttp3Downloader(com.oblalin.aurora.zeus.utils.AppUtils.getHttpClient()));
         builder.build().shutdown();
        this.source = source;
        this.fragment = fragment;
        this.parentId = parentId;
        this.items = items;
        this.sortKey = sortText;
        this.currentPath = displayCode;
        this.fragmentManager = fragment.getActivity().getSupportFragmentManager();
    }

    /**
     * Mode 0 constructor, for ListOfItem lists; it takes the HTTP client from the sfcore AppUtils,
     * where mode 1 uses the zeus AppUtils.
     */
    public FileListAdapter(String source, String parentId, String sortText, String displayCode,
                    ConnectorCountCollector fragment, List items) {
        super();
        this.viewType = 0;
        Picasso.Builder builder = new Picasso.Builder(AppContextHolder.appContext);
        builder.downloader(new OkHttp3Downloader(AppUtils.getHttpClient()));
        builder.build().shutdown();
        this.fragment = fragment;
        this.source = source;
        this.parentId = parentId;
        this.items = items;
        this.sortKey = sortText;
        this.currentPath = displayCode;
        this.fragmentManager = fragment.getActivity().getSupportFragmentManager();
    }

    /**
     * Besides creating the holder, this stores the row view's context in the context field each
     * time a file holder is made; creating a progress holder leaves the field unchanged.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;

        // This switches on the adapter mode in the field, not on the parameter of the same name.
        // The parameter is the row kind returned by getItemViewType(): 0 is a file row, anything else is a
        // progress row. Mode 1, and any value other than 0, goes to the default branch.
        switch (this.viewType) {
            default:
                if(viewType == 0) {
                    View v;
                    // In mode 1 the file row layout depends on source, but both layouts are
                    // searched for the same view ids, so each must contain all of them.
                    if(source.equals("siteFile"))
                        v = LayoutInflater.from(parent.getContext()).inflate(2131559365, parent, false);
                    else
                        v = LayoutInflater.from(parent.getContext()).inflate(2131558587, parent, false);
                    SiteFileViewHolder fileHolder = new SiteFileViewHolder(v);
                    // The holder is the click listener for the whole row view; bindSiteFile adds a
                    // separate listener on the inner item layout.
                    v.setOnClickListener(fileHolder);
                    context = v.getContext();
                    holder = fileHolder;
                    fileHolder.fileName = v.findViewById(2131364315);
                    fileHolder.thumbnailPlaceholder = v.findViewById(2131363686);
                    fileHolder.typeTextBig = v.findViewById(2131364342);
                    fileHolder.fileSize = v.findViewById(2131364278);
                    fileHolder.fileTypeText = v.findViewById(2131362658);
                    fileHolder.typeIcon = v.findViewById(2131362883);
                    fileHolder.thumbnail = v.findViewById(2131362848);
                    // The forward arrow id here differs from the one used in mode 0, while every
                    // other id is the same in both modes.
                    fileHolder.forwardArrow = v.findViewById(2131362928);
                    fileHolder.fileImage = v.findViewById(2131362849);
                    fileHolder.fileItemLayout = v.findViewById(2131363480);
                    fileHolder.typeTextBig.setVisibility(View.GONE);

                }else {
                    // Mode 1 progress rows use ProgressViewHolder and mode 0 rows use
                    // LoadingViewHolder; onBindViewHolder casts to these same types for each mode,
                    // so the pairs must stay in step.
                    View v =  LayoutInflater.from(parent.getContext()).inflate(2131558744, parent, false);
                    holder = new ProgressViewHolder(v);
                }
                break;
            case 0:
                if(viewType == 0) {
                    View componentView =  LayoutInflater.from(parent.getContext()).inflate(2131559084, parent, false);
                    FileItemViewHolder fileHolder = new FileItemViewHolder(componentView);
                    componentView.setOnClickListener(fileHolder);
                    context = componentView.getContext();
                    holder = fileHolder;
                    fileHolder.fileName = componentView.findViewById(2131364315);
                    RelativeLayout thumbnailPlaceholder = componentView.findViewById(2131363686);
                    fileHolder.typeTextBig = componentView.findViewById(2131364342);
                    fileHolder.fileSize = componentView.findViewById(2131364278);
                    fileHolder.fileTypeText = componentView.findViewById(2131362658);
                    fileHolder.typeIcon = componentView.findViewById(2131362883);
                    fileHolder.thumbnail = componentView.findViewById(2131362848);
                    fileHolder.forwardArrow = componentView.findViewById(2131362904);
                    fileHolder.fileImage = componentView.findViewById(2131362849);
                    fileHolder.fileItemLayout = componentView.findViewById(2131363480);
                    fileHolder.typeTextBig.setVisibility(View.GONE);

                }else {
                    View componentView =  LayoutInflater.from(parent.getContext()).inflate(2131559173, parent, false);
                    holder = new LoadingViewHolder(componentView);
                }
                break;
        }

        return holder;
    }

    /**
     * Progress rows are shown spinning when the device is online and hidden when it is offline.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        switch (this.viewType) {
            case 0:
                // Any holder that is not a file holder is cast to the progress holder. This holds
                // because onCreateViewHolder creates only these two kinds for each mode.
                if (holder instanceof FileItemViewHolder) {
                    bindListItem((FileItemViewHolder) holder, position);
                } else {
                    // The online check runs only at bind time, so a progress row bound while
                    // offline stays hidden until it is bound again.
                    if(AppUtils.isOnline()){
                        LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
                        loadingViewHolder.progressBar.setVisibility(View.VISIBLE);
                        loadingViewHolder.progressBar.setIndeterminate(true);
                    }else {
                        LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
                        loadingViewHolder.progressBar.setVisibility(View.GONE);
                    }
                }
                break;
            default:
                // Mode 1 follows the same split as mode 0, using the zeus AppUtils online check
                // and ProgressViewHolder.
                if (holder instanceof SiteFileViewHolder) {
                    bindSiteFile((SiteFileViewHolder) holder, position);
                } else {
                    if(com.oblalin.aurora.zeus.utils.AppUtils.isOnline()){
                        ProgressViewHolder progressViewHolder = (ProgressViewHolder) holder;
                        progressViewHolder.progressBar.setVisibility(View.VISIBLE);
                        progressViewHolder.progressBar.setIndeterminate(true);
                    }else {
                        ProgressViewHolder progressViewHolder = (ProgressViewHolder) holder;
                        progressViewHolder.progressBar.setVisibility(View.GONE);
                    }
                }
                break;
        }
    }

    /**
     * A null item at this position leaves the recycled holder's views as a previous binding set
     * them, except typeTextBig, which is hidden first.
     */
    private void bindSiteFile(SiteFileViewHolder holder, final int position) {
        holder.typeTextBig.setVisibility(View.GONE);
        final SitePostItem item = (SitePostItem) this.items.get(position);
        if (item != null) {
            // Either flag marks a folder: it gets the folder drawable in the thumbnail view, and
            // the generic file image and type label are hidden.
            if (item.isFolder() || item.isDir()) {
                holder.thumbnail.setVisibility(View.VISIBLE);
                com.oblalin.aurora.zeus.utils.AppUtils.getDrawable(2131231078, context);
                Resources resources = context.getResources();
                Resources.Theme theme = context.getTheme();
                holder.thumbnail.setImageDrawable(ResourcesCompat.getDrawable(resources, 2131231078, theme));
                holder.fileImage.setVisibility(View.GONE);
                holder.fileTypeText.setVisibility(View.GONE);
            } else {
                // A remote thumbnail is used only when all three hold: the item is an image, the
                // device is online and the thumbnail string is non-empty. For example, an image
                // item seen offline falls through to the type-based branches below.
                if (item.getIsImage() && com.oblalin.aurora.zeus.utils.AppUtils.isOnline() && item.getThumbnailImg() != null && !item.getThumbnailImg().isEmpty()) {
                    holder.thumbnail.setVisibility(View.VISIBLE);
                    holder.fileImage.setVisibility(View.GONE);
                    holder.fileTypeText.setVisibility(View.GONE);
                    String imageUrl = item.getThumbnailImg();
                    ApiClient apiClient = com.oblalin.aurora.zeus.utils.AppUtils.getApiClient(context);
                    // The loader is configured field by field before load(): a placeholder while
                    // loading, no error drawable (0), no listener or transformation, and a center
                    // crop into the thumbnail view.
                    ThumbnailLoader loader = new ThumbnailLoader();
                    loader.placeholderResId = 2131231069;
                    loader.imageView = holder.thumbnail;
                    loader.imageUrl = imageUrl;
                    loader.apiClient = apiClient;
                    loader.listener = null;
                    loader.errorResId = 0;
                    loader.transformation = null;
                    loader.centerCrop = true;
                    loader.load();
                } else if (item.getType() == null || item.getType().isEmpty()) {
                    holder.thumbnail.setVisibility(View.GONE);
                    holder.fileImage.setVisibility(View.VISIBLE);
                    holder.fileTypeText.setVisibility(View.GONE);
                } else {
                    holder.thumbnail.setVisibility(View.GONE);
                    holder.fileImage.setVisibility(View.VISIBLE);
                    holder.fileTypeText.setVisibility(View.VISIBLE);
                    holder.fileTypeText.setText(app.settings2.AppUtils.toLowerEnglish(item.getType()));
                }
            }
            // The forward arrow is updated only for the "siteFile" source; for any other source it
            // keeps its state from the layout or from an earlier binding.
            if (this.source.equals("siteFile")) {
                if (item.isDir()) {
                    holder.forwardArrow.setVisibility(View.VISIBLE);
                } else {
                    holder.forwardArrow.setVisibility(View.GONE);
                }
            }
            // An empty or null title hides the name view rather than showing a blank line.
            if (item.getTitle() == null || item.getTitle().isEmpty()) {
                holder.fileName.setVisibility(View.GONE);
            } else {
                holder.fileName.setVisibility(View.VISIBLE);
                holder.fileName.setText(item.getTitle());
            }
            // Size is shown only for a positive size on a non-folder item. A NullPointerException
            // while reading or formatting it is logged and the size view is hidden, so the bind
            // still finishes.
            try {
                if (item.getSize() > 0 && !item.isFolder() && !item.isDir()) {
                    String sizeLabel = com.oblalin.aurora.zeus.utils.AppUtils.formatFileSize(item.getSize());
                    boolean isDebug = TimeUtils.isDebug;
                    holder.fileSize.setText(CommonUtils.toStringOrEmpty(sizeLabel));
                    holder.fileSize.setVisibility(View.VISIBLE);
                } else {
                    holder.fileSize.setVisibility(View.GONE);
                }
            } catch (NullPointerException e) {
                com.google.firebase.b_2.logException(e);
                e.printStackTrace();
                holder.fileSize.setVisibility(View.GONE);
            }
            // The listener is attached to the inner item layout and gets this adapter and the
            // item, so a click is handled with the item bound at this moment.
            ItemClickListener clickListener = new ItemClickListener(1, this, item);
            holder.fileItemLayout.setOnClickListener(clickListener);
            // A "siteFile" source hides the type icon, and any other source hides the thumbnail
            // placeholder instead, leaving the icon as it was.
            if (this.source.equals("siteFile")) {
                holder.typeIcon.setVisibility(View.GONE);
            } else {
                holder.thumbnailPlaceholder.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The fallback for ListOfItem rows without a remote thumbnail. With a non-empty type, the
     * label comes from the file extension whenever it is non-null, even an empty one, and from the
     * type only when the extension is null.
     */
    public static void bindFileItem(ListOfItem item, FileItemViewHolder holder) {
        if (item.getType() != null && !item.getType().isEmpty()) {
            holder.thumbnail.setVisibility(View.GONE);
            holder.fileImage.setVisibility(View.VISIBLE);
            holder.fileTypeText.setVisibility(View.VISIBLE);
            if (item.getFileExtension() != null) {
                holder.fileTypeText.setText(app.settings2.AppUtils.toLowerEnglish(item.getFileExtension()));
            } else if (AppUtils.hasText(item.getType())) {
                holder.fileTypeText.setText(app.settings2.AppUtils.toLowerEnglish(item.getType()));
            }
            // Returning here keeps the no-type branch below from hiding the label just set.
            return;
        }
        holder.thumbnail.setVisibility(View.GONE);
        holder.fileImage.setVisibility(View.VISIBLE);
        holder.fileTypeText.setVisibility(View.GONE);
    }

    /**
     * Mirrors bindSiteFile for ListOfItem rows. A folder is recognised by getIsFolder() returning
     * 1 or by isDir().
     */
    private void bindListItem(FileItemViewHolder holder, final int position) {
        holder.typeTextBig.setVisibility(View.GONE);
        final ListOfItem item = (ListOfItem) this.items.get(position);
        if (item != null) {
            if (item.getIsFolder() == 1 || item.isDir()) {
                holder.thumbnail.setVisibility(View.VISIBLE);
                AppUtils.getDrawable(2131231078, context);
                Resources resources = context.getResources();
                Resources.Theme theme = context.getTheme();
                holder.thumbnail.setImageDrawable(ResourcesCompat.getDrawable(resources, 2131231078, theme));
                holder.fileImage.setVisibility(View.GONE);
                holder.fileTypeText.setVisibility(View.GONE);
            } else if (!item.getIsImage() || !AppUtils.isOnline()) {
                bindFileItem(item, holder);
            } else {
                // The 240 by 180 thumbnail URL is preferred. Otherwise a URL is built from the
                // content document id. With neither, the value stays null and isValidValue routes
                // the row to bindFileItem.
                String imageUrl = null;
                if (AppUtils.hasText(item.getImgTHUMB240BY180URL())) {
                    imageUrl = item.getImgTHUMB240BY180URL();
                } else if (AppUtils.hasText(item.getContentDocumentId())) {
                    imageUrl = AppUtils.getDocumentThumbnailUrl(item.getContentDocumentId());
                }
                if (app.settings2.AppUtils.isValidValue(imageUrl)) {
                    holder.thumbnail.setVisibility(View.VISIBLE);
                    holder.fileImage.setVisibility(View.GONE);
                    holder.fileTypeText.setVisibility(View.GONE);
                    // The URL is passed through resolveImageUrl only after it has passed
                    // validation.
                    imageUrl = AppUtils.resolveImageUrl(imageUrl);
                    ApiClient apiClient = AppUtils.getApiClient(context);
                    // Same settings as the ThumbnailLoader in bindSiteFile: placeholder, no error
                    // drawable, no listener or transformation, center crop.
                    ImageRequest request = new ImageRequest();
                    request.placeholderResId = 2131231069;
                    request.imageView = holder.thumbnail;
                    request.imageUrl = imageUrl;
                    request.apiClient = apiClient;
                    request.listener = null;
                    request.errorResId = 0;
                    request.transformation = null;
                    request.centerCrop = true;
                    request.load();
                } else {
                    bindFileItem(item, holder);
                }
            }
            // Unlike bindSiteFile, the forward arrow is set for every source.
            if (item.isDir()) {
                holder.forwardArrow.setVisibility(View.VISIBLE);
            } else {
                holder.forwardArrow.setVisibility(View.GONE);
            }
            if (item.getTitle() == null || item.getTitle().isEmpty()) {
                holder.fileName.setVisibility(View.GONE);
            } else {
                holder.fileName.setVisibility(View.VISIBLE);
                holder.fileName.setText(item.getTitle());
            }
            try {
                // Unlike bindSiteFile, a positive size is shown for folders too.
                if (item.getSize() > 0) {
                    String sizeLabel = AppUtils.formatFileSize(item.getSize());
                    boolean isDebug = TimeUtils.isDebug;
                    holder.fileSize.setText(CommonUtils.toStringOrEmpty(sizeLabel));
                    holder.fileSize.setVisibility(View.VISIBLE);
                } else {
                    holder.fileSize.setVisibility(View.GONE);
                }
            } catch (NullPointerException e) {
                Logger.logException(e);
                e.printStackTrace();
                holder.fileSize.setVisibility(View.GONE);
            }
            // As in bindSiteFile, the listener gets this adapter and the item and is attached to
            // the inner layout, not the whole row.
            androidx.appcompat.widget.c_2 clickListener = new androidx.appcompat.widget.c_2(14, this, item);
            holder.fileItemLayout.setOnClickListener(clickListener);
            // Mode 0 always hides the type icon, whatever the source.
            holder.typeIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Both modes return the list size, or 0 for a null list, so a null list shows no rows and
     * getItemViewType is never asked about it.
     */
    @Override
    public final int getItemCount() {
        switch (this.viewType) {
            case 0:
                if (this.items != null) {
                    return this.items.size();
                }
                return 0;
            default:
                if (this.items != null) {
                    return this.items.size();
                }
                return 0;
        }
    }

    // 0 for a regular row, 1 for the "loadmore" progress row
    @Override
    public final int getItemViewType(int position) {
        int viewType = 1;
        switch (this.viewType) {
            case 0:
                // A row is a file row only when the list is non-empty, the item is non-null and
                // its post type is non-null and not "loadmore" (case-insensitive). An empty list,
                // a null item or a null post type all give a progress row, so onBindViewHolder never binds those
                // as files.
                if (this.items != null && this.items.size() > 0 && this.items.get(position) != null && ((ListOfItem) this.items.get(position)).getPostType() != null && !((ListOfItem) this.items.get(position)).getPostType().equalsIgnoreCase("loadmore")) {
                    viewType = 0;
                }
                return viewType;
            default:
                // Mode 1 uses the same file-row rule as mode 0, casting each element to
                // SitePostItem instead.
                if (this.items != null && this.items.size() > 0 && this.items.get(position) != null && ((SitePostItem) this.items.get(position)).getPostType() != null && !((SitePostItem) this.items.get(position)).getPostType().equalsIgnoreCase("loadmore")) {
                    viewType = 0;
                }
                return viewType;
        }
    }
}
