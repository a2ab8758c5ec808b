// Stand-in for zendesk.support.guide.HelpCenterActivity (Zendesk Support SDK, not served by Maven
// Central): its builder keeps the help-center settings; show() opens the stand-in screen with them.
package zendesk.support.guide

import android.content.Context
import zendesk.configurations.Configuration
import zendesk.support.SupportScreenActivity

/**
 * This stub only shows a text list of the screen name and its configuration lines. The Zendesk
 * SDK's HelpCenterActivity shows the help center's categories and articles.
 */
class HelpCenterActivity : SupportScreenActivity() {

    class Builder internal constructor() {
        var showConversationsMenuButton = true
            private set
        var contactUsButtonVisible = true
            private set
        var categoryIds: List<Long> = emptyList()
            private set

        fun withShowConversationsMenuButton(show: Boolean): Builder = apply { showConversationsMenuButton = show }
        fun withContactUsButtonVisible(visible: Boolean): Builder = apply { contactUsButtonVisible = visible }
        fun withArticlesForCategoryIds(vararg ids: Long): Builder = apply { categoryIds = ids.toList() }

        fun config(): Configuration = object : Configuration {
            override val screen = "HelpCenterActivity"
            override val settings = linkedMapOf(
                "showConversationsMenuButton" to showConversationsMenuButton.toString(),
                "contactUsButtonVisible" to contactUsButtonVisible.toString(),
                "categoryIds" to categoryIds.joinToString())
        }

        fun show(context: Context, vararg configs: Configuration) =
            SupportScreenActivity.open(context, HelpCenterActivity::class.java, listOf(config()) + configs)
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
