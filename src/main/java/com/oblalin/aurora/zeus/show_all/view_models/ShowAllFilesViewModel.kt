package com.oblalin.aurora.zeus.show_all.view_models

import androidx.lifecycle.ViewModel

/** The "show all" files list's view model. */
class ShowAllFilesViewModel : ViewModel()
