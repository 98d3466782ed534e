package com.obvizo.v2.core.data.models.content;

import android.os.Parcel;
import android.os.Parcelable;

import com.obvizo.v2.CommonConstants;
import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.common.utils.Utils;

import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Event item. Its start is the item date; it adds an end date and the all-day flag, its place
 * (address), content, picture (thumbnail), detail template and comments. In lists, events are
 * sorted by their start and grouped by the day they start.
 */
public class GBEvent extends GBItem {

	private static final String TAG = GBEvent.class.getSimpleName();

	private static final long serialVersionUID = 1L;

	public static final Parcelable.Creator<GBEvent> CREATOR = new Parcelable.Creator<GBEvent>() {
		@Override
		public GBEvent createFromParcel(Parcel in) {
			return new GBEvent(in);
		}

		@Override
		public GBEvent[] newArray(int size) {
			return new GBEvent[size];
		}
	};

	/**
	 * The end date, as text in one of the CommonConstants.FORMATERS formats.
	 */
	public static final String EVENT_ENDDATE = "endDate";

	public static final String EVENT_ALLDAY = "allDay";

	public static final String EVENT_ADDRESS = "address";
	public static final String EVENT_CONTENT = "content";
	public static final String EVENT_THUMBNAIL = "thumbnail";
	public static final String EVENT_CONTENTTEMPLATE = "contentTemplate";
	public static final String EVENT_COMMENTSENABLED = "commentsEnabled";
	public static final String EVENT_NBCOMMENTS = "nbcomments";
	public static final String EVENT_COMMENTSURL = "commentsUrl";
	public static final String EVENT_COMMENTSPOSTURL = "commentsPostUrl";
	/**
	 * The position, as text (a number or its text in the JSON); the pin as for GBMaps.
	 */
	public static final String EVENT_LATITUDE = "latitude";
	public static final String EVENT_LONGITUDE = "longitude";
	public static final String EVENT_PINICONURL = "pinIconUrl";
	public static final String EVENT_PINICONCOLOR = "pinIconColor";

	private String endDate;

	private boolean allDay;

	private String address;
	private String content;
	private String thumbnail;
	private String contentTemplate;
	private boolean commentsEnabled;
	private int nbComments;
	private String commentsUrl;
	private String commentsPostUrl;
	private String latitude;
	private String longitude;
	private String pinIconUrl;
	private int pinIconColor;

	public GBEvent() {
		super();
	}

	private GBEvent(Parcel in) {
		super(in);
	}

	/**
	 * allDay is set by true (or "true") and by 1.
	 */
	public GBEvent(JSONObject jsonObject) {
		super(jsonObject);
		endDate = retrieveStringValueFromJsonObject(jsonObject, EVENT_ENDDATE, null);
		allDay = jsonObject.optBoolean(EVENT_ALLDAY, false) || jsonObject.optInt(EVENT_ALLDAY, 0) == 1;
		address = retrieveStringValueFromJsonObject(jsonObject, EVENT_ADDRESS, null);
		content = retrieveStringValueFromJsonObject(jsonObject, EVENT_CONTENT, null);
		thumbnail = retrieveStringValueFromJsonObject(jsonObject, EVENT_THUMBNAIL, null);
		contentTemplate = retrieveStringValueFromJsonObject(jsonObject, EVENT_CONTENTTEMPLATE, null);
		commentsEnabled = jsonObject.optBoolean(EVENT_COMMENTSENABLED, false);
		nbComments = jsonObject.optInt(EVENT_NBCOMMENTS, 0);
		commentsUrl = retrieveStringValueFromJsonObject(jsonObject, EVENT_COMMENTSURL, null);
		commentsPostUrl = retrieveStringValueFromJsonObject(jsonObject, EVENT_COMMENTSPOSTURL, null);
		latitude = retrieveStringValueFromJsonObject(jsonObject, EVENT_LATITUDE, null);
		longitude = retrieveStringValueFromJsonObject(jsonObject, EVENT_LONGITUDE, null);
		pinIconUrl = retrieveStringValueFromJsonObject(jsonObject, EVENT_PINICONURL, null);
		String color = retrieveStringValueFromJsonObject(jsonObject, EVENT_PINICONCOLOR, null);
		if (color != null) {
			try {
				pinIconColor = android.graphics.Color.parseColor(color);
			} catch (IllegalArgumentException e) {
				GBLog.w(TAG, "Pin colour impossible to read: " + color);
			}
		}
	}

	@Override
	public GBItemType getItemType() {
		return GBItemType.EVENT;
	}

