/*
 * Extension that hashes a string's UTF-8 bytes with SHA-256 and returns the digest as lowercase
 * hex text.
 */
package com.zalnetia.api.utils

import java.security.MessageDigest

fun String.getSHA256Digest():String{
    val bytes: ByteArray = MessageDigest.getInstance("SHA-256").digest(toByteArray())
    var result =""
    for(byte in bytes){
        // Each byte becomes exactly two characters, and a negative byte such as -1 gives ff, so
        // the 32-byte digest always yields 64 characters.
        result += "%02x".format(byte)
    }
    return result
}
