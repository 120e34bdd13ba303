/*
 * Turns each element of a GraphQL response list into a
 * LoanDetailsDisclosuresFragment.DisclosuresUserAssignment. The outer object opens the element as
 * an object, and the nested LinkReader passes that object's reader on to
 * DisclosuresUserAssignment.read.
 */
package app.fragments

import app.fragments.LoanDetailsDisclosuresFragment as LoanApp
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Reads one list element as an object via LinkReader, which builds a
 * LoanApp.DisclosuresUserAssignment.
 */
internal object LoanAppLinkListReader : (ResponseReader.ListItemReader) -> LoanApp.DisclosuresUserAssignment {
  override operator fun invoke(reader: ResponseReader.ListItemReader) = reader.readObject(LinkReader)

  /**
   * Per-object step used by LinkListReader for each list element.
   */
  object LinkReader : (ResponseReader) -> LoanApp.DisclosuresUserAssignment {
    override operator fun invoke(reader: ResponseReader) = LoanApp.DisclosuresUserAssignment.read(reader)
  }
}
