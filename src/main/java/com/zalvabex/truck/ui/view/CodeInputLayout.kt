/*
 * A code entry widget made of single-character EditTexts in its first child, which must be a
 * LinearLayoutCompat. Setting listener wires everything up. It collects the fields and adds
 * watchers that advance focus and report the joined code when the last field fills. It also
 * registers an SMS Retriever receiver that fills the fields from a message. DEL presses clear the
 * current or previous field. Watchers are detached around programmatic edits, and the receiver is
 * unregistered on detach.
 */
package com.zalvabex.truck.ui.view

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.children
import com.zalvabex.truck.binding.CodeInputLayoutBinding
import com.zalvabex.truck.util.Logger
import com.zalvabex.truck.util.StationFormatter
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.Status

class CodeInputLayout @JvmOverloads constructor(context: Context, attr: AttributeSet? = null, defStyle: Int = 0)
    : BindingFrameLayout(context, attr, defStyle) {
    /**
     * A lazy view of the row's children that is walked again on every use. It is assigned only
     * when listener is set, so no method using it may run earlier.
     */
    private lateinit var editTextList: Sequence<View>
    /**
     * Keyed by field, so removeTextWatchers detaches exactly the watcher that was added.
     */
    private val textWatchers = HashMap<View, TextWatcher>()
    private var receiverRegistered = false
    var listener: OnCodeEnteredListener? = null
        set(value) {
            field = value
            LOG.logDebug(": set listener ")
            initViewModel()
        }

    private val smsReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            LOG.logInfo("onReceive: action - " + intent?.action + "; status - " + intent?.extras?.get("com.google.android.gms.auth.api.phone.EXTRA_STATUS") as? Status)
            // Only SMS_RETRIEVED broadcasts are handled, and any status code other than 0 is
            // ignored.
            if (intent != null && intent.action == "com.google.android.gms.auth.api.phone.SMS_RETRIEVED") {
                intent.extras!!.let {
                    bundle ->
                    val status = bundle.get("com.google.android.gms.auth.api.phone.EXTRA_STATUS") as Status
                    when (status.statusCode) {
                        // 0 is the success status code
                        0 ->
                            onSmsReceived(bundle)
                    }
                }
            }
        }
    }

    init {
        val layoutInflater = LayoutInflater.from(context)
        binding = CodeInputLayoutBinding.inflate(layoutInflater, this, true)
    }

    private fun addTextWatchers() {
        editTextList.forEach {
            val textWatcher = object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                    // An edit that starts past the first character moves focus to the next field.
                    // For example, typing into a field that already holds one character gives
                    // start 1.
                    if (start > 0) {
                        getNextView()?.requestFocus()
                    }
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // matchesFocusedText limits reactions to changes in the focused field. On the
                    // last field the whole code is reported, and elsewhere an insertion (count >
                    // 0) advances focus.
                    if (isLastFieldFocused() && matchesFocusedText(s)) {
                        listener?.onCodeEntered(getCode())
                    } else if (count > 0 && matchesFocusedText(s)) {
                        getNextView()?.requestFocus()
                    }
                }
            }
            textWatchers[it] = textWatcher
            (it as AppCompatEditText).addTextChangedListener(textWatcher)
        }
    }

    fun startSmsRetriever() {
        val mClient = SmsRetriever.getClient(context)

        mClient.startSmsRetriever()
    }

    private fun getNextView(): View? {
        // If no field has focus, indexOf returns -1, so nextIndex 0 selects the first field.
        val focusedView = children.first().findFocus()
        val currentIndex = editTextList.indexOf(focusedView)
        val nextIndex = currentIndex + 1
        return editTextList.elementAtOrNull(nextIndex)
    }

    private fun getPreviousView(): View? {
        val focusedView = children.first().findFocus()
        val currentIndex = editTextList.indexOf(focusedView)
        // From the first field this index is -1, so elementAtOrNull returns null and focus stays
        // put.
        val nextIndex = currentIndex - 1
        return editTextList.elementAtOrNull(nextIndex)
    }

    private fun getCode(): String {
        // Empty fields add nothing, so the code can be shorter than the number of fields.
        return editTextList.fold(StringBuilder(), {
            acc, next ->
            acc.append((next as EditText).text)
        }).toString()
    }

    private fun onDelete() {
        val focusedText = children.first().findFocus() as? EditText
        // Watchers are off during these edits, so clearing a field triggers neither a focus move
        // nor a report.
        removeTextWatchers()
        // A filled field is cleared in place. An empty field hands focus to the previous field and
        // clears that field instead.
        if (focusedText != null && focusedText.text != null && focusedText.text!!.isNotEmpty()) {
            focusedText.setText("", TextView.BufferType.EDITABLE)
        } else {
            getPreviousView()?.let {
                (it as? EditText)?.let {
                    it.requestFocus()
                    it.setText("", TextView.BufferType.EDITABLE)

                }

            }

        }
        addTextWatchers()

    }

    private fun initViewModel() {
        LOG.logInfo("initializeViwModel: ")
        editTextList = (children.first() as LinearLayoutCompat).children
        addTextWatchers()
        registerSmsReceiver()
    }

    private fun matchesFocusedText(s: CharSequence?): Boolean {
        // The focused view must be an EditText, or this cast throws.
        val focusedView = children.first().findFocus() as EditText
        return focusedView.text.toString() == s.toString()
    }

    private fun isLastFieldFocused(): Boolean {
        val focusedView = children.first().findFocus()
        val currentIndex = editTextList.indexOf(focusedView)
        // For example, with 4 fields and focus at index 3, 4 == 3 + 1 gives true.
        return editTextList.count() == currentIndex + 1
    }

    private fun onSmsReceived(extras: Bundle) {
        val message = extras.get("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE") as String
        LOG.logError("onReceiveSuccess: message received")
        val filtered = StationFormatter.formatMessage(message)
        removeTextWatchers()
        fillCode(filtered)
        addTextWatchers()
        // Reported 500 ms later with the filtered string itself, not with text re-read from the
        // fields.
        Handler().postDelayed({
            listener?.onCodeEntered(filtered)
        }, 500)
    }

    private fun registerSmsReceiver() {
        LOG.logDebug("registerSmsReceiver: ")
        // Only broadcasts from senders holding SmsRetriever's SEND permission (the constant is not
        // in play-services-auth-api-phone 17.0.0) are delivered;
        // retrieval starts right after registering.
        this.context.registerReceiver(smsReceiver, IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED"), "com.google.android.gms.auth.api.phone.permission.SEND", null)
        receiverRegistered = true
        // Retrieval starts right after registering, and its result arrives through smsReceiver.
        startSmsRetriever()
    }

    private fun removeTextWatchers() {
        textWatchers.forEach {
            (key, value) ->
            (key as AppCompatEditText).removeTextChangedListener(value)
        }
    }

    private fun fillCode(code: String) {
        val charList = code.toCharArray()
        // Extra characters are dropped and surplus fields keep their text. For example, "12345"
        // into 4 fields fills "1", "2", "3" and "4".
        charList.indices.forEach { index ->
            editTextList.elementAtOrNull(index)?.let {
                it as AppCompatEditText
                it.setText(StringBuilder().append(charList[index]), TextView.BufferType.EDITABLE)
            }
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        return if (event != null) {
            when {
                // Only the DEL down event is consumed, while its up event and all other keys
                // dispatch normally.
                event.keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN -> {
                    onDelete()
                    true
                }
                else ->
                    super.dispatchKeyEvent(event)
            }
        } else {
            super.dispatchKeyEvent(event)
        }
    }


    fun clearCode() {
        removeTextWatchers()
        editTextList.forEach {
            (it as AppCompatEditText).setText("", TextView.BufferType.EDITABLE)
        }
        addTextWatchers()

    }

    override fun onDetachedFromWindow() {
        // The flag avoids unregistering a receiver that was never registered, which would throw
        // IllegalArgumentException.
        if (receiverRegistered) {
            context.unregisterReceiver(smsReceiver)
            receiverRegistered = false
        }
        super.onDetachedFromWindow()

    }

    interface OnCodeEnteredListener {
        fun onCodeEntered(code: String)
    }

    companion object {
        private val LOG = Logger.forClass(CodeInputLayout::class.java)
    }


}
