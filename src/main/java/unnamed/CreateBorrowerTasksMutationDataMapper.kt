/*
 * Parses a mutation response by passing the reader to
 * CreateBorrowerTasksMutation.Data.fromResponse; the mapper holds no state and returns the parsed
 * root.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Entry point for parsing a response. It parses from the top-level Data object.
 */
class CreateBorrowerTasksMutationDataMapper : ResponseFieldMapper<CreateBorrowerTasksMutation.Data> {
    override fun map(reader: ResponseReader) = CreateBorrowerTasksMutation.Data.fromResponse(reader)
}
