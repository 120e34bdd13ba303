/*
 * Builds the Apollo GraphQL operation that fetches one partner by ID and turns the reply into
 * typed objects. The constructor stores the ID and wraps it in a Variables object that writes it
 * as the ID custom scalar and also exposes it in a value map. composeRequestBody passes the query
 * to OperationRequestBodyComposer, which reads the operation ID, the document and those variables.
 * On reply, responseFieldMapper builds Data, which reads the nullable partner through Partner,
 * which reads __typename and then Fragments, which passes the same reader to
 * PartnerFragment.MAPPER. Each marshaller writes the same fields back in the same order.
 */
package unnamed

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import app.fragments.PartnerFragment
import okio.ByteString
import app.hermes.types.CustomScalar
import apollo.OperationDefaults

class GetPartnerQuery(id: String) : Query<GetPartnerQuery.Data, GetPartnerQuery.Data, Operation.Variables>, OperationDefaults<GetPartnerQuery.Data, GetPartnerQuery.Data, Operation.Variables> {
  /**
   * This is the query's only input. Equality, hashCode and toString all use this one value, so two
   * queries with the same ID compare equal.
   */
  val partnerId: String

  /**
   * Marked transient so the anonymous Variables object is kept out of Java serialization of the
   * query.
   */
  @Transient
  private val variables: Operation.Variables

  init {
      partnerId = id
      // The marshaller and the value map read partnerId each time they are called. Both use the
      // key "id", which must match the $id variable declared in OPERATION_DOCUMENT.
      variables = object : Operation.Variables(){
          override fun marshaller(): InputFieldMarshaller {
            return object : InputFieldMarshaller {
              @Throws(java.io.IOException::class)
              override fun marshal(writer: InputFieldWriter) {
                // Written as the ID custom scalar, so the configured ScalarTypeAdapters decide how
                // the value is encoded.
                writer.writeCustom("id", CustomScalar.ID, partnerId)
              }
            }
          }
      
          override fun valueMap(): Map<String, Any?> {
            // The map holds a single entry, for example {"id" to "42"} for a query built with
            // "42".
            val map = LinkedHashMap<String, Any?>()
            map.put("id", partnerId)
            return map
          }
      
      }
  }


  override fun operationId(): String {
    // A fixed identifier for this operation, used by the body composer when persisted queries are
    // on.
    return "f6e0de19d503c38b26a2fda58061f956e575e28e6d77f676819175b9e516d775"
  }

