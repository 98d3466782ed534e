/*
 * Inflates the punch card, club card and gifts areas under the navigation bar, then starts three
 * loyalty requests with this fragment as their listener. Results are routed by the model's class,
 * and failures by request type. mPunchCard holds the last card shown, for the check-in button. A
 * local broadcast receiver redraws the gifts from the manager's cache; it lives from onCreateView
 * to onDestroyView. Every callback returns early once the view is gone.
 */
package com.obvizo.v2.core.loyalty.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.obvizo.v2.R;
import com.obvizo.v2.core.common.fragments.SimpleNavbarFragment;
import com.obvizo.v2.core.data.languages.Languages;
import com.obvizo.v2.core.data.models.loyalty.GBBaseModel;
import com.obvizo.v2.core.data.models.loyalty.GBGiftDetail;
import com.obvizo.v2.core.data.models.loyalty.GBPunchCard;
import com.obvizo.v2.core.data.models.loyalty.GBReward;
import com.obvizo.v2.core.data.models.loyalty.GBUserClubCard;
import com.obvizo.v2.core.loyalty.data.LoyaltyManager;

import java.util.List;

/**
 * A loyalty section's screen (GBModuleTypeLoyalty, templates LOYALTY_LIST_...): the user's punch
 * card (its reward and punches, with a check-in button when the reward is validated by a manual
 * check-in), the user's club card, and the gifts won, each with its redeem button while unused.
 * Each comes from the cache, then from the loyalty API. The gifts are shown again whenever their
 * cache changes (after a redeem, or a punch that fills the card).
 */
public class LoyaltyFragment extends SimpleNavbarFragment implements LoyaltyManager.GBLoyaltyApiListener {

	/**
	 * Null until a card has been shown. The failure branch reads it to keep a card already on
	 * screen.
	 */
	private GBPunchCard mPunchCard;

