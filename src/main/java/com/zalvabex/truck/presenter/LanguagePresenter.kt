/*
 * Lists the languages from LocaleHelper in a RecyclerView and, when one is picked, stores its code
 * in settings, passes it to NetworkModule and navigates onward. The adapter is built once and
 * reused, so setupLanguageList can be called again for a new RecyclerView without rebuilding the
 * list. The presenter is the adapter's selection listener, and savedState must be set before a
 * selection for its bundle to be forwarded.
 */
package com.zalvabex.truck.presenter

import android.content.res.Resources
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalvabex.truck.Application
import com.zalvabex.truck.di2.NetworkModule
import com.zalvabex.truck.model.Language
import com.zalvabex.truck.settings.SettingsStore
import com.zalvabex.truck.adapter.LanguageSelectionAdapter
import com.zalvabex.truck.util.LocaleHelper
import com.zalvabex.truck.util.Logger
import com.zalvabex.truck.viewmodel.BaseLocalizedViewModel
import com.zalvabex.truck.viewmodel2.LanguageViewModel
import ru.terrakok.cicerone.Router

class LanguagePresenter(
    application: Application, override val router: Router,
    private val localPreferences: SettingsStore
)
    : BaseLocalizedViewModel(application, router, localPreferences), LanguageSelectionAdapter.OnLanguageSelectedListener {

    /**
     * Null until the first setupLanguageList call, then kept so later calls attach the same
     * adapter and its items.
     */
    private var adapter: RecyclerView.Adapter<*>? = null
    /**
     * Forwarded unchanged to the routes list screen when containsAuthToken accepts it; the caller
     * sets it before any selection.
     */
    var savedState: Bundle? = null

    companion object {
        private val log = Logger.forClass(LanguagePresenter::class.java)
    }

    init {
        log.logWarning("init: has pref language? - " + localPreferences.isLanguageSet)
    }

    fun setupLanguageList(resources: Resources, recyclerView: RecyclerView) {

        if (adapter == null) {
            val languages = LocaleHelper.getLanguages(resources)
            val adapterItems = languages.map { it -> LanguageViewModel(it) }.toList()
            adapter = LanguageSelectionAdapter(adapterItems, this)
        }
        // A new layout manager is made on every call because a LayoutManager can be attached to
        // only one RecyclerView.
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = adapter
    }

    /**
     * The checks run in order: a token in savedState wins over the stored token, and only when
     * neither is present does it fall back to the unauthenticated main screen.
     */
    override fun onLanguageSelected(selectedLanguage: Language) {
        localPreferences.language = selectedLanguage.code
        NetworkModule.setLanguage(selectedLanguage.code)
        if (containsAuthToken(savedState)) {
            router.newRootScreen("ROUTES_LIST_ACTIVITY", savedState)
        } else if (hasAuthToken()) {
            router.newRootScreen("ROUTES_LIST_ACTIVITY", bundleOf("userToken" to preferenceManager.token,
                    "station_id" to preferenceManager.thirdPartyStationId))
        } else if (localPreferences.defaultLanguage == selectedLanguage.code) {
            router.replaceScreen("MAIN_NO_AUTH_ACTIVITY")
        } else {
            router.replaceScreen("MAIN_NO_AUTH_ACTIVITY", true)
        }
    }
}
