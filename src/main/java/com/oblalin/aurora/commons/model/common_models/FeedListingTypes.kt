package com.oblalin.aurora.commons.model.common_models

/** The listing a feed item is shown in. */
enum class FeedListingTypes { HOME, SITE, FAVORITE, CONTENT, SEARCH }
