/*
 * Turns a servicer loan doc definitions response into a list of DocDefinition name and description
 * pairs.
 */
package app.mapper

import unnamed.ServicerLoanDocDefinitionsQuery
import app.document.DocDefinition
import com.apollographql.apollo.api.Response

fun Response<ServicerLoanDocDefinitionsQuery.Data>.toFieldErrors(): List<DocDefinition> {
    val fields = mutableListOf<DocDefinition>()
    // A null node or missing fragment still adds an entry with empty name and description; a
    // response without data gives an empty list.
    data?.servicerProfile?.effectiveLoanDocDefinitions?.nodes?.forEach { definition ->
        val def = definition?.fragments?.paginatedServicerLoanDocDefinitionFragment
        fields.add(
            DocDefinition(
                name = def?.name ?: "",
                description = def?.description ?: "",
            )
        )
    }
    return fields
}
