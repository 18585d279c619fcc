package com.oblalin.aurora.commons.model.home.model.tile_list

/** The options of a home tile; a web (HTML) tile's markup is its text. */
class OptionsTiles {
    var text: String? = null
}
