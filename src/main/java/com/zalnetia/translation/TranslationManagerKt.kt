@file:JvmName("TranslationManagerKt")

package com.zalnetia.translation

import android.content.Context

import com.google.gson.Gson

import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.InputStream
import java.io.Reader

const val translationWorkOperationId: String = "translationWorkOperationId"
const val translationFileName = "Translation.json"

/**
 * This function returns 'File' translation object
 * @receiver Context
 * @return File
 */
fun Context.createTranslationFile(): File {
    val translationDir = File(getTranslationFilePath())
    if (!translationDir.exists()) {
        // Creates only the last level, which works because filesDir itself already exists.
        translationDir.mkdir()
    }
    // This builds only the path and never creates the file.
    return File(translationDir.absolutePath, translationFileName)
}

/**
 * return the root path to translation folder
 * @receiver Context
 * @return String
 */
fun Context.getTranslationFilePath(): String {
    return "" + this.filesDir.absolutePath + File.separator + "translation"
}


/**
 * Returns the reader of downloaded or default translation file
 * @receiver Context
 * @return Reader
 */
fun Context.getTranslationFileReader(): Reader {
    val destFile = createTranslationFile()
    // An absent or empty downloaded file falls back to the bundled asset named by appTranslation.
    return if (destFile.isFile && destFile.length() > 0) {
        BufferedReader(FileReader(destFile))
    } else {
        val inputStream: InputStream = assets.open(appTranslation.fileName)
        inputStream.reader()
    }
}

/**
 * Returns parsed FileModel of translation file
 * @receiver Context
 * @return [FileModel]
 */
fun Context.parseTranslation(): FileModel {
    // use closes the reader even when Gson throws.
    return getTranslationFileReader().use {
        Gson().fromJson(it, FileModel::class.java)
    }
}
