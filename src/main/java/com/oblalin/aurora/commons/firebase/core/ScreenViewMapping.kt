package com.oblalin.aurora.commons.firebase.core

/** Screen names that the analytics screen views are logged under. */
object ScreenViewMapping {
    enum class AttachedFilePicker { Attached_FilePicker }

    enum class FileAttachmentscreen { Attachment_File }

    enum class FileDetailScreen { FileDetailScreen }

    enum class UserProfileScreen { User_Profile }

    /** The file provider a file detail is opened for. */
    enum class FileDetailType { Intranet, CRM, Box, DropBox, GoogleDrive, OneDrive, SharePoint }
}
