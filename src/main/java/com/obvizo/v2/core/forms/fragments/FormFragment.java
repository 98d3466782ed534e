/*
 * Builds a form from the section's settings. The field ids come in "fieldsOrder" order, and each
 * one's type picks a field class; only ADDRESS has one, so other types are skipped. Sending checks
 * every field, joins each field's JSON fragment into one object and posts it from a background
 * thread. The result comes back on the main looper, where onSent turns the button back on, empties
 * the fields on success and shows a toast.
 */
package com.obvizo.v2.core.forms.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.obvizo.v2.R;
import com.obvizo.v2.core.common.fragments.SimpleNavbarFragment;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.common.utils.network.GBNetworkManager;
import com.obvizo.v2.core.common.utils.network.HttpResult;
import com.obvizo.v2.core.data.languages.Languages;
import com.obvizo.v2.core.data.links.GBLinksManager;
import com.obvizo.v2.core.forms.fields.GBFieldCommon;
import com.obvizo.v2.core.forms.fields.GBFormFieldAddress;
import com.obvizo.v2.data.Settings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The screen of a form section (GBModuleTypeForm): its fields in the order "fieldsOrder" gives
 * (of the field types this build has: GBFieldAddress) and a send button. Sending checks that each
 * required field is filled (else the field shows its error), then posts the answers as one JSON
 * object to POST {app base URL}/apiv3/form/send (section_id, data) and empties the fields.
 */
public class FormFragment extends SimpleNavbarFragment {

	private final List<GBFieldCommon> mFields = new ArrayList<>();
	private Button mSendButton;

	public static FormFragment newInstance(String sectionId, int subsectionIndex) {
		FormFragment fragment = new FormFragment();
		fragment.createBundle(sectionId, subsectionIndex);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = super.onCreateView(inflater, container, savedInstanceState);
		View form = inflater.inflate(R.layout.form_fragment, getContentView(), true);
		LinearLayout fieldsLayout = form.findViewById(R.id.form_fields);
		// onCreateView can run again when the view is recreated. Without the clear, fields from
		// the old view would stay in the list and be checked and sent together with the new ones.
		mFields.clear();
		for (String fieldId : Settings.getGbsettingsSectionsFieldsorder(mSectionId)) {
			GBFieldCommon field = null;
			switch (Settings.getGbsettingsSectionsFieldsFieldtype(mSectionId, fieldId)) {
				case ADDRESS:
					field = new GBFormFieldAddress(requireContext());
					break;
				default:
					break;
			}
			if (field != null) {
				fieldsLayout.addView(field);
				field.initField(mSectionId, fieldId);
				mFields.add(field);
			}
		}
		// The last index is known only after every field is built. With 3 fields, indices 0 and 1
		// get false and index 2 gets true.
		for (int i = 0; i < mFields.size(); i++) {
			mFields.get(i).setLastField(i == mFields.size() - 1);
		}
		mSendButton = form.findViewById(R.id.form_send);
		String sendText = Settings.getGbsettingsSectionsSubmitbuttontext(mSectionId);
		// Falls back to the language's submit text when the section sets no button text.
		mSendButton.setText(Utils.isStringValid(sendText) ? sendText : Languages.getSubmitText());
		mSendButton.setOnClickListener(v -> send());
		return root;
	}

	private void send() {
		boolean filled = true;
		List<String> answers = new ArrayList<>();
		for (GBFieldCommon field : mFields) {
			// A field fails when it is required and empty, or when its regex check fails, even if
			// it is optional. The loop has no break, so every failing field shows its error at
			// once.
			if ((field.isRequired() && !field.isFieldFilled()) || !field.isRegexOK()) {
				field.animateFieldError();
				filled = false;
			} else {
				answers.add(field.getFieldData());
			}
		}
		// Nothing is posted while any field fails.
		if (!filled) {
			return;
		}
		final Map<String, String> params = new HashMap<>();
		params.put("section_id", mSectionId);
		// Fragments "a":1 and "b":"x" give {"a":1,"b":"x"}. With zero fields, data is "{}".
		params.put("data", "{" + String.join(",", answers) + "}");
		// The button stays off until onSent, so a second tap cannot start another post while this
		// one runs.
		mSendButton.setEnabled(false);
		final Handler main = new Handler(Looper.getMainLooper());
		// The post blocks, so it runs off the main thread. Its result is handed to the main looper
		// because onSent touches views.
		new Thread(() -> {
			HttpResult result = GBNetworkManager.instance().post(GBLinksManager.getAppBaseURL() + "/apiv3/form/send", params);
			main.post(() -> onSent(result.is2XX()));
		}).start();
	}

	private void onSent(boolean success) {
		mSendButton.setEnabled(true);
		if (success) {
			// Fields are emptied only on success, so after a failure the user can send the same
			// answers again.
			for (GBFieldCommon field : mFields) {
				field.cleanField();
			}
		}
		String message = success ? Languages.getFormConfirmText() : Languages.getErrorTitle();
		// The toast is skipped when the fragment has no context or the chosen text is empty.
		if (getContext() != null && Utils.isStringValid(message)) {
			Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
		}
	}
}
