package paging

/** The row a paged list shows at its end while the next page loads. */
class LoaderItem
