/*
 * Base for refuel-flow child fragments: onCreateView injects dependencies, inflates, gives the
 * view model the parent's router, then copies refuel data from the arguments into it. Back presses
 * go to the view model, and the host listener's interaction is off while the fragment is started.
 */
package com.zalvabex.truck.ui.base

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.zalvabex.truck.model.temp.RefuelData
import com.zalvabex.truck.ui.activity.auth.ListRoutesActivity
import com.zalvabex.truck.util.hideKeyboard
import com.zalvabex.truck.viewmodel.RefuelPresenter

abstract class BaseRefuelFragment<VM : RefuelPresenter> : BaseChildFragment<VM>() {

    private var refuelData: RefuelData? = null

    private fun restoreRefuelData(savedInstanceState: Bundle?){
        // Only on first creation; after recreation from saved state neither the field nor
        // viewModel.refuelData is assigned here.
        if (savedInstanceState == null) {
            refuelData = (arguments?.getParcelable<Parcelable>("refuel_data") as? RefuelData)
            viewModel.refuelData = refuelData
        }
    }

    /**
     * Overrides the parent-router exit from BaseChildFragment, so the view model decides where
     * back goes.
     */
    override fun handleBackPress(): Boolean {
        viewModel.navigateBack()
        return true
    }

    /**
     * Only passes the parent's router on; the view model is not set on the binding here.
     */
    override fun setupBinding(viewDataBinding: ViewDataBinding){
        viewModel.nextRouter = backHandler
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        initDependencies()
        binding = DataBindingUtil.inflate(
            inflater,
            getLayoutId(),
            container,
            false
        )
        setupBinding(binding!!)
        restoreRefuelData(savedInstanceState)
        return binding!!.root
    }

    override fun onStart() {
        super.onStart()
        parentFragment?.setHasOptionsMenu(false)
        listener?.setInteractionEnabled(false)
    }

    override fun onStop() {
        super.onStop()
        listener?.setInteractionEnabled(true)
    }

    /**
     * Assumes the host activity is a ListRoutesActivity; the cast throws for any other host.
     */
    override fun hideKeyboard() {
        (activity as ListRoutesActivity).hideKeyboard(view)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
