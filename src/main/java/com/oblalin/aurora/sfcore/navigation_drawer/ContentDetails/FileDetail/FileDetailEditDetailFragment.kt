package com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.FileDetail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import base.BaseFragment

/** Editing a file's details: the description typed is held in [EditDetailViewModel.content]. */
class FileDetailEditDetailFragment : BaseFragment() {
    class EditDetailViewModel : ViewModel() {
        val content = MutableLiveData<String>()
    }

    val viewModel: EditDetailViewModel by lazy { ViewModelProvider(this)[EditDetailViewModel::class.java] }
}
