/*
 * Screen where the user types the SMS code. It shares a SmsLoginViewModel scoped to the activity,
 * so other screens of that activity see the same state. The SmsEnterData passed to newInstance
 * travels in the arguments and is handed to the view model once the view is created. Focus is
 * cleared from the code input on resume and whenever a layout pass finds the keyboard hidden,
 * always by posting the clear. Soft input mode is set to resize while the fragment is started and
 * back to pan on stop.
 */
package com.zalvabex.truck.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProviders
import com.zalvabex.truck.crtPartner.R
import com.zalvabex.truck.binding.CodeInputBinding
import com.zalvabex.truck.model.temp.SmsEnterData
import com.zalvabex.truck.ui.base.BaseFragment
import com.zalvabex.truck.ui.account.keyboardShown
import com.zalvabex.truck.ui.view.CodeInputLayout
import androidx.core.widget.NestedScrollView
import com.zalvabex.truck.util.Logger
import com.zalvabex.truck.view.contract.ScreenView
import com.zalvabex.truck.presenter.SmsLoginViewModel

class SmsCodeEnterFragment : BaseFragment<SmsLoginViewModel>(),ClearCodeCallback,ScreenView {
    companion object {
        private val log = Logger.forClass(SmsCodeEnterFragment::class.java)
        private const val SMS_ENTER_DATA_KEY = "SMS_ENTER_DATA_KEY"

        fun newInstance(smsEnterData: SmsEnterData?) = SmsCodeEnterFragment().apply {
            arguments = Bundle().apply {
                putParcelable(SMS_ENTER_DATA_KEY,smsEnterData)
            }
        }
    }

    override fun initDependencies() {
        // Scoped to requireActivity(), so this throws if it is called while the fragment is
        // detached.
        viewModel =
            ViewModelProviders.of(requireActivity(), viewModelFactory).get(SmsLoginViewModel::class.java)
    }

    /**
     * Hard cast: reading this without a CodeInputBinding throws, unlike scrollView below, which
     * yields null.
     */
    private val codeInput: CodeInputLayout
        get() = (binding as CodeInputBinding).codeInput

    private val scrollView: NestedScrollView?
        get() = (binding as? CodeInputBinding)?.scrollView

    /**
     * Both are kept so that onDestroyView can remove the exact listener from the same observer it
     * was added to.
     */
    private var keyboardRootView: View? = null
    private var keyboardLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    public override fun setupBinding(viewDataBinding: ViewDataBinding) {
        (viewDataBinding as CodeInputBinding).viewModel = viewModel
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_sms_code_enter
    }

    override fun onResume() {
        super.onResume()
        // findFocus returns null when nothing in the input has focus, and clearFocusDelayed then
        // does nothing.
        clearFocusDelayed(codeInput.findFocus())
    }

    override fun onStart() {
        super.onStart()
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    override fun onStop() {
        super.onStop()
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        readSmsEnterData()
        listener?.setLogoVisible(true)
        observeKeyboardLayout()
    }

    // Clears focus of the code input once the keyboard gets hidden
    private fun observeKeyboardLayout() {
        keyboardRootView = view?.rootView
        keyboardLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // A layout pass with no scroll view or no root is ignored.
                val rootView = scrollView?.rootView
                if (rootView != null) {
                    val isKeyboardShown = rootView.keyboardShown()
                    if (!isKeyboardShown) {
                        clearFocusDelayed(codeInput.findFocus())
                    }
                }
            }
        }
        keyboardRootView?.viewTreeObserver?.addOnGlobalLayoutListener(keyboardLayoutListener)
    }

    private fun clearFocusDelayed(view: View?) {
        // Posting runs the clear on a later turn of the view's message queue instead of inside the
        // current callback.
        view?.post(ClearFocusRunnable(view))
    }

    private fun readSmsEnterData() {
        val args = arguments
        // Missing arguments or a null parcel leave the view model's smsEnterData untouched.
        if (args != null) {
            val smsEnterData : SmsEnterData? = args.getParcelable(SMS_ENTER_DATA_KEY)
            if (smsEnterData != null) {
                viewModel.smsEnterData = smsEnterData
            }
        }
    }

    override fun navigateUp() {
        // Nothing is posted if the view is already gone, because view is null then.
        view?.post {
            codeInput.startSmsRetriever()
            codeInput.clearCode()
            codeInput.findFocus()?.clearFocus()
        }
    }

    override fun handleBackPress(): Boolean {
        listener?.setLogoVisible(false)
        return super.handleBackPress()
    }

    override fun onDestroyView() {
        // Removed before super, so the listener cannot fire after the view is torn down.
        keyboardRootView?.viewTreeObserver?.removeOnGlobalLayoutListener(keyboardLayoutListener)
        keyboardRootView = null
        keyboardLayoutListener = null
        super.onDestroyView()
    }

    override fun clearCode() {
        codeInput.clearCode()
    }
}
