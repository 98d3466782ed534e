/*
 * A sound item that only its class marks as hosted on SoundCloud. Its item type, JSON and Parcel
 * layout all come from GBSound, so its JSON says "sound".
 */
package com.obvizo.v2.core.data.models.content;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * A sound hosted on SoundCloud: a sound item with the same fields.
 */
public class GBSoundCloud extends GBSound {

	private static final long serialVersionUID = 1L;

	/**
	 * With its own CREATOR, a GBSoundCloud comes back from a Parcel; the inherited CREATOR would
	 * build a GBSound.
	 */
	public static final Parcelable.Creator<GBSoundCloud> CREATOR = new Parcelable.Creator<GBSoundCloud>() {
		@Override
		public GBSoundCloud createFromParcel(Parcel in) {
			return new GBSoundCloud(in);
		}

		@Override
		public GBSoundCloud[] newArray(int size) {
			return new GBSoundCloud[size];
		}
	};

	public GBSoundCloud() {
		super();
	}

	private GBSoundCloud(Parcel in) {
		super(in);
	}

	public GBSoundCloud(JSONObject jsonObject) {
		super(jsonObject);
	}
}
