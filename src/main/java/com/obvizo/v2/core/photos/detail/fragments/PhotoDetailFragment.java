package com.obvizo.v2.core.photos.detail.fragments;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.obvizo.v2.R;
import com.obvizo.v2.core.common.navbar.views.CommonNavbar;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.data.models.content.GBPhoto;

/**
 * One photo of a detail pager: the picture on black, its title over its bottom. A tap on the
 * picture hides the screen's navbar and the title (full screen), another shows them again.
 */
public class PhotoDetailFragment extends Fragment {

	private static final String ARG_SECTION_ID = "sectionId";
	private static final String ARG_PHOTO = "photo";

	private ImageView mImage;
	private TextView mTitle;

	public static PhotoDetailFragment newInstance(String sectionId, GBPhoto photo) {
		PhotoDetailFragment f = new PhotoDetailFragment();
		Bundle args = new Bundle();
		args.putString(ARG_SECTION_ID, sectionId);
		args.putParcelable(ARG_PHOTO, photo);
		f.setArguments(args);
		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		GBPhoto photo = requireArguments().getParcelable(ARG_PHOTO);
		View view = inflater.inflate(R.layout.photo_detail_fragment, container, false);
		mImage = view.findViewById(R.id.photo_detail_image);
		mTitle = view.findViewById(R.id.photo_detail_title);
		mTitle.setText(photo.getTitle());
		mImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onClickImage();
			}
		});
		DataManager.instance().getItemPhoto(photo.getId(), photo.getUrlPhoto(), (id, path) -> {
			if (path != null && mImage != null) {
				mImage.setImageBitmap(BitmapFactory.decodeFile(path));
			}
		}, -1, -1);
		refreshUI();
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		mImage = null;
		mTitle = null;
	}

	/**
	 * Hides the navbar and the title when they show, shows them when hidden.
	 */
	public void onClickImage() {
		CommonNavbar navbar = getNavbar();
		if (navbar != null) {
			navbar.refreshNavbarState(navbar.getIsVisible() ? View.GONE : View.VISIBLE);
		}
		refreshUI();
	}

	/**
	 * Shows the title when the navbar shows.
	 */
	public void refreshUI() {
		CommonNavbar navbar = getNavbar();
		if (mTitle != null) {
			mTitle.setVisibility(navbar == null || navbar.getIsVisible() ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * The navbar of the activity (the first CommonNavbar of its navbar_container), null when none.
	 */
	private CommonNavbar getNavbar() {
		if (getActivity() == null) {
			return null;
		}
		View container = getActivity().findViewById(R.id.navbar_container);
		if (container instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) container;
			for (int i = 0; i < group.getChildCount(); i++) {
				if (group.getChildAt(i) instanceof CommonNavbar) {
					return (CommonNavbar) group.getChildAt(i);
				}
			}
		}
		return null;
	}
}
