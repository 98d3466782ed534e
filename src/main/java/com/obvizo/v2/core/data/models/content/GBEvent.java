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
 * Event item. Its start is the item date; it adds an end date and the all-day flag. In lists,
 * events are sorted by their start and grouped by the day they start.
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

	private String endDate;

	private boolean allDay;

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
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		super.writeToParcel(parcel, flags);
		parcel.writeString(endDate);
		parcel.writeByte((byte) (allDay ? 1 : 0));
	}

	public String getEndDate() {
		return endDate;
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
	 * The given date, or the event start when it is null (for example an event without a sort
	 * date).
	 */
	public Date getDateObject(Date date) {
		return date != null ? date : getDateObject();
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
