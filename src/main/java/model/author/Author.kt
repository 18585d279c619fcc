package model.author

/** The author of a photo: name and profile url. */
class Author(var name: String? = null, var url: String? = null)
