/*
 * Shows a confirmation form for a waiting transaction, bound to ConfirmOrderViewModel. newInstance
 * stores the Transaction as a parcelable argument, which onViewCreated hands to the view model.
 * Binding setup applies the app font to the limit input layout. Each onStart moves focus from the
 * limit field to a hidden field.
 */
package com.zalvabex.truck.ui.fragment.transaction

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProviders
import com.zalvabex.truck.binding.LoginFormBinding
import com.zalvabex.truck.crtPartner.R
import com.zalvabex.truck.model.Transaction
import com.zalvabex.truck.util.Logger
import com.zalvabex.truck.viewmodel3.ConfirmOrderViewModel
import com.google.android.material.textfield.TextInputLayout

class ConfirmWaitingTransactionFragment : BaseTransactionFragment<ConfirmOrderViewModel>() {
    /**
     * Stays null when the host activity does not implement TransactionCallbacks.
     */
    private var callbacks: TransactionCallbacks? = null

    override fun initDependencies() {
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(ConfirmOrderViewModel::class.java)
    }

    override fun setupBinding(viewDataBinding: ViewDataBinding) {
        (viewDataBinding as LoginFormBinding).setViewModel(viewModel)
        // binding must already be set when setupBinding runs, or the non-null assertion throws.
        applyTypeface(binding!!.root)
    }

    override fun getLayoutId(): Int = R.layout.fragment_confirm_waiting_transaction

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A host that does not implement the interface makes the cast throw; the error is
            // logged and the fragment keeps running without callbacks.
            callbacks = activity as TransactionCallbacks?
        } catch (e: ClassCastException) {
            logger.logError("onAttach: " + e.message)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        focusInputDelayed()
    }

    // Moves focus from the limit input to the hidden fake input once the view is laid out
    private fun focusInputDelayed() {
        binding?.root?.run {
            // Each lookup tolerates a missing view, so a layout lacking either id just skips that
            // step.
            post {
                findViewById<EditText>(R.id.limit_input)?.clearFocus()
                findViewById<EditText>(R.id.fake_input)?.requestFocus()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Skipped on restore, so a recreated fragment does not overwrite the transaction the
        // retained view model already holds; a missing argument also leaves it unset.
        if (savedInstanceState == null) {
            arguments?.apply {
                getParcelable<Transaction>(TRANSACTION_KEY)?.let {
                    viewModel.setTransaction(it)
                }
            }
        }
    }

    private fun applyTypeface(binding: View) {
        val typeface = ResourcesCompat.getFont(binding.context, R.font.app_font)
        // Only the TextInputLayout with this id gets the font; if it is absent, nothing is
        // changed.
        binding.findViewById<TextInputLayout>(R.id.limit_input_layout)?.let {
            it.typeface = typeface
        }
    }

    companion object {
        private const val TRANSACTION_KEY = "transaction_key"

        private val logger = Logger.forClass(ConfirmWaitingTransactionFragment::class.java)

        fun newInstance(transaction: Transaction): ConfirmWaitingTransactionFragment {
            val fragment = ConfirmWaitingTransactionFragment()
            Bundle().apply {
                putParcelable(TRANSACTION_KEY, transaction)
                fragment.arguments = this
            }
            return fragment
        }
    }
}
