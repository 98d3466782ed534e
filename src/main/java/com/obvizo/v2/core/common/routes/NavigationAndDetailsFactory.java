package com.obvizo.v2.core.common.routes;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.obvizo.v2.commerce.shop.fragments.ShopListFragment;
import com.obvizo.v2.core.articles.detail.activities.ArticleDetailClassicActivity;
import com.obvizo.v2.core.articles.detail.activities.ArticleDetailToolbarAndroidActivity;
import com.obvizo.v2.core.articles.detail.activities.ArticleDetailToolbarSwipeActivity;
import com.obvizo.v2.core.articles.detail.activities.ArticleDetailToolbarUpActivity;
import com.obvizo.v2.core.articles.list.fragments.ArticleListFragment;
import com.obvizo.v2.core.articles.list.fragments.ArticleListSlideshowFragment;
import com.obvizo.v2.core.bookmarks.fragments.BookmarkListFragment;
import com.obvizo.v2.core.couponing.list.fragments.CouponingListFragment;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.data.models.content.GBItem;
import com.obvizo.v2.core.events.detail.activities.EventDetailActivity;
import com.obvizo.v2.core.events.list.fragments.EventListFragment;
import com.obvizo.v2.core.events.list.fragments.EventMapListHostFragment;
import com.obvizo.v2.core.forms.fragments.FormFragment;
import com.obvizo.v2.core.html.fragments.CustomClassicFragment;
import com.obvizo.v2.core.html.fragments.CustomUrlFragment;
import com.obvizo.v2.core.live.fragments.LivePlusRadioClassicFragment;
import com.obvizo.v2.core.loyalty.fragments.LoyaltyFragment;
import com.obvizo.v2.core.maps.detail.activities.MapsDetailClassicActivity;
import com.obvizo.v2.core.maps.list.fragments.MapsListContainerFragment;
import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.core.roots.activities.TabBarRootBrowsingActivity;
import com.obvizo.v2.core.roots.floatingtabbar.FloatingTabBarRootBrowsingActivity;
import com.obvizo.v2.core.searchv4.fragments.SearchFragment;
import com.obvizo.v2.core.sounds.list.fragments.SoundListFragment;
import com.obvizo.v2.core.twitter.list.fragments.TweetListFragment;
import com.obvizo.v2.core.users.v1.detail.activities.UserDetailActivity;
import com.obvizo.v2.core.users.v1.list.fragments.UsersListFragment;
import com.obvizo.v2.core.widgets.WidgetsListFragment;
import com.obvizo.v2.data.Settings;
import com.obvizo.v2.data.SettingsConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Where each section stands in the app's navigation, and which screen shows it.
 */
public class NavigationAndDetailsFactory {

	private static final NavigationAndDetailsFactory INSTANCE = new NavigationAndDetailsFactory();

	/**
	 * Section id to the '/'-separated ids from the root's target down to the section itself.
	 */
	private final Map<String, String> pathToSection = new HashMap<>();

	public static NavigationAndDetailsFactory instance() {
		return INSTANCE;
	}

	/**
	 * Walks the settings from the root's targets through each section's targets and keeps the first
	 * path found to every section.
	 */
	public synchronized void createNavigationPathForEachSection() {
		pathToSection.clear();
		for (String sectionId : Settings.getGbsettingsRootTargets()) {
			addPath(sectionId, sectionId);
		}
	}

	private void addPath(String sectionId, String path) {
		if (pathToSection.containsKey(sectionId)) {
			return;
		}
		pathToSection.put(sectionId, path);
		for (String child : Settings.getGbsettingsSectionsTargets(sectionId)) {
			addPath(child, path + "/" + child);
		}
	}

	/**
	 * The path to the section, or null when no navigation reaches it.
	 */
	public synchronized String getPathToSection(String sectionId) {
		return pathToSection.get(sectionId);
	}

	/**
	 * The root screen for the settings' root type, with the given extras.
	 */
	public static Intent getNavigationIntent(Context context, Bundle extras) {
		Class<?> root = Settings.getGbsettingsRootType() == BrowsingSettings.GBBrowsingModeType.BROWSING_MODE_FLOATINGTABBAR
				? FloatingTabBarRootBrowsingActivity.class : TabBarRootBrowsingActivity.class;
		Intent intent = new Intent(context, root);
		if (extras != null) {
			intent.putExtras(extras);
		}
		return intent;
	}

