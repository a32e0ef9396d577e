package it.fenreren.RealTimeWind.Constants;

/**
 * Identifiers for Spots data sources.
 */

public final class SpotSources {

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
            "Aeronautica Militare",                 // 127 70
            "Aeronautica Militare",                 // 128 71
            "Aeronautica Militare",                 // 129 72
            "Aeronautica Militare",                 // 130 73
            "Aeronautica Militare",                 // 131 74
            "Aeronautica Militare",                 // 132 75
            "Aeronautica Militare",                 // 133 76
            "Aeronautica Militare",                 // 134 77
            "Aeronautica Militare",                 // 135 78
            "Aeronautica Militare",                 // 136 79
            "Aeronautica Militare",                 // 137 80
            "Aeronautica Militare",                 // 138 81

            "Rete Regionale Protezione Civile FVG", // 139 0
            "Rete Regionale Protezione Civile FVG", // 140 1
            "Rete Regionale Protezione Civile FVG", // 141 2
            "Rete Regionale Protezione Civile FVG", // 142 3
            "Rete Regionale Protezione Civile FVG", // 143 4
            "Rete Regionale Protezione Civile FVG", // 144 5
            "Rete Regionale Protezione Civile FVG", // 145 6
            "Rete Regionale Protezione Civile FVG", // 146 7
            "Rete Regionale Protezione Civile FVG", // 147 8
            "Rete Regionale Protezione Civile FVG", // 148 9
            "Rete Regionale Protezione Civile FVG", // 149 10
            "Rete Regionale Protezione Civile FVG", // 150 11
            "Rete Regionale Protezione Civile FVG", // 151 12
            "Rete Regionale Protezione Civile FVG", // 152 13
            "Rete Regionale Protezione Civile FVG", // 153 14
            "Rete Regionale Protezione Civile FVG", // 154 15
            "Rete Regionale Protezione Civile FVG", // 155 16
            "Rete Regionale Protezione Civile FVG", // 156 17
            "Rete Regionale Protezione Civile FVG", // 157 18
            "Rete Regionale Protezione Civile FVG", // 158 19
            "Rete Regionale Protezione Civile FVG", // 159 20
            "Rete Regionale Protezione Civile FVG", // 160 21
            "Rete Regionale Protezione Civile FVG", // 161 22
            "Rete Regionale Protezione Civile FVG", // 162 23
            "Rete Regionale Protezione Civile FVG", // 163 24
            "Rete Regionale Protezione Civile FVG", // 164 25
            "Rete Regionale Protezione Civile FVG", // 165 26
            "Rete Regionale Protezione Civile FVG", // 166 27
            "Rete Regionale Protezione Civile FVG", // 167 28
            "Rete Regionale Protezione Civile FVG", // 168 29
            "Rete Regionale Protezione Civile FVG", // 169 30
            "Rete Regionale Protezione Civile FVG", // 170 31
            "Rete Regionale Protezione Civile FVG", // 171 32
            "Rete Regionale Protezione Civile FVG", // 172 33
            "Rete Regionale Protezione Civile FVG", // 173 34

