package events

import com.oblalin.aurora.zeus.enums.ContentEnum

/** Posted when a content was shared: its id and type. */
class ContentShareEvent(var contentId: String? = null, var type: ContentEnum? = null)
