package com.obvizo.v2.core.events.detail.fragments;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.obvizo.v2.R;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.data.models.content.GBEvent;

import java.text.DateFormat;
import java.util.Date;

/**
 * A page of the event detail pager: the event's title, dates, place and content, in the layout of
 * the subclass's template; the picture (thumbnail) where the layout has one. The event's map goes
 * in event_detail_map_container when the event has a position (EventDetailMapFragment). The page
 * leaves room at its bottom for the ad banner when there is one.
 */
public abstract class EventDetailBaseFragment extends Fragment {

	protected static final String ARG_SECTION_ID = "sectionId";
	protected static final String ARG_EVENT = "event";
	protected static final String ARG_HAS_AD_VIEW = "hasAdView";
	protected static final String ARG_POSITION = "position";

	protected String mSectionId;
	protected GBEvent mEvent;
	protected boolean mHasAdView;
	protected int mPosition;

	protected abstract int getLayoutId();

	protected static <F extends EventDetailBaseFragment> F withArguments(F fragment, String sectionId, GBEvent event, boolean hasAdView, int position) {
		Bundle args = new Bundle();
		args.putString(ARG_SECTION_ID, sectionId);
		args.putParcelable(ARG_EVENT, event);
		args.putBoolean(ARG_HAS_AD_VIEW, hasAdView);
		args.putInt(ARG_POSITION, position);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mSectionId = getArguments().getString(ARG_SECTION_ID);
		mEvent = getArguments().getParcelable(ARG_EVENT);
		mHasAdView = getArguments().getBoolean(ARG_HAS_AD_VIEW);
		mPosition = getArguments().getInt(ARG_POSITION);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(getLayoutId(), container, false);
		((TextView) root.findViewById(R.id.event_detail_title)).setText(mEvent.getTitle());
		((TextView) root.findViewById(R.id.event_detail_dates)).setText(getDatesText(mEvent));
		TextView place = root.findViewById(R.id.event_detail_place);
		place.setText(mEvent.getAddress());
		place.setVisibility(Utils.isStringValid(mEvent.getAddress()) ? View.VISIBLE : View.GONE);
		TextView content = root.findViewById(R.id.event_detail_content);
		content.setText(mEvent.getContent() != null ? Html.fromHtml(mEvent.getContent()) : null);
		final ImageView image = root.findViewById(R.id.event_detail_image);
		if (image != null && Utils.isStringValid(mEvent.getThumbnail())) {
			DataManager.instance().getItemPhoto(mEvent.getId(), mEvent.getThumbnail(), (id, path) -> {
				if (path != null && isAdded()) {
					image.setImageBitmap(BitmapFactory.decodeFile(path));
				}
			}, -1, -1);
		}
		View map = root.findViewById(R.id.event_detail_map_container);
		if (map != null && Utils.isStringNonNull(mEvent.getLatitude()) && Utils.isStringNonNull(mEvent.getLongitude())) {
			map.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.event_detail_map_height);
			getChildFragmentManager().beginTransaction().replace(R.id.event_detail_map_container, EventDetailMapFragment.newInstance(mEvent)).commit();
		}
		setAdPadding(root);
		return root;
	}

	/**
	 * Leaves room at the bottom of the page for the ad banner when there is one.
	 */
	protected void setAdPadding(View root) {
		if (root != null) {
			root.setPadding(0, 0, 0, mHasAdView ? getResources().getDimensionPixelSize(R.dimen.ad_view_height) : 0);
		}
	}

	/**
	 * "start - end", the days only for an all-day event; the start alone without an end.
	 */
	static String getDatesText(GBEvent event) {
		DateFormat format = event.isAllDay() ? DateFormat.getDateInstance(DateFormat.MEDIUM)
				: DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT);
		format.setTimeZone(Utils.getCurrentAppTimeZone());
		Date start = event.getDateObject();
		Date end = event.getEndDateObject();
		String text = start != null ? format.format(start) : "";
		if (end != null) {
			text += " - " + format.format(end);
		}
		return text;
	}
}
