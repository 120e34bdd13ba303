/*
 * Converts the loanAgent GraphQL fragment between Apollo response data and nested Kotlin data
 * classes that nest LoanAgent, then Partner, then User, then Company. Each class has a parser
 * companion whose invoke reads fields from a ResponseReader by index into its RESPONSE_FIELDS
 * array, and a marshaller() that writes the same fields back by the same indexes. Each parent
 * reads its child by passing the nested reader to the child's invoke, and marshals it through the
 * child's marshaller(). The fragment string holds the query text that those field arrays mirror.
 */
package app.fragments

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import app.hermes.types.CustomScalar

data class LoanAgent(
  val __typename: String,
  val id: String,
  val full_name: String?,
  val partner: Partner?
) {
  /**
   * RESPONSE_FIELDS here resolves to LoanAgentParser's four-entry array, so these indexes must
   * follow that array's order.
   */
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    // id is declared with CustomScalar.ID, so it goes through writeCustom, which needs the cast to
    // CustomTypeField; a plain writeString would not use the custom scalar type.
    writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
    writer.writeString(RESPONSE_FIELDS[2], full_name)
    // When partner is null, writeObject gets a null marshaller instead of Partner's nested one.
    writer.writeObject(RESPONSE_FIELDS[3], partner?.marshaller())
  }

  /**
   * Holds the partner object; only __typename, id and guid are non-null, matching the false
   * optional flags in PartnerParser's array.
   */
  data class Partner(
    val __typename: String,
    val id: String,
    val guid: String,
    val full_name: String?,
    val profile_img_url: String?,
    val phone: String?,
    val unformatted_phone: String?,
    val unformatted_office_phone: String?,
    val email: String?,
    val user: User?
  ) {
    /**
     * The ten writes follow PartnerParser's array index by index, with the user object last at
     * index 9.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, guid)
      writer.writeString(RESPONSE_FIELDS[3], full_name)
      writer.writeString(RESPONSE_FIELDS[4], profile_img_url)
      writer.writeString(RESPONSE_FIELDS[5], phone)
      writer.writeString(RESPONSE_FIELDS[6], unformatted_phone)
      writer.writeString(RESPONSE_FIELDS[7], unformatted_office_phone)
      writer.writeString(RESPONSE_FIELDS[8], email)
      writer.writeObject(RESPONSE_FIELDS[9], user?.marshaller())
    }

    companion object PartnerParser {
      /**
       * The fourth argument of each factory is the optional flag: entries with false are read with
       * !! in invoke, entries with true stay nullable.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("id", "id", null, false, CustomScalar.ID, null),
          ResponseField.forCustomType("guid", "guid", null, false, CustomScalar.ID, null),
          ResponseField.forString("full_name", "full_name", null, true, null),
          ResponseField.forString("profile_img_url", "profile_img_url", null, true, null),
          ResponseField.forString("phone", "phone", null, true, null),
          ResponseField.forString("unformatted_phone", "unformatted_phone", null, true, null),
          ResponseField.forString("unformatted_office_phone", "unformatted_office_phone", null,
            true, null),
          ResponseField.forString("email", "email", null, true, null),
          ResponseField.forObject("user", "user", null, true, null),
      )

      /**
       * Inside reader.run the read calls go to the reader, and the final Partner constructor call
       * becomes the returned value.
       */
      operator fun invoke(reader: ResponseReader): Partner = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        // guid is marked non-optional, so a null guid from the reader throws a
        // NullPointerException here rather than producing a Partner.
        val guid = readCustomType<String>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)!!
        val full_name = readString(RESPONSE_FIELDS[3])
        val profile_img_url = readString(RESPONSE_FIELDS[4])
        val phone = readString(RESPONSE_FIELDS[5])
        val unformatted_phone = readString(RESPONSE_FIELDS[6])
        val unformatted_office_phone = readString(RESPONSE_FIELDS[7])
        val email = readString(RESPONSE_FIELDS[8])

        // The nested reader for user is handed to UserParser's invoke; the result stays nullable,
        // matching user's optional flag.
        val user = readObject<User>(RESPONSE_FIELDS[9]) { reader ->
          User(reader)
        }

        Partner(
          __typename = __typename,
          id = id,
          guid = guid,
          full_name = full_name,
          profile_img_url = profile_img_url,
          phone = phone,
          unformatted_phone = unformatted_phone,
          unformatted_office_phone = unformatted_office_phone,
          email = email,
          user = user
        )
      }
    }
  }

  /**
   * Carries only the optional company object under the partner's user.
   */
  data class User(
    val __typename: String,
    val company: Company?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeObject(RESPONSE_FIELDS[1], company?.marshaller())
    }

    companion object UserParser {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("company", "company", null, true, null)
        )

      /**
       * Reads __typename, which must be present, then the optional company through CompanyParser,
       * in array order.
       */
      operator fun invoke(reader: ResponseReader): User = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!

        val company = readObject<Company>(RESPONSE_FIELDS[1]) { reader ->
          Company(reader)
        }

        User(
          __typename = __typename,
          company = company
        )
      }
    }
  }

  /**
   * Both fields are required, so any Company built by its parser has a non-null name.
   */
  data class Company(
    val __typename: String,
    val name: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], name)
    }

    companion object CompanyParser {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("name", "name", null, false, null)
        )

      operator fun invoke(reader: ResponseReader): Company = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // name is declared non-optional, so a null name throws before a Company is built.
        val name = readString(RESPONSE_FIELDS[1])!!

        Company(
          __typename = __typename,
          name = name
        )
      }
    }
  }

  companion object LoanAgentParser {
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forCustomType("id", "id", null, false, CustomScalar.ID, null),
      ResponseField.forString("full_name", "full_name", null, true, null),
      ResponseField.forObject("partner", "partner", null, true, null)
      )

    /**
     * The query selects the same fields, nested the same way, as the four field arrays, so adding
     * or dropping a field means changing both the string and the matching array.
     */
    val fragment: String =
        "fragment loanAgent on LoanPartner {\n  __typename\n  id\n  full_name\n  partner {\n    __typename\n    id\n    guid\n    full_name\n    profile_img_url\n    phone\n    unformatted_phone\n    unformatted_office_phone\n    email\n    user {\n      __typename\n      company {\n        __typename\n        name\n      }\n    }\n  }\n}"

    /**
     * Reads the top-level fields first, then builds Partner from the nested reader only through
     * PartnerParser.
     */
    operator fun invoke(reader: ResponseReader): LoanAgent = reader.run {
      val __typename = readString(RESPONSE_FIELDS[0])!!
      val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
      val full_name = readString(RESPONSE_FIELDS[2])

      val partner = readObject<Partner>(RESPONSE_FIELDS[3]) { reader ->
        Partner(reader)
      }

      LoanAgent(
        __typename = __typename,
        id = id,
        full_name = full_name,
        partner = partner
      )
    }
  }
}
