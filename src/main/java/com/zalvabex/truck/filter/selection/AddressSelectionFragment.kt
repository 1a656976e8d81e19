/*
 * Lets the user search for an address, starting from a station filter, and hands the result back
 * to the fragment that opened it. newInstance puts the filter into the arguments, and
 * onViewCreated passes it to the AddressSearchViewModel on first creation. restoreBundle later
 * wraps a result bundle in an Intent and calls the target fragment's onActivityResult directly.
 */
package com.zalvabex.truck.filter.selection

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProviders
import com.zalvabex.truck.address.search.AddressSearchViewModel
import com.zalvabex.truck.binding.EditFormBinding
import com.zalvabex.truck.crtPartner.R
import com.zalvabex.truck.model.filter.StationFilter
import com.zalvabex.truck.ui.base.BaseFragment
import com.zalvabex.truck.util.Logger
import com.zalvabex.truck.util.hideKeyboard
import com.zalvabex.truck.view.contract.BundleView

class AddressSelectionFragment : BaseFragment<AddressSearchViewModel>(), BundleView {

    private var resultIntent: Intent? = null

    override fun initDependencies() {
        viewModel = ViewModelProviders
            .of(this, viewModelFactory)
                .get(AddressSearchViewModel::class.java)
    }

    override fun getLayoutId() = R.layout.fragment_address_selection


    override fun restoreBundle(bundle: Bundle) {
        // The bundle's extras become the Intent's extras, so the receiver reads the same keys the
        // bundle held. With no target fragment set, the Intent is kept in resultIntent but goes
        // nowhere.
        resultIntent = Intent().also { it.putExtras(bundle) }
        targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, resultIntent)
    }

    override fun setupBinding(viewDataBinding: ViewDataBinding) {
        // Any other binding type is left without a view model instead of throwing.
        if (viewDataBinding is EditFormBinding) {
            viewDataBinding.viewModel = viewModel
        }
    }

    /**
     * Passes null to hideKeyboard when the view is already gone.
     */
    override fun showEmpty() {
        hideKeyboard(
            view?.findViewById<AppCompatEditText>(R.id.searchInput)
        )
    }

    override fun onStop() {
        super.onStop()

        hideKeyboard(
            view?.findViewById<AppCompatEditText>(R.id.searchInput)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only a fresh start seeds the filter. After recreation the ViewModel kept by
        // ViewModelProviders still holds it. A missing argument falls back to a default
        // StationFilter.
        when (savedInstanceState) {
            null -> {
                viewModel.setFilter(
                    arguments?.getParcelable("station_filter_key") ?: StationFilter()
                )
            }
            else -> {

            }
        }
    }

    companion object {
        private val logger = Logger.forClass(AddressSelectionFragment::class.java)

        /**
         * The key written here must match the one read in onViewCreated.
         */
        fun newInstance(filter: StationFilter): AddressSelectionFragment {
            return AddressSelectionFragment().also {
                it.arguments = Bundle().also { b ->
                    b.putParcelable("station_filter_key", filter)
                }
            }
        }
    }
}
