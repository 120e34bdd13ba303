/*
 * Holds one county's FHA, conventional and VA loan limits and renders the location as title-cased
 * text, using the state alone when the county is blank.
 */
package app.loan

import app.json2.DateParser

class CountyLimits (
    val state: String,
    val stateAbb: String,
    val county: String,
    val fhaLimit: Int,
    val convLimit: Int,
    val vaLimit: Int
) {
    val countyLabel: String = DateParser.titleCase(this.county)
    override fun toString(): String {
        return if (!this.county.isBlank()) {
            DateParser.titleCase(this.county) + ", " + DateParser.titleCase(this.state)
        } else {
            DateParser.titleCase(this.state)
        }
    }

    companion object {

    }
}
