package com.oblalin.aurora.commons.database.core.tables

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.UUID

/**
 * Row of the `NewsletterPollingData` table: a newsletter block being read and when reading began
 * (column createdAt). Each row has its own session key.
 */
@Entity(tableName = "NewsletterPollingData")
data class NewsletterPollingData(
    @JvmField @ColumnInfo(name = "newsletterid") var newsletterId: String? = null,
    @JvmField var blockId: String? = null,
    @JvmField @ColumnInfo(name = "createdAt") var timeStamp: String? = null,
    @JvmField @PrimaryKey var sessionId: String = UUID.randomUUID().toString()
)
