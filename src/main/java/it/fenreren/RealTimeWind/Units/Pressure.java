/*
 * Stores a pressure reading with a unit fixed at construction and returns it in hPa or mb. The two
 * units are treated as one scale, so every conversion returns the stored value unchanged. Static
 * helpers map each unit to a display label and back, and recover a unit from the hash code of its
 * constant name.
 */
package it.fenreren.RealTimeWind.Units;

import it.fenreren.RealTimeWind.Const;

/**
 * Unità di misura della pressione
 */
public class Pressure implements Const {
	
	// //////////////////////////////////////////////////////
	// COSTANTI
	// //////////////////////////////////////////////////////
	public static enum PUNIT {HPA, MB};

	// //////////////////////////////////////////////////////
	// VARIABILI
	// //////////////////////////////////////////////////////
	private float value;
	private PUNIT unit;
	
	// //////////////////////////////////////////////////////
	// COSTUTTORI
	// //////////////////////////////////////////////////////

	/**
	 * COSTRUTTORE
	 */
	public Pressure() {
		value = EMPTYFLOAT;
		unit = PUNIT.HPA;
	}
	
	public Pressure(PUNIT unit) {
		this.value = EMPTYFLOAT;
		this.unit = unit;
	}
	
	
	// /////////////////////
	// ALTRI METODI
	// /////////////////////
	public void setValue(float value) {
		this.value = value;
	}
	
	public float getValue(PUNIT unitDest) {
		float out = EMPTYFLOAT;

		// A null unitDest throws NullPointerException; no current constant reaches the default
		// branch.
		switch (unitDest) {
			case HPA:
				out = toHPA();
				break;
			case MB:
				out = toMB();
				break;
			default:
				out = value;
		}

		return out;
	}
	
	public boolean isSet() {
		return value != EMPTYFLOAT;
	}
	
	public float toHPA() {
		float out = EMPTYFLOAT;

		switch (unit) {
			case HPA:
			case MB:
				out = value;
		}

		return out;
	}

	public float toMB() {
		return toHPA();
	}

	
	public static String unitLabel(PUNIT u) {
		String out = "";

		switch (u) {
			case HPA:
				out = "hPa";
				break;
			case MB:
				out = "mb";
		}

		return out;
	}

	public static PUNIT recoverFromLabel(String label) {
		PUNIT out = null;

		// The loop does not stop at the first hit, so the last matching unit wins; matching is
		// exact, so "HPA" or "Mb" yields null.
		for (PUNIT u: PUNIT.values())
			if (label.equals(unitLabel(u)))
				out = u;

		return out;
	}

	/**
	 * Matches the hash of the constant's name, which stays the same from one run to the next.
	 * Otherwise the result is null.
	 */
	public static PUNIT recoverUnit(int hashcode) {
		for (PUNIT u: PUNIT.values())
			if (u.name().hashCode() == hashcode)
				return u;

		return null;
	}

}
