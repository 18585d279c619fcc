package com.oblalin.aurora.commons.mapper

/** Maps a response model to the model that a screen shows. */
interface BaseMapper<I, O> {
    fun mapToAnotherClass(input: I?, type: String): O?
}
