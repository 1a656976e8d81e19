package com.zalvabex.truck

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zalvabex.truck.data.remote.UserRepositoryImpl
import com.zalvabex.truck.ui.activity.welcome.WelcomeActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import server.StubServer
import java.io.File

/**
 * The app's host under Robolectric, for the start test, the job tests and the start command: the settings
 * a run begins with, then the activities launched and followed as the app starts them.
 */
object AppHost {

    /** Points the app at [stub]; [language] null leaves it unchosen (the first run), [token] a logged-in driver. */
    fun prepare(stub: StubServer, language: String? = null, token: String? = null) {
        TestNetwork.resetCache()
        val settings = TestNetwork.settings()
        settings.baseUrl = stub.baseUrl()
        if (language != null) settings.language = language
        if (token != null) settings.setToken(token)
    }

    /**
     * A driver logged in as login and the PIN setting leave the app: the device known to the server, the language
     * chosen, the token and the driver stored, [pin] set as the driver's PIN.
     */
    fun login(stub: StubServer, username: String, password: String, device: String, pin: String = "1234") {
        prepare(stub, language = "en")
        val settings = TestNetwork.settings()
        settings.setGuid(device)
        val login = UserRepositoryImpl(TestNetwork.api(settings)).login(username, password).blockingGet()
        settings.setToken(login.token)
        settings.saveDriver(login.user?.driver)
        settings.setDriverPinCode(pin, login.user!!.driver!!)
    }

    /** Lets the app's background calls finish and the main looper run what they posted. */
    fun settle(rounds: Int = 20) = repeat(rounds) { Thread.sleep(50); ShadowLooper.idleMainLooper() }

    fun <T : Activity> launch(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent).setup().visible().get().also { settle() }

    /** Launches the launcher activity and each app activity that the last one started, as the system would. */
    fun start(): Activity = follow(launch(WelcomeActivity::class.java))

    @Suppress("UNCHECKED_CAST")
    fun follow(from: Activity): Activity {
        var current = from
        while (true) {
            val next = shadowOf(current).peekNextStartedActivity()?.component ?: return current
            current = launch(Class.forName(next.className) as Class<Activity>, shadowOf(current).nextStartedActivity)
        }
    }

    /** The texts that the screen shows. */
    fun texts(activity: Activity): List<String> = texts(activity.window.decorView)

    /** The texts that [root] and the views in it show (a dialog's window, a list's row). */
    fun texts(root: View): List<String> = mutableListOf<String>().also { collect(root, it) }

    private fun collect(view: View, out: MutableList<String>) {
        if (view is TextView && view.isShown && view.text.isNotBlank()) out.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), out)
    }

    /** Draws the screen into a PNG file (Robolectric's native graphics). */
    fun screenshot(activity: Activity, file: File) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
