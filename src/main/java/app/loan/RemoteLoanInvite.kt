/*
 * Wraps the id of a remote loan invite, compares and hashes instances by that id, and serializes
 * an invite as a JSON request body of the form {"id": id} through jsonRequestConverter.
 */
package app.loan

import app.json.jsonRequestConverter
import retrofit2.Converter
import okhttp3.RequestBody

class RemoteLoanInvite(val id: String = "") {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RemoteLoanInvite) return false

        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun toString(): String {
        return "RemoteLoanInvite(id=$id)"
    }

    companion object {

        /**
         * Maps an invite to a single-entry map, so an invite built with the default id sends an
         * empty string.
         */
        internal val requestBodyMapper: Converter<*, RequestBody> =
                jsonRequestConverter { obj: RemoteLoanInvite ->
                    mapOf("id" to obj.id)
                }
    }
}
