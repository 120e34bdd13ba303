/*
 * Defines the syncPartnerProfiles GraphQL mutation with no variables, with its query text, name
 * and request-body composition for Apollo. Responses are parsed top-down: DataFieldMapper builds
 * Data, which reads Sync_partners, then Partner, then Fragments, which hands off to
 * PartnerFragment.map on the same reader. Each nested class keeps a responseFields array whose
 * index order must match both its reader and its marshaller, which writes the same tree back out.
 * The companion builds the minified document once, when the class is initialised.
 */
package unnamed

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import app.fragments.PartnerFragment
import okio.ByteString
import apollo.OperationDefaults

class SyncPartnerProfilesMutation : Mutation<SyncPartnerProfilesMutation.Data, SyncPartnerProfilesMutation.Data, Operation.Variables>, OperationDefaults<SyncPartnerProfilesMutation.Data, SyncPartnerProfilesMutation.Data, Operation.Variables> {
  /**
   * Fixed operation identifier handed to the request composer beside the document; it is kept as a
   * literal and must stay paired with QUERY_DOCUMENT.
   */
  override fun operationId(): String = "4c2e0f391fbe94ddeec2d7045c8ac0219ca11e2a9ff8e237a790a36fd739f3f2"

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = DataFieldMapper()

  /**
   * Data serves as both the raw and the wrapped data type, so the parsed value is returned
   * unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Delegates to Apollo's composer; the two flags decide whether the request carries
   * persisted-query information and whether the full document text is included.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  data class Data(
    val sync_partners: Sync_partners?
  ) : Operation.Data {
    // When sync_partners is null, writeObject receives null and the field is written as null.
    @Suppress("OVERRIDE_DEPRECATION")
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
          writer.writeObject(responseFields[0], sync_partners?.marshaller())
        }

    companion object {
      /**
       * Declared nullable (true), so a missing or null sync_partners yields Data(null) rather than
       * an error.
       */
      val responseFields: Array<ResponseField> = arrayOf(
        ResponseField.forObject("sync_partners", "sync_partners", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Data {
        return Data(
          sync_partners = reader.readObject(responseFields[0]) { reader ->
            Sync_partners(reader)
          }
        )
      }
    }
  }

  data class Sync_partners(
    val __typename: String,
    val partner: Partner?,
    val error: String?
  ) {
    @Suppress("OVERRIDE_DEPRECATION")
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
          writer.writeString(responseFields[0], __typename)
          // A null partner is written as a null object; error is written as-is, including null.
          writer.writeObject(responseFields[1], partner?.marshaller())
          writer.writeString(responseFields[2], error)
        }

    companion object {
      val responseFields: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("partner", "partner", null, true, null),
        ResponseField.forString("error", "error", null, true, null)
      )

      /**
       * Field reads use responseFields indexes 0, 1 and 2, the same positions the marshaller
       * writes.
       */
      operator fun invoke(reader: ResponseReader): Sync_partners {
        return Sync_partners(
          __typename = reader.readString(responseFields[0])!!,
          partner = reader.readObject(responseFields[1]) { reader ->
            Partner(reader)
          },
          error = reader.readString(responseFields[2])
        )
      }
    }
  }

  data class Partner(
    val __typename: String,
    val fragments: Fragments
  ) {
    @Suppress("OVERRIDE_DEPRECATION")
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
          writer.writeString(responseFields[0], __typename)
          // Fragment fields are written into the same writer as __typename rather than as a nested
          // object, because in the query they sit at the same level as partner's own fields.
          fragments.marshaller().marshal(writer)
        }

    companion object {
      val responseFields: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Only index 0 is read directly; Fragments is then built from the same reader, so partner's
       * fragment fields come from the same JSON object.
       */
      operator fun invoke(reader: ResponseReader): Partner {
        return Partner(
          __typename = reader.readString(responseFields[0])!!,
          fragments = Fragments(reader)
        )
      }
    }

    data class Fragments(
      val partnerFragment: PartnerFragment
    ) {
      @Suppress("OVERRIDE_DEPRECATION")
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeFragment(partnerFragment.marshaller)
          }

      companion object {
        val responseFields: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // The !! turns a null fragment read into a NullPointerException, so a Partner is never
          // built without its PartnerFragment.
          return Fragments(
            partnerFragment = reader.readFragment(responseFields[0]) { reader ->
              PartnerFragment.map(reader)
            }!!
          )
        }
      }
    }
  }

  companion object {
    /**
     * Anonymous OperationName whose name matches the operation declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "syncPartnerProfiles"
    }

    /**
     * trimMargin first strips each leading margin up to the bar, then the minifier compacts
     * whitespace; both run once, when the companion is initialised.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
        |mutation syncPartnerProfiles {
        |  sync_partners {
        |    __typename
        |    partner {
        |      __typename
        |      ... PartnerFragment
        |    }
        |    error
        |  }
        |}
        |fragment PartnerFragment on Partner {
        |  __typename
        |  id
        |  guid
        |  title
        |  name
        |  last_name
        |  phone
        |  unformatted_phone
        |  unformatted_office_phone
        |  servicer_activation_code {
        |    __typename
        |    short_url
        |    id
        |  }
        |  formatted_address
        |  email
        |  website
        |  bio
        |  license
        |  profile_file_name
        |  street1
        |  street2
        |  city
        |  state
        |  profile_img_url
        |  header_img_url
        |  company_name
        |  zip
        |  primary_contact
        |  send_install_notifications
        |  email_milestone_progress
        |  push_milestone_progress
        |  push_document_upload_notification
        |  enrollment_status
        |  servicer_profile {
        |    __typename
        |    id
        |    guid
        |    effective_company_name
        |  }
        |}
        """.trimMargin()
    )
  }
}
