package it.fenreren.RealTimeWind.Constants;

/**
 * Holds the technology used to read each spot source, through static members only. Tech lists the
 * eleven technology kinds, and every element of technologies must be one of them. The array names
 * the constants directly, so renaming a constant means editing each entry that uses it. Appending
 * a new constant at the end leaves the ordinal() of the existing ones unchanged. Inserting or
 * reordering constants shifts the ordinal of every constant after the change. Some constants occur
 * only a few times in the array: METEOSYSTEM only at index 171, DAILY only at 293 and 294, SINTWPI
 * only at 295 to 297. WEBCAM_ONLY marks entries such as 3, 172 to 184 and 281 that carry that kind
 * instead of a station type.
 */
public final class Technologies {

    /*
        Sources technologies
     */
    public enum Tech {WDL, CUMULUS, CUSTOM, AM, PCFVG, WEBCAM_ONLY, WVIEW, SC, DAILY, SINTWPI, METEOSYSTEM}

    public static final Tech[] technologies = {
            Tech.WDL,               // 0, Tortoreto Meteo
            Tech.WDL,               // 1, Lido Darsena
            Tech.CUSTOM,            // 2, Tropea .biz
            Tech.WEBCAM_ONLY,       // 3, OceanSurf
            Tech.CUMULUS,           // 4, Meteo Bellaria
            Tech.WDL,               // 5, Meteo Carpi
            Tech.WDL,               // 6, Baia di Maui
            Tech.CUSTOM,            // 7, MeteoRiccione.it
            Tech.WDL,               // 8, Maddalenese Meteo
            Tech.WDL,               // 9, C.I.S.A.R.
            Tech.WDL,               // 10, MeteoAquesio.it
            Tech.WDL,               // 11, Centro Surf Bracciano
            Tech.WDL,               // 12, Air Kite
            Tech.WDL,               // 13, Meteo Gradoli
            Tech.WDL,               // 14, Preneste Meteo
            Tech.WDL,               // 15, Meteo Palestrina
            Tech.WDL,               // 16, Buto OnLine

            Tech.WDL,               // 17, MTC Meteo Chiavari
            Tech.WDL,               // 18, Hotel Jasmin
            Tech.WDL,               // 19, QuezziMeteo
            Tech.WDL,               // 20, Camping Rosa
            Tech.WDL,               // 21, San Benedetto Meteo
            Tech.WDL,               // 22, Marina San Lorenzo
            Tech.WDL,               // 23, La Brezza
            Tech.CUMULUS,           // 24, Meteo Varese Ligure
            Tech.WDL,               // 25, Marina Dorica
            Tech.WDL,               // 26, Associazione "Il Madiere"
            Tech.WDL,               // 27, Servizio metereologico di Fano
            Tech.CUSTOM,            // 28, Fossombrone Meteo
            Tech.CUMULUS,           // 29, Dama Blu
            Tech.CUMULUS,           // 30, Circolo Nautico Ragn'a Vela
            Tech.CUSTOM,            // 31, Meteo Senigallia
            Tech.WDL,               // 32, Meteo Dormelletto
            Tech.WDL,               // 33, Meteo Colors - Golf Club Margara
            Tech.WDL,               // 34, Ass. Velica Alto Sebino
            Tech.WDL,               // 35, Meteopiovà
            Tech.WVIEW,             // 36, Meteo Barletta
            Tech.WDL,               // 37, PET di Cassano delle Murge
            Tech.WDL,               // 38, Osservatorio meteo di Gallipoli
            Tech.CUSTOM,            // 39, METEO Porto Cesareo
            Tech.WDL,               // 40, Vieste Meteo Live
            Tech.WDL,               // 41, Sardegna Clima
            Tech.WDL,               // 42, Linosa Web
            Tech.WDL,               // 43, Paolo Ferretti
            Tech.CUMULUS,           // 44, Bagno Acali
            Tech.WDL,               // 45, Meteo Livorno Italia
            Tech.WDL,               // 46, Meteo Momigno
            Tech.WDL,               // 47, Consorzio Maremmare
            Tech.WDL,               // 48, Pisa Meteo
            Tech.WDL,               // 49, Carlo Benassi
            Tech.WDL,               // 50, Paolo Ferretti
            Tech.WVIEW,             // 51, Velapassion Talamone Charter
            Tech.WDL,               // 52, Stazione Meteo Collescipoli
            Tech.WDL,               // 53, Stazione Meteo Tavernelle
            Tech.WDL,               // 54, Meteo Colors - Club di Volo Papere Vagabonde
            Tech.WDL,               // 55, Leo Sub
            Tech.WDL,               // 56, Meteo santangelo.it

            Tech.AM,                // 57
            Tech.AM,                // 58
            Tech.AM,                // 59
            Tech.AM,                // 60
            Tech.AM,                // 61
            Tech.AM,                // 62
            Tech.AM,                // 63
            Tech.AM,                // 64
            Tech.AM,                // 65
            Tech.AM,                // 66
            Tech.AM,                // 67
            Tech.AM,                // 68
            Tech.AM,                // 69
            Tech.AM,                // 70
            Tech.AM,                // 71
            Tech.AM,                // 72
            Tech.AM,                // 73
            Tech.AM,                // 74
            Tech.AM,                // 75
            Tech.AM,                // 76
            Tech.AM,                // 77
            Tech.AM,                // 78
            Tech.AM,                // 79
            Tech.AM,                // 80
            Tech.AM,                // 81
            Tech.AM,                // 82
            Tech.AM,                // 83
            Tech.AM,                // 84
            Tech.AM,                // 85
            Tech.AM,                // 86
            Tech.AM,                // 87
            Tech.AM,                // 88
            Tech.AM,                // 89
            Tech.AM,                // 90
            Tech.AM,                // 91
            Tech.AM,                // 92
            Tech.AM,                // 93
            Tech.AM,                // 94
            Tech.AM,                // 95
            Tech.AM,                // 96
            Tech.AM,                // 97
            Tech.AM,                // 98
            Tech.AM,                // 99
            Tech.AM,                // 100
            Tech.AM,                // 101
            Tech.AM,                // 102
            Tech.AM,                // 103
            Tech.AM,                // 104
            Tech.AM,                // 105
            Tech.AM,                // 106
            Tech.AM,                // 107
            Tech.AM,                // 108
            Tech.AM,                // 109
            Tech.AM,                // 110
            Tech.AM,                // 111
            Tech.AM,                // 112
            Tech.AM,                // 113
            Tech.AM,                // 114
            Tech.AM,                // 115
            Tech.AM,                // 116
            Tech.AM,                // 117
            Tech.AM,                // 118
            Tech.AM,                // 119
            Tech.AM,                // 120
            Tech.AM,                // 121
            Tech.AM,                // 122
            Tech.AM,                // 123
            Tech.AM,                // 124
            Tech.AM,                // 125
            Tech.AM,                // 126

            Tech.PCFVG,             // 127
            Tech.PCFVG,             // 128
            Tech.PCFVG,             // 129
            Tech.PCFVG,             // 130
            Tech.PCFVG,             // 131
            Tech.PCFVG,             // 132
            Tech.PCFVG,             // 133
            Tech.PCFVG,             // 134
            Tech.PCFVG,             // 135
            Tech.PCFVG,             // 136
            Tech.PCFVG,             // 137
            Tech.PCFVG,             // 138
            Tech.PCFVG,             // 139
            Tech.PCFVG,             // 140
            Tech.PCFVG,             // 141
            Tech.PCFVG,             // 142
            Tech.PCFVG,             // 143
            Tech.PCFVG,             // 144
            Tech.PCFVG,             // 145
            Tech.PCFVG,             // 146
            Tech.PCFVG,             // 147
            Tech.PCFVG,             // 148
            Tech.PCFVG,             // 149
            Tech.PCFVG,             // 150
            Tech.PCFVG,             // 151
            Tech.PCFVG,             // 152
            Tech.PCFVG,             // 153
            Tech.PCFVG,             // 154
            Tech.PCFVG,             // 155
            Tech.PCFVG,             // 156
            Tech.PCFVG,             // 157
            Tech.PCFVG,             // 158
            Tech.PCFVG,             // 159
            Tech.PCFVG,             // 160
            Tech.PCFVG,             // 161
            Tech.WDL,               // 162, Siena Meteo
            Tech.WDL,               // 163, METEO VALMALENCO
            Tech.WDL,               // 164, Ala Meteo
            Tech.WDL,               // 165, meteoVenezia.net
            Tech.WDL,               // 166, Meteo Fontanafredda
            Tech.WDL,               // 167, Basket Club Malcontenta
            Tech.WDL,               // 168, Meteo Basaldella
            Tech.WDL,               // 169, meteorivierapicena.net
            Tech.WDL,               // 170, capraiameteo.it
            Tech.METEOSYSTEM,       // 171, Spiaggia Bonetti
            Tech.WEBCAM_ONLY,       // 172, Hotel Continental
            Tech.WEBCAM_ONLY,       // 173, Mattioli ISP
            Tech.WEBCAM_ONLY,       // 174, Hotel Leoni
            Tech.WEBCAM_ONLY,       // 175, Romagna on web
            Tech.WEBCAM_ONLY,       // 176, San Teodoro Turismo
            Tech.WEBCAM_ONLY,       // 177, Rocca Ruja Vip
            Tech.WEBCAM_ONLY,       // 178, Brezza di Grecale
            Tech.WEBCAM_ONLY,       // 179, TraniBlu
            Tech.WEBCAM_ONLY,       // 180, Puglia.info
            Tech.WEBCAM_ONLY,       // 181, Hotel Palladio
            Tech.WEBCAM_ONLY,       // 182, Leuca.info
            Tech.WEBCAM_ONLY,       // 183, Pescoluse.info
            Tech.WEBCAM_ONLY,       // 184, TorreVado.info
            Tech.WVIEW,             // 185, Meteo Isernia
            Tech.WEBCAM_ONLY,       // 186, Garganosurf.com
            Tech.WEBCAM_ONLY,       // 187, CMImpiantiTec
            Tech.WEBCAM_ONLY,       // 188, Sperlonga Turismo
            Tech.WEBCAM_ONLY,       // 189, Hotel Calabona
            Tech.WEBCAM_ONLY,       // 190, Sardasolemare Live
            Tech.WEBCAM_ONLY,       // 191, Panfilo
            Tech.WEBCAM_ONLY,       // 192, Belin Che Mare
            Tech.WEBCAM_ONLY,       // 193, Residence Le Terrazze
            Tech.WEBCAM_ONLY,       // 194, Comune di Arenzano
            Tech.WEBCAM_ONLY,       // 195, Bagno Paradiso
            Tech.WDL,               // 196, Sardegna Clima
            Tech.WDL,               // 197, Sardegna Clima
            Tech.WDL,               // 198, Sardegna Clima
            Tech.WDL,               // 199, Sardegna Clima
            Tech.WEBCAM_ONLY,       // 200, Windsurf School
            Tech.WDL,               // 201, Sardegna Clima
            Tech.CUSTOM,            // 202, Pro Loco Bogliasco
            Tech.WDL,               // 203, Sardegna Clima
            Tech.WDL,               // 204, Meteo Cefalù
            Tech.WEBCAM_ONLY,       // 205, La Pinetina
            Tech.CUMULUS,           // 206, Meteo Piombino
            Tech.WDL,               // 207, Ari Altopascio
            Tech.WEBCAM_ONLY,       // 208, La Tonnara
            Tech.WEBCAM_ONLY,       // 209, LaVersilia.it
            Tech.WDL,               // 210, Sardegna Clima
            Tech.WDL,               // 211, Meteo Sciacca
            Tech.WVIEW,             // 212, Meteo Isernia
            Tech.WVIEW,             // 213, Meteo Isernia
            Tech.WVIEW,             // 214, Meteo Isernia
            Tech.WVIEW,             // 215, Meteo Isernia
            Tech.WVIEW,             // 216, Meteo Isernia
            Tech.WVIEW,             // 217, Meteo Isernia
            Tech.WVIEW,             // 218, Meteo Isernia
            Tech.WVIEW,             // 219, Meteo Isernia
            Tech.WVIEW,             // 220, Meteo Isernia
            Tech.WVIEW,             // 221, Meteo Isernia
            Tech.WVIEW,             // 222, Meteo Isernia
            Tech.WVIEW,             // 223, Meteo Isernia
            Tech.WDL,               // 224, Meteo Mirabella
            Tech.WEBCAM_ONLY,       // 225, Hotel Mediterraneo
            Tech.WEBCAM_ONLY,       // 226, Windsurfing Cetara
            Tech.CUMULUS,           // 227, Procida Meteo
            Tech.WDL,               // 228, Meteo Torre

            Tech.SC,                 // 229, Sardegna Clima
            Tech.SC,                 // 230, Sardegna Clima
            Tech.SC,                 // 231, Sardegna Clima
            Tech.WDL,                // 232, Sardegna Clima
            Tech.WDL,                // 233, Sardegna Clima
            Tech.SC,                 // 234, Sardegna Clima
            Tech.SC,                 // 235, Sardegna Clima
            Tech.SC,                 // 236, Sardegna Clima
            Tech.SC,                 // 237, Sardegna Clima
            Tech.WDL,                // 238, Sardegna Clima
            Tech.SC,                 // 239, Sardegna Clima
            Tech.SC,                 // 240, Sardegna Clima
            Tech.SC,                 // 241, Sardegna Clima
            Tech.SC,                 // 242, Sardegna Clima
            Tech.SC,                 // 243, Sardegna Clima
            Tech.SC,                 // 244, Sardegna Clima
            Tech.SC,                 // 245, Sardegna Clima
            Tech.SC,                 // 246, Sardegna Clima
            Tech.SC,                 // 247, Sardegna Clima
            Tech.SC,                 // 248, Sardegna Clima
            Tech.SC,                 // 249, Sardegna Clima
            Tech.SC,                 // 250, Sardegna Clima
            Tech.SC,                 // 251, Sardegna Clima
            Tech.SC,                 // 252, Sardegna Clima
            Tech.SC,                 // 253, Sardegna Clima
            Tech.SC,                 // 254, Sardegna Clima
            Tech.SC,                 // 255, Sardegna Clima
            Tech.SC,                 // 256, Sardegna Clima
            Tech.SC,                 // 257, Sardegna Clima
            Tech.SC,                 // 258, Sardegna Clima
            Tech.SC,                 // 259, Sardegna Clima
            Tech.SC,                 // 260, Sardegna Clima
            Tech.SC,                 // 261, Sardegna Clima
            Tech.SC,                 // 262, Sardegna Clima
            Tech.SC,                 // 263, Sardegna Clima
            Tech.WDL,                // 264, Sardegna Clima
            Tech.SC,                 // 265, Sardegna Clima
            Tech.SC,                 // 266, Sardegna Clima
            Tech.SC,                 // 267, Sardegna Clima
            Tech.SC,                 // 268, Sardegna Clima
            Tech.SC,                 // 269, Sardegna Clima
            Tech.SC,                 // 270, Sardegna Clima
            Tech.SC,                 // 271, Sardegna Clima
            Tech.SC,                 // 272, Sardegna Clima
            Tech.SC,                 // 273, Sardegna Clima
            Tech.SC,                 // 274, Sardegna Clima
            Tech.SC,                 // 275, Sardegna Clima
            Tech.SC,                 // 276, Sardegna Clima
            Tech.SC,                 // 277, Sardegna Clima
            Tech.SC,                 // 278, Sardegna Clima
            Tech.WDL,                // 279, SOVERATOMETEO
            Tech.CUMULUS,            // 280, Stazione Meteo Bisignano
            Tech.WEBCAM_ONLY,        // 281, Villa Cheta Elite
            Tech.CUMULUS,            // 282, Meteo Marconia
            Tech.WVIEW,              // 283, Pergola Meteo
            Tech.WDL,                // 284, Naloo Surf
            Tech.CUMULUS,            // 285, Palmi Meteo
            Tech.CUMULUS,            // 286, Meteo Vasto
            Tech.WDL,                // 287, Meteo Treviglio
            Tech.WDL,                // 288, Dorno Meteo
            Tech.WDL,                // 289, Meteo Mincio
            Tech.CUMULUS,            // 290, Meteo Stazione di Candiolo
            Tech.WDL,                // 291, Meteo La Cassa
            Tech.WEBCAM_ONLY,        // 292, Spiagge Bianche Rosignano
            Tech.DAILY,              // 293, Stazione Meteo
            Tech.DAILY,              // 294, Stazione Meteo
            Tech.SINTWPI,            // 295, Conero Kite
            Tech.SINTWPI,            // 296, Rivalta di Torino Meteo
            Tech.SINTWPI,            // 297, Rabbiti Gang
            Tech.PCFVG,              // 298 0
            Tech.PCFVG,              // 299 1
            Tech.PCFVG,              // 300 2
            Tech.PCFVG,              // 301 3
            Tech.PCFVG,              // 302 4
            Tech.PCFVG,              // 303 5
            Tech.PCFVG,              // 304 6
            Tech.PCFVG,              // 305 7
            Tech.PCFVG,              // 306 8
            Tech.PCFVG,              // 307 9
            Tech.PCFVG,              // 308 10
            Tech.PCFVG,              // 309 11
            Tech.PCFVG               // 310 12
    };

}
