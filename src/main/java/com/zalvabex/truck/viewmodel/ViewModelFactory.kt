/*
 * Creates view models from a map of view model classes to their providers, serving as a
 * ViewModelProvider.Factory.
 */
package com.zalvabex.truck.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zalvabex.truck.exception.NoFoundSuchViewModelException
import javax.inject.Provider

/**
 * Provides instances of view models from the providers of the given view model classes
 */
class ViewModelFactory internal constructor(private val creators: Map<Class<out ViewModel>, Provider<ViewModel>>) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // An exact class match wins. Otherwise the first entry whose class is a subtype of the
        // requested one is used, so asking for a base type returns the first registered subclass
        // in map iteration order.
        var creator: Provider<ViewModel>? = creators[modelClass]
        if (creator == null) {
            for ((model, value) in creators) {
                if (modelClass.isAssignableFrom(model)) {
                    creator = value
                    break
                }
            }
        }

        if (creator == null) {
            throw IllegalArgumentException("unknown model class $modelClass")
        }

        try {
            return creator.get() as T
        } catch (e: Exception) {
            throw NoFoundSuchViewModelException()
        }

    }
}
