package com.obvizo.v2.core.roots.floatingtabbar;

import com.obvizo.v2.R;
import com.obvizo.v2.core.common.activities.RootActivity;

/**
 * The root screen with its sections in a tab bar floating above the bottom edge.
 */
public class FloatingTabBarRootBrowsingActivity extends RootActivity {

	@Override
	protected int getLayoutId() {
		return R.layout.floatingtabbar_root_activity;
	}
}
