/*
 * Drives a four-digit PIN screen with optional fingerprint login. Keypad presses from
 * PinPadAdapter build up enteredPin and light PinPointAdapter dots. On the fourth digit the PIN is
 * either saved (new-PIN mode) or checked through UserRepository on IO schedulers, and viewState
 * tracks loading and failure. attachView shows the attempts hint, asks whether a PIN exists and
 * starts fingerprint authentication, all for the driver stored by setPinCodeData or setDriver. A
 * passed check or accepted finger resets tries and routes onward by the pinCodeData flags, while a
 * wrong PIN spends a try and resets the PIN when none remain.
 */
package com.zalvabex.truck.ui.pincode

import android.view.View
import android.widget.Toast
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.recyclerview.widget.RecyclerView
import com.zalvabex.truck.Application
import com.zalvabex.truck.crtPartner.R
import com.zalvabex.truck.adapter.PinPadAdapter
import com.zalvabex.truck.adapter.PinPointAdapter
import com.zalvabex.truck.repository.api.UserRepository
import com.zalvabex.truck.settings.SettingsStore
import com.zalvabex.truck.f.FingerprintAuthenticator
import com.zalvabex.truck.f.FingerprintStatus as FingerprintChecker
import com.zalvabex.truck.f.FingerprintStatus.Status as Check
import com.zalvabex.truck.f.FingerprintReturn as FingerprintResult
import com.zalvabex.truck.model.Driver
import com.zalvabex.truck.model.temp.LoginData
import com.zalvabex.truck.model.temp.PinCodeData
import com.zalvabex.truck.viewmodel.BaseLocalizedViewModel
import com.zalvabex.truck.view.contract.BaseScreenView
import com.zalvabex.truck.util.GridSpacingItemDecoration
import com.zalvabex.truck.util.Logger
import com.zalvabex.truck.util.StationFormatter
import com.zalvabex.truck.util.ThreadSchedulers
import ru.terrakok.cicerone.Router

/**
 * Acts as both the keypad listener and the fingerprint callback, so key presses and scan results
 * feed the same PIN state.
 */
