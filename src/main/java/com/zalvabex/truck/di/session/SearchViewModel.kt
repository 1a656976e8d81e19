package com.zalvabex.truck.di.session

import android.view.View
import androidx.databinding.ObservableField
import com.zalvabex.truck.Application
import com.zalvabex.truck.viewmodel.BindingViewModel
import ru.terrakok.cicerone.Router

class SearchViewModel(application: Application, router: Router) : BindingViewModel(application, router) {

    /**
     * Starts as an empty string, not null.
     */
    val query = ObservableField<String>("")

    // The names the dialog layouts (portrait, landscape) bind for the icon click.
    fun onOkClicked(view: View) = onRefreshClick(view)
    fun onSearchClicked(view: View) = onRefreshClick(view)
}
