package com.oblalin.aurora.zeus.show_all.view_models

import androidx.lifecycle.ViewModel

/** The "show all" people list's view model. */
class ShowAllPeopleViewModel : ViewModel()
