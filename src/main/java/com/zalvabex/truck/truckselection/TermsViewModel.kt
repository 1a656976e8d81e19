/*
 * Loads the privacy policy text for a WebView each time a view attaches. A null text field is
 * mapped to an empty string, so showContent treats it like blank text and shows a wrapped
 * unavailable message. Any other text is recoloured and placed in content. state starts at
 * LOADING, turns FILL when the WebView finishes the page and FAILED on a request error.
 */
package com.zalvabex.truck.truckselection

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
import com.zalvabex.truck.view.contract.BaseScreenView
import ru.terrakok.cicerone.Router

class TermsViewModel(
    override val application: Application,
    override val router: Router,
    override val preferenceManager: SettingsStore,
    private val apiServices: DriverApi
) : BaseLocalizedViewModel(application, router, preferenceManager) {

    val state = ObservableField(ScreenState.LOADING)
    val content = ObservableField<String>("")
    val webViewClient = object : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            state.set(ScreenState.FILL)
        }
    }
    private var disposable: io.reactivex.disposables.Disposable? = null

    /**
     * The guard skips only once content is non-empty; a failed or still pending request leaves
     * content empty, so the next attach sends another request.
     */
    private fun loadTerms() {
        // Already loaded
        if (disposable != null && !content.get().isNullOrEmpty()) {
            return
        }
        val mapped = apiServices.getPrivacyPolicy().map { it.output.text ?: "" }
        disposable = mapped.applyIoSingle().subscribe(
            { showContent(it) },
            { e -> showError(e) }
        )
        // disposable was just assigned, so the !! holds; it is added to the base class's
        // compositeDisposable.
        compositeDisposable.add(disposable!!)
    }

    private fun showContent(s: String?) {
        if (s.isNullOrBlank()) {
            logger.logWarning("loadContent: server return not valid response from /page/terms-and-conditions")
            content.set(wrapInHtml(application.getString(R.string.terms_unavailable_error)))
        } else {
            content.set(replaceLinkColor(s!!))
        }
    }

    /**
     * Same exact-substring swap as on the receipt screen: only 'color: #3c388b' with a single
     * space is replaced.
     */
    private fun replaceLinkColor(s: String): String {
        return s.replace("color: #3c388b", "color: #231f20")
    }

    private fun wrapInHtml(s: String): String {
        return "<html><head><style type=\"text/css\">@font-face { font-family: my_font; src: url(\"fonts/montserrat_regular.ttf\"); }body{color: #231f20; background-color: #ffffff; font-family: my_font}</style></head><body> " + s + " </body></html>"
    }

    /**
     * Each attach calls loadTerms after the base attach, relying on its guard to avoid reloading
     * loaded content.
     */
    override fun attachView(baseView: BaseScreenView) {
        super.attachView(baseView)
        loadTerms()
    }

    override fun showError(e: Throwable, extra: Any?) {
        state.set(ScreenState.FAILED)
        super.showError(e, extra)
    }

    companion object {
        private val logger = Logger.forClass(TermsViewModel::class.java)
    }

}
