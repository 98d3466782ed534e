package com.obvizo.v2.core.common.navbar.views;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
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

	/**
	 * This navbar shows no logo, so there is no click to remove.
	 */
	public void removeClickOnNavbarLogo() {
	}

	/**
	 * Adds a back button at the start of the bar.
	 */
	public void addBackButton(OnClickListener listener) {
		CommonNavbarButton back = new CommonNavbarButton(getContext(), R.string.navbar_back);
		back.setId(R.id.navbar_back);
		back.setOnClickListener(listener);
		addView(back, 0, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
	}

	/**
	 * Adds a button at the end of the bar.
	 */
	public void addRightButton(CommonNavbarButton button, OnClickListener listener) {
		button.setOnClickListener(listener);
		addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
	}

	/**
	 * Adds a detail toolbar at the end of the bar. The title stays when showTitle (portrait) or
	 * showTitleInLandscape (landscape) says so; else the toolbar takes its room.
	 */
	public void addToolbar(View toolbar, boolean showTitle, boolean showTitleInLandscape) {
		boolean landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
		if (!(landscape ? showTitleInLandscape : showTitle)) {
			mTitle.setVisibility(GONE);
		}
		addView(toolbar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
	}

	/**
	 * Shows the title of the section.
	 */
	public void refreshNavbarTitle(String sectionId, int orientation) {
		mTitle.setText(Settings.getGbsettingsSectionsTitle(sectionId));
	}

	/**
	 * Sets the visibility of the bar (View.VISIBLE shows it again after a scroll hid it).
	 */
	public void refreshNavbarState(int visibility) {
		setVisibility(visibility);
	}

	public boolean getIsVisible() {
		return getVisibility() == VISIBLE;
	}

	/**
	 * A page scrolled by dy to scrollY: scrolling down past the bar's height hides it, scrolling
	 * up shows it.
	 */
	public void notifyScrollChanged(int dy, int scrollY, int unused) {
		if (dy > 0 && scrollY > getHeight()) {
			setVisibility(INVISIBLE);
		} else if (dy < 0) {
			setVisibility(VISIBLE);
		}
	}
}
