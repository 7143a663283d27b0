/*
 * Builds a request signature from a fixed prefix and the key-sorted parameters with non-empty
 * values, Base64-encoded, stripped of whitespace and hashed to uppercase MD5 hex.
 */
package com.raldador.aibookkeeping.utils

import android.text.TextUtils
import android.util.Base64
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale
import okhttp3.internal.and

object SignUtil {
    fun getSign(map: Map<String, String>): String {
        return try {
            val sb = StringBuilder()
            sb.append("YOUR_SIGN_SALT")
            val list: MutableList<Map.Entry<String, String>> = ArrayList(map.entries)
            // Keys sort by String.compareTo, uppercase before lowercase; {b=2, a=1, c=""} appends
            // a1b2, and the empty c is skipped as if it were absent.
            list.sortWith { o1, o2 -> o1.key.compareTo(o2.key) }
            for (entry in list) {
                if (!entry.value.isNullOrEmpty()) {
                    sb.append(entry.key).append(entry.value)
                }
            }
            // Base64.DEFAULT inserts line breaks, which the regex removes before hashing; any
            // exception gives an empty signature.
            getStringMD5(Base64.encodeToString(sb.toString().toByteArray(), Base64.DEFAULT).replace(Regex("[\\s*\t\n\r]"), ""))
        } catch (e: Exception) {
            ""
        }
    }

    private fun getStringMD5(str: String): String {
        return if (TextUtils.isEmpty(str)) {
            ""
        } else {
            try {
                val md: MessageDigest = MessageDigest.getInstance("MD5")
                val digest: ByteArray = md.digest(str.toByteArray())
                val sb = StringBuilder()
                for (b in digest) {
                    // Masking widens the signed byte to 0..255; single digits are padded, so 0x0A
                    // becomes 0a and the digest is always 32 characters.
                    val hexString = Integer.toHexString(b and 0xFF)
                    sb.append(if (hexString.length == 1) "0$hexString" else hexString)
                }
                sb.toString().uppercase(Locale.getDefault())
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
                ""
            }
        }
    }
}
