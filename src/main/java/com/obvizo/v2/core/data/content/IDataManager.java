package com.obvizo.v2.core.data.content;

import com.obvizo.v2.core.data.models.content.GBItem;

import java.util.List;

/**
 * Callbacks of the data layer.
 */
public interface IDataManager {

	/**
	 * Progress and end of {@link DataManager#init}, both called on the main thread.
	 */
	interface InitListener {
		void onInitProgress(int percentage);

		void onInitDone(boolean success);
	}

	/**
	 * A page of a section's items, called on the main thread.
	 */
	interface ItemsListener {
		void itemsRetrieved(ItemsContainer itemsContainer);
	}

	/**
	 * An image saved on the device: its path, or null when it could not be had. Called on the
	 * main thread.
	 */
	interface ImageListener {
		void imageRetrieved(String id, String path);
	}

	/**
	 * One page of a feed: the items from the offset asked, and the feed's total count; failed when
	 * the feed could not be read.
	 */
	class ItemsContainer {
		private final List<GBItem> items;
		private final int offset;
		private final int total;
		private final boolean success;

		public ItemsContainer(List<GBItem> items, int offset, int total, boolean success) {
			this.items = items;
			this.offset = offset;
			this.total = total;
			this.success = success;
		}

		public List<GBItem> getItems() {
			return items;
		}

		public int getOffset() {
			return offset;
		}

		public boolean isSuccess() {
			return success;
		}

		/**
		 * True while the feed holds items after this page.
		 */
		public boolean hasMore() {
			return success && offset + items.size() < total;
		}
	}
}
