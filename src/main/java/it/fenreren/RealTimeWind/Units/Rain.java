/*
 * Stores a rainfall amount with its unit, millimetres by default, and converts between millimetres
 * and inches with fixed factors. getValue picks the conversion for the requested unit. The label
 * and hash helpers work as in the other unit classes.
 */
package it.fenreren.RealTimeWind.Units;

import it.fenreren.RealTimeWind.Const;

/**
 * Unità di misura della pioggia
 */
public class Rain implements Const {
	// //////////////////////////////////////////////////////
	// COSTANTI
	// //////////////////////////////////////////////////////
	public static enum RUNIT {MM, IN};

	// //////////////////////////////////////////////////////
	// VARIABILI
	// //////////////////////////////////////////////////////
	private float value;
	private RUNIT unit;
	
	// //////////////////////////////////////////////////////
	// COSTUTTORI
	// //////////////////////////////////////////////////////

	/**
	 * COSTRUTTORE
	 */
	public Rain() {
		value = EMPTYFLOAT;
		unit = RUNIT.MM;
	}
	
	public Rain(RUNIT unit) {
		this.value = EMPTYFLOAT;
		this.unit = unit;
	}
	
	
	// /////////////////////
	// ALTRI METODI
	// /////////////////////
	public void setValue(float value) {
		this.value = value;
	}
	
	public float getValue(RUNIT unitDest) {
		float out = EMPTYFLOAT;

		switch (unitDest) {
			case MM:
				out = toMm();
				break;
			case IN:
				out = toIn();
				break;
			default:
				out = value;
		}

		return out;
	}
	
	public boolean isSet() {
		return value != EMPTYFLOAT;
	}
	
	public float toIn() {
		float out = EMPTYFLOAT;

		switch (unit) {
			case MM:
				// 0.03937 is close to 1/25.4: 10 mm gives 0.3937 in.
				out = value * 0.03937f;
				break;
			case IN:
				out = value;
		}

		return out;
	}

	public float toMm() {
		float out = EMPTYFLOAT;

		switch (unit) {
			case MM:
				out = value;
				break;
			case IN:
				// 2 in gives 50.8 mm. The two factors are not exact inverses, since 25.4 × 0.03937
				// = 0.999998, so a round trip drifts slightly.
				out = value * 25.4f;
		}

		return out;
	}

	public static String unitLabel(RUNIT u) {
		String out = "";

		switch (u) {
			case MM:
				out = "mm";
				break;
			case IN:
				out = "in";
				break;
		}

		return out;
	}

   public static RUNIT recoverFromLabel(String label) {
		RUNIT out = null;

		// Exact, case-sensitive match on "mm" or "in"; anything else, including "MM", gives null.
		for (RUNIT u: RUNIT.values())
			if (label.equals(unitLabel(u)))
				out = u;

		return out;
	}

	/**
	 * Matches the hash of the constant's name, which stays the same from one run to the next.
	 */
	public static RUNIT recoverUnit(int hashcode) {
		for (RUNIT u: RUNIT.values())
			if (u.name().hashCode() == hashcode)
				return u;

		return null;
	}

}
