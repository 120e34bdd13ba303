package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

// Reads a category object of the page query response.
internal object ReadCategoryReader : (ResponseReader) -> PageQuery.Category {
    /**
     * Delegates to PageQuery.Category.map so it can be passed as a reader function.
     */
    override fun invoke(reader: ResponseReader): PageQuery.Category {
        return PageQuery.Category.map(reader)
    }
}
