// Stand-in for the screens of the Zendesk Support SDK (help center, article, new request, request
// list; not served by Maven Central): a plain screen that shows which screen was opened and every
// configuration it was opened with. The configurations come as text lines in EXTRA_CONFIGURATION.
package zendesk.support

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ScrollView
import android.widget.TextView
import zendesk.configurations.Configuration

open class SupportScreenActivity : Activity() {

    /** The configuration lines this screen was opened with. */
    val configuration: List<String>
        get() = intent.getStringArrayListExtra(EXTRA_CONFIGURATION) ?: emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val screen = javaClass.simpleName
        title = screen
        val text = TextView(this).apply {
            setPadding(32, 32, 32, 32)
            text = (listOf("Support screen: $screen") + configuration).joinToString("\n")
        }
        setContentView(ScrollView(this).apply { addView(text) })
    }

    companion object {
        const val EXTRA_CONFIGURATION = "zendesk.configuration"

        /** Opens [screen] with the given configurations (the screen's own first). */
        fun open(context: Context, screen: Class<out SupportScreenActivity>, configs: List<Configuration>) {
            val intent = Intent(context, screen)
                .putStringArrayListExtra(EXTRA_CONFIGURATION, ArrayList(configs.flatMap { it.describe() }))
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
