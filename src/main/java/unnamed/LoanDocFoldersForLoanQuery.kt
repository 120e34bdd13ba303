/*
 * Defines a GraphQL query that fetches one loan's document folders by an optional loan ID and
 * turns the response into nested Data, Loan and LoanDocFolder objects. Apollo asks the query for
 * its operation ID, query text and variables. It then calls responseFieldMapper, whose Data reader
 * calls the Loan reader, which reads each folder through the companion invoke operators. Every
 * level also has a marshaller that writes its fields back in the same order, using the same
 * responseFields array its reader uses. Folder details are read only through
 * LoanDocFolderFragment.
 */
package unnamed

import app.fragments.LoanDocFolderFragment
import okio.ByteString
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import app.hermes.types.CustomScalar
import apollo.OperationDefaults
/**
 * loanID defaults to absent, which leaves the variable out of the request entirely; an Input that
 * is defined but holds null instead sends an explicit null for loanID.
 */
data class LoanDocFoldersForLoanQuery(
  val loanID: Input<String> = Input.absent()
) : Query<LoanDocFoldersForLoanQuery.Data, LoanDocFoldersForLoanQuery.Data, Operation.Variables>, OperationDefaults<LoanDocFoldersForLoanQuery.Data, LoanDocFoldersForLoanQuery.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument() = QUERY_DOCUMENT

  /**
   * Composing the body is delegated to Apollo with this operation. The two flags decide whether
   * the body carries the full QUERY_DOCUMENT text, the OPERATION_ID, or both.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(
      this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters
  )

  /**
   * The raw Data type and the wrapped type are the same, so the data passes through unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data>
      {
    override fun map(responseReader: ResponseReader): Data =
        LoanDocFoldersForLoanQuery.Data(responseReader)
  }

  /**
   * Declared in the class body rather than the constructor, so it takes no part in the data
   * class's equals, hashCode or copy. It reads loanID on each call instead of keeping a snapshot.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      // Both valueMap and the marshaller test defined, so the map view and the written request
      // always agree on whether loanID appears.
      if (loanID.defined) {
        result["loanID"] = loanID.value
      }
      return result
    }

    override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
      override fun marshal(writer: InputFieldWriter) {
        if (loanID.defined) {
          // Written with the ID scalar adapter to match the "$loanID: ID" declaration in
          // QUERY_DOCUMENT.
          writer.writeCustom("loanID", CustomScalar.ID, loanID.value)
        }
      }
    }
  }

  override fun name(): OperationName = OPERATION_NAME

  class LoanDocFolder(
    val __typename: String,
    val fragments: Fragments
  ) {
    /**
     * Exposes response data for GraphQL fragments
     */
    class Fragments(
      val loanDocFolderFragment: LoanDocFolderFragment
    ) {
      /**
       * The fragment's fields go straight into the caller's writer, so they land in the enclosing
       * folder object rather than a nested one.
       */
      fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          val __loanDocFolderFragment = loanDocFolderFragment.marshaller()
          writer.writeFragment(__loanDocFolderFragment)
        }
      }

      override fun toString(): String = """
          |Fragments(loanDocFolderFragment=$loanDocFolderFragment)
          """.trimMargin()

      override fun hashCode(): Int = loanDocFolderFragment.hashCode()

      override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Fragments) return false
        return loanDocFolderFragment == other.loanDocFolderFragment
      }

      companion object {
        /**
         * The fragment is read from the same JSON object as the enclosing folder. The !! makes a
         * missing fragment throw instead of producing a folder without data.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          val loanDocFolderFragment =
              reader.readFragment<LoanDocFolderFragment>(responseFields[0]) { 
            LoanDocFolderFragment.parse(it)}!!
          return Fragments(
              loanDocFolderFragment = loanDocFolderFragment
          )
        }

        internal val responseFields = arrayOf<ResponseField>(
          ResponseField.forFragment("__typename", "__typename", null)
        )
      }
    }

    /**
     * __typename is written first and the fragment fields follow into the same object, mirroring
     * the order in which the companion invoke reads them.
     */
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(responseFields[0], this@LoanDocFolder.__typename)
        this@LoanDocFolder.fragments.marshaller().marshal(writer)
      }
    }

    override fun toString(): String =
        "Loan_doc_folder(__typename=$__typename, fragments=$fragments)"

    override fun hashCode(): Int = __typename.hashCode() * 31 + fragments.hashCode()

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is LoanDocFolder) return false
      return this.__typename == other.__typename 
      && this.fragments == other.fragments
    }

    companion object {
      operator fun invoke(reader: ResponseReader): LoanDocFolder {
        // The !! enforces the non-null __typename that the non-optional field definition declares.
        val __typename = reader.readString(responseFields[0])!!
        val fragments = Fragments(reader)
        return LoanDocFolder(
            __typename = __typename,
            fragments = fragments
        )
      }

      internal val responseFields = arrayOf<ResponseField>(
        ResponseField.forString("__typename", "__typename", null, false, null), 
        ResponseField.forString("__typename", "__typename", null, false, null)
      )
    }
  }

  class Loan(
    val __typename: String,
    val loan_doc_folders: List<LoanDocFolder?>?
  ) {
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(responseFields[0], this@Loan.__typename)
        // The lambda receives the whole list and writes each element as an object. A null element
        // passes a null marshaller, so list positions are kept.
        writer.writeList(
            responseFields[1], 
            this@Loan.loan_doc_folders, 
            { item, _writer ->
              item?.forEach { 
                _writer.writeObject(it?.marshaller())
               }
              }
        )
      }
    }

    override fun toString(): String =
        "Loan(__typename=$__typename, loan_doc_folders=$loan_doc_folders)"

    /**
     * Uses the usual 31 multiplier. A null folder list adds 0, so the hash is then just
     * __typename.hashCode() * 31.
     */
    override fun hashCode(): Int =
        __typename.hashCode() * 31 + (loan_doc_folders?.hashCode() ?: 0)

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Loan) return false
      return this.__typename == other.__typename 
      && this.loan_doc_folders == other.loan_doc_folders
    }

    companion object {
      operator fun invoke(reader: ResponseReader): Loan {
        val __typename = reader.readString(responseFields[0])!!
        // The list field is declared optional and each element comes from readObject, which can
        // yield null. That is why the type is List<LoanDocFolder?>?.
        val loan_doc_folders = reader.readList<LoanDocFolder>(responseFields[1])  
            { 
            it.readObject<LoanDocFolder>  
            { LoanDocFolder(it)}
            }

        return Loan(
            __typename = __typename,
            loan_doc_folders = loan_doc_folders
        )
      }

      /**
       * Order matters: the marshaller and the reader index these entries as 0 for __typename and 1
       * for the folder list.
       */
      internal val responseFields = arrayOf<ResponseField>(
        ResponseField.forString("__typename", "__typename", null, false, null), 
        ResponseField.forList("loan_doc_folders", "loan_doc_folders", null, true, null)
      )
    }
  }

  /**
   * loan is nullable because its field is declared optional (true), so a response with no matching
   * loan still maps to a Data.
   */
  class Data(
    val loan: Loan?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeObject(responseFields[0], this@Data.loan?.marshaller())
      }
    }

    override fun toString(): String = "Data(loan=$loan)"

    override fun hashCode(): Int = loan?.hashCode() ?: 0

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      return this.loan == other.loan
    }

    companion object DataMapper {
      operator fun invoke(reader: ResponseReader): Data {
        // Reads the "loan" object and builds a Loan from its nested reader. The result is null
        // when the field is null.
        val loan = reader.readObject<Loan>(responseFields[0])  
            { 
            Loan(it)}

        return Data(
            loan = loan
        )
      }

      /**
       * The argument map binds the field's guid argument to the loanID variable rather than to a
       * literal value, matching "loan(guid: $loanID)" in the query text.
       */
      internal val responseFields = arrayOf<ResponseField>(
        ResponseField.forObject(
            "loan", 
            "loan", 
            mapOf<String, Map<String, String>>(
              "guid" to mapOf<String,
              String>(
              "kind" to "Variable",
              "variableName" to "loanID"
              )
            ), 
            true, 
            null
        )
      )
    }
  }

  companion object {
    /**
     * A fixed identifier returned by operationId(). It is used when the request is sent by ID
     * instead of by full text.
     */
    const val OPERATION_ID: String =
        "9292c615c7bcee9736a445dbb01db1f788823fe835da130adf5e4e5362580d7a"

    /**
     * Minified once, when the companion is initialised. It carries both fragment definitions
     * because the query spreads LoanDocFolderFragment, and that fragment in turn spreads
     * LoanDocFragment.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query loanDocFoldersForLoan(\$loanID: ID) {\n  loan(guid: \$loanID) {\n    __typename\n    loan_doc_folders {\n      __typename\n      ...LoanDocFolderFragment\n    }\n  }\n}\nfragment LoanDocFolderFragment on LoanDocFolder {\n  __typename\n  guid\n  name\n  status\n  status_message\n  borrower_complete_count\n  borrower_marked_completed_at\n  loan_docs {\n    __typename\n    ...LoanDocFragment\n  }\n}\nfragment LoanDocFragment on LoanDoc {\n  __typename\n  id\n  guid\n  borrower_completed_at\n  image_url\n  name\n  status\n  notes\n  can_view\n}")

    /**
     * Must match the operation name "loanDocFoldersForLoan" declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
          override fun name(): String = "loanDocFoldersForLoan"
        }
  }
}
