package fragments

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import java.util.Date
import app.hermes.types.CustomScalar
/**
 * Groups the response model classes; each pairs a FIELDS descriptor table with a reader factory
 * invoke() and a marshaller() that writes the same fields back in the same order.
 */
public class Models {

  /**
   * Holds __typename, className and guid; AsLoan1 and AsRemoteLoan1 below have the same shape and
   * differ only in class name, so equals() never matches across them even with identical values.
   */
  public class AsUserLoanApp1(
    val __typename: String,
    val className: String?,
    val guid: String
  ) {
    /**
     * Writes fields in the order of FIELDS so that a value read by invoke() and written back keeps
     * the same layout.
     */
    public fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke { writer: ResponseWriter ->
        writer.writeString(FIELDS[0], this.__typename)
        writer.writeString(FIELDS[1], this.className)
        // FIELDS[2] was built with forCustomType, so this cast holds; changing that entry to
        // forString would make the cast throw ClassCastException at write time.
        writer.writeCustom(FIELDS[2] as ResponseField.CustomTypeField, this.guid)
      }
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is AsUserLoanApp1) return false
      if (this.__typename != other.__typename) return false
      if (this.className != other.className) return false
      if (this.guid != other.guid) return false
      return true
    }

    /**
     * With className null its term contributes 0, so only __typename and guid drive the hash in
     * that case.
     */
    override fun hashCode(): Int {
      var result = this.__typename.hashCode()
      result = 31 * result + (this.className?.hashCode() ?: 0)
      result = 31 * result + this.guid.hashCode()
      return result
    }

    override fun toString(): String {
      return "AsUserLoanApp1(__typename=$__typename, className=$className, guid=$guid)"
    }

    public companion object {
      /**
       * Each entry's position is the index that marshaller() and invoke() use, so reordering or
       * inserting an entry here shifts every FIELDS[n] lookup below and must be done in all three
       * places together.
       */
      private val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("className", "className", null, true, null),
          ResponseField.forCustomType("guid", "guid", null, false, CustomScalar.ID, null)
      )

      /**
       * Factory used in place of a constructor when parsing; it reads fields by the same indexes
       * the marshaller writes.
       */
      public fun invoke(reader: ResponseReader): AsUserLoanApp1 {
        val __typename = reader.readString(FIELDS[0])!!
        val className = reader.readString(FIELDS[1])
        // The !! throws NullPointerException if the response lacks guid, matching the non-optional
        // flag on FIELDS[2]; className alone may come back null.
        val guid = reader.readCustomType<String>(FIELDS[2] as ResponseField.CustomTypeField)!!
        return AsUserLoanApp1(__typename, className, guid)
      }
    }
  }

  public class AsLoan1(
    val __typename: String,
    val className: String?,
    val guid: String
  ) {
    public fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke { writer: ResponseWriter ->
        writer.writeString(FIELDS[0], this.__typename)
        writer.writeString(FIELDS[1], this.className)
        writer.writeCustom(FIELDS[2] as ResponseField.CustomTypeField, this.guid)
      }
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is AsLoan1) return false
      if (this.__typename != other.__typename) return false
      if (this.className != other.className) return false
      if (this.guid != other.guid) return false
      return true
    }

    override fun hashCode(): Int {
      var result = this.__typename.hashCode()
      result = 31 * result + (this.className?.hashCode() ?: 0)
      result = 31 * result + this.guid.hashCode()
      return result
    }

    override fun toString(): String {
      return "AsLoan1(__typename=$__typename, className=$className, guid=$guid)"
    }

    public companion object {
      private val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("className", "className", null, true, null),
          ResponseField.forCustomType("guid", "guid", null, false, CustomScalar.ID, null)
      )

      public fun invoke(reader: ResponseReader): AsLoan1 {
        val __typename = reader.readString(FIELDS[0])!!
        val className = reader.readString(FIELDS[1])
        val guid = reader.readCustomType<String>(FIELDS[2] as ResponseField.CustomTypeField)!!
        return AsLoan1(__typename, className, guid)
      }
    }
  }

  public class AsRemoteLoan1(
    val __typename: String,
    val className: String?,
    val guid: String
  ) {
    public fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke { writer: ResponseWriter ->
        writer.writeString(FIELDS[0], this.__typename)
        writer.writeString(FIELDS[1], this.className)
        writer.writeCustom(FIELDS[2] as ResponseField.CustomTypeField, this.guid)
      }
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is AsRemoteLoan1) return false
      if (this.__typename != other.__typename) return false
      if (this.className != other.className) return false
      if (this.guid != other.guid) return false
      return true
    }

    override fun hashCode(): Int {
      var result = this.__typename.hashCode()
      result = 31 * result + (this.className?.hashCode() ?: 0)
      result = 31 * result + this.guid.hashCode()
      return result
    }

    override fun toString(): String {
      return "AsRemoteLoan1(__typename=$__typename, className=$className, guid=$guid)"
    }

    public companion object {
      private val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("className", "className", null, true, null),
          ResponseField.forCustomType("guid", "guid", null, false, CustomScalar.ID, null)
      )

      public fun invoke(reader: ResponseReader): AsRemoteLoan1 {
        val __typename = reader.readString(FIELDS[0])!!
        val className = reader.readString(FIELDS[1])
        val guid = reader.readCustomType<String>(FIELDS[2] as ResponseField.CustomTypeField)!!
        return AsRemoteLoan1(__typename, className, guid)
      }
    }
  }

  /**
   * Unlike the siblings above, the third field is a plain non-null String text rather than a
   * custom ID, so it uses readString and writeString with no cast.
   */
  public class AsActionArgumentText1(
    val __typename: String,
    val className: String?,
    val text: String
  ) {
    public fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke { writer: ResponseWriter ->
        writer.writeString(FIELDS[0], this.__typename)
        writer.writeString(FIELDS[1], this.className)
        writer.writeString(FIELDS[2], this.text)
      }
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is AsActionArgumentText1) return false
      if (this.__typename != other.__typename) return false
      if (this.className != other.className) return false
      if (this.text != other.text) return false
      return true
    }

    override fun hashCode(): Int {
      var result = this.__typename.hashCode()
      result = 31 * result + (this.className?.hashCode() ?: 0)
      result = 31 * result + this.text.hashCode()
      return result
    }

    override fun toString(): String {
      return "AsActionArgumentText1(__typename=$__typename, className=$className, text=$text)"
    }

    public companion object {
      private val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("className", "className", null, true, null),
          ResponseField.forString("text", "text", null, false, null)
      )

      public fun invoke(reader: ResponseReader): AsActionArgumentText1 {
        val __typename = reader.readString(FIELDS[0])!!
        val className = reader.readString(FIELDS[1])
        // A missing text throws NullPointerException here because FIELDS[2] is non-optional.
        val text = reader.readString(FIELDS[2])!!
        return AsActionArgumentText1(__typename, className, text)
      }
    }
  }

  /**
   * A wider variant: __typename, id and guid are required, every other property is nullable, and
   * can_view is a nullable Boolean so absent differs from false.
   */
  public class AsLoanDoc1(
    val __typename: String,
    val className: String?,
    val id: String,
    val status: String?,
    val name: String?,
    val guid: String,
    val title: String?,
    val notes: String?,
    val image_url: String?,
    val borrower_completed_at: Date?,
    val can_view: Boolean?
  ) {
    public fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke { writer: ResponseWriter ->
        writer.writeString(FIELDS[0], this.__typename)
        writer.writeString(FIELDS[1], this.className)
        // id and guid are both CustomScalar.ID fields carried as String, so they go through
        // writeCustom with a cast, unlike the plain string fields around them.
        writer.writeCustom(FIELDS[2] as ResponseField.CustomTypeField, this.id)
        writer.writeString(FIELDS[3], this.status)
        writer.writeString(FIELDS[4], this.name)
        writer.writeCustom(FIELDS[5] as ResponseField.CustomTypeField, this.guid)
        writer.writeString(FIELDS[6], this.title)
        writer.writeString(FIELDS[7], this.notes)
        writer.writeString(FIELDS[8], this.image_url)
        // Uses writeCustom rather than writeString because FIELDS[9] is a custom ISO8601DATETIME
        // field; a null date is written as null since the field is nullable.
        writer.writeCustom(FIELDS[9] as ResponseField.CustomTypeField, this.borrower_completed_at)
        writer.writeBoolean(FIELDS[10], this.can_view)
      }
    }

    /**
     * Compares all eleven properties; two instances differing only in a nullable field such as
     * notes (null versus empty) are not equal.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is AsLoanDoc1) return false
      if (this.__typename != other.__typename) return false
      if (this.className != other.className) return false
      if (this.id != other.id) return false
      if (this.status != other.status) return false
      if (this.name != other.name) return false
      if (this.guid != other.guid) return false
      if (this.title != other.title) return false
      if (this.notes != other.notes) return false
      if (this.image_url != other.image_url) return false
      if (this.borrower_completed_at != other.borrower_completed_at) return false
      if (this.can_view != other.can_view) return false
      return true
    }

    /**
     * Folds the fields in declaration order with multiplier 31, using 0 for null; with two fields
     * a and b the result is 31 * a.hashCode() + b.hashCode(), so equal objects under equals()
     * always get equal hashes.
     */
    override fun hashCode(): Int {
      var result = this.__typename.hashCode()
      result = 31 * result + (this.className?.hashCode() ?: 0)
      result = 31 * result + this.id.hashCode()
      result = 31 * result + (this.status?.hashCode() ?: 0)
      result = 31 * result + (this.name?.hashCode() ?: 0)
      result = 31 * result + this.guid.hashCode()
      result = 31 * result + (this.title?.hashCode() ?: 0)
      result = 31 * result + (this.notes?.hashCode() ?: 0)
      result = 31 * result + (this.image_url?.hashCode() ?: 0)
      result = 31 * result + (this.borrower_completed_at?.hashCode() ?: 0)
      result = 31 * result + (this.can_view?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String {
      return "AsLoanDoc1(__typename=$__typename, className=$className, id=$id, status=$status, name=$name, guid=$guid, title=$title, notes=$notes, image_url=$image_url, borrower_completed_at=$borrower_completed_at, can_view=$can_view)"
    }

    public companion object {
      private val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("className", "className", null, true, null),
          ResponseField.forCustomType("id", "id", null, false, CustomScalar.ID, null),
          ResponseField.forString("status", "status", null, true, null),
          ResponseField.forString("name", "name", null, true, null),
          ResponseField.forCustomType("guid", "guid", null, false, CustomScalar.ID, null),
          ResponseField.forString("title", "title", null, true, null),
          ResponseField.forString("notes", "notes", null, true, null),
          ResponseField.forString("image_url", "image_url", null, true, null),
          ResponseField.forCustomType("borrower_completed_at", "borrower_completed_at", null, true,
              CustomScalar.ISO8601DATETIME, null),
          ResponseField.forBoolean("can_view", "can_view", null, true, null)
      )

      /**
       * Reads the eleven fields in FIELDS order; __typename, id and guid are required and throw on
       * null, while the other eight may be null and pass through unchanged.
       */
      public fun invoke(reader: ResponseReader): AsLoanDoc1 {
        val __typename = reader.readString(FIELDS[0])!!
        val className = reader.readString(FIELDS[1])
        val id = reader.readCustomType<String>(FIELDS[2] as ResponseField.CustomTypeField)!!
        val status = reader.readString(FIELDS[3])
        val name = reader.readString(FIELDS[4])
        val guid = reader.readCustomType<String>(FIELDS[5] as ResponseField.CustomTypeField)!!
        val title = reader.readString(FIELDS[6])
        val notes = reader.readString(FIELDS[7])
        val image_url = reader.readString(FIELDS[8])
        // borrower_completed_at is declared as CustomScalar.ISO8601DATETIME, so a Date comes back
        // only if a matching adapter is registered for that type on the client; the read is typed
        // to Date to match.
        val borrower_completed_at =
            reader.readCustomType<Date>(FIELDS[9] as ResponseField.CustomTypeField)
        // readBoolean returns null when can_view is absent; callers must treat null separately
        // from false.
        val can_view = reader.readBoolean(FIELDS[10])
        return AsLoanDoc1(__typename, className, id, status, name, guid, title, notes, image_url,
            borrower_completed_at, can_view)
      }
    }
  }

  /**
   * Carries only __typename and guid, both required; there is no className field, so FIELDS has
   * two entries and indexes stop at 1.
   */
  public class Servicer_profile1(
    val __typename: String,
    val guid: String
  ) {
    public fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke { writer: ResponseWriter ->
        writer.writeString(FIELDS[0], this.__typename)
        writer.writeCustom(FIELDS[1] as ResponseField.CustomTypeField, this.guid)
      }
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Servicer_profile1) return false
      if (this.__typename != other.__typename) return false
      if (this.guid != other.guid) return false
      return true
    }

    override fun hashCode(): Int {
      var result = this.__typename.hashCode()
      result = 31 * result + this.guid.hashCode()
      return result
    }

    override fun toString(): String {
      return "Servicer_profile1(__typename=$__typename, guid=$guid)"
    }

    public companion object {
      private val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("guid", "guid", null, false, CustomScalar.ID, null)
      )

      public fun invoke(reader: ResponseReader): Servicer_profile1 {
        val __typename = reader.readString(FIELDS[0])!!
        // The guid is at index 1 here rather than 2 because this class has no className entry.
        val guid = reader.readCustomType<String>(FIELDS[1] as ResponseField.CustomTypeField)!!
        return Servicer_profile1(__typename, guid)
      }
    }
  }
}
