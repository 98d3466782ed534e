package com.obvizo.v2.core.data.content;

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
}
