/*
 * A function object that wraps ZeroStateCardFragment.map, so the fragment can be read wherever a
 * reader function is expected.
 */
package app.fragments

import com.apollographql.apollo.api.internal.ResponseReader

internal object PayloadMapper : (ResponseReader) -> ZeroStateCardFragment {
  public override fun invoke(reader: ResponseReader): ZeroStateCardFragment =
      ZeroStateCardFragment.map(reader)
}
