/*
 * Base for data-bound fragments that pass most screen-view calls to the host activity. Results go
 * through the activity's setResult, confirms go to the host as ActionPrompt, and errors and
 * hideProgress go to the ViewCallbacks listener captured in onAttach. onCreateView injects,
 * inflates and binds, then hands over saved state; onStart and onStop attach and detach the view
 * model. Interaction toggles are posted to the view, so the host's PIN logic sees them only after
 * pending work.
 */
package com.zalvabex.truck.ui.base

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.zalvabex.truck.util.Logger
import com.zalvabex.truck.viewmodel.BaseLocalizedViewModel
import com.zalvabex.truck.view.contract.BaseScreenView
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * Base Fragment class for every fragment in application
 */
abstract class BaseFragment<VM : BaseLocalizedViewModel> : dagger.android.support.DaggerFragment(), BaseScreenView, BackPressHandler {

    /**
     * Should inject all dependencies used in `Fragment`.
     */
    protected abstract fun initDependencies()

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Not injected: a subclass must assign it before onStart, because onStart, onStop and
     * handleBackPress use it.
     */
    lateinit var viewModel: VM

    override fun saveState(outState: Bundle?) {
        // Runs only while attached. replaceExtras swaps all of the activity intent's extras for
        // outState and returns that same intent as the result data. A null bundle sets RESULT_OK
        // without data.
        activity?.run {
            if (outState != null) {
                setResult(Activity.RESULT_OK, intent.replaceExtras(outState))
            } else {
                setResult(Activity.RESULT_OK)
            }
        }
    }

    override fun showConfirm(message: String?, action: Runnable?) {
        (activity as ActionPrompt).showConfirm(message, action)
    }

    override fun provideResources(): Resources {
        // Throws when the fragment is not attached, and getStringResource fails the same way.
        return activity!!.resources
    }

    var binding: ViewDataBinding? = null
    var listener: ViewCallbacks? = null
    private val disposables = CompositeDisposable()

    abstract fun getLayoutId(): Int

    override fun getStringResource(resource: Int): String {
        return provideResources().getString(resource)
    }

    fun disableParentInteraction() {
        // Posted, so the change lands after pending view work. Nothing happens without a view or
        // when the host is not a BaseActivity. While false, the host skips the PIN timeout and the
        // PIN screen.
        view?.post { (activity as? BaseActivity<*>)?.setInteractive(false) }
    }

    fun enableParentInteraction() {
        view?.post { (activity as? BaseActivity<*>)?.setInteractive(true) }
    }

    override fun setResultOk() {
        activity?.run { setResult(Activity.RESULT_OK) }
    }

    override fun finishAffinity() {
        // The result is set before finishing so that it is the result delivered.
        activity?.setResult(Activity.RESULT_CANCELED)
        activity?.finishAffinity()
    }

    override fun hideProgress() {
        listener?.hideProgress()
    }

    override fun onRetryRequested() {
        // Can be overridden in children if needed
    }

    override fun onRetry() {
        (activity as? Refreshable)?.onRetry()
    }

    override fun handleError(error: Throwable, exResId: Any?): Boolean {
        // Delegates to the host listener; returns false before onAttach or after onDetach clears
        // it.
        listener?.run {
            return handleError(error, exResId)
        }
        return false
    }

    override fun showToast(message: Int, length: Int?) {
        val view = activity
        val text = resources.getString(message)
        // length must be non-null or this throws. The text is centred only when the toast exposes
        // a view holding the standard message field.
        val toast = Toast.makeText(view, text, length!!)
        toast.view?.run {
            val messageTextView = findViewById<TextView>(android.R.id.message)
            messageTextView?.gravity = Gravity.CENTER
        }

        toast.show()
    }

    override fun showEmpty() {
    }

    override fun showProgress() {
    }

    override fun dismissDialog() {
    }

    fun setSoftInputMode(mode: Int) {
        activity?.run {
            window?.setSoftInputMode(mode)
        }
    }

    override fun hideKeyboard() {
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ViewCallbacks) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The order is dependencies, then inflation, then setupBinding, then loadArguments, so
        // restored state can reach bound views.
        initDependencies()
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        setupBinding(binding!!)
        loadArguments(savedInstanceState)
        return binding!!.root
    }

    /**
     * The default ignores the bundle. It receives the saved state after setupBinding.
     */
    open fun loadArguments(savedInstanceState: Bundle?) {}

    /**
     * Binds the fragment's views.
     *
     * @param binding fragment-specific view binding
     */
    abstract fun setupBinding(binding: ViewDataBinding)

    override fun onDetach() {
        disposables.dispose()
        listener = null
        // The binding is released here, not in onDestroyView, so it stays alive until the fragment
        // leaves its activity.
        binding?.unbind()
        super.onDetach()
    }

    public override fun onStart() {
        super.onStart()
        viewModel.attachView(this)
    }

    public override fun onStop() {
        super.onStop()
        viewModel.detachView()
    }

    override fun handleBackPress(): Boolean {
        // Always returns true, so the host activity never falls back to its own navigateBack for
        // this fragment.
        viewModel.navigateBack()
        return true
    }

    companion object {
        val logger: Logger = Logger.forClass(BaseFragment::class.java)
    }

    /**
     * Host contract for screens that can also switch to the map tab.
     */
    interface ViewHost : ViewCallbacks {
        fun showMapTab()
    }
}