  override fun queryDocument(): String {
    return OPERATION_DOCUMENT
  }

  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean,
      scalarTypeAdapters: ScalarTypeAdapters): ByteString {
    // The flags decide whether the body carries the operation ID, the full document, or both.
    return OperationRequestBodyComposer.compose(this,autoPersistQueries, withQueryDocument, scalarTypeAdapters)
  }

  override fun variables(): Operation.Variables {
    return variables
  }

  override fun responseFieldMapper(): ResponseFieldMapper<Data> {
    return object : ResponseFieldMapper<Data> {
        override fun map(reader: ResponseReader): Data {
            return Data.invoke(reader)
        }
    }
  }

  override fun wrapData(data: Data?): Data? {
    // Data is already the final result type, so it is returned unchanged, including null.
    return data
  }

  override fun name(): OperationName {
    return OPERATION_NAME
  }

  override fun equals(o: Any?): Boolean {
    if (o === this) return true
    if (o !is GetPartnerQuery) return false
    // Only the ID is compared, because variables is built entirely from it.
    if (partnerId != o.partnerId) return false
    return true
  }

  override fun hashCode(): Int {
    return partnerId.hashCode()
  }

  override fun toString(): String {
    return "GetPartnerQuery(id=$partnerId)"
  }

  class Data(
    val partner: Partner?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller {
     return object : ResponseFieldMarshaller {
       override fun marshal(writer: ResponseWriter) {
         writer.writeObject(FIELDS[0], partner?.marshaller())
       }
     }
    }

    override fun equals(o: Any?): Boolean {
      if (o === this) return true
      if (o !is Data) return false
      // Two Data objects with null partners are equal. Otherwise Partner.equals decides.
      if (if (partner == null) o.partner != null else partner != o.partner) return false
      return true
    }

    override fun hashCode(): Int {
      // A null partner hashes to 0.
      return partner?.hashCode() ?: 0.hashCode()
    }

    override fun toString(): String {
      return "Data(partner=$partner)"
    }

    companion object {
      /**
       * The argument map binds id to the query variable named id, so the reader resolves
       * partner(id: $id) from this query's variables. The true flag marks the field optional,
       * which matches the nullable partner.
       */
      val FIELDS = arrayOf(
          ResponseField.forObject(
              "partner",
              "partner",
              mapOf("id" to mapOf("kind" to "Variable", "variableName" to "id")),
              true,
              null
          )
      )

      /**
       * The lambda runs only when the response holds a partner object. Otherwise Data.partner is
       * null.
       */
      operator fun invoke(reader: ResponseReader): Data {
        return Data(
          reader.readObject(FIELDS[0]) { reader ->
            Partner.invoke(reader)
          }
        )
      }
    }
  }

  class Partner(
    val typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
     return object : ResponseFieldMarshaller {
       override fun marshal(writer: ResponseWriter) {
         writer.writeString(FIELDS[0],typename)
         // The fragment's fields go into the same writer right after __typename, with no nested
         // object, because the fragment is spread inside the partner selection.
         fragments.marshaller().marshal(writer)
       }
     }
    }

    override fun equals(o: Any?): Boolean {
      if (o === this) return true
      if (o !is Partner) return false
      if (typename != o.typename) return false
      if (fragments != o.fragments) return false
      return true
    }

    override fun hashCode(): Int {
      // The 31 multiplier mixes both fields, so equal typenames with different fragments usually
      // hash apart.
      return typename.hashCode()*31+fragments.hashCode()
    }

    override fun toString(): String {
      return "Partner(__typename=$typename, fragments=$fragments)"
    }

    companion object {
      /**
       * Only FIELDS[0] is read or written by this class.
       */
      val FIELDS = arrayOf(
        ResponseField.forString(
          "__typename",
          "__typename",
          null,
          false,
          null
        ), ResponseField.forString(
          "__typename",
          "__typename",
          null,
          false,
          null
        )
      )

      operator fun invoke(reader: ResponseReader): Partner {
        // __typename is non-null, so !! throws if the response lacks it. Fragments then reads from
        // the same reader, on the same partner object.
        return Partner(reader.readString(FIELDS[0])!!, Fragments(reader))
      }
    }

    class Fragments(
      val partnerFragment: PartnerFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return object : ResponseFieldMarshaller {
          override fun marshal(writer: ResponseWriter) {
            // PartnerFragment's own marshaller writes every fragment field.
            writer.writeFragment(partnerFragment.marshaller)
          }
        }
      }

      override fun equals(o: Any?): Boolean {
        if (o === this) return true
        if (o !is Fragments) return false
        if (partnerFragment != o.partnerFragment) return false
        return true
      }

      override fun hashCode(): Int {
        return partnerFragment.hashCode()
      }

      override fun toString(): String {
        return "Fragments(partnerFragment=$partnerFragment)"
      }

      companion object {
        /**
         * The reader uses this entry to read the PartnerFragment spread from the current partner
         * object.
         */
        val FIELDS = arrayOf(
          ResponseField.forFragment(
            "__typename",
            "__typename",
            null

          )
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // Partner needs a non-null Fragments, so a null result from readFragment throws here
          // instead of building a partial partner.
          return Fragments(reader.readFragment(FIELDS[0]){reader ->PartnerFragment.MAPPER.map(reader)}!!)
        }
      }
    }
  }

  companion object {
    /**
     * The text declares partner(id: $id) with the PartnerFragment spread and includes the fragment
     * definition, so the document is complete on its own. It is minified once, when the companion
     * object is first loaded.
     */
    val OPERATION_DOCUMENT: String = QueryDocumentMinifier.minify("query getPartner(\$id: ID!) {\n" +
      "  partner(id: \$id) {\n" +
      "    __typename\n" +
      "    ... PartnerFragment\n" +
      "  }\n" +
      "}\n" +
      "fragment PartnerFragment on Partner {\n" +
      "  __typename\n" +
      "  id\n" +
      "  guid\n" +
      "  title\n" +
      "  name\n" +
      "  last_name\n" +
      "  phone\n" +
      "  unformatted_phone\n" +
      "  unformatted_office_phone\n" +
      "  servicer_activation_code {\n" +
      "    __typename\n" +
      "    short_url\n" +
      "    id\n" +
      "  }\n" +
      "  formatted_address\n" +
      "  email\n" +
      "  website\n" +
      "  bio\n" +
      "  license\n" +
      "  profile_file_name\n" +
      "  street1\n" +
      "  street2\n" +
      "  city\n" +
      "  state\n" +
      "  profile_img_url\n" +
      "  header_img_url\n" +
      "  company_name\n" +
      "  zip\n" +
      "  primary_contact\n" +
      "  send_install_notifications\n" +
      "  email_milestone_progress\n" +
      "  push_milestone_progress\n" +
      "  push_document_upload_notification\n" +
      "  enrollment_status\n" +
      "  servicer_profile {\n" +
      "    __typename\n" +
      "    id\n" +
      "    guid\n" +
      "    effective_company_name\n" +
      "  }\n" +
      "}")

    /**
     * Must match the operation name declared in OPERATION_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String {
        return "getPartner"
      }
    }
  }
}
