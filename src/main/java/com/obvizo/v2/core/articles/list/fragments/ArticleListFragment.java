/*
 * Chooses the recycler adapter that draws an article section's list, from the section's list
 * template in the settings. Each of the five named templates maps to its own adapter, and any
 * other value falls back to the classic cells. The rest of the list's behaviour comes from
 * ArticleBaseListFragment.
 */
package com.obvizo.v2.core.articles.list.fragments;

import android.content.Context;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.v2.core.articles.list.adapters.ArticleListCheckerboardRecyclerAdapter;
import com.obvizo.v2.core.articles.list.adapters.ArticleListClassicRecyclerAdapter;
import com.obvizo.v2.core.articles.list.adapters.ArticleListClassicUneRecyclerAdapter;
import com.obvizo.v2.core.articles.list.adapters.ArticleListGridUneRecyclerAdapter;
import com.obvizo.v2.core.articles.list.adapters.ArticlesListGridRecyclerAdapter;
import com.obvizo.v2.core.articles.list.adapters.ArticlesListVisuelsRecyclerAdapter;
import com.obvizo.v2.data.Settings;

/**
 * An article section's list, in the cells of the section's list template (classic by default).
 */
public class ArticleListFragment extends ArticleBaseListFragment {

	/**
	 * Use this factory rather than the constructor, so the section id and subsection index are set
	 * through createBundle.
	 */
	public static ArticleListFragment newInstance(String sectionId, int subsectionIndex) {
		ArticleListFragment f = new ArticleListFragment();
		f.createBundle(sectionId, subsectionIndex);
		return f;
	}

	@Override
	protected GBBaseRecyclerAdapter generateAdapter(Context context, String sectionId) {
		// The template is read from the settings on every call, so a change in the settings
		// applies to the next adapter made.
		switch (Settings.getGbsettingsSectionsTemplate(sectionId)) {
			case ARTICLE_LIST_CLASSIC_UNE:
				return new ArticleListClassicUneRecyclerAdapter(context, sectionId);
			case ARTICLE_LIST_GRID_CLASSIC:
				return new ArticlesListGridRecyclerAdapter(context, sectionId);
			case ARTICLE_LIST_UNEGRID:
				return new ArticleListGridUneRecyclerAdapter(context, sectionId);
			case ARTICLE_LIST_VISUELS:
				return new ArticlesListVisuelsRecyclerAdapter(context, sectionId);
			case ARTICLE_LIST_CHECKERBOARD:
				return new ArticleListCheckerboardRecyclerAdapter(context, sectionId);
			// Any template not named above, such as one meant for another kind of section, gets
			// the classic adapter.
			default:
				return new ArticleListClassicRecyclerAdapter(context, sectionId);
		}
	}
}
