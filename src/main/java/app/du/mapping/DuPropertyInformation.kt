/*
 * Builds the property section of the DU findings display from one optional Property fragment.
 * FACTORY turns the address parts, property type code, unit count and occupancy code into labeled
 * entries, using the private lookups to map codes to resource keys. fields then lists the non-null
 * entries in declaration order.
 */
package app.du.mapping

import app.du.mapping.DuDetail.LabeledEntry
import fragments.AusFindingsType.Property

data class DuPropertyInformation(
  val propertyStreetAddress: LabeledEntry.KeyValueEntry?,
  val propertyType: LabeledEntry.KeyValueEntry?,
  val numberOfUnits: LabeledEntry.KeyValueEntry?,
  val occupancyStatus: LabeledEntry.KeyValueEntry?,
) {
  val fields: List<DuDetail> get() = listOfNotNull(
    propertyStreetAddress,
    propertyType,
    numberOfUnits,
    occupancyStatus,
  )

  companion object {
    /** The factory under the name the findings model calls it. */
    val factory get() = FACTORY

    // The address entry exists only when street, city, state and zip are all non-null. Street,
    // city and state are joined with a comma and space, and the zip goes on the following line.
    // numberUnits is used as the value directly, without any number formatting.
    val FACTORY: (
      Property?,
    ) -> DuPropertyInformation =
      { property ->
        DuPropertyInformation(
          property?.let { property ->
            property.propertyStreetAddress?.let { address ->
              property.propertyCity?.let { city ->
                property.propertyState?.let { state ->
                  property.propertyZipCode?.let { zip ->
                    LabeledEntry.KeyValueEntry("res:du.street_address", "$address, $city, $state\n$zip")
                  }
                }
              }
            }
          },
          property?.subjectPropertyTypeCode?.propertyTypeResource()?.let { LabeledEntry.KeyValueEntry("res:du.property_type", it) },
          property?.numberUnits?.let { LabeledEntry.KeyValueEntry("res:du.number_of_units", it) },
          property?.propertyWillBe?.occupancyStatusResource()?.let { LabeledEntry.KeyValueEntry("res:du.occupancy_status", it) },
        )
      }

    // Unlisted property type codes map to null, which omits the property type entry.
    private fun String.propertyTypeResource(): String? =
      when (this) {
        "04" -> "res:du.property_type_04"
        "01" -> "res:du.property_type_01"
        "07" -> "res:du.property_type_07"
        "02" -> "res:du.property_type_02"
        "09" -> "res:du.property_type_09"
        "10" -> "res:du.property_type_10"
        "05" -> "res:du.property_type_05"
        "03" -> "res:du.property_type_03"
        "08" -> "res:du.property_type_08"
        else -> null
      }

    // Occupancy codes must match exactly, so a lowercase d yields null and no occupancy entry is
    // produced.
    private fun String.occupancyStatusResource(): String? =
      when (this) {
        "D" -> "res:du.occupancy_status_d"
        "2" -> "res:du.occupancy_status_2"
        "1" -> "res:du.occupancy_status_1"
        else -> null
      }
  }
}
