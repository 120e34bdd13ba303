/*
 * Names each custom GraphQL scalar and the class its values map to; FicoScore, JSON and ZipCode
 * are left as kotlin.Any.
 */
package app.hermes.types

import com.apollographql.apollo.api.ScalarType

enum class CustomScalar : ScalarType {
  FICOSCORE {
    override fun typeName() = "FicoScore"

    override fun className() = "kotlin.Any"
  },
  /**
   * ID maps to kotlin.String, and CreateLoanDocType writes disclosurePackageGuid through it.
   */
  ID {
    override fun typeName() = "ID"

    override fun className() = "kotlin.String"
  },
  ISO8601DATETIME {
    override fun typeName() = "ISO8601DateTime"

    override fun className() = "java.util.Date"
  },
  JSON {
    override fun typeName() = "JSON"

    override fun className() = "kotlin.Any"
  },
  ZIPCODE {
    override fun typeName() = "ZipCode"

    override fun className() = "kotlin.Any"
  },
}
