package com.pelvelia.whappz.models

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * One episode (<item>) of the feed; date is the RFC-822 pubDate text, e.g.
 * "Tue, 03 Jun 2025 10:00:00 +0000".
 */
@Root(name = "item", strict = false)
class Podcast {
    @field:Element(name = "title", required = false)
    var title: String? = null

    @field:Element(name = "duration", required = false)
    var duration: String? = null

    @field:Element(name = "description", required = false)
    var description: String? = null

    @field:Element(name = "link", required = false)
    var url: String? = null

    @field:Element(name = "pubDate", required = false)
    var date: String? = null
}
