/*
 * Holds one coordinate as a float in decimal degrees and parses it from text. parseCoord tries
 * degrees-minutes-seconds first, then a plain decimal number, then a degrees-minutes form split on
 * "-". It falls through to the next form whenever the previous one leaves the value unset.
 * EMPTYFLOAT marks a missing value, and each parse helper catches its own exceptions and returns
 * EMPTYFLOAT on failure.
 */
package it.fenreren.RealTimeWind.Units;

import it.fenreren.RealTimeWind.Const;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Coordinate implements Const {
	// //////////////////////////////////////////////////////
	// VARIABILI
	// //////////////////////////////////////////////////////
	private float value;

	/**
	 * An optional minus sign, one to three integer digits, one separator character, then 2 to 6
	 * decimals, e.g. "44.4056", "-122.4194".
	 */
	private static final Pattern pCoord = Pattern.compile("-?\\d{1,3}.\\d{2,6}");


	// //////////////////////////////////////////////////////
	// COSTUTTORI
	// //////////////////////////////////////////////////////
	
	/**
	 * COSTRUTTORE
	 */
	public Coordinate() {
		value = EMPTYFLOAT;
	}
	
	public Coordinate(float value) {
		this.value = value;
	}
	
	// ////////////////////
	// METODI JAVA BEANS
	// ////////////////////

	public float getValue() {
		return value;
	}

	// /////////////////////
	// ALTRI METODI
	// /////////////////////

	public boolean isSet() {
		// Zero also counts as unset, so a value of exactly 0 makes parseCoord move on to the next
		// notation and makes Location.isSet false.
		return value != EMPTYFLOAT && value != 0;
	}

	public static final Coordinate parseCoord(String coord) {
		Coordinate crd = new Coordinate();
		
		if (coord.contains("°") && coord.contains("\'") && coord.contains("\"")) {
			crd = new Coordinate(parseDegreeCoord(coord));
		}
		if (!crd.isSet() && coord.contains(".")) {
			crd = new Coordinate(parseDecimalCoord(coord));
		}
		if (!crd.isSet() && coord.contains("-")) {
			crd = new Coordinate(parseAMCoord(coord));
		}
		
		return crd;

	}

	/**
	 * Example: "45-30N" splits into "45" and "30N", the last character is cut, giving 45 + 30/60 =
	 * 45.5. A leading minus leaves an empty first part, which fails to parse and returns
	 * EMPTYFLOAT.
	 */
	private static final float parseAMCoord(String coord) { // deg-min, l'ultimo carattere viene scartato
		float dec = EMPTYFLOAT;

		try {
			String stmp[] = coord.split("-");

			float deg = Float.parseFloat(stmp[0]);
			float min = Float.parseFloat(stmp[1].substring(0, stmp[1].length() - 1)) / 60;
			dec = deg + min;

		} catch (Exception e) {
		}

		return dec;
	}

	private static final float parseDegreeCoord(String coord) { // 13° 57' 17"
		float dec = EMPTYFLOAT;

		float deg = EMPTYFLOAT;
		float min = EMPTYFLOAT;
		float sec = EMPTYFLOAT;

		try {
			Pattern p = Pattern.compile("\\d+°");
			Matcher m = p.matcher(coord);
			if (m.find()) deg = Float.parseFloat(m.group().replaceAll("°", ""));

			p = Pattern.compile("\\d+'");
			m = p.matcher(coord);
			if (m.find()) min = Float.parseFloat(m.group().replaceAll("'", ""));

			p = Pattern.compile("\\d+\"");
			m = p.matcher(coord);
			if (m.find()) sec = Float.parseFloat(m.group().replaceAll("\"", ""));

			// Example: 13° 57' 17" gives 13 + 57/60 + 17/3600 ≈ 13.9547. Each part takes only the
			// digits right before its mark, so 17.5" counts as 5 seconds.
			dec = deg + min / 60 + sec / 3600;

		} catch (Exception e) {
		}

		return dec;
	}

	private static final float parseDecimalCoord(String coord) {
		try {
			// find takes the first match anywhere, so "lat 44.4056 N" gives 44.4056, while "-12.5"
			// has one decimal, fails the pattern and returns EMPTYFLOAT.
			Matcher m = pCoord.matcher(coord);
			if (m.find()) {
				return Float.parseFloat(m.group());
			}
		} catch (Exception e) {
		}
		return EMPTYFLOAT;
	}
}
