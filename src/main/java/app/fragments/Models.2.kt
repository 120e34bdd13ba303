package app.fragments

import app.hermes.types.CustomScalar
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

class Models {

    /**
     * Read-only snapshot of a user selection: map builds it from a response reader, marshaller
     * writes it back with the same fields in the same order.
     */
    data class UserFragment(
        val __typename: String,
        val email: String?,
        val full_name: String?
    ) {
        fun marshaller() = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], email)
            writer.writeString(RESPONSE_FIELDS[2], full_name)
        }

        /**
         * The printed name differs from the class name, so log output shows "User(...)" rather
         * than "UserFragment(...)".
         */
        override fun toString() = "User(__typename=$__typename, email=$email, full_name=$full_name)"

        companion object {
            fun map(reader: ResponseReader): UserFragment {
                // The __typename field is declared non-optional, so a missing value fails fast
                // with a NullPointerException at this point.
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val email = reader.readString(RESPONSE_FIELDS[1])
                val full_name = reader.readString(RESPONSE_FIELDS[2])
                return UserFragment(
                    __typename = __typename,
                    email = email,
                    full_name = full_name
                )
            }
            /**
             * Position 0 is __typename, 1 is email and 2 is full_name; marshaller and map both
             * depend on this order.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    null
                ),
                ResponseField.forString("email", "email", null, true, null),
                ResponseField.forString("full_name", "full_name", null, true, null)
            )
        }
    }

    /**
     * Nests three optional objects; each is read and written through its own map and marshaller,
     * so a change to a nested type's fields affects this fragment's output too.
     */
    data class AppUserFragment(
        val __typename: String,
        val className: String?,
        val id: String,
        val guid: String,
        val unformatted_phone: String?,
        val allow_loan_app_access: Boolean?,
        val servicer_profile: ServicerProfile?,
        val partner: Partner?,
        val user: UserFragment?
    ) {
        fun marshaller() = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], className)
            // The cast is required because forCustomType builds a CustomTypeField but the array is
            // typed as plain ResponseField; it holds only while index 2 stays the "id" entry.
            writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, id)
            writer.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, guid)
            writer.writeString(RESPONSE_FIELDS[4], unformatted_phone)
            writer.writeBoolean(RESPONSE_FIELDS[5], allow_loan_app_access)
            // Passing a null marshaller writes the object field as null, so an absent nested value
            // round-trips as null instead of an empty object.
            writer.writeObject(RESPONSE_FIELDS[6], servicer_profile?.marshaller())
            writer.writeObject(RESPONSE_FIELDS[7], partner?.marshaller())
            writer.writeObject(RESPONSE_FIELDS[8], user?.marshaller())
        }

        /**
         * Prints as "AsAppUser" and includes the nested objects through their own toString, so the
         * output can grow with the nesting depth.
         */
        override fun toString() = "AsAppUser(__typename=$__typename, className=$className, id=$id, guid=$guid" +
            ", unformatted_phone=$unformatted_phone, allow_loan_app_access=$allow_loan_app_access" +
            ", servicer_profile=$servicer_profile, partner=$partner, user=$user)"

        companion object {
            fun map(reader: ResponseReader): AppUserFragment {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val className = reader.readString(RESPONSE_FIELDS[1])
                // The non-null assertion matches the field being declared non-optional; a response
                // missing "id" throws here rather than producing a half-built fragment.
                val id = reader.readCustomType<String>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)!!
                val guid = reader.readCustomType<String>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField)!!
                val unformatted_phone = reader.readString(RESPONSE_FIELDS[4])
                val allow_loan_app_access = reader.readBoolean(RESPONSE_FIELDS[5])
                // The lambda runs only when the object is present; a null "servicer_profile"
                // yields null without calling ServicerProfile.map.
                val servicer_profile = reader.readObject<ServicerProfile>(RESPONSE_FIELDS[6]) { reader ->
                    ServicerProfile.map(reader)
                }
                val partner = reader.readObject<Partner>(RESPONSE_FIELDS[7]) { reader ->
                    Partner.map(reader)
                }
                val user = reader.readObject<UserFragment>(RESPONSE_FIELDS[8]) { reader ->
                    UserFragment.map(reader)
                }
                return AppUserFragment(
                    __typename = __typename,
                    className = className,
                    id = id,
                    guid = guid,
                    unformatted_phone = unformatted_phone,
                    allow_loan_app_access = allow_loan_app_access,
                    servicer_profile = servicer_profile,
                    partner = partner,
                    user = user
                )
            }
            /**
             * Index order is a contract: the marshaller and map both address fields by position,
             * so inserting or reordering an entry here silently shifts every RESPONSE_FIELDS[n]
             * reference below.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    null
                ),
                ResponseField.forString("className", "className", null, true, null),
                ResponseField.forCustomType(
                    "id",
                    "id",
                    null,
                    false,
                    CustomScalar.ID,
                    null
                ),
                ResponseField.forCustomType(
                    "guid",
                    "guid",
                    null,
                    false,
                    CustomScalar.ID,
                    null
                ),
                ResponseField.forString("unformatted_phone", "unformatted_phone", null, true, null),
                ResponseField.forBoolean("allow_loan_app_access", "allow_loan_app_access", null, true, null),
                ResponseField.forObject("servicer_profile", "servicer_profile", null, true, null),
                ResponseField.forObject("partner", "partner", null, true, null),
                ResponseField.forObject("user", "user", null, true, null)
            )
        }
    }

    /**
     * Minimal variant carrying only the identifying fields; guid is mandatory while className may
     * be absent.
     */
    data class ArgumentVerification(
        val __typename: String,
        val className: String?,
        val guid: String
    ) {
        fun marshaller() = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], className)
            // Same cast rule as the other fragments: index 2 must stay the custom-typed "guid"
            // field.
            writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, guid)
        }

        override fun toString() = "AsVerificationOrder(__typename=$__typename, className=$className, guid=$guid)"

        companion object {
            fun map(reader: ResponseReader): ArgumentVerification {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val className = reader.readString(RESPONSE_FIELDS[1])
                val guid = reader.readCustomType<String>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)!!
                return ArgumentVerification(
                    __typename = __typename,
                    className = className,
                    guid = guid
                )
            }
            /**
             * Keep in step with marshaller and map, which address these three entries by index.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    null
                ),
                ResponseField.forString("className", "className", null, true, null),
                ResponseField.forCustomType(
                    "guid",
                    "guid",
                    null,
                    false,
                    CustomScalar.ID,
                    null
                )
            )
        }
    }

    /**
     * Both loan fields are optional strings, so map never fails on them; only a missing __typename
     * throws.
     */
    data class DisclosurePackageFragment(
        val __typename: String,
        val loan_guid: String?,
        val loan_type: String?
    ) {
        fun marshaller() = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], loan_guid)
            writer.writeString(RESPONSE_FIELDS[2], loan_type)
        }

        override fun toString() =
            "Disclosure_package(__typename=$__typename, loan_guid=$loan_guid, loan_type=$loan_type)"

        companion object {
            fun map(reader: ResponseReader): DisclosurePackageFragment {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val loan_guid = reader.readString(RESPONSE_FIELDS[1])
                val loan_type = reader.readString(RESPONSE_FIELDS[2])
                return DisclosurePackageFragment(
                    __typename = __typename,
                    loan_guid = loan_guid,
                    loan_type = loan_type
                )
            }
            /**
             * Order here fixes which RESPONSE_FIELDS index each read and write uses.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    null
                ),
                ResponseField.forString("loan_guid", "loan_guid", null, true, null),
                ResponseField.forString("loan_type", "loan_type", null, true, null)
            )
        }
    }

    /**
     * Wraps an optional DisclosurePackageFragment; guid is required and asserted non-null when
     * read.
     */
    data class ArgumentDisclosure(
        val __typename: String,
        val className: String?,
        val guid: String,
        val disclosure_package: DisclosurePackageFragment?
    ) {
        fun marshaller() = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], className)
            writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, guid)
            // A null disclosure_package is written as a null object rather than being skipped.
            writer.writeObject(RESPONSE_FIELDS[3], disclosure_package?.marshaller())
        }

        override fun toString() = "AsDisclosureAssignment(__typename=$__typename, className=$className, guid=$guid" +
            ", disclosure_package=$disclosure_package)"

        companion object {
            fun map(reader: ResponseReader): ArgumentDisclosure {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val className = reader.readString(RESPONSE_FIELDS[1])
                val guid = reader.readCustomType<String>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)!!
                // The nested package is mapped only when present, otherwise the property stays
                // null.
                val disclosure_package = reader.readObject<DisclosurePackageFragment>(RESPONSE_FIELDS[3]) { reader ->
                    DisclosurePackageFragment.map(reader)
                }
                return ArgumentDisclosure(
                    __typename = __typename,
                    className = className,
                    guid = guid,
                    disclosure_package = disclosure_package
                )
            }
            /**
             * Index 3 must stay the "disclosure_package" object field to match marshaller and map.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    null
                ),
                ResponseField.forString("className", "className", null, true, null),
                ResponseField.forCustomType(
                    "guid",
                    "guid",
                    null,
                    false,
                    CustomScalar.ID,
                    null
                ),
                ResponseField.forObject("disclosure_package", "disclosure_package", null, true, null)
            )
        }
    }

}
