// Stand-in for zendesk.support.requestlist.RequestListActivity (Zendesk Support SDK, not served by
// Maven Central): its builder keeps the request-list settings; show() opens the stand-in screen.
package zendesk.support.requestlist

import android.content.Context
import zendesk.configurations.Configuration
import zendesk.support.SupportScreenActivity

class RequestListActivity : SupportScreenActivity() {

    class Builder internal constructor() {
        var contactUsButtonVisible = true
            private set

        fun withContactUsButtonVisible(visible: Boolean): Builder = apply { contactUsButtonVisible = visible }

        fun config(): Configuration = object : Configuration {
            override val screen = "RequestListActivity"
            override val settings = linkedMapOf("contactUsButtonVisible" to contactUsButtonVisible.toString())
        }

        fun show(context: Context, vararg configs: Configuration) =
            SupportScreenActivity.open(context, RequestListActivity::class.java, listOf(config()) + configs)
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
