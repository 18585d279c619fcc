package com.oblalin.aurora.commons.database.core.tables;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Row of the `HelpFeedback` table.
 */
@Entity(tableName = "HelpFeedback")
public class HelpFeedback {
    @PrimaryKey
    public int position;
    public String feedbackDescriptionValue;
    public Integer feedbackHowCanWeHelp;
    public Integer feedbackEmailProductResearchValue;

    public HelpFeedback() {
    }

    /** The feedback text (read by ApplicationUtil when resending feedback). */
    public String getFeedbackMessage() {
        return feedbackDescriptionValue;
    }

    /** The help topic the feedback is about. */
    public Integer getHelpTopics() {
        return feedbackHowCanWeHelp;
    }

    /** 1 when the user agreed to product-research e-mail. */
    public Integer getEmailProductResearch() {
        return feedbackEmailProductResearchValue;
    }
}
