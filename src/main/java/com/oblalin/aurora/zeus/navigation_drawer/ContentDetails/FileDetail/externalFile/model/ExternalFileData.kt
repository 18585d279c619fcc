package com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.FileDetail.externalFile.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A file of an external provider (Google Drive, Box...) as the external file screen shows it: its
 * file type, preview url, file id, the folder it was opened from, whether it is an image, its
 * provider, type (file extension) and id.
 */
data class ExternalFileData(
    val fileType: String?,
    val url: String?,
    val fileId: String?,
    val rootDirectory: String?,
    val isImage: Boolean,
    val provider: String?,
    val type: String?,
    val id: String?,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(fileType); dest.writeString(url); dest.writeString(fileId); dest.writeString(rootDirectory)
        dest.writeInt(if (isImage) 1 else 0); dest.writeString(provider); dest.writeString(type); dest.writeString(id)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ExternalFileData> {
            override fun createFromParcel(p: Parcel) = ExternalFileData(
                p.readString(), p.readString(), p.readString(), p.readString(),
                p.readInt() == 1, p.readString(), p.readString(), p.readString()
            )
            override fun newArray(size: Int): Array<ExternalFileData?> = arrayOfNulls(size)
        }
    }
}
