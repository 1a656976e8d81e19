/*
 * A base screen that shows brand, address and country lists for filtering; each list may be null.
 */
package com.zalvabex.truck.view.contract

import com.zalvabex.truck.model.filter.Address
import com.zalvabex.truck.model.filter.Brand
import com.zalvabex.truck.model.filter.Country

interface FilterView : BaseScreenView {

    fun showBrands(brands: List<Brand>?)

    fun showAddresses(addresses: List<Address>?)

    fun showCountries(countries: List<Country>?)
}
