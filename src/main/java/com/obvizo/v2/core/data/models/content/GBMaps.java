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
public class GBMaps extends GBItem {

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

	public static final String MAPS_CONTENT = "content";
	public static final String MAPS_THUMBNAIL = "thumbnail";
	public static final String MAPS_CONTENTTEMPLATE = "contentTemplate";
	public static final String MAPS_ADDRESS = "address";
	public static final String MAPS_LATITUDE = "latitude";
	public static final String MAPS_LONGITUDE = "longitude";
	public static final String MAPS_PINICONURL = "pinIconUrl";
	/**
	 * The pin colour, as "#RRGGBB" or "#AARRGGBB".
	 */
	public static final String MAPS_PINICONCOLOR = "pinIconColor";
	public static final String MAPS_NBCOMMENTS = "nbcomments";
	public static final String MAPS_COMMENTSURL = "commentsUrl";
	public static final String MAPS_COMMENTSPOSTURL = "commentsPostUrl";
	public static final String MAPS_DISQUSURL = "disqusUrl";
	public static final String MAPS_DISQUSIDENTIFIER = "disqusIdentifier";

	private String content;
	private String thumbnail;
	private String contentTemplate;
	private String address;
	private float latitude;
	private float longitude;
	private String pinIconUrl;
	private int pinIconColor;
	private int nbComments;
	private String commentsUrl;
	private String commentsPostUrl;
	private String disqusUrl;
	private String disqusIdentifier;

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
		content = retrieveStringValueFromJsonObject(jsonObject, MAPS_CONTENT, null);
		thumbnail = retrieveStringValueFromJsonObject(jsonObject, MAPS_THUMBNAIL, null);
		contentTemplate = retrieveStringValueFromJsonObject(jsonObject, MAPS_CONTENTTEMPLATE, null);
		address = retrieveStringValueFromJsonObject(jsonObject, MAPS_ADDRESS, null);
		latitude = (float) jsonObject.optDouble(MAPS_LATITUDE, 0);
		longitude = (float) jsonObject.optDouble(MAPS_LONGITUDE, 0);
		pinIconUrl = retrieveStringValueFromJsonObject(jsonObject, MAPS_PINICONURL, null);
		String color = retrieveStringValueFromJsonObject(jsonObject, MAPS_PINICONCOLOR, null);
		if (color != null) {
			try {
				pinIconColor = Color.parseColor(color);
			} catch (IllegalArgumentException e) {
				GBLog.w(TAG, "Pin colour impossible to read: " + color);
			}
		}
		nbComments = jsonObject.optInt(MAPS_NBCOMMENTS);
		commentsUrl = retrieveStringValueFromJsonObject(jsonObject, MAPS_COMMENTSURL, null);
		commentsPostUrl = retrieveStringValueFromJsonObject(jsonObject, MAPS_COMMENTSPOSTURL, null);
		disqusUrl = retrieveStringValueFromJsonObject(jsonObject, MAPS_DISQUSURL, null);
		disqusIdentifier = retrieveStringValueFromJsonObject(jsonObject, MAPS_DISQUSIDENTIFIER, null);
	}

	@Override
	public GBItemType getItemType() {
		return GBItemType.MAPS;
	}

	@Override
	public JSONObject createJsonObject() {
		JSONObject jsonObject = super.createJsonObject();
		try {
			jsonObject.put("type", "maps");
			jsonObject.put(MAPS_CONTENT, content);
			jsonObject.put(MAPS_THUMBNAIL, thumbnail);
			jsonObject.put(MAPS_CONTENTTEMPLATE, contentTemplate);
			jsonObject.put(MAPS_ADDRESS, address);
			jsonObject.put(MAPS_LATITUDE, latitude);
			jsonObject.put(MAPS_LONGITUDE, longitude);
			jsonObject.put(MAPS_PINICONURL, pinIconUrl);
			jsonObject.put(MAPS_PINICONCOLOR, String.format("#%08X", pinIconColor));
			jsonObject.put(MAPS_NBCOMMENTS, nbComments);
			jsonObject.put(MAPS_COMMENTSURL, commentsUrl);
			jsonObject.put(MAPS_COMMENTSPOSTURL, commentsPostUrl);
			jsonObject.put(MAPS_DISQUSURL, disqusUrl);
			jsonObject.put(MAPS_DISQUSIDENTIFIER, disqusIdentifier);
		} catch (JSONException e) {
			GBLog.important(TAG, "problem creating json");
		}
		return jsonObject;
	}

	@Override
	public void getFromParcel(Parcel in) {
		super.getFromParcel(in);
		content = in.readString();
		thumbnail = in.readString();
		contentTemplate = in.readString();
		address = in.readString();
		latitude = in.readFloat();
		longitude = in.readFloat();
		pinIconUrl = in.readString();
		pinIconColor = in.readInt();
		nbComments = in.readInt();
		commentsUrl = in.readString();
		commentsPostUrl = in.readString();
		disqusUrl = in.readString();
		disqusIdentifier = in.readString();
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		super.writeToParcel(parcel, flags);
		parcel.writeString(content);
		parcel.writeString(thumbnail);
		parcel.writeString(contentTemplate);
		parcel.writeString(address);
		parcel.writeFloat(latitude);
		parcel.writeFloat(longitude);
		parcel.writeString(pinIconUrl);
		parcel.writeInt(pinIconColor);
		parcel.writeInt(nbComments);
		parcel.writeString(commentsUrl);
		parcel.writeString(commentsPostUrl);
		parcel.writeString(disqusUrl);
		parcel.writeString(disqusIdentifier);
	}

	/**
	 * Fills [CONTENT], [ADDRESS], [THUMBNAIL] and [NBCOMMENTS], then the common item tags.
	 */
	@Override
	public String replaceTagsInString(String str) {
		if (str == null) {
			return null;
		}
		str = str.replace("[CONTENT]", content == null ? "" : content);
		str = str.replace("[ADDRESS]", address == null ? "" : address);
		str = str.replace("[THUMBNAIL]", thumbnail == null ? "" : thumbnail);
		str = str.replace("[NBCOMMENTS]", String.valueOf(nbComments));
		return super.replaceTagsInString(str);
	}

	public String getContent() {
		return content;
	}

	public String getThumbnail() {
		return thumbnail;
	}

	public String getContentTemplate() {
		return contentTemplate;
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

	public int getNbComments() {
		return nbComments;
	}

	public String getCommentsUrl() {
		return commentsUrl;
	}

	public String getCommentsPostUrl() {
		return commentsPostUrl;
	}

	public String getDisqusUrl() {
		return disqusUrl;
	}

	public String getDisqusIdentifier() {
		return disqusIdentifier;
	}
}
