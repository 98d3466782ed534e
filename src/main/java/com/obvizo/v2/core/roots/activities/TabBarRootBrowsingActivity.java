package com.obvizo.v2.core.roots.activities;

import com.obvizo.v2.R;
import com.obvizo.v2.core.common.activities.RootActivity;

/**
 * The root screen with its sections in a tab bar along the bottom edge.
 */
public class TabBarRootBrowsingActivity extends RootActivity {

	@Override
	protected int getLayoutId() {
		return R.layout.tabbar_root_activity;
	}
}
