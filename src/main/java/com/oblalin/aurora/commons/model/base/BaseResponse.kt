package com.oblalin.aurora.commons.model.base

/**
 * The common envelope of the backend's replies: status, message, an error text, the result and
 * the total count of a listing.
 */
open class BaseResponse<T>(
    var status: String? = null,
    var message: String? = null,
    var errorMsg: String? = null,
    var result: T? = null,
    var total: Int? = null
)
