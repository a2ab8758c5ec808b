// Stand-in for zendesk.support.request.RequestActivity (Zendesk Support SDK, not served by Maven
// Central): its builder keeps the new-request settings (ticket custom fields, tags); show() opens
// the stand-in screen with them.
package zendesk.support.request

import android.content.Context
import zendesk.configurations.Configuration
import zendesk.support.CustomField
import zendesk.support.SupportScreenActivity

class RequestActivity : SupportScreenActivity() {

    class Builder internal constructor() {
        var customFields: List<CustomField> = emptyList()
            private set
        var tags: List<String> = emptyList()
            private set

        fun withCustomFields(fields: List<CustomField>): Builder = apply { customFields = fields.toList() }
        fun withTags(vararg tags: String): Builder = apply { this.tags = tags.toList() }

        fun config(): Configuration = object : Configuration {
            override val screen = "RequestActivity"
            override val settings = linkedMapOf(
                "customFields" to customFields.joinToString(),
                "tags" to tags.joinToString())
        }

        fun show(context: Context, vararg configs: Configuration) =
            SupportScreenActivity.open(context, RequestActivity::class.java, listOf(config()) + configs)
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
