/*
 * A concrete list class for the mods reply, usable as JsonRequest's type.
 */
package com.welreno.plasticmop.logic.data

class ModsList : ArrayList<ModData>()
