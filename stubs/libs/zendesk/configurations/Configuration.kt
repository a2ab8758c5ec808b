// Stand-in for zendesk.configurations.Configuration (Zendesk Support SDK, not served by Maven
// Central): the settings of one Support screen, as built by its builder.
package zendesk.configurations

interface Configuration {
    /** The screen these settings are for, e.g. "HelpCenterActivity". */
    val screen: String

    /** The settings, in the order they were given, as name to value text. */
    val settings: Map<String, String>

    /** One line per setting, "screen.name = value", for display. */
    fun describe(): List<String> = settings.map { (k, v) -> "$screen.$k = $v" }
}
