/*
 * Lets the user pick brands for a station filter and returns the selection to the fragment that
 * opened it. newInstance stores the filter in the arguments, and onViewCreated hands it to
 * BrandSelectionPresenter.loadBrands on first creation. restoreState turns a result bundle into an
 * Intent and delivers it through the target fragment's onActivityResult.
 */
package com.zalvabex.truck.filter.selection

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProviders
import com.zalvabex.truck.address.search.BrandSelectionPresenter
import com.zalvabex.truck.binding.StationListBinding2
import com.zalvabex.truck.crtPartner.R
import com.zalvabex.truck.model.filter.StationFilter
import com.zalvabex.truck.ui.base.BaseFragment
import com.zalvabex.truck.util.Logger
import com.zalvabex.truck.util.hideKeyboard
import com.zalvabex.truck.view.contract.RestorableView

class BrandSelectionFragment : BaseFragment<BrandSelectionPresenter>(), RestorableView {

    private var resultIntent: Intent? = null

    override fun initDependencies() {
        viewModel = ViewModelProviders.of(this, viewModelFactory)
                .get(BrandSelectionPresenter::class.java)
    }

    override fun getLayoutId() = R.layout.fragment_brand_selection

    override fun restoreState(bundle: Bundle) {
        // The Intent carries the bundle's keys unchanged, so the target reads them as its extras.
        // The receiver sees targetRequestCode, which tells it which selection answered.
        resultIntent = Intent().apply {
            putExtras(bundle)
        }

        // With no target fragment the call is skipped and the result stays only in resultIntent.
        targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, resultIntent)
    }

    override fun setupBinding(viewDataBinding: ViewDataBinding) {
        // Bindings of another type get no view model, and no error is raised.
        if (viewDataBinding is StationListBinding2) {
            viewDataBinding.viewModel = viewModel
        }
    }

    override fun showEmpty() {
        hideKeyboard(
            view?.findViewById<AppCompatEditText>(R.id.searchInput)
        )
    }

    override fun onStop() {
        super.onStop()

        // The search input may be null once the view is destroyed; hideKeyboard then gets null.
        hideKeyboard(
            view?.findViewById<AppCompatEditText>(R.id.searchInput)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Brands load only on a fresh start. On recreation the retained ViewModel keeps what it
        // already loaded. Without arguments a default StationFilter is used.
        when (savedInstanceState) {
            null -> {
                viewModel.loadBrands(
                    arguments?.getParcelable("station_filter_key") ?: StationFilter()
                )
            }
            else -> {

            }
        }
    }

    companion object {
        private val logger =
                Logger.forClass(BrandSelectionFragment::class.java)

        /**
         * Stores the filter under the same key onViewCreated reads.
         */
        fun newInstance(filter: StationFilter): BrandSelectionFragment {
            return BrandSelectionFragment().also {
                it.arguments = Bundle().also { b ->
                    b.putParcelable("station_filter_key", filter)
                }}}}}
