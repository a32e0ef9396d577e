/*
 * Pulls the first number, integer, wind direction, time or date out of free text with regular
 * expressions. Each pattern exists twice, compiled as a p… field used by the parse methods and as
 * a public RE_… string with identical text, so editing one without the other makes them diverge.
 * The parse methods use find, taking the first match anywhere in the input, and return EMPTYFLOAT,
 * EMPTYINT or "" when nothing matches.
 */
package it.fenreren.RealTimeWind.Units;

import android.util.Log;

import it.fenreren.RealTimeWind.Const;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Utils implements Const {

	private static final String CTAG = "Utils";

	protected static final Pattern pNumber = Pattern.compile("[+-]?\\d+([\\.,]\\d+)?");
	public static final String RE_NUMBER = "[+-]?\\d+([\\.,]\\d+)?";
	
	/**
	 * On "SSW", S is followed by neither E nor W, so the optional SW group matches and the result
	 * is "SSW"; any capital N, S, E or W qualifies, so "Speed" returns "S".
	 */
	protected static final Pattern pWindDir = Pattern.compile("W(NW|SW)?|S(E|W|(SW|SE)?)?|E(NE|SE)?|N(E|W|(NE|NW)?)?");
	public static final String RE_WDIR = "W(NW|SW)?|S(E|W|(SW|SE)?)?|E(NE|SE)?|N(E|W|(NE|NW)?)?";	

	protected static final Pattern pInteger = Pattern.compile("\\d+");
	public static final String RE_INTEGER = "\\d+";
	
	protected static final Pattern pDateIT = Pattern.compile("(0?[1-9]|[12][0-9]|3[01])/(0?[1-9]|1[012])/((19|20|21)?\\d\\d)");
	public static final String RE_DATE_IT = "(0?[1-9]|[12][0-9]|3[01])/(0?[1-9]|1[012])/((19|20|21)?\\d\\d)";

	protected static final Pattern pDateEN = Pattern.compile("(0?[1-9]|1[012])/(0?[1-9]|[12][0-9]|3[01])/((19|20|21)?\\d\\d)");
	public static final String RE_DATE_EN = "(0?[1-9]|1[012])/(0?[1-9]|[12][0-9]|3[01])/((19|20|21)?\\d\\d)";	

	protected static final Pattern pTimeGen = Pattern.compile("([01]?[0-9]|2[0-3])[\\.:][0-5][0-9]");
	public static final String RE_TIME_GEN = "([01]?[0-9]|2[0-3])[\\.:][0-5][0-9]";

	protected static final Pattern pTimeLong = Pattern.compile("([01]?[0-9]|2[0-3])[\\.:][0-5][0-9][\\.:][0-5][0-9]");
	public static final String RE_TIME_LONG = "([01]?[0-9]|2[0-3])[\\.:][0-5][0-9][\\.:][0-5][0-9]";
	
	protected static final Pattern pTime = Pattern.compile("([01]?[0-9]|2[0-3]):[0-5][0-9]");
	public static final String RE_TIME = "([01]?[0-9]|2[0-3]):[0-5][0-9]";

	// //////////////////////////////////////////////////////
	// METODI
	// /////////////////////

	// ///////////////////////////////////////
	// parse
	// ///////////////////////////////////////

	public static final float parseNumber(String number) {
		float out = EMPTYFLOAT;
		
		Matcher m = pNumber.matcher(number);
		if (m.find()) {
			try {
				// Commas become dots, so "12,5" parses as 12.5.
				out = Float.parseFloat(m.group().replaceAll(",", "."));
			}
			catch (Exception e) {
				Log.e(CTAG + ".parseNumber", e.getMessage());
			}
		}
		
		return out;
	}

	public static final int parseInteger(String integer) {
		int out = EMPTYINT;
		
		Matcher m = pInteger.matcher(integer);
		if (m.find()) {
			try {
				// No sign is matched, so "-5" gives 5, and a digit run beyond the int range throws
				// inside parseInt and leaves EMPTYINT.
				out = Integer.parseInt(m.group());
			}
			catch (Exception e) {
			}
		}
		
		return out;
	}

	public static final String parseWindDirection(String wdir) {
		String out = "";

		Matcher m = pWindDir.matcher(wdir);
		if (m.find())
			out = m.group();

		return out;
	}
	
	public static final String parseTime(String time) {
		String out = "";

		// The long form is tried first so "12:30:45" is not cut to "12:30"; pTime, colon only,
		// comes before pTimeGen, which also accepts a dot.
		Matcher m = pTimeLong.matcher(time);
		if (m.find())
			out = m.group();
		else {
			m = pTime.matcher(time);
			if (m.find())
				out = m.group();
			else {
				m = pTimeGen.matcher(time);
				if (m.find())
					out = m.group();
			}
		}
		return out;
	}

	public static final String parseDate(String date) {
		String out = "";

		// Day-first is tried first, so "03/04/2020" is read in the Italian order; "12/25/2020"
		// fails it because no month is 25, and falls to the month-first pattern.
		Matcher m = pDateIT.matcher(date);
		if (m.find())
			out = m.group();
		else {
			m = pDateEN.matcher(date);
			if (m.find())
				out = m.group();
		}

		return out;
	}

	public static final void reverseArray(Object[] data) {
		// Swaps in place up to the midpoint; for [a, b, c], y is 1, so a and c swap and b stays.
		for (int x = 0, y = data.length / 2; x < y; x++) {
			Object temp = data[x];
			data[x] = data[data.length - x - 1];
			data[data.length - x - 1] = temp;
		}
	}

}
