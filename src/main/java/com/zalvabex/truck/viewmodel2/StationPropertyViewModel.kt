/*
 * Wraps a station filter property for a checkable list, holding its name along with the row's
 * checked state and position, which callers set.
 */
package com.zalvabex.truck.viewmodel2

import androidx.databinding.BaseObservable
import com.zalvabex.truck.model.filter.StationProperty

class StationPropertyViewModel(val property: StationProperty) : BaseObservable() {

    private val id: Int = property.id

    val name: String? = property.name

    var isChecked: Boolean = false

    var position: Int = 0

    /**
     * Equality and hash use only the property id, so two wrappers of one property match even when
     * their checked state or position differ, which keeps set and map lookups stable while those
     * fields change.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StationPropertyViewModel) return false
        return this.id == other.id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun toString(): String {
        return "StationPropertyViewModel(id=$id; position - $position; checked - $isChecked}"
    }
}
