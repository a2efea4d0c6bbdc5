package com.melrevio.mobile.passenger.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.viewpagerindicator.LinePageIndicator;
import com.viewpagerindicator.PageIndicator;
import com.melrevio.mobile.passenger.MainActivity;
import com.melrevio.mobile.passenger.R;
import com.melrevio.mobile.passenger.adapter.TutorialFragmentAdapter;

/**
 * The Class TutorialContainer.
 */
public class TutorialContainer extends Fragment {

	/** The m adapter. */
	private TutorialFragmentAdapter mAdapter;

	/** The m pager. */
	private ViewPager mPager;

	/** The m indicator. */
	private PageIndicator mIndicator;

	/*
	 * (non-Javadoc)
	 * @see
	 * android.support.v4.app.Fragment#onActivityCreated(android.os.Bundle)
	 */
	@Override
	public void onActivityCreated(final Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Setup runs only while attached, because the adapter needs the application context and
		// the title needs the activity.
		if (getActivity() != null) {
			final int i = getArguments().getInt(MainActivity.ARG_ITEM_NUMBER);
			final String title = getResources().getStringArray(R.array.menu_array)[i];
			getActivity().setTitle(title);
			// The adapter uses this fragment's own fragment manager, so the tutorial pages go
			// with this screen and come back when it is opened again.
			mAdapter = new TutorialFragmentAdapter(getChildFragmentManager(), getActivity().getApplicationContext());
			mPager = (ViewPager) getView().findViewById(R.id.viewPager);
			mPager.setAdapter(mAdapter);

			mIndicator = (LinePageIndicator) getView().findViewById(R.id.indicator);
			// The indicator is bound after the pager has its adapter so it can read the page
			// count.
			mIndicator.setViewPager(mPager);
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
		return inflater.inflate(R.layout.fragment_container, container, false);
	}

}
