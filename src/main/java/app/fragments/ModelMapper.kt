/*
 * A function object that turns a ResponseReader into AusFindingsType.Analysis by delegating
 * entirely to Analysis.fromReader.
 */
package app.fragments

import fragments.AusFindingsType
import com.apollographql.apollo.api.internal.ResponseReader

internal object ModelMapper : (ResponseReader) -> AusFindingsType.Analysis {
  public override fun invoke(reader: ResponseReader): AusFindingsType.Analysis =
      AusFindingsType.Analysis.fromReader(reader)
}
