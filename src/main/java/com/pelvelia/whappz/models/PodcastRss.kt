package com.pelvelia.whappz.models

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * An RSS feed, read with SimpleXML; elements this app does not use are skipped.
 */
@Root(name = "rss", strict = false)
class PodcastRss {
    @field:Element(name = "channel", required = false)
    var channel: PodcastChannel? = null
}
