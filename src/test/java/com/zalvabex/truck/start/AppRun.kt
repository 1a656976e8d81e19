package com.zalvabex.truck.start

import com.zalvabex.truck.AppHost
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import server.StubServer
import java.io.File

/**
 * The start command (not a test; surefire runs it only when named): the server stand-in, then the app from its
 * launcher activity under Robolectric, through the real Application and component. Prints the screen that the
 * start ends on, its texts, and writes it to target/start.png. `-Drun.language=en` starts with the language
 * already chosen; `-Drun.user=jonas -Drun.password=Truck123 -Drun.device=device-jonas-1` with that driver logged in.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppRun {

    @Test
    fun run() {
        val stub = StubServer.start()
        try {
            val user = System.getProperty("run.user")
            if (user == null) AppHost.prepare(stub, System.getProperty("run.language"))
            else AppHost.login(stub, user, System.getProperty("run.password"), System.getProperty("run.device"))
            val screen = AppHost.start()
            println("Server stand-in: " + stub.baseUrl())
            println("Screen: " + screen.javaClass.name)
            println("Texts: " + AppHost.texts(screen).joinToString(" | "))
            AppHost.screenshot(screen, File("target/start.png"))
            println("Screenshot: target/start.png")
        } finally {
            stub.stop()
        }
    }
}
