package com.obvizo.v2.core.data.models.content;

import android.os.Parcel;
import android.os.Parcelable;

import com.obvizo.v2.CommonConstants;
import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.common.utils.Utils;

import java.io.Serializable;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the content items (article, event...): the fields every item has. An item is built from
 * its JSON and written back with createJsonObject, and travels in a Parcel. Subclasses add their
 * own fields after these, in getFromParcel/writeToParcel and in createJsonObject, always after
 * calling the super method. The Parcel constructor reads through the overridable getFromParcel,
 * so a subclass only has to call super(in).
 */
public abstract class GBItem implements Parcelable, Serializable {

	private static final String TAG = GBItem.class.getSimpleName();

	private static final long serialVersionUID = 1L;

	public static final String ITEM_ID = "id";
	public static final String ITEM_TYPE = "type";
	public static final String ITEM_TITLE = "title";
	public static final String ITEM_URL = "url";
	/**
	 * The publication date (the start date for an event), as text in one of the
	 * CommonConstants.FORMATERS formats.
	 */
	public static final String ITEM_DATE = "date";

	/**
	 * The kinds of content item; each subclass answers one in getItemType.
	 */
	public enum GBItemType {
		ARTICLE, EVENT, MAPS, PHOTO, SOUND, TWITTER, VIDEO, USER
	}

	private String id;
	private String type;
	private String title;
	private String url;
	private String date;
	private String parentSectionId;

	public GBItem() {
	}

	protected GBItem(Parcel in) {
		getFromParcel(in);
	}

	/**
	 * Missing keys and JSON nulls give null fields. A numeric id is kept as its text.
	 */
	public GBItem(JSONObject jsonObject) {
		id = retrieveStringValueFromJsonObject(jsonObject, ITEM_ID, null);
		type = retrieveStringValueFromJsonObject(jsonObject, ITEM_TYPE, null);
		title = retrieveStringValueFromJsonObject(jsonObject, ITEM_TITLE, null);
		url = retrieveStringValueFromJsonObject(jsonObject, ITEM_URL, null);
		date = retrieveStringValueFromJsonObject(jsonObject, ITEM_DATE, null);
	}

	protected static String retrieveStringValueFromJsonObject(JSONObject jsonObject, String fieldName, String defaultValue) {
		return Utils.retrieveStringValueFromJsonObject(jsonObject, fieldName, defaultValue);
	}

	public abstract GBItemType getItemType();

	/**
	 * The item as JSON, readable again by the JSON constructor. Null fields are left out.
	 */
	public JSONObject createJsonObject() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put(ITEM_ID, id);
			jsonObject.put(ITEM_TYPE, type);
			jsonObject.put(ITEM_TITLE, title);
			jsonObject.put(ITEM_URL, url);
			jsonObject.put(ITEM_DATE, date);
		} catch (JSONException e) {
			GBLog.important(TAG, "problem creating json");
		}
		return jsonObject;
	}

	/**
	 * Reads the fields in the order writeToParcel writes them.
	 */
	public void getFromParcel(Parcel in) {
		id = in.readString();
		type = in.readString();
		title = in.readString();
		url = in.readString();
		date = in.readString();
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(id);
		parcel.writeString(type);
		parcel.writeString(title);
		parcel.writeString(url);
		parcel.writeString(date);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Fills the item tags of a settings or language template: [TITLE], [URL], and the date tags of
	 * CommonConstants.DateTag ([DATE], [HOUR], [DATETXT1]...) with the item date in their formats.
	 * A tag whose value is missing becomes "". Subclasses replace their own tags, then call this.
	 */
	public String replaceTagsInString(String str) {
		if (str == null) {
			return null;
		}
		str = str.replace("[TITLE]", title == null ? "" : title);
		str = str.replace("[URL]", url == null ? "" : url);
		if (str.contains("[")) {
			Date dateObject = getDateObject();
			for (CommonConstants.DateTag dateTag : CommonConstants.DateTag.values()) {
				if (str.contains(dateTag.tag)) {
					String formatted = "";
					if (dateObject != null) {
						try {
							formatted = dateTag.formater.getDateFormat().format(dateObject);
						} catch (Exception e) {
							GBLog.e(TAG, "Date impossible to format", e);
						}
					}
					str = str.replace(dateTag.tag, formatted);
				}
			}
		}
		return str;
	}

	public String getId() {
		return id;
	}

	/**
	 * The type text of the JSON, for example "article".
	 */
	public String getType() {
		return type;
	}

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}

	/**
	 * The section the item was found in, when whoever read it knows (search results); null
	 * otherwise. Not carried in the JSON or the Parcel.
	 */
	public String getParentSectionId() {
		return parentSectionId;
	}

	public void setParentSectionId(String parentSectionId) {
		this.parentSectionId = parentSectionId;
	}

	/**
	 * Whether the item is offered to subscribers only. This build has no subscriptions: false.
	 */
	public boolean isAvailableForSubscription() {
		return false;
	}

	/**
	 * Whether the user may see the whole item (a subscription item needs a subscription): with no
	 * subscriptions in this build, every item is whole.
	 */
	public boolean isFullVersion() {
		return !isAvailableForSubscription();
	}

	/**
	 * The raw date text, as received.
	 */
	public String getDate() {
		return date;
	}

	/**
	 * The item date, or null when it is missing or in no known format.
	 */
	public Date getDateObject() {
		return getDateObject(date);
	}

	/**
	 * The given date, or the item date when it is null (for example an event without an end or a
	 * sort date).
	 */
	public Date getDateObject(Date date) {
		return date != null ? date : getDateObject();
	}

	/**
	 * Parses a date text of the item's JSON (CommonConstants.FORMATERS); null when it does not
	 * parse.
	 */
	public Date getDateObject(String dateText) {
		if (dateText == null) {
			return null;
		}
		return Utils.parseDate(dateText, CommonConstants.FORMATERS);
	}
}
