/*
 * Lists the shop's products in a RecyclerView that is added to the navbar fragment's content view.
 * The fragment keeps its own copy of the list, and the adapter reads only that copy. The
 * GBProductsManager observer replaces the copy whole on each new value. onCreateView starts a
 * fetch only while the shared list has no value, then observes it for the view's lifetime, so
 * products that arrive later fill the screen.
 */
package com.obvizo.v2.commerce.shop.fragments;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obvizo.v2.CommonConstants;
import com.obvizo.v2.R;
import com.obvizo.v2.commerce.data.GBProductsManager;
import com.obvizo.v2.commerce.shop.activities.ProductDetailActivity;
import com.obvizo.v2.core.common.fragments.SimpleNavbarFragment;
import com.obvizo.v2.core.data.commerce.models.GBProduct;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.data.SettingsConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * The screen of a shop section (GBModuleTypeShop): the shop's products, each with its title and
 * main thumbnail; a tap opens the product. The products are loaded here when the launch has not.
 */
public class ShopListFragment extends SimpleNavbarFragment {

	/**
	 * Changed only in the observer, on the main thread, and always followed by
	 * notifyDataSetChanged, so the adapter never sees a half-updated list.
	 */
	private final List<GBProduct> mProducts = new ArrayList<>();
	private final RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
		@NonNull
		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
			return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.shop_product_cell, parent, false)) {
			};
		}

		@Override
		public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
			GBProduct product = mProducts.get(position);
			((TextView) holder.itemView.findViewById(R.id.shop_product_title)).setText(product.title);
			ImageView thumb = holder.itemView.findViewById(R.id.shop_product_thumb);
			String url = product.getMainThumbnail(SettingsConstants.ThumbFormat.SQUARE, CommonConstants.ImageSize.QUARTERSCREEN_WIDTH);
			// Holders are reused. Clearing the image drops the previous product's thumbnail, and
			// the tag records which URL this holder now waits for.
			thumb.setImageDrawable(null);
			thumb.setTag(url);
			if (url != null) {
				DataManager.instance().getItemPhoto(product.id, url, (id, path) -> {
					// The photo may arrive after the holder was bound to another product; its tag
					// then holds a different URL and this result is dropped. A null path leaves
					// the cell empty.
					if (path != null && url.equals(thumb.getTag())) {
						thumb.setImageBitmap(BitmapFactory.decodeFile(path));
					}
				}, -1, -1);
			}
			// The detail page looks the product up in the same in-memory list that filled this
			// cell, so the id is found there.
			holder.itemView.setOnClickListener(v -> ProductDetailActivity.start(v.getContext(), mSectionId, product.id));
		}

		@Override
		public int getItemCount() {
			return mProducts.size();
		}
	};

	public static ShopListFragment newInstance(String sectionId, int subsectionIndex) {
		ShopListFragment fragment = new ShopListFragment();
		fragment.createBundle(sectionId, subsectionIndex);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = super.onCreateView(inflater, container, savedInstanceState);
		RecyclerView list = (RecyclerView) inflater.inflate(R.layout.shop_list_fragment, getContentView(), false);
		list.setLayoutManager(new LinearLayoutManager(getContext()));
		list.setAdapter(mAdapter);
		getContentView().addView(list);
		// A fetch starts only when the list never got a value. A value that is already set, even
		// an empty list, is reused, and a failed fetch leaves it unset, so the next opening tries
		// again.
		if (GBProductsManager.instance().getProducts().getValue() == null) {
			GBProductsManager.instance().fetchProducts();
		}
		// The observer is bound to the view's lifecycle, so a destroyed view gets no updates. If a
		// value is already set, it is delivered at once.
		GBProductsManager.instance().getProducts().observe(getViewLifecycleOwner(), products -> {
			mProducts.clear();
			mProducts.addAll(products);
			mAdapter.notifyDataSetChanged();
		});
		return root;
	}
}
