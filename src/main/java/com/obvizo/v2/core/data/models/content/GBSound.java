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
public class GBSound extends GBContentItem {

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
	public static final String SOUND_PURCHASEURL = "purchaseUrl";
	public static final String SOUND_COMMENTSENABLED = "commentsEnabled";

	private String soundUrl;
	private String downloadUrl;
	private String purchaseUrl;
	private boolean commentsEnabled;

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
		purchaseUrl = retrieveStringValueFromJsonObject(jsonObject, SOUND_PURCHASEURL, null);
		commentsEnabled = jsonObject.optBoolean(SOUND_COMMENTSENABLED);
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
			jsonObject.put(SOUND_PURCHASEURL, purchaseUrl);
			jsonObject.put(SOUND_COMMENTSENABLED, commentsEnabled);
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
		purchaseUrl = in.readString();
		commentsEnabled = in.readByte() == 1;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		super.writeToParcel(parcel, flags);
		parcel.writeString(soundUrl);
		parcel.writeString(downloadUrl);
		parcel.writeString(purchaseUrl);
		parcel.writeByte((byte) (commentsEnabled ? 1 : 0));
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

	public String getPurchaseUrl() {
		return purchaseUrl;
	}

	public int getNbcomments() {
		return getNbComments();
	}

	public boolean isCommentsEnabled() {
		return commentsEnabled;
	}
}