class PinCodePresenter(override val application: Application,
  private val userRepository: UserRepository, override val router: Router,
  private val fingerprintManager: FingerprintAuthenticator,
  override val preferenceManager: SettingsStore) : BaseLocalizedViewModel(application, router, preferenceManager),
  PinPadAdapter.PinPadListener, FingerprintAuthenticator.AuthCallback {

  /**
   * Only INIT, LOADING, OK and FAILED are ever set by this class.
   */
  enum class ViewState {
    INIT, LOADING, EMPTY, OK, FAILED, UPDATING
  }

  enum class PinMode {
    EMPTY, ENTER_PIN_OR_SCAN, ENTER_NEW_PIN, ENTER_PIN
  }

  val viewState = ObservableField(ViewState.INIT)
  val pinMode = ObservableField(PinMode.EMPTY)
  /**
   * Maps each mode to its localized hint, and EMPTY to an empty string; hintText is declared later
   * but is initialized before init registers this callback.
   */
  private val pinModeCallback = object : Observable.OnPropertyChangedCallback() {
    override fun onPropertyChanged(sender: Observable, propertyId: Int) {
      hintText.set(when (pinMode.get()) {
        PinMode.ENTER_PIN -> getLocalizedStringOrDefault(R.string.pin_code_hint_label)
        PinMode.ENTER_NEW_PIN -> getLocalizedStringOrDefault(
          R.string.new_pin_code_hint_label)
        PinMode.ENTER_PIN_OR_SCAN -> getLocalizedStringOrDefault(
          R.string.pin_code__fingerprint_hint_label)
        else -> ""
      })
    }
  }
  val hintText = ObservableField("")
  /**
   * Holds zero to four digits; onDigitClicked appends, onDeleteClicked trims and clearPin empties
   * it.
   */
  private var enteredPin = ""
  val pinDigitsText = ObservableField("")
  /**
   * Three columns for the keypad grid, spaced by the pin_digit_padding dimension.
   */
  val digitDecoration: RecyclerView.ItemDecoration = GridSpacingItemDecoration(3,
    application.resources.getDimension(R.dimen.pin_digit_padding).toInt())
  val keypadAdapter: PinPadAdapter = PinPadAdapter(this)
  val pinIndicator = PinPointAdapter()
  private var driver: Driver? = null
  private var pinCodeData: PinCodeData? = null
  /**
   * Filled by checkFingerprintSupport; when all three are true the screen offers scanning, and a
   * newly saved PIN leads to the fingerprint screen.
   */
  private var isFingerprintSupported = false
  private var hasFingerprints = false
  private var isFingerprintNotBlocked = false
  /**
   * Starts true and is then set to whether a PIN already exists.
   */
  val fingerprintVisible = ObservableBoolean(true)

  // Names the PIN screen binding reads.
  val title get() = hintText
  val subtitle get() = pinDigitsText
  val pinPadAdapter get() = keypadAdapter
  val pinPointAdapter get() = pinIndicator
  val itemDecoration get() = digitDecoration
  val actionButtonVisible get() = fingerprintVisible

  init {
    setupKeypad()
    pinMode.addOnPropertyChangedCallback(pinModeCallback)
  }

  /**
   * On completion it resets the try counter and asks the view to retry; errors go through
   * showError, which marks FAILED.
   */
  private fun resetPinCode() {
    compositeDisposable.add(ThreadSchedulers.applyIoCompletable(
      userRepository.resetPinCode(driver)
        .doOnSubscribe { viewState.set(ViewState.LOADING) })
        .subscribe({ onPinResetComplete() }, { this.showError(it) }))
  }

  /**
   * Success goes to onPinVerified rather than handlePinCheck, so saving a new PIN does not touch
   * the try counter.
   */
  private fun savePinCode(pinCode: String) {
    compositeDisposable.add(ThreadSchedulers.applyIoCompletable(
      userRepository.savePinCode(pinCode, driver)
        .doOnSubscribe { viewState.set(ViewState.LOADING) })
        .subscribe({ onPinVerified() }, { this.showError(it) }))
  }

  /**
   * The try is spent before the remaining count is read, so the failure that uses up the last try
   * triggers resetPinCode instead of a hint.
   */
  private fun showAttemptsOrReset() {
    userRepository.spendPinTry(driver)
    if (userRepository.hasPinTriesLeft(driver)) {
      pinDigitsText.set(StationFormatter.attemptsText(
        userRepository.getPinTries(driver), 3, view?.provideResources()))
    } else {
      resetPinCode()
    }
  }

  private fun verifyPin(pinCode: String) {
    compositeDisposable.add(ThreadSchedulers.applyIoSingle(
      userRepository.checkPinCode(pinCode, driver)
        .doOnSubscribe { viewState.set(ViewState.LOADING) })
        .subscribe({ handlePinCheck(it) }, { this.showError(it) }))
  }

  /**
   * Sets INIT rather than LOADING while asking whether a PIN exists.
   */
  private fun checkPinCodeSet() {
    compositeDisposable.add(ThreadSchedulers.applyIoSingle(
      userRepository.isPinCodeSet(driver)
        .doOnSubscribe { viewState.set(ViewState.INIT) })
        .subscribe({ applyPinCodeSetState(it) }, { this.showError(it) }))
  }

  private fun setupKeypad() {
    keypadAdapter.setItems(application.resources.getIntArray(R.array.pin_digits).toList())
    pinIndicator.resetSelections(4)
  }

  /**
   * Writes the attempts text only when the subtitle is empty, so a message already shown is kept
   * on reattach.
   */
  private fun showAttemptsHint() {
    if (pinDigitsText.get().isNullOrEmpty()) {
      pinDigitsText.set(StationFormatter.attemptsText(
        userRepository.getPinTries(driver), 3, view?.provideResources()))
    }
  }

  /**
   * Authentication starts whatever the flags say; applyPinCodeSetState cancels it when no PIN is
   * set.
   */
  private fun checkFingerprintSupport() {
    isFingerprintSupported = !FingerprintChecker.check(Check.NOT_SUPPORTED,
      application)
    hasFingerprints = !FingerprintChecker.check(Check.NO_FINGERPRINTS,
      application)
    isFingerprintNotBlocked = !FingerprintChecker.check(Check.NOT_BLOCKED,
      application)
    if (isFingerprintSupported && hasFingerprints && isFingerprintNotBlocked) {
      pinMode.set(PinMode.ENTER_PIN_OR_SCAN)
    } else {
      pinMode.set(PinMode.ENTER_PIN)
    }
    fingerprintManager.authenticate(application, this)
  }

  private fun openRoutesList() {
    router.newRootScreen("ROUTES_LIST_ACTIVITY")
  }

  /**
   * Same rule as in RedirectPresenter: truck selection, then routes list, then router.exit() when
   * there is no login data.
   */
  private fun navigateNext() {
    val loginData = pinCodeData?.loginData
    if (loginData != null && pinCodeData?.hasNoTrucks != true && pinCodeData?.hasActiveRoute != true) {
      openTruckSelection(loginData)
    } else if (loginData != null) {
      openRoutesList()
    } else {
      router.exit()
    }
  }

  private fun openTruckSelection(loginData: LoginData) {
    router.navigateTo("TRUCK_SELECTION_FRAGMENT", loginData)
  }

  /**
   * With no stored PIN the fingerprint button is hidden and entry switches to creating a new PIN.
   */
  private fun applyPinCodeSetState(set: Boolean) {
    fingerprintVisible.set(set)
    if (!set) {
      pinMode.set(PinMode.ENTER_NEW_PIN)
      fingerprintManager.cancel()
    }
  }

  private fun onPinResetComplete() {
    userRepository.resetPinTries(driver)
    view?.onRetry()
  }

  fun onForgotPinClick(view: View) {
    resetPinCode()
  }

  /**
   * Reached after a new PIN is saved; the fingerprint screen replaces this one and receives
   * pinCodeData.
   */
  private fun onPinVerified() {
    viewState.set(ViewState.OK)
    if (isFingerprintSupported && isFingerprintNotBlocked && hasFingerprints) {
      router.replaceScreen("FINGERPRINT_FRAGMENT", pinCodeData)
    } else {
      navigateNext()
    }
  }

  override fun onResult(fingerprintReturn: FingerprintResult) {
    when (fingerprintReturn.result) {
      // fingerprint accepted
      0 -> handlePinCheck(true)
      // fingerprint did not match
      -3 -> view?.showToast(
        R.string.wrong_finger_message, Toast.LENGTH_SHORT)
    }
  }

  /**
   * A match resets tries and navigates; a mismatch sets OK to leave LOADING, clears the entry and
   * spends a try.
   */
  private fun handlePinCheck(result: Boolean) {
    if (result) {
      userRepository.resetPinTries(driver)
      navigateNext()
    } else {
      viewState.set(ViewState.OK)
      clearPin()
      showAttemptsOrReset()
    }
  }

  private fun clearPin() {
    pinIndicator.clearSelections()
    enteredPin = ""
  }

  fun setDriver(driver: Driver?) {
    this.driver = driver
    // A null driver leaves the try counters untouched.
    driver?.let { userRepository.resetPinTries(it) }
  }

  fun setPinCodeData(pinCodeData: PinCodeData?) {
    this.pinCodeData = pinCodeData
    setDriver(pinCodeData?.driver)
  }

  /**
   * With "123" entered, the dot at index 2 is cleared and the PIN becomes "12"; an empty entry is
   * ignored.
   */
  override fun onDeleteClicked() {
    if (enteredPin.isNotEmpty()) {
      val newPosition = enteredPin.length - 1
      pinIndicator.setSelection(newPosition, false)

      enteredPin = enteredPin.dropLast(1)
    }
  }

  override fun detachView() {
    super.detachView()
    // Stops fingerprint listening once the screen is gone.
    fingerprintManager.cancel()
  }

  override fun showError(e: Throwable, errorDialogMessageId: Any?) {
    viewState.set(ViewState.FAILED)
    super.showError(e, errorDialogMessageId)
  }

  /**
   * The base attach runs first so view is available to showAttemptsHint for its resources.
   */
  override fun attachView(baseView: BaseScreenView) {
    super.attachView(baseView)
    showAttemptsHint()
    checkPinCodeSet()
    checkFingerprintSupport()
  }

  /**
   * Digits beyond four are ignored; for example, the fourth press turning "123" into "1234" fires
   * savePinCode or verifyPin depending on pinMode.
   */
  override fun onDigitClicked(digit: Int) {
    if (enteredPin.length < 4) {
      enteredPin += digit

      pinIndicator.setSelection(enteredPin.length - 1, true)
      if (enteredPin.length == 4) {
        if (pinMode.get() == PinMode.ENTER_NEW_PIN) {
          savePinCode(enteredPin)
        } else {
          verifyPin(enteredPin)
        }
      }
    }
  }

  companion object {
    private val LOG = Logger.forClass(PinCodePresenter::class.java)
  }
}
