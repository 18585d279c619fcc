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

public final class FileListAdapter extends RecyclerView.Adapter {
    public String currentPath;
    public final FragmentManager fragmentManager;
    public final String parentId;
    // 1 when built with an ActivityHost (site files), 0 when built with a ConnectorCountCollector
    public final int viewType;
    public final String source;
    public final String sortKey;
    public Context context;
    public final List items;
    public final BaseCommonFragment fragment;

    /**
     * Site-file mode, which sets viewType to 1; the fragment manager comes from the host's
     * activity.
     */
    public FileListAdapter(String source, String parentId, String sortText, String displayCode,
                    ActivityHost fragment, List item) {
        super();
        viewType = 1;
        Picasso.Builder builder = new Picasso.Builder(AppContextHolder.appContext);
         builder.downloader(new OkHttp3Downloader(com.oblalin.aurora.zeus.utils.AppUtils.getHttpClient()));
         builder.build().shutdown();
        this.source = source;
        this.fragment = fragment;
        this.parentId = parentId;
        this.items = item;
        this.sortKey = sortText;
        this.currentPath = displayCode;
        this.fragmentManager = fragment.getActivity().getSupportFragmentManager();
    }

    /**
     * Connector mode, which sets viewType to 0; the fragment is both the list owner and the source
     * of the fragment manager.
     */
    public FileListAdapter(String source, String parentId, String sortTex, String displayCode,
                    ConnectorCountCollector fragment, List item) {
        super();
        this.viewType = 0;
        Picasso.Builder builder = new Picasso.Builder(AppContextHolder.appContext);
        builder.downloader(new OkHttp3Downloader(AppUtils.getHttpClient()));
        builder.build().shutdown();
        this.fragment = fragment;
        this.source = source;
        this.parentId = parentId;
        this.items = item;
        this.sortKey = sortTex;
        this.currentPath = displayCode;
        this.fragmentManager = fragment.getActivity().getSupportFragmentManager();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;

        // This switches on the adapter mode in the field, not on the parameter of the same name.
        // The parameter is the row kind returned by c(): 0 is a file row, anything else is a
        // progress row. Mode 1, and any value other than 0, goes to the default branch.
        switch (this.viewType) {
            default:
                if(viewType == 0) {
                    View v;
                    // The "siteFile" source uses its own row layout; every other source in mode 1
                    // shares one.
                    if(source.equals("siteFile"))
                        v = LayoutInflater.from(parent.getContext()).inflate(2131559365, parent, false);
                    else
                        v = LayoutInflater.from(parent.getContext()).inflate(2131558587, parent, false);
                    SiteFileViewHolder holder1 = new SiteFileViewHolder(v);
                    v.setOnClickListener(holder1);
                    // The bind methods read context for drawables and the API client. It is set
                    // only when a file-row holder is built here, so a file row must be created
                    // before any bind uses it.
                    context = v.getContext();
                    holder = holder1;
                    holder1.fileName = v.findViewById(2131364315);
                    holder1.thumbnailPlaceholder = v.findViewById(2131363686);
                    holder1.typeTextBig = v.findViewById(2131364342);
                    holder1.fileSize = v.findViewById(2131364278);
                    holder1.fileTypeText = v.findViewById(2131362658);
                    holder1.typeIcon = v.findViewById(2131362883);
                    holder1.thumbnail = v.findViewById(2131362848);
                    holder1.forwardArrow = v.findViewById(2131362928);
                    holder1.fileImage = v.findViewById(2131362849);
                    holder1.fileItemLayout = v.findViewById(2131363480);
                    // The large type text is hidden when the holder is built and again on every
                    // bind, since no path here shows it.
                    holder1.typeTextBig.setVisibility(View.GONE);

                }else {
                    View v =  LayoutInflater.from(parent.getContext()).inflate(2131558744, parent, false);
                    holder = new ProgressViewHolder(v);
                }
                break;
            case 0:
                if(viewType == 0) {
                    View componentView =  LayoutInflater.from(parent.getContext()).inflate(2131559084, parent, false);
                    FileItemViewHolder holder1 = new FileItemViewHolder(componentView);
                    componentView.setOnClickListener(holder1);
                    context = componentView.getContext();
                    holder = holder1;
                    holder1.fileName = componentView.findViewById(2131364315);
                    RelativeLayout thumbnailPlaceholder = componentView.findViewById(2131363686);
                    holder1.typeTextBig = componentView.findViewById(2131364342);
                    holder1.fileSize = componentView.findViewById(2131364278);
                    holder1.fileTypeText = componentView.findViewById(2131362658);
                    holder1.typeIcon = componentView.findViewById(2131362883);
                    holder1.thumbnail = componentView.findViewById(2131362848);
                    holder1.forwardArrow = componentView.findViewById(2131362904);
                    holder1.fileImage = componentView.findViewById(2131362849);
                    holder1.fileItemLayout = componentView.findViewById(2131363480);
                    holder1.typeTextBig.setVisibility(View.GONE);

                }else {
                    View componentView =  LayoutInflater.from(parent.getContext()).inflate(2131559173, parent, false);
                    holder = new LoadingViewHolder(componentView);
                }
                break;
        }

        return holder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        switch (this.viewType) {
            case 0:
                // Any holder that is not a file holder is cast to the progress holder. This holds
                // because n creates only these two kinds for each mode.
                if (holder instanceof FileItemViewHolder) {
                    bindListItem((FileItemViewHolder) holder, position);
                } else {
                    // The spinner is shown only while online. Offline, the footer row stays in
                    // place but is blank.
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
                if (holder instanceof SiteFileViewHolder) {
                    bindSiteFile((SiteFileViewHolder) holder, position);
                } else {
                    if(com.oblalin.aurora.zeus.utils.AppUtils.isOnline()){
                        ProgressViewHolder progressViewHolder1 = (ProgressViewHolder) holder;
                        progressViewHolder1.progressBar.setVisibility(View.VISIBLE);
                        progressViewHolder1.progressBar.setIndeterminate(true);
                    }else {
                        ProgressViewHolder progressViewHolder1 = (ProgressViewHolder) holder;
                        progressViewHolder1.progressBar.setVisibility(View.GONE);
                    }
                }
                break;
        }
    }

    private void bindSiteFile(SiteFileViewHolder siteFileViewHolder, final int position) {
        SiteFileViewHolder siteFileViewHolder1 = siteFileViewHolder;
        final int position2 = position;
        siteFileViewHolder1.typeTextBig.setVisibility(View.GONE);
        // Items must be SitePostItem in mode 1; a null entry leaves the recycled views untouched.
        final SitePostItem sp = (SitePostItem) this.items.get(position2);
        if (sp != null) {
            // Folders and directories always get the folder drawable, and the type label is
            // hidden, whatever their image flag says.
            if (sp.isFolder() || sp.isDir()) {
                siteFileViewHolder1.thumbnail.setVisibility(View.VISIBLE);
                com.oblalin.aurora.zeus.utils.AppUtils.getDrawable(2131231078, context);
                Resources resources = context.getResources();
                Resources.Theme theme = context.getTheme();
                siteFileViewHolder1.thumbnail.setImageDrawable(ResourcesCompat.getDrawable(resources, 2131231078, theme));
                siteFileViewHolder1.fileImage.setVisibility(View.GONE);
                siteFileViewHolder1.fileTypeText.setVisibility(View.GONE);
            } else {
                // A remote thumbnail is used only when the item is an image, the device is online
                // and the thumbnail URL is non-empty. Otherwise the lowercase type text is shown,
                // or the label is hidden when the type is null or empty.
                if (sp.getIsImage() && com.oblalin.aurora.zeus.utils.AppUtils.isOnline() && sp.getThumbnailImg() != null && !sp.getThumbnailImg().isEmpty()) {
                    siteFileViewHolder1.thumbnail.setVisibility(View.VISIBLE);
                    siteFileViewHolder1.fileImage.setVisibility(View.GONE);
                    siteFileViewHolder1.fileTypeText.setVisibility(View.GONE);
                    String imageUrl = sp.getThumbnailImg();
                    ApiClient apiClient = com.oblalin.aurora.zeus.utils.AppUtils.getApiClient(context);
                    ThumbnailLoader loader = new ThumbnailLoader();
                    loader.placeholderResId = 2131231069;
                    loader.imageView = siteFileViewHolder1.thumbnail;
                    loader.imageUrl = imageUrl;
                    loader.apiClient = apiClient;
                    loader.listener = null;
                    loader.errorResId = 0;
                    loader.transformation = null;
                    loader.centerCrop = true;
                    loader.load();
                } else if (sp.getType() == null || sp.getType().isEmpty()) {
                    siteFileViewHolder1.thumbnail.setVisibility(View.GONE);
                    siteFileViewHolder1.fileImage.setVisibility(View.VISIBLE);
                    siteFileViewHolder1.fileTypeText.setVisibility(View.GONE);
                } else {
                    siteFileViewHolder1.thumbnail.setVisibility(View.GONE);
                    siteFileViewHolder1.fileImage.setVisibility(View.VISIBLE);
                    siteFileViewHolder1.fileTypeText.setVisibility(View.VISIBLE);
                    siteFileViewHolder1.fileTypeText.setText(app.settings2.AppUtils.toLowerEnglish(sp.getType()));
                }
            }
            // The forward arrow is updated only for the "siteFile" source. For other sources it
            // keeps whatever the layout or a recycled row left.
            if (this.source.equals("siteFile")) {
                if (sp.isDir()) {
                    siteFileViewHolder1.forwardArrow.setVisibility(View.VISIBLE);
                } else {
                    siteFileViewHolder1.forwardArrow.setVisibility(View.GONE);
                }
            }
            if (sp.getTitle() == null || sp.getTitle().isEmpty()) {
                siteFileViewHolder1.fileName.setVisibility(View.GONE);
            } else {
                siteFileViewHolder1.fileName.setVisibility(View.VISIBLE);
                siteFileViewHolder1.fileName.setText(sp.getTitle());
            }
            try {
                // Size is shown only for files with a positive size; folders and zero-size items
                // hide the field.
                if (sp.getSize() > 0 && !sp.isFolder() && !sp.isDir()) {
                    String sizeLabel = com.oblalin.aurora.zeus.utils.AppUtils.formatFileSize(sp.getSize());
                    boolean isDebug = TimeUtils.isDebug;
                    siteFileViewHolder1.fileSize.setText(CommonUtils.toStringOrEmpty(sizeLabel));
                    siteFileViewHolder1.fileSize.setVisibility(View.VISIBLE);
                } else {
                    siteFileViewHolder1.fileSize.setVisibility(View.GONE);
                }
            } catch (NullPointerException e) {
                com.google.firebase.b_2.logException(e);
                e.printStackTrace();
                siteFileViewHolder1.fileSize.setVisibility(View.GONE);
            }
            ItemClickListener clickListener = new ItemClickListener(1, this, sp);
            siteFileViewHolder1.fileItemLayout.setOnClickListener(clickListener);
            // The "siteFile" layout hides the type icon, while other sources hide the thumbnail
            // container instead.
            if (this.source.equals("siteFile")) {
                siteFileViewHolder1.typeIcon.setVisibility(View.GONE);
            } else {
                siteFileViewHolder1.thumbnailPlaceholder.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the type label for a non-folder item that has no usable thumbnail. The file extension
     * takes priority over the type, and an empty type hides the label. For example, a null
     * extension with type "PDF" shows "pdf".
     */
    public static void bindFileItem(ListOfItem sp, FileItemViewHolder siteFileViewHolder1) {
        ListOfItem listOfItem = sp;
        FileItemViewHolder fileItemViewHolder = siteFileViewHolder1;
        boolean z = listOfItem.getType() != null && !listOfItem.getType().isEmpty();
        if (z) {
            fileItemViewHolder.thumbnail.setVisibility(View.GONE);
            fileItemViewHolder.fileImage.setVisibility(View.VISIBLE);
            fileItemViewHolder.fileTypeText.setVisibility(View.VISIBLE);
            if (listOfItem.getFileExtension() != null) {
                fileItemViewHolder.fileTypeText.setText(app.settings2.AppUtils.toLowerEnglish(listOfItem.getFileExtension()));
            } else if (AppUtils.hasText(listOfItem.getType())) {
                fileItemViewHolder.fileTypeText.setText(app.settings2.AppUtils.toLowerEnglish(listOfItem.getType()));
            }
            return;
        }
        fileItemViewHolder.thumbnail.setVisibility(View.GONE);
        fileItemViewHolder.fileImage.setVisibility(View.VISIBLE);
        fileItemViewHolder.fileTypeText.setVisibility(View.GONE);
    }

    private void bindListItem(FileItemViewHolder siteFileViewHolder1, final int position) {
        FileItemViewHolder siteFileViewHolder2 = siteFileViewHolder1;
        final int position2 = position;
        siteFileViewHolder2.typeTextBig.setVisibility(View.GONE);
        // Items must be ListOfItem in mode 0; a null entry leaves the recycled views untouched.
        final ListOfItem sp = (ListOfItem) this.items.get(position2);
        if (sp != null) {
            // Here the folder flag is an int and only 1 counts as a folder; a directory also
            // counts.
            if (sp.getIsFolder() == 1 || sp.isDir()) {
                siteFileViewHolder2.thumbnail.setVisibility(View.VISIBLE);
                AppUtils.getDrawable(2131231078, context);
                Resources resources = context.getResources();
                Resources.Theme theme = context.getTheme();
                siteFileViewHolder2.thumbnail.setImageDrawable(ResourcesCompat.getDrawable(resources, 2131231078, theme));
                siteFileViewHolder2.fileImage.setVisibility(View.GONE);
                siteFileViewHolder2.fileTypeText.setVisibility(View.GONE);
            } else if (!sp.getIsImage() || !AppUtils.isOnline()) {
                bindFileItem(sp, siteFileViewHolder2);
            } else {
                String imageUrl = null;
                // The 240x180 thumbnail URL is preferred. The URL built from the content document
                // id is used only when that is empty. If neither gives a valid value, the row
                // falls back to the type label.
                if (AppUtils.hasText(sp.getImgTHUMB240BY180URL())) {
                    imageUrl = sp.getImgTHUMB240BY180URL();
                } else if (AppUtils.hasText(sp.getContentDocumentId())) {
                    imageUrl = AppUtils.getDocumentThumbnailUrl(sp.getContentDocumentId());
                }
                if (app.settings2.AppUtils.isValidValue(imageUrl)) {
                    siteFileViewHolder2.thumbnail.setVisibility(View.VISIBLE);
                    siteFileViewHolder2.fileImage.setVisibility(View.GONE);
                    siteFileViewHolder2.fileTypeText.setVisibility(View.GONE);
                    // The URL is resolved only after validation, so the raw value decides whether
                    // a thumbnail is attempted.
                    imageUrl = AppUtils.resolveImageUrl(imageUrl);
                    ApiClient apiClient = AppUtils.getApiClient(context);
                    ImageRequest request = new ImageRequest();
                    request.placeholderResId = 2131231069;
                    request.imageView = siteFileViewHolder2.thumbnail;
                    request.imageUrl = imageUrl;
                    request.apiClient = apiClient;
                    request.listener = null;
                    request.errorResId = 0;
                    request.transformation = null;
                    request.centerCrop = true;
                    request.load();
                } else {
                    bindFileItem(sp, siteFileViewHolder2);
                }
            }
            // Unlike bindSiteFile, the arrow is set for every item here, so recycled rows never
            // keep a stale arrow.
            if (sp.isDir()) {
                siteFileViewHolder2.forwardArrow.setVisibility(View.VISIBLE);
            } else {
                siteFileViewHolder2.forwardArrow.setVisibility(View.GONE);
            }
            if (sp.getTitle() == null || sp.getTitle().isEmpty()) {
                siteFileViewHolder2.fileName.setVisibility(View.GONE);
            } else {
                siteFileViewHolder2.fileName.setVisibility(View.VISIBLE);
                siteFileViewHolder2.fileName.setText(sp.getTitle());
            }
            try {
                // Folders are not excluded here, so a folder with a positive size shows it.
                if (sp.getSize() > 0) {
                    String sizeLabel = AppUtils.formatFileSize(sp.getSize());
                    boolean isDebug = TimeUtils.isDebug;
                    siteFileViewHolder2.fileSize.setText(CommonUtils.toStringOrEmpty(sizeLabel));
                    siteFileViewHolder2.fileSize.setVisibility(View.VISIBLE);
                } else {
                    siteFileViewHolder2.fileSize.setVisibility(View.GONE);
                }
            } catch (NullPointerException e) {
                Logger.logException(e);
                e.printStackTrace();
                siteFileViewHolder2.fileSize.setVisibility(View.GONE);
            }
            androidx.appcompat.widget.c_2 clickListener = new androidx.appcompat.widget.c_2(14, this, sp);
            siteFileViewHolder2.fileItemLayout.setOnClickListener(clickListener);
            siteFileViewHolder2.typeIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public final int getItemCount() {
        switch (this.viewType) {
            case 0:
                // A null list counts as zero rows, and both modes count the same way.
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
        int position2 = position;
        int viewType = 1;
        switch (this.viewType) {
            case 0:
                // A row is a file row only when the list is non-empty, the item is non-null and
                // its post type is non-null and not "loadmore" (case-insensitive). An empty list,
                // a null item or a null post type all give a progress row, so m never binds those
                // as files.
                if (this.items != null && this.items.size() > 0 && this.items.get(position2) != null && ((ListOfItem) this.items.get(position2)).getPostType() != null && !((ListOfItem) this.items.get(position2)).getPostType().equalsIgnoreCase("loadmore")) {
                    viewType = 0;
                }
                return viewType;
            default:
                if (this.items != null && this.items.size() > 0 && this.items.get(position2) != null && ((SitePostItem) this.items.get(position2)).getPostType() != null && !((SitePostItem) this.items.get(position2)).getPostType().equalsIgnoreCase("loadmore")) {
                    viewType = 0;
                }
                return viewType;
        }
    }
}
