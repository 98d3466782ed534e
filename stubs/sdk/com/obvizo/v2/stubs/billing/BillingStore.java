package com.obvizo.v2.stubs.billing;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the store's billing service (Google Play Billing), which can't be had here. It
 * answers that nothing was bought: it holds no purchases unless a test gives some with
 * setPurchases, and queryPurchases answers with them on the main thread, as the store does.
 */
public final class BillingStore {

	/** A purchase of the store account: its token, the product bought and the app account it was made for. */
	public static final class Purchase {
		public final String purchaseToken;
		public final String productId;
		public final String accountId;

		public Purchase(String purchaseToken, String productId, String accountId) {
			this.purchaseToken = purchaseToken;
			this.productId = productId;
			this.accountId = accountId;
		}
	}

	/** The answer to queryPurchases. */
	public interface PurchasesListener {
		void onPurchases(List<Purchase> purchases);
	}

	private static volatile List<Purchase> purchases = Collections.emptyList();

	private BillingStore() {
	}

	/**
	 * For tests only: the purchases the store account holds from now on.
	 */
	public static void setPurchases(List<Purchase> given) {
		purchases = new ArrayList<>(given);
	}

	public static void queryPurchases(PurchasesListener listener) {
		final List<Purchase> answer = purchases;
		new Handler(Looper.getMainLooper()).post(() -> listener.onPurchases(answer));
	}
}
