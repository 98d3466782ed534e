package com.obvizo.v2.core.common.cell_parameters;

import android.graphics.Color;

import androidx.core.graphics.ColorUtils;

import com.obvizo.recyclerindicator.BaseUIParameters;
import com.obvizo.v2.core.data.models.settings.GBSettingsFont;
import com.obvizo.v2.core.data.models.settings.GBSettingsShape;
import com.obvizo.v2.data.Settings;
import com.obvizo.v2.data.SettingsConstants;

/**
 * The settings of a section that every list cell reads: direction, cell background, title and
 * subtitle fonts, border and divider colours, margins and shape. The fonts are made readable on
 * the cell background: a font colour too close to it is replaced by dark text on a light
 * background, light text on a dark one.
 */
public class CommonListCellBaseUIParameters extends BaseUIParameters {

	/** Below this contrast ratio a text colour is not readable on its background. */
	private static final double MIN_CONTRAST = 3;
	private static final int DARK_TITLE = 0xFF212121;
	private static final int DARK_SUBTITLE = 0xFF616161;
	private static final int LIGHT_TITLE = Color.WHITE;
	private static final int LIGHT_SUBTITLE = 0xFFBDBDBD;

	public String mSectionId;
	public boolean mIsRtl;
	public int mCellBackgroundColor;
	public GBSettingsFont mTitleFont;
	public GBSettingsFont mSubtitleFont;
	public int mBorderColor;
	/** Separator colour of the section, else the border colour, else a faint line. */
	public int mDividerColor;
	public int mMarginLeft;
	public int mMarginTop;
	public int mMarginRight;
	public int mMarginBottom;
	public GBSettingsShape mShape;
	public SettingsConstants.SeparatorType mDividerType;
	public SettingsConstants.ThumbPosition mThumbPosition;
	public SettingsConstants.ThumbFormat mThumbFormat;
	public boolean mShowThumb;
	public boolean mShowInfos;

	public CommonListCellBaseUIParameters generateParameters(String sectionId) {
		mSectionId = sectionId;
		mIsRtl = Settings.getGbsettingsIsrtl();
		mCellBackgroundColor = Settings.getGbsettingsSectionsBackgroundcolor(sectionId);
		boolean darkBackground = isDark(mCellBackgroundColor);
		mTitleFont = readableFont(Settings.getGbsettingsSectionsTitlefont(sectionId), mCellBackgroundColor,
				darkBackground ? LIGHT_TITLE : DARK_TITLE);
		mSubtitleFont = readableFont(Settings.getGbsettingsSectionsSubtitlefont(sectionId), mCellBackgroundColor,
				darkBackground ? LIGHT_SUBTITLE : DARK_SUBTITLE);
		mBorderColor = Settings.getGbsettingsSectionsBordercolor(sectionId);
		mDividerColor = Settings.getGbsettingsSectionsSeparatorcolor(sectionId);
		if (mDividerColor == Color.TRANSPARENT) {
			mDividerColor = mBorderColor != Color.TRANSPARENT ? mBorderColor : (darkBackground ? 0x33FFFFFF : 0x1F000000);
		}
		mMarginLeft = Settings.getGbsettingsSectionsMarginLeft(sectionId, true);
		mMarginTop = Settings.getGbsettingsSectionsMarginTop(sectionId, true);
		mMarginRight = Settings.getGbsettingsSectionsMarginRight(sectionId, true);
		mMarginBottom = Settings.getGbsettingsSectionsMarginBottom(sectionId, true);
		mShape = Settings.getGbsettingsSectionsShape(sectionId);
		mDividerType = Settings.getGbsettingsSectionsSeparatortype(sectionId);
		mThumbPosition = Settings.getGbsettingsSectionsThumbposition(sectionId);
		mThumbFormat = Settings.getGbsettingsSectionsThumbformat(sectionId);
		mShowThumb = Settings.getGbsettingsSectionsShowthumb(sectionId);
		mShowInfos = Settings.getGbsettingsSectionsShowinfos(sectionId);
		return this;
	}

	/**
	 * The colour itself when it reads well on the background (a translucent background counts as
	 * laid on white), else the fallback.
	 */
	public static int readableColor(int color, int background, int fallback) {
		int opaqueBackground = ColorUtils.compositeColors(background, Color.WHITE);
		return ColorUtils.calculateContrast(color, opaqueBackground) < MIN_CONTRAST ? fallback : color;
	}

	private static boolean isDark(int background) {
		return ColorUtils.calculateLuminance(ColorUtils.compositeColors(background, Color.WHITE)) < 0.5;
	}

	private static GBSettingsFont readableFont(GBSettingsFont font, int background, int fallback) {
		int color = readableColor(font.getColor(), background, fallback);
		if (color == font.getColor()) {
			return font;
		}
		return GBSettingsFont.Builder().setDefaultFontObject(font).setDefaultColor(color).build();
	}
}
