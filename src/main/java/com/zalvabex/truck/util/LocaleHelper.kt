/*
 * Applies the user's chosen language to contexts and lists the available languages from resources.
 * wrapContext reads the language code from the shared-preferences settings store, sets it as the
 * JVM default locale, and returns a context whose configuration uses it, choosing a path by API
 * level. getLanguages pairs two parallel string arrays into Language entries.
 */
package com.zalvabex.truck.util

import android.annotation.TargetApi
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import com.zalvabex.truck.crtPartner.R
import com.zalvabex.truck.model.Language
import com.zalvabex.truck.settings.SharedPrefsSettingsStore
import java.util.LinkedList
import java.util.Locale

object LocaleHelper {
    private val log = Logger.forClass(LocaleHelper::class.java)

    @JvmStatic
    fun wrapContext(context: Context): Context {
        val settings = SharedPrefsSettingsStore.get(context)
        val language = settings.language
        log.logDebug("updateBaseContextLocale: setup locale - ${language.uppercase()}}")

        val locale = Locale(language)
        // This also changes formatting elsewhere in the process that relies on
        // Locale.getDefault().
        Locale.setDefault(locale)

        // From API 17 a new configuration context is returned; below that the existing resources
        // are changed in place and the same context comes back, so callers must use the returned
        // value.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            updateResources(context, locale)
        } else updateResourcesLegacy(context, locale)

    }

    @JvmStatic
    @Suppress("DEPRECATION")
    fun getLanguages(resources: Resources): LinkedList<Language> {
        val languages = resources.getStringArray(R.array.language_names)
        val codes = resources.getStringArray(R.array.language_codes)
        val languagesList = LinkedList<Language>()
        // Names and codes are paired by index; if the arrays differ in length, the result is an
        // empty list rather than a partial one.
        if (languages.size != codes.size) {
            log.logWarning("createLanguagesList: languages list is not valis, pls, check arrays in xml")
        } else {
            for (i in languages.indices) {
                languagesList.add(Language(languages[i], codes[i]))
            }
        }

        return languagesList
    }

    @JvmStatic
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private fun updateResources(context: Context, locale: Locale): Context {
        log.logWarning("update Resources Locale: ")
        val configuration = context.resources.configuration
        // setLocale is applied to the configuration object taken from the context's resources, and
        // a new context is then created from it.
        configuration.setLocale(locale)

        return context.createConfigurationContext(configuration)
    }

    @JvmStatic
    @Suppress("DEPRECATION")
    private fun updateResourcesLegacy(context: Context, locale: Locale): Context {

        log.logWarning("start legacy locale update - context - $context; app context - ${context.applicationContext}")

        val resources = context.resources

        val configuration = resources.configuration
        configuration.locale = locale

        // updateConfiguration changes this resources object itself, so every holder of the same
        // resources sees the new locale.
        resources.updateConfiguration(configuration, resources.displayMetrics)

        return context
    }


}
