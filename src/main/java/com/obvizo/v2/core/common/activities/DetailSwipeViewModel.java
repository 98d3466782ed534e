package com.obvizo.v2.core.common.activities;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

/**
 * The state of a detail pager that its pages follow: the index of the page on screen, and whether
 * an ad banner is shown.
 */
public class DetailSwipeViewModel {

	private final MutableLiveData<Integer> mSelectedItemIndex = new MutableLiveData<>();
	private final MutableLiveData<Boolean> mAdDisplayed = new MutableLiveData<>(false);

	public void setSelectedItemIndex(int index) {
		mSelectedItemIndex.setValue(index);
	}

	public LiveData<Integer> getSelectedItemIndex() {
		return mSelectedItemIndex;
	}

	public void setAdDisplayed(boolean displayed) {
		mAdDisplayed.setValue(displayed);
	}

	public LiveData<Boolean> getAdDisplayed() {
		return mAdDisplayed;
	}
}
