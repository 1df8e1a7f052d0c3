/*
 * Holds one app advert: image, name, link and a mutable list position.
 */
package com.welreno.plasticmop.util.advert

data class AppsAd(val img: String, val name: String, val url: String, var position: Int = 0)
