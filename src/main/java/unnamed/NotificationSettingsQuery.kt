/*
 * Defines a GraphQL query with no variables that fetches a list of notification settings entries,
 * each with a slug, a title and has/enabled/editable flags for email, push and SMS. The Apollo
 * runtime uses the minified document, the id and the name to build the request. It then hands the
 * response reader to responseFieldMapper, which calls Data.map; that reads the list and maps each
 * object through GetNotification.map. The marshallers go the other way and write the same fields
 * in the same order. Both directions index the companion RESPONSE_FIELDS arrays by position, so
 * the arrays, the map arguments and the marshaller writes must change together.
 */
package unnamed

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import okio.ByteString
import apollo.OperationDefaults

/**
 * Query and OperationDefaults use the same three type parameters, and Data serves as both the raw
 * and the wrapped result type.
 */
class NotificationSettingsQuery : Query<NotificationSettingsQuery.Data, NotificationSettingsQuery.Data, Operation.Variables>, OperationDefaults<NotificationSettingsQuery.Data, NotificationSettingsQuery.Data, Operation.Variables> {

    companion object {
        /**
         * The query text is minified once, when the companion loads. queryDocument returns that
         * same string, and composeRequestBody uses it.
         */
        private val OPERATION_DEFINITION: String = QueryDocumentMinifier.minify("query notificationSettings {\n  get_notifications {\n    __typename\n    slug\n    title\n    has_email\n    email_enabled\n    email_editable\n    has_push\n    push_enabled\n    push_editable\n    has_sms\n    sms_enabled\n    sms_editable\n  }\n}")
        /**
         * Compile-time constant returned by operationId. Being const, other code can reference it
         * without creating a query instance.
         */
        const val OPERATION_ID = "80a72da24ff09562053c86178816b40dda8f773bd8be21e95b3d9a16d6b9d18d"
        /**
         * A single shared instance, so every call to name() returns the same object.
         */
        private val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "notificationSettings"
            }
        }
    }

    override fun operationId(): String {
        return OPERATION_ID
    }

    override fun queryDocument(): String {
        return OPERATION_DEFINITION
    }

    override fun name(): OperationName {
        return OPERATION_NAME
    }

    // The query takes no variables.
    override fun variables(): Operation.Variables {
        return Operation.EMPTY_VARIABLES
    }

    /**
     * The raw and wrapped types are the same, so the data passes through unchanged, null included.
     */
    override fun wrapData(data: NotificationSettingsQuery.Data?): NotificationSettingsQuery.Data? {
        return data
    }

    override fun responseFieldMapper(): ResponseFieldMapper<NotificationSettingsQuery.Data> {
        // Each time a response is read, the mapper delegates to Data.map with the reader it
        // receives.
        return ResponseFieldMapper.invoke { responseReader: ResponseReader ->
            NotificationSettingsQuery.Data.Companion.map(responseReader)
        }
    }

    /**
     * Root of the response. The list itself and each of its entries may be null.
     */
    data class Data(
        val get_notifications: List<GetNotification?>?
    ) : Operation.Data {
        companion object {
            /**
             * The fourth argument marks the list as optional, which is why get_notifications is a
             * nullable list.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forList("get_notifications", "get_notifications", null, true, null)
            )

            /**
             * readList runs the item lambda once per element, and each element is read as an
             * object through GetNotification.map. A missing list yields get_notifications = null.
             */
            fun map(responseReader: ResponseReader): Data {
                return Data(
                    get_notifications = responseReader.readList(
                        NotificationSettingsQuery.Data.Companion.RESPONSE_FIELDS[0]
                    ) { listItemReader ->
                        listItemReader.readObject { reader ->
                            NotificationSettingsQuery.GetNotification.Companion.map(reader)
                        }
                    }
                )
            }
        }

        /**
         * Writes the list under the same field it was read from. For a null list the item lambda
         * writes nothing.
         */
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { responseWriter ->
                responseWriter.writeList(
                    NotificationSettingsQuery.Data.Companion.RESPONSE_FIELDS[0],
                    get_notifications
                ) { value, listItemWriter ->
                    if (value != null) {
                        // Null entries are kept in place; for example, [a, null] produces two
                        // writeObject calls, and the second one receives a null marshaller.
                        for (item in value) {
                            listItemWriter.writeObject(item?.marshaller())
                        }
                    }
                }
            }
        }
    }

    /**
     * One settings entry. Only __typename is required; every other property stays null when the
     * response omits it.
     */
    data class GetNotification(
        val __typename: String,
        val slug: String?,
        val title: String?,
        val has_email: Boolean?,
        val email_enabled: Boolean?,
        val email_editable: Boolean?,
        val has_push: Boolean?,
        val push_enabled: Boolean?,
        val push_editable: Boolean?,
        val has_sms: Boolean?,
        val sms_enabled: Boolean?,
        val sms_editable: Boolean?
    ) {
        companion object {
            /**
             * The order matters because map and marshaller address these entries by index 0 to 11.
             * Inserting a field shifts every later index in both methods.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("slug", "slug", null, true, null),
                ResponseField.forString("title", "title", null, true, null),
                ResponseField.forBoolean("has_email", "has_email", null, true, null),
                ResponseField.forBoolean("email_enabled", "email_enabled", null, true, null),
                ResponseField.forBoolean("email_editable", "email_editable", null, true, null),
                ResponseField.forBoolean("has_push", "has_push", null, true, null),
                ResponseField.forBoolean("push_enabled", "push_enabled", null, true, null),
                ResponseField.forBoolean("push_editable", "push_editable", null, true, null),
                ResponseField.forBoolean("has_sms", "has_sms", null, true, null),
                ResponseField.forBoolean("sms_enabled", "sms_enabled", null, true, null),
                ResponseField.forBoolean("sms_editable", "sms_editable", null, true, null)
            )

            /**
             * The !! on __typename throws a NullPointerException when the response lacks it, in
             * line with its non-optional declaration. The other eleven reads keep null as null.
             */
            fun map(responseReader: ResponseReader): GetNotification {
                return GetNotification(
                    __typename = responseReader.readString(NotificationSettingsQuery.GetNotification.Companion.RESPONSE_FIELDS[0])!!,
                    slug = responseReader.readString(NotificationSettingsQuery.GetNotification.Companion.RESPONSE_FIELDS[1]),
                    title = responseReader.readString(NotificationSettingsQuery.GetNotification.Companion.RESPONSE_FIELDS[2]),
                    has_email = responseReader.readBoolean(NotificationSettingsQuery.GetNotification.Companion.RESPONSE_FIELDS[3]),
                    email_enabled = responseReader.readBoolean(NotificationSettingsQuery.GetNotification.Companion.RESPONSE_FIELDS[4]),
                    email_editable = responseReader.readBoolean(NotificationSettingsQuery.GetNotification.Companion.RESPONSE_FIELDS[5]),
                    has_push = responseReader.readBoolean(NotificationSettingsQuery.GetNotification.Companion.RESPONSE_FIELDS[6]),
                    push_enabled = responseReader.readBoolean(NotificationSettingsQuery.GetNotification.Companion.RESPONSE_FIELDS[7]),
                    push_editable = responseReader.readBoolean(NotificationSettingsQuery.GetNotification.Companion.RESPONSE_FIELDS[8]),
                    has_sms = responseReader.readBoolean(NotificationSettingsQuery.GetNotification.Companion.RESPONSE_FIELDS[9]),
                    sms_enabled = responseReader.readBoolean(NotificationSettingsQuery.GetNotification.Companion.RESPONSE_FIELDS[10]),
                    sms_editable = responseReader.readBoolean(NotificationSettingsQuery.GetNotification.Companion.RESPONSE_FIELDS[11])
                )
            }
        }

        /**
         * Each write pairs RESPONSE_FIELDS[i] with the property read from the same index in map,
         * so data that is mapped and then marshalled keeps the same field layout.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { responseWriter ->
                responseWriter.writeString(NotificationSettingsQuery.GetNotification.Companion.RESPONSE_FIELDS[0], this@GetNotification.__typename)
                responseWriter.writeString(NotificationSettingsQuery.GetNotification.Companion.RESPONSE_FIELDS[1], this@GetNotification.slug)
                responseWriter.writeString(NotificationSettingsQuery.GetNotification.Companion.RESPONSE_FIELDS[2], this@GetNotification.title)
                responseWriter.writeBoolean(NotificationSettingsQuery.GetNotification.Companion.RESPONSE_FIELDS[3], this@GetNotification.has_email)
                responseWriter.writeBoolean(NotificationSettingsQuery.GetNotification.Companion.RESPONSE_FIELDS[4], this@GetNotification.email_enabled)
                responseWriter.writeBoolean(NotificationSettingsQuery.GetNotification.Companion.RESPONSE_FIELDS[5], this@GetNotification.email_editable)
                responseWriter.writeBoolean(NotificationSettingsQuery.GetNotification.Companion.RESPONSE_FIELDS[6], this@GetNotification.has_push)
                responseWriter.writeBoolean(NotificationSettingsQuery.GetNotification.Companion.RESPONSE_FIELDS[7], this@GetNotification.push_enabled)
                responseWriter.writeBoolean(NotificationSettingsQuery.GetNotification.Companion.RESPONSE_FIELDS[8], this@GetNotification.push_editable)
                responseWriter.writeBoolean(NotificationSettingsQuery.GetNotification.Companion.RESPONSE_FIELDS[9], this@GetNotification.has_sms)
                responseWriter.writeBoolean(NotificationSettingsQuery.GetNotification.Companion.RESPONSE_FIELDS[10], this@GetNotification.sms_enabled)
                responseWriter.writeBoolean(NotificationSettingsQuery.GetNotification.Companion.RESPONSE_FIELDS[11], this@GetNotification.sms_editable)
            }
        }

        // Keeps the GraphQL type name in the textual form.
        override fun toString(): String {
            // This replaces the generated data-class toString, so the prefix differs from the
            // Kotlin class name; equals and hashCode remain the generated ones.
            return "Get_notification(__typename=" + __typename + ", slug=" + slug + ", title=" + title +
                ", has_email=" + has_email + ", email_enabled=" + email_enabled + ", email_editable=" + email_editable +
                ", has_push=" + has_push + ", push_enabled=" + push_enabled + ", push_editable=" + push_editable +
                ", has_sms=" + has_sms + ", sms_enabled=" + sms_enabled + ", sms_editable=" + sms_editable + ")"
        }
    }

    /**
     * Both flags are passed through unchanged, so the library composer decides whether the
     * operation id and the document text go into the body.
     */
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(this@NotificationSettingsQuery, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }
}
