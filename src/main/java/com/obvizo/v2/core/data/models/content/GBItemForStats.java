package com.obvizo.v2.core.data.models.content;

import java.io.Serializable;

/**
 * What the statistics keep about one item seen in one section: the item's id, title, url, date
 * and thumbnail, and its counts of views, sharings, favorites and comments. The entry is created
 * by the first view of the item, which it counts.
 */
public class GBItemForStats implements Serializable {

	private static final long serialVersionUID = 1L;

	private String gbItemId;
	private String itemSectionId;
	private String gbItemTitle;
	private String gbItemUrl;
	private String gbItemThumbUrl;
	private String gbItemDate;

	private int itemNbViews = 1;
	private int itemNbSharings;
	private int itemNbFavorites;
	private int itemNbComments;

	public GBItemForStats(GBItem item, String sectionId, String thumbUrl) {
		this.gbItemId = item.getId();
		this.itemSectionId = sectionId;
		this.gbItemTitle = item.getTitle();
		this.gbItemUrl = item.getUrl();
		this.gbItemThumbUrl = thumbUrl;
		this.gbItemDate = item.getDate();
	}

	public String getGBItemId() {
		return gbItemId;
	}

	public String getItemSectionId() {
		return itemSectionId;
	}

	public String getGBItemTitle() {
		return gbItemTitle;
	}

	public String getGBItemUrl() {
		return gbItemUrl;
	}

	public String getGBItemThumbUrl() {
		return gbItemThumbUrl;
	}

	public String getGBItemDate() {
		return gbItemDate;
	}

	public int getItemNbViews() {
		return itemNbViews;
	}

	public int getItemNbSharings() {
		return itemNbSharings;
	}

	public int getItemNbFavorites() {
		return itemNbFavorites;
	}

	public int getItemNbComments() {
		return itemNbComments;
	}

	public void addItemNbViews() {
		itemNbViews++;
	}

	public void addItemNbSharings() {
		itemNbSharings++;
	}

	public void addItemNbFavorites() {
		itemNbFavorites++;
	}

	public void addItemNbComments() {
		itemNbComments++;
	}
}
