package com.oblalin.aurora.zeus.repository

import com.oblalin.aurora.zeus.network.RestAPIInterface

/** The content screens' repository: the REST services of BaseRepository and the zeus REST API. */
class ContentRepository : BaseRepository() {
    var zeusRestApi: RestAPIInterface? = null
}
