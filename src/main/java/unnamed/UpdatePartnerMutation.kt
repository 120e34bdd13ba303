/*
 * Defines the GraphQL mutation that updates one partner record, built on the Apollo runtime. The
 * caller must give `partner_id`, and each other field is an `Input` that is either absent or set.
 * The anonymous `variables` object turns those inputs into the variable map and leaves out absent
 * ones. `composeRequestBody` hands the whole operation to `OperationRequestBodyComposer`. On the
 * way back, the companion `invoke` functions read `update_partner`, then `partner`, then its
 * `PartnerFragment`, and the `marshaller` functions write the same fields back in the same order.
 */
package unnamed

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import app.fragments.PartnerFragment
import okio.ByteString
import apollo.OperationDefaults

/**
 * Only `partner_id` is required. Each other property defaults to `Input.absent()`, which leaves
 * its key out of the variables. A defined `Input` whose value is null is still sent, as an
 * explicit null.
 */
data class UpdatePartnerMutation(
  val partner_id: String,
  val name: Input<String> = Input.absent(),
  val last_name: Input<String> = Input.absent(),
  val phone: Input<String> = Input.absent(),
  val office_phone: Input<String> = Input.absent(),
  val email: Input<String> = Input.absent(),
  val website: Input<String> = Input.absent(),
  val license: Input<String> = Input.absent(),
  val street1: Input<String> = Input.absent(),
  val street2: Input<String> = Input.absent(),
  val city: Input<String> = Input.absent(),
  val state: Input<String> = Input.absent(),
  val zip: Input<String> = Input.absent(),
  val bio: Input<String> = Input.absent(),
  val company_name: Input<String> = Input.absent(),
  val title: Input<String> = Input.absent()
) : Mutation<UpdatePartnerMutation.Data, UpdatePartnerMutation.Data, Operation.Variables>, OperationDefaults<UpdatePartnerMutation.Data, UpdatePartnerMutation.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Builds a fresh map on each call, and `partner_id` is always put first. Example: with name =
    // Input.fromNullable("Ann"), phone = Input.fromNullable(null) and all else absent, the map is
    // {partner_id, name="Ann", phone=null}.
    override fun valueMap(): Map<String, Any?> {
      return mutableMapOf<String, Any?>().apply {
        put("partner_id", partner_id)
        if (name.defined) {
          put("name", name.value)
        }
        if (last_name.defined) {
          put("last_name", last_name.value)
        }
        if (phone.defined) {
          put("phone", phone.value)
        }
        if (office_phone.defined) {
          put("office_phone", office_phone.value)
        }
        if (email.defined) {
          put("email", email.value)
        }
        if (website.defined) {
          put("website", website.value)
        }
        if (license.defined) {
          put("license", license.value)
        }
        if (street1.defined) {
          put("street1", street1.value)
        }
        if (street2.defined) {
          put("street2", street2.value)
        }
        if (city.defined) {
          put("city", city.value)
        }
        if (state.defined) {
          put("state", state.value)
        }
        if (zip.defined) {
          put("zip", zip.value)
        }
        if (bio.defined) {
          put("bio", bio.value)
        }
        if (company_name.defined) {
          put("company_name", company_name.value)
        }
        if (title.defined) {
          put("title", title.value)
        }
      }
    }

    // Hands the whole mutation instance to `PartnerInputMarshaller`, not the map built by
    // `valueMap`.
    override fun marshaller(): InputFieldMarshaller {
      return PartnerInputMarshaller(this@UpdatePartnerMutation)
    }
  }

  /**
   * Fixed identifier for this operation, used by the request composer when persisted queries are
   * enabled.
   */
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = OPERATION_DOCUMENT

  /**
   * `D` and `T` are the same `Data` type here, so the parsed data is returned unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = PartnerFieldMapper()

  /**
   * With `autoPersistQueries` true and `withQueryDocument` false, the body can carry only the
   * operation id instead of the full document text.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(
    this,
    autoPersistQueries,
    withQueryDocument,
    scalarTypeAdapters
  )

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * `update_partner` is nullable because its response field is declared optional below.
   */
  data class Data(
    val update_partner: Update_partner?
  ) : Operation.Data {
    /**
     * Writes null for `update_partner` when it is missing, so the written shape mirrors what
     * `invoke` reads.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(FIELDS[0], update_partner?.marshaller())
    }

    override fun toString(): String = "Data(update_partner=$update_partner)"

    companion object {
      /**
       * Each argument refers to the variable of the same name, with kind "Variable". Apollo
       * resolves these against `variables()` when it builds field keys. The readers and writers
       * index this array, so its order must not change.
       */
      private val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject(
          responseName = "update_partner",
          fieldName = "update_partner",
          arguments = mapOf("partner_id" to mapOf("kind" to "Variable", "variableName" to "partner_id"), "name" to mapOf("kind" to "Variable", "variableName" to "name"), "last_name" to mapOf("kind" to "Variable", "variableName" to "last_name"), "phone" to mapOf("kind" to "Variable", "variableName" to "phone"), "office_phone" to mapOf("kind" to "Variable", "variableName" to "office_phone"), "email" to mapOf("kind" to "Variable", "variableName" to "email"), "website" to mapOf("kind" to "Variable", "variableName" to "website"), "license" to mapOf("kind" to "Variable", "variableName" to "license"), "street1" to mapOf("kind" to "Variable", "variableName" to "street1"), "street2" to mapOf("kind" to "Variable", "variableName" to "street2"), "city" to mapOf("kind" to "Variable", "variableName" to "city"), "state" to mapOf("kind" to "Variable", "variableName" to "state"), "zip" to mapOf("kind" to "Variable", "variableName" to "zip"), "bio" to mapOf("kind" to "Variable", "variableName" to "bio"), "company_name" to mapOf("kind" to "Variable", "variableName" to "company_name"), "title" to mapOf("kind" to "Variable", "variableName" to "title")),
          optional = true,
          conditions = null
        )
      )

      /**
       * Parses the root object, and returns `update_partner` as null when the response carries no
       * such object.
       */
      operator fun invoke(reader: ResponseReader): Data = Data(
        update_partner = reader.readObject<Update_partner>(FIELDS[0]) { reader ->
          Update_partner.invoke(reader)
        }
      )
    }
  }

  /**
   * `partner` and `error` are both nullable, so a response can carry an error string with no
   * partner, or the reverse.
   */
  data class Update_partner(
    val __typename: String,
    val partner: Partner?,
    val error: String?
  ) {
    /**
     * Writes in the same index order as `FIELDS`: typename, then the nested partner (or null),
     * then the error.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(FIELDS[0], __typename)
      writer.writeObject(FIELDS[1], partner?.marshaller())
      writer.writeString(FIELDS[2], error)
    }

    override fun toString(): String = "Update_partner(__typename=$__typename, partner=$partner, error=$error)"

    companion object {
      private val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false,
            null),
        ResponseField.forObject("partner", "partner", null, true, null),
        ResponseField.forString("error", "error", null, true, null)
      )

      /**
       * The `!!` throws if `__typename` is missing, matching its non-optional declaration. The
       * nested partner is parsed only when the reader finds an object.
       */
      operator fun invoke(reader: ResponseReader): Update_partner = Update_partner(
        __typename = reader.readString(FIELDS[0])!!,
        partner = reader.readObject<Partner>(FIELDS[1]) { reader ->
          Partner.invoke(reader)
        },
        error = reader.readString(FIELDS[2])
      )
    }
  }

  /**
   * All partner fields beyond `__typename` come from `PartnerFragment`, reached through
   * `fragments`.
   */
  data class Partner(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(FIELDS[0], __typename)
      // The fragment is written into the same writer, so its fields sit beside `__typename` in the
      // partner object, not under a separate key.
      fragments.marshaller().marshal(writer)
    }

    override fun toString(): String = "Partner(__typename=$__typename, fragments=$fragments)"

    companion object {
      private val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false,
            null),
        ResponseField.forString("__typename", "__typename", null, false,
            null)
      )

      /**
       * `Fragments` reads from the same reader as the partner, because fragment fields are inlined
       * in the partner object.
       */
      operator fun invoke(reader: ResponseReader): Partner = Partner(
        __typename = reader.readString(FIELDS[0])!!,
        fragments = Fragments.invoke(reader)
      )
    }

    /**
     * Wraps the one fragment spread in the partner selection.
     */
    data class Fragments(
      val partnerFragment: PartnerFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(partnerFragment.marshaller)
      }

      override fun toString(): String = "Fragments(partnerFragment=$partnerFragment)"

      companion object {
        /**
         * The fragment is read by keying on `__typename`.
         */
        private val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * The `!!` throws if the reader returns no fragment, so every parsed `Partner` carries a
         * non-null `PartnerFragment`.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          val partnerFragment = reader.readFragment<PartnerFragment>(FIELDS[0]) { reader ->
            PartnerFragment.map(reader)
          }!!
          return Fragments(
            partnerFragment = partnerFragment
          )
        }
      }
    }
  }

  companion object {
    const val OPERATION_ID: String = "51bc7bc71ef54ebaa7b57c037d6ed5d8fa4b719a7b579aa07095e1da1aaedb29"

    /**
     * `minify` collapses whitespace in this document. Only `$partner_id` is declared non-null
     * (`ID!`), and all other variables are nullable `String`. The `PartnerFragment` definition is
     * appended after the operation, so the text sent is self-contained.
     */
    private val OPERATION_DOCUMENT: String = QueryDocumentMinifier.minify("mutation updatePartner(\$partner_id: ID!, \$name: String, \$last_name: String, \$phone: String, \$office_phone: String, \$email: String, \$website: String, \$license: String, \$street1: String, \$street2: String, \$city: String, \$state: String, \$zip: String, \$bio: String, \$company_name: String, \$title: String) {\n"
        + "  update_partner(partner_id: \$partner_id, name: \$name, last_name: \$last_name, phone: \$phone, office_phone: \$office_phone, email: \$email, website: \$website, license: \$license, street1: \$street1, street2: \$street2, city: \$city, state: \$state, zip: \$zip, bio: \$bio, company_name: \$company_name, title: \$title) {\n"
        + "    __typename\n"
        + "    partner {\n"
        + "      __typename\n"
        + "      ... PartnerFragment\n"
        + "    }\n"
        + "    error\n"
        + "  }\n"
        + "}\n"
        + "fragment PartnerFragment on Partner {\n"
        + "  __typename\n"
        + "  id\n"
        + "  guid\n"
        + "  title\n"
        + "  name\n"
        + "  last_name\n"
        + "  phone\n"
        + "  unformatted_phone\n"
        + "  unformatted_office_phone\n"
        + "  servicer_activation_code {\n"
        + "    __typename\n"
        + "    short_url\n"
        + "    id\n"
        + "  }\n"
        + "  formatted_address\n"
        + "  email\n"
        + "  website\n"
        + "  bio\n"
        + "  license\n"
        + "  profile_file_name\n"
        + "  street1\n"
        + "  street2\n"
        + "  city\n"
        + "  state\n"
        + "  profile_img_url\n"
        + "  header_img_url\n"
        + "  company_name\n"
        + "  zip\n"
        + "  primary_contact\n"
        + "  send_install_notifications\n"
        + "  email_milestone_progress\n"
        + "  push_milestone_progress\n"
        + "  push_document_upload_notification\n"
        + "  enrollment_status\n"
        + "  servicer_profile {\n"
        + "    __typename\n"
        + "    id\n"
        + "    guid\n"
        + "    effective_company_name\n"
        + "  }\n"
        + "}")

    /**
     * Returns "updatePartner", the same name the operation declares in the document above.
     */
    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "updatePartner"
    }
  }
}
