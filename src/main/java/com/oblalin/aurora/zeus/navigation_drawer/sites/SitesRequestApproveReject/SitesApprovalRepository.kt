package com.oblalin.aurora.zeus.navigation_drawer.sites.SitesRequestApproveReject

import com.oblalin.aurora.zeus.repository.BaseRepository

/** The site membership approval repository, over the services of BaseRepository. */
class SitesApprovalRepository : BaseRepository()
