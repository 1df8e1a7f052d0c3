/*
 * Wraps the rendered title string of a ModData record, without a getIt flag.
 */
package com.welreno.plasticmop.logic.data

data class Title(
    val rendered: String
)
