/*
 * Drives the login journeys through the real screens under Robolectric against a fresh StubServer:
 * opening the login form from the no-auth home's drawer, field checks and a refused password, the
 * SMS check for an unknown device, choosing a PIN, the fingerprint offer and truck choice, the PIN
 * lock after time in the background, and logging in with no push token. Each test finds the screen
 * shown in fragment_container, types into its views or clicks by visible text, and waits with
 * AppHost.settle. It then checks the screen, the stored settings and what StubServer recorded:
 * push tokens, SMS codes, truck ids and requests.
 */
package com.zalvabex.truck.jobs

import android.app.Activity
import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.zalvabex.truck.AppHost
import com.zalvabex.truck.TestNetwork
import com.zalvabex.truck.binding.CodeInputBinding
import com.zalvabex.truck.binding.FormLayoutBinding
import com.zalvabex.truck.crtPartner.R
import com.zalvabex.truck.fragment.LoginFragment
import com.zalvabex.truck.fragment.SmsCodeEnterFragment
import com.zalvabex.truck.pin.ConfirmationCodeFragment
import com.zalvabex.truck.pin.FingerprintFragment
import com.zalvabex.truck.ui.account.TruckSelectionFragment
import com.zalvabex.truck.ui.activity.auth.ListRoutesActivity
import com.zalvabex.truck.ui.activity.login.LoginActivity
import com.zalvabex.truck.ui.activity.noauth.MainNoAuthActivity
import com.zalvabex.truck.ui.activity.pincode.PinCodeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowFingerprintManager
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import server.StubServer
import java.util.concurrent.TimeUnit

