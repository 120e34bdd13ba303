/*
 * Turns a ResponseReader into a CreateProspectMutation.NestedValue by calling that type's invoke,
 * exposed as a single-argument function object.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

internal object NestedValueReader : Function1<ResponseReader, CreateProspectMutation.NestedValue> {
    override fun invoke(reader: ResponseReader): CreateProspectMutation.NestedValue =
        CreateProspectMutation.NestedValue.invoke(reader)
}
