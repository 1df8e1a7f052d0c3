/*
 * Wraps one rendered excerpt string with a getIt flag that defaults to true.
 */
package com.welreno.plasticmop.logic.data

data class Excerpt(
    val rendered: String,
    val getIt: Boolean = true
)
