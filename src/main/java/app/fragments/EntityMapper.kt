/*
 * A function object that builds an AusFindingsType.Credit_data from a ResponseReader by delegating
 * to Credit_data.fromReader.
 */
package app.fragments

import fragments.AusFindingsType
import com.apollographql.apollo.api.internal.ResponseReader

internal object EntityMapper : (ResponseReader) -> AusFindingsType.Credit_data {
  public override fun invoke(reader: ResponseReader): AusFindingsType.Credit_data =
      AusFindingsType.Credit_data.fromReader(reader)
}
