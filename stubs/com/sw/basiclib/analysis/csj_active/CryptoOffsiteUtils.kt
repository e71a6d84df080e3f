// Stand-in for com.sw.basiclib's CryptoOffsiteUtils (the maker's library, not served): AES-CBC with
// this stand-in's own key, strings in and base64 out, and back.
package com.sw.basiclib.analysis.csj_active

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class CryptoOffsiteUtils private constructor() {

    private fun cipher(mode: Int) = Cipher.getInstance("AES/CBC/PKCS5Padding").apply {
        init(mode, SecretKeySpec(KEY.toByteArray(), "AES"), IvParameterSpec(IV.toByteArray()))
    }

    fun encrypt(text: String): String =
        Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(text.toByteArray()), Base64.NO_WRAP)

    fun decrypt(text: String): String =
        String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(text, Base64.NO_WRAP)))

    companion object {
        private const val KEY = "sw-stub-aes-key!"
        private const val IV = "sw-stub-aes-iv!!"
        private val instance = CryptoOffsiteUtils()

        fun getInstance(): CryptoOffsiteUtils = instance
    }
}
