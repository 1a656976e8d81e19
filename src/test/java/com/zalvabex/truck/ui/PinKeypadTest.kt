/*
 * Drives the PIN screen's presenter through its keypad adapter, the way a touch would, and checks
 * the outcome. It covers the dot indicator, what is stored in settings, the tries left and which
 * navigation command is sent. Cicerone's navigator is replaced with a recorder, and Rx schedulers
 * run on the calling thread, so each press finishes before the next assertion. The presenter
 * always starts with Jonas's PIN data and shares one settings object with the local user
 * repository.
 */
package com.zalvabex.truck.ui

import android.view.View
import android.widget.FrameLayout
import com.zalvabex.truck.Application
import com.zalvabex.truck.TestNetwork
import com.zalvabex.truck.di2.DataModule
import com.zalvabex.truck.f.FingerprintAuthenticator
import com.zalvabex.truck.model.Driver
import com.zalvabex.truck.model.temp.LoginData
import com.zalvabex.truck.model.temp.PinCodeData
import com.zalvabex.truck.ui.pincode.PinCodePresenter
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.terrakok.cicerone.Cicerone
import ru.terrakok.cicerone.Router
import ru.terrakok.cicerone.commands.Command
import ru.terrakok.cicerone.commands.Forward

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PinKeypadTest {

    private val app = RuntimeEnvironment.getApplication() as Application
    private val settings = TestNetwork.settings()
    /**
     * The repository and the presenter share the same settings, so PINs written by either side can
     * be read back through settings.
     */
    private val users = DataModule().provideLocalUserRepository(settings)
    private val cicerone = Cicerone.create(Router())
    private val commands = mutableListOf<Command>()
    private val jonas = Driver(id = 1, firstName = "Jonas")
    private val login = LoginData("token", jonas)

    @Before
    fun setUp() {
        TestNetwork.resetCache()
        // Trampoline schedulers run io and main-thread work on the test thread, so results are
        // visible right after each press.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        // Records the commands instead of navigating, so tests can assert the screen key and data.
        cicerone.navigatorHolder.setNavigator { commands.addAll(it) }
    }

    @After
    fun tearDown() {
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
        TestNetwork.resetCache()
    }

    /**
     * Every presenter starts for Jonas with his login data, which is later sent as transition
     * data.
     */
    private fun presenter() = PinCodePresenter(app, users, cicerone.router,
        FingerprintAuthenticator.create(), settings).apply { setPinCodeData(PinCodeData(jonas, login)) }

    /** Presses a keypad cell as the screen does: a bound view holder's click. */
    private fun PinCodePresenter.press(position: Int): View {
        val adapter = keypadAdapter
        val holder = adapter.onCreateViewHolder(FrameLayout(app), adapter.getItemViewType(position))
        adapter.onBindViewHolder(holder, position)
        // Creating and binding a fresh holder for each press matches how RecyclerView binds a cell
        // before a user taps it.
        holder.itemView.performClick()
        return holder.itemView
    }

    /**
     * Digits 1-9 sit in cells 0-8 and 0 sits in cell 10, so type(1, 2, 3, 0) presses cells 0, 1, 2
     * and 10.
     */
    private fun PinCodePresenter.type(vararg digits: Int) = digits.forEach { press(if (it == 0) 10 else it - 1) }

    private fun PinCodePresenter.points() = pinIndicator.getSelections()

    @Test
    fun newPinIsEnteredWithDeleteAndSavedOnTheFourthDigit() {
        val p = presenter()
        // The 12 cells are nine digits, a blank cell 9, zero in cell 10 and delete in cell 11.
        assertEquals(12, p.keypadAdapter.itemCount)
        assertEquals(listOf(false, false, false, false), p.points())
        assertEquals(View.INVISIBLE, p.press(9).visibility) // the blank cell
        // Sets the mode to entering a new PIN, so four digits are saved rather than compared.
        p.pinMode.set(PinCodePresenter.PinMode.ENTER_NEW_PIN)

        p.type(1, 2, 9)
        assertEquals(listOf(true, true, true, false), p.points())
        p.press(11) // delete
        assertEquals(listOf(true, true, false, false), p.points())
        p.type(3)
        // Three digits are entered after the delete, so nothing is stored or navigated yet.
        assertEquals("", settings.getDriverPinCode(jonas))
        assertEquals(0, commands.size)
        p.type(0)

        assertEquals(listOf(true, true, true, true), p.points())
        // The fourth digit stores 1-2-3-0, since the deleted 9 is gone, and then forwards once to
        // truck selection.
        assertEquals("1230", settings.getDriverPinCode(jonas))
        val forward = commands.single() as Forward
        assertEquals("TRUCK_SELECTION_FRAGMENT", forward.screenKey)
        assertEquals(login, forward.transitionData)
        p.type(5) // digits beyond four are ignored
        assertEquals("1230", settings.getDriverPinCode(jonas))
    }

    @Test
    fun wrongPinClearsTheDigitsAndSpendsATryThenTheRightOneGoesOn() {
        settings.setDriverPinCode("4321", jonas)
        val p = presenter()
        assertEquals(3, settings.getDriverPinTries(jonas))

        p.type(1, 2, 3, 4)
        // A wrong full PIN clears the dots and uses one try, 3 to 2, without navigating or
        // changing the view state.
        assertEquals(listOf(false, false, false, false), p.points())
        assertEquals(2, settings.getDriverPinTries(jonas))
        assertEquals(0, commands.size)
        assertEquals(PinCodePresenter.ViewState.OK, p.viewState.get())

        p.type(4, 3, 2, 1)
        // The right PIN restores the tries to the default of 3 before moving on.
        assertEquals(3, settings.getDriverPinTries(jonas))
        assertEquals("TRUCK_SELECTION_FRAGMENT", (commands.single() as Forward).screenKey)
    }

    @Test
    fun thirdWrongPinResetsTheStoredPin() {
        settings.setDriverPinCode("4321", jonas)
        val p = presenter()
        // After the third wrong PIN the stored code is erased and the tries go back to 3, while no
        // navigation is sent.
        repeat(3) { p.type(1, 1, 1, 1) }
        assertEquals("", settings.getDriverPinCode(jonas))
        assertEquals(3, settings.getDriverPinTries(jonas))
        assertEquals(0, commands.size)
    }
}
