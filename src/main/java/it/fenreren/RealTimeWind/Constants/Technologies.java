package it.fenreren.RealTimeWind.Constants;

/**
 * Holds the technology used to read each spot source, through static members only. Tech lists the
 * eleven technology kinds, and every element of technologies must be one of them. The array names
 * the constants directly, so renaming a constant means editing each entry that uses it. Appending
 * a new constant at the end leaves the ordinal() of the existing ones unchanged. Inserting or
 * reordering constants shifts the ordinal of every constant after the change. Some constants occur
 * only a few times in the array: METEOSYSTEM only at index 183, DAILY only at 305 and 306, SINTWPI
 * only at 307 to 309. WEBCAM_ONLY marks entries such as 3, 184 to 196 and 293 that carry that kind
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
            Tech.AM,                // 127
            Tech.AM,                // 128
            Tech.AM,                // 129
            Tech.AM,                // 130
            Tech.AM,                // 131
            Tech.AM,                // 132
            Tech.AM,                // 133
            Tech.AM,                // 134
            Tech.AM,                // 135
            Tech.AM,                // 136
            Tech.AM,                // 137
            Tech.AM,                // 138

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
            Tech.PCFVG,             // 162
            Tech.PCFVG,             // 163
            Tech.PCFVG,             // 164
            Tech.PCFVG,             // 165
            Tech.PCFVG,             // 166
            Tech.PCFVG,             // 167
            Tech.PCFVG,             // 168
            Tech.PCFVG,             // 169
            Tech.PCFVG,             // 170
            Tech.PCFVG,             // 171
            Tech.PCFVG,             // 172
            Tech.PCFVG,             // 173
            Tech.WDL,               // 174, Siena Meteo
            Tech.WDL,               // 175, METEO VALMALENCO
            Tech.WDL,               // 176, Ala Meteo
            Tech.WDL,               // 177, meteoVenezia.net
            Tech.WDL,               // 178, Meteo Fontanafredda
            Tech.WDL,               // 179, Basket Club Malcontenta
            Tech.WDL,               // 180, Meteo Basaldella
            Tech.WDL,               // 181, meteorivierapicena.net
            Tech.WDL,               // 182, capraiameteo.it
            Tech.METEOSYSTEM,       // 183, Spiaggia Bonetti
            Tech.WEBCAM_ONLY,       // 184, Hotel Continental
            Tech.WEBCAM_ONLY,       // 185, Mattioli ISP
            Tech.WEBCAM_ONLY,       // 186, Hotel Leoni
            Tech.WEBCAM_ONLY,       // 187, Romagna on web
            Tech.WEBCAM_ONLY,       // 188, San Teodoro Turismo
            Tech.WEBCAM_ONLY,       // 189, Rocca Ruja Vip
            Tech.WEBCAM_ONLY,       // 190, Brezza di Grecale
            Tech.WEBCAM_ONLY,       // 191, TraniBlu
            Tech.WEBCAM_ONLY,       // 192, Puglia.info
            Tech.WEBCAM_ONLY,       // 193, Hotel Palladio
            Tech.WEBCAM_ONLY,       // 194, Leuca.info
            Tech.WEBCAM_ONLY,       // 195, Pescoluse.info
            Tech.WEBCAM_ONLY,       // 196, TorreVado.info
            Tech.WVIEW,             // 197, Meteo Isernia
            Tech.WEBCAM_ONLY,       // 198, Garganosurf.com
            Tech.WEBCAM_ONLY,       // 199, CMImpiantiTec
            Tech.WEBCAM_ONLY,       // 200, Sperlonga Turismo
            Tech.WEBCAM_ONLY,       // 201, Hotel Calabona
            Tech.WEBCAM_ONLY,       // 202, Sardasolemare Live
            Tech.WEBCAM_ONLY,       // 203, Panfilo
            Tech.WEBCAM_ONLY,       // 204, Belin Che Mare
            Tech.WEBCAM_ONLY,       // 205, Residence Le Terrazze
            Tech.WEBCAM_ONLY,       // 206, Comune di Arenzano
            Tech.WEBCAM_ONLY,       // 207, Bagno Paradiso
            Tech.WDL,               // 208, Sardegna Clima
            Tech.WDL,               // 209, Sardegna Clima
            Tech.WDL,               // 210, Sardegna Clima
            Tech.WDL,               // 211, Sardegna Clima
            Tech.WEBCAM_ONLY,       // 212, Windsurf School
            Tech.WDL,               // 213, Sardegna Clima
            Tech.CUSTOM,            // 214, Pro Loco Bogliasco
            Tech.WDL,               // 215, Sardegna Clima
            Tech.WDL,               // 216, Meteo Cefalù
            Tech.WEBCAM_ONLY,       // 217, La Pinetina
            Tech.CUMULUS,           // 218, Meteo Piombino
            Tech.WDL,               // 219, Ari Altopascio
            Tech.WEBCAM_ONLY,       // 220, La Tonnara
            Tech.WEBCAM_ONLY,       // 221, LaVersilia.it
            Tech.WDL,               // 222, Sardegna Clima
            Tech.WDL,               // 223, Meteo Sciacca
            Tech.WVIEW,             // 224, Meteo Isernia
            Tech.WVIEW,             // 225, Meteo Isernia
            Tech.WVIEW,             // 226, Meteo Isernia
            Tech.WVIEW,             // 227, Meteo Isernia
            Tech.WVIEW,             // 228, Meteo Isernia
            Tech.WVIEW,             // 229, Meteo Isernia
            Tech.WVIEW,             // 230, Meteo Isernia
            Tech.WVIEW,             // 231, Meteo Isernia
            Tech.WVIEW,             // 232, Meteo Isernia
            Tech.WVIEW,             // 233, Meteo Isernia
            Tech.WVIEW,             // 234, Meteo Isernia
            Tech.WVIEW,             // 235, Meteo Isernia
            Tech.WDL,               // 236, Meteo Mirabella
            Tech.WEBCAM_ONLY,       // 237, Hotel Mediterraneo
            Tech.WEBCAM_ONLY,       // 238, Windsurfing Cetara
            Tech.CUMULUS,           // 239, Procida Meteo
            Tech.WDL,               // 240, Meteo Torre

            Tech.SC,                 // 241, Sardegna Clima
            Tech.SC,                 // 242, Sardegna Clima
            Tech.SC,                 // 243, Sardegna Clima
            Tech.WDL,                // 244, Sardegna Clima
            Tech.WDL,                // 245, Sardegna Clima
            Tech.SC,                 // 246, Sardegna Clima
            Tech.SC,                 // 247, Sardegna Clima
            Tech.SC,                 // 248, Sardegna Clima
            Tech.SC,                 // 249, Sardegna Clima
            Tech.WDL,                // 250, Sardegna Clima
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
            Tech.SC,                 // 264, Sardegna Clima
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
            Tech.WDL,                // 276, Sardegna Clima
            Tech.SC,                 // 277, Sardegna Clima
            Tech.SC,                 // 278, Sardegna Clima
            Tech.SC,                 // 279, Sardegna Clima
            Tech.SC,                 // 280, Sardegna Clima
            Tech.SC,                 // 281, Sardegna Clima
            Tech.SC,                 // 282, Sardegna Clima
            Tech.SC,                 // 283, Sardegna Clima
            Tech.SC,                 // 284, Sardegna Clima
            Tech.SC,                 // 285, Sardegna Clima
            Tech.SC,                 // 286, Sardegna Clima
            Tech.SC,                 // 287, Sardegna Clima
            Tech.SC,                 // 288, Sardegna Clima
            Tech.SC,                 // 289, Sardegna Clima
            Tech.SC,                 // 290, Sardegna Clima
            Tech.WDL,                // 291, SOVERATOMETEO
            Tech.CUMULUS,            // 292, Stazione Meteo Bisignano
            Tech.WEBCAM_ONLY,        // 293, Villa Cheta Elite
            Tech.CUMULUS,            // 294, Meteo Marconia
            Tech.WVIEW,              // 295, Pergola Meteo
            Tech.WDL,                // 296, Naloo Surf
            Tech.CUMULUS,            // 297, Palmi Meteo
            Tech.CUMULUS,            // 298, Meteo Vasto
            Tech.WDL,                // 299, Meteo Treviglio
            Tech.WDL,                // 300, Dorno Meteo
            Tech.WDL,                // 301, Meteo Mincio
            Tech.CUMULUS,            // 302, Meteo Stazione di Candiolo
            Tech.WDL,                // 303, Meteo La Cassa
            Tech.WEBCAM_ONLY,        // 304, Spiagge Bianche Rosignano
            Tech.DAILY,              // 305, Stazione Meteo
            Tech.DAILY,              // 306, Stazione Meteo
            Tech.SINTWPI,            // 307, Conero Kite
            Tech.SINTWPI,            // 308, Rivalta di Torino Meteo
            Tech.SINTWPI,            // 309, Rabbiti Gang
            Tech.PCFVG,              // 310 0
            Tech.PCFVG,              // 311 1
            Tech.PCFVG,              // 312 2
            Tech.PCFVG,              // 313 3
            Tech.PCFVG,              // 314 4
            Tech.PCFVG,              // 315 5
            Tech.PCFVG,              // 316 6
            Tech.PCFVG,              // 317 7
            Tech.PCFVG,              // 318 8
            Tech.PCFVG,              // 319 9
            Tech.PCFVG,              // 320 10
            Tech.PCFVG,              // 321 11
            Tech.PCFVG               // 322 12
    };

}
