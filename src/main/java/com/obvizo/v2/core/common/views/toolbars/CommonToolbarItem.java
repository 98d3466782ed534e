package com.obvizo.v2.core.common.views.toolbars;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.obvizo.v2.R;
import com.obvizo.v2.data.Settings;

/**
 * One button of a detail screen's toolbar: its type says what a tap does; it shows a short label
 * in the section's toolbar icon colours (the selected colour when selected, e.g. a favorite).
 */
public class CommonToolbarItem extends AppCompatTextView {

	/**
	 * What a toolbar button does. The settings' font size button gives FONT_MINUS and FONT_PLUS.
	 */
	public enum ToolbarItemType {
		ADD, COMMENT, FAVORITE, FONT_MINUS, FONT_PLUS, PURCHASE, SHARE
	}

	private final ToolbarItemType mType;

	public CommonToolbarItem(Context context, String sectionId, ToolbarItemType type) {
		super(context);
		mType = type;
		setGravity(Gravity.CENTER);
		int padding = getResources().getDimensionPixelSize(R.dimen.detail_toolbar_item_padding);
		setPadding(padding, 0, padding, 0);
		setText(getLabel(type));
		int normal = Settings.getGbsettingsSectionDetailToolbarIconsNormalcolor(sectionId);
		int selected = Settings.getGbsettingsSectionDetailToolbarIconsSelectedcolor(sectionId);
		normal = normal != 0 ? normal : Color.DKGRAY;
		selected = selected != 0 ? selected : Color.RED;
		setTextColor(new ColorStateList(new int[][] {{android.R.attr.state_selected}, {}}, new int[] {selected, normal}));
	}

	public ToolbarItemType getType() {
		return mType;
	}

	private int getLabel(ToolbarItemType type) {
		switch (type) {
			case ADD:
				return R.string.detail_toolbar_add;
			case COMMENT:
				return R.string.detail_toolbar_comment;
			case FAVORITE:
				return R.string.detail_toolbar_favorite;
			case FONT_MINUS:
				return R.string.detail_toolbar_font_minus;
			case FONT_PLUS:
				return R.string.detail_toolbar_font_plus;
			case PURCHASE:
				return R.string.detail_toolbar_purchase;
			case SHARE:
			default:
				return R.string.detail_toolbar_share;
		}
	}
}
