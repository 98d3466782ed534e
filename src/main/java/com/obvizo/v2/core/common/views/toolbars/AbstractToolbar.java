package com.obvizo.v2.core.common.views.toolbars;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.obvizo.v2.data.Settings;
import com.obvizo.v2.data.SettingsConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the detail screens' toolbars: a row of CommonToolbarItem buttons, the enabled buttons of
 * the section's detail toolbar settings in their order, each tap told to the listener.
 */
public abstract class AbstractToolbar extends LinearLayout {

	/**
	 * Told of each tap on a toolbar button.
	 */
	public interface CommonToolbarListener {
		void notifyToolbarButtonClicked(CommonToolbarItem item);
	}

	protected String mSectionId;
	protected CommonToolbarListener mListener;
	protected final List<CommonToolbarItem> mItems = new ArrayList<>();

	public AbstractToolbar(Context context) {
		super(context);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
	}

	/**
	 * Builds the buttons of the section's settings; the font size button gives a minus and a plus
	 * button.
	 */
	public void initUI(Activity activity, String sectionId, CommonToolbarListener listener) {
		mSectionId = sectionId;
		mListener = listener;
		removeAllViews();
		mItems.clear();
		int background = Settings.getGbsettingsSectionDetailToolbarBackgroundcolor(sectionId);
		if (background != 0) {
			setBackgroundColor(background);
		}
		for (Object index : Settings.getGbsettingsSectionDetailToolbarButtonsEnabledIndexes(sectionId)) {
			SettingsConstants.ToolbarButtonType type = Settings.getGbsettingsSectionDetailToolbarButtonType(sectionId, (Integer) index);
			switch (type) {
				case ADD:
					addItem(CommonToolbarItem.ToolbarItemType.ADD);
					break;
				case COMMENT:
					addItem(CommonToolbarItem.ToolbarItemType.COMMENT);
					break;
				case FAVORITE:
					addItem(CommonToolbarItem.ToolbarItemType.FAVORITE);
					break;
				case FONTSIZE:
					addItem(CommonToolbarItem.ToolbarItemType.FONT_MINUS);
					addItem(CommonToolbarItem.ToolbarItemType.FONT_PLUS);
					break;
				case PURCHASE:
					addItem(CommonToolbarItem.ToolbarItemType.PURCHASE);
					break;
				case SHARE:
					addItem(CommonToolbarItem.ToolbarItemType.SHARE);
					break;
				default:
					break;
			}
		}
	}

	private void addItem(CommonToolbarItem.ToolbarItemType type) {
		final CommonToolbarItem item = new CommonToolbarItem(getContext(), mSectionId, type);
		item.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mListener != null) {
					mListener.notifyToolbarButtonClicked(item);
				}
			}
		});
		mItems.add(item);
		addView(item, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
	}

	/**
	 * The button of the type, or null when the section's toolbar has none.
	 */
	public CommonToolbarItem getItem(CommonToolbarItem.ToolbarItemType type) {
		for (CommonToolbarItem item : mItems) {
			if (item.getType() == type) {
				return item;
			}
		}
		return null;
	}

	public void setFavoriteSelected(boolean selected) {
		CommonToolbarItem item = getItem(CommonToolbarItem.ToolbarItemType.FAVORITE);
		if (item != null) {
			item.setSelected(selected);
		}
	}

	public void setShareEnabled(boolean enabled) {
		CommonToolbarItem item = getItem(CommonToolbarItem.ToolbarItemType.SHARE);
		if (item != null) {
			item.setEnabled(enabled);
		}
	}

	/**
	 * Shows the button of the type, or removes it from the row (GONE).
	 */
	protected void showItem(CommonToolbarItem.ToolbarItemType type, boolean show) {
		CommonToolbarItem item = getItem(type);
		if (item != null) {
			item.setVisibility(show ? VISIBLE : GONE);
		}
	}
}
