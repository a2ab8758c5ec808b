/*
 * Boots LoginActivity in Robolectric the way a launcher would, then dumps the first screen as text
 * lines and as a PNG file. First it repeats the setup that ServerTest does before any app code
 * runs: it creates the manifest's content providers, sets an ANDROID_ID and writes the server URL
 * into the app's prefs. Here that URL comes from a system property.
 */
package com.pelvelia.whappz

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.pelvelia.whappz.ui.login.LoginActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start: LoginActivity through its launcher intent, pointed at the server given by
 * -Dwhappz.server (the stand-in server), prints the texts the first screen shows and saves it as a PNG.
 * Not part of the test run (surefire excludes it); run it by name.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val context: Context = ApplicationProvider.getApplicationContext()
        // The providers must exist before the activity is built, because Picasso.get() looks for
        // its own provider.
        ServerTest.installProviders(context)
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "5f2b8c1d9e3a7b60")
        // Without the property, the stored server_url is left as it was.
        System.getProperty("whappz.server")?.let {
            context.getSharedPreferences("com.pelvelia.whappz.prefs", Context.MODE_PRIVATE).edit().putString("server_url", it).commit()
        }
        // Falls back to an explicit MAIN/LAUNCHER intent for LoginActivity when the package
        // manager resolves no launch intent.
        val launcher = context.packageManager.getLaunchIntentForPackage(context.packageName)
            ?: Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(context, LoginActivity::class.java)
        val activity = Robolectric.buildActivity(LoginActivity::class.java, launcher).setup().get()
        // Runs the posted work so that the first layout and any queued callbacks finish before the
        // views are read.
        shadowOf(Looper.getMainLooper()).idle()
        val root = activity.window.decorView
        // Walks the view tree depth-first and skips any view that is not VISIBLE, together with
        // its children. It keeps the non-blank TextView texts in tree order.
        fun texts(v: View): List<String> = when {
            v.visibility != View.VISIBLE -> emptyList()
            v is TextView -> listOf(v.text.toString()).filter { it.isNotBlank() }
            v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
            else -> emptyList()
        }
        texts(root).forEach { println("screen: $it") }
        // Draws the decor view at its laid-out size; a zero width or height would make
        // createBitmap throw.
        val bmp = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bmp))
        // Creates target/screenshots, relative to the working directory, if it does not exist yet.
        val png = File("target/screenshots/start.png").apply { parentFile.mkdirs() }
        png.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${png.absolutePath}")
    }
}
