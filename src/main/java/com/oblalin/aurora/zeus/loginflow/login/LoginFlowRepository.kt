package com.oblalin.aurora.zeus.loginflow.login

import com.oblalin.aurora.zeus.repository.BaseRepository

/** The zeus login flow's repository, over the services of BaseRepository. */
class LoginFlowRepository : BaseRepository()
