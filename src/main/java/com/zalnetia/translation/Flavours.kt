/*
 * Each constant is a JSON asset file name. Being a const val, the string is copied into each place
 * that uses it when that code is compiled, so callers in other modules see a changed value only
 * after they are rebuilt.
 */
package com.zalnetia.translation

/**
 * Names of the bundled translation assets, one for each brand.
 */
object Flavours {
    const val jordbarpikene = "jordbarpikene.json"
    const val delixColors = "delixColors.json"
    const val rKiosk = "rKiosk.json"
    const val puma = "puma.json"
    const val pumaPuertoRico = "pumaPuertoRico.json"
    const val sunshineG = "sunshineG.json"
    const val sprintTank = "sprintTank.json"
    const val applegreen = "applegreen.json"
    const val carwashUS = "carwashUS.json"
    const val maxol = "maxol.json"
    const val narvesen = "narvesen.json"
    const val narvesenLatvia = "narvesenLatvia.json"
}
