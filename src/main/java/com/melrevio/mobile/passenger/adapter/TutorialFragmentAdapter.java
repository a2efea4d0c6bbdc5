/*
 * Feeds a ViewPager of tutorial pages, where each page is a TutorialFragment built from a title, a
 * message and a screenshot chosen by device language. The constructor loads the titles and
 * messages from resources and reads the language once. getItem and getPageTitle index the arrays
 * by position modulo array length, so positions past an array's end wrap to its start. setCount
 * can change the page count, which otherwise starts at seven.
 */
package com.melrevio.mobile.passenger.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.viewpagerindicator.IconPagerAdapter;
import com.melrevio.mobile.android.tools.MelreVioTools;
import com.melrevio.mobile.passenger.R;
import com.melrevio.mobile.passenger.fragment.TutorialFragment;

public class TutorialFragmentAdapter extends FragmentPagerAdapter implements IconPagerAdapter {
    /**
     * Static, so each new instance overwrites these for all instances. Both resource arrays must
     * be non-empty, since the modulo divides by their length.
     */
    private static String[] CONTENT = new String[]{};
    private static String[] TITLES = new String[]{};
	final static String ENGLISH_LANGUAGE = "en";
	final static String SPANISH_LANGUAGE = "es";
	private String language = "";
    
    protected  final int[] SCREENS_ID = new int[]{
            R.drawable.device_tutorial_1,
            R.drawable.device_tutorial_2,
            R.drawable.device_tutorial_3,
            R.drawable.device_tutorial_4,
            R.drawable.device_tutorial_5,
            R.drawable.device_tutorial_6,
            R.drawable.device_tutorial_7};
    protected  final int[] SCREEN_ID_EN = new int[]{
    		R.drawable.device_tutorial_en_1,
            R.drawable.device_tutorial_en_2,
            R.drawable.device_tutorial_en_3,
            R.drawable.device_tutorial_en_4,
            R.drawable.device_tutorial_en_5,
            R.drawable.device_tutorial_en_6,
            R.drawable.device_tutorial_en_7
    };
    /**
     * Starts at seven, the number of Spanish screens.
     */
    private int mCount = SCREENS_ID.length;

    public TutorialFragmentAdapter(FragmentManager fm, Context context) {
        super(fm);
        CONTENT =  context.getResources().getStringArray(R.array.tutorial_messages);
        TITLES =  context.getResources().getStringArray(R.array.tutorial_titles);
        language = MelreVioTools.getLanguageDevice();
    }
    /**
     * Only es picks SCREENS_ID, ignoring case. en and every other language get SCREEN_ID_EN.
     */
    private int getImageForLanguageDevice(int position){
    	if(language.equalsIgnoreCase(ENGLISH_LANGUAGE)){
			return SCREEN_ID_EN[position % SCREEN_ID_EN.length];
		}else if(language.equalsIgnoreCase(SPANISH_LANGUAGE)){
			return SCREENS_ID[position % SCREENS_ID.length];
		}else{
			return SCREEN_ID_EN[position % SCREEN_ID_EN.length];
		}
    }

    @Override
    public Fragment getItem(int position) {
        return TutorialFragment.newInstance(TITLES[position % TITLES.length],CONTENT[position % CONTENT.length], getImageForLanguageDevice(position));
    }

    @Override
    public int getCount() {
        return mCount;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The title shown is the message text from CONTENT, not an entry of TITLES.
        return CONTENT[position % CONTENT.length];
    }

    public void setCount(int count) {
        // Counts outside 1 to 10 are ignored. With a count of 10, position 8 shows image 8 % 7 =
        // 1, the second screen.
        if (count > 0 && count <= 10) {
            mCount = count;
            notifyDataSetChanged();
        }
    }

	@Override
	public int getIconResId(int index) {
		return 0;
	}
}
