// Stand-in for com.sw.basiclib's SwRsaUtil (the maker's library, not served): encrypts a request's
// map as JSON with RSA under this stand-in's own public key (its private half is in
// stubs/server/AppServer.kt), in 245-byte blocks, into {"data": base64}.
package com.sw.basiclib.utils

import android.util.Base64
import com.google.gson.Gson
import java.io.ByteArrayOutputStream
import java.security.KeyFactory
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

object SwRsaUtil {
    private const val PUBLIC_KEY =
        "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAueZPICVJsDwL5ahezzdB9f+qlBkYswv3DKogIV9zjb4SAJF0VFZ4QCBtgQGdHv7lt0H+c8vd0Uls2NDRN0UT06I8XOeCxIyxqS3r96GbrWmjZW76UCRdqOAD3PLviW8guqctf99PzKsvPo+pt4iKA/vZTAIB3ofY1yHOoaduM3fu3cxM3n2a0hm4qQLYnOtEWVURlwYc9HEOSqkFOoQGrgbsmG7NGlmhVWNzPLEGaI2d4Ni0iGCbiSxm0ZFGAOs0MJDFgbX5fTAd2pjuuGEAtWE7CLz5cc7FrNqANxJdecclTtMqGiBzMEN7gfDhChTj6/L0rYYJ83WLJilf+2KgEwIDAQAB"

    fun encrypt(map: HashMap<String, Any>): HashMap<String, String> {
        val key = KeyFactory.getInstance("RSA")
            .generatePublic(X509EncodedKeySpec(Base64.decode(PUBLIC_KEY, Base64.NO_WRAP)))
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
        cipher.init(Cipher.ENCRYPT_MODE, key)
        val plain = Gson().toJson(map).toByteArray()
        val out = ByteArrayOutputStream()
        for (start in plain.indices step 245) {
            out.write(cipher.doFinal(plain, start, minOf(245, plain.size - start)))
        }
        return hashMapOf("data" to Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP))
    }
}
