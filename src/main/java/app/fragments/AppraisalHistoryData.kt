/*
 * Parses one activity record from a GraphQL response into typed Kotlin values and writes it back
 * in the same shape, following the CompleteActivityDetails fragment text kept in the root
 * companion. Each class pairs a companion invoke, which pulls its fields from a ResponseReader,
 * with a marshaller() that pushes the same fields to a writer, and both index one private
 * RESPONSE_FIELDS table per class. Reading runs top-down. The root reads its scalars and hands
 * nested objects, list items and the LoanTask fragment to the nested classes' invoke.
 * Action.argument goes through the Argument dispatcher, which picks a subtype by __typename.
 * Required fields use !!, so one missing value aborts the whole parse.
 */
package app.fragments

import app.hermes.types.CustomScalar
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import java.util.Date

/**
 * This holds one activity. The first four properties are non-null and the rest nullable, matching
 * the nullable flags of RESPONSE_FIELDS entries 0 to 9. asLoanTask is filled only when the object
 * is a LoanTask, and it is null for every other activity type.
 */
data class AppraisalHistoryData(
    public val __typename: String,
    public val eventId: String,
    public val eventName: String,
    public val verb: String,
    public val activityActor: ActivityActor?,
    public val activityObject: ActivityObject?,
    public val title: String?,
    public val subtitle: String?,
    public val actions: List<Action>?,
    public val icon: String?,
    public val asLoanTask: AsLoanTask?,
) {
    /**
     * This returns a writer callback and does not write immediately, so nothing is written until a
     * caller hands the marshaller a writer. Fields go out in index order 0 to 9, followed by the
     * fragment. That is the same order invoke reads them in, so the output has the shape invoke
     * expects back.
     */
    public fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // eventId is an ID custom type. The cast is needed because writeCustom only takes a
            // CustomTypeField, and it holds because entry 1 is built with forCustomType.
            writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, eventId)
            // eventName and verb are declared non-null, but that is enforced only on read through
            // !!, so the writer simply receives whatever the properties hold.
            writer.writeString(RESPONSE_FIELDS[2], eventName)
            writer.writeString(RESPONSE_FIELDS[3], verb)
            // A null actor writes a null object. Otherwise the nested marshaller writes its own
            // fields.
            writer.writeObject(RESPONSE_FIELDS[4], activityActor?.marshaller())
            // activityObject is handled the same way as activityActor. Its nested marshaller may
            // write a null class_name and guid, which ActivityActor's never does, because those
            // fields are required there.
            writer.writeObject(RESPONSE_FIELDS[5], activityObject?.marshaller())
            // title and subtitle are optional, and a null value is handed to the writer as null
            // for its key.
            writer.writeString(RESPONSE_FIELDS[6], title)
            writer.writeString(RESPONSE_FIELDS[7], subtitle)
            // Items are written in list order. A null actions list is passed through as null
            // rather than written as an empty list.
            writer.writeList(RESPONSE_FIELDS[8], actions) { value, listItemWriter -> value?.forEach { value -> listItemWriter.writeObject(value.marshaller()) } }
            // This icon belongs to the activity itself. It is separate from Action.icon inside
            // each list item, because the two icon keys live in different objects.
            writer.writeString(RESPONSE_FIELDS[9], icon)
            // The LoanTask fields are written as a fragment, with no field key of their own, so
            // they sit flat beside the shared fields in the same object. When asLoanTask is null,
            // nothing extra is written.
            writer.writeFragment(asLoanTask?.marshaller())
        }
    }

    /**
     * The label is the fragment name from the document, CompleteActivityDetails, not the class
     * name. Log output therefore matches the GraphQL fragment.
     */
    override fun toString(): String =
        "CompleteActivityDetails(__typename=${__typename}, eventId=$eventId, eventName=$eventName, verb=$verb" +
            ", activityActor=$activityActor, activityObject=$activityObject, title=$title, subtitle=$subtitle" +
            ", actions=$actions, icon=$icon, asLoanTask=$asLoanTask)"

    /**
     * The companion holds the reader entry point, the field table and the fragment text. All three
     * describe the same fragment, so a field added to or removed from one has to be added to or
     * removed from the other two.
     */
    public companion object {
        /**
         * This builds the fragment from a response object. Non-null schema fields (__typename,
         * eventId, eventName, verb) are read with !! and throw if they are absent. Every other
         * field may be null.
         */
        public operator fun invoke(reader: ResponseReader): AppraisalHistoryData {
            // For actions, readList keeps a null slot for each null item, and map { it!! } turns
            // any such slot into an exception. One null Action therefore aborts the whole parse,
            // while a null list stays null. asLoanTask is read with readFragment against entry 10.
            // Its typeCondition on LoanTask leaves asLoanTask null when the object's __typename is
            // anything else, so for example an activity typed "Comment" gets asLoanTask = null.
            return AppraisalHistoryData(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                eventId = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
                eventName = reader.readString(RESPONSE_FIELDS[2])!!,
                verb = reader.readString(RESPONSE_FIELDS[3])!!,
                activityActor = reader.readObject<ActivityActor>(RESPONSE_FIELDS[4]) { reader -> ActivityActor(reader) },
                activityObject = reader.readObject<ActivityObject>(RESPONSE_FIELDS[5]) { reader -> ActivityObject(reader) },
                title = reader.readString(RESPONSE_FIELDS[6]),
                subtitle = reader.readString(RESPONSE_FIELDS[7]),
                actions = reader.readList<Action>(RESPONSE_FIELDS[8]) { listItemReader -> listItemReader.readObject<Action> { reader -> Action(reader) } }?.map { it!! },
                icon = reader.readString(RESPONSE_FIELDS[9]),
                asLoanTask = reader.readFragment<AsLoanTask>(RESPONSE_FIELDS[10]) { reader -> AsLoanTask(reader) },
            )
        }

        /**
         * Each index here is shared by marshaller() and invoke(), so reordering, inserting or
         * removing an entry shifts every later index in both places. The same rule holds for every
         * RESPONSE_FIELDS array in this file. The nullable flags should stay in step with the !!
         * reads. For example, a field declared false here is read with !!, so a null value from
         * the server throws at parse time.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> =
            arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("eventId", "eventId", null, false, CustomScalar.ID, null),
                ResponseField.forString("eventName", "eventName", null, false, null),
                ResponseField.forString("verb", "verb", null, false, null),
                ResponseField.forObject("activityActor", "activityActor", null, true, null),
                ResponseField.forObject("activityObject", "activityObject", null, true, null),
                ResponseField.forString("title", "title", null, true, null),
                ResponseField.forString("subtitle", "subtitle", null, true, null),
                ResponseField.forList("actions", "actions", null, true, null),
                ResponseField.forString("icon", "icon", null, true, null),
                ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("LoanTask")))),
            )

        /**
         * In the Appraisal branch the text fixes appraisal_histories to first: 10, so each fetch
         * of this fragment asks for at most ten history entries. className is requested once on
         * the argument object outside every `... on` branch, which is why every Argument variant
         * table includes it.
         */
        private
        /**
         * This is the fragment text sent to the server. Every field, alias and argument here must
         * agree with the RESPONSE_FIELDS arrays of the matching classes, or reads will miss fields
         * that were never requested.
         */
        val documentDefinition: String = "fragment CompleteActivityDetails on ActivityInterface {\n" +
                "  __typename\n" +
                "  eventId\n" +
                "  eventName\n" +
                "  verb\n" +
                "  activityActor {\n" +
                "    __typename\n" +
                "    class_name\n" +
                "    guid\n" +
                "  }\n" +
                "  activityObject {\n" +
                "    __typename\n" +
                "    class_name\n" +
                "    guid\n" +
                "  }\n" +
                "  title\n" +
                "  subtitle\n" +
                "  actions {\n" +
                "    __typename\n" +
                "    action\n" +
                "    action_name\n" +
                "    text\n" +
                "    icon\n" +
                "    argument {\n" +
                "      __typename\n" +
                "      className\n" +
                "      ... on UserLoanApp {\n" +
                "        guid\n" +
                "      }\n" +
                "      ... on Loan {\n" +
                "        guid\n" +
                "      }\n" +
                "      ... on RemoteLoan {\n" +
                "        guid\n" +
                "      }\n" +
                "      ... on ActionArgumentText {\n" +
                "        text\n" +
                "      }\n" +
                "      ... on LoanDoc {\n" +
                "        id\n" +
                "        status\n" +
                "        name\n" +
                "        guid\n" +
                "        title\n" +
                "        notes\n" +
                "        image_url\n" +
                "        borrower_completed_at\n" +
                "        can_view\n" +
                "      }\n" +
                "      ... on AppUser {\n" +
                "        id\n" +
                "        guid\n" +
                "        unformatted_phone\n" +
                "        allow_loan_app_access\n" +
                "        servicer_profile {\n" +
                "          __typename\n" +
                "          guid\n" +
                "        }\n" +
                "        partner {\n" +
                "          __typename\n" +
                "          id\n" +
                "          guid\n" +
                "        }\n" +
                "        user {\n" +
                "          __typename\n" +
                "          email\n" +
                "          full_name\n" +
                "        }\n" +
                "      }\n" +
                "      ... on VerificationOrder {\n" +
                "        guid\n" +
                "      }\n" +
                "      ... on DisclosureAssignment {\n" +
                "        guid\n" +
                "        disclosure_package {\n" +
                "          __typename\n" +
                "          loan_guid\n" +
                "          loan_type\n" +
                "        }\n" +
                "      }\n" +
                "      ... on Appraisal {\n" +
                "        guid\n" +
                "        appraisal_histories(first: 10, after: \"\") {\n" +
                "          __typename\n" +
                "          pageInfo {\n" +
                "            __typename\n" +
                "            hasNextPage\n" +
                "            endCursor\n" +
                "          }\n" +
                "          edges {\n" +
                "            __typename\n" +
                "            node {\n" +
                "              __typename\n" +
                "              appraisal_history_guid\n" +
                "              servicer_read\n" +
                "              event_ts\n" +
                "              status\n" +
                "              status_description\n" +
                "              viewable\n" +
                "              image_url\n" +
                "            }\n" +
                "          }\n" +
                "        }\n" +
                "      }\n" +
                "      ... on CreditReport {\n" +
                "        guid\n" +
                "      }\n" +
                "    }\n" +
                "  }\n" +
                "  icon\n" +
                "  ... on LoanTask {\n" +
                "    guid\n" +
                "    created_at\n" +
                "    viewed_at\n" +
                "    completed_at\n" +
                "  }\n" +
                "}"
    }

    /**
     * activityActor itself is optional, but when it is present, class_name and guid are both
     * required and read with !!.
     */
    public data class ActivityActor(
        public val __typename: String,
        public val class_name: String,
        public val guid: String,
    ) {
        /**
         * This writes the three fields in the order of its own table. guid goes through the ID
         * custom adapter, so the cast at index 2 only holds while entry 2 is declared with
         * forCustomType.
         */
        public fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeString(RESPONSE_FIELDS[1], class_name)
                writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, guid)
            }
        }

        public companion object {
            /**
             * guid is an ID custom scalar, which is why it is declared with forCustomType and read
             * and written through the CustomTypeField cast. If the entry were changed to
             * forString, both casts would throw ClassCastException, because forString does not
             * build a CustomTypeField. The same pairing holds for every forCustomType entry in
             * this file.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> =
                arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("class_name", "class_name", null, false, null),
                    ResponseField.forCustomType("guid", "guid", null, false, CustomScalar.ID, null),
                )

            /**
             * This reads the three fields in table order and throws if any of them is null. A
             * partly filled actor therefore fails the whole parent parse and does not become a
             * null activityActor.
             */
            public operator fun invoke(reader: ResponseReader): ActivityActor {
                return ActivityActor(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    class_name = reader.readString(RESPONSE_FIELDS[1])!!,
                    guid = reader.readCustomType<String>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)!!,
                )
            }
        }
    }

    /**
     * Unlike ActivityActor, both class_name and guid may be null here. Only __typename is
     * required.
     */
    public data class ActivityObject(
        public val __typename: String,
        public val class_name: String?,
        public val guid: String?,
    ) {
        /**
         * This has the same layout as ActivityActor.marshaller. A null class_name or guid is
         * handed to the writer unchanged.
         */
        public fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeString(RESPONSE_FIELDS[1], class_name)
                writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, guid)
            }
        }

        public companion object {
            /**
             * The nullable flags at entries 1 and 2 match the String? properties and the missing
             * !! in invoke. If either field becomes required, the flag, the property type and the
             * read all need to change together.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> =
                arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("class_name", "class_name", null, true, null),
                    ResponseField.forCustomType("guid", "guid", null, true, CustomScalar.ID, null),
                )

            /**
             * Only __typename can fail here. A missing class_name or guid yields null fields, so
             * an object that carries nothing but its type name still parses.
             */
            public operator fun invoke(reader: ResponseReader): ActivityObject {
                return ActivityObject(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    class_name = reader.readString(RESPONSE_FIELDS[1]),
                    guid = reader.readCustomType<String>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField),
                )
            }
        }
    }

    /**
     * This is the argument variant for type UserLoanApp. guid is required in this variant, so a
     * response that lacks it throws during parsing.
     */
    public data class AsUserLoanApp(
        public val __typename: String,
        public val className: String?,
        public val guid: String,
    ) : Argument() {
        /**
         * This overrides Argument.marshaller, so Action.marshaller can write this variant through
         * the base type without knowing which subclass it holds.
         */
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeString(RESPONSE_FIELDS[1], className)
                writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, guid)
            }
        }

        public companion object {
            /**
             * This table has the same shape used by AsLoan, AsRemoteLoan, AsVerificationOrder and
             * AsCreditReport: __typename, a nullable className, and a required ID guid at index 2.
             * Those branches of the fragment request only guid, while className comes from the
             * shared argument level.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> =
                arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("className", "className", null, true, null),
                    ResponseField.forCustomType("guid", "guid", null, false, CustomScalar.ID, null),
                )

            /**
             * Once the dispatcher has chosen this class, a failure here does not fall back to
             * Some. A UserLoanApp argument without guid throws, even though Some would have
             * accepted any type name.
             */
            public operator fun invoke(reader: ResponseReader): AsUserLoanApp {
                return AsUserLoanApp(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    className = reader.readString(RESPONSE_FIELDS[1]),
                    guid = reader.readCustomType<String>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)!!,
                )
            }
        }
    }

    /**
     * This is one entry of the actions list. The action key is required. argument may be null, or
     * it may be any Argument subtype, chosen by its __typename.
     */
    public data class Action(
        public val __typename: String,
        public val `action`: String,
        public val actionName: String?,
        public val text: String?,
        public val icon: String?,
        public val argument: Argument?,
    ) {
        /**
         * This writes the six fields in table order. `action` is required on read, but the writer
         * does not check it. A data class built in code with any string is written as it is.
         */
        public fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeString(RESPONSE_FIELDS[1], `action`)
                // The property actionName is written under the response key action_name. Only the
                // key in RESPONSE_FIELDS entry 2 reaches the writer, never the Kotlin property
                // name. The same split between camelCase properties and snake_case keys runs
                // through the whole file.
                writer.writeString(RESPONSE_FIELDS[2], actionName)
                writer.writeString(RESPONSE_FIELDS[3], text)
                writer.writeString(RESPONSE_FIELDS[4], icon)
                // argument writes its concrete subtype through the overridden marshaller, which
                // keeps the fields of the variant.
                writer.writeObject(RESPONSE_FIELDS[5], argument?.marshaller())
            }
        }

        public companion object {
            /**
             * Entry 5, argument, is a plain forObject with no type conditions. Choosing the
             * variant is left entirely to the Argument dispatcher that invoke calls.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> =
                arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("action", "action", null, false, null),
                    ResponseField.forString("action_name", "action_name", null, true, null),
                    ResponseField.forString("text", "text", null, true, null),
                    ResponseField.forString("icon", "icon", null, true, null),
                    ResponseField.forObject("argument", "argument", null, true, null),
                )

            /**
             * argument is null whenever readObject returns null. Otherwise the dispatcher always
             * returns some Argument, at worst Some, so an unknown type never fails the Action
             * parse by itself.
             */
            public operator fun invoke(reader: ResponseReader): Action {
                return Action(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    `action` = reader.readString(RESPONSE_FIELDS[1])!!,
                    actionName = reader.readString(RESPONSE_FIELDS[2]),
                    text = reader.readString(RESPONSE_FIELDS[3]),
                    icon = reader.readString(RESPONSE_FIELDS[4]),
                    argument = reader.readObject<Argument>(RESPONSE_FIELDS[5]) { reader -> Argument(reader) },
                )
            }
        }
    }

    /**
     * This is the polymorphic value behind Action.argument. It covers one subclass per known
     * GraphQL type, and Some for any other type. Every subclass can write itself back through
     * marshaller().
     */
    public sealed class Argument {
        /**
         * Each subtype builds its marshaller from its own field table. Writing an Argument through
         * this abstract call therefore keeps the fields of the variant and does not reduce it to
         * the base.
         */
        public abstract fun marshaller(): ResponseFieldMarshaller

        /**
         * This is the fallback for type names the dispatcher does not know. Only __typename is
         * kept, and the writer uses the one-entry field array of the Argument companion.
         */
        public data class Some(
            public val __typename: String,
        ) : Argument() {
            /**
             * This writes only __typename, so an unknown argument loses all its other fields on a
             * round trip. Reading the written object back gives Some with the same type name and
             * nothing more.
             */
            override fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeString(RESPONSE_FIELDS[0], __typename)
                }
            }
        }

        /**
         * This is the variant for GraphQL type Loan. It has the same three fields and rules as
         * AsUserLoanApp, including the required guid.
         */
        public data class AsLoan(
            public val __typename: String,
            public val className: String?,
            public val guid: String,
        ) : Argument() {
            override fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeString(RESPONSE_FIELDS[0], __typename)
                    writer.writeString(RESPONSE_FIELDS[1], className)
                    writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, guid)
                }
            }

            public companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> =
                    arrayOf(
                        ResponseField.forString("__typename", "__typename", null, false, null),
                        ResponseField.forString("className", "className", null, true, null),
                        ResponseField.forCustomType("guid", "guid", null, false, CustomScalar.ID, null),
                    )

                /**
                 * This is reached only when __typename is exactly "Loan". A Loan argument without
                 * guid throws here and does not become Some.
                 */
                public operator fun invoke(reader: ResponseReader): AsLoan {
                    return AsLoan(
                        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                        className = reader.readString(RESPONSE_FIELDS[1]),
                        guid = reader.readCustomType<String>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)!!,
                    )
                }
            }
        }

        /**
         * This is the variant for type RemoteLoan. Its fields are identical to AsLoan, but as a
         * separate class it lets callers tell the two apart with `is` checks or a when over the
         * sealed type.
         */
        public data class AsRemoteLoan(
            public val __typename: String,
            public val className: String?,
            public val guid: String,
        ) : Argument() {
            override fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeString(RESPONSE_FIELDS[0], __typename)
                    writer.writeString(RESPONSE_FIELDS[1], className)
                    writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, guid)
                }
            }

            public companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> =
                    arrayOf(
                        ResponseField.forString("__typename", "__typename", null, false, null),
                        ResponseField.forString("className", "className", null, true, null),
                        ResponseField.forCustomType("guid", "guid", null, false, CustomScalar.ID, null),
                    )

                /**
                 * This is reached only for __typename "RemoteLoan". guid is read with !!, so it is
                 * required just as in AsLoan.
                 */
                public operator fun invoke(reader: ResponseReader): AsRemoteLoan {
                    return AsRemoteLoan(
                        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                        className = reader.readString(RESPONSE_FIELDS[1]),
                        guid = reader.readCustomType<String>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)!!,
                    )
                }
            }
        }

        /**
         * This variant maps the GraphQL type ActionArgumentText, as dispatched below. It carries
         * free text instead of a guid.
         */
        public data class AsLoanArgumentText(
            public val __typename: String,
            public val className: String?,
            public val text: String?,
        ) : Argument() {
            /**
             * text is written with writeString as a plain string. It does not go through a custom
             * adapter, unlike the guid of the loan variants.
             */
            override fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeString(RESPONSE_FIELDS[0], __typename)
                    writer.writeString(RESPONSE_FIELDS[1], className)
                    writer.writeString(RESPONSE_FIELDS[2], text)
                }
            }

            public companion object {
                /**
                 * No entry here is required besides __typename. An ActionArgumentText with no text
                 * parses with text = null, and this variant has no guid entry at all.
                 */
                private val RESPONSE_FIELDS: Array<ResponseField> =
                    arrayOf(
                        ResponseField.forString("__typename", "__typename", null, false, null),
                        ResponseField.forString("className", "className", null, true, null),
                        ResponseField.forString("text", "text", null, true, null),
                    )

                public operator fun invoke(reader: ResponseReader): AsLoanArgumentText {
                    return AsLoanArgumentText(
                        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                        className = reader.readString(RESPONSE_FIELDS[1]),
                        text = reader.readString(RESPONSE_FIELDS[2]),
                    )
                }
            }
        }

        /**
         * This is the LoanDoc variant. Every field other than __typename is nullable, so a partly
         * filled document still parses.
         */
        public data class AsLoanDoc(
            public val __typename: String,
            public val className: String?,
            public val id: String?,
            public val status: String?,
            public val name: String?,
            public val guid: String?,
            public val title: String?,
            public val notes: String?,
            public val imageUrl: String?,
            public val borrowerCompletedAt: String?,
            public val canView: Boolean?,
        ) : Argument() {
            /**
             * This writes all eleven fields in table order. Entries 2 and 5 are the only
             * custom-scalar ones here, and their casts depend on forCustomType at exactly those
             * indexes.
             */
            override fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeString(RESPONSE_FIELDS[0], __typename)
                    writer.writeString(RESPONSE_FIELDS[1], className)
                    // The id is an ID custom type here, unlike some schemas where an id is an
                    // integer. It is written through the custom adapter.
                    writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, id)
                    writer.writeString(RESPONSE_FIELDS[3], status)
                    writer.writeString(RESPONSE_FIELDS[4], name)
                    writer.writeCustom(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField, guid)
                    writer.writeString(RESPONSE_FIELDS[6], title)
                    writer.writeString(RESPONSE_FIELDS[7], notes)
                    writer.writeString(RESPONSE_FIELDS[8], imageUrl)
                    // borrowerCompletedAt stays a raw String exactly as the server sent it. No
                    // date adapter is applied, unlike Node.eventTs.
                    writer.writeString(RESPONSE_FIELDS[9], borrowerCompletedAt)
                    // canView is a nullable Boolean, so a missing value stays null and does not
                    // become false.
                    writer.writeBoolean(RESPONSE_FIELDS[10], canView)
                }
            }

            public companion object {
                /**
                 * The response keys at entries 8 to 10 are snake_case (image_url,
                 * borrower_completed_at, can_view), while the properties are camelCase. This table
                 * is the only place that ties them together.
                 */
                private val RESPONSE_FIELDS: Array<ResponseField> =
                    arrayOf(
                        ResponseField.forString("__typename", "__typename", null, false, null),
                        ResponseField.forString("className", "className", null, true, null),
                        ResponseField.forCustomType("id", "id", null, true, CustomScalar.ID, null),
                        ResponseField.forString("status", "status", null, true, null),
                        ResponseField.forString("name", "name", null, true, null),
                        ResponseField.forCustomType("guid", "guid", null, true, CustomScalar.ID, null),
                        ResponseField.forString("title", "title", null, true, null),
                        ResponseField.forString("notes", "notes", null, true, null),
                        ResponseField.forString("image_url", "image_url", null, true, null),
                        ResponseField.forString("borrower_completed_at", "borrower_completed_at", null, true, null),
                        ResponseField.forBoolean("can_view", "can_view", null, true, null),
                    )

                /**
                 * guid is nullable in this variant, so a LoanDoc argument with no guid still
                 * parses, unlike the loan variants. Only a missing __typename throws.
                 */
                public operator fun invoke(reader: ResponseReader): AsLoanDoc {
                    return AsLoanDoc(
                        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                        className = reader.readString(RESPONSE_FIELDS[1]),
                        id = reader.readCustomType<String>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField),
                        status = reader.readString(RESPONSE_FIELDS[3]),
                        name = reader.readString(RESPONSE_FIELDS[4]),
                        guid = reader.readCustomType<String>(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField),
                        title = reader.readString(RESPONSE_FIELDS[6]),
                        notes = reader.readString(RESPONSE_FIELDS[7]),
                        imageUrl = reader.readString(RESPONSE_FIELDS[8]),
                        borrowerCompletedAt = reader.readString(RESPONSE_FIELDS[9]),
                        canView = reader.readBoolean(RESPONSE_FIELDS[10]),
                    )
                }
            }
        }

        /**
         * This is the AppUser variant. Its nested objects (servicer_profile, partner, user) are
         * each optional, and each is parsed by its own class below.
         */
        public data class AsAppUser(
            public val __typename: String,
            public val className: String?,
            public val id: String?,
            public val guid: String?,
            public val unformattedPhone: String?,
            public val allowLoanAppAccess: Boolean?,
            public val servicerProfile: ServicerProfile?,
            public val partner: Partner?,
            public val user: User?,
        ) : Argument() {
            /**
             * The nested objects are written through their own marshallers, and a null one is
             * passed to writeObject as null. They are not Argument subtypes, so no dispatch
             * happens on the way out either.
             */
            override fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeString(RESPONSE_FIELDS[0], __typename)
                    writer.writeString(RESPONSE_FIELDS[1], className)
                    // id and guid in this variant are both ID custom types and may be null.
                    writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, id)
                    writer.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, guid)
                    // unformattedPhone is passed through as received. Nothing in this class
                    // formats or checks it.
                    writer.writeString(RESPONSE_FIELDS[4], unformattedPhone)
                    // allowLoanAppAccess is a nullable Boolean, so an absent value stays null, and
                    // callers must decide for themselves how to treat null versus false.
                    writer.writeBoolean(RESPONSE_FIELDS[5], allowLoanAppAccess)
                    writer.writeObject(RESPONSE_FIELDS[6], servicerProfile?.marshaller())
                    writer.writeObject(RESPONSE_FIELDS[7], partner?.marshaller())
                    writer.writeObject(RESPONSE_FIELDS[8], user?.marshaller())
                }
            }

            public companion object {
                /**
                 * Entries 6 to 8 are plain forObject fields with no type conditions. Their classes
                 * are built directly by readObject, not through the Argument dispatcher.
                 */
                private val RESPONSE_FIELDS: Array<ResponseField> =
                    arrayOf(
                        ResponseField.forString("__typename", "__typename", null, false, null),
                        ResponseField.forString("className", "className", null, true, null),
                        ResponseField.forCustomType("id", "id", null, true, CustomScalar.ID, null),
                        ResponseField.forCustomType("guid", "guid", null, true, CustomScalar.ID, null),
                        ResponseField.forString("unformatted_phone", "unformatted_phone", null, true, null),
                        ResponseField.forBoolean("allow_loan_app_access", "allow_loan_app_access", null, true, null),
                        ResponseField.forObject("servicer_profile", "servicer_profile", null, true, null),
                        ResponseField.forObject("partner", "partner", null, true, null),
                        ResponseField.forObject("user", "user", null, true, null),
                    )

                /**
                 * Each nested reader for entries 6 to 8 sees only its own sub-object. A missing
                 * __typename inside any of them throws through every enclosing invoke and aborts
                 * the whole AppraisalHistoryData parse.
                 */
                public operator fun invoke(reader: ResponseReader): AsAppUser {
                    return AsAppUser(
                        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                        className = reader.readString(RESPONSE_FIELDS[1]),
                        id = reader.readCustomType<String>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField),
                        guid = reader.readCustomType<String>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField),
                        unformattedPhone = reader.readString(RESPONSE_FIELDS[4]),
                        allowLoanAppAccess = reader.readBoolean(RESPONSE_FIELDS[5]),
                        servicerProfile = reader.readObject<ServicerProfile>(RESPONSE_FIELDS[6]) { reader -> ServicerProfile(reader) },
                        partner = reader.readObject<Partner>(RESPONSE_FIELDS[7]) { reader -> Partner(reader) },
                        user = reader.readObject<User>(RESPONSE_FIELDS[8]) { reader -> User(reader) },
                    )
                }
            }
        }

        /**
         * This type is nested inside AppUser. It is not an Argument subtype, and it has no
         * __typename dispatch.
         */
        public data class ServicerProfile(
            public val __typename: String,
            public val guid: String?,
        ) {
            /**
             * This writes __typename and then a nullable guid through the ID adapter, in table
             * order.
             */
            public fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeString(RESPONSE_FIELDS[0], __typename)
                    writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, guid)
                }
            }

            public companion object {
                /**
                 * Only guid is requested for the servicer profile, matching the servicer_profile
                 * block of the fragment text, so this table has just two entries.
                 */
                private val RESPONSE_FIELDS: Array<ResponseField> =
                    arrayOf(
                        ResponseField.forString("__typename", "__typename", null, false, null),
                        ResponseField.forCustomType("guid", "guid", null, true, CustomScalar.ID, null),
                    )

                /**
                 * This is called by AsAppUser's invoke, and only for a present servicer_profile
                 * object. guid may come back null without failing.
                 */
                public operator fun invoke(reader: ResponseReader): ServicerProfile {
                    return ServicerProfile(
                        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                        guid = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField),
                    )
                }
            }
        }

        /**
         * This is the partner object nested in AppUser. id and guid are both nullable ID custom
         * scalars.
         */
        public data class Partner(
            public val __typename: String,
            public val id: String?,
            public val guid: String?,
        ) {
            /**
             * Both id and guid go through writeCustom, so entries 1 and 2 must stay forCustomType
             * for the casts to hold.
             */
            public fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeString(RESPONSE_FIELDS[0], __typename)
                    writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
                    writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, guid)
                }
            }

            public companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> =
                    arrayOf(
                        ResponseField.forString("__typename", "__typename", null, false, null),
                        ResponseField.forCustomType("id", "id", null, true, CustomScalar.ID, null),
                        ResponseField.forCustomType("guid", "guid", null, true, CustomScalar.ID, null),
                    )

                /**
                 * Only __typename is required. A partner with neither id nor guid still yields a
                 * Partner with two null fields.
                 */
                public operator fun invoke(reader: ResponseReader): Partner {
                    return Partner(
                        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                        id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField),
                        guid = reader.readCustomType<String>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField),
                    )
                }
            }
        }

        /**
         * This is the user object nested in AppUser. email and full_name are plain nullable
         * strings with no custom adapter.
         */
        public data class User(
            public val __typename: String,
            public val email: String?,
            public val fullName: String?,
        ) {
            public fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeString(RESPONSE_FIELDS[0], __typename)
                    writer.writeString(RESPONSE_FIELDS[1], email)
                    writer.writeString(RESPONSE_FIELDS[2], fullName)
                }
            }

            public companion object {
                /**
                 * Entry 2 uses the key full_name, while the property is fullName. Renaming the
                 * property leaves the key alone, but changing the key string here would stop the
                 * field from being read.
                 */
                private val RESPONSE_FIELDS: Array<ResponseField> =
                    arrayOf(
                        ResponseField.forString("__typename", "__typename", null, false, null),
                        ResponseField.forString("email", "email", null, true, null),
                        ResponseField.forString("full_name", "full_name", null, true, null),
                    )

                /**
                 * A missing email or full_name becomes null. Only __typename can make this read
                 * throw.
                 */
                public operator fun invoke(reader: ResponseReader): User {
                    return User(
                        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                        email = reader.readString(RESPONSE_FIELDS[1]),
                        fullName = reader.readString(RESPONSE_FIELDS[2]),
                    )
                }
            }
        }

        /**
         * This is the variant for type VerificationOrder, with a required ID guid like the loan
         * variants.
         */
        public data class AsVerificationOrder(
            public val __typename: String,
            public val className: String?,
            public val guid: String,
        ) : Argument() {
            override fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeString(RESPONSE_FIELDS[0], __typename)
                    writer.writeString(RESPONSE_FIELDS[1], className)
                    writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, guid)
                }
            }

            public companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> =
                    arrayOf(
                        ResponseField.forString("__typename", "__typename", null, false, null),
                        ResponseField.forString("className", "className", null, true, null),
                        ResponseField.forCustomType("guid", "guid", null, false, CustomScalar.ID, null),
                    )

                /**
                 * This is reached only for __typename "VerificationOrder". A missing guid throws
                 * rather than falling back to Some.
                 */
                public operator fun invoke(reader: ResponseReader): AsVerificationOrder {
                    return AsVerificationOrder(
                        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                        className = reader.readString(RESPONSE_FIELDS[1]),
                        guid = reader.readCustomType<String>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)!!,
                    )
                }
            }
        }

        /**
         * Unlike the loan variants, guid is optional here. The nested disclosure package is parsed
         * by DisclosurePackage and may be absent.
         */
        public data class AsDisclosureAssignment(
            public val __typename: String,
            public val className: String?,
            public val guid: String?,
            public val disclosurePackage: DisclosurePackage?,
        ) : Argument() {
            override fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeString(RESPONSE_FIELDS[0], __typename)
                    writer.writeString(RESPONSE_FIELDS[1], className)
                    writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, guid)
                    // disclosurePackage is written as a nested object through its own marshaller,
                    // or as null when absent.
                    writer.writeObject(RESPONSE_FIELDS[3], disclosurePackage?.marshaller())
                }
            }

            public companion object {
                /**
                 * Entry 2 is nullable here, unlike the guid entries of AsLoan or AsCreditReport,
                 * so invoke reads guid without !!.
                 */
                private val RESPONSE_FIELDS: Array<ResponseField> =
                    arrayOf(
                        ResponseField.forString("__typename", "__typename", null, false, null),
                        ResponseField.forString("className", "className", null, true, null),
                        ResponseField.forCustomType("guid", "guid", null, true, CustomScalar.ID, null),
                        ResponseField.forObject("disclosure_package", "disclosure_package", null, true, null),
                    )

                /**
                 * A DisclosureAssignment with no guid and no package still parses, leaving both
                 * fields null.
                 */
                public operator fun invoke(reader: ResponseReader): AsDisclosureAssignment {
                    return AsDisclosureAssignment(
                        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                        className = reader.readString(RESPONSE_FIELDS[1]),
                        guid = reader.readCustomType<String>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField),
                        disclosurePackage = reader.readObject<DisclosurePackage>(RESPONSE_FIELDS[3]) { reader -> DisclosurePackage(reader) },
                    )
                }
            }
        }

        /**
         * loan_guid is an ID custom type, and loan_type is a plain string.
         */
        public data class DisclosurePackage(
            public val __typename: String,
            public val loanGuid: String?,
            public val loanType: String?,
        ) {
            public fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeString(RESPONSE_FIELDS[0], __typename)
                    // The CustomTypeField cast relies on entry 1 being built with forCustomType.
                    writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, loanGuid)
                    writer.writeString(RESPONSE_FIELDS[2], loanType)
                }
            }

            public companion object {
                /**
                 * Only loan_guid is a custom scalar here. loan_type at entry 2 is a plain string,
                 * so only entry 1 needs the CustomTypeField cast.
                 */
                private val RESPONSE_FIELDS: Array<ResponseField> =
                    arrayOf(
                        ResponseField.forString("__typename", "__typename", null, false, null),
                        ResponseField.forCustomType("loan_guid", "loan_guid", null, true, CustomScalar.ID, null),
                        ResponseField.forString("loan_type", "loan_type", null, true, null),
                    )

                /**
                 * Both package fields are optional, so only a missing __typename can make this
                 * read throw.
                 */
                public operator fun invoke(reader: ResponseReader): DisclosurePackage {
                    return DisclosurePackage(
                        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                        loanGuid = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField),
                        loanType = reader.readString(RESPONSE_FIELDS[2]),
                    )
                }
            }
        }

        /**
         * This is the Appraisal variant. guid is required, while the embedded history page is
         * optional.
         */
        public data class AsAppraisal(
            public val __typename: String,
            public val className: String?,
            public val guid: String,
            public val appraisalHistories: AppraisalHistories?,
        ) : Argument() {
            /**
             * This writes guid through the ID adapter and the history page as a nested object. A
             * null appraisalHistories is passed to writeObject as null.
             */
            override fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeString(RESPONSE_FIELDS[0], __typename)
                    writer.writeString(RESPONSE_FIELDS[1], className)
                    writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, guid)
                    writer.writeObject(RESPONSE_FIELDS[3], appraisalHistories?.marshaller())
                }
            }

            public companion object {
                /**
                 * Entry 3 is the only field in this file declared with arguments. Its map mirrors
                 * the first and after arguments written in the fragment text, so editing one
                 * without the other lets them disagree.
                 */
                private val RESPONSE_FIELDS: Array<ResponseField> =
                    arrayOf(
                        ResponseField.forString("__typename", "__typename", null, false, null),
                        ResponseField.forString("className", "className", null, true, null),
                        ResponseField.forCustomType("guid", "guid", null, false, CustomScalar.ID, null),
                        ResponseField.forObject("appraisal_histories", "appraisal_histories", mapOf<String, Any>("first" to "10", "after" to ""), true, null),
                    )

                /**
                 * guid is required, so an Appraisal argument without one throws.
                 * appraisalHistories becomes null when the connection object is absent.
                 */
                public operator fun invoke(reader: ResponseReader): AsAppraisal {
                    return AsAppraisal(
                        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                        className = reader.readString(RESPONSE_FIELDS[1]),
                        guid = reader.readCustomType<String>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)!!,
                        appraisalHistories = reader.readObject<AppraisalHistories>(RESPONSE_FIELDS[3]) { reader -> AppraisalHistories(reader) },
                    )
                }
            }
        }

        /**
         * This is one page of appraisal history in the connection shape (pageInfo plus edges). Its
         * size is capped by the arguments declared on AsAppraisal.
         */
        public data class AppraisalHistories(
            public val __typename: String,
            public val pageInfo: PageInfo,
            public val edges: List<Edge?>?,
        ) {
            public fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeString(RESPONSE_FIELDS[0], __typename)
                    // pageInfo is non-null, so it is always written, without a null check.
                    writer.writeObject(RESPONSE_FIELDS[1], pageInfo.marshaller())
                    // The writer passes nullable edges through, so a null Edge is written back as
                    // null, mirroring how edges are read.
                    writer.writeList(RESPONSE_FIELDS[2], edges) { value, listItemWriter -> value?.forEach { value -> listItemWriter.writeObject(value?.marshaller()) } }
                }
            }

            public companion object {
                /**
                 * pageInfo is declared non-null and read with !!. edges may be null as a whole and
                 * may also contain null items.
                 */
                private val RESPONSE_FIELDS: Array<ResponseField> =
                    arrayOf(
                        ResponseField.forString("__typename", "__typename", null, false, null),
                        ResponseField.forObject("pageInfo", "pageInfo", null, false, null),
                        ResponseField.forList("edges", "edges", null, true, null),
                    )

                /**
                 * Unlike AppraisalHistoryData.actions, edges keeps null list items. There is no
                 * map { it!! } here, which is why the list type is List<Edge?>. A response whose
                 * edges are [edge, null] yields a two-item list with a null second item.
                 */
                public operator fun invoke(reader: ResponseReader): AppraisalHistories {
                    return AppraisalHistories(
                        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                        pageInfo = reader.readObject<PageInfo>(RESPONSE_FIELDS[1]) { reader -> PageInfo(reader) }!!,
                        edges = reader.readList<Edge>(RESPONSE_FIELDS[2]) { listItemReader -> listItemReader.readObject<Edge> { reader -> Edge(reader) } },
                    )
                }
            }
        }

        /**
         * hasNextPage and endCursor are both nullable, so callers cannot assume that a false or
         * missing value means the end of the data.
         */
        public data class PageInfo(
            public val __typename: String,
            public val hasNextPage: Boolean?,
            public val endCursor: String?,
        ) {
            /**
             * This writes the two optional paging fields as given. A null hasNextPage is written
             * as null and does not become false.
             */
            public fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeString(RESPONSE_FIELDS[0], __typename)
                    writer.writeBoolean(RESPONSE_FIELDS[1], hasNextPage)
                    writer.writeString(RESPONSE_FIELDS[2], endCursor)
                }
            }

            public companion object {
                /**
                 * hasNextPage uses forBoolean and endCursor uses forString. Neither is a custom
                 * scalar, so neither needs a cast.
                 */
                private val RESPONSE_FIELDS: Array<ResponseField> =
                    arrayOf(
                        ResponseField.forString("__typename", "__typename", null, false, null),
                        ResponseField.forBoolean("hasNextPage", "hasNextPage", null, true, null),
                        ResponseField.forString("endCursor", "endCursor", null, true, null),
                    )

                /**
                 * Both paging fields may be null. A PageInfo object that carries only __typename
                 * still parses.
                 */
                public operator fun invoke(reader: ResponseReader): PageInfo {
                    return PageInfo(
                        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                        hasNextPage = reader.readBoolean(RESPONSE_FIELDS[1]),
                        endCursor = reader.readString(RESPONSE_FIELDS[2]),
                    )
                }
            }
        }

        /**
         * node may be null even when the edge itself is present.
         */
        public data class Edge(
            public val __typename: String,
            public val node: Node?,
        ) {
            /**
             * node is written as a nested object, or as null when absent, through Node's
             * marshaller.
             */
            public fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeString(RESPONSE_FIELDS[0], __typename)
                    writer.writeObject(RESPONSE_FIELDS[1], node?.marshaller())
                }
            }

            public companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> =
                    arrayOf(
                        ResponseField.forString("__typename", "__typename", null, false, null),
                        ResponseField.forObject("node", "node", null, true, null),
                    )

                /**
                 * An edge is built even when its node is missing. Callers walking edges must check
                 * both the edge and its node for null.
                 */
                public operator fun invoke(reader: ResponseReader): Edge {
                    return Edge(
                        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                        node = reader.readObject<Node>(RESPONSE_FIELDS[1]) { reader -> Node(reader) },
                    )
                }
            }
        }

        /**
         * appraisalHistoryGuid is the only required field beyond __typename. eventTs is read as a
         * Long, and is not a custom scalar.
         */
        public data class Node(
            public val __typename: String,
            public val appraisalHistoryGuid: String,
            public val servicerRead: Boolean?,
            public val eventTs: Date?,
            public val status: String?,
            public val statusDescription: String?,
            public val viewable: Boolean?,
            public val imageUrl: String?,
        ) {
            /**
             * appraisalHistoryGuid goes through the ID adapter and eventTs through the
             * ISO8601DATETIME adapter. Entries 1 and 3 must therefore stay forCustomType for their
             * casts to hold.
             */
            public fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeString(RESPONSE_FIELDS[0], __typename)
                    writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, appraisalHistoryGuid)
                    writer.writeBoolean(RESPONSE_FIELDS[2], servicerRead)
                    // eventTs is a Date and is written through the custom adapter for
                    // CustomScalar.ISO8601DATETIME, as entry 3 declares. A null date is handed to
                    // the writer as null.
                    writer.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, eventTs)
                    writer.writeString(RESPONSE_FIELDS[4], status)
                    writer.writeString(RESPONSE_FIELDS[5], statusDescription)
                    writer.writeBoolean(RESPONSE_FIELDS[6], viewable)
                    writer.writeString(RESPONSE_FIELDS[7], imageUrl)
                }
            }

            public companion object {
                /**
                 * Entry 3 binds event_ts to the ISO8601DATETIME custom scalar, not to a plain
                 * number or string field. The Date type of eventTs depends on that declaration.
                 */
                private val RESPONSE_FIELDS: Array<ResponseField> =
                    arrayOf(
                        ResponseField.forString("__typename", "__typename", null, false, null),
                        ResponseField.forCustomType("appraisal_history_guid", "appraisal_history_guid", null, false, CustomScalar.ID, null),
                        ResponseField.forBoolean("servicer_read", "servicer_read", null, true, null),
                        ResponseField.forCustomType("event_ts", "event_ts", null, true, CustomScalar.ISO8601DATETIME, null),
                        ResponseField.forString("status", "status", null, true, null),
                        ResponseField.forString("status_description", "status_description", null, true, null),
                        ResponseField.forBoolean("viewable", "viewable", null, true, null),
                        ResponseField.forString("image_url", "image_url", null, true, null),
                    )

                /**
                 * readCustomType<Date> depends on the adapter for ISO8601DATETIME returning a
                 * Date, because the type argument only casts the adapter's result.
                 * appraisalHistoryGuid is the only field read with !! after __typename.
                 */
                public operator fun invoke(reader: ResponseReader): Node {
                    return Node(
                        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                        appraisalHistoryGuid = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
                        servicerRead = reader.readBoolean(RESPONSE_FIELDS[2]),
                        eventTs = reader.readCustomType<Date>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField),
                        status = reader.readString(RESPONSE_FIELDS[4]),
                        statusDescription = reader.readString(RESPONSE_FIELDS[5]),
                        viewable = reader.readBoolean(RESPONSE_FIELDS[6]),
                        imageUrl = reader.readString(RESPONSE_FIELDS[7]),
                    )
                }
            }
        }

        /**
         * This is the variant for type CreditReport, with a required ID guid like the loan
         * variants.
         */
        public data class AsCreditReport(
            public val __typename: String,
            public val className: String?,
            public val guid: String,
        ) : Argument() {
            override fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeString(RESPONSE_FIELDS[0], __typename)
                    writer.writeString(RESPONSE_FIELDS[1], className)
                    writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, guid)
                }
            }

            public companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> =
                    arrayOf(
                        ResponseField.forString("__typename", "__typename", null, false, null),
                        ResponseField.forString("className", "className", null, true, null),
                        ResponseField.forCustomType("guid", "guid", null, false, CustomScalar.ID, null),
                    )

                /**
                 * This is reached only for __typename "CreditReport". A missing guid throws here
                 * rather than producing Some.
                 */
                public operator fun invoke(reader: ResponseReader): AsCreditReport {
                    return AsCreditReport(
                        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                        className = reader.readString(RESPONSE_FIELDS[1]),
                        guid = reader.readCustomType<String>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)!!,
                    )
                }
            }
        }

        /**
         * A call written as Argument(reader), as in Action's companion, resolves to this invoke.
         * That is how a concrete subtype is produced from the abstract sealed type.
         */
        public companion object {
            /**
             * __typename is read first to choose the subtype. The chosen subtype's own invoke
             * reads __typename again, along with its own fields, from the same reader.
             */
            public operator fun invoke(reader: ResponseReader): Argument {
                // The concrete argument type is chosen by the response's __typename
                val typeName = reader.readString(RESPONSE_FIELDS[0])!!
                // Dispatch is keyed on the exact GraphQL type names used in the `... on X`
                // branches of the document below, so a renamed or added branch needs a matching
                // case here. Any other name, including a type added to the schema later, falls
                // back to Some and keeps only the type name. For example, "LoanDoc" builds
                // AsLoanDoc, while "Widget" builds Some("Widget").
                return when (typeName) {
                    "UserLoanApp" -> AsUserLoanApp(reader)
                    "Loan" -> AsLoan(reader)
                    "RemoteLoan" -> AsRemoteLoan(reader)
                    "ActionArgumentText" -> AsLoanArgumentText(reader)
                    "LoanDoc" -> AsLoanDoc(reader)
                    "AppUser" -> AsAppUser(reader)
                    "VerificationOrder" -> AsVerificationOrder(reader)
                    "DisclosureAssignment" -> AsDisclosureAssignment(reader)
                    "Appraisal" -> AsAppraisal(reader)
                    "CreditReport" -> AsCreditReport(reader)
                    else -> Some(typeName)
                }
            }

            /**
             * This holds just the discriminator field. It is shared by the dispatcher and by
             * Some's marshaller.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> =
                arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                )
        }
    }

    /**
     * This holds the LoanTask-only fields, which the fragment gathers through `... on LoanTask`.
     * Its field reads share the parent object's reader.
     */
    public data class AsLoanTask(
        public val __typename: String,
        public val guid: String,
        public val createdAt: String?,
        public val viewedAt: String?,
        public val completedAt: String?,
    ) {
        /**
         * This is written by the root through writeFragment, so these keys land in the root
         * object. __typename is also written by the root, so the fragment writes the same key a
         * second time, with the value read from the same object.
         */
        public fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, guid)
                writer.writeString(RESPONSE_FIELDS[2], createdAt)
                writer.writeString(RESPONSE_FIELDS[3], viewedAt)
                writer.writeString(RESPONSE_FIELDS[4], completedAt)
            }
        }

        public companion object {
            /**
             * created_at, viewed_at and completed_at are kept as raw strings. They are not
             * converted to dates, unlike Node.eventTs.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> =
                arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forCustomType("guid", "guid", null, false, CustomScalar.ID, null),
                    ResponseField.forString("created_at", "created_at", null, true, null),
                    ResponseField.forString("viewed_at", "viewed_at", null, true, null),
                    ResponseField.forString("completed_at", "completed_at", null, true, null),
                )

            /**
             * This is reached through readFragment only when the LoanTask type condition matches.
             * guid is then required, so a LoanTask without guid throws and fails the whole
             * activity.
             */
            public operator fun invoke(reader: ResponseReader): AsLoanTask {
                return AsLoanTask(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    guid = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
                    createdAt = reader.readString(RESPONSE_FIELDS[2]),
                    viewedAt = reader.readString(RESPONSE_FIELDS[3]),
                    completedAt = reader.readString(RESPONSE_FIELDS[4]),
                )
            }
        }
    }
}
