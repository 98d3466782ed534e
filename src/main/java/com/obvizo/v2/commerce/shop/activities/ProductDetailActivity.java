/*
 * Builds the product page from the list that GBProductsManager holds in memory, without loading
 * anything itself. start puts the two ids in the intent, and onCreate looks the product up by its
 * id and fills the views from it. So the page depends on the list having been loaded first, as it
 * has been when the shop list opens it. The section id is used only by the share call.
 */
package com.obvizo.v2.commerce.shop.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.obvizo.v2.R;
import com.obvizo.v2.commerce.data.GBProductsManager;
import com.obvizo.v2.core.common.utils.IntentUtils;
import com.obvizo.v2.core.data.commerce.models.GBProduct;
import com.obvizo.v2.core.data.languages.Languages;
import com.obvizo.v2.core.data.links.GBLinksManager;

/**
 * A product of the shop: its title, summary and description (getDescriptionHtml in a web view),
 * and a share button that shares its URL. Extras: "sectionId" and "productId" (a loaded product).
 */
public class ProductDetailActivity extends AppCompatActivity {

	public static final String EXTRA_SECTION_ID = "sectionId";
	public static final String EXTRA_PRODUCT_ID = "productId";

	public static void start(Context context, String sectionId, String productId) {
		Intent intent = new Intent(context, ProductDetailActivity.class);
		intent.putExtra(EXTRA_SECTION_ID, sectionId);
		intent.putExtra(EXTRA_PRODUCT_ID, productId);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.product_detail_activity);
		// getProduct searches the LiveData's current value, so this is null when the products were
		// never loaded or when no loaded product has this id.
		GBProduct product = GBProductsManager.instance().getProduct(getIntent().getStringExtra(EXTRA_PRODUCT_ID));
		// With no product there is nothing to show, so the activity closes before any view is
		// filled.
		if (product == null) {
			finish();
			return;
		}
		((TextView) findViewById(R.id.product_title)).setText(product.title);
		((TextView) findViewById(R.id.product_summary)).setText(product.summary);
		WebView description = findViewById(R.id.product_description);
		// Giving the app's base URL as the base lets relative links and images in the description
		// resolve against it.
		description.loadDataWithBaseURL(GBLinksManager.getAppBaseURL(), product.getDescriptionHtml(), "text/html", "utf-8", null);
		findViewById(R.id.product_share).setContentDescription(Languages.getShare());
		// The listener captures this product object, so a later reload of the list does not change
		// what this page shares.
		findViewById(R.id.product_share).setOnClickListener(v ->
				IntentUtils.share(this, product.title, product.getShareUrl(""), getIntent().getStringExtra(EXTRA_PRODUCT_ID), getIntent().getStringExtra(EXTRA_SECTION_ID)));
	}
}
