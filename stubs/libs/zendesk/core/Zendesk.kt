// Stand-in for zendesk.core.Zendesk (Zendesk Core SDK, not served by Maven Central): keeps the
// account settings given to init() and the identity of the user the support screens act for.
package zendesk.core

import android.content.Context

enum class Zendesk {
    INSTANCE;

    /** The help-centre URL, application id and client id given to init(), or null before it. */
    var url: String? = null
        private set
    var applicationId: String? = null
        private set
    var oauthClientId: String? = null
        private set

    /** The identity set by setIdentity(), or null. */
    var currentIdentity: Identity? = null
        private set

    val isInitialized: Boolean
        get() = url != null

    fun init(context: Context, zendeskUrl: String, applicationId: String, oauthClientId: String) {
        url = zendeskUrl
        this.applicationId = applicationId
        this.oauthClientId = oauthClientId
    }

    fun setIdentity(identity: Identity) {
        currentIdentity = identity
    }
}
