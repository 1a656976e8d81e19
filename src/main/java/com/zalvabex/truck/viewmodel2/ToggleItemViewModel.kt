/*
 * Holds toggle row state whose setters are private, so outside code only ever reads checked as
 * null, isSelected as false and name as null.
 */
package com.zalvabex.truck.viewmodel2

import androidx.databinding.BaseObservable
import androidx.databinding.ObservableField

class ToggleItemViewModel : BaseObservable() {
    var checked: ObservableField<Boolean>? = null
        private set
    var isSelected = false
        private set
    var name: String? = null
        private set
}
