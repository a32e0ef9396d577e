/*
 * Groups a latitude, a longitude and an integer elevation, and builds Google Maps URLs from the
 * two coordinates. Both link methods return "" unless isSet, which needs both coordinates set.
 * Elevation plays no part in the links.
 */
package it.fenreren.RealTimeWind.Units;

import it.fenreren.RealTimeWind.Const;

import java.util.Locale;

/**
 * Unita' di misura per la coordinate geografiche + quota
 */
public class Location implements Const {
	// //////////////////////////////////////////////////////
	// VARIABILI
	// //////////////////////////////////////////////////////
	private Coordinate latitude; // gradi decimali
	private Coordinate longitude; // gradi decimali
	private int elevation; // elevazione

	// //////////////////////////////////////////////////////
	// COSTUTTORI
	// //////////////////////////////////////////////////////

	/**
	 * COSTRUTTORE
	 */
	public Location() {
		latitude = new Coordinate();
		longitude = new Coordinate();
		elevation = EMPTYINT;
	}
	
	public Location(float lat, float lon, int elev) {
		this.latitude = new Coordinate(lat);
		this.longitude = new Coordinate(lon);
		this.elevation = elev;
	}

	public Location(Coordinate lat, Coordinate lon, int elev) {
		// The given Coordinate objects are stored by reference, not copied.
		this.latitude = lat;
		this.longitude = lon;
		this.elevation = elev;
	}

	// ////////////////////
	// METODI JAVA BEANS
	// ////////////////////

	public Coordinate getLatitude() {
		return latitude;
	}

	public Coordinate getLongitude() {
		return longitude;
	}

	public int getElevation() {
		return elevation;
	}

	public void setLatitude(Coordinate latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(Coordinate longitude) {
		this.longitude = longitude;
	}

	public void setElevation(int elevation) {
		this.elevation = elevation;
	}

	// /////////////////////
	// ALTRI METODI
	// /////////////////////

	public boolean isSet() {
		return (latitude.isSet() && longitude.isSet());
	}
	
	public String getLocationLink(String mid) {
		// Locale.ENGLISH keeps a dot as decimal separator, so a locale with a comma separator
		// cannot break the lat,lon pair; %f writes six decimal places, and mid is inserted as the
		// label without URL escaping.
		if (isSet())
			return String.format(Locale.ENGLISH, "http://maps.google.com/maps?z=12&t=m&q=loc:%f,%f(%s)", latitude.getValue(), longitude.getValue(), mid);
		else
			return "";
	}
	
	public String getImageLink(int scale) {
		// The coordinates appear twice, once as the map center and once as the marker, so the
		// marker sits in the middle of the 640x640 image; scale is passed through unchecked.
		if (isSet())
			return String.format(Locale.ENGLISH, "http://maps.google.com/maps/api/staticmap?center=%f,%f&zoom=15&size=640x640&sensor=false&markers=%f,%f&scale=%d", latitude.getValue(), longitude.getValue(), latitude.getValue(), longitude.getValue(), scale);
		else
			return "";	
	}

}
