package com.obvizo.v2.core.data.models.content;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * One image of an item's content: its id in the content HTML and its URL. Serializable too,
 * because the items that hold photos are.
 */
public class GBItemPhoto implements Parcelable, Serializable {

	private static final long serialVersionUID = 1L;

	public static final Parcelable.Creator<GBItemPhoto> CREATOR = new Parcelable.Creator<GBItemPhoto>() {
		@Override
		public GBItemPhoto createFromParcel(Parcel in) {
			return new GBItemPhoto(in.readString(), in.readString());
		}

		@Override
		public GBItemPhoto[] newArray(int size) {
			return new GBItemPhoto[size];
		}
	};

	private final String id;
	private final String url;

	public GBItemPhoto(String id, String url) {
		this.id = id;
		this.url = url;
	}

	public String getId() {
		return id;
	}

	public String getUrl() {
		return url;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Id then URL, the order CREATOR reads them.
	 */
	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(id);
		parcel.writeString(url);
	}
}
