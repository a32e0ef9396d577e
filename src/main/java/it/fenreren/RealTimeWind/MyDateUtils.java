package it.fenreren.RealTimeWind;

import android.content.Context;

import java.util.Date;

public class MyDateUtils {

	/**
	 * How long ago the date is, in whole minutes under an hour, hours under a day, else days, in
	 * the chosen language. The lag is taken as Station.getTimeDifferenceInMillis takes it, so the
	 * text agrees with the title panel's light.
	 */
	public static String getTimeDifferenceLabel(Context context, Date date){
		LanguageManager lm = new LanguageManager(context, true);
		long minutes = (new Date().getTime() - date.getTime()) / 60000L;
		
		if(minutes < 60) return lm.getLabel(R.plurals.minutes_ago, (int) minutes);
		if(minutes < 24 * 60) return lm.getLabel(R.plurals.hours_ago, (int) (minutes / 60));
		return lm.getLabel(R.plurals.days_ago, (int) (minutes / (24 * 60)));
	}
}
