package app.files.adapter;

import android.view.View;

import cc.SiteFileViewHolder;

/** A file row of a connector's file list (the same views as a site file row). */
public class FileItemViewHolder extends SiteFileViewHolder {
    public FileItemViewHolder(View itemView) {
        super(itemView);
    }
}
