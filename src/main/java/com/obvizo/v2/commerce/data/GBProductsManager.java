package com.obvizo.v2.commerce.data;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.common.utils.network.GBNetworkManager;
import com.obvizo.v2.core.common.utils.network.HttpResult;
import com.obvizo.v2.core.data.commerce.models.GBProduct;
import com.obvizo.v2.core.data.links.GBLinksManager;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The shop's products as the backend lists them (GET {app base URL}/commerce/products, answering
 * {"products": [product, ...]}), kept in memory once loaded.
 */
public class GBProductsManager {

	private static final String TAG = GBProductsManager.class.getSimpleName();

	private static final GBProductsManager INSTANCE = new GBProductsManager();

	private final MutableLiveData<List<GBProduct>> products = new MutableLiveData<>();

	private GBProductsManager() {
	}

	public static GBProductsManager instance() {
		return INSTANCE;
	}

	/**
	 * The products last loaded, in the backend's order; no value before the first load.
	 */
	public LiveData<List<GBProduct>> getProducts() {
		return products;
	}

	/**
	 * The loaded product of the id, or null.
	 */
	public GBProduct getProduct(String id) {
		List<GBProduct> list = products.getValue();
		for (int i = 0; list != null && i < list.size(); i++) {
			if (list.get(i).id.equals(id)) {
				return list.get(i);
			}
		}
		return null;
	}

	/**
	 * Loads the products off the main thread; on a failure the products loaded before stay.
	 */
	public void fetchProducts() {
		new Thread(() -> {
			HttpResult result = GBNetworkManager.instance().get(GBLinksManager.getAppBaseURL() + "/commerce/products");
			try {
				if (!result.is2XX()) {
					GBLog.w(TAG, "Products not loaded: " + result.getStatusCode());
					return;
				}
				JSONArray json = new JSONObject(Utils.getTextFromStream(result.getDownloadStream())).getJSONArray("products");
				List<GBProduct> list = new ArrayList<>();
				for (int i = 0; i < json.length(); i++) {
					list.add(new GBProduct(json.getJSONObject(i)));
				}
				products.postValue(list);
			} catch (Exception e) {
				GBLog.e(TAG, "Products not readable", e);
			}
		}).start();
	}
}
