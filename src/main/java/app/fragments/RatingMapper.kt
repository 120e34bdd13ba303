/*
 * A function object that turns a ResponseReader into AusFindingsType.Property by delegating
 * entirely to Property.fromReader.
 */
package app.fragments

import fragments.AusFindingsType
import com.apollographql.apollo.api.internal.ResponseReader

internal object RatingMapper : (ResponseReader) -> AusFindingsType.Property {
  public override fun invoke(reader: ResponseReader): AusFindingsType.Property =
      AusFindingsType.Property.fromReader(reader)
}
