/*
 * Submits the entered truck number to the repository and reports the outcome. onRegisterClicked
 * runs only when no submission is pending and the number is non-blank. It calls deleteTruck and
 * sets registerState to LOADING on subscribe. Success shows a confirm whose action exits the
 * router; failure sets FAILED. Both paths clear isSubmitting so another attempt can be made.
 */
package com.zalvabex.truck.truckselection

import android.view.View
import androidx.databinding.ObservableField
import com.zalvabex.truck.Application
import com.zalvabex.truck.settings.SettingsStore
import com.zalvabex.truck.repository.api.TruckRepository
import com.zalvabex.truck.crtPartner.R
import com.zalvabex.truck.viewmodel.BaseLocalizedViewModel
import com.zalvabex.truck.state.ScreenState
import com.zalvabex.truck.util.applyCompletableIoSchedulers
import io.reactivex.Completable
import io.reactivex.rxkotlin.addTo

class TruckRegisterViewModel(
    override val application: Application,
    override val router: ru.terrakok.cicerone.Router,
    override val preferenceManager: SettingsStore,
    private val truckRepository: TruckRepository
) : BaseLocalizedViewModel(application, router, preferenceManager) {
    val registerState: ObservableField<ScreenState> = ObservableField(ScreenState.INIT)

    val truckNumber: ObservableField<String> = ObservableField("")

    /**
     * Blocks repeated taps while a request is in flight. It is set before subscribing and cleared
     * in showSuccess and showError.
     */
    private var isSubmitting = false

    private val navigateBackRunnable = Runnable { this.router.exit() }

    override fun showError(throwable: Throwable, data: Any?) {
        registerState.set(ScreenState.FAILED)
        isSubmitting = false
        super.showError(throwable, data)
    }

    private fun showSuccess() {
        isSubmitting = false
        val message = getLocalizedStringOrDefault(R.string.truck_register_success)
        // If no view is attached, no confirm appears, but isSubmitting has already been reset.
        view?.showConfirm(message, navigateBackRunnable)
    }

    /**
     * A number made only of whitespace, such as "  ", counts as invalid.
     */
    private val isTruckNumberValid: Boolean
        get() {
            val truckNumber = truckNumber.get()
            return !truckNumber.isNullOrBlank()
        }

    fun onBackClicked(view: View) {
        router.exit()
    }

    fun onCancelClicked(view: View) = onBackClicked(view)

    fun onRegisterClicked(view: View) {
        if (isSubmitting || !isTruckNumberValid) return
        isSubmitting = true
        val completable: Completable = truckRepository.deleteTruck(
            java.lang.String.valueOf(truckNumber.get())
        )
            .doOnSubscribe { registerState.set(ScreenState.LOADING) }
        val operation = completable.applyCompletableIoSchedulers()
            .subscribe({ this.showSuccess() }) { error ->
                showError(error)
            }
        // Adding the request to compositeDisposable ties its lifetime to that disposable set.
        operation.addTo(compositeDisposable)
    }

}
