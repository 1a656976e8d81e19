/*
 * Drives a language picker by wrapping the languages from LocaleHelper in
 * LanguageSelectionViewModel items and handing them, with the initial selection, to a
 * LanguageAdapter. Saving compares the adapter's choice with the stored language. Only when they
 * differ does it store the new code, clear station filters, pass the code to NetworkModule and
 * close with an OK result.
 */
package com.zalvabex.truck.truckselection

import android.view.View
import com.zalvabex.truck.Application
import com.zalvabex.truck.settings.SettingsStore
import com.zalvabex.truck.di2.NetworkModule
import com.zalvabex.truck.model.Language
import com.zalvabex.truck.adapter.LanguageAdapter
import com.zalvabex.truck.util.LocaleHelper
import com.zalvabex.truck.util.Logger
import com.zalvabex.truck.viewmodel.BaseLocalizedViewModel
import com.zalvabex.truck.viewmodel2.LanguageSelectionViewModel
import ru.terrakok.cicerone.Router
import java.util.LinkedList

class LanguageViewModel(
    application: Application,
    router: Router,
    preferenceManager: SettingsStore
) : BaseLocalizedViewModel(application, router, preferenceManager) {

    private val currentLanguage: Language = Language("", preferenceManager.language)
    private val languages: LinkedList<Language> = LocaleHelper.getLanguages(application.resources)
    private val languageItems = languages.map { LanguageSelectionViewModel(it) }.toMutableList()
    /**
     * Falls back to currentLanguage, whose name is empty, when the stored code is not among the
     * listed languages.
     */
    private var selectedLanguage = languages.firstOrNull { it.code == preferenceManager.language } ?: currentLanguage
    val selection = LanguageAdapter(selectedLanguage, languageItems)

    fun onBackClick(view: View) {
        router.exit()
    }

    fun onSaveClick(view: View) {
        val language = selection.resolvedSelectedLanguage
        // When the choice equals the stored language nothing happens and the screen stays open.
        if (currentLanguage != language) {
            this.view?.setResultOk()
            preferenceManager.language = language.code
            preferenceManager.removeStationFilters()
            NetworkModule.updateLanguage(language.code)
            router.exit()
        }
    }

    companion object {
        private val logger = Logger.forClass(LanguageViewModel::class.java)
    }

}
