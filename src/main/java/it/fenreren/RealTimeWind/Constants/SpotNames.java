/*
 * Holds one constant array of place names, which other code can read by index or scan by value;
 * the class computes nothing and has no behaviour beyond exposing that array.
 */
package it.fenreren.RealTimeWind.Constants;

/**
 * Only a static field is declared, so the array is reached through the class name and never needs
 * an instance.
 */
public final class SpotNames {
    /**
     * Entries are kept in the written order, starting at index 0. For example, "Tortoreto Lido" is
     * at index 0 and "Carpi", the first name on the second row, is at index 5, because each full
     * row holds five names. Several names occur more than once: "Termoli" appears three times, and
     * "Ancona" and "Torre Vado" twice each. A name therefore does not identify a single entry, and
     * a search by name returns whichever match it reaches first. Inserting or removing a name
     * shifts the index of every later entry, so code that stores positions would then read
     * different names. The final modifier fixes only which array the field refers to; assigning an
     * element still changes the name that every reader sees. The strings include apostrophes,
     * periods, parentheses, a hyphen and accented letters such as "Cefalù" and "Piovà Massaia".
     * Code that compares, sorts or encodes these names has to handle such characters.
     */
    public final static String[] spotNames = { "Tortoreto Lido", "Praia a Mare", "Capo Vaticano", "Campo di Mare", "Bellaria",
            "Carpi", "Lido di Spina", "Riccione", "Santa Maria Maddalena", "Trieste (M. Grisa)",
            "Acquapendente", "Bracciano", "Fregene", "Gradoli", "Largo Preneste",
            "Palestrina", "Buto", "Chiavari", "Diano Marina", "Quezzi",
            "San Bartolomeo al Mare", "San Benedetto", "San Lorenzo al Mare", "San Remo", "Varese Ligure",
            "Ancona", "Civitanova", "Fano", "Fossombrone", "Marcelli",
            "San Benedetto del Tronto", "Senigallia", "Dormelletto", "Fubine", "Lovere",
            "Piovà Massaia", "Barletta", "Cassano delle Murge", "Gallipoli", "Porto Cesareo",
            "Vieste", "Iglesias", "Isola di Linosa", "Castelnuovo Val di Cecina", "Forte dei Marmi",
            "Livorno", "Momigno", "Monte Argentario", "Pisa", "San Giovanni Valdarno",
            "San Giuliano Terme", "Talamone", "Collescipoli", "Tavernelle", "Jesolo",
            "Dossobuono", "Santa Maria di Sala", "Albenga", "Alghero", "Amendola",
            "Ancona", "Arezzo", "Aviano", "Bari", "Bologna",
            "Bolzano", "Brescia Ghedi", "Brindisi", "Campobasso", "Capo San Lorenzo",
            "Catania Fontana Rossa", "Cervia", "Civitavecchia", "Crotone (Capo Rizzuto)", "Decimomannu",
            "Dobbiaco", "Enna", "Ferrara", "Firenze Peretola", "Frosinone",
            "Gela", "Genova", "Gioia del Colle", "Grosseto", "Grottaglie",
            "Isola di Capri", "Lamezia Terme", "Lampedusa", "Latina", "Latronico",
            "Lecce", "Levaldigi", "Messina", "Milano Malpensa", "Monte Argentario",
            "Monte Cimone", "Monte Terminillo", "Napoli", "Olbia", "Padova",
            "Palermo", "Pantelleria", "Parma", "Perugia Sant'Egidio", "Pescara",
            "Piacenza", "Pisa San Giusto", "Plateau Rosa", "Ponza", "Pratica di Mare",
            "Prizzi", "Reggio Calabria", "Rieti", "Rimini", "Roma Ciampino",
            "Tarvisio", "Termoli", "Torino", "Trapani", "Treviso Istrana",
            "Treviso Sant'Angelo", "Trieste", "Ustica", "Venezia", "Verona Villafranca",
            "Vigna di Valle", "Viterbo", "Boa Paloma", "B.go Grotta Gigante", "Brugnera",
            "Capriva del Friuli", "Cervignano del F.", "Cividale del F.", "Codroipo", "Enemonzo",
            "Faedis", "Fagagna", "Forni di Sopra", "Fossalon", "Gemona",
            "Gradisca d'Is.", "Grado", "Grado Mare", "Lignano", "Lussari",
            "M.te Matajur", "Muggia", "M.te Pala d'Altei", "Palazzolo d. St.", "Piancavallo",
            "Pordenone", "Pradamano", "San Vito al Tgl.", "San Pietro al Nat.", "Sgonico",
            "Talmassons", "Tarvisio", "Tolmezzo", "Trieste", "Udine",
            "Vivaro", "M.te Zoncolan", "San Rocco a Pilli", "Lanzada", "Ala",
            "Venezia", "Fontanafredda", "Malcontenta", "Basaldella", "San Benedetto del Tronto",
            "Isola di Capraia", "Portonovo", "Fano", "Misano Adriatico", "Rimini",
            "Milano Marittima", "San Teodoro", "Stintino", "Trapani", "Trani",
            "Torre Vado", "Giardini Naxos", "Leuca", "Pescoluse", "Torre Vado",
            "Termoli", "Vieste", "Lido Serapide", "Sperlonga", "Calabona",
            "Sardasolemare", "Termoli", "Andora", "Alassio", "Arenzano",
            "Marina di Carrara", "Ozieri", "Asuni", "Oristano", "San Vito",
            "Campo di Mare", "Laconi", "Bogliasco", "Desulo", "Cefalù",
            "Alba Adriatica", "Piombino", "Altopascio", "Amantea", "Viareggio",
            "Chia", "Sciacca", "Isernia (S.Lazzaro)", "Isernia (Collevecchio)", "Agnone",
            "Vandra", "Miranda", "Sant'eusanio", "Pesche", "Rionero Sannitico",
            "Venafro", "Cerreto Sannita", "Cerro Al Volturno", "Scapoli", "Mirabella Imbaccari",
            "Sorrento", "Cetara", "Procida", "Torre Annunziata", "Guspini",
            "Ollolai", "Quartu Sant'Elena", "Sinnai", "Borore", "Tula",
            "Biasì", "Su Filariu", "Nuoro", "Sestu", "Castiadas",
            "Sanluri", "Bonorva", "Sadali", "Buddusò", "Lanusei",
            "Barisardo", "Gavoi", "Santa Giusta", "Settimo San Pietro", "Cagliari Su Siccu",
            "Austis", "Iglesias Monteponi", "Assemini", "Asuni Modighina", "Arbus",
            "Capoterra", "Villanova Tulo", "Sant'Antioco", "Monte Arci", "Calangianus",
            "Macchiareddu", "Tonara", "Villasor", "Vallermosa", "Seui",
            "Decimoputzu", "Separadorgiu", "Olbia", "Barrali", "Ovodda",
            "San Gavino", "Cagliari Genneruxi", "Fonni", "Busachi", "Arborea",
            "Tempio Pausania", "Carbonia", "Ussana", "Palau", "Soverato",
            "Bisignano", "Acquafredda", "Marconia", "Pergola", "Ladispoli",
            "Palmi", "Vasto", "Treviglio", "Dorno", "Rivalta sul Mincio",
            "Candiolo", "La Cassa", "Rosignano Marittimo", "Torre Faro", "Augusta - Monte Tauro",
            "Marcelli", "Rivalta di Torino", "Porto Recanati", "Ariis", "Barcis",
            "Bicinicco", "Bordano", "Cave del Predil", "Chievolis", "Camino al Tgl.",
            "Gorgo", "Lauzacco", "Monfalcone", "Musi", "Pontebba",
            "Rivis"
    };
}
