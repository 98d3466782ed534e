/*
 * Turns a photo of a feed into an item and back: after the common item fields it reads and writes
 * the picture URL, the comment count and the two comment URLs, in one fixed order for both JSON
 * and Parcel. It extends GBItem directly, so it carries none of the content-item fields.
 */
package com.obvizo.v2.core.data.models.content;

import android.os.Parcel;
import android.os.Parcelable;

import com.obvizo.v2.core.common.utils.GBLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Photo item (feed type "photo"): the URL of its picture, and its comments.
 */
public class GBPhoto extends GBItem {

	private static final String TAG = GBPhoto.class.getSimpleName();

	private static final long serialVersionUID = 1L;

	public static final Parcelable.Creator<GBPhoto> CREATOR = new Parcelable.Creator<GBPhoto>() {
		@Override
		public GBPhoto createFromParcel(Parcel in) {
			return new GBPhoto(in);
		}

		@Override
		public GBPhoto[] newArray(int size) {
			return new GBPhoto[size];
		}
	};

	public static final String PHOTO_URLPHOTO = "urlPhoto";
	public static final String PHOTO_NBCOMMENTS = "nbcomments";
	public static final String PHOTO_COMMENTSURL = "commentsUrl";
	public static final String PHOTO_COMMENTSPOSTURL = "commentsPostUrl";

	/**
	 * No field here has an initializer. GBItem's Parcel constructor fills these fields through
	 * getFromParcel, and Java runs a subclass's initializers after the super constructor returns,
	 * so an initializer would overwrite the values just read.
	 */
	private String urlPhoto;
	private int nbComments;
	private String commentsUrl;
	private String commentsPostUrl;

	public GBPhoto() {
		super();
	}

	/**
	 * super(in) runs GBItem's constructor, which calls the overridden getFromParcel below, so
	 * every field is read there.
	 */
	private GBPhoto(Parcel in) {
		super(in);
	}

	/**
	 * Missing keys and JSON nulls give null texts and 0 comments.
	 */
	public GBPhoto(JSONObject jsonObject) {
		super(jsonObject);
		urlPhoto = retrieveStringValueFromJsonObject(jsonObject, PHOTO_URLPHOTO, null);
		// optInt gives 0 when the key is missing. A text such as "12" is read as 12, and a
		// fractional number is cut to its whole part.
		nbComments = jsonObject.optInt(PHOTO_NBCOMMENTS);
		commentsUrl = retrieveStringValueFromJsonObject(jsonObject, PHOTO_COMMENTSURL, null);
		commentsPostUrl = retrieveStringValueFromJsonObject(jsonObject, PHOTO_COMMENTSPOSTURL, null);
	}

	@Override
	public GBItemType getItemType() {
		return GBItemType.PHOTO;
	}

	@Override
	public JSONObject createJsonObject() {
		JSONObject jsonObject = super.createJsonObject();
		try {
			// Replaces the type text the superclass wrote with "photo".
			jsonObject.put("type", "photo");
			jsonObject.put(PHOTO_URLPHOTO, urlPhoto);
			jsonObject.put(PHOTO_NBCOMMENTS, nbComments);
			jsonObject.put(PHOTO_COMMENTSURL, commentsUrl);
			jsonObject.put(PHOTO_COMMENTSPOSTURL, commentsPostUrl);
		} catch (JSONException e) {
			GBLog.important(TAG, "problem creating json");
		}
		return jsonObject;
	}

	@Override
	public void getFromParcel(Parcel in) {
		super.getFromParcel(in);
		urlPhoto = in.readString();
		nbComments = in.readInt();
		commentsUrl = in.readString();
		commentsPostUrl = in.readString();
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		super.writeToParcel(parcel, flags);
		parcel.writeString(urlPhoto);
		parcel.writeInt(nbComments);
		parcel.writeString(commentsUrl);
		parcel.writeString(commentsPostUrl);
	}

	/**
	 * The URL of the picture.
	 */
	public String getUrlPhoto() {
		return urlPhoto;
	}

	public int getNbComments() {
		return nbComments;
	}

	public String getCommentsUrl() {
		return commentsUrl;
	}

	public String getCommentsPostUrl() {
		return commentsPostUrl;
	}
}
