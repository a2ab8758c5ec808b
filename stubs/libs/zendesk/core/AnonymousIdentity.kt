// Stand-in for zendesk.core.Identity and zendesk.core.AnonymousIdentity (Zendesk Core SDK, not
// served by Maven Central): a user known by name and e-mail, built by its builder.
package zendesk.core

interface Identity

class AnonymousIdentity private constructor(val name: String?, val email: String?) : Identity {

    class Builder {
        private var name: String? = null
        private var email: String? = null

        fun withNameIdentifier(name: String): Builder = apply { this.name = name }
        fun withEmailIdentifier(email: String): Builder = apply { this.email = email }
        fun build(): Identity = AnonymousIdentity(name, email)
    }

    override fun toString(): String = "AnonymousIdentity(name=$name, email=$email)"
}
