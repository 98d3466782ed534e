/*
 * Turns a tweet of a feed into an item and back. It adds the author and thumbnail after the common
 * item fields, in JSON and in the Parcel, in the same order both ways.
 */
package com.obvizo.v2.core.data.models.content;

import android.os.Parcel;
import android.os.Parcelable;

import com.obvizo.v2.core.common.utils.GBLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tweet item (type "tweet" in the feeds): its text is the item title; it adds the author's name
 * and picture (thumbnail).
 */
public class GBTwitter extends GBItem {

	private static final String TAG = GBTwitter.class.getSimpleName();

	private static final long serialVersionUID = 1L;

	public static final Parcelable.Creator<GBTwitter> CREATOR = new Parcelable.Creator<GBTwitter>() {
		@Override
		public GBTwitter createFromParcel(Parcel in) {
			return new GBTwitter(in);
		}

		@Override
		public GBTwitter[] newArray(int size) {
			return new GBTwitter[size];
		}
	};

	public static final String TWEET_AUTHOR = "author";
	public static final String TWEET_THUMBNAIL = "thumbnail";

	/**
	 * These fields have no initializers because GBItem's Parcel constructor assigns them through
	 * getFromParcel, and an initializer would overwrite that read afterwards.
	 */
	private String author;
	private String thumbnail;

	public GBTwitter() {
		super();
	}

	private GBTwitter(Parcel in) {
		super(in);
	}

	public GBTwitter(JSONObject jsonObject) {
		super(jsonObject);
		author = retrieveStringValueFromJsonObject(jsonObject, TWEET_AUTHOR, null);
		thumbnail = retrieveStringValueFromJsonObject(jsonObject, TWEET_THUMBNAIL, null);
	}

	@Override
	public GBItemType getItemType() {
		return GBItemType.TWITTER;
	}

	@Override
	public JSONObject createJsonObject() {
		JSONObject jsonObject = super.createJsonObject();
		try {
			// The JSON type text is "tweet", while getItemType answers TWITTER. This line replaces
			// any type text the superclass wrote.
			jsonObject.put("type", "tweet");
			jsonObject.put(TWEET_AUTHOR, author);
			jsonObject.put(TWEET_THUMBNAIL, thumbnail);
		} catch (JSONException e) {
			GBLog.important(TAG, "problem creating json");
		}
		return jsonObject;
	}

	@Override
	public void getFromParcel(Parcel in) {
		// Common fields come first, then author and thumbnail, matching writeToParcel. Changing
		// one order without the other shifts every read.
		super.getFromParcel(in);
		author = in.readString();
		thumbnail = in.readString();
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		super.writeToParcel(parcel, flags);
		parcel.writeString(author);
		parcel.writeString(thumbnail);
	}

	public String getAuthor() {
		return author;
	}

	public String getThumbnail() {
		return thumbnail;
	}
}
