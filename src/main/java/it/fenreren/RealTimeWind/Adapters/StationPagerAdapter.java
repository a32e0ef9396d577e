/*
 * Feeds a view pager with station tab fragments whose kinds are listed in fragmentIDs. The count
 * is multiplied by LOOPS so that swiping appears to wrap around. getItem folds every position back
 * onto the real list with a modulo and creates a new fragment for the matching ID.
 * FragmentStatePagerAdapter then manages the lifetimes and saved state of the fragments it is
 * given.
 */
package it.fenreren.RealTimeWind.Adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import it.fenreren.RealTimeWind.Fragments.HumidityTabFragment;
import it.fenreren.RealTimeWind.Fragments.PressureTabFragment;
import it.fenreren.RealTimeWind.Fragments.PrevisionTabFragment;
import it.fenreren.RealTimeWind.Fragments.TempTabFragment;
import it.fenreren.RealTimeWind.Fragments.TitleTabFragment;
import it.fenreren.RealTimeWind.Fragments.WebcamsTabFragment;
import it.fenreren.RealTimeWind.Fragments.WindTabFragment;

import java.util.List;

public class StationPagerAdapter extends FragmentStatePagerAdapter {

	private final List<Integer> fragmentIDs;
	public static final int LOOPS = 100;

	public StationPagerAdapter(FragmentManager fm, List<Integer> fragmentIDs) {
		super(fm);
		this.fragmentIDs = fragmentIDs;
	}

	@Override
	public Fragment getItem(int position) {
		Fragment theFragment = null;

		// With 3 IDs, getCount is 300, and position 7 reads fragmentIDs.get(7 % 3), which is the
		// second ID.
		switch (fragmentIDs.get(position % getRealCount())) {
		case 0:  theFragment = TitleTabFragment.newInstance();
		         break;
		case 1:  theFragment = WindTabFragment.newInstance();
	             break;		               
		case 2:  theFragment = PrevisionTabFragment.newInstance();
	             break;		               
		case 3:  theFragment = TempTabFragment.newInstance();
	             break;		               
		case 4:  theFragment = PressureTabFragment.newInstance();
	             break;		               		            
		case 5:  theFragment = HumidityTabFragment.newInstance();
	             break;		               		            
		case 6:  theFragment = WebcamsTabFragment.newInstance();
	             break;		               		            

		}

		return theFragment;
	}

	public int getRealCount() {
		return fragmentIDs.size();
	}

	@Override
	public int getCount() {
		return getRealCount() * LOOPS;
	}
}
