/*
 * Base for data-bound dialog fragments. The host must implement ViewCallbacks, the view model is
 * attached between onStart and onStop, and every back press is consumed by asking the view model
 * to navigate back. refresh relays to the host activity's call-permission request. onDestroyView
 * detaches the binding from its lifecycle owner before dropping it.
 */
package com.zalvabex.truck.ui.base

import android.content.Context
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.zalvabex.truck.viewmodel.BindingViewModel
import com.zalvabex.truck.view.contract.Refreshable
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

abstract class BaseDialogFragment<VM : BindingViewModel> : dagger.android.support.DaggerDialogFragment(), Refreshable, BackPressHandler {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Not injected: a subclass must assign it before onStart, because onStart, onStop and
     * handleBackPress use it.
     */
    lateinit var viewModel: VM

    var binding: ViewDataBinding? = null
    private var listener: ViewCallbacks? = null
    private val disposables = CompositeDisposable()

    /**
     * Returns the initial layout resource for binding.
     *
     * @return the initial layout resource id.
     */
    abstract val layoutId: Int

    /**
     * Binds the fragment's views.
     *
     * @param binding fragment-specific view binding
     */
    abstract fun setupBinding(binding: ViewDataBinding)

    /**
     * Initializes views.
     */
    protected abstract fun initViews()

    open fun onViewDestroyed() {}

    override fun refresh() {
        (activity as BaseActivity<*>).requestCallPermission()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ViewCallbacks) {
            listener = context
        } else {
            // Rejecting the host here makes a host that does not implement ViewCallbacks fail at
            // attach rather than at first use.
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onStart() {
        super.onStart()
        viewModel.attachView(this)
    }

    override fun onStop() {
        super.onStop()
        viewModel.detachView()
    }

    override fun onDestroyView() {
        if (binding != null) {
            binding!!.setLifecycleOwner(null)
        }
        // The binding is cleared before onViewDestroyed runs, so subclasses see binding as
        // null there.
        binding = null
        super.onDestroyView()
        onViewDestroyed()
    }

    override fun onDetach() {
        disposables.dispose()
        listener = null
        if (binding != null) {
            binding!!.unbind()
        }
        super.onDetach()
    }

    override fun handleBackPress(): Boolean {
        // Always returns true, so BaseActivity.onBackPressed stops here when this fragment is the
        // shown one in its container.
        viewModel.navigateBack()
        return true
    }
}