	@Override
	public JSONObject createJsonObject() {
		JSONObject jsonObject = super.createJsonObject();
		try {
			jsonObject.put("type", "event");
			jsonObject.put(EVENT_ENDDATE, endDate);
			jsonObject.put(EVENT_ALLDAY, allDay);
			jsonObject.put(EVENT_ADDRESS, address);
			jsonObject.put(EVENT_CONTENT, content);
			jsonObject.put(EVENT_THUMBNAIL, thumbnail);
			jsonObject.put(EVENT_CONTENTTEMPLATE, contentTemplate);
			jsonObject.put(EVENT_COMMENTSENABLED, commentsEnabled);
			jsonObject.put(EVENT_NBCOMMENTS, nbComments);
			jsonObject.put(EVENT_COMMENTSURL, commentsUrl);
			jsonObject.put(EVENT_COMMENTSPOSTURL, commentsPostUrl);
			jsonObject.put(EVENT_LATITUDE, latitude);
			jsonObject.put(EVENT_LONGITUDE, longitude);
			jsonObject.put(EVENT_PINICONURL, pinIconUrl);
			jsonObject.put(EVENT_PINICONCOLOR, String.format("#%08X", pinIconColor));
		} catch (JSONException e) {
			GBLog.important(TAG, "problem creating json");
		}
		return jsonObject;
	}

	@Override
	public void getFromParcel(Parcel in) {
		super.getFromParcel(in);
		endDate = in.readString();
		allDay = in.readByte() == 1;
		address = in.readString();
		content = in.readString();
		thumbnail = in.readString();
		contentTemplate = in.readString();
		commentsEnabled = in.readByte() == 1;
		nbComments = in.readInt();
		commentsUrl = in.readString();
		commentsPostUrl = in.readString();
		latitude = in.readString();
		longitude = in.readString();
		pinIconUrl = in.readString();
		pinIconColor = in.readInt();
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		super.writeToParcel(parcel, flags);
		parcel.writeString(endDate);
		parcel.writeByte((byte) (allDay ? 1 : 0));
		parcel.writeString(address);
		parcel.writeString(content);
		parcel.writeString(thumbnail);
		parcel.writeString(contentTemplate);
		parcel.writeByte((byte) (commentsEnabled ? 1 : 0));
		parcel.writeInt(nbComments);
		parcel.writeString(commentsUrl);
		parcel.writeString(commentsPostUrl);
		parcel.writeString(latitude);
		parcel.writeString(longitude);
		parcel.writeString(pinIconUrl);
		parcel.writeInt(pinIconColor);
	}

	public String getAddress() {
		return address;
	}

	/**
	 * The latitude as text, or null when the event has no position.
	 */
	public String getLatitude() {
		return latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public String getPinIconUrl() {
		return pinIconUrl;
	}

	/**
	 * The pin's tint, 0 for none.
	 */
	public int getPinIconColor() {
		return pinIconColor;
	}

	/**
	 * The description of the event, as HTML.
	 */
	public String getContent() {
		return content;
	}

	public String getThumbnail() {
		return thumbnail;
	}

	/**
	 * The event's own detail template ("GBEventContentTemplateTypeCover"...), or null for the
	 * section's.
	 */
	public String getContentTemplate() {
		return contentTemplate;
	}

	public boolean isCommentsEnabled() {
		return commentsEnabled;
	}

	public int getNbComments() {
		return nbComments;
	}

	/**
	 * Where the event's comments are read (a JSON of "comments").
	 */
	public String getCommentsUrl() {
		return commentsUrl;
	}

	public String getCommentsPostUrl() {
		return commentsPostUrl;
	}

	/**
	 * The end date, as getEndDateObject(): getDateObject(getEndDate()) is the start without one.
	 */
	public Date getEndDate() {
		return getEndDateObject();
	}

	/**
	 * The end date, or null when the event has none or it does not parse.
	 */
	public Date getEndDateObject() {
		return getDateObject(endDate);
	}

	public boolean isAllDay() {
		return allDay;
	}

	/**
	 * The date the event is ordered by in lists: its start.
	 */
	public Date getSortDate() {
		return getDateObject();
	}

	/**
	 * The day of the event's group: midnight of its start day in the app time zone, or null
	 * without a start.
	 */
	public Date getGroupDate() {
		Date start = getSortDate();
		if (start == null) {
			return null;
		}
		Calendar calendar = Calendar.getInstance(Utils.getCurrentAppTimeZone());
		calendar.setTime(start);
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		return calendar.getTime();
	}

	/**
	 * The text of the day the event starts, in the start-date format of the app (the [DATE_START]
	 * format); events of the same list group share it. "" without a start.
	 */
	public String getWhenString() {
		Date start = getSortDate();
		if (start == null) {
			return "";
		}
		return CommonConstants.DATE_OUTPUT_FORMATTER_GB_DATETXT2.getDateFormat().format(start);
	}
}
