package com.obvizo.v2.core.common.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.obvizo.v2.InsetsManager;
import com.obvizo.v2.R;
import com.obvizo.v2.core.common.navbar.views.CommonNavbar;

/**
 * A section's screen: its navigation bar, and under it the content view that subclasses fill. The
 * section id and subsection index come in the arguments (createBundle).
 */
public abstract class SimpleNavbarFragment extends Fragment {

	protected static final String ARG_SECTION_ID = "sectionId";
	protected static final String ARG_SUBSECTION_INDEX = "subsectionIndex";

	protected String mSectionId;
	protected int mSubsectionIndex;
	protected CommonNavbar mNavbar;
	private ViewGroup mContentView;

	public void createBundle(String sectionId, int subsectionIndex) {
		Bundle bundle = new Bundle();
		bundle.putString(ARG_SECTION_ID, sectionId);
		bundle.putInt(ARG_SUBSECTION_INDEX, subsectionIndex);
		setArguments(bundle);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			mSectionId = getArguments().getString(ARG_SECTION_ID);
			mSubsectionIndex = getArguments().getInt(ARG_SUBSECTION_INDEX);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.simple_navbar_fragment, container, false);
		mNavbar = root.findViewById(R.id.navbar);
		mNavbar.initUI(mSectionId);
		mContentView = root.findViewById(R.id.fragment_content);
		InsetsManager.INSTANCE.getScreenState(mSectionId).observe(getViewLifecycleOwner(), this::onScreenStateChanged);
		return root;
	}

	public ViewGroup getContentView() {
		return mContentView;
	}

	protected boolean isNavbarCollapsed() {
		return false;
	}

	/**
	 * The ads banner or the player came or went at the bottom of the screen.
	 */
	protected void onScreenStateChanged(InsetsManager.OnScreenState state) {
	}
}
