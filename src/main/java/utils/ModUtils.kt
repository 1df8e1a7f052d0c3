package utils

import com.welreno.plasticmop.logic.data.ModData
import java.util.regex.Pattern

object ModUtils {
    private val IMAGE_SOURCE = Pattern.compile("<img[^>]*\\ssrc=\"([^\"]+)\"")

    /** Ends an API address with one slash, so that a request path can follow it. */
    fun normalize(link: String): String = link.trim().trimEnd('/') + "/"

    /** The mod's gallery: the sources of the images in its content, in order. */
    fun getImageUrls(mod: ModData): List<String> {
        val urls = ArrayList<String>()
        val matcher = IMAGE_SOURCE.matcher(mod.content.rendered)
        while (matcher.find()) {
            urls.add(matcher.group(1)!!)
        }
        return urls
    }
}
