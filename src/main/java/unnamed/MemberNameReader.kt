/*
 * Reads each list element as a String, for use as a ListItemReader callback over lists of strings.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

internal object MemberNameReader : Function1<ResponseReader.ListItemReader, String> {

    override fun invoke(reader: ResponseReader.ListItemReader): String {
        return reader.readString()
    }
}
