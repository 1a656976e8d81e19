/*
 * Backs a yes/no dialog that deletes one transaction. The host puts the transaction into the
 * observable field. Yes sends its id as a string to the repository, and state becomes LOADING once
 * the request is subscribed. On completion it sets an OK result on the view and exits. On failure
 * state becomes FAILED and the base error flow runs, whose dismissal also exits. No exits at once
 * without a result.
 */
package com.zalvabex.truck.viewmodel3

import android.view.View
import androidx.databinding.ObservableField
import androidx.databinding.ObservableParcelable
import com.zalvabex.truck.Application
import com.zalvabex.truck.model.Transaction
import com.zalvabex.truck.repository.api.TransactionRepository
import com.zalvabex.truck.settings.SettingsStore
import com.zalvabex.truck.util.Logger
import com.zalvabex.truck.util.applyIoCompletable
import com.zalvabex.truck.viewmodel.state.State
import io.reactivex.rxkotlin.addTo
import ru.terrakok.cicerone.Router

class CancelTransactionViewModel(
        application: Application,
        router: Router,
        localPreferences: SettingsStore,
        private val transactionRepository: TransactionRepository) : BaseErrorViewModel(application, router, localPreferences) {

    val state = ObservableField<State>(State.INIT)
    val transaction: ObservableParcelable<Transaction> = ObservableParcelable<Transaction>()


    fun onNoClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        router.exit()
    }

    fun onYesClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        // If no transaction was set, nothing is sent and only a warning is logged, so the dialog
        // stays open.
        transaction.get()?.also {
            deleteTransaction(it.id.toString())
        } ?: run {
            logger.logWarning("onYesButtonClicked: transaction is null!")
        }
    }

    private fun deleteTransaction(transactionId: String) {
        // LOADING is set in doOnSubscribe, before the request starts. The subscription is kept in
        // compositeDisposable.
        transactionRepository.deleteTransaction(transactionId)
                .doOnSubscribe {
                    state.set(State.LOADING)
                }
                .applyIoCompletable()
                .subscribe({ closeDialog() }, {
                    showError(it)
                })
                .addTo(compositeDisposable)
    }

    private fun closeDialog() {
        // Only a completed deletion sets the OK result. No and the error dismissal exit without
        // it.
        view?.setResultOk()
        router.exit()
    }

    override fun showError(throwable: Throwable, errorData: Any?) {
        // FAILED is set before the base flow, which ignores errorData and builds its own.
        state.set(State.FAILED)
        super.showError(throwable, errorData)
    }

    companion object {
        private val logger = Logger.forClass(CancelTransactionViewModel::class.java)
    }
}
