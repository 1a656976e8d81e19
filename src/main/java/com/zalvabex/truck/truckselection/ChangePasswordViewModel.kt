/*
 * Backs a change-password form that is bound through data binding, with three text fields, an
 * error string for each field and a screen state. On submit the form is checked against trimmed
 * values. If any check fails, the messages are shown and nothing is sent; otherwise the repository
 * call runs. Success stores the returned token, tells NetworkModule and closes the screen, while
 * failure sets FAILED and hands off to the base error handling. Error strings are cleared only by
 * the text-change handlers, one per field.
 */
package com.zalvabex.truck.truckselection

import android.content.res.Resources
import android.view.View
import androidx.databinding.ObservableField
import com.zalvabex.truck.Application
import com.zalvabex.truck.repository.api.UserRepository
import com.zalvabex.truck.settings.SettingsStore
import com.zalvabex.truck.crtPartner.R
import com.zalvabex.truck.data.network.model.responce.LoginResponse
import com.zalvabex.truck.di2.NetworkModule
import com.zalvabex.truck.model.Password
import com.zalvabex.truck.util.Logger
import com.zalvabex.truck.util.applyIoSingle
import com.zalvabex.truck.util.validation.isEmptyField
import com.zalvabex.truck.util.validation.isEqualNotEmptyTo
import com.zalvabex.truck.util.validation.isValidPassword
import com.zalvabex.truck.viewmodel.BaseLocalizedViewModel
import com.zalvabex.truck.state.ScreenState
import com.zalvabex.truck.view.contract.EmptyStateView
import io.reactivex.rxkotlin.addTo
import ru.terrakok.cicerone.Router

class ChangePasswordViewModel(
    application: Application,
    router: Router,
    preferenceManager: SettingsStore,
    private val userRepository: UserRepository
) : BaseLocalizedViewModel(application, router, preferenceManager) {

    /**
     * Starts at INIT, becomes LOADING when the request is subscribed, then FILL on success or
     * FAILED on error.
     */
    val state = ObservableField(ScreenState.INIT)
    val oldPassword = ObservableField("")
    val newPassword = ObservableField("")
    val confirmedPassword = ObservableField("")
    val oldPasswordError = ObservableField("")
    val newPasswordError = ObservableField("")
    val confirmPasswordError = ObservableField("")

    /**
     * Data-binding text-change callback that clears this field's error as soon as it has any text;
     * emptying the field again does not bring the message back.
     */
    fun onConfirmPasswordTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
        if (text.isNotEmpty()) {
            confirmPasswordError.set("")
        }
    }

    fun onNewPasswordTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
        if (text.isNotEmpty()) {
            newPasswordError.set("")
        }
    }

    fun onOldPasswordTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
        if (text.isNotEmpty()) {
            oldPasswordError.set("")
        }
    }

    /**
     * validateForm returns true when there are errors, so a true result stops the request from
     * being sent.
     */
    fun onSubmitClick(view: View) {
        val resources = view.context.resources
        if (validateForm(resources)) {
            return
        }
        changePassword()
    }

    fun onBackClick(view: View) {
        router.exit()
    }

    private fun changePassword() {
        // Sends the untrimmed field text, while validateForm checked trimmed copies; the !! relies
        // on the fields holding strings, as they do from their empty-string start.
        val password = Password(oldPassword.get()!!, newPassword.get()!!, confirmedPassword.get()!!)
        // LOADING is set at subscription, and the Disposable goes into the base class's
        // compositeDisposable.
        val disposable = userRepository.changePassword(password)
            .doOnSubscribe { state.set(ScreenState.LOADING) }
            .applyIoSingle()
            .subscribe(
                { onPasswordChanged(it) },
                { e -> showError(e) }
            )
        disposable.addTo(compositeDisposable)
    }

    // Returns true when the form has errors
    private fun validateForm(resources: Resources): Boolean {
        // Every check runs without stopping at the first failure, so all three fields can show a
        // message at once; res only ever moves from false to true.
        var res = false

        val oldPwd = oldPassword.get()?.trim()
        if (oldPwd.isEmptyField()) {
            oldPasswordError.set(resources.getString(R.string.change_password_old_psw_empty_message))
            res = true
        }

        val newPwd = newPassword.get()?.trim()
        if (!newPwd.isValidPassword) {
            newPasswordError.set(resources.getString(R.string.change_password_new_psw_error_message))
            res = true
        }

        val confirmedPwd = confirmedPassword.get()?.trim()
        when {
            // An empty confirmation gets the same message as an invalid new password; only a
            // non-empty one reaches the isEqualNotEmptyTo(newPwd) check, which sets the mismatch
            // message when it is false.
            confirmedPwd.isEmptyField() -> {
                confirmPasswordError.set(resources.getString(R.string.change_password_new_psw_error_message))
                res = true
            }
            !confirmedPwd.isEqualNotEmptyTo(newPwd)
            -> {
                confirmPasswordError.set(resources.getString(R.string.change_password_confirm_psw_dont_fit_error_message))
                res = true
            }
        }
        return res
    }

    private fun onPasswordChanged(result: LoginResponse) {
        state.set(ScreenState.FILL)
        // A null token is stored as an empty string; NetworkModule.updateToken is called only
        // after the token is saved.
        preferenceManager.setToken(result.output.token.orEmpty())
        NetworkModule.updateToken()
        (view as? EmptyStateView)?.showEmptyState()
        router.exit()
    }

    override fun showError(e: Throwable, extra: Any?) {
        state.set(ScreenState.FAILED)
        super.showError(e, extra)
    }

    companion object {
        private val logger = Logger.forClass(ChangePasswordViewModel::class.java)
    }

}
