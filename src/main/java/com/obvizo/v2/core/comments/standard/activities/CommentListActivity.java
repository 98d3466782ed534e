/*
 * onCreate sets up the navbar, the title and the comment container, then calls loadComments. It
 * fetches the JSON on a background thread and posts the array back to the main thread. There
 * showComments inflates one row per comment into mCommentList. A non-2XX reply, a thrown
 * exception, or JSON without a comments array each leave the array null, so the screen shows only
 * the title.
 */
package com.obvizo.v2.core.comments.standard.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.obvizo.v2.R;
import com.obvizo.v2.core.common.navbar.utils.NavbarUtils;
import com.obvizo.v2.core.common.navbar.views.CommonNavbar;
import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.common.utils.network.GBNetworkManager;
import com.obvizo.v2.core.common.utils.network.HttpResult;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The comments of an item: its title, then each comment (author, date, text) of the JSON at its
 * comments URL, read off the main thread: {"comments": [{"author", "date", "content"}, ...]}.
 */
public class CommentListActivity extends AppCompatActivity {

	private static final String TAG = CommentListActivity.class.getSimpleName();

	public static final String EXTRA_SECTION_ID = "sectionId";
	public static final String EXTRA_COMMENTS_URL = "commentsUrl";
	public static final String EXTRA_COMMENTS_POST_URL = "commentsPostUrl";
	public static final String EXTRA_ITEM_ID = "itemId";
	public static final String EXTRA_TITLE = "title";

	/**
	 * One static thread shared by every instance, so loads run one at a time in the order they are
	 * requested.
	 */
	private static final ExecutorService NETWORK = Executors.newSingleThreadExecutor();

	private LinearLayout mCommentList;

	public static void startActivity(Activity activity, String sectionId, String commentsUrl, String commentsPostUrl, String itemId, String title) {
		Intent intent = new Intent(activity, CommentListActivity.class);
		intent.putExtra(EXTRA_SECTION_ID, sectionId);
		intent.putExtra(EXTRA_COMMENTS_URL, commentsUrl);
		intent.putExtra(EXTRA_COMMENTS_POST_URL, commentsPostUrl);
		intent.putExtra(EXTRA_ITEM_ID, itemId);
		intent.putExtra(EXTRA_TITLE, title);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.comment_list_activity);
		CommonNavbar navbar = NavbarUtils.generateNavbar(this, getIntent().getStringExtra(EXTRA_SECTION_ID), -1, true, false,
				(ViewGroup) findViewById(R.id.navbar_container));
		navbar.addBackButton(v -> finish());
		((TextView) findViewById(R.id.comment_list_title)).setText(getIntent().getStringExtra(EXTRA_TITLE));
		mCommentList = findViewById(R.id.comment_list);
		loadComments(getIntent().getStringExtra(EXTRA_COMMENTS_URL));
	}

	private void loadComments(final String url) {
		// A URL that Utils.isStringValid rejects leaves the list empty and sends no request.
		if (!Utils.isStringValid(url)) {
			return;
		}
		// Bound to the main looper so that showComments runs on the UI thread, where views may be
		// changed.
		final Handler main = new Handler(Looper.getMainLooper());
		NETWORK.execute(() -> {
			JSONArray comments = null;
			try {
				HttpResult result = GBNetworkManager.instance().get(url);
				if (result.is2XX()) {
					// The whole body is read as text before parsing. optJSONArray gives null when
					// "comments" is missing or is not an array.
					comments = new JSONObject(Utils.getTextFromStream(result.getDownloadStream())).optJSONArray("comments");
				}
			} catch (Exception e) {
				// Network and JSON errors are logged, not rethrown, and comments stays null.
				GBLog.e(TAG, "Comments impossible to read: " + url, e);
			}
			// Copied to a final local because comments is reassigned above and a lambda can only
			// capture effectively final variables.
			final JSONArray found = comments;
			main.post(() -> showComments(found));
		});
	}

	private void showComments(JSONArray comments) {
		// The activity may have closed while the request ran; isFinishing stops rows being added
		// to it.
		if (isFinishing() || comments == null) {
			return;
		}
		for (int i = 0; i < comments.length(); i++) {
			// Entries that are not JSON objects are skipped so the rest still show.
			JSONObject comment = comments.optJSONObject(i);
			if (comment == null) {
				continue;
			}
			// Inflated with the list as parent for its layout params but not attached, then added
			// below. optString gives "" for a missing key, so {"author":"A"} shows "A  " on the
			// author line.
			View cell = getLayoutInflater().inflate(R.layout.comment_list_cell, mCommentList, false);
			((TextView) cell.findViewById(R.id.comment_author)).setText(comment.optString("author") + "  " + comment.optString("date"));
			((TextView) cell.findViewById(R.id.comment_content)).setText(comment.optString("content"));
			mCommentList.addView(cell);
		}
	}
}
