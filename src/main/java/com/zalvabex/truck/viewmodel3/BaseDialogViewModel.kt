/*
 * Abstract base for dialog view models, passing the application, router and settings to the
 * localized base. Its shared dismiss action only asks the attached view to show a spinner.
 */
package com.zalvabex.truck.viewmodel3

import android.view.View
import androidx.databinding.ObservableField
import com.zalvabex.truck.Application
import com.zalvabex.truck.settings.SettingsStore
import com.zalvabex.truck.util.Logger
import com.zalvabex.truck.viewmodel.BaseLocalizedViewModel
import com.zalvabex.truck.view.contract.LoadingView
import ru.terrakok.cicerone.Router

abstract class BaseDialogViewModel : BaseLocalizedViewModel {

    private val messageState = ObservableField<String>()

    constructor(application: Application,
                router: Router,
                localPreferences: SettingsStore
    ) : super(application, router, localPreferences)

    /**
     * The as? cast makes this do nothing when no view is attached or the view is not a
     * LoadingView.
     */
    fun onDismissClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        (this.view as? LoadingView)?.showSpinner()
    }

    companion object {
        private val logger = Logger.forClass(BaseDialogViewModel::class.java)
    }
}
