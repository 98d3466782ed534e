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
public class GBVideo extends GBItem {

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

	public static final String VIDEO_CONTENT = "content";
	public static final String VIDEO_THUMBNAIL = "thumbnail";
	public static final String VIDEO_CONTENTTEMPLATE = "contentTemplate";
	public static final String VIDEO_NBCOMMENTS = "nbcomments";
	public static final String VIDEO_COMMENTSURL = "commentsUrl";
	public static final String VIDEO_COMMENTSPOSTURL = "commentsPostUrl";
	public static final String VIDEO_DISQUSURL = "disqusUrl";
	public static final String VIDEO_DISQUSIDENTIFIER = "disqusIdentifier";

	private String content;
	private String thumbnail;
	private String contentTemplate;
	private int nbComments;
	private String commentsUrl;
	private String commentsPostUrl;
	private String disqusUrl;
	private String disqusIdentifier;

	public GBVideo() {
		super();
	}

	private GBVideo(Parcel in) {
		super(in);
	}

	/**
	 * Missing keys and JSON nulls give null texts and 0 comments.
	 */
	public GBVideo(JSONObject jsonObject) {
		super(jsonObject);
		content = retrieveStringValueFromJsonObject(jsonObject, VIDEO_CONTENT, null);
		thumbnail = retrieveStringValueFromJsonObject(jsonObject, VIDEO_THUMBNAIL, null);
		contentTemplate = retrieveStringValueFromJsonObject(jsonObject, VIDEO_CONTENTTEMPLATE, null);
		nbComments = jsonObject.optInt(VIDEO_NBCOMMENTS);
		commentsUrl = retrieveStringValueFromJsonObject(jsonObject, VIDEO_COMMENTSURL, null);
		commentsPostUrl = retrieveStringValueFromJsonObject(jsonObject, VIDEO_COMMENTSPOSTURL, null);
		disqusUrl = retrieveStringValueFromJsonObject(jsonObject, VIDEO_DISQUSURL, null);
		disqusIdentifier = retrieveStringValueFromJsonObject(jsonObject, VIDEO_DISQUSIDENTIFIER, null);
	}

	@Override
	public GBItemType getItemType() {
		return GBItemType.VIDEO;
	}

	@Override
	public JSONObject createJsonObject() {
		JSONObject jsonObject = super.createJsonObject();
		try {
			jsonObject.put("type", "video");
			jsonObject.put(VIDEO_CONTENT, content);
			jsonObject.put(VIDEO_THUMBNAIL, thumbnail);
			jsonObject.put(VIDEO_CONTENTTEMPLATE, contentTemplate);
			jsonObject.put(VIDEO_NBCOMMENTS, nbComments);
			jsonObject.put(VIDEO_COMMENTSURL, commentsUrl);
			jsonObject.put(VIDEO_COMMENTSPOSTURL, commentsPostUrl);
			jsonObject.put(VIDEO_DISQUSURL, disqusUrl);
			jsonObject.put(VIDEO_DISQUSIDENTIFIER, disqusIdentifier);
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
		str = str.replace("[CONTENT]", content == null ? "" : content);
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
