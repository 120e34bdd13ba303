/*
 * A function object that turns a ResponseReader into AusFindingsType.Messages by delegating
 * entirely to Messages.fromReader.
 */
package app.fragments

import fragments.AusFindingsType
import com.apollographql.apollo.api.internal.ResponseReader

internal object MediaMapper : (ResponseReader) -> AusFindingsType.Messages {
  public override fun invoke(reader: ResponseReader): AusFindingsType.Messages =
      AusFindingsType.Messages.fromReader(reader)
}
