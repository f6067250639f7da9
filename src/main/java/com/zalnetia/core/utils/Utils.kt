/*
 * Stateless helpers for dates, pixel sizes, prices, device and network queries, contact lookup and
 * view visibility. Each function works alone, and none shares state with another.
 */
package com.zalnetia.core.utils

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.provider.ContactsContract
import android.provider.Settings
import android.util.Log
import android.view.View

import io.reactivex.functions.Consumer

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.math.roundToInt

object Utils {

    @SuppressLint("SimpleDateFormat")
    fun convertStringDateToLong(date: String?): Long {
        return try {
            // Parses in the default time zone; a null date fails at the !! and unparsable text
            // throws, and both are caught, so the result is 0L, the same value getUserAge treats
            // as no birthday.
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(date!!)?.time!!
        } catch (e: Exception) {
            0L
        }
    }

    /**
     * Returns an RxJava error consumer that logs under the tag "Utils", with the prefix joined
     * directly to the throwable's message.
     */
    fun logError(message: String = "message: "): Consumer<in Throwable> =
        Consumer<Throwable> { e: Throwable ->
            Log.e(Utils::class.java.simpleName, message + e.message, e)
        }

    fun toPx(dp: Int, context: Context): Int {
        val scale = context.resources.displayMetrics.density
        val pixels = dp * scale
        // Rounds to the nearest pixel, whereas getPxFromDp truncates: 3 dp at density 1.5 is 4.5,
        // so this gives 5 and getPxFromDp gives 4.
        return if (pixels.isNaN()) throw IllegalArgumentException("Cannot round NaN value.") else pixels.roundToInt()
    }

    fun getLanguage(context: Context): String = context.resources.configuration.locale.language

    fun getPxFromDp(context: Context, dp: Int): Int =
        (dp * context.resources.displayMetrics.density).toInt()

    fun getDeviceId(context: Context): String? {
        val id: String? = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        // The result is the ANDROID_ID text followed by "35" and thirteen digits, each the last
        // digit of a Build field's length; a BOARD of length 13 adds the digit 3.
        val deviceId = ("35" +
                Build.BOARD.length % 10 +
                Build.BRAND.length % 10 +
                Build.CPU_ABI.length % 10 +
                Build.DEVICE.length % 10 +
                Build.DISPLAY.length % 10 +
                Build.HOST.length % 10 +
                Build.ID.length % 10 +
                Build.MANUFACTURER.length % 10 +
                Build.MODEL.length % 10 +
                Build.PRODUCT.length % 10 +
                Build.TAGS.length % 10 +
                Build.TYPE.length % 10 +
                Build.USER.length % 10)
        return id + deviceId
    }

    fun getUserAge(birthdayTime: Long): Int {
        // Zero means no birthday was stored, so it maps to age 0 rather than an age counted from
        // 1970.
        if (birthdayTime == 0L) {
            return 0
        }

        val birthdayCalendar = Calendar.getInstance()
        birthdayCalendar.timeInMillis = birthdayTime

        val todayCalendar = Calendar.getInstance()

        // Born 15 June 2000 and today 10 June 2024: 2024 - 2000 = 24, the day check below lowers
        // it to 23.
        var age = todayCalendar[Calendar.YEAR] - birthdayCalendar[Calendar.YEAR]

        // Subtracts a year when this year's birthday month and day have not yet come.
        if (todayCalendar[Calendar.MONTH] < birthdayCalendar[Calendar.MONTH] ||
            (todayCalendar[Calendar.MONTH] == birthdayCalendar[Calendar.MONTH] &&
                todayCalendar[Calendar.DAY_OF_MONTH] < birthdayCalendar[Calendar.DAY_OF_MONTH])) {
            age--
        }

        return age
    }

    /**
     * Returns null when the query gives no cursor or no rows; otherwise it returns the DATA1
     * column of the first row.
     */
    fun extractPhoneNumber(context: Context, contactUri: Uri?): String? {
        var contactNumber: String? = null

        // Getting the ContentResolver to query the database.
        val contentResolver = context.contentResolver

        // Query the contact and read the phone number of the first row.
        val cursorPhone =
            contentResolver.query(contactUri!!, null, null, null, null) ?: return contactNumber

        // use closes the cursor even if reading the column throws.
        cursorPhone.use { cursor ->
            if (cursor.moveToFirst()) {
                val phoneNumberColumn = cursor.getColumnIndex(ContactsContract.Data.DATA1)
                contactNumber = cursor.getString(phoneNumberColumn)
            }
        }
        return contactNumber
    }

    fun priceWithCurrency(price: Double?, value: String): String {
        return priceWith00(price ?: 0.0, value)
    }

    /**
     * Locale.US fixes the decimal point, so 5.0 with "€" gives "5.00€", with no space before the
     * suffix.
     */
    fun priceWith00(price: Double, value: String): String {
        return String.format(Locale.US, "%.2f", price) + value
    }

    fun priceInEuroWithTwoOO(price: Double, value: String): String {
        // Uses the default locale, then forces a comma and turns whole amounts into a dash: 5.0
        // with "X" gives "5,- X", and 12.5 gives "12,50 X".
        return String.format("%.2f", price).replace(".", ",").replace(",00", ",-") + " $value"
    }

    /**
     * False when there is no active network as well as when the active one is not connected.
     */
    fun isNetworkAvailable(context: Context): Boolean =
        (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
            .activeNetworkInfo?.isConnected == true

    fun dimen(applicationContext: Context, number: Int): Int {
        // getDimension already returns pixels for the current density; toInt drops the fraction.
        return applicationContext.resources.getDimension(number).toInt()
    }


    fun setVisible(view: View?, isVisible: Boolean?) {
        // Null or false hides the view with GONE, so it also stops taking layout space; a null
        // view is ignored.
        view?.visibility = if (isVisible == true) View.VISIBLE else View.GONE
    }

}
