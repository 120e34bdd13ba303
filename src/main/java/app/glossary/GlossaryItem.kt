/*
 * Represents one glossary entry and converts it from JSON (keys "term" and "definition") and from
 * database rows, and back into ContentValues. Reading from a cursor and writing to ContentValues
 * use the same two column names.
 */
package app.glossary

import android.content.ContentValues
import android.database.Cursor
import app.json2.optString
import org.json.JSONObject

data class GlossaryItem(val title: String, val description : String) {
  companion object {
        // columns of the glossary table (GlossaryRepository's database)
        const val TITLE_COL = "title"
        const val DESCRIPTION_COL = "description"

        val jsonParser : (JSONObject) -> GlossaryItem = { json -> GlossaryItem(json.optString("term"), json.optString("definition")) }
        /**
         * Reads the row at the cursor's current position and looks both columns up by name, so the
         * query must select both title and description.
         */
        val cursorParser : (Cursor) -> GlossaryItem = { cursor -> GlossaryItem(cursor.getString(cursor.getColumnIndex(TITLE_COL)), cursor.getString(cursor.getColumnIndex(DESCRIPTION_COL))) }
  }

  fun toContentValues(): ContentValues
          = with(ContentValues()) {
                    put(TITLE_COL, title)
                    put(DESCRIPTION_COL, description)
                    // The trailing this makes the with block return the filled ContentValues
                    // rather than the result of the last put.
                    this
                  }

}
