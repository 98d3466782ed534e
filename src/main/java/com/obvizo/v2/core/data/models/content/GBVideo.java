/*
 * Video item with no fields of its own: the JSON constructor, the Parcel layout and the tag
 * replacement all come from GBContentItem. Only getItemType and the JSON type text are its own.
 */
package com.obvizo.v2.core.data.models.content;

import android.os.Parcel;
import android.os.Parcelable;

import com.obvizo.v2.core.common.utils.GBLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Video item (feed type "video"): its content (the HTML that embeds the video), thumbnail,
 * content template and comments.
 */
public class GBVideo extends GBContentItem {

	private static final String TAG = GBVideo.class.getSimpleName();

	private static final long serialVersionUID = 1L;

	public static final Parcelable.Creator<GBVideo> CREATOR = new Parcelable.Creator<GBVideo>() {
		@Override
		public GBVideo createFromParcel(Parcel in) {
			return new GBVideo(in);
		}

		@Override
		public GBVideo[] newArray(int size) {
			return new GBVideo[size];
		}
	};

	public GBVideo() {
		super();
	}

	private GBVideo(Parcel in) {
		super(in);
	}

	public GBVideo(JSONObject jsonObject) {
		super(jsonObject);
	}

	@Override
	public GBItemType getItemType() {
		return GBItemType.VIDEO;
	}

	@Override
	public JSONObject createJsonObject() {
		JSONObject jsonObject = super.createJsonObject();
		try {
			// Sets "video" over any type text the superclass wrote, so an item read with another
			// type text is written back as "video".
			jsonObject.put("type", "video");
		} catch (JSONException e) {
			GBLog.important(TAG, "problem creating json");
		}
		return jsonObject;
	}
}
