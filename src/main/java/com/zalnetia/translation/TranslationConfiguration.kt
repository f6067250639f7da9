/*
 * Lists the translation configurations as singleton objects, each carrying an asset file name from
 * Flavours, and stores the chosen one in the top-level appTranslation. It can be chosen directly
 * or by file name, and the by-name overload also stores the flavor. appTranslation and flavor are
 * lateinit, so reading them, as getTranslationFileReader does, throws until a setter has run.
 */
package com.zalnetia.translation

/**
 * Sealed class for translation configuration
 */
sealed class TranslationConfiguration(val fileName: String) {
    companion object {
        /**
         * Changes only appTranslation and leaves flavor as it was.
         */
        fun setTranslation(value: TranslationConfiguration) {
            appTranslation = value
        }

        fun setTranslation(fileName: String, flavorValue: String) {
            flavor = flavorValue
            // Compares the name with each object's fileName in order, and the first match wins. An
            // unknown name throws NotImplementedError after flavor has already been updated, so
            // appTranslation keeps its previous value.
            appTranslation = when (fileName) {
                RKiosk.fileName -> RKiosk
                CircleK.fileName -> CircleK
                Puma.fileName -> Puma
                PumaPuerto.fileName -> PumaPuerto
                SunshineG.fileName -> SunshineG
                SprintTank.fileName -> SprintTank
                Jordbarpikene.fileName -> Jordbarpikene
                Applegreen.fileName -> Applegreen
                CarwashUS.fileName -> CarwashUS
                Maxol.fileName -> Maxol
                CarwashUS.fileName -> CarwashUS
                Narvesen.fileName -> Narvesen
                NarvesenLatvia.fileName -> NarvesenLatvia
                else -> throw NotImplementedError("Translation file with the name '${fileName}' does not exist")
            }
        }
    }

    object Jordbarpikene : TranslationConfiguration(Flavours.jordbarpikene)
    object CircleK : TranslationConfiguration(Flavours.delixColors)
    object RKiosk : TranslationConfiguration(Flavours.rKiosk)
    object Puma : TranslationConfiguration(Flavours.puma)
    object PumaPuerto : TranslationConfiguration(Flavours.pumaPuertoRico)
    object SunshineG : TranslationConfiguration(Flavours.sunshineG)
    object SprintTank : TranslationConfiguration(Flavours.sprintTank)
    object Applegreen : TranslationConfiguration(Flavours.applegreen)
    object CarwashUS : TranslationConfiguration(Flavours.carwashUS)
    object Maxol : TranslationConfiguration(Flavours.maxol)
    object Narvesen : TranslationConfiguration(Flavours.narvesen)
    object NarvesenLatvia : TranslationConfiguration(Flavours.narvesenLatvia)
}
