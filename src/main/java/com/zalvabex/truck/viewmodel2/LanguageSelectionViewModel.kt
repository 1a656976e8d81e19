/*
 * Wraps a language for a selection list; isSelected is a plain field, so changing it notifies no
 * binding.
 */
package com.zalvabex.truck.viewmodel2

import androidx.databinding.BaseObservable
import com.zalvabex.truck.model.Language

class LanguageSelectionViewModel(val language: Language) : BaseObservable() {

    private val code: String = language.code

    val name: String = language.name

    var isSelected = false
}