/** Logging in, the SMS device check and the PIN: each job from its screen, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class LoginJobsTest {

    /**
     * JUnit builds a new instance for each test, so every test gets its own server here, which
     * tearDown stops.
     */
    private val stub = StubServer.start()
    /**
     * A getter, so TestNetwork.settings() is called at each use rather than once when the test
     * instance is built.
     */
    private val settings get() = TestNetwork.settings()

    @After
    fun tearDown() {
        stub.stop()
        // Resets TestNetwork's cache after the server stops, so the next test, with its own
        // server, does not start from this one's cache.
        TestNetwork.resetCache()
    }

    /** The no-auth home, then its drawer's "sign in": the login screen as the app opens it. */
    private fun openLogin(device: String): LoginActivity {
        // English is set because every assertion compares English texts.
        AppHost.prepare(stub, language = "en")
        // The device id is stored before the app starts; StubServer knows device-jonas-1 and
        // device-anna-1, while device-lina-new leads to the SMS step in job2.
        settings.setGuid(device)
        val home = AppHost.start() as MainNoAuthActivity
        home.findViewById<View>(R.id.sign_in).performClick()
        AppHost.settle()
        // The cast fails if the sign-in click opened anything other than the login screen.
        return AppHost.follow(home) as LoginActivity
    }

    /**
     * Null when the container holds no fragment; the cast throws for an activity that is not a
     * FragmentActivity.
     */
    private fun screen(activity: Activity): Fragment? =
        (activity as FragmentActivity).supportFragmentManager.findFragmentById(R.id.fragment_container)

    private fun logIn(login: LoginActivity, user: String, password: String) {
        // Throws ClassCastException unless the login form is the current screen, so call it only
        // before the login has moved on to SMS or the PIN.
        val form = (screen(login) as LoginFragment).binding as FormLayoutBinding
        form.firstInput.setText(user)
        form.secondInput.setText(password)
        form.submitButton.performClick()
        // A longer settle than click's default, since the submit waits on the server's answer.
        AppHost.settle(40)
    }

    /** Clicks the shown view whose text is [text] (or the one holding it). */
    private fun click(activity: Activity, text: String) {
        // The first shown TextView in tree order whose text matches exactly; the !! throws when
        // there is none.
        val view = find(activity.window.decorView) { it is TextView && it.isShown && it.text.toString() == text }!!
        var target: View? = view
        // Climbs to the nearest clickable ancestor, such as a list row holding the label; with
        // none, the label itself is clicked.
        while (target != null && !target.isClickable) target = target.parent as? View
        (target ?: view).performClick()
        AppHost.settle()
    }

    /**
     * Pre-order, depth-first: the view itself, then each child's subtree in child order, returning
     * the first hit.
     */
    private fun find(view: View, test: (View) -> Boolean): View? {
        if (test(view)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), test)?.let { return it }
        return null
    }

    /** Presses the PIN pad's keys. */
    private fun typePin(activity: Activity, pin: String) {
        val pad = activity.findViewById<RecyclerView>(R.id.fragment_confirmation_code_keypad)
        pin.forEach { digit ->
            find(pad) { it is TextView && it.text.toString() == digit.toString() }!!.let { (it.parent as View).performClick() }
            AppHost.settle(4)
        }
        AppHost.settle()
    }

    /**
     * Empty when no dialog has been shown, so a contains check fails instead of throwing.
     */
    private fun dialogTexts(): List<String> = ShadowDialog.getLatestDialog()?.let { AppHost.texts(it.window!!.decorView) } ?: emptyList()

    @Test
    fun job1_logInWithUserNameAndPassword() {
        settings.pushToken = "push-jonas" // as the push service's onNewToken stores it
        val login = openLogin("device-jonas-1")
        val form = (screen(login) as LoginFragment).binding as FormLayoutBinding

        // An empty submit marks only the first field; once it is filled, the second field gets the
        // error.
        form.submitButton.performClick()
        AppHost.settle()
        assertEquals("This field is required", form.firstInputLayout.error?.toString())
        form.firstInput.setText("jonas")
        form.submitButton.performClick()
        AppHost.settle()
        assertEquals("This field is required", form.secondInputLayout.error?.toString())

        logIn(login, "jonas", "wrong1")
        assertTrue(dialogTexts().toString(), dialogTexts().contains("Wrong username or password"))
        // Dismissed so that later dialogTexts calls do not read this dialog again.
        ShadowDialog.getLatestDialog().dismiss()

        logIn(login, "jonas", "Truck123")
        // A known device skips the SMS step and goes straight to choosing a PIN.
        assertTrue(screen(login).toString(), screen(login) is ConfirmationCodeFragment)
        assertTrue(AppHost.texts(login).toString(), AppHost.texts(login).contains("Choose a new 4-digit PIN"))
        assertEquals("push-jonas", stub.pushToken("jonas"))
        assertTrue(settings.token.isNotEmpty())
        // the driver's flags (the three the login answer's user maps), and the truck of his active route
        assertTrue(settings.isRemoteTransactionAllowed && settings.isRefuelingTransactionShown && settings.isRefuelWithPermissionAllowed)
        assertTrue(settings.userRoles.toString(), settings.userRoles.containsAll(listOf("ROLE_REFUEL", "ROUTE_READ")))
        assertEquals("KLM 123", settings.truck?.licensePlate)
    }

    @Test
    fun job2_unrecognisedDeviceConfirmsTheSmsCode() {
        settings.pushToken = "push-lina"
        val login = openLogin("device-lina-new")
        logIn(login, "lina", "Truck321")
        val sms = screen(login) as SmsCodeEnterFragment
        // StubServer keeps the last code it sent, so the resend can be checked against this one.
        val first = stub.lastSmsCode("lina")

        click(login, "Send the code again")
        AppHost.settle(20)
        assertEquals("A new SMS code has been sent.", ShadowToast.getTextOfLatestToast())
        val code = stub.lastSmsCode("lina")
        assertNotEquals(first, code)

        // The code view's first child holds one EditText per digit; each digit goes into whichever
        // field has focus, so this relies on the app moving focus on after each entry.
        val fields = (sms.binding as CodeInputBinding).codeInput.getChildAt(0) as ViewGroup
        fields.getChildAt(0).requestFocus()
        code.forEach { (fields.findFocus() as EditText).setText(it.toString()) }
        AppHost.settle(40)
        // the device is known now: the repeated login goes on to the PIN
        assertTrue(screen(login).toString(), screen(login) is ConfirmationCodeFragment)
    }

    @Test
    fun job3_settingThePinTheFingerprintOfferThenTruckSelection() {
        val app = RuntimeEnvironment.getApplication()
        // Fingerprint feature, detected hardware, one enrolled finger and a secure keyguard are
        // all set before the login, and with them the fingerprint screen appears after the PIN.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true)
        Shadow.extract<ShadowFingerprintManager>(app.getSystemService(Context.FINGERPRINT_SERVICE)).apply {
            setIsHardwareDetected(true)
            setDefaultFingerprints(1)
        }
        shadowOf(app.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).setIsKeyguardSecure(true)
        settings.pushToken = "push-anna"
        val login = openLogin("device-anna-1")
        logIn(login, "anna", "Truck456")

        typePin(login, "4321")
        // The PIN is stored per driver.
        assertEquals("4321", settings.getDriverPinCode(settings.driver!!))
        assertTrue(screen(login).toString(), screen(login) is FingerprintFragment)
        assertTrue(AppHost.texts(login).contains("You can now sign in with your fingerprint."))

        click(login, "Continue")
        AppHost.settle(20)
        assertTrue(screen(login).toString(), screen(login) is TruckSelectionFragment)
        assertTrue(AppHost.texts(login).toString(), AppHost.texts(login).containsAll(listOf("WX 1234A", "WX 5678B")))
        click(login, "WX 1234A")
        click(login, "Take this truck")
        AppHost.settle(20)
        // Truck 4 is the one shown as WX 1234A.
        assertEquals(4, stub.currentTruckId("anna"))
        assertTrue(settings.token.isNotEmpty())
        val routes = AppHost.follow(login)
        assertTrue(routes is ListRoutesActivity)

        // the profile shows the driver and the truck that the login and the truck choice stored, asking the server nothing
        routes.findViewById<DrawerLayout>(R.id.drawerLayout).openDrawer(GravityCompat.START, false)
        AppHost.settle()
        val sent = stub.requests().size
        click(routes, "Profile")
        val profile = AppHost.follow(routes)
        assertTrue(AppHost.texts(profile).toString(), AppHost.texts(profile).containsAll(listOf("Anna Kowalska", "+48600123456",
            "Wisła Trans Sp. z o.o.", "WX 1234A", "MAN", "TGX 18.510", "7002 9876 5432 0004")))
        assertEquals(emptyList<String>(), stub.requests().drop(sent).filter { it.startsWith("GET me ") })
    }

    /** The routes home goes to the background past the timeout and comes back: the PIN screen the app starts. */
    private fun lockAfterBackground(routes: ActivityController<ListRoutesActivity>): ActivityController<PinCodeActivity> {
        routes.pause().stop()
        // Idling the main looper moves Robolectric's clock 61 s while the home is stopped.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS) // past the app's 60 s background timeout
        routes.start().resume()
        AppHost.settle()
        // Robolectric only records started activities, so the PIN screen is built by hand from the
        // recorded intent after checking its class.
        val intent = shadowOf(routes.get()).nextStartedActivity
        assertEquals(PinCodeActivity::class.java.name, intent?.component?.className)
        return Robolectric.buildActivity(PinCodeActivity::class.java, intent).setup().visible().also { AppHost.settle() }
    }

    private fun routesHome(): ActivityController<ListRoutesActivity> {
        // Logs in with PIN 1234, the one job4 enters as correct.
        AppHost.login(stub, "jonas", "Truck123", "device-jonas-1", pin = "1234")
        val app = RuntimeEnvironment.getApplication()
        return Robolectric.buildActivity(ListRoutesActivity::class.java,
            Intent(app, ListRoutesActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)).setup().visible()
            .also { AppHost.settle() }
    }

    @Test
    fun job4_thePinLockAfterTheBackground() {
        val routes = routesHome()
        var lock = lockAfterBackground(routes)
        assertTrue(AppHost.texts(lock.get()).toString(), AppHost.texts(lock.get()).contains("Enter your PIN"))
        typePin(lock.get(), "1111")
        // Three attempts to start with: one wrong PIN leaves two.
        assertTrue(AppHost.texts(lock.get()).toString(), AppHost.texts(lock.get()).contains("Wrong PIN. 2 attempts left"))
        typePin(lock.get(), "1234")
        // The correct PIN finishes the lock screen, uncovering the routes home.
        assertTrue(lock.get().isFinishing)
        lock.pause().stop().destroy()

        lock = lockAfterBackground(routes)
        // A new lock after a correct PIN counts from three again: two wrong entries leave one.
        typePin(lock.get(), "1111")
        typePin(lock.get(), "2222")
        assertTrue(AppHost.texts(lock.get()).toString(), AppHost.texts(lock.get()).contains("Wrong PIN. 1 attempt left"))
        typePin(lock.get(), "3333")
        // The third wrong PIN sends the driver to the login screen and empties the saved token.
        AppHost.settle(20)
        assertTrue(AppHost.follow(lock.get()) is LoginActivity)
        assertEquals("", settings.token)
        lock.pause().stop().destroy()

        routes.pause().stop().destroy()
        // The token was cleared, so a fresh login and home are needed before the next lock.
        val again = routesHome()
        lock = lockAfterBackground(again)
        // Forgetting the PIN has the same end as running out of attempts: the login screen and an
        // empty token.
        click(lock.get(), "Forgot your PIN?")
        AppHost.settle(20)
        assertTrue(AppHost.follow(lock.get()) is LoginActivity)
        assertEquals("", settings.token)
    }

    @Test
    fun job5_loginGoesOnWithoutAPushToken() {
        val login = openLogin("device-jonas-1")
        logIn(login, "jonas", "Truck123")
        assertTrue(screen(login).toString(), screen(login) is ConfirmationCodeFragment)
        // No push token was set, so StubServer stores none and the setting stays empty, yet the
        // login goes on.
        assertNull(stub.pushToken("jonas"))
        assertEquals("", settings.pushToken)
        // and on: the PIN, then (an active route) the routes home
        typePin(login, "1234")
        // jonas has an active route, so after the PIN the routes home opens.
        assertTrue(AppHost.follow(login) is ListRoutesActivity)
    }
}
