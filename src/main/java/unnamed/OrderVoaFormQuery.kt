/*
 * Describes a GraphQL query that fetches one order form by guid and owner type. It turns the JSON
 * reply into nested immutable Kotlin objects, and can turn them back. The outer class holds the
 * two variables, the minified query text, the operation name and a fixed operation id, and hands
 * request-body building to Apollo's OperationRequestBodyComposer. Each nested class mirrors one
 * selection set: a companion RESPONSE_FIELDS array lists its fields, map() reads them by index and
 * marshaller() writes them back with the same indexes. Parsing runs top-down from Data.map through
 * VoaOrderForm.map into the Structure, Values, Field and As* mappers.
 */
package unnamed

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import okio.ByteString
import app.hermes.types.ApplicationScope
import app.hermes.types.QuestionType
import apollo.OperationDefaults

/**
 * Holds the two inputs of the query. equals, hashCode and toString use only these two values, so
 * two instances built from the same guid and owner_type compare equal.
 */
class OrderVoaFormQuery(
  val guid: String,
  val owner_type: ApplicationScope
) : Query<OrderVoaFormQuery.Data, OrderVoaFormQuery.Data, Operation.Variables>, OperationDefaults<OrderVoaFormQuery.Data, OrderVoaFormQuery.Data, Operation.Variables> {
  /**
   * Marked transient so that Java serialization of the query skips this anonymous Variables
   * object.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
      // Writing the variables into the request is delegated to QueryVariablesWriter, which is
      // given the whole query object rather than this map.
      override fun marshaller(): InputFieldMarshaller = QueryVariablesWriter(this@OrderVoaFormQuery)

      // The keys match the $guid and $owner_type variables declared in QUERY_DOCUMENT, and GraphQL
      // binds variables by name. owner_type is stored as the ApplicationScope value itself, not as
      // a raw string.
      override fun valueMap(): Map<String, Any?> = mapOf<String, Any?>(
        "guid" to guid,
        "owner_type" to owner_type
      )
  }

  /**
   * Parsing of the reply is handed to OrderVoaFormQueryQueryResponseMapper. Data.map below is what
   * reads a ResponseReader into a Data tree.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = OrderVoaFormQueryQueryResponseMapper()

  /**
   * Returns the text minified once in the companion, so every call yields the same String
   * instance.
   */
  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Builds the request body through Apollo's OperationRequestBodyComposer, passing this query so
   * the composer can take its name, variables, document and operation id. The two flags choose
   * whether a persisted-query hash and the full query text go into the body, and
   * scalarTypeAdapters converts custom scalar variables.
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

  /**
   * Returns the one Variables object created with this instance; it is never rebuilt.
   */
  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Fixed identifier for this operation, used when the request is sent as a persisted query
   * instead of full text. It is a literal, so editing QUERY_DOCUMENT does not change it; the two
   * have to be kept in step by hand.
   */
  override fun operationId(): String = "e5b8f5c8e4ec848b323b92f4461f5c3a31c831277a1a7a0b18e54ed67b8944a7"

  /**
   * Equality rests on the two query arguments only; the Variables object and the companion
   * constants are not compared.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is OrderVoaFormQuery) return false
        return guid ==
        other.guid &&
        owner_type ==
            other.owner_type
  }

  /**
   * Folds the two argument hashes with the usual multiplier of 31, matching equals. For example, a
   * guid hash of 2 and an owner_type hash of 5 give 31 * 2 + 5 = 67.
   */
  override  fun hashCode(): Int {
    var hash = guid.hashCode()
    hash = 31 * hash + owner_type.hashCode()
    return hash
  }

  /**
   * Data serves as both the parsed type and the wrapped type, so the parsed value is returned
   * unchanged, null included.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun toString(): String = "OrderVoaFormQuery(guid=$guid, owner_type=$owner_type)"

  companion object OrderVoaFormQueryCompanion {
    /**
     * Minified once, when the companion is initialised. The backslash before each dollar sign
     * keeps Kotlin from treating $guid and $owner_type as string templates. The text asks for
     * __typename in every selection set, and the fragment conditions in Field rely on it to decide
     * which As* object to fill.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        "query orderVoaForm(\$guid: ID!, \$owner_type: VerificationOrderOwnerType!) {\n" + "  voa_order_form(guid: \$guid, owner_type: \$owner_type) {\n" + "    __typename\n" + "    name\n" + "    structure {\n" + "      __typename\n" + "      fields\n" + "      instructions\n" + "    }\n" + "    values {\n" + "      __typename\n" + "      email\n" + "      first_name\n" + "      last_name\n" + "      ssn\n" + "      dob\n" + "      street1\n" + "      street2\n" + "      city\n" + "      state\n" + "      zip\n" + "      phone\n" + "    }\n" + "    fields {\n" + "      __typename\n" + "      title\n" + "      key\n" + "      description\n" + "      required\n" + "      type\n" + "      ... on CustomFormSSNField {\n" + "        min\n" + "        max\n" + "      }\n" + "      ... on CustomFormDateField {\n" + "        max\n" + "        min\n" + "      }\n" + "      ... on CustomFormStateField {\n" + "        allowAllStates\n" + "      }\n" + "    }\n" + "  }\n" + "}")

    /**
     * Matches the operation name declared at the start of QUERY_DOCUMENT.
     */
    private val OPERATION_NAME: OperationName = object:OperationName {
      override fun name(): String = "orderVoaForm"
    }
  }

  /**
   * Root of the reply. RESPONSE_FIELDS marks voa_order_form as optional, so a null from the server
   * leaves this property null instead of failing.
   */
  class Data(val voa_order_form: VoaOrderForm?) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
          override fun marshal(writer: ResponseWriter) {
              // When the form is null, writeObject gets a null marshaller in place of one built
              // from VoaOrderForm.
              writer.writeObject(RESPONSE_FIELDS[0], voa_order_form?.marshaller())
          }
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
            return voa_order_form ==
            other.voa_order_form
    }

    /**
     * A null form hashes to 0, matching equals, which treats two null forms as equal.
     */
    override fun hashCode(): Int {
      return voa_order_form?.hashCode() ?: 0
    }

    override  fun toString(): String = "Data(voa_order_form=$voa_order_form)"

    companion object COMPANION {
        // the query arguments are bound to the operation variables of the same name
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forObject("voa_order_form", "voa_order_form",
                mapOf("guid" to mapOf("kind" to "Variable", "variableName" to "guid"),
                "owner_type" to mapOf("kind" to "Variable", "variableName" to "owner_type")), true,
            null))

      /**
       * Reads the single root field and hands its body to VoaOrderForm.map. A null object in the
       * reply yields a Data whose form is null.
       */
      fun map(reader: ResponseReader): Data {
            val field: VoaOrderForm? =
            reader.readObject<VoaOrderForm>(RESPONSE_FIELDS[0]) { objectReader -> VoaOrderForm.map(objectReader) }
                return Data(voa_order_form = field)
      }
    }
  }

  /**
   * One order form: an optional name, an optional structure list, an optional values object and a
   * required fields list. __typename and fields are non-null here and required in RESPONSE_FIELDS,
   * so map throws if the reply omits either.
   */
  class VoaOrderForm(
    val __typename: String,
    val name: String?,
    val structure: List<Structure>?,
    val values: Values?,
    val fields: List<Field>
  ) {
    /**
     * Writes the five values in RESPONSE_FIELDS index order. Each list item goes through its
     * element's own marshaller, and the safe call on value keeps a null list from failing.
     */
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
          override fun marshal(writer: ResponseWriter) {
              writer.writeString(RESPONSE_FIELDS[0], __typename)
              writer.writeString(RESPONSE_FIELDS[1], name)
              writer.writeList(RESPONSE_FIELDS[2], structure) { value, listItemWriter ->
                  value?.forEach { structure -> listItemWriter.writeObject(structure.marshaller()) }
              }
              writer.writeObject(RESPONSE_FIELDS[3], values?.marshaller())
              writer.writeList(RESPONSE_FIELDS[4], fields) { value, listItemWriter ->
                  value?.forEach { field -> listItemWriter.writeObject(field.marshaller()) }
              }
          }
    }

    /**
     * Lists compare element by element and in order, so the same fields in a different order make
     * two forms unequal.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is VoaOrderForm) return false
            return __typename ==
            other.__typename &&
            name ==
            other.name &&
            structure ==
            other.structure
            && values == other.values &&
            fields ==
            other.fields
    }

    /**
     * Mirrors equals over five values, with each null contributing 0 at its step. With name,
     * structure and values all null, the result is 923521 times the __typename hash plus the
     * fields hash, wrapped to Int.
     */
    override fun hashCode(): Int {
      var hash = __typename.hashCode()
      hash = 31 * hash + (name?.hashCode() ?: 0)
      hash = 31 * hash + (structure?.hashCode() ?: 0)
      hash = 31 * hash + (values?.hashCode() ?: 0)
      hash = 31 * hash + fields.hashCode()
      return hash
    }

    override fun toString(): String = "Voa_order_form(__typename=$__typename, name=$name, structure=$structure, values=$values, fields=$fields)"

    companion object COMPANION {
        /**
         * map and marshaller share indexes 0 to 4. Inserting an entry shifts every later index, so
         * this array and both functions must change together.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forString("name", "name", null, true, null),
            ResponseField.forList("structure", "structure", null, true, null),
            ResponseField.forObject("values", "values", null, true, null),
            ResponseField.forList("fields", "fields", null, false, null))

      /**
       * __typename is forced non-null with !!, so a reply without it throws NullPointerException.
       * structure may be absent as a whole, but every element in it must be non-null or map { it!!
       * } throws. fields must be present and its elements non-null, checked the same way.
       */
      fun map(reader: ResponseReader): VoaOrderForm = VoaOrderForm(__typename = reader.readString(RESPONSE_FIELDS[0])!!,
            name = reader.readString(RESPONSE_FIELDS[1]),
          structure = reader.readList<Structure>(RESPONSE_FIELDS[2]) { listItemReader ->
              listItemReader.readObject<Structure> { objectReader -> Structure.map(objectReader) }
          }?.map { it!! },
          values = reader.readObject<Values>(RESPONSE_FIELDS[3]) { objectReader -> Values.map(objectReader) },
          fields = reader.readList<Field>(RESPONSE_FIELDS[4]) { listItemReader ->
              listItemReader.readObject<Field> { objectReader -> Field.map(objectReader) }
          }!!.map { it!! })
    }
  }

  /**
   * One entry of the structure list: an optional list of strings named fields and optional
   * instructions text.
   */
  class Structure(
    val __typename: String,
    val fields: List<String>?,
    val instructions: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
          override fun marshal(writer: ResponseWriter) {
              writer.writeString(RESPONSE_FIELDS[0], __typename)
              // Each string in fields is written as one list item; the safe call skips the loop
              // for a null list.
              writer.writeList(RESPONSE_FIELDS[1], fields) { value, listItemWriter ->
                  value?.forEach { field -> listItemWriter.writeString(field) }
              }
              writer.writeString(RESPONSE_FIELDS[2], instructions)
          }
    }

    /**
     * fields compares as a list, so the same strings in another order make two entries unequal.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Structure) return false
            return __typename ==
            other.__typename &&
            fields ==
            other.fields
            && instructions == other.instructions
    }

    /**
     * With both fields and instructions null, the result is 961 times the __typename hash.
     */
    override fun hashCode(): Int {
      var hash = __typename.hashCode()
      hash = 31 * hash + (fields?.hashCode() ?: 0)
      hash = 31 * hash + (instructions?.hashCode() ?: 0)
      return hash
    }

    override  fun toString(): String = "Structure(__typename=$__typename, fields=$fields, instructions=$instructions)"

    companion object COMPANION {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forList("fields", "fields", null, true, null),
            ResponseField.forString("instructions", "instructions", null, true, null))

      /**
       * A missing fields list stays null. A present list that holds a null element throws from map
       * { it!! }.
       */
      fun map(reader: ResponseReader): Structure = Structure(__typename = reader.readString(RESPONSE_FIELDS[0])!!,
          fields =
          reader.readList<String>(RESPONSE_FIELDS[1]) { listItemReader -> listItemReader.readString() }?.map { it!! },
          instructions = reader.readString(RESPONSE_FIELDS[2]))
    }
  }

  /**
   * Twelve optional strings plus the required __typename. Every value stays a raw String, so dob
   * and zip, for instance, get no parsing or format checks here.
   */
  class Values(
    val __typename: String,
    val email: String?,
    val first_name: String?,
    val last_name: String?,
    val ssn: String?,
    val dob: String?,
    val street1: String?,
    val street2: String?,
    val city: String?,
    val state: String?,
    val zip: String?,
    val phone: String?
  ) {
    /**
     * Writes the twelve values at indexes 0 to 11 of RESPONSE_FIELDS. Each writeString index names
     * the same field as the matching read in map below.
     */
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
          override fun marshal(writer: ResponseWriter) {
              writer.writeString(RESPONSE_FIELDS[0], __typename)
              writer.writeString(RESPONSE_FIELDS[1], email)
              writer.writeString(RESPONSE_FIELDS[2], first_name)
              writer.writeString(RESPONSE_FIELDS[3], last_name)
              writer.writeString(RESPONSE_FIELDS[4], ssn)
              writer.writeString(RESPONSE_FIELDS[5], dob)
              writer.writeString(RESPONSE_FIELDS[6], street1)
              writer.writeString(RESPONSE_FIELDS[7], street2)
              writer.writeString(RESPONSE_FIELDS[8], city)
              writer.writeString(RESPONSE_FIELDS[9], state)
              writer.writeString(RESPONSE_FIELDS[10], zip)
              writer.writeString(RESPONSE_FIELDS[11], phone)
          }
    }

    /**
     * Compares all twelve properties; two nulls in the same place count as equal.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Values) return false
            return __typename ==
            other.__typename &&
            email ==
            other.email
            && first_name == other.first_name
            && last_name == other.last_name && ssn == other.ssn && dob == other.dob && street1 == other.street1
            && street2 == other.street2
            && city == other.city && state == other.state && zip == other.zip && phone == other.phone
    }

    /**
     * Each null property adds 0 at its step. A Values with every optional property null therefore
     * hashes to 31 to the eleventh power times the __typename hash, wrapped to Int.
     */
    override fun hashCode(): Int {
      var hash = __typename.hashCode()
      hash = 31 * hash + (email?.hashCode() ?: 0)
      hash = 31 * hash + (first_name?.hashCode() ?: 0)
      hash = 31 * hash + (last_name?.hashCode() ?: 0)
      hash = 31 * hash + (ssn?.hashCode() ?: 0)
      hash = 31 * hash + (dob?.hashCode() ?: 0)
      hash = 31 * hash + (street1?.hashCode() ?: 0)
      hash = 31 * hash + (street2?.hashCode() ?: 0)
      hash = 31 * hash + (city?.hashCode() ?: 0)
      hash = 31 * hash + (state?.hashCode() ?: 0)
      hash = 31 * hash + (zip?.hashCode() ?: 0)
      hash = 31 * hash + (phone?.hashCode() ?: 0)
      return hash
    }

    override fun toString(): String {
      return "Values(" + "__typename=$__typename, " + "email=$email, " + "first_name=$first_name, " +
          "last_name=$last_name, " + "ssn=$ssn, " + "dob=$dob, " + "street1=$street1, " + "street2=$street2, " +
          "city=$city, " + "state=$state, " + "zip=$zip, " + "phone=$phone" + ")"
    }

    companion object COMPANION {
        /**
         * Every entry except __typename is optional, which is why map below uses !! on index 0
         * only.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forString("email", "email", null, true, null),
            ResponseField.forString("first_name", "first_name", null, true, null),
            ResponseField.forString("last_name", "last_name", null, true, null),
            ResponseField.forString("ssn", "ssn", null, true, null),
            ResponseField.forString("dob", "dob", null, true, null),
            ResponseField.forString("street1", "street1", null, true, null),
            ResponseField.forString("street2", "street2", null, true, null),
            ResponseField.forString("city", "city", null, true, null),
            ResponseField.forString("state", "state", null, true, null),
            ResponseField.forString("zip", "zip", null, true, null),
            ResponseField.forString("phone", "phone", null, true, null))

      /**
       * Reads each value through its matching index. Swapping two indexes here would put one value
       * into the other property without any error, since all twelve are strings.
       */
      fun map(reader: ResponseReader): Values = Values(__typename = reader.readString(RESPONSE_FIELDS[0])!!,
          email = reader.readString(RESPONSE_FIELDS[1]),
          first_name = reader.readString(RESPONSE_FIELDS[2]),
          last_name = reader.readString(RESPONSE_FIELDS[3]),
          ssn = reader.readString(RESPONSE_FIELDS[4]),
          dob = reader.readString(RESPONSE_FIELDS[5]),
          street1 = reader.readString(RESPONSE_FIELDS[6]),
          street2 = reader.readString(RESPONSE_FIELDS[7]),
          city = reader.readString(RESPONSE_FIELDS[8]),
          state = reader.readString(RESPONSE_FIELDS[9]),
          zip = reader.readString(RESPONSE_FIELDS[10]),
          phone = reader.readString(RESPONSE_FIELDS[11]))
    }
  }

  /**
   * One input field of the form. The common values are always filled, while at most one of the
   * three As* properties is non-null. Each is read only when __typename equals the single type
   * name in its fragment condition, and the three names differ.
   */
  class Field(
    val __typename: String,
    val title: String?,
    val key: String,
    val description: String?,
    val required: Boolean?,
    val type: QuestionType,
    val asCustomFormSSNField: AsCustomFormSSNField?,
    val asCustomFormDateField: AsCustomFormDateField?,
    val asCustomFormStateField: AsCustomFormStateField?
  ) {
    /**
     * Writes the plain fields first, then passes each fragment's marshaller to writeFragment. The
     * QuestionType goes back out as its rawValue string, the reverse of fromRawValue in map.
     */
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
          override fun marshal(writer: ResponseWriter) {
              writer.writeString(RESPONSE_FIELDS[0], __typename)
              writer.writeString(RESPONSE_FIELDS[1], title)
              writer.writeString(RESPONSE_FIELDS[2], key)
              writer.writeString(RESPONSE_FIELDS[3], description)
              writer.writeBoolean(RESPONSE_FIELDS[4], required)
              writer.writeString(RESPONSE_FIELDS[5], type.rawValue)
              writer.writeFragment(asCustomFormSSNField?.marshaller())
              writer.writeFragment(asCustomFormDateField?.marshaller())
              writer.writeFragment(asCustomFormStateField?.marshaller())
          }
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Field) return false
            return __typename ==
            other.__typename &&
            title ==
            other.title
            && key == other.key && description == other.description && required == other.required && type ==
            other.type
            && asCustomFormSSNField == other.asCustomFormSSNField && asCustomFormDateField ==
            other.asCustomFormDateField
            && asCustomFormStateField == other.asCustomFormStateField
    }

    /**
     * required hashes as a Boolean on the JVM, so true adds 1231 at that step, false adds 1237 and
     * null adds 0.
     */
    override fun hashCode(): Int {
      var hash = __typename.hashCode()
      hash = 31 * hash + (title?.hashCode() ?: 0)
      hash = 31 * hash + key.hashCode()
      hash = 31 * hash + (description?.hashCode() ?: 0)
      hash = 31 * hash + (required?.hashCode() ?: 0)
      hash = 31 * hash + type.hashCode()
      hash = 31 * hash + (asCustomFormSSNField?.hashCode() ?: 0)
      hash = 31 * hash + (asCustomFormDateField?.hashCode() ?: 0)
      hash = 31 * hash + (asCustomFormStateField?.hashCode() ?: 0)
      return hash
    }

    override  fun toString(): String {
      return "Field(" + "__typename=$__typename, " + "title=$title, " + "key=$key, " + "description=$description, " +
          "required=$required, " + "type=$type, " + "asCustomFormSSNField=$asCustomFormSSNField, " +
          "asCustomFormDateField=$asCustomFormDateField, " + "asCustomFormStateField=$asCustomFormStateField" + ")"
    }

    companion object COMPANION {
        // the last three entries read the type-conditioned inline fragments
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forString("title", "title", null, true, null),
            ResponseField.forString("key", "key", null, false, null),
            ResponseField.forString("description", "description", null, true, null),
            ResponseField.forBoolean("required", "required", null, true, null),
            ResponseField.forEnum("type", "type", null, false, null),
            ResponseField.forFragment("__typename", "__typename",
                listOf(ResponseField.Condition.typeCondition(arrayOf("CustomFormSSNField")))),
            ResponseField.forFragment("__typename", "__typename",
                listOf(ResponseField.Condition.typeCondition(arrayOf("CustomFormDateField")))),
            ResponseField.forFragment("__typename", "__typename",
                listOf(ResponseField.Condition.typeCondition(arrayOf("CustomFormStateField")))))

      /**
       * key and type are forced non-null. type is read as a string and converted with
       * QuestionType.fromRawValue, so that function decides what happens to a value it does not
       * know. Each fragment mapper reads from the same response object as Field, which is why the
       * As* classes repeat the common fields.
       */
      fun map(reader: ResponseReader): Field = Field(__typename = reader.readString(RESPONSE_FIELDS[0])!!,
            title = reader.readString(RESPONSE_FIELDS[1]),
          key = reader.readString(RESPONSE_FIELDS[2])!!,
          description = reader.readString(RESPONSE_FIELDS[3]),
          required = reader.readBoolean(RESPONSE_FIELDS[4]),
          type = QuestionType.fromRawValue(reader.readString(RESPONSE_FIELDS[5])!!),
      asCustomFormSSNField = reader.readFragment<AsCustomFormSSNField>(RESPONSE_FIELDS[6]) { fragmentReader ->
          AsCustomFormSSNField.map(fragmentReader) },
      asCustomFormDateField = reader.readFragment<AsCustomFormDateField>(RESPONSE_FIELDS[7]) { fragmentReader ->
          AsCustomFormDateField.map(fragmentReader) },
      asCustomFormStateField = reader.readFragment<AsCustomFormStateField>(RESPONSE_FIELDS[8]) { fragmentReader ->
          AsCustomFormStateField.map(fragmentReader) })
    }
  }

  /**
   * View of a Field whose __typename is CustomFormSSNField: the common field values again, plus
   * min and max kept as optional strings.
   */
  class AsCustomFormSSNField(
      val __typename: String,
      val title: String?,
      val key: String,
      val description: String?,
      val required: Boolean?,
      val type: QuestionType,
      val min: String?,
      val max: String?
  ) {
    /**
     * Writes indexes 0 to 7, with min at 6 and max at 7, the reverse of AsCustomFormDateField.
     */
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeString(RESPONSE_FIELDS[1], title)
                writer.writeString(RESPONSE_FIELDS[2], key)
                writer.writeString(RESPONSE_FIELDS[3], description)
                writer.writeBoolean(RESPONSE_FIELDS[4], required)
                writer.writeString(RESPONSE_FIELDS[5], type.rawValue)
                writer.writeString(RESPONSE_FIELDS[6], min)
                writer.writeString(RESPONSE_FIELDS[7], max)
            }
    }

    /**
     * Compares all eight values, so two views differ if any common value differs, even when min
     * and max agree.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AsCustomFormSSNField) return false
        return __typename ==
                other.__typename &&
                title ==
                other.title
                && key == other.key && description == other.description && required == other.required && type ==
                other.type
                && min == other.min && max == other.max
    }

    override fun hashCode(): Int {
        var hash = __typename.hashCode()
        hash = 31 * hash + (title?.hashCode() ?: 0)
        hash = 31 * hash + key.hashCode()
        hash = 31 * hash + (description?.hashCode() ?: 0)
        hash = 31 * hash + (required?.hashCode() ?: 0)
        hash = 31 * hash + type.hashCode()
        hash = 31 * hash + (min?.hashCode() ?: 0)
        hash = 31 * hash + (max?.hashCode() ?: 0)
        return hash
    }

    override  fun toString(): String = "AsCustomFormSSNField(__typename=$__typename, title=$title, key=$key, description=$description, required=$required, type=$type, min=$min, max=$max)"

    companion object COMPANION {
        /**
         * The first six entries repeat those in Field's array, so indexes 0 to 5 mean the same
         * thing in both classes. min and max follow at 6 and 7.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forString("title", "title", null, true, null),
            ResponseField.forString("key", "key", null, false, null),
            ResponseField.forString("description", "description", null, true, null),
            ResponseField.forBoolean("required", "required", null, true, null),
            ResponseField.forEnum("type", "type", null, false, null),
            ResponseField.forString("min", "min", null, true, null),
            ResponseField.forString("max", "max", null, true, null))

        /**
         * Called from Field.map with the fragment reader, only for a CustomFormSSNField. A missing
         * key or type throws through !!.
         */
        fun map(reader: ResponseReader): AsCustomFormSSNField = AsCustomFormSSNField(__typename = reader.readString(RESPONSE_FIELDS[0])!!,
            title = reader.readString(RESPONSE_FIELDS[1]),
            key = reader.readString(RESPONSE_FIELDS[2])!!,
            description = reader.readString(RESPONSE_FIELDS[3]),
            required = reader.readBoolean(RESPONSE_FIELDS[4]),
            type = QuestionType.fromRawValue(reader.readString(RESPONSE_FIELDS[5])!!),
            min = reader.readString(RESPONSE_FIELDS[6]),
            max = reader.readString(RESPONSE_FIELDS[7]))
    }
  }

  /**
   * View of a Field whose __typename is CustomFormDateField. max is listed before min, as in the
   * query text, and both stay unparsed strings.
   */
  class AsCustomFormDateField(
      val __typename: String,
      val title: String?,
      val key: String,
      val description: String?,
      val required: Boolean?,
      val type: QuestionType,
      val max: String?,
      val min: String?
  ) {
    /**
     * Index 6 is max and index 7 is min here, so code copied from AsCustomFormSSNField has to swap
     * them.
     */
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeString(RESPONSE_FIELDS[1], title)
                writer.writeString(RESPONSE_FIELDS[2], key)
                writer.writeString(RESPONSE_FIELDS[3], description)
                writer.writeBoolean(RESPONSE_FIELDS[4], required)
                writer.writeString(RESPONSE_FIELDS[5], type.rawValue)
                writer.writeString(RESPONSE_FIELDS[6], max)
                writer.writeString(RESPONSE_FIELDS[7], min)
            }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AsCustomFormDateField) return false
        return __typename ==
                other.__typename &&
                title ==
                other.title
                && key == other.key && description == other.description && required == other.required && type ==
                other.type
                && max == other.max && min == other.min
    }

    override fun hashCode(): Int {
        var hash = __typename.hashCode()
        hash = 31 * hash + (title?.hashCode() ?: 0)
        hash = 31 * hash + key.hashCode()
        hash = 31 * hash + (description?.hashCode() ?: 0)
        hash = 31 * hash + (required?.hashCode() ?: 0)
        hash = 31 * hash + type.hashCode()
        hash = 31 * hash + (max?.hashCode() ?: 0)
        hash = 31 * hash + (min?.hashCode() ?: 0)
        return hash
    }

    override  fun toString(): String = "AsCustomFormDateField(__typename=$__typename, title=$title, key=$key, description=$description, required=$required, type=$type, max=$max, min=$min)"

    companion object COMPANION {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forString("title", "title", null, true, null),
            ResponseField.forString("key", "key", null, false, null),
            ResponseField.forString("description", "description", null, true, null),
            ResponseField.forBoolean("required", "required", null, true, null),
            ResponseField.forEnum("type", "type", null, false, null),
            ResponseField.forString("max", "max", null, true, null),
            ResponseField.forString("min", "min", null, true, null))

        /**
         * Reads max from index 6 and min from index 7, following this class's RESPONSE_FIELDS
         * rather than the SSN order.
         */
        fun map(reader: ResponseReader): AsCustomFormDateField = AsCustomFormDateField(__typename = reader.readString(RESPONSE_FIELDS[0])!!,
            title = reader.readString(RESPONSE_FIELDS[1]),
            key = reader.readString(RESPONSE_FIELDS[2])!!,
            description = reader.readString(RESPONSE_FIELDS[3]),
            required = reader.readBoolean(RESPONSE_FIELDS[4]),
            type = QuestionType.fromRawValue(reader.readString(RESPONSE_FIELDS[5])!!),
            max = reader.readString(RESPONSE_FIELDS[6]),
            min = reader.readString(RESPONSE_FIELDS[7]))
    }
  }

  /**
   * View of a Field whose __typename is CustomFormStateField. Its only extra value is the optional
   * allowAllStates flag.
   */
  class AsCustomFormStateField(
      val __typename: String,
      val title: String?,
      val key: String,
      val description: String?,
      val required: Boolean?,
      val type: QuestionType,
      val allowAllStates: Boolean?
  ) {
    /**
     * allowAllStates is written with writeBoolean at index 6, so a null flag is passed on as null.
     */
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeString(RESPONSE_FIELDS[1], title)
                writer.writeString(RESPONSE_FIELDS[2], key)
                writer.writeString(RESPONSE_FIELDS[3], description)
                writer.writeBoolean(RESPONSE_FIELDS[4], required)
                writer.writeString(RESPONSE_FIELDS[5], type.rawValue)
                writer.writeBoolean(RESPONSE_FIELDS[6], allowAllStates)
            }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AsCustomFormStateField) return false
        return __typename ==
                other.__typename &&
                title ==
                other.title
                && key == other.key && description == other.description && required == other.required && type ==
                other.type
                && allowAllStates == other.allowAllStates
    }

    /**
     * At the last step, a null allowAllStates adds 0, true adds 1231 and false adds 1237.
     */
    override fun hashCode(): Int {
        var hash = __typename.hashCode()
        hash = 31 * hash + (title?.hashCode() ?: 0)
        hash = 31 * hash + key.hashCode()
        hash = 31 * hash + (description?.hashCode() ?: 0)
        hash = 31 * hash + (required?.hashCode() ?: 0)
        hash = 31 * hash + type.hashCode()
        hash = 31 * hash + (allowAllStates?.hashCode() ?: 0)
        return hash
    }

    override  fun toString(): String = "AsCustomFormStateField(__typename=$__typename, title=$title, key=$key, description=$description, required=$required, type=$type, allowAllStates=$allowAllStates)"

    companion object COMPANION {
        /**
         * allowAllStates is declared with forBoolean, so map reads it with readBoolean at the same
         * index 6.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forString("title", "title", null, true, null),
            ResponseField.forString("key", "key", null, false, null),
            ResponseField.forString("description", "description", null, true, null),
            ResponseField.forBoolean("required", "required", null, true, null),
            ResponseField.forEnum("type", "type", null, false, null),
            ResponseField.forBoolean("allowAllStates", "allowAllStates", null, true, null))

        /**
         * Called from Field.map only when the fragment condition matches. A missing key or type
         * throws through !!.
         */
        fun map(reader: ResponseReader): AsCustomFormStateField = AsCustomFormStateField(__typename = reader.readString(RESPONSE_FIELDS[0])!!,
            title = reader.readString(RESPONSE_FIELDS[1]),
            key = reader.readString(RESPONSE_FIELDS[2])!!,
            description = reader.readString(RESPONSE_FIELDS[3]),
            required = reader.readBoolean(RESPONSE_FIELDS[4]),
            type = QuestionType.fromRawValue(reader.readString(RESPONSE_FIELDS[5])!!),
            allowAllStates = reader.readBoolean(RESPONSE_FIELDS[6]))
    }
  }
}
