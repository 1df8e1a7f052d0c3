/*
 * Holds one rendered text string and a getIt flag that defaults to true.
 */
package com.welreno.plasticmop.logic.data

data class Content(
    val rendered: String,
    val getIt: Boolean = true
)
