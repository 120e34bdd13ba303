/*
 * Wraps ActionOption.map as a function object, so a ResponseReader can go wherever a
 * (ResponseReader) -> ActionOption is expected.
 */
package app.fragments

import com.apollographql.apollo.api.internal.ResponseReader
import app.loan.ActionOption

internal object AuthorMapper : (ResponseReader) -> ActionOption {
  public override fun invoke(reader: ResponseReader): ActionOption =
      ActionOption.map(reader)
}
