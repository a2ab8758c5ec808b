// Stand-in for zendesk.support.CustomField (Zendesk Support SDK, not served by Maven Central): a
// ticket field id and the value to fill it with.
package zendesk.support

data class CustomField(val id: Long, val value: String) {
    override fun toString(): String = "$id=$value"
}
