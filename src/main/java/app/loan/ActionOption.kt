/*
 * Carries an action option's label, type and style as plain strings and converts it between JSON,
 * an Android Parcel and a string-keyed map.
 */
package app.loan

import android.os.Parcel
import android.os.Parcelable
import app.json2.optString
import org.json.JSONObject

data class ActionOption(
    val label: String = "",
    val type: String = "",
    val style: String = ""
) : Parcelable {
  /**
   * Reads the three strings in the order writeToParcel writes them, turning any null read into an
   * empty string.
   */
  constructor(parcel: Parcel) : this(
      parcel.readString() ?: "",
      parcel.readString() ?: "",
      parcel.readString() ?: ""
  )

  /**
   * The order here is label, type, style; changing it without changing the parcel constructor
   * would swap fields on restore.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(label)
    parcel.writeString(type)
    parcel.writeString(style)
  }

  override fun describeContents(): Int {
    return 0
  }

  /**
   * Android looks up this companion as CREATOR to rebuild parcelled options and arrays of them.
   */
  companion object CREATOR : Parcelable.Creator<app.loan.ActionOption> {

    /** An option from a loan details row: id is the option's label and label its type. */
    operator fun invoke(id: String, label: String, style: String) =
      app.loan.ActionOption(label = id, type = label, style = style)

    override fun createFromParcel(parcel: Parcel) = app.loan.ActionOption(parcel)

    override fun newArray(size: Int): Array<app.loan.ActionOption?> {
      return arrayOfNulls(size)
    }

    val fromJson: (JSONObject) -> app.loan.ActionOption = {
      app.loan.ActionOption(
        it.optString("label"),
        it.optString("type"),
        it.optString("style")
      )
    }
  }

  fun toMap(): Map<String, Any> =
      mapOf("label" to label, "type" to type, "style" to style)
}
