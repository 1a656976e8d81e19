/*
 * Loads the terms-and-conditions text when a view attaches and exposes it through observable
 * fields for a WebView to render. TermsTextMapper reduces the response to its text. loadState
 * starts at LOADING, becomes FILL only when the WebView finishes a page, and becomes FAILED when
 * the request fails and goes through showError. Blank text is replaced by a localized message
 * wrapped in styled HTML; otherwise one text color is swapped for the body color.
 */
package com.zalvabex.truck.truckselection

import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.databinding.ObservableField
import com.zalvabex.truck.Application
import com.zalvabex.truck.api.DriverApi2
import com.zalvabex.truck.settings.SettingsStore
import com.zalvabex.truck.crtPartner.R
import com.zalvabex.truck.viewmodel.BaseLocalizedViewModel
import com.zalvabex.truck.state.ScreenState
import com.zalvabex.truck.view.contract.BaseScreenView
import com.zalvabex.truck.util.Logger
import com.zalvabex.truck.util.applyIoSchedulers
import io.reactivex.disposables.Disposable

class TermsConditionsViewModel(
    override val application: Application,
    override val router: ru.terrakok.cicerone.Router,
    override val preferenceManager: SettingsStore,
    private val apiServices: DriverApi2
) : BaseLocalizedViewModel(application, router, preferenceManager) {
    val loadState: ObservableField<ScreenState> = ObservableField(ScreenState.LOADING)

    val content: ObservableField<String> = ObservableField("")

    private var disposable: Disposable? = null
    /**
     * FILL is set here rather than when content arrives, so the loading state lasts until the page
     * has actually rendered.
     */
    val webViewClient: WebViewClient = object : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            loadState.set(ScreenState.FILL)
        }
    }


    override fun attachView(baseView: BaseScreenView) {
        super.attachView(baseView)
        loadTerms()
    }

    override fun showError(throwable: Throwable, data: Any?) {
        loadState.set(ScreenState.FAILED)
        super.showError(throwable, data)
    }

    private fun loadTerms() {
        // A new request is skipped only if one was started and content is non-empty. After a
        // failure content stays "", so reattaching loads again.
        if (disposable != null && !content.get().isNullOrEmpty()) return
        // A null text becomes "", which loadContent treats as blank and replaces with the fallback
        // message.
        disposable = apiServices.getTermsAndConditions()
            .map { TermsTextMapper.apply(it) ?: "" }
            .applyIoSchedulers()
            .subscribe({ this.loadContent(it) }) { error -> showError(error) }
        compositeDisposable.add(disposable!!)
    }

    /**
     * Only the fallback message is wrapped; server text is used as HTML with just the color
     * replaced.
     */
    private fun wrapInHtml(content: String): String {
        val style = ("<style type=\"text/css\">"
                + "@font-face { font-family: my_font; src: url(\"fonts/montserrat_regular.ttf\"); }"
                + "body{color: #231f20; background-color: #ffffff; font-family: my_font}"
                + "</style>")
        return "<html><head>$style</head><body> $content </body></html>"
    }

    private fun loadContent(termPage: String?) {
        var content = termPage
        if (content.isNullOrBlank()) {
            logger.logWarning("loadContent: server return not valid response from /page/terms-and-conditions")
            content = application.getString(R.string.terms_unavailable_error)
            content = wrapInHtml(content)
        } else {
            content = replaceAccentColor(content)
        }
        this.content.set(content)
    }

    private fun replaceAccentColor(content: String): String {
        // Replaces the #3c388b text color with the body text color.
        return content.replace("color: #3c388b", "color: #231f20", ignoreCase = false)
    }

    companion object {
        private val logger: Logger = Logger.forClass(TermsConditionsViewModel::class.java)
    }
}
