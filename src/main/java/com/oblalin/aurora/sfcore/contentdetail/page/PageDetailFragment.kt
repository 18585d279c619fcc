package com.oblalin.aurora.sfcore.contentdetail.page

/**
 * Detail of a page, blog, album or native video (sfcore); its content id, type and title come in the arguments.
 * Shown as the zeus page detail shows it (title, body, translation, album, sentiment question); isFullScreen and
 * mWebChromeClient (back leaves the body's full-screen web video through it) come from there.
 */
class PageDetailFragment : com.oblalin.aurora.zeus.content_detail.page.PageDetailFragment()
