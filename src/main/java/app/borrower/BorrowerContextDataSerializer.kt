/*
 * Converts a BorrowerContext to and from UTF-8 JSON bytes for a DataStore, and supplies the
 * all-default context as the DataStore's initial value.
 */
package app.borrower

import androidx.datastore.core.Serializer
import java.io.InputStream
import java.io.OutputStream
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

object BorrowerContextDataSerializer : Serializer<BorrowerContext> {
    override val defaultValue: BorrowerContext = BorrowerContext()

    override suspend fun readFrom(input: InputStream): BorrowerContext =
        try {
            Json.decodeFromString(BorrowerContext.serializer(), input.readBytes().decodeToString())
        } catch (serialization: SerializationException) {
            // If the stored JSON cannot be decoded, the read returns a blank context instead of
            // failing.
            BorrowerContext()
        }

    override suspend fun writeTo(t: BorrowerContext, output: OutputStream) {
        output.write(Json.encodeToString(BorrowerContext.serializer(), t).encodeToByteArray())
    }
}
