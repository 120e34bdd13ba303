/*
 * Passes the ResponseReader to ActionOption.map and behaves the same as AuthorMapper, AvatarMapper
 * and ProfileMapper.
 */
package app.fragments

import com.apollographql.apollo.api.internal.ResponseReader
import app.loan.ActionOption

internal object OwnerMapper : (ResponseReader) -> ActionOption {
  public override fun invoke(reader: ResponseReader): ActionOption = ActionOption.map(reader)
}
