/*
 * Loads a receipt as HTML for a WebView, keyed by a receipt id set from outside. setReceiptId
 * stores the id and starts the request. Returned text is either recoloured or, if blank, replaced
 * by a wrapped unavailable message, and the result is placed in content for binding. state starts
 * at LOADING and becomes FILL only when the WebView reports the page finished, or FAILED on a
 * request error.
 */
package com.zalvabex.truck.truckselection

import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.databinding.ObservableField
import com.zalvabex.truck.Application
import com.zalvabex.truck.api.DriverApi2 as DriverApi
import com.zalvabex.truck.settings.SettingsStore
import com.zalvabex.truck.crtPartner.R
import com.zalvabex.truck.util.Logger
import com.zalvabex.truck.util.applyIoSingle
import com.zalvabex.truck.viewmodel.BaseLocalizedViewModel
import com.zalvabex.truck.state.ScreenState
import io.reactivex.rxkotlin.addTo
import ru.terrakok.cicerone.Router

class ReceiptViewModel(
    override val application: Application,
    override val router: Router,
    override val preferenceManager: SettingsStore,
    private val apiServices: DriverApi
) : BaseLocalizedViewModel(application, router, preferenceManager) {

    val state = ObservableField(ScreenState.LOADING)
    val content = ObservableField<String>("")
    /**
     * FILL follows the WebView's rendering of content, not the network reply.
     */
    val webViewClient = object : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            state.set(ScreenState.FILL)
        }
    }
    private var receiptId: String? = null
    private var disposable: io.reactivex.disposables.Disposable? = null

    fun onBackClick(v: View) {
        router.exit()
    }

    fun setReceiptId(s: String?) {
        receiptId = s
        loadReceipt()
    }

    private fun loadReceipt() {
        // Already loaded for a known receipt
        if (disposable != null && !content.get().isNullOrEmpty() && !receiptId.isNullOrEmpty()) {
            return
        }
        // receiptId must be non-null here or !! throws; addTo returns the same Disposable, so
        // disposable also records that a request was started.
        disposable = apiServices.getReceiptHtml(receiptId!!)
            .map { it.output }
            .applyIoSingle()
            .subscribe(
                { showContent(it) },
                { e -> showError(e) }
            )
            .addTo(compositeDisposable)
    }

    private fun showContent(s: String?) {
        // A null or blank reply, such as only whitespace, shows the localized unavailable text
        // wrapped in a minimal styled page.
        if (s.isNullOrBlank()) {
            logger.logWarning("loadContent: server return not valid response from driver-app/receipt/html/" + receiptId)
            content.set(wrapInHtml(application.getString(R.string.terms_unavailable_error)))
        } else {
            content.set(replaceLinkColor(s!!))
        }
    }

    /**
     * Exact substring swap: 'a{color: #3c388b}' becomes 'a{color: #231f20}', the body colour used
     * by wrapInHtml; other spellings such as 'color:#3c388b' are left as they are.
     */
    private fun replaceLinkColor(s: String): String {
        return s.replace("color: #3c388b", "color: #231f20")
    }

    private fun wrapInHtml(s: String): String {
        return "<html><head><style type=\"text/css\">@font-face { font-family: my_font; src: url(\"fonts/montserrat_regular.ttf\"); }body{color: #231f20; background-color: #ffffff; font-family: my_font}</style></head><body> " + s + " </body></html>"
    }

    override fun showError(e: Throwable, extra: Any?) {
        state.set(ScreenState.FAILED)
        super.showError(e, extra)
    }

    companion object {
        private val logger = Logger.forClass(ReceiptViewModel::class.java)
    }

}
