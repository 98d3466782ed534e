/*
 * Turns a place of a maps feed into an item and back: the JSON constructor reads the common fields
 * through the superclass, then the address, position and pin. createJsonObject and the Parcel
 * methods write these fields after the superclass's, in one fixed order. The pin colour is kept as
 * an ARGB int, parsed from text on the way in and written back as eight hex digits.
 */
package com.obvizo.v2.core.data.models.content;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import com.obvizo.v2.core.common.utils.GBLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Place item of a maps section (feed type "maps"): its position, address, pin, content, thumbnail,
 * content template and comments.
 */
public class GBMaps extends GBContentItem {

	private static final String TAG = GBMaps.class.getSimpleName();

	private static final long serialVersionUID = 1L;

	public static final Parcelable.Creator<GBMaps> CREATOR = new Parcelable.Creator<GBMaps>() {
		@Override
		public GBMaps createFromParcel(Parcel in) {
			return new GBMaps(in);
		}

		@Override
		public GBMaps[] newArray(int size) {
			return new GBMaps[size];
		}
	};

	public static final String MAPS_ADDRESS = "address";
	public static final String MAPS_LATITUDE = "latitude";
	public static final String MAPS_LONGITUDE = "longitude";
	public static final String MAPS_PINICONURL = "pinIconUrl";
	/**
	 * The pin colour, as "#RRGGBB" or "#AARRGGBB".
	 */
	public static final String MAPS_PINICONCOLOR = "pinIconColor";

	private String address;
	private float latitude;
	private float longitude;
	private String pinIconUrl;
	private int pinIconColor;

	public GBMaps() {
		super();
	}

	private GBMaps(Parcel in) {
		super(in);
	}

	/**
	 * Missing keys and JSON nulls give null texts and 0 numbers; a coordinate may be a number or
	 * its text; a pin colour that doesn't parse gives 0.
	 */
	public GBMaps(JSONObject jsonObject) {
		super(jsonObject);
		address = retrieveStringValueFromJsonObject(jsonObject, MAPS_ADDRESS, null);
		latitude = (float) jsonObject.optDouble(MAPS_LATITUDE, 0);
		longitude = (float) jsonObject.optDouble(MAPS_LONGITUDE, 0);
		pinIconUrl = retrieveStringValueFromJsonObject(jsonObject, MAPS_PINICONURL, null);
		String color = retrieveStringValueFromJsonObject(jsonObject, MAPS_PINICONCOLOR, null);
		if (color != null) {
			try {
				// Color.parseColor adds full opacity to a six-digit colour, so "#FF0000" becomes
				// 0xFFFF0000. When the text is refused, the field keeps 0, which is fully
				// transparent black.
				pinIconColor = Color.parseColor(color);
			} catch (IllegalArgumentException e) {
				GBLog.w(TAG, "Pin colour impossible to read: " + color);
			}
		}
	}

	@Override
	public GBItemType getItemType() {
		return GBItemType.MAPS;
	}

	@Override
	public JSONObject createJsonObject() {
		JSONObject jsonObject = super.createJsonObject();
		try {
			// Overwrites whatever type text the superclass wrote, so the JSON always says "maps",
			// whatever type text the item was read with.
			jsonObject.put("type", "maps");
			jsonObject.put(MAPS_ADDRESS, address);
			// The float widens to a double here, so a coordinate may be written with more decimal
			// digits than it was read with.
			jsonObject.put(MAPS_LATITUDE, latitude);
			jsonObject.put(MAPS_LONGITUDE, longitude);
			jsonObject.put(MAPS_PINICONURL, pinIconUrl);
			// %08X prints the int as unsigned hex with eight digits, alpha first. 0xFFFF0000,
			// which is negative as an int, gives "#FFFF0000". A colour left at 0 gives
			// "#00000000", and that text parses back to 0.
			jsonObject.put(MAPS_PINICONCOLOR, String.format("#%08X", pinIconColor));
		} catch (JSONException e) {
			GBLog.important(TAG, "problem creating json");
		}
		return jsonObject;
	}

	@Override
	public void getFromParcel(Parcel in) {
		// The superclass's fields come first. writeToParcel must write in exactly this order, or
		// every later field is read from the wrong place.
		super.getFromParcel(in);
		address = in.readString();
		latitude = in.readFloat();
		longitude = in.readFloat();
		pinIconUrl = in.readString();
		pinIconColor = in.readInt();
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		super.writeToParcel(parcel, flags);
		parcel.writeString(address);
		parcel.writeFloat(latitude);
		parcel.writeFloat(longitude);
		parcel.writeString(pinIconUrl);
		parcel.writeInt(pinIconColor);
	}

	/**
	 * Fills [ADDRESS], then the content item tags.
	 */
	@Override
	public String replaceTagsInString(String str) {
		if (str == null) {
			return null;
		}
		// This runs before the superclass's replacements, so an address that itself contains a tag
		// such as [TITLE] gets that tag filled too.
		str = str.replace("[ADDRESS]", address == null ? "" : address);
		return super.replaceTagsInString(str);
	}

	public String getAddress() {
		return address;
	}

	public float getLatitude() {
		return latitude;
	}

	public float getLongitude() {
		return longitude;
	}

	public String getPinIconUrl() {
		return pinIconUrl;
	}

	public int getPinIconColor() {
		return pinIconColor;
	}

}
