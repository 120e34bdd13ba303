/*
 * Adapts GetChannelsQuery.Node construction into a function value that hands the response reader
 * straight to it.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

internal object ActionFromReader : Function1<ResponseReader, GetChannelsQuery.Node> {
  override fun invoke(reader: ResponseReader): GetChannelsQuery.Node =
      GetChannelsQuery.Node(reader)
}
