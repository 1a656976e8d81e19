package com.zalvabex.truck.di.session

import androidx.databinding.ObservableField
import com.zalvabex.truck.Application
import com.zalvabex.truck.viewmodel.BindingViewModel
import h.a.a.f_2

class SearchViewModel(application: Application, router: f_2) : BindingViewModel(application, router) {

    /**
     * Starts as an empty string, not null.
     */
    val query = ObservableField<String>("")
}
