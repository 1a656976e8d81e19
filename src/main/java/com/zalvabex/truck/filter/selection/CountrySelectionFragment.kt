/*
 * Lets the user pick countries for a station filter and sends the choice back to the fragment that
 * opened it. newInstance stores the filter as an argument, and onViewCreated gives it to
 * CountrySelectionPresenter.loadCountries the first time the view is created. restoreBundle wraps
 * a result bundle in an Intent and calls the target fragment's onActivityResult with RESULT_OK.
 */
package com.zalvabex.truck.filter.selection

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProviders
import com.zalvabex.truck.address.search.CountrySelectionPresenter
import com.zalvabex.truck.binding.ConfirmFormBinding
import com.zalvabex.truck.crtPartner.R
import com.zalvabex.truck.model.filter.StationFilter
import com.zalvabex.truck.ui.base.BaseFragment
import com.zalvabex.truck.util.Logger
import com.zalvabex.truck.util.hideKeyboard
import com.zalvabex.truck.view.contract.BundleView

class CountrySelectionFragment : BaseFragment<CountrySelectionPresenter>(), BundleView {

    private var resultIntent: Intent? = null

    override fun initDependencies() {
        viewModel = ViewModelProviders.of(this, viewModelFactory)
                .get(CountrySelectionPresenter::class.java)
    }


    override fun getLayoutId() = R.layout.fragment_country_selection

    override fun restoreBundle(bundle: Bundle) {
        // The result keys travel as Intent extras exactly as they were in the bundle.
        resultIntent = Intent().apply {
            putExtras(bundle)
        }
        // When no target fragment is set, the result is kept in resultIntent but not delivered.
        targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, resultIntent)
    }

    override fun setupBinding(viewDataBinding: ViewDataBinding) {
        // A binding of any other type is skipped rather than cast.
        if (viewDataBinding is ConfirmFormBinding) {
            viewDataBinding.viewModel = viewModel
        }
    }

    /**
     * Hides the keyboard of the search input, if the view still exists, when the list is empty.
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

        // Countries are requested only when there is no saved state. After recreation the retained
        // ViewModel still holds the earlier load. A missing filter argument becomes a default
        // StationFilter.
        when (savedInstanceState) {
            null -> {
                viewModel.loadCountries(
                    arguments?.getParcelable("station_filter_key") ?: StationFilter()
                )
            }
            else -> {

            }
        }
    }

    companion object {
        private val logger =
                Logger.forClass(CountrySelectionFragment::class.java)

        /**
         * The argument key must match the one read in onViewCreated.
         */
        fun newInstance(filter: StationFilter): CountrySelectionFragment {
            return CountrySelectionFragment().also {
                it.arguments = Bundle().also { b ->
                    b.putParcelable("station_filter_key", filter)
                }
            }
        }
    }
}
