package com.oblalin.aurora.zeus.content_detail.page.viewmodel

import androidx.lifecycle.ViewModel

/** The page content screen's view model. */
class PageContentViewModel : ViewModel()
