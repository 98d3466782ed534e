package com.obvizo.v2.core.common.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

/**
 * A plain alert dialog: a title, a text and two or three buttons (yes, no, later), each calling
 * its click listener when one is set. The listeners are not kept when the dialog is made again
 * after a configuration change.
 */
public class DefaultDialogFragment extends DialogFragment {

	private static final String ARG_TITLE = "title";
	private static final String ARG_TEXT = "text";
	private static final String ARG_YES = "yes";
	private static final String ARG_NO = "no";
	private static final String ARG_LATER = "later";

	private DialogInterface.OnClickListener mPositiveListener;
	private DialogInterface.OnClickListener mNegativeListener;
	private DialogInterface.OnClickListener mNeutralListener;

	public static DefaultDialogFragment newInstance(String title, String text, String yes, String no) {
		return newInstance(title, text, yes, no, null);
	}

	/**
	 * A null later gives no neutral button.
	 */
	public static DefaultDialogFragment newInstance(String title, String text, String yes, String no, String later) {
		DefaultDialogFragment fragment = new DefaultDialogFragment();
		Bundle args = new Bundle();
		args.putString(ARG_TITLE, title);
		args.putString(ARG_TEXT, text);
		args.putString(ARG_YES, yes);
		args.putString(ARG_NO, no);
		args.putString(ARG_LATER, later);
		fragment.setArguments(args);
		return fragment;
	}

	public void setOnPositiveButtonClickListener(DialogInterface.OnClickListener listener) {
		mPositiveListener = listener;
	}

	public void setOnNegativeButtonClickListener(DialogInterface.OnClickListener listener) {
		mNegativeListener = listener;
	}

	public void setOnNeutralButtonClickListener(DialogInterface.OnClickListener listener) {
		mNeutralListener = listener;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Bundle args = requireArguments();
		AlertDialog.Builder builder = new AlertDialog.Builder(requireContext())
				.setTitle(args.getString(ARG_TITLE))
				.setMessage(args.getString(ARG_TEXT))
				.setPositiveButton(args.getString(ARG_YES), mPositiveListener)
				.setNegativeButton(args.getString(ARG_NO), mNegativeListener);
		if (args.getString(ARG_LATER) != null) {
			builder.setNeutralButton(args.getString(ARG_LATER), mNeutralListener);
		}
		return builder.create();
	}
}
