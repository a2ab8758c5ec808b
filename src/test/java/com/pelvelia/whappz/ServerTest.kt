package com.pelvelia.whappz

import android.content.ContentProvider
import android.content.Context
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.FirebaseApp
import com.pelvelia.whappz.db.WhappzDatabase
import com.pelvelia.whappz.stubserver.StubServer
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode

/** Base of the jobs' tests: the stand-in server in-process on a free port, and the app pointed at it. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
abstract class ServerTest {
    lateinit var server: StubServer
    lateinit var url: String
    val context: Context get() = ApplicationProvider.getApplicationContext()

    @Before
    fun startServer() {
        // a phone always has an ANDROID_ID; Robolectric's host has none until it is set
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "5f2b8c1d9e3a7b60")
        FirebaseApp.clearInstancesForTest() // the default app outlives Robolectric's app between tests
        installProviders(context)
        server = StubServer()
        url = server.start(0)
        context.getSharedPreferences("com.pelvelia.whappz.prefs", Context.MODE_PRIVATE)
            .edit().putString("server_url", url).commit()
    }

    @After
    fun stopServer() {
        server.shutdown()
        WhappzDatabase.destroyInstance(context) // the singleton outlives Robolectric's app between tests
    }

    companion object {
        /** A phone creates the content providers its manifest declares before the app starts;
         *  Robolectric does not, so the host does it (Picasso.get() needs Picasso's). */
        fun installProviders(context: Context) =
            context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
                @Suppress("UNCHECKED_CAST")
                Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it)
            }
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Pumps the main looper until [condition] holds (network answers arrive on other threads). */
    fun waitUntil(seconds: Int = 10, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (true) {
            idle()
            if (condition()) return
            if (System.currentTimeMillis() > end) throw AssertionError("condition not reached in ${seconds}s")
            Thread.sleep(20)
        }
    }
}
