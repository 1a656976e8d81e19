/*
 * Shows an error message in a full-screen, non-cancellable dialog retained across configuration
 * changes. newInstance stores the message in arguments; during dialog creation initViews fetches
 * the view model from the factory, and setupBinding binds it and copies the message into its query
 * field.
 */
package com.zalvabex.truck.ui.error

import android.app.Dialog
import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProviders
import com.zalvabex.truck.binding.InfoPanelBinding
import com.zalvabex.truck.crtPartner.R
import com.zalvabex.truck.di.session.SearchViewModel
import com.zalvabex.truck.ui.base.BaseDialogFragment2
import com.zalvabex.truck.util.Logger

class ErrorDialogFragment : BaseDialogFragment2<SearchViewModel>() {

    override val layoutId: Int
        get() = R.layout.dialog_start_3thparty_refuel_layout

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Also marks the DialogFragment itself non-cancellable, not only the dialog built by the
        // parent.
        setCancelable(false)
        return dialog
    }

    override fun initViews() {
        viewModel = ViewModelProviders.of(this, viewModelFactory)
            .get(SearchViewModel::class.java)
    }

    override fun setupBinding(viewDataBinding: ViewDataBinding) {
        (viewDataBinding as InfoPanelBinding).viewModel = this.viewModel
        showErrorMessage()
    }

    /**
     * A missing argument leaves query unchanged.
     */
    private fun showErrorMessage() {
        (arguments?.getString("error_message_key"))?.let{
            viewModel.query.set(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment outlives configuration changes, so onDestroyView must keep the retained
        // dialog from being dismissed.
        retainInstance = true
    }

    override fun onDestroyView() {
        // Dropping the dismiss message stops destroying the view from reporting a dismissal that
        // would remove the retained fragment.
        if (dialog != null && retainInstance) {
            dialog!!.setDismissMessage(null)
        }
        super.onDestroyView()
    }

    companion object {

        private val LOG = Logger.forClass(ErrorDialogFragment::class.java)

        /**
         * The message goes under the same key that showErrorMessage reads.
         */
        fun newInstance(message: String): ErrorDialogFragment {
            return ErrorDialogFragment().apply {
                arguments = Bundle().apply {
                    putString("error_message_key", message)
                }
            }
        }
    }
}
