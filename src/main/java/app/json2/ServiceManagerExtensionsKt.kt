/*
 * Runs a GraphQL mutation or query through mutateWith or queryWith with the graphqlClient held by
 * the given ServiceManager, returning the response as an RxJava Observable.
 */
package app.json2

import app.api.ServiceManager
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import io.reactivex.Observable

// The GraphQL helpers that go through the app's ServiceManager (kept apart from GeneralExtensionsKt,
// which the REST models need before ServiceManager can compile).

fun <T : Operation.Data> Mutation<T, T, Operation.Variables>.mutateWithProvider(provider: ServiceManager): Observable<Response<T>> =
  mutateWith(provider.graphqlClient)

/**
 * The same as mutateWithProvider, for queries.
 */
fun <T : Operation.Data> Query<T, T, Operation.Variables>.queryWithProvider(provider: ServiceManager): Observable<Response<T>> =
  queryWith(provider.graphqlClient)
