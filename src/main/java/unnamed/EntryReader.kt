/*
 * Adapts a ResponseReader into a CreateProspectMutation.Servicer_profile by delegating to that
 * type's map, usable as a plain function.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

internal object EntryReader : Function1<ResponseReader, CreateProspectMutation.Servicer_profile> {
    override fun invoke(reader: ResponseReader): CreateProspectMutation.Servicer_profile =
        CreateProspectMutation.Servicer_profile.map(reader)
}
