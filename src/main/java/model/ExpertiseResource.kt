package model

import com.oblalin.aurora.commons.model.expertise.ExpertiseListResponse

/** A user's expertises (endorsements) as the server answers them: one page under result. */
data class ExpertiseResource(var result: ExpertiseListResponse? = null)
