package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Function-object adapter that lets a reader callback build ServicerProfile from a nested response
 * object.
 */
internal object EntryReader : Function1<ResponseReader, CreateProspectMutation.ServicerProfile> {
    override fun invoke(reader: ResponseReader): CreateProspectMutation.ServicerProfile =
        CreateProspectMutation.ServicerProfile.invoke(reader)
}
