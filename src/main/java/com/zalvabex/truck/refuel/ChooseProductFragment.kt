/*
 * Product-selection refuel screen backed by ProductSelectionViewModel. The ongoing flag, read from
 * the refuel_data argument in onCreate, picks one of two paths. When it is set, the screen jumps
 * to transaction confirmation once the view is posted; when it is not, products load on every
 * onStart. onBack delegates to navigateBack.
 */
package com.zalvabex.truck.refuel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProviders
import com.zalvabex.truck.binding.LimitsScreenBinding
import com.zalvabex.truck.crtPartner.R
import com.zalvabex.truck.model.temp.RefuelData
import com.zalvabex.truck.ui.base.BaseRefuelFragment
import com.zalvabex.truck.util.Logger
import com.zalvabex.truck.refuel2.ProductSelectionViewModel

class ChooseProductFragment : BaseRefuelFragment<ProductSelectionViewModel>(), BackListener {

    /**
     * False unless the arguments hold a RefuelData whose ongoing is true.
     */
    private var ongoing: Boolean = false

    public override fun getLayoutId(): Int = R.layout.fragment_choose_product

    override fun onBack() {
        viewModel.navigateBack()
    }

    override fun initDependencies() {
        viewModel = ViewModelProviders.of(this, viewModelFactory)[ProductSelectionViewModel::class.java]
    }

    override fun setupBinding(viewDataBinding: ViewDataBinding) {
        super.setupBinding(viewDataBinding)
        (viewDataBinding as? LimitsScreenBinding)?.viewModel = viewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before onCreateView and onStart, which both read ongoing. A missing argument or one
        // of another type gives false.
        ongoing = (arguments?.getParcelable("refuel_data") as? RefuelData)?.ongoing ?: false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // View.post queues the call until the view is attached and the main thread runs it, so
        // openConfirmTransaction starts after this view exists rather than during inflation.
        view?.post {
            if (ongoing) {
                viewModel.openConfirmTransaction()
            }
        }
        return view
    }

    override fun onStart() {
        super.onStart()
        if (!ongoing) {
            viewModel.loadProducts()
        }
    }

    companion object {
        @JvmStatic
        private val logger = Logger.forClass(ChooseProductFragment::class.java)

        fun newInstance(refuelData: RefuelData): ChooseProductFragment {
            return ChooseProductFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("refuel_data", refuelData)
                }
            }
        }
    }
}
