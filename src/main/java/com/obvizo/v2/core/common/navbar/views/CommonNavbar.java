package com.obvizo.v2.core.common.navbar.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvizo.v2.R;
import com.obvizo.v2.data.Settings;

/**
 * The navigation bar at the top of a section's screen: the section's title on the settings' navbar
 * colour.
 */
public class CommonNavbar extends LinearLayout {

	private TextView mTitle;

	public CommonNavbar(Context context) {
		super(context);
	}

	public CommonNavbar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void initUI(String sectionId) {
		mTitle = findViewById(R.id.navbar_title);
		mTitle.setText(Settings.getGbsettingsSectionsTitle(sectionId));
		int background = Settings.getGbsettingsNavbarBackgroundcolor();
		setBackgroundColor(background != Color.TRANSPARENT ? background : Color.WHITE);
	}

	public int getNavBarHeight() {
		return getHeight();
	}
}
