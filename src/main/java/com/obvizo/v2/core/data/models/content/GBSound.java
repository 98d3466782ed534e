package com.obvizo.v2.core.data.models.content;

import android.os.Parcel;
import android.os.Parcelable;

import com.obvizo.v2.core.common.utils.GBLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sound item (feed type "sound", a podcast episode): the URL it plays from, the URL of the file to
 * download, its content, thumbnail, purchase link and comments.
 */
public class GBSound extends GBItem {

	private static final String TAG = GBSound.class.getSimpleName();

	private static final long serialVersionUID = 1L;

	public static final Parcelable.Creator<GBSound> CREATOR = new Parcelable.Creator<GBSound>() {
		@Override
		public GBSound createFromParcel(Parcel in) {
			return new GBSound(in);
		}

		@Override
		public GBSound[] newArray(int size) {
			return new GBSound[size];
		}
	};

	public static final String SOUND_SOUNDURL = "soundUrl";
	public static final String SOUND_DOWNLOADURL = "downloadUrl";
	public static final String SOUND_CONTENT = "content";
	public static final String SOUND_THUMBNAIL = "thumbnail";
	public static final String SOUND_PURCHASEURL = "purchaseUrl";
	public static final String SOUND_NBCOMMENTS = "nbcomments";
	public static final String SOUND_COMMENTSENABLED = "commentsEnabled";
	public static final String SOUND_COMMENTSURL = "commentsUrl";
	public static final String SOUND_COMMENTSPOSTURL = "commentsPostUrl";
	public static final String SOUND_DISQUSURL = "disqusUrl";
	public static final String SOUND_DISQUSIDENTIFIER = "disqusIdentifier";

	private String soundUrl;
	private String downloadUrl;
	private String content;
	private String thumbnail;
	private String purchaseUrl;
	private int nbcomments;
	private boolean commentsEnabled;
	private String commentsUrl;
	private String commentsPostUrl;
	private String disqusUrl;
	private String disqusIdentifier;

	public GBSound() {
		super();
	}

	protected GBSound(Parcel in) {
		super(in);
	}

	/**
	 * Missing keys and JSON nulls give null texts, 0 comments and comments disabled.
	 */
	public GBSound(JSONObject jsonObject) {
		super(jsonObject);
		soundUrl = retrieveStringValueFromJsonObject(jsonObject, SOUND_SOUNDURL, null);
		downloadUrl = retrieveStringValueFromJsonObject(jsonObject, SOUND_DOWNLOADURL, null);
		content = retrieveStringValueFromJsonObject(jsonObject, SOUND_CONTENT, null);
		thumbnail = retrieveStringValueFromJsonObject(jsonObject, SOUND_THUMBNAIL, null);
		purchaseUrl = retrieveStringValueFromJsonObject(jsonObject, SOUND_PURCHASEURL, null);
		nbcomments = jsonObject.optInt(SOUND_NBCOMMENTS);
		commentsEnabled = jsonObject.optBoolean(SOUND_COMMENTSENABLED);
		commentsUrl = retrieveStringValueFromJsonObject(jsonObject, SOUND_COMMENTSURL, null);
		commentsPostUrl = retrieveStringValueFromJsonObject(jsonObject, SOUND_COMMENTSPOSTURL, null);
		disqusUrl = retrieveStringValueFromJsonObject(jsonObject, SOUND_DISQUSURL, null);
		disqusIdentifier = retrieveStringValueFromJsonObject(jsonObject, SOUND_DISQUSIDENTIFIER, null);
	}

	@Override
	public GBItemType getItemType() {
		return GBItemType.SOUND;
	}

	@Override
	public JSONObject createJsonObject() {
		JSONObject jsonObject = super.createJsonObject();
		try {
			jsonObject.put("type", "sound");
			jsonObject.put(SOUND_SOUNDURL, soundUrl);
			jsonObject.put(SOUND_DOWNLOADURL, downloadUrl);
			jsonObject.put(SOUND_CONTENT, content);
			jsonObject.put(SOUND_THUMBNAIL, thumbnail);
			jsonObject.put(SOUND_PURCHASEURL, purchaseUrl);
			jsonObject.put(SOUND_NBCOMMENTS, nbcomments);
			jsonObject.put(SOUND_COMMENTSENABLED, commentsEnabled);
			jsonObject.put(SOUND_COMMENTSURL, commentsUrl);
			jsonObject.put(SOUND_COMMENTSPOSTURL, commentsPostUrl);
			jsonObject.put(SOUND_DISQUSURL, disqusUrl);
			jsonObject.put(SOUND_DISQUSIDENTIFIER, disqusIdentifier);
		} catch (JSONException e) {
			GBLog.important(TAG, "problem creating json");
		}
		return jsonObject;
	}

	@Override
	public void getFromParcel(Parcel in) {
		super.getFromParcel(in);
		soundUrl = in.readString();
		downloadUrl = in.readString();
		content = in.readString();
		thumbnail = in.readString();
		purchaseUrl = in.readString();
		nbcomments = in.readInt();
		commentsEnabled = in.readByte() == 1;
		commentsUrl = in.readString();
		commentsPostUrl = in.readString();
		disqusUrl = in.readString();
		disqusIdentifier = in.readString();
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		super.writeToParcel(parcel, flags);
		parcel.writeString(soundUrl);
		parcel.writeString(downloadUrl);
		parcel.writeString(content);
		parcel.writeString(thumbnail);
		parcel.writeString(purchaseUrl);
		parcel.writeInt(nbcomments);
		parcel.writeByte((byte) (commentsEnabled ? 1 : 0));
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
		str = str.replace("[NBCOMMENTS]", String.valueOf(nbcomments));
		return super.replaceTagsInString(str);
	}

	/**
	 * The URL the sound plays from.
	 */
	public String getSoundUrl() {
		return soundUrl;
	}

	/**
	 * The URL of the file to save on the device, null or "" when it can't be downloaded.
	 */
	public String getDownloadUrl() {
		return downloadUrl;
	}

	public String getContent() {
		return content;
	}

	public String getThumbnail() {
		return thumbnail;
	}

	public String getPurchaseUrl() {
		return purchaseUrl;
	}

	public int getNbcomments() {
		return nbcomments;
	}

	public boolean isCommentsEnabled() {
		return commentsEnabled;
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
