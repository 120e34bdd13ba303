/*
 * Holds what is known about one call and carries it between Android components through a Parcel. A
 * contact id or call time of -1 means unset, and the has methods report false for empty text, an
 * empty or null map, or that sentinel.
 */
package callerid.model;

import android.os.Parcel;
import android.os.Parcelable;

import util.TextUtils;

import java.util.HashMap;

/**
 * Details of a caller: the number, the name and label if known, the time of the call, the contact
 * id if known, and any extra information collected about the caller.
 */
public class CallerInfo implements Parcelable {

	private long callTime = -1;
	/**
	 * The -1 sentinel is what hasContactId tests for, so a real contact id of -1 would read as
	 * missing.
	 */
	private long contactId = -1;
	private String phoneNumber;
	private String name;
	private String label;

	private HashMap extras = new HashMap<String, String>();


	public long getContactId() {
		return contactId;
	}

	/**
	 * Boxes the id and returns null in place of the -1 sentinel, so callers can tell absence apart
	 * from a value.
	 */
	public Long getOptionalContactId() {
		return hasContactId() ? getContactId() : null;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public String getDisplayPhoneNumber() {
		return TextUtils.isNotEmpty(phoneNumber) ? phoneNumber : "Unknown";
	}

	public String getName() {
		return name;
	}

	public long getCallTime() {
		return callTime;
	}

	public String getLabel() {
		return label;
	}

	public HashMap<String, String> getExtras() {
		return extras;
	}

	public boolean hasName() {
		return TextUtils.isNotEmpty(name);
	}

	public boolean hasLabel() {
		return TextUtils.isNotEmpty(label);
	}

	/**
	 * The null check must come before size, because setExtras or a parcel holding null can leave
	 * extras null.
	 */
	public boolean hasExtras() {
		return null != extras && extras.size() > 0;
	}

	public boolean hasContactId() {
		return -1 != contactId;
	}

	/* Setters */


	public void setContactId(long id) {
		this.contactId = id;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public void setCallTime(long callTime) {
		this.callTime = callTime;
	}

	public void setExtras(HashMap<String, String> extras) {
		this.extras = extras;
	}



	/* Parcelling methods */

	public int describeContents() {
		return 0;
	}

	/**
	 * Writes the fields in a fixed order that the private Parcel constructor reads back in exactly
	 * the same order, so changing one without the other scrambles the fields.
	 */
	public void writeToParcel(Parcel parcel, int i) {
		parcel.writeLong(callTime);
		parcel.writeString(phoneNumber);
		parcel.writeString(name);
		parcel.writeString(label);
		parcel.writeLong(contactId);
		parcel.writeSerializable(extras);
	}

	public static final Parcelable.Creator<CallerInfo> CREATOR = new Parcelable.Creator<CallerInfo>() {
		public CallerInfo createFromParcel(Parcel parcel) {
			return new CallerInfo(parcel);
		}

		public CallerInfo[] newArray(int size) {
			return new CallerInfo[size];
		}
	};

	public CallerInfo() {
	}

	/**
	 * Copies each field value, but extras is assigned by reference, so both objects share one map
	 * and an edit through either shows in both.
	 */
	public CallerInfo(CallerInfo source) {
		this.callTime = source.callTime;
		this.phoneNumber = source.phoneNumber;
		this.name = source.name;
		this.label = source.label;
		this.contactId = source.contactId;
		this.extras = source.extras;
	}

	private CallerInfo(Parcel parcel) {
		callTime = parcel.readLong();
		phoneNumber = parcel.readString();
		name = parcel.readString();
		label = parcel.readString();
		contactId = parcel.readLong();
		extras = (HashMap) parcel.readSerializable();
	}
}
