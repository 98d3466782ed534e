package com.obvizo.v2.core.users.v1.detail.activities;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.obvizo.v2.R;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.data.models.content.GBItem;
import com.obvizo.v2.core.data.models.content.GBUser;
import com.obvizo.v2.data.Settings;

import java.util.List;

/**
 * A member's detail screen: under a top bar with the section's title and a back button, the
 * member's photo, name and description. The member is the "selectedItem" of the users of
 * "items_ids" (kept in the data cache); "sectionIndex" is the section id.
 */
public class UserDetailActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_detail_activity);

		Toolbar toolbar = findViewById(R.id.user_detail_toolbar);
		toolbar.setTitle(Settings.getGbsettingsSectionsTitle(getIntent().getStringExtra("sectionIndex")));
		toolbar.setNavigationOnClickListener(v -> finish());

		List<GBItem> users = DataManager.instance().getItemsFromCache(getIntent().getStringArrayListExtra("items_ids"));
		int selected = getIntent().getIntExtra("selectedItem", 0);
		if (selected < 0 || selected >= users.size()) {
			return;
		}
		GBUser user = (GBUser) users.get(selected);
		((TextView) findViewById(R.id.user_detail_name)).setText(user.getDisplayName());
		((TextView) findViewById(R.id.user_detail_description)).setText(user.getDescription());
		final ImageView photo = findViewById(R.id.user_detail_photo);
		if (Utils.isStringValid(user.getUrlPhoto())) {
			DataManager.instance().getItemPhoto(user.getId(), user.getUrlPhoto(), (id, path) -> {
				if (path != null && !isFinishing()) {
					photo.setImageBitmap(BitmapFactory.decodeFile(path));
				}
			}, -1, -1);
		}
	}
}