	/**
	 * The screen of the section, by its module type and template, or null when this build has no
	 * screen for that type. A section shows its first subsection, if it has any.
	 */
	public Fragment createSectionFragment(String sectionId) {
		switch (Settings.getGbsettingsSectionsType(sectionId)) {
			case ARTICLE:
				if (Settings.getGbsettingsSectionsTemplate(sectionId) == SettingsConstants.TemplateType.ARTICLE_LIST_SLIDESHOW) {
					return ArticleListSlideshowFragment.newInstance(sectionId, 0);
				}
				return ArticleListFragment.newInstance(sectionId, 0);
			case CUSTOM:
				return CustomUrlFragment.newInstance(sectionId, 0);
			case PLUGIN:
				return CustomClassicFragment.newInstance(sectionId, 0);
			case HOME:
				return WidgetsListFragment.newInstance(sectionId, 0);
			case EVENT:
				if (Settings.getGbsettingsSectionsTemplate(sectionId) == SettingsConstants.TemplateType.AGENDA_LIST_MAP_EXPANDABLE) {
					return EventMapListHostFragment.newInstance(sectionId, 0);
				}
				return EventListFragment.newInstance(sectionId, 0);
			case MAP:
				return MapsListContainerFragment.newInstance(sectionId, 0);
			case USERLIST:
				return UsersListFragment.newInstance(sectionId, 0);
			case TWITTER:
				return TweetListFragment.newInstance(sectionId, 0);
			case BOOKMARK:
				return BookmarkListFragment.newInstance(sectionId, 0);
			case SEARCH:
				return SearchFragment.newInstance(sectionId, 0);
			case COUPONING:
				return CouponingListFragment.newInstance(sectionId, 0);
			case LOYALTY:
				return LoyaltyFragment.newInstance(sectionId, 0);
			case LIVE:
				return LivePlusRadioClassicFragment.newInstance(sectionId);
			case SOUND:
				return SoundListFragment.newInstance(sectionId, 0);
			case SHOP:
				return ShopListFragment.newInstance(sectionId, 0);
			case FORM:
				return FormFragment.newInstance(sectionId, 0);
			default:
				return null;
		}
	}

	/**
	 * The article detail screen that the section's detail template picks, opened on the item at
	 * position of items, which are kept for it in the data cache (createCachedItemsIntent).
	 */
	public static Intent createArticleDetailIntent(String sectionId, List items, int position, Context context) {
		SettingsConstants.TemplateType type = Settings.getGbsettingsSectionDetailTemplate(sectionId);
		Class<?> detail;
		if (type == SettingsConstants.TemplateType.ARTICLE_DETAIL_TOOLBARUP) {
			detail = ArticleDetailToolbarUpActivity.class;
		} else if (type == SettingsConstants.TemplateType.ARTICLE_DETAIL_TOOLBAR_SWIPE) {
			detail = ArticleDetailToolbarSwipeActivity.class;
		} else if (type == SettingsConstants.TemplateType.ARTICLE_DETAIL_TOOLBAR_ANDROID) {
			detail = ArticleDetailToolbarAndroidActivity.class;
		} else {
			detail = ArticleDetailClassicActivity.class;
		}
		return createCachedItemsIntent(detail, sectionId, items, position, context);
	}

	/**
	 * The event detail screen opened on the event at selected of items, which are kept for it in
	 * the data cache: the extras "items_ids", "subsectionIndex" 0, "selectedItem" and
	 * "sectionIndex" (the section id).
	 */
	public static Intent createEventDetailIntent(String sectionId, ArrayList items, int selected, Activity activity) {
		return createCachedItemsIntent(EventDetailActivity.class, sectionId, items, selected, activity);
	}

	/**
	 * The place detail screen opened on the place at position of items, which are kept for it in
	 * the data cache.
	 */
	public static Intent createMapDetailIntent(String sectionId, List items, int position, Activity activity) {
		return createCachedItemsIntent(MapsDetailClassicActivity.class, sectionId, items, position, activity);
	}

	/**
	 * The user detail screen opened on the user at selected of users, which are kept for it in the
	 * data cache.
	 */
	public static Intent createUserDetailIntent(String sectionId, List users, int selected, Activity activity) {
		return createCachedItemsIntent(UserDetailActivity.class, sectionId, users, selected, activity);
	}

	/**
	 * The detail screen opened on the item at selected of items, which are kept in the data cache
	 * for it: "items_ids" (their ids), "subsectionIndex" 0, "selectedItem" and "sectionIndex" (the
	 * section id).
	 */
	private static Intent createCachedItemsIntent(Class<?> detail, String sectionId, List items, int selected, Context context) {
		ArrayList<String> ids = new ArrayList<>();
		ArrayList<GBItem> cached = new ArrayList<>();
		for (Object item : items) {
			if (item instanceof GBItem) {
				ids.add(((GBItem) item).getId());
				cached.add((GBItem) item);
			}
		}
		DataManager.instance().saveItemsIntoCache(cached);
		Intent intent = new Intent(context, detail);
		intent.putStringArrayListExtra("items_ids", ids);
		intent.putExtra("subsectionIndex", 0);
		intent.putExtra("selectedItem", selected);
		intent.putExtra("sectionIndex", sectionId);
		return intent;
	}
}
