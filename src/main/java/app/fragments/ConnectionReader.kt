package app.fragments

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Passed to readObject so the nested connection object is built by Connection.map.
 */
internal object ConnectionReader : Function1<ResponseReader, HermesContactFragment.Connection> {
  /**
   * This function should create [HermesContactFragment.Connection] instance from the data
   * provided by the [ResponseReader]
   */
  override operator fun invoke(reader: ResponseReader): HermesContactFragment.Connection =
      HermesContactFragment.Connection.map(reader)
}
