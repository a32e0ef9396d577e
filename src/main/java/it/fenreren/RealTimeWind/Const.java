/*
 * Shared constants for the app: an enum of the twenty Italian regions, each pairing a display name
 * with a drawable resource name, plus sentinel values, preference and intent keys, and numeric
 * codes for languages, lists, screen states and requests. Classes that implement the interface, as
 * DataManager and LanguageManager do, use these names without qualification.
 */
package it.fenreren.RealTimeWind;

import java.util.Date;

public interface Const {

	/**
	 * Each constant carries the text shown to the user and the name looked up as a drawable; every
	 * constant here uses the two-argument constructor, so drawableName is set for all of them.
	 */
	public enum REGION {
		ABRUZZO("Abruzzo", "reg_abruzzo"),
		BASILICATA("Basilicata", "reg_basilicata"),
		CALABRIA("Calabria", "reg_calabria"),
		CAMPANIA("Campania", "reg_campania"),
		EMILIAROMAGNA("Emilia-Romagna", "reg_emilia"),
		FRIULIVENEZIAGIULIA("Friuli-Venezia Giulia", "reg_friuli"),
		LAZIO("Lazio", "reg_lazio"),
		LIGURIA("Liguria", "reg_liguria"),
		LOMBARDIA("Lombardia", "reg_lombardia"),
		MARCHE("Marche", "reg_marche"),
		MOLISE("Molise", "reg_molise"),
		PIEMONTE("Piemonte", "reg_piemonte"),
		PUGLIA("Puglia", "reg_puglia"),
		SARDEGNA("Sardegna", "reg_sardegna"),
		SICILIA("Sicilia", "reg_sicilia"),
		TOSCANA("Toscana", "reg_toscana"),
		TRENTINOALTOADIGE("Trentino-Alto Adige", "reg_trentino"),
		UMBRIA("Umbria", "reg_umbria"),
		VALLEDAOSTA("Valle d'Aosta", "reg_vaosta"),
		VENETO("Veneto", "reg_veneto");

		public String formattedName;
		public String drawableName;

		private REGION(String formattedName) {
			this.formattedName = formattedName;
		}

		private REGION(String formattedName, String drawableName) {
			this.formattedName = formattedName;
			this.drawableName = drawableName;
		}

		public String getName() {
			return formattedName;
		}

		public String getDrawable() {
			return drawableName;
		}

		/**
		 * Linear scan that compares the argument with each constant's hashCode() and returns the
		 * first match, or null when no constant matches.
		 */
		public static REGION getItem(int hashItem) {
			for (REGION item : values()) {
				if (hashItem == item.hashCode()) {
					return item;
				}
			}
			return null;
		}

		public static REGION[] getAll() {
			return REGION.values();
		}

	};

	public static final String EMPTY = "";
	/**
	 * A non-breaking space rather than an ordinary one, so text joined with it is not split across
	 * lines.
	 */
	public static final String SPACE = "\u00A0";
	public static final String QUOTE = "'";
	public static final String DQUOTE = "\"";
	public static final String DASH = "-";
	public static final String DOT = ".";
	public static final String COMMA = ",";
	public static final String PERC = "%";
	public static final String DEG = "\u00B0";

	public static final String PARAM_SPOT = "spot_name";
	public static final String PARAM_CONTENT = "list_content";
	public static final String PARAM_REGION = "region_name";

	/**
	 * Interface fields are implicitly public static final, so this reference cannot be reassigned;
	 * it holds the epoch instant, time 0.
	 */
	public static Date EMPTYDATE = new Date(0);
	/**
	 * EMPTYINT marks a missing int: DataManager passes it as the default to getInt and compares
	 * against it to skip stored hashes that no station resolves.
	 */
	public static final int EMPTYINT = -999;
	public static final float EMPTYFLOAT = -999;
	public static final int DEFAULT = -1;
	/**
	 * ENGLISH (0) and ITALIAN (1) match the positions of "English" and "Italiano" in languages;
	 * DEFAULT (-1) is what LanguageManager reads when no language is saved, and it then falls back
	 * to the device locale.
	 */
	public static final int ITALIAN = 1;
	public static final int ENGLISH = 0;
	public static final int STATION_LIST = 2;
	public static final int FAVS_LIST = 3;
	public static final int REGION_LIST = 1;

	public static final int TIMEOUT_CONNECTION = 10000;
	public static final int TIMEOUT_SOCKET = 10000;

	public static final int STATE_MAIN = 0;
	public static final int STATE_PREV = 1;
	public static final int STATE_HOURLY = 2;
	public static final int STATE_WEBCAM = 3;
	public static final int STATE_READY = 100;

	public static final int REQUEST_REGION = 0;
	public static final int REQUEST_SPOT = 1;

	public static final String REGIONS_LIST = "regions_list";
	public static final String[] languages = { "English", "Italiano" };

}
