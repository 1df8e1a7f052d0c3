/*
 * Combines content, excerpt, title, media URL and download files into one record with changeable
 * fav, rate and tags.
 */
package com.welreno.plasticmop.logic.data

data class ModData (
    val content: Content,
    val id: Int,
    val jetpack_featured_media_url: String,
    val meta_box: MetaBox,
    val excerpt: Excerpt,
    val title: Title,
    var fav: Boolean =false,
    var rate: Double = 5.0,
    var tags: List<String> = listOf(),
    var premium: Boolean
)