            "Siena Meteo",                          // 174
            "METEO VALMALENCO",                     // 175
            "Ala Meteo",                            // 176
            "meteoVenezia.net",                     // 177
            "Meteo Fontanafredda",                  // 178
            "Basket Club Malcontenta",              // 179
            "Meteo Basaldella",                     // 180
            "meteorivierapicena.net",               // 181
            "capraiameteo.it",                      // 182
            "Spiaggia Bonetti",                     // 183
            "Hotel Continental",                    // 184
            "Mattioli ISP",                         // 185
            "Hotel Leoni",                          // 186
            "Romagna on web",                       // 187
            "San Teodoro Turismo",                  // 188
            "Rocca Ruja Vip",                       // 189
            "Brezza di Grecale",                    // 190
            "TraniBlu",                             // 191
            "Puglia.info",                          // 192
            "Hotel Palladio",                       // 193
            "Leuca.info",                           // 194
            "Pescoluse.info",                       // 195
            "TorreVado.info",                       // 196
            "Meteo Isernia",                        // 197
            "Garganosurf.com",                      // 198
            "CMImpiantiTec",                        // 199
            "Sperlonga Turismo",                    // 200
            "Hotel Calabona",                       // 201
            "Sardasolemare Live",                   // 202
            "Panfilo",                              // 203
            "Belin Che Mare",                       // 204
            "Residence Le Terrazze",                // 205
            "Comune di Arenzano",                   // 206
            "Bagno Paradiso",                       // 207
            "Sardegna Clima",                       // 208
            "Sardegna Clima",                       // 209
            "Sardegna Clima",                       // 210
            "Sardegna Clima",                       // 211
            "Windsurf School",                      // 212
            "Sardegna Clima",                       // 213
            "Pro Loco Bogliasco",                   // 214
            "Sardegna Clima",                       // 215
            "Meteo Cefalù",                         // 216
            "La Pinetina",                          // 217
            "Meteo Piombino",                       // 218
            "Ari Altopascio",                       // 219
            "La Tonnara",                           // 220
            "LaVersilia.it",                        // 221
            "Sardegna Clima",                       // 222
            "Meteo Sciacca",                        // 223

            "Meteo Isernia",                        // 224
            "Meteo Isernia",                        // 225
            "Meteo Isernia",                        // 226
            "Meteo Isernia",                        // 227
            "Meteo Isernia",                        // 228
            "Meteo Isernia",                        // 229
            "Meteo Isernia",                        // 230
            "Meteo Isernia",                        // 231
            "Meteo Isernia",                        // 232
            "Meteo Isernia",                        // 233
            "Meteo Isernia",                        // 234
            "Meteo Isernia",                        // 235

            "Meteo Mirabella",                      // 236
            "Hotel Mediterraneo",                   // 237
            "Windsurfing Cetara",                   // 238
            "Procida Meteo",                        // 239
            "Meteo Torre",                          // 240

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
            "Sardegna Clima",                       // 279
            "Sardegna Clima",                       // 280
            "Sardegna Clima",                       // 281
            "Sardegna Clima",                       // 282
            "Sardegna Clima",                       // 283
            "Sardegna Clima",                       // 284
            "Sardegna Clima",                       // 285
            "Sardegna Clima",                       // 286
            "Sardegna Clima",                       // 287
            "Sardegna Clima",                       // 288
            "Sardegna Clima",                       // 289
            "Sardegna Clima",                       // 290

            "SOVERATOMETEO",                        // 291
            "Stazione Meteo Bisignano",             // 292
            "Villa Cheta Elite",                    // 293
            "Meteo Marconia",                       // 294
            "Pergola Meteo",                        // 295
            "Naloo Surf",                           // 296
            "Palmi Meteo",                          // 297
            "Meteo Vasto",                          // 298
            "Meteo Treviglio",                      // 299
            "Dorno Meteo",                          // 300
            "Meteo Mincio",                         // 301

            "Meteo Stazione di Candiolo",           // 302
            "Meteo La Cassa",                       // 303
            "Spiagge Bianche Rosignano",            // 304
            "Stazione Meteo",                       // 305
            "Stazione Meteo",                       // 306

            "Conero Kite",                          // 307
            "Rivalta di Torino Meteo",              // 308
            "Rabbiti Gang",                         // 309

            // RRPC - FVG
            "Rete Regionale Protezione Civile FVG", // 310 0
            "Rete Regionale Protezione Civile FVG", // 311 1
            "Rete Regionale Protezione Civile FVG", // 312 2
            "Rete Regionale Protezione Civile FVG", // 313 3
            "Rete Regionale Protezione Civile FVG", // 314 4
            "Rete Regionale Protezione Civile FVG", // 315 5
            "Rete Regionale Protezione Civile FVG", // 316 6
            "Rete Regionale Protezione Civile FVG", // 317 7
            "Rete Regionale Protezione Civile FVG", // 318 8
            "Rete Regionale Protezione Civile FVG", // 319 9
            "Rete Regionale Protezione Civile FVG", // 320 10
            "Rete Regionale Protezione Civile FVG", // 321 11
            "Rete Regionale Protezione Civile FVG"  // 322 12
    };
}
