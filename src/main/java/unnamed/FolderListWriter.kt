/*
 * Writes each Partner of a list as an object through its own marshaller. A null list writes
 * nothing, and a null entry passes null to writeObject.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseWriter

object FolderListWriter :
    Function2<List<GetPartnersForLoanQuery.Partner?>?, ResponseWriter.ListItemWriter, Unit> {
    override fun invoke(list: List<GetPartnersForLoanQuery.Partner?>?, listItemWriter: ResponseWriter.ListItemWriter) {
        if (list != null) {
            for (partner in list) {
                listItemWriter.writeObject(partner?.marshaller())
            }
        }
    }
}
