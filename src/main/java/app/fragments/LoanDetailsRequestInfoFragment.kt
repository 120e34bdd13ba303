/*
 * Reads the LoanDetailsUnion fragment, where only the LoanDetailsRequestInfo branch carries extra
 * data. The outer invoke reads __typename and then hands the same reader to
 * AsLoanDetailsRequestInfo.invoke through a fragment entry with a type condition, and the outer
 * marshaller writes __typename and then delegates to the nested marshaller. The nested class keeps
 * its own fields array, so its indexes are separate from the outer ones.
 */
package app.fragments

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import app.hermes.types.CustomScalar
/**
 * Loan details request info fragment
 */
public data class LoanDetailsRequestInfoFragment(
  public val __typename: String,
  public val asLoanDetailsRequestInfo: AsLoanDetailsRequestInfo?
) {
  public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(fields[0], __typename)
    writer.writeFragment(asLoanDetailsRequestInfo?.marshaller())
  }

  /**
   * Holds the branch-specific values; requestInfoLoanGuid is the server field loanGuid under an
   * alias, carried as a String.
   */
  public data class AsLoanDetailsRequestInfo(
    public val __typename: String,
    /**
     * Title of the request info
     */
    public val title: String,
    public val buttonText: String,
    /**
     * GUID of the loan
     */
    public val requestInfoLoanGuid: String
  ) {
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(fields[0], __typename)
      writer.writeString(fields[1], title)
      writer.writeString(fields[2], buttonText)
      // The GUID goes through writeCustom with CustomScalar.ID rather than writeString, so this
      // cast relies on index 3 staying the forCustomType entry.
      writer.writeCustom(fields[3] as ResponseField.CustomTypeField, requestInfoLoanGuid)
    }

    public companion object {
      public val fields: Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
          "__typename", null, false, null), ResponseField.forString("title", "title", null, false,
          null), ResponseField.forString("buttonText", "buttonText", null, false, null),
          ResponseField.forCustomType("requestInfoLoanGuid", "loanGuid", null, false,
          CustomScalar.ID, null))

      public operator fun invoke(reader: ResponseReader): AsLoanDetailsRequestInfo = reader.run {
        val __typename = readString(fields[0])!!
        val title = readString(fields[1])!!
        val buttonText = readString(fields[2])!!
        // The ID is read through CustomScalar.ID as a String and must be present, since the field is
        // declared non-null.
        val requestInfoLoanGuid = readCustomType<String>(fields[3] as ResponseField.CustomTypeField)!!
        AsLoanDetailsRequestInfo(__typename, title, buttonText, requestInfoLoanGuid)
      }
    }
  }

  public companion object {
    /**
     * Index 1 is the fragment entry whose type condition names LoanDetailsRequestInfo; it is what
     * readFragment in invoke consults.
     */
    public val fields: Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
        "__typename", null, false, null), ResponseField.forFragment(
            "__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("LoanDetailsRequestInfo"))))
        )

    public val queryDocument: String = """
        |fragment LoanDetailsRequestInfoFragment on LoanDetailsUnion {
        |  __typename
        |  ... on LoanDetailsRequestInfo {
        |    title
        |    buttonText
        |    requestInfoLoanGuid: loanGuid
        |  }
        |}""".trimMargin()

    public operator fun invoke(reader: ResponseReader): LoanDetailsRequestInfoFragment = reader.run {
      val __typename = readString(fields[0])!!
      // readFragment checks that type condition, so the result is null when __typename names
      // another union member; otherwise the nested invoke reads the branch fields from the same
      // object.
      val asLoanDetailsRequestInfo = readFragment<AsLoanDetailsRequestInfo>(fields[1]) { reader ->
          AsLoanDetailsRequestInfo.invoke(reader)
        }
      LoanDetailsRequestInfoFragment(__typename, asLoanDetailsRequestInfo)
    }
  }
}
