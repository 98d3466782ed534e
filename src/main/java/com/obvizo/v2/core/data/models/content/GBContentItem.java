/*
 * Adds eight content fields to the common item and carries them through three forms: a JSONObject
 * read by the constructor and written by createJsonObject, a Parcel written by writeToParcel and
 * read back by getFromParcel, and template text filled by replaceTagsInString. Each path handles
 * the superclass part first and then these fields, so the layouts nest and a subclass appends its
 * own fields after them. The fields are not final because getFromParcel assigns them after the
 * object exists.
 */
package com.obvizo.v2.core.data.models.content;

import android.os.Parcel;

import com.obvizo.v2.core.common.utils.GBLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the items shown as a page of content (video, place, sound): besides the common item
 * fields, their content (HTML), thumbnail, own content template and comments. Subclasses add their
 * fields after these, as GBItem says.
 */
public abstract class GBContentItem extends GBItem {

	private static final String TAG = GBContentItem.class.getSimpleName();

	private static final long serialVersionUID = 1L;

	/**
	 * The constructor and createJsonObject share these key names, so a written object reads back
	 * into the same fields. The comment-count key is all lowercase.
	 */
	public static final String ITEM_CONTENT = "content";
	public static final String ITEM_THUMBNAIL = "thumbnail";
	public static final String ITEM_CONTENTTEMPLATE = "contentTemplate";
	public static final String ITEM_NBCOMMENTS = "nbcomments";
	public static final String ITEM_COMMENTSURL = "commentsUrl";
	public static final String ITEM_COMMENTSPOSTURL = "commentsPostUrl";
	public static final String ITEM_DISQUSURL = "disqusUrl";
	public static final String ITEM_DISQUSIDENTIFIER = "disqusIdentifier";

	private String content;
	private String thumbnail;
	private String contentTemplate;
	private int nbComments;
	private String commentsUrl;
	private String commentsPostUrl;
	private String disqusUrl;
	private String disqusIdentifier;

	public GBContentItem() {
		super();
	}

	protected GBContentItem(Parcel in) {
		super(in);
	}

	/**
	 * Missing keys and JSON nulls give null texts and 0 comments.
	 */
	public GBContentItem(JSONObject jsonObject) {
		super(jsonObject);
		content = retrieveStringValueFromJsonObject(jsonObject, ITEM_CONTENT, null);
		thumbnail = retrieveStringValueFromJsonObject(jsonObject, ITEM_THUMBNAIL, null);
		contentTemplate = retrieveStringValueFromJsonObject(jsonObject, ITEM_CONTENTTEMPLATE, null);
		// optInt gives 0 when the key is missing or its value is not a number; for example
		// "nbcomments": "abc" yields 0.
		nbComments = jsonObject.optInt(ITEM_NBCOMMENTS);
		commentsUrl = retrieveStringValueFromJsonObject(jsonObject, ITEM_COMMENTSURL, null);
		commentsPostUrl = retrieveStringValueFromJsonObject(jsonObject, ITEM_COMMENTSPOSTURL, null);
		disqusUrl = retrieveStringValueFromJsonObject(jsonObject, ITEM_DISQUSURL, null);
		disqusIdentifier = retrieveStringValueFromJsonObject(jsonObject, ITEM_DISQUSIDENTIFIER, null);
	}

	@Override
	public JSONObject createJsonObject() {
		JSONObject jsonObject = super.createJsonObject();
		try {
			// org.json removes the key when put gets a null value, so null fields are left out and
			// read back as null through the constructor.
			jsonObject.put(ITEM_CONTENT, content);
			jsonObject.put(ITEM_THUMBNAIL, thumbnail);
			jsonObject.put(ITEM_CONTENTTEMPLATE, contentTemplate);
			jsonObject.put(ITEM_NBCOMMENTS, nbComments);
			jsonObject.put(ITEM_COMMENTSURL, commentsUrl);
			jsonObject.put(ITEM_COMMENTSPOSTURL, commentsPostUrl);
			jsonObject.put(ITEM_DISQUSURL, disqusUrl);
			jsonObject.put(ITEM_DISQUSIDENTIFIER, disqusIdentifier);
		} catch (JSONException e) {
			// On failure the object is still returned, holding the fields put before the
			// exception.
			GBLog.important(TAG, "problem creating json");
		}
		return jsonObject;
	}

	@Override
	public void getFromParcel(Parcel in) {
		super.getFromParcel(in);
		// Reads in exactly the order writeToParcel writes, after the superclass part. A new field
		// must go at the same position in both methods, or every later value is read misaligned.
		content = in.readString();
		thumbnail = in.readString();
		contentTemplate = in.readString();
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
		parcel.writeInt(nbComments);
		parcel.writeString(commentsUrl);
		parcel.writeString(commentsPostUrl);
		parcel.writeString(disqusUrl);
		parcel.writeString(disqusIdentifier);
	}

	/**
	 * Fills [CONTENT], [THUMBNAIL] and [NBCOMMENTS], then the common item tags.
	 */
	@Override
	public String replaceTagsInString(String str) {
		if (str == null) {
			return null;
		}
		// Null texts become empty so that no "null" appears; for example
		// "[THUMBNAIL]|[NBCOMMENTS]" with no thumbnail and 3 comments gives "|3".
		str = str.replace("[CONTENT]", content == null ? "" : content);
		str = str.replace("[THUMBNAIL]", thumbnail == null ? "" : thumbnail);
		str = str.replace("[NBCOMMENTS]", String.valueOf(nbComments));
		// Runs after this class's replacements, so superclass tags found inside the inserted
		// content or thumbnail are filled too.
		return super.replaceTagsInString(str);
	}

	public String getContent() {
		return content;
	}

	public String getThumbnail() {
		return thumbnail;
	}

	/**
	 * The item's own detail template name (for example "GBArticleContentTemplateTypeBanner"), null
	 * for the section's.
	 */
	public String getContentTemplate() {
		return contentTemplate;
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
