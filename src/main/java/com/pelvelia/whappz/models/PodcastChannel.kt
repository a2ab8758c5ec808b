package com.pelvelia.whappz.models

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root
import org.simpleframework.xml.Text

/**
 * The feed's channel. Prefixed elements are matched by their local name, so <itunes:author> is
 * author, and both <link>https://…</link> and <atom:link href="…"/> are links; both <image><url>
 * and <itunes:image href> are images.
 */
@Root(name = "channel", strict = false)
class PodcastChannel {
    @field:Element(name = "title", required = false)
    var title: String? = null

    @field:Element(name = "author", required = false)
    var author: String? = null

    @field:Element(name = "description", required = false)
    var description: String? = null

    @field:ElementList(entry = "link", inline = true, required = false)
    var channelLinks: List<Link>? = null

    @field:ElementList(entry = "image", inline = true, required = false)
    var channelImages: List<Image>? = null

    @field:ElementList(entry = "item", inline = true, required = false)
    var episodes: List<Podcast>? = null

    /** The channel's web page: the first link with text, else the first href. */
    val url: String?
        get() = channelLinks?.firstNotNullOfOrNull { it.value?.trim()?.takeIf { v -> v.isNotEmpty() } }
            ?: channelLinks?.firstNotNullOfOrNull { it.href }

    /** The channel artwork: the first image url or href. */
    val imageUrl: String?
        get() = channelImages?.firstNotNullOfOrNull { it.url?.trim()?.takeIf { v -> v.isNotEmpty() } ?: it.href }

    @Root(strict = false)
    class Link {
        @field:Attribute(name = "href", required = false)
        var href: String? = null

        @field:Text(required = false)
        var value: String? = null

        override fun toString(): String = value?.trim()?.takeIf { it.isNotEmpty() } ?: href ?: ""
    }

    @Root(strict = false)
    class Image {
        @field:Attribute(name = "href", required = false)
        var href: String? = null

        @field:Element(name = "url", required = false)
        var url: String? = null

        override fun toString(): String = url ?: href ?: ""
    }
}
