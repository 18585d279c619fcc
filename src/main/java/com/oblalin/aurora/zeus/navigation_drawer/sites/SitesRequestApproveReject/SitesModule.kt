package com.oblalin.aurora.zeus.navigation_drawer.sites.SitesRequestApproveReject

/** The sites part of the sfcore fragments' injection graph. */
class SitesModule
