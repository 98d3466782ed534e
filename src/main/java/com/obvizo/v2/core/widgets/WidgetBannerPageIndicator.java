package com.obvizo.v2.core.widgets;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewHolder;
import com.obvizo.v2.R;
import com.obvizo.v2.core.common.cell_parameters.CommonListCellBaseUIParameters;
import com.obvizo.v2.core.common.views.GBImageView;
import com.obvizo.v2.core.common.views.GBTextView;

/**
 * Base of the indicators of the pages of a banner widget: a page fills the banner with its image,
 * and shows its title and subtitle over the bottom of the image (on a dark shade); an empty
 * subtitle is hidden. A tap follows the item's click listener.
 */
public abstract class WidgetBannerPageIndicator extends WidgetBaseIndicator {

	public WidgetBannerPageIndicator(GBWidgetItem itemToWrap) {
		super(itemToWrap);
	}

	protected abstract String getTitle();

	protected abstract String getSubtitle();

	/** The id the image is kept under. */
	protected abstract String getImageId();

	protected abstract String getImageUrl();

	@Override
	public View getViewCell(Context context, ViewGroup parent) {
		return LayoutInflater.from(context).inflate(R.layout.widget_banner_page_cell, parent, false);
	}

	@Override
	public CommonListCellBaseUIParameters getUIParameters(String sectionId) {
		return new WidgetCommonBaseUIParameters().generateWidgetParameters(null, widgetItem.getWidgetId());
	}

	@Override
	public void initCell(GBRecyclerViewHolder holder, CommonListCellBaseUIParameters params) {
		GBTextView title = holder.itemView.findViewById(R.id.widget_page_title);
		GBTextView subtitle = holder.itemView.findViewById(R.id.widget_page_subtitle);
		title.setGBSettingsFont(params.mTitleFont);
		subtitle.setGBSettingsFont(params.mSubtitleFont);
		// The texts lie on the dark shade: light colours only.
		title.setTextColor(CommonListCellBaseUIParameters.readableColor(params.mTitleFont.getColor(), Color.BLACK, Color.WHITE));
		subtitle.setTextColor(CommonListCellBaseUIParameters.readableColor(params.mSubtitleFont.getColor(), Color.BLACK, Color.WHITE));
		holder.itemView.setLayoutDirection(params.mIsRtl ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
	}

	@Override
	public void refreshCell(GBRecyclerViewHolder holder, GBBaseRecyclerAdapter adapter, CommonListCellBaseUIParameters params, int position, int column) {
		super.refreshCell(holder, adapter, params, position, column);
		GBTextView title = holder.itemView.findViewById(R.id.widget_page_title);
		GBTextView subtitle = holder.itemView.findViewById(R.id.widget_page_subtitle);
		GBImageView image = holder.itemView.findViewById(R.id.widget_page_image);
		title.setText(getTitle());
		String subtitleText = getSubtitle();
		subtitle.setText(subtitleText);
		subtitle.setVisibility(TextUtils.isEmpty(subtitleText) || subtitleText.trim().isEmpty() ? View.GONE : View.VISIBLE);
		image.setImageUrl(getImageId(), getImageUrl());
	}
}
