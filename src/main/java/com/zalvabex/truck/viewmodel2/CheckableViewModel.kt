/*
 * Holds one observable checked flag for binding; it starts with no value (null) until set.
 */
package com.zalvabex.truck.viewmodel2

import androidx.databinding.BaseObservable
import androidx.databinding.ObservableField

class CheckableViewModel : BaseObservable() {

    private val checkedObservable = ObservableField<Boolean>()

    val checked: ObservableField<Boolean>
        get() = checkedObservable
}
