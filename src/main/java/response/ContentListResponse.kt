package response

import com.oblalin.aurora.commons.model.base.BaseResponse
import contentlist.ContentItemResult

/** The server's reply to a content-list request. */
class ContentListResponse : BaseResponse<ContentItemResult>()
