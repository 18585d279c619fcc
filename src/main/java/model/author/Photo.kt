package model.author

/** A cover photo and where it comes from (src, e.g. "unsplash"), with its author. */
class Photo(var src: String? = null, var author: Author? = null)
