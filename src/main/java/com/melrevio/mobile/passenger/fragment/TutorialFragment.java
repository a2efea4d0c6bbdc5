package com.melrevio.mobile.passenger.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrevio.mobile.passenger.R;

/**
 * The Class TutorialFragment.
 */
public class TutorialFragment extends Fragment {

	/** Constant for the content of the screen. */
	private static final String KEY_CONTENT = "TutorialFragment:Content";
	/** Constant for the image resource id of the screen to display. */
	private static final String KEY_SCREEN_CONTENT = "TutorialFragment:Screen";

	/** Constant for the title of the screen to display. */
	private static final String KEY_TITLE = "TutorialFragment:Title";

	/**
	 * Creates a new instance of the <code>TutorialFragment</code> class.
	 * 
	 * @param title
	 *            the title
	 * @param content
	 *            the message to display
	 * @param screen
	 *            the image resource id of the screen to display
	 * @return a new instance of the <code>TutorialFragment</code> class
	 */
	public static Fragment newInstance(final String title, final String content, final int screen) {
		TutorialFragment fragment = new TutorialFragment();

		// A null content throws here; values set here live only in fields and survive recreation
		// through onSaveInstanceState.
		fragment.mContent = content.toString();
		fragment.mScreenImageResource = screen;
		fragment.mTitle = title;

		return fragment;
	}

	/** The fragment's content. */
	private String mContent = "";

	/** The image resource id of the tutorial screen to display. */
	private int mScreenImageResource = R.drawable.device_tutorial_1;

	/** The title of the tutorial screen to display. */
	private String mTitle = "";

	/*
	 * (non-Javadoc)
	 * @see
	 * android.support.v4.app.Fragment#onActivityCreated(android.os.Bundle)
	 */
	@Override
	public void onActivityCreated(final Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		ImageView imageView = ((ImageView) getView().findViewById(R.id.imageView));
		imageView.setImageResource(mScreenImageResource);

		TextView textView = ((TextView) getView().findViewById(R.id.textView));
		textView.setText(mTitle);

		textView = ((TextView) getView().findViewById(R.id.textView2));
		textView.setText(mContent);
	}

	/*
	 * (non-Javadoc)
	 * @see android.support.v4.app.Fragment#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Saved values are restored only when all three keys are present, so a partial bundle
		// keeps the defaults.
		if (savedInstanceState != null) {
			if (savedInstanceState.containsKey(KEY_CONTENT) && savedInstanceState.containsKey(KEY_SCREEN_CONTENT)
					&& savedInstanceState.containsKey(KEY_TITLE)) {
				mContent = savedInstanceState.getString(KEY_CONTENT);
				mScreenImageResource = savedInstanceState.getInt(KEY_SCREEN_CONTENT);
				mTitle = savedInstanceState.getString(KEY_TITLE);
			}
		}
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * android.support.v4.app.Fragment#onCreateView(android.view.LayoutInflater,
	 * android.view.ViewGroup, android.os.Bundle)
	 */
	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_tutorial, container, false);
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * android.support.v4.app.Fragment#onSaveInstanceState(android.os.Bundle)
	 */
	@Override
	public void onSaveInstanceState(final Bundle outState) {
		super.onSaveInstanceState(outState);
		// All three keys are always written together, matching the all-or-nothing check in
		// onCreate.
		outState.putString(KEY_CONTENT, mContent);
		outState.putInt(KEY_SCREEN_CONTENT, mScreenImageResource);
		outState.putString(KEY_TITLE, mTitle);
	}
}
