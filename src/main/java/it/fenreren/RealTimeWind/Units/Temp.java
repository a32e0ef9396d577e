/*
 * Stores a temperature with its unit, Celsius by default, and converts between Celsius and
 * Fahrenheit with C1 = 1.8 and C2 = 32. getValue chooses the conversion for the requested unit,
 * and getUnit exposes the stored one. The static helpers map units to display labels and back and
 * recover a unit from the hash of its constant name.
 */
package it.fenreren.RealTimeWind.Units;

import it.fenreren.RealTimeWind.Const;

/**
 * Unità di misura della temperatura
 */
public class Temp implements Const {
	
	// //////////////////////////////////////////////////////
	// COSTANTI
	// //////////////////////////////////////////////////////
	public static enum TUNIT {CELSIUS, FAHRENHEIT};
	private static final float C1 = (9f / 5f);
	private static final float C2 = 32f;

	// //////////////////////////////////////////////////////
	// VARIABILI
	// //////////////////////////////////////////////////////
	private float value;
	private TUNIT unit;
	
	// //////////////////////////////////////////////////////
	// COSTUTTORI
	// //////////////////////////////////////////////////////

	/**
	 * COSTRUTTORE
	 */
	public Temp() {
		value = EMPTYFLOAT;
		unit = TUNIT.CELSIUS;
	}
	
	public Temp(TUNIT unit) {
		value = EMPTYFLOAT;
		this.unit = unit;
	}
	
	
	// /////////////////////
	// ALTRI METODI
	// /////////////////////
	public void setValue(float value) {
		this.value = value;
	}
	
	public TUNIT getUnit() {
		return unit;
	}

	public float getValue(TUNIT unitDest) {
		float out = EMPTYFLOAT;

		switch (unitDest) {
			case FAHRENHEIT:
				out = toFahrenheit();
				break;
			case CELSIUS:
				out = toCelsius();
				break;
			default:
				out = value;
		}

		return out;
	}
	
	public boolean isSet() {
		return value != EMPTYFLOAT;
	}
	
	public float toFahrenheit() {
		float out = EMPTYFLOAT;

		switch (unit) {
			case CELSIUS:
				// Example: 20 °C gives 20 × 1.8 + 32 = 68 °F.
				out = value * C1 + C2;
				break;
			case FAHRENHEIT:
				out = value;
				break;
		}

		return out;
	}

	public float toCelsius() {
		float out = EMPTYFLOAT;

		switch (unit) {
			case CELSIUS:
				out = value;
				break;
			case FAHRENHEIT:
				// Inverse of the formula above: 68 °F gives (68 − 32) / 1.8 = 20 °C.
				out = (value - C2) / C1;
		}

		return out;
	}
	
   public static String unitLabel(TUNIT u) {
		String out = "";

		switch (u) {
			case CELSIUS:
				// Labels hold a space after the degree sign, and recoverFromLabel matches them
				// exactly, so "°C" without the space yields null.
				out = "° C";
				break;
			case FAHRENHEIT:
				out = "° F";
		}

		return out;
	}

	public static TUNIT recoverFromLabel(String label) {
		TUNIT out = null;

		for (TUNIT u: TUNIT.values())
			if (label.equals(unitLabel(u)))
				out = u;

		return out;
	}

	/**
	 * Matches the hash of the constant's name, which stays the same from one run to the next.
	 */
	public static TUNIT recoverUnit(int hashcode) {
		for (TUNIT u: TUNIT.values())
			if (u.name().hashCode() == hashcode)
				return u;

		return null;
	}

}
