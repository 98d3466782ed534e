/*
 * Builds the root menu from Settings, with one TextView entry per root target, and shows the
 * chosen section's fragment in root_content, or its title in root_placeholder when the factory
 * gives no fragment. Every selection goes through switchMenuEntry, which may first detour through
 * the login screen and resume in onActivityResult. The selected and pending section ids are the
 * only state kept across recreation. pushFragment stacks screens on the back stack, and the next
 * switchMenuEntry clears all of them.
 */
package com.obvizo.v2.core.common.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.obvizo.v2.R;
import com.obvizo.v2.core.common.routes.NavigationAndDetailsFactory;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.users.activities.GBLoginActivity;
import com.obvizo.v2.core.users.data.GBApiUserManager;
import com.obvizo.v2.data.Settings;
import com.obvizo.v2.modules.ads.AdsModuleManager;
import com.obvizo.v2.modules.ads.interfaces.IAdsModuleInterface;

/**
 * The root screen: one menu entry for each of the root's target sections, and the selected
 * section's screen above them.
 */
public abstract class RootActivity extends AppCompatActivity {

	/**
	 * Lets onActivityResult tell the login screen's result apart from others.
	 */
	private static final int LOGIN_REQUEST_CODE = 2002;

	/**
	 * Id of the entry marked selected; null until a first section opens.
	 */
	private String mSelectedSectionId;
	/**
	 * Restricted section waiting for a login; it opens once the login returns RESULT_OK.
	 */
	private String mPendingSectionId;

	/**
	 * The layout must hold root_menu, root_content and root_placeholder, which this class looks up
	 * by id.
	 */
	protected abstract int getLayoutId();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayoutId());
		ViewGroup menu = findViewById(R.id.root_menu);
		LayoutInflater inflater = getLayoutInflater();
		// Each entry's tag is its section id, which every selection loop compares against.
		for (final String sectionId : Settings.getGbsettingsRootTargets()) {
			TextView entry = (TextView) inflater.inflate(R.layout.root_menu_entry, menu, false);
			entry.setText(Settings.getGbsettingsSectionsTitle(sectionId));
			entry.setTag(sectionId);
			entry.setOnClickListener(v -> switchMenuEntry(sectionId));
			menu.addView(entry);
		}
		if (savedInstanceState != null) {
			// The fragment manager restores the shown screens; only the selection is put back.
			mSelectedSectionId = savedInstanceState.getString("selectedSectionId");
			mPendingSectionId = savedInstanceState.getString("pendingSectionId");
			// Marks the restored selection again, matching it against the tags set above.
			for (int i = 0; i < menu.getChildCount(); i++) {
				menu.getChildAt(i).setSelected(menu.getChildAt(i).getTag().equals(mSelectedSectionId));
			}
			// A selected section that had no fragment gets its title back in the placeholder.
			if (mSelectedSectionId != null && getSupportFragmentManager().findFragmentById(R.id.root_content) == null) {
				((TextView) findViewById(R.id.root_placeholder)).setText(Settings.getGbsettingsSectionsTitle(mSelectedSectionId));
			}
			// Returning here keeps the intent's section from opening again over the restored
			// screens.
			return;
		}
		String sectionId = getIntent().getStringExtra("sectionId");
		// An invalid id or one unknown to Settings falls back to the first entry. For example, "x"
		// with entries [news, music] opens news. With an empty menu the id is kept as it is.
		if ((!Utils.isStringValid(sectionId) || Settings.getGbsettingsSections(sectionId) == null) && menu.getChildCount() > 0) {
			sectionId = (String) menu.getChildAt(0).getTag();
		}
		// Nothing opens without a valid id, for example when there is no extra and the menu is
		// empty.
		if (Utils.isStringValid(sectionId)) {
			switchMenuEntry(sectionId);
		}
	}

	/**
	 * Selects the section's menu entry and shows the section.
	 */
	public void switchMenuEntry(String sectionId) {
		// The login check comes first, so the selection and the screen stay unchanged until the
		// login succeeds.
		if (GBApiUserManager.instance().showLoginViewForSection(sectionId)) {
			// A restricted section opens once the user has logged in (onActivityResult).
			mPendingSectionId = sectionId;
			GBLoginActivity.startActivity(this, LOGIN_REQUEST_CODE, true);
			return;
		}
		mSelectedSectionId = sectionId;
		if (AdsModuleManager.getInstance().isModuleActivated()) {
			// A section opened: one user action for the ads module's interstitials.
			((IAdsModuleInterface) AdsModuleManager.getInstance().getBridgeImplementation()).onUserAction(sectionId);
		}
		ViewGroup menu = findViewById(R.id.root_menu);
		// Only the entry whose tag equals sectionId ends up selected; an id missing from the menu
		// leaves none selected.
		for (int i = 0; i < menu.getChildCount(); i++) {
			menu.getChildAt(i).setSelected(sectionId.equals(menu.getChildAt(i).getTag()));
		}
		// A null name with INCLUSIVE pops every entry pushFragment added, so back cannot return
		// into the previous section.
		getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
		Fragment fragment = NavigationAndDetailsFactory.instance().createSectionFragment(sectionId);
		TextView placeholder = findViewById(R.id.root_placeholder);
		if (fragment != null) {
			placeholder.setText(null);
			// commitNow puts the screen in place before this method returns; the fragment is
			// tagged with the section id.
			getSupportFragmentManager().beginTransaction().replace(R.id.root_content, fragment, sectionId).commitNow();
		} else {
			// With no fragment, the previous section's screen is removed so only the title shows.
			Fragment shown = getSupportFragmentManager().findFragmentById(R.id.root_content);
			if (shown != null) {
				getSupportFragmentManager().beginTransaction().remove(shown).commitNow();
			}
			placeholder.setText(Settings.getGbsettingsSectionsTitle(sectionId));
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// onCreate reads both ids back under these same keys.
		outState.putString("selectedSectionId", mSelectedSectionId);
		outState.putString("pendingSectionId", mPendingSectionId);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful login opens the pending section; a cancelled login leaves the current
		// section on screen.
		if (requestCode == LOGIN_REQUEST_CODE && resultCode == RESULT_OK && mPendingSectionId != null) {
			switchMenuEntry(mPendingSectionId);
		}
	}

	public String getSelectedSectionId() {
		return mSelectedSectionId;
	}

	/**
	 * Shows a screen on top of the current one; back returns to it.
	 */
	public void pushFragment(String sectionId, Fragment fragment, int enterAnim, int exitAnim, int popEnterAnim, int popExitAnim) {
		// Unlike switchMenuEntry, this commits asynchronously and adds a back stack entry named by
		// sectionId.
		getSupportFragmentManager().beginTransaction()
				.setCustomAnimations(enterAnim, exitAnim, popEnterAnim, popExitAnim)
				.replace(R.id.root_content, fragment, sectionId)
				.addToBackStack(sectionId)
				.commit();
	}
}
