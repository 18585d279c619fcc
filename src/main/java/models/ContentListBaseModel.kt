package models

/** The site about page's model as the follow and membership listeners name it: the same class as ContentModel. */
typealias ContentListBaseModel = ContentModel
