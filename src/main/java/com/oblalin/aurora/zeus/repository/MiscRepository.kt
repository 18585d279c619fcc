package com.oblalin.aurora.zeus.repository

/** The repository of the miscellaneous zeus calls, over the services of BaseRepository. */
class MiscRepository : BaseRepository()
