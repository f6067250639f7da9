package com.zalnetia.core.model

/**
 * How forwarded receipts reach the user.
 */
enum class MediaType(val mediaType: String) {
    Email("Email")
}
