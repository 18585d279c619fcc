package com.oblalin.aurora.commons.database.core.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.oblalin.aurora.commons.database.core.tables.AwarenessCheckEntity;

/** Room DAO of the core database: the saved progress of a content's awareness check. */
@Dao
public interface AwarenessCheckDao {
    @Query("SELECT * FROM awareness_check WHERE contentId = :contentId")
    AwarenessCheckEntity getAwarenessCheck(String contentId);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void saveAwarenessCheck(AwarenessCheckEntity entity);

    @Query("DELETE FROM awareness_check WHERE contentId = :contentId")
    void deleteAwarenessCheck(String contentId);
}
