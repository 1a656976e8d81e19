/*
 * Exposes a language's name for data binding, read once when the view model is built.
 */
package com.zalvabex.truck.viewmodel2

import androidx.databinding.BaseObservable
import com.zalvabex.truck.model.Language

class LanguageViewModel(val language: Language) : BaseObservable() {

    private val code: String = language.code

    val name: String = language.name
}
