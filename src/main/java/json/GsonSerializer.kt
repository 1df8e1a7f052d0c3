/*
 * Turns any value, null included, into a JSON string with a default Gson.
 */
package json

import com.google.gson.Gson

class GsonSerializer {
    fun serialize(value: Any?): String = Gson().toJson(value)
}