	/**
	 * Reads the cached list instead of the intent, so the gifts always match the manager's cache.
	 */
	private final BroadcastReceiver mGiftsReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			showGifts(LoyaltyManager.instance().getUserRewardListCache());
		}
	};

	public static LoyaltyFragment newInstance(String sectionId, int subsectionIndex) {
		LoyaltyFragment fragment = new LoyaltyFragment();
		fragment.createBundle(sectionId, subsectionIndex);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = super.onCreateView(inflater, container, savedInstanceState);
		// With attachToRoot true, inflate returns getContentView() itself, so the lookups below
		// search the whole content container.
		View content = inflater.inflate(R.layout.loyalty_fragment, getContentView(), true);
		Button checkInButton = content.findViewById(R.id.loyalty_checkin_button);
		checkInButton.setText(Languages.getCheckin());
		// mPunchCard is read at click time, so the click uses the latest card shown.
		checkInButton.setOnClickListener(v -> LoyaltyManager.instance().doPunchManualCheckIn(getActivity(), this, mPunchCard, mSectionId));
		((TextView) content.findViewById(R.id.loyalty_clubcard_title)).setText(Languages.getClubCard());
		// Paired with the unregister in onDestroyView, so the receiver never outlives this view.
		LocalBroadcastManager.getInstance(requireContext()).registerReceiver(mGiftsReceiver,
				new IntentFilter(LoyaltyManager.BROADCAST_MESSAGE_PUNCH_CACHE_DATA_CHANGED_ACTION));
		Context context = requireContext();
		// The three requests are independent; their results come back through this fragment's
		// listener methods.
		LoyaltyManager.instance().getPunchcardDetails(context, this, true, false);
		LoyaltyManager.instance().getUserClubCardDetails(context, this, true);
		LoyaltyManager.instance().getUserRewardList(context, this, true, false);
		return root;
	}

	@Override
	public void onDestroyView() {
		LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(mGiftsReceiver);
		super.onDestroyView();
	}

	@Override
	public void onRequestSuccess(LoyaltyManager.GBLoyaltyApiRequestType type, GBBaseModel success, boolean fromCache) {
		// A result can arrive after the view is destroyed; it is dropped then.
		if (getView() == null) {
			return;
		}
		// By the model's class: a cached club card comes with the punch card's request type.
		if (success instanceof GBPunchCard) {
			showPunchCard((GBPunchCard) success);
			// A punch can change the club card's total, so the club card is asked for again.
			if (type == LoyaltyManager.GBLoyaltyApiRequestType.DO_PUNCHCARD_PUNCH) {
				LoyaltyManager.instance().getUserClubCardDetails(requireContext(), this, false);
			}
		} else if (success instanceof GBUserClubCard) {
			GBUserClubCard clubCard = (GBUserClubCard) success;
			((TextView) getView().findViewById(R.id.loyalty_clubcard)).setText(clubCard.getCardId() == -1
					? Languages.getClubCardYouMustHavePunchesToBecomeMember()
					: clubCard.getClubCard().getName() + " · " + clubCard.getCardId() + " · " + Languages.getClubCardTotalPunches() + " " + clubCard.getTotalPunches());
		} else if (success instanceof GBGiftDetail) {
			// A redeem's result only shows a toast here; the gift list is redrawn through the
			// broadcast.
			Toast.makeText(getContext(), Languages.getRewardRedeemed(), Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onRequestListSuccess(LoyaltyManager.GBLoyaltyApiRequestType type, List success, boolean fromCache) {
		if (getView() != null) {
			// Any list result is drawn as gifts; showGifts skips elements that are not
			// GBGiftDetail.
			showGifts(success);
		}
	}

	@Override
	public void onRequestFailed(LoyaltyManager.GBLoyaltyApiRequestType type, String errorMessage) {
		if (getView() == null) {
			return;
		}
		switch (type) {
			case GET_PUNCHCARD_DETAILS:
				// A failed refresh keeps a card already shown; the "no punch card" text appears
				// only when none has been shown.
				if (mPunchCard == null) {
					((TextView) getView().findViewById(R.id.loyalty_punches)).setText(Languages.getNoPunchCardAvailable());
				}
				break;
			case GET_USERREWARD_LIST:
				// A null list empties the gifts, so the "no gifts" text shows.
				showGifts(null);
				break;
			case GET_USER_CLUBCARD_DETAILS:
				// A club card failure leaves its text unchanged, without a toast.
				break;
			default:
				// Other types, such as punches and redeems, show the server's message, or a
				// generic one when it is null.
				Toast.makeText(getContext(), errorMessage != null ? errorMessage : Languages.getSomethingWrongHappened(), Toast.LENGTH_LONG).show();
				break;
		}
	}

	private void showPunchCard(GBPunchCard punchCard) {
		mPunchCard = punchCard;
		GBReward reward = punchCard.getGBReward();
		((TextView) getView().findViewById(R.id.loyalty_reward_title)).setText(reward != null ? reward.getTitle() : "");
		((TextView) getView().findViewById(R.id.loyalty_punches)).setText(Languages.getPunches() + " " + punchCard.getPunches() + " / " + punchCard.getPunchesLimit());
		// With no reward, or any other validation type, the check-in button is hidden.
		boolean manualCheckIn = reward != null && reward.getValidationType() == GBReward.GBRewardValidationType.MANUAL_CHECK_IN_VALIDATION;
		getView().findViewById(R.id.loyalty_checkin_button).setVisibility(manualCheckIn ? View.VISIBLE : View.GONE);
	}

	/**
	 * The gifts (GBGiftDetail elements of the list), each with its redeem button or, once used,
	 * the redeemed text.
	 */
	private void showGifts(List gifts) {
		// Needed because the broadcast receiver calls this method without checking the view.
		if (getView() == null) {
			return;
		}
		LinearLayout container = getView().findViewById(R.id.loyalty_gifts);
		// The list is rebuilt from scratch, so repeated calls never duplicate cells.
		container.removeAllViews();
		if (gifts != null) {
			for (Object gift : gifts) {
				if (!(gift instanceof GBGiftDetail)) {
					continue;
				}
				final GBGiftDetail giftDetail = (GBGiftDetail) gift;
				View cell = LayoutInflater.from(getContext()).inflate(R.layout.loyalty_gift_cell, container, false);
				((TextView) cell.findViewById(R.id.loyalty_gift_title)).setText(giftDetail.getTitle());
				Button redeemButton = cell.findViewById(R.id.loyalty_gift_redeem_button);
				redeemButton.setText(giftDetail.isGiftValid() ? Languages.getRedeem() : Languages.getRewardRedeemed());
				// A used gift keeps its listener, but its disabled button does not fire clicks.
				redeemButton.setEnabled(giftDetail.isGiftValid());
				redeemButton.setOnClickListener(v -> LoyaltyManager.instance().doUserRewardRedeem(getActivity(), this, giftDetail));
				container.addView(cell);
			}
		}
		TextView emptyView = getView().findViewById(R.id.loyalty_gifts_empty);
		// Counts the cells actually added, so a null list or one with no gifts shows the "no
		// gifts" text.
		emptyView.setText(container.getChildCount() == 0 ? Languages.getNoGiftsComeBackLater() : "");
	}
}
