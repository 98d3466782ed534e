/*
 * Turns a member of a users section into an item and back: after the common fields it reads the
 * display name, description, photo URL and coordinates. It writes them in that order to JSON and
 * to the Parcel. The display name falls back to the title, which is why the title must already be
 * read.
 */
package com.obvizo.v2.core.data.models.content;

import android.os.Parcel;
import android.os.Parcelable;

import com.obvizo.v2.core.common.utils.GBLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A member of a users section (feed type "user"): the name shown, a description, a photo and where
 * the member is (0 when unknown).
 */
public class GBUser extends GBItem {

	private static final String TAG = GBUser.class.getSimpleName();

	private static final long serialVersionUID = 1L;

	public static final Parcelable.Creator<GBUser> CREATOR = new Parcelable.Creator<GBUser>() {
		@Override
		public GBUser createFromParcel(Parcel in) {
			return new GBUser(in);
		}

		@Override
		public GBUser[] newArray(int size) {
			return new GBUser[size];
		}
	};

	public static final String USER_DISPLAYNAME = "displayName";
	public static final String USER_DESCRIPTION = "description";
	public static final String USER_URLPHOTO = "urlPhoto";
	public static final String USER_LATITUDE = "latitude";
	public static final String USER_LONGITUDE = "longitude";

	private String displayName;
	private String description;
	private String urlPhoto;
	private float latitude;
	private float longitude;

	public GBUser() {
		super();
	}

	/**
	 * Through GBItem's constructor, the overridden getFromParcel fills every field. The fields
	 * therefore carry no initializers, which would run afterwards and undo the read.
	 */
	private GBUser(Parcel in) {
		super(in);
	}

	/**
	 * Missing keys and JSON nulls give null texts and 0 coordinates; a coordinate may be a number
	 * or its text. Without a display name, the title is shown.
	 */
	public GBUser(JSONObject jsonObject) {
		super(jsonObject);
		// This works only because super(jsonObject) has already set the title. {"title": "Editor"}
		// with no displayName gives a displayName of "Editor".
		displayName = retrieveStringValueFromJsonObject(jsonObject, USER_DISPLAYNAME, getTitle());
		description = retrieveStringValueFromJsonObject(jsonObject, USER_DESCRIPTION, null);
		urlPhoto = retrieveStringValueFromJsonObject(jsonObject, USER_URLPHOTO, null);
		// optDouble reads a number or its text: "45.5" gives 45.5f. Anything else gives 0.
		latitude = (float) jsonObject.optDouble(USER_LATITUDE, 0);
		longitude = (float) jsonObject.optDouble(USER_LONGITUDE, 0);
	}

	@Override
	public GBItemType getItemType() {
		return GBItemType.USER;
	}

	@Override
	public JSONObject createJsonObject() {
		JSONObject jsonObject = super.createJsonObject();
		try {
			jsonObject.put("type", "user");
			jsonObject.put(USER_DISPLAYNAME, displayName);
			jsonObject.put(USER_DESCRIPTION, description);
			jsonObject.put(USER_URLPHOTO, urlPhoto);
			// The float widens to a double, so the written number may carry more decimal digits
			// than were read.
			jsonObject.put(USER_LATITUDE, latitude);
			jsonObject.put(USER_LONGITUDE, longitude);
		} catch (JSONException e) {
			GBLog.important(TAG, "problem creating json");
		}
		return jsonObject;
	}

	@Override
	public void getFromParcel(Parcel in) {
		super.getFromParcel(in);
		// The display name is read back exactly as it was written, so the title fallback of the
		// JSON constructor plays no part here.
		displayName = in.readString();
		description = in.readString();
		urlPhoto = in.readString();
		latitude = in.readFloat();
		longitude = in.readFloat();
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		super.writeToParcel(parcel, flags);
		parcel.writeString(displayName);
		parcel.writeString(description);
		parcel.writeString(urlPhoto);
		parcel.writeFloat(latitude);
		parcel.writeFloat(longitude);
	}

	public String getDisplayName() {
		return displayName;
	}

	public String getDescription() {
		return description;
	}

	public String getUrlPhoto() {
		return urlPhoto;
	}

	public float getLatitude() {
		return latitude;
	}

	public float getLongitude() {
		return longitude;
	}
}
