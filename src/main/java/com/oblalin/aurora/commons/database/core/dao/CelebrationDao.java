package com.oblalin.aurora.commons.database.core.dao;

import androidx.room.Dao;

/** Room DAO of the core database; its queries are declared as callers need them. */
@Dao
public interface CelebrationDao {
}
