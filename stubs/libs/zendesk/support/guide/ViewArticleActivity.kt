// Stand-in for zendesk.support.guide.ViewArticleActivity (Zendesk Support SDK, not served by Maven
// Central): its builder keeps the article-screen settings; config() hands them to another screen.
package zendesk.support.guide

import android.content.Context
import zendesk.configurations.Configuration
import zendesk.support.SupportScreenActivity

class ViewArticleActivity : SupportScreenActivity() {

    class Builder internal constructor() {
        var contactUsButtonVisible = true
            private set

        fun withContactUsButtonVisible(visible: Boolean): Builder = apply { contactUsButtonVisible = visible }

        fun config(): Configuration = object : Configuration {
            override val screen = "ViewArticleActivity"
            override val settings = linkedMapOf("contactUsButtonVisible" to contactUsButtonVisible.toString())
        }

        fun show(context: Context, vararg configs: Configuration) =
            SupportScreenActivity.open(context, ViewArticleActivity::class.java, listOf(config()) + configs)
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
