/*
 * Holds one wind reading: a strength stored in the unit chosen at construction, a precise
 * direction in degrees, and an optional compass-point label. It converts the strength on request
 * into knots, km/h, m/s or mph. Strength and direction start at the Const empty markers until they
 * are set, and hasStr and hasDir compare against those markers. Static helpers map between the 16
 * labels in wDirs and degrees, between units and localized labels, and between units and the name
 * hashes the widgets read from preferences.
 */
package it.fenreren.RealTimeWind.Units;

import it.fenreren.RealTimeWind.Const;
import it.fenreren.RealTimeWind.Interfaces.MainListener;
import it.fenreren.RealTimeWind.LanguageManager;
import it.fenreren.RealTimeWind.R;

public class Wind implements Const {
	
	/**
	 * Renaming a constant changes its name().hashCode(), so unit values saved under the old name
	 * no longer match in recoverUnit.
	 */
	public enum WUNIT { KNOTS, KMH, MS, MPH };
	
	/**
	 * Sixteen labels run clockwise from north, 22.5 degrees apart, so index times 22.5 is a
	 * sector's center; getDirectionLabel and getDirectionValue both rely on this order.
	 */
	public static String[] wDirs = {"N","NNE","NE","ENE","E","ESE","SE","SSE","S","SSW","SW","WSW","W","WNW","NW","NNW"};
	
	// -999 marks a value that was not set
	private float str = EMPTYFLOAT;
	private int dir = EMPTYINT;
	/**
	 * An empty string means no label; getApproxDir fills it lazily from dir.
	 */
	private String aDir = "";
	
	/**
	 * The unit str is expressed in, fixed at construction; every to* conversion starts from it.
	 */
	private Wind.WUNIT unit;
	
	public Wind() {
		this.unit = Wind.WUNIT.KNOTS;
	}
	
	public Wind(Wind.WUNIT u) {
		this.unit = u;
	}
	
	public Wind.WUNIT getUnit() {
		return this.unit;
	}
	
	public void setStr(float value) {
		str = value;
	}
	
	public void setDir(int value) {
		dir = value;
		// Clearing the label makes getApproxDir derive one from the new degrees instead of
		// returning the label for the old direction.
		aDir = "";
	}
	
	public void setApproxDir(String value) {
		aDir = value;
	}
	
	/**
	 * The target unit picks a to* helper, and that helper reads this.unit as the source. For
	 * example, 36 stored in KMH and read as MS gives 36 * 0.2777778 = 10. An unset strength is not
	 * checked here and is scaled like any value, so test hasStr first.
	 */
	public float getStr(Wind.WUNIT result_unit) {
		float result = 0;
		
		switch(result_unit) {
			case KNOTS:
				result = toKnots();
				break;
			case KMH:
				result = toKmH();
				break;
			case MS:
				result = toMS();
				break;
			case MPH:
				result = toMPH();
				break;
			default:
				result = str;
				break;
		}
		
		return result;
	}
	
	public int getDir() {
		return dir;
	}
	
	public String getApproxDir() {
		// if approximative direction was not entered
		// build it from precise direction value
		if(aDir == "" && hasDir())
			aDir = getDirectionLabel(dir);
		
		// The derived label is cached in aDir, so after the first call with a direction set,
		// hasApproxDir reports true.
		return aDir;
	}
	
	public boolean hasStr() {
		return str != EMPTYFLOAT;
	}
	
	public boolean hasDir() {
		return dir != EMPTYINT;
	}
	
	public boolean hasApproxDir() {
		return aDir != "";
	}
	
	/**
	 * Each to* helper switches on the stored unit and multiplies by a fixed factor; for example,
	 * 10 m/s * 1.9438444 ≈ 19.44 knots.
	 */
	private float toKnots() {
		float result;
		
		switch(unit) {
			case KNOTS:
				result = str;
				break;
			case KMH:
				result = str * 0.5399568F;
				break;
			case MS:
				result = str * 1.9438444F;
				break;
			case MPH:
				result = str * 0.86897624F;
				break;
			default:
				result = EMPTYFLOAT;
				break;
		}
		
		return result;
	}
	
	/**
	 * For example, 10 knots * 1.852 = 18.52 km/h.
	 */
	private float toKmH() {
		float result;
		
		switch(unit) {
			case KNOTS:
				result = str * 1.852F;
				break;
			case KMH:
				result = str;
				break;
			case MS:
				result = str * 3.6F;
				break;
			case MPH:
				result = str * 1.609344F;
				break;
			default:
				result = EMPTYFLOAT;
				break;
		}
		
		return result;
	}
	
