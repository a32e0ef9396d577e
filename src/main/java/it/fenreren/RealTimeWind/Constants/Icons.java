/*
 * Holds one constant table that maps an integer position to the name of an icon resource, with
 * null where a position has no icon.
 */
package it.fenreren.RealTimeWind.Constants;

//Icon resource names
public final class Icons {

    /**
     * Each entry is either a resource name string or null, so a caller reading a position must
     * handle null, and a position at or past the array length throws
     * ArrayIndexOutOfBoundsException. The same name appears at many positions, often in long
     * consecutive runs, so one icon serves a whole block of positions. Meaning comes only from
     * position, so inserting or removing an element shifts every later entry by one and changes
     * the icon that each later position resolves to.
     */
    public final static String[] iconNames = {null, null, null, null, "icon_meteobellaria", null, "icon_baiadimaui",
            "icon_meteoriccione", null, null, null, null, null, null, null, "icon_meteopalestrina", null,
            "icon_meteochiavari", null, null, "icon_campingrosa", null, null, null, null, "icon_marinadorica", null,
            "icon_meteofano", "icon_fossombrone", "icon_damablu", null, null, null, "icon_meteocolors", null, null,
            "icon_meteobarletta", null, null, null, null, "icon_sardegnaclima", "icon_linosa", null, null, null, null,
            null, null, null, null, null, null, null, "icon_meteocolors", "icon_leosub", null, "icon_aeronautica",
            "icon_aeronautica", "icon_aeronautica", "icon_aeronautica", "icon_aeronautica", "icon_aeronautica",
            "icon_aeronautica", "icon_aeronautica", "icon_aeronautica", "icon_aeronautica", "icon_aeronautica",
            "icon_aeronautica", "icon_aeronautica", "icon_aeronautica", "icon_aeronautica", "icon_aeronautica",
            "icon_aeronautica", "icon_aeronautica", "icon_aeronautica", "icon_aeronautica", "icon_aeronautica",
            "icon_aeronautica", "icon_aeronautica", "icon_aeronautica", "icon_aeronautica", "icon_aeronautica",
            "icon_aeronautica", "icon_aeronautica", "icon_aeronautica", "icon_aeronautica", "icon_aeronautica",
            "icon_aeronautica", "icon_aeronautica", "icon_aeronautica", "icon_aeronautica", "icon_aeronautica",
            "icon_aeronautica", "icon_aeronautica", "icon_aeronautica", "icon_aeronautica", "icon_aeronautica",
            "icon_aeronautica", "icon_aeronautica", "icon_aeronautica", "icon_aeronautica", "icon_aeronautica",
            "icon_aeronautica", "icon_aeronautica", "icon_aeronautica", "icon_aeronautica", "icon_aeronautica",
            "icon_aeronautica", "icon_aeronautica", "icon_aeronautica", "icon_aeronautica", "icon_aeronautica",
            "icon_aeronautica", "icon_aeronautica", "icon_aeronautica", "icon_aeronautica", "icon_aeronautica",
            "icon_aeronautica", "icon_aeronautica", "icon_aeronautica", "icon_aeronautica", "icon_aeronautica",
            "icon_aeronautica", "icon_aeronautica", "icon_aeronautica", "icon_aeronautica", "icon_pc_fvg",
            "icon_pc_fvg", "icon_pc_fvg", "icon_pc_fvg", "icon_pc_fvg", "icon_pc_fvg", "icon_pc_fvg", "icon_pc_fvg",
            "icon_pc_fvg", "icon_pc_fvg", "icon_pc_fvg", "icon_pc_fvg", "icon_pc_fvg", "icon_pc_fvg", "icon_pc_fvg",
            "icon_pc_fvg", "icon_pc_fvg", "icon_pc_fvg", "icon_pc_fvg", "icon_pc_fvg", "icon_pc_fvg", "icon_pc_fvg",
            "icon_pc_fvg", "icon_pc_fvg", "icon_pc_fvg", "icon_pc_fvg", "icon_pc_fvg", "icon_pc_fvg", "icon_pc_fvg",
            "icon_pc_fvg", "icon_pc_fvg", "icon_pc_fvg", "icon_pc_fvg", "icon_pc_fvg", "icon_pc_fvg", "icon_sienameteo",
            null, "icon_alameteo", "icon_meteovenezia", null, null, null, null, null, "icon_bonetti",
            "icon_hotelcontinental", null, null, null, null, null, null, null, null, null, null, null, null,
            "icon_meteoisernia", null, null, null, "icon_hotelcalabona", null, "icon_panfilo", null, null, null, null,
            "icon_sardegnaclima", "icon_sardegnaclima", "icon_sardegnaclima", "icon_sardegnaclima", null,
            "icon_sardegnaclima", null, "icon_sardegnaclima", null, null, null, null, null, null, "icon_sardegnaclima",
            null, "icon_meteoisernia", "icon_meteoisernia", "icon_meteoisernia", "icon_meteoisernia",
            "icon_meteoisernia", "icon_meteoisernia", "icon_meteoisernia", "icon_meteoisernia", "icon_meteoisernia",
            "icon_meteoisernia", "icon_meteoisernia", "icon_meteoisernia", null, "icon_hotelmediterraneo", null, null,
            null, "icon_sardegnaclima", "icon_sardegnaclima", "icon_sardegnaclima", "icon_sardegnaclima",
            "icon_sardegnaclima", "icon_sardegnaclima", "icon_sardegnaclima", "icon_sardegnaclima",
            "icon_sardegnaclima", "icon_sardegnaclima", "icon_sardegnaclima", "icon_sardegnaclima",
            "icon_sardegnaclima", "icon_sardegnaclima", "icon_sardegnaclima", "icon_sardegnaclima",
            "icon_sardegnaclima", "icon_sardegnaclima", "icon_sardegnaclima", "icon_sardegnaclima",
            "icon_sardegnaclima", "icon_sardegnaclima", "icon_sardegnaclima", "icon_sardegnaclima",
            "icon_sardegnaclima", "icon_sardegnaclima", "icon_sardegnaclima", "icon_sardegnaclima",
            "icon_sardegnaclima", "icon_sardegnaclima", "icon_sardegnaclima", "icon_sardegnaclima",
            "icon_sardegnaclima", "icon_sardegnaclima", "icon_sardegnaclima", "icon_sardegnaclima",
            "icon_sardegnaclima", "icon_sardegnaclima", "icon_sardegnaclima", "icon_sardegnaclima",
            "icon_sardegnaclima", "icon_sardegnaclima", "icon_sardegnaclima", "icon_sardegnaclima",
            "icon_sardegnaclima", "icon_sardegnaclima", "icon_sardegnaclima", "icon_sardegnaclima",
            "icon_sardegnaclima", "icon_sardegnaclima", null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, "icon_conerokite", null, "icon_rabbiti", "icon_pc_fvg", "icon_pc_fvg",
            "icon_pc_fvg", "icon_pc_fvg", "icon_pc_fvg", "icon_pc_fvg", "icon_pc_fvg", "icon_pc_fvg", "icon_pc_fvg",
            "icon_pc_fvg", "icon_pc_fvg", "icon_pc_fvg", "icon_pc_fvg"};

}
