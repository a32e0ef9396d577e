/*
 * Maps each spot source index to a display name through one public static array, sourceNames, with
 * no methods. Position is the key: the entry at index i names the source that
 * Technologies.technologies[i] assigns a reading technology to, as the paired index comments in
 * both files show, e.g. 36 is Meteo Barletta and WVIEW. Many names repeat across indices, so a
 * name cannot be turned back into one index. Any insertion or removal must be mirrored at the same
 * position in technologies, or every later pairing shifts.
 */
package it.fenreren.RealTimeWind.Constants;

/**
 * Identifiers for Spots data sources.
 */

public final class SpotSources {

    /**
     * Indexed from 0; the first number in each trailing comment is the index. Runs from one
     * provider carry a second number counting from 0 within the run, so index equals the run's
     * first index plus that offset: in the last civil-protection run, 298 plus 12 gives 310. Equal
     * names, such as Paolo Ferretti at 43 and 50, still occupy separate indices. Appending keeps
     * existing indices, while inserting shifts every later one. final fixes only the reference, so
     * elements remain assignable. Accented names like Meteopiovà need the compiler's source
     * encoding to match the file.
     */
    public static final String [] sourceNames = {
            "Tortoreto Meteo",                      //  0
            "Lido Darsena",                         //  1
            "Tropea .biz",                          //  2
            "OceanSurf",                            //  3
            "Meteo Bellaria",                       //  4
            "Meteo Carpi",                          //  5
            "Baia di Maui",                         //  6
            "MeteoRiccione.it",                     //  7
            "Maddalenese Meteo",                    //  8
            "C.I.S.A.R.",                           //  9
            "MeteoAquesio.it",                      // 10
            "Centro Surf Bracciano",                // 11
            "Air Kite",                             // 12
            "Meteo Gradoli",                        // 13
            "Preneste Meteo",                       // 14
            "Meteo Palestrina",                     // 15
            "Buto OnLine",                          // 16

            "MTC Meteo Chiavari",                   // 17
            "Hotel Jasmin",                         // 18
            "QuezziMeteo",                          // 19
            "Camping Rosa",                         // 20
            "San Benedetto Meteo",                  // 21

            "Marina San Lorenzo",                   // 22
            "La Brezza",                            // 23
            "Meteo Varese Ligure",                  // 24
            "Marina Dorica",                        // 25
            "Associazione 'Il Madiere'",            // 26
            "Servizio metereologico di Fano",       // 27
            "Fossombrone Meteo",                    // 28
            "Dama Blu",                             // 29
            "Circolo Nautico Ragn'a Vela",          // 30
            "Meteo Senigallia",                     // 31
            "Meteo Dormelletto",                    // 32
            "Meteo Colors - Golf Club Margara",     // 33
            "Ass. Velica Alto Sebino",              // 34
            "Meteopiovà",                           // 35
            "Meteo Barletta",                       // 36
            "PET di Cassano delle Murge",           // 37
            "Osservatorio meteo di Gallipoli",      // 38
            "METEO Porto Cesareo",                  // 39
            "Vieste Meteo Live",                    // 40
            "Sardegna Clima",                       // 41
            "Linosa Web",                           // 42
            "Paolo Ferretti",                       // 43
            "Bagno Acali",                          // 44
            "Meteo Livorno Italia",                 // 45
            "Meteo Momigno",                        // 46
            "Consorzio Maremmare",                  // 47
            "Pisa Meteo",                           // 48
            "Carlo Benassi",                        // 49
            "Paolo Ferretti",                       // 50
            "Velapassion Talamone Charter",         // 51
            "Stazione Meteo Collescipoli",          // 52
            "Stazione Meteo Tavernelle",            // 53
            "Meteo Colors - Club di Volo Papere Vagabonde",  // 54
            "Leo Sub",                              // 55
            "Meteo santangelo.it",                  // 56

            "Aeronautica Militare",                 // 57  0
            "Aeronautica Militare",                 // 58  1
            "Aeronautica Militare",                 // 59  2
            "Aeronautica Militare",                 // 60  3
            "Aeronautica Militare",                 // 61  4
            "Aeronautica Militare",                 // 62  5
            "Aeronautica Militare",                 // 63  6
            "Aeronautica Militare",                 // 64  7
            "Aeronautica Militare",                 // 65  8
            "Aeronautica Militare",                 // 66  9
            "Aeronautica Militare",                 // 67  10
            "Aeronautica Militare",                 // 68  11
            "Aeronautica Militare",                 // 69  12
            "Aeronautica Militare",                 // 70  13
            "Aeronautica Militare",                 // 71  14
            "Aeronautica Militare",                 // 72  15
            "Aeronautica Militare",                 // 73  16
            "Aeronautica Militare",                 // 74  17
            "Aeronautica Militare",                 // 75  18
            "Aeronautica Militare",                 // 76  19
            "Aeronautica Militare",                 // 77  20
            "Aeronautica Militare",                 // 78  21
            "Aeronautica Militare",                 // 79  22
            "Aeronautica Militare",                 // 80  23
            "Aeronautica Militare",                 // 81  24
            "Aeronautica Militare",                 // 82  25
            "Aeronautica Militare",                 // 83  26
            "Aeronautica Militare",                 // 84  27
            "Aeronautica Militare",                 // 85  28
            "Aeronautica Militare",                 // 86  29
            "Aeronautica Militare",                 // 87  30
            "Aeronautica Militare",                 // 88  31
            "Aeronautica Militare",                 // 89  32
            "Aeronautica Militare",                 // 90  33
            "Aeronautica Militare",                 // 91  34
            "Aeronautica Militare",                 // 92  35
            "Aeronautica Militare",                 // 93  36
            "Aeronautica Militare",                 // 94  37
            "Aeronautica Militare",                 // 95  38
            "Aeronautica Militare",                 // 96  39
            "Aeronautica Militare",                 // 97  40
            "Aeronautica Militare",                 // 98  41
            "Aeronautica Militare",                 // 99  42
            "Aeronautica Militare",                 // 100 43
            "Aeronautica Militare",                 // 101 44
            "Aeronautica Militare",                 // 102 45
            "Aeronautica Militare",                 // 103 46
            "Aeronautica Militare",                 // 104 47
            "Aeronautica Militare",                 // 105 48
            "Aeronautica Militare",                 // 106 49
            "Aeronautica Militare",                 // 107 50
            "Aeronautica Militare",                 // 108 51
            "Aeronautica Militare",                 // 109 52
            "Aeronautica Militare",                 // 110 53
            "Aeronautica Militare",                 // 111 54
            "Aeronautica Militare",                 // 112 55
            "Aeronautica Militare",                 // 113 56
            "Aeronautica Militare",                 // 114 57
            "Aeronautica Militare",                 // 115 58
            "Aeronautica Militare",                 // 116 59
            "Aeronautica Militare",                 // 117 60
            "Aeronautica Militare",                 // 118 61
            "Aeronautica Militare",                 // 119 62
            "Aeronautica Militare",                 // 120 63
            "Aeronautica Militare",                 // 121 64
            "Aeronautica Militare",                 // 122 65
            "Aeronautica Militare",                 // 123 66
            "Aeronautica Militare",                 // 124 67
            "Aeronautica Militare",                 // 125 68
            "Aeronautica Militare",                 // 126 69

            "Rete Regionale Protezione Civile FVG", // 127 0
            "Rete Regionale Protezione Civile FVG", // 128 1
            "Rete Regionale Protezione Civile FVG", // 129 2
            "Rete Regionale Protezione Civile FVG", // 130 3
            "Rete Regionale Protezione Civile FVG", // 131 4
            "Rete Regionale Protezione Civile FVG", // 132 5
            "Rete Regionale Protezione Civile FVG", // 133 6
            "Rete Regionale Protezione Civile FVG", // 134 7
            "Rete Regionale Protezione Civile FVG", // 135 8
            "Rete Regionale Protezione Civile FVG", // 136 9
            "Rete Regionale Protezione Civile FVG", // 137 10
            "Rete Regionale Protezione Civile FVG", // 138 11
            "Rete Regionale Protezione Civile FVG", // 139 12
            "Rete Regionale Protezione Civile FVG", // 140 13
            "Rete Regionale Protezione Civile FVG", // 141 14
            "Rete Regionale Protezione Civile FVG", // 142 15
            "Rete Regionale Protezione Civile FVG", // 143 16
            "Rete Regionale Protezione Civile FVG", // 144 17
            "Rete Regionale Protezione Civile FVG", // 145 18
            "Rete Regionale Protezione Civile FVG", // 146 19
            "Rete Regionale Protezione Civile FVG", // 147 20
            "Rete Regionale Protezione Civile FVG", // 148 21
            "Rete Regionale Protezione Civile FVG", // 149 22
            "Rete Regionale Protezione Civile FVG", // 150 23
            "Rete Regionale Protezione Civile FVG", // 151 24
            "Rete Regionale Protezione Civile FVG", // 152 25
            "Rete Regionale Protezione Civile FVG", // 153 26
            "Rete Regionale Protezione Civile FVG", // 154 27
            "Rete Regionale Protezione Civile FVG", // 155 28
            "Rete Regionale Protezione Civile FVG", // 156 29
            "Rete Regionale Protezione Civile FVG", // 157 30
            "Rete Regionale Protezione Civile FVG", // 158 31
            "Rete Regionale Protezione Civile FVG", // 159 32
            "Rete Regionale Protezione Civile FVG", // 160 33
            "Rete Regionale Protezione Civile FVG", // 161 34

            "Siena Meteo",                          // 162
            "METEO VALMALENCO",                     // 163
            "Ala Meteo",                            // 164
            "meteoVenezia.net",                     // 165
            "Meteo Fontanafredda",                  // 166
            "Basket Club Malcontenta",              // 167
            "Meteo Basaldella",                     // 168
            "meteorivierapicena.net",               // 169
            "capraiameteo.it",                      // 170
            "Spiaggia Bonetti",                     // 171
            "Hotel Continental",                    // 172
            "Mattioli ISP",                         // 173
            "Hotel Leoni",                          // 174
            "Romagna on web",                       // 175
            "San Teodoro Turismo",                  // 176
            "Rocca Ruja Vip",                       // 177
            "Brezza di Grecale",                    // 178
            "TraniBlu",                             // 179
            "Puglia.info",                          // 180
            "Hotel Palladio",                       // 181
            "Leuca.info",                           // 182
            "Pescoluse.info",                       // 183
            "TorreVado.info",                       // 184
            "Meteo Isernia",                        // 185
            "Garganosurf.com",                      // 186
            "CMImpiantiTec",                        // 187
            "Sperlonga Turismo",                    // 188
            "Hotel Calabona",                       // 189
            "Sardasolemare Live",                   // 190
            "Panfilo",                              // 191
            "Belin Che Mare",                       // 192
            "Residence Le Terrazze",                // 193
            "Comune di Arenzano",                   // 194
            "Bagno Paradiso",                       // 195
            "Sardegna Clima",                       // 196
            "Sardegna Clima",                       // 197
            "Sardegna Clima",                       // 198
            "Sardegna Clima",                       // 199
            "Windsurf School",                      // 200
            "Sardegna Clima",                       // 201
            "Pro Loco Bogliasco",                   // 202
            "Sardegna Clima",                       // 203
            "Meteo Cefalù",                         // 204
            "La Pinetina",                          // 205
            "Meteo Piombino",                       // 206
            "Ari Altopascio",                       // 207
            "La Tonnara",                           // 208
            "LaVersilia.it",                        // 209
            "Sardegna Clima",                       // 210
            "Meteo Sciacca",                        // 211

            "Meteo Isernia",                        // 212
            "Meteo Isernia",                        // 213
            "Meteo Isernia",                        // 214
            "Meteo Isernia",                        // 215
            "Meteo Isernia",                        // 216
            "Meteo Isernia",                        // 217
            "Meteo Isernia",                        // 218
            "Meteo Isernia",                        // 219
            "Meteo Isernia",                        // 220
            "Meteo Isernia",                        // 221
            "Meteo Isernia",                        // 222
            "Meteo Isernia",                        // 223

            "Meteo Mirabella",                      // 224
            "Hotel Mediterraneo",                   // 225
            "Windsurfing Cetara",                   // 226
            "Procida Meteo",                        // 227
            "Meteo Torre",                          // 228

            "Sardegna Clima",                       // 229
            "Sardegna Clima",                       // 230
            "Sardegna Clima",                       // 231
            "Sardegna Clima",                       // 232
            "Sardegna Clima",                       // 233
            "Sardegna Clima",                       // 234
            "Sardegna Clima",                       // 235
            "Sardegna Clima",                       // 236
            "Sardegna Clima",                       // 237
            "Sardegna Clima",                       // 238
            "Sardegna Clima",                       // 239
            "Sardegna Clima",                       // 240
            "Sardegna Clima",                       // 241
            "Sardegna Clima",                       // 242
            "Sardegna Clima",                       // 243
            "Sardegna Clima",                       // 244
            "Sardegna Clima",                       // 245
            "Sardegna Clima",                       // 246
            "Sardegna Clima",                       // 247
            "Sardegna Clima",                       // 248
            "Sardegna Clima",                       // 249
            "Sardegna Clima",                       // 250
            "Sardegna Clima",                       // 251
            "Sardegna Clima",                       // 252
            "Sardegna Clima",                       // 253
            "Sardegna Clima",                       // 254
            "Sardegna Clima",                       // 255
            "Sardegna Clima",                       // 256
            "Sardegna Clima",                       // 257
            "Sardegna Clima",                       // 258
            "Sardegna Clima",                       // 259
            "Sardegna Clima",                       // 260
            "Sardegna Clima",                       // 261
            "Sardegna Clima",                       // 262
            "Sardegna Clima",                       // 263
            "Sardegna Clima",                       // 264
            "Sardegna Clima",                       // 265
            "Sardegna Clima",                       // 266
            "Sardegna Clima",                       // 267
            "Sardegna Clima",                       // 268
            "Sardegna Clima",                       // 269
            "Sardegna Clima",                       // 270
            "Sardegna Clima",                       // 271
            "Sardegna Clima",                       // 272
            "Sardegna Clima",                       // 273
            "Sardegna Clima",                       // 274
            "Sardegna Clima",                       // 275
            "Sardegna Clima",                       // 276
            "Sardegna Clima",                       // 277
            "Sardegna Clima",                       // 278

            "SOVERATOMETEO",                        // 279
            "Stazione Meteo Bisignano",             // 280
            "Villa Cheta Elite",                    // 281
            "Meteo Marconia",                       // 282
            "Pergola Meteo",                        // 283
            "Naloo Surf",                           // 284
            "Palmi Meteo",                          // 285
            "Meteo Vasto",                          // 286
            "Meteo Treviglio",                      // 287
            "Dorno Meteo",                          // 288
            "Meteo Mincio",                         // 289

            "Meteo Stazione di Candiolo",           // 290
            "Meteo La Cassa",                       // 291
            "Spiagge Bianche Rosignano",            // 292
            "Stazione Meteo",                       // 293
            "Stazione Meteo",                       // 294

            "Conero Kite",                          // 295
            "Rivalta di Torino Meteo",              // 296
            "Rabbiti Gang",                         // 297

            // RRPC - FVG
            "Rete Regionale Protezione Civile FVG", // 298 0
            "Rete Regionale Protezione Civile FVG", // 299 1
            "Rete Regionale Protezione Civile FVG", // 300 2
            "Rete Regionale Protezione Civile FVG", // 301 3
            "Rete Regionale Protezione Civile FVG", // 302 4
            "Rete Regionale Protezione Civile FVG", // 303 5
            "Rete Regionale Protezione Civile FVG", // 304 6
            "Rete Regionale Protezione Civile FVG", // 305 7
            "Rete Regionale Protezione Civile FVG", // 306 8
            "Rete Regionale Protezione Civile FVG", // 307 9
            "Rete Regionale Protezione Civile FVG", // 308 10
            "Rete Regionale Protezione Civile FVG", // 309 11
            "Rete Regionale Protezione Civile FVG"  // 310 12
    };
}