	/**
	 * For example, 10 knots * 0.5144445 ≈ 5.14 m/s.
	 */
	private float toMS() {
		float result;
		
		switch(unit) {
			case KNOTS:
				result = str * 0.5144445F;
				break;
			case KMH:
				result = str * 0.2777778F;
				break;
			case MS:
				result = str;
				break;
			case MPH:
				result = str * 0.44704F;
				break;
			default:
				result = EMPTYFLOAT;
				break;
		}
		
		return result;
	}
	
	/**
	 * For example, 100 km/h * 0.6213712 ≈ 62.14 mph.
	 */
	private float toMPH() {
		float result;
		
		switch(unit) {
			case KNOTS:
				result = str * 1.1507795F;
				break;
			case KMH:
				result = str * 0.6213712F;
				break;
			case MS:
				result = str * 2.2369363F;
				break;
			case MPH:
				result = str;
				break;
			default:
				result = EMPTYFLOAT;
				break;
		}
		
		return result;
	}
	
	/**
	 * Resolves the localized text through the listener; a unit that matches no case leaves the
	 * empty string.
	 */
	public static String unitLabel(Wind.WUNIT unit, MainListener mL) {
		String label = "";
		
		switch(unit) {
			case KNOTS:
				label = mL.getLabel(R.string.knots);
				break;
			case KMH:
				label = mL.getLabel(R.string.kmh);
				break;
			case MS:
				label = mL.getLabel(R.string.ms);
				break;
			case MPH:
				label = mL.getLabel(R.string.mph);
				break;
		}
		
		return label;
	}
	
	/**
	 * Same mapping as the MainListener overload, resolved through a LanguageManager, which the
	 * widgets use.
	 */
	public static String unitLabel(Wind.WUNIT unit, LanguageManager lm) {
		String label = "";
		
		switch(unit) {
			case KNOTS:
				label = lm.getLabel(R.string.knots);
				break;
			case KMH:
				label = lm.getLabel(R.string.kmh);
				break;
			case MS:
				label = lm.getLabel(R.string.ms);
				break;
			case MPH:
				label = lm.getLabel(R.string.mph);
				break;
		}
		
		return label;
	}
	
	/**
	 * Reverse of unitLabel: compares the text with each unit's current label in enum order and
	 * returns the first match, or null when none matches.
	 */
	public static Wind.WUNIT recoverFromLabel(String label, MainListener mL) {
		for (Wind.WUNIT unit : Wind.WUNIT.values()) {
			if(label.equals(Wind.unitLabel(unit, mL)))
				return unit;
		}
		
		return null;
	}
	
	/**
	 * Finds the unit whose name().hashCode() equals the stored int, and returns null when none
	 * does.
	 */
	public static Wind.WUNIT recoverUnit(int hashcode) {
		for (Wind.WUNIT unit : Wind.WUNIT.values()) {
			if(unit.name().hashCode() == hashcode)
				return unit;
		}
		
		return null;
	}
	
	public static String getDirectionLabel(float d) {
		String result = "";
		
		// 16 sectors of 22.5 degrees, the first one centered on north
		float acm = 22.5F/2;
		
		// acm is the upper edge of sector i. For d = 100 the edges run 11.25, 33.75, 56.25, 78.75,
		// 101.25, so i = 4 and the label is E.
		for(int i = 0; acm < 360; i++) {
			if(d < acm) {
				result = wDirs[i];
				break;
			}
			acm += 22.5F;
		}
		
		// Degrees from 348.75 up pass every edge and wrap to N; for example, 350 gives N.
		if(result == "")	result = wDirs[0];
		
		return result;
	}
	
	/**
	 * For a label found in wDirs, returns its index * 22.5 truncated to int: SE gives 135, and NNE
	 * gives 22 (from 22.5). An unknown or null label gives 0, the same as N.
	 */
	public static int getDirectionValue(String direction) {
		int result = 0;
		
		float counter = 0;
		
		for(int i = 0; i < wDirs.length; i++) {
			if(wDirs[i].equals(direction)) {
				result = (int) counter;
				break;
			} else {
				counter += 22.5;
			}
		}
		
		return result;
	}
	
	/**
	 *
	 * Returns the index of the one of the eight main wind directions
	 * (N, NE, E, SE, S, SW, W, NW) that contains the given direction.
	 * Each sector is 45 degrees wide; the first one ends at 22.5 degrees,
	 * directions from 337.5 degrees on belong to index 0 again.
	 * 
	 * @param d the value of the direction
	 * @return  the index, from 0 to 7, of the main direction relative to 'd'
	 */
	public static int getDirectionNameIndex(float d) {		
		int result = 0;
		
		// For d = 100 the edges are 22.5, 67.5, 112.5, so the index is 2 (E). For d = 350 every
		// edge is passed and the default 0 is kept.
		float acm = 22.5F;
		
		for(int i = 0; acm < 360; i++) {
			if(d < acm) {
				result = i;
				break;
			}
			acm += 45;
		}
		
		return result;
	}

}
