/*
 * A single callback that receives the mod a click should open.
 */
package listeners

import com.welreno.plasticmop.logic.data.ModData

interface FavClickHandler {
    fun navigateToMod(mod: ModData)
}
