package com.oblalin.aurora.zeus.viewmodels.socialCamapign

/**
 * Builds the rich-text data of a post: the text as the first insert, followed by the attachment
 * entries in their order.
 */
object PostDataBuilder {
    @JvmStatic
    fun buildData(data: String?, transMediaAttachFileData: ArrayList<*>?): ArrayList<Any?> {
        val ops = ArrayList<Any?>()
        ops.add(mapOf("insert" to (data ?: "")))
        transMediaAttachFileData?.let { ops.addAll(it) }
        return ops
    }
}
