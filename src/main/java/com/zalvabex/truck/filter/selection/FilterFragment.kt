/*
 * Shows the current station filter as three rows of tags (brands, addresses and countries) and
 * refreshes them from the results that the selection fragments send back. Results arrive in
 * onActivityResult, keyed by request code. Each handler waits 250 ms on the current thread's
 * looper, writes the chosen list into the view model's filter, redraws that row, asks the view
 * model to reload the other two lists and then restores the accepted card. The authorisation flag
 * comes either from setAuthorised or, on first creation, from the argument written by newInstance.
 */
package com.zalvabex.truck.filter.selection

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProviders
import com.zalvabex.truck.address.search.StationFilterViewModel
import com.zalvabex.truck.binding.FilterFormBinding
import com.zalvabex.truck.crtPartner.R
import com.zalvabex.truck.model.filter.Address
import com.zalvabex.truck.model.filter.Brand
import com.zalvabex.truck.model.filter.Country
import com.zalvabex.truck.model.filter.StationProperty
import com.zalvabex.truck.ui.base.BaseFragment
import com.zalvabex.truck.ui.view.TagLayout
import com.zalvabex.truck.util.Logger
import com.zalvabex.truck.view.contract.FilterView

class FilterFragment : BaseFragment<StationFilterViewModel>(), FilterView {

    /**
     * Stays null until setAuthorised runs. A non-null value stops loadAuthorisedFlag from reading
     * the arguments.
     */
    private var authorised: Boolean? = null

    override fun initDependencies() {
        viewModel = ViewModelProviders
                .of(this, viewModelFactory)
                    .get(StationFilterViewModel::class.java)
    }

    override fun getLayoutId() = R.layout.fragment_filter


    /**
     * A hard cast: any binding other than FilterFormBinding throws ClassCastException here.
     */
    override fun setupBinding(viewDataBinding: ViewDataBinding) {
        (viewDataBinding as FilterFormBinding).viewModel = viewModel
    }

    fun setAuthorised(max: Boolean?) {
        authorised = max
        // A null flag is stored but not forwarded to the view model.
        authorised?.let {
            viewModel.setAuthorised(it)
        }
    }

    override fun showBrands(list: List<Brand>?) {
        updateTagContainer(
            view?.findViewById(R.id.brand_tag_container),
            list
        )
    }

    override fun showAddresses(list: List<Address>?) {
        updateTagContainer(
            view?.findViewById(R.id.address_tag_container),
            list
        )
    }

    override fun showCountries(list: List<Country>?) {
        updateTagContainer(
            view?.findViewById(R.id.country_tag_container),
            list
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Selection fragments answer with their targetRequestCode, so these codes must match those
        // set when each selection was opened. Each code reads its own extras key, and an unmatched
        // code is ignored.
        when (requestCode) {
            1110 -> {
                handleCountryResponse(
                    data?.extras?.get("country_list_key") as List<Country>?
                )
            }
            291 -> {
                handleBrandResponse(
                    data?.extras?.get("brand_list_key") as List<Brand>?
                )
            }
            1929 -> {
                handleAddressResponse(
                    data?.extras?.get("address_list_key") as List<Address>?
                )
            }

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        when (savedInstanceState) {
            null -> {
                loadAuthorisedFlag()
            }
            else -> {

            }
        }
    }

    private fun onCountriesLoaded() {
        viewModel.loadBrands()
    }

    private fun onBrandsLoaded() {
        viewModel.loadAddresses()
    }

    private fun onAddressesLoaded() {
        viewModel.loadCountries()
    }

    private fun handleAddressResponse(c: List<Address>?) {
        Handler().postDelayed({
            logger.logInfo("handleAddressSelectionResponse: ")
            // Replaces the filter's addresses with a copy, or with an empty list when nothing came
            // back.
            viewModel.filter.addresses = c?.toMutableList() ?: mutableListOf()

            // A null result fails the cast and clears the row. If the view is gone, the container
            // is null and nothing is drawn.
            updateTagContainer(
                view?.findViewById(R.id.address_tag_container),
                c as? MutableList<Address> ?: emptyList()
            )

            // Through the onXLoaded helpers this reloads brands, then countries: the two lists
            // other than addresses.
            onCountriesLoaded()
            onAddressesLoaded()

            viewModel.restoreAcceptedCard()
        }, 250L)
    }

    private fun handleBrandResponse(c: List<Brand>?) {
        Handler().postDelayed({
            logger.logInfo("handleBrandSelectionResponse: ")
            viewModel.filter.networks = c?.toMutableList() ?: mutableListOf()

            updateTagContainer(
                view?.findViewById(R.id.brand_tag_container),
                c as? MutableList<Brand> ?: emptyList()
            )

            // These calls reload countries, then addresses, which are the lists other than brands.
            onAddressesLoaded()
            onBrandsLoaded()

            viewModel.restoreAcceptedCard()
        }, 250L)
    }

    private fun handleCountryResponse(c: List<Country>?) {
        Handler().postDelayed({
            logger.logInfo("handleCountrySelectionResponse: ")
            viewModel.filter.countries = c?.toMutableList() ?: mutableListOf()

            updateTagContainer(
                view?.findViewById(R.id.country_tag_container),
                c as? MutableList<Country> ?: emptyList()
            )

            // These calls reload brands, then addresses, which are the lists other than countries.
            onCountriesLoaded()
            onBrandsLoaded()

            viewModel.restoreAcceptedCard()
        }, 250L)
    }

    private fun loadAuthorisedFlag() {
        // A value already set via setAuthorised wins. Otherwise missing arguments or a missing key
        // both give false.
        if (authorised == null) {
            setAuthorised(
                arguments?.getBoolean("AUTHORISED_USER_KEY") ?: false
            )
        }
    }

    private fun updateTagContainer(container: TagLayout?, list: List<StationProperty>?) {
        logger.logDebug("updateTagContainer: container - $container; list size - ${list?.size}")
        container?.apply {

            // Old tags are removed first, so every call redraws the row from scratch. A null list
            // leaves it empty.
            removeAllViews()

            // At most five tags are shown. A null name becomes an empty label.
            list?.take(5)?.forEach {
                addView(createTagView(with(it) {
                    when (name) {
                        null -> ""
                        else -> name!!
                    }
                }))
            }

            list?.also {
                // For example, 7 items give 5 name tags plus one ellipsis tag, while exactly 5
                // items give no ellipsis.
                if (it.size > 5) {
                    addView(createTagView("   . . .   "))
                }
            }
        }
    }

    private fun createTagView(name: String): View =
            layoutInflater.inflate(R.layout.tag_item, null, false).apply {
                // Only the tag_name text is set. The inflated root view is what gets added to the
                // container.
                findViewById<AppCompatTextView>(R.id.tag_name).also { it.text = name }
            }

    companion object {
        private val logger = Logger.forClass(FilterFragment::class.java)

        /**
         * The flag stored here is read back by loadAuthorisedFlag under the same key.
         */
        fun newInstance(authorisedUser: Boolean): FilterFragment {
            return FilterFragment().also {
                it.arguments = Bundle().also { b ->
                    b.putBoolean("AUTHORISED_USER_KEY", authorisedUser)
                }
            }
        }
    }
}
