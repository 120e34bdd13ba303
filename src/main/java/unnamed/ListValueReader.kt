/*
 * Adapts a ResponseReader into a CreateProspectMutation.CreateProspect by delegating to its map,
 * usable as a plain function object.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

internal object ListValueReader : Function1<ResponseReader, CreateProspectMutation.CreateProspect> {
    override fun invoke(reader: ResponseReader): CreateProspectMutation.CreateProspect =
        CreateProspectMutation.CreateProspect.map(reader)
}
