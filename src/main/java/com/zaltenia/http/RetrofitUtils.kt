package com.zaltenia.http

import android.os.Handler
import android.os.Looper
import com.zaltenia.constant.HttpConstant
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitUtils {

    private var retrofit: Retrofit? = null

    /**
     * Services are made on HttpConstant.BASE_URL; a new base URL builds a new Retrofit.
     */
    fun <T> getService(service: Class<T>): T {
        var current = retrofit
        if (current == null || current.baseUrl().toString() != HttpConstant.BASE_URL) {
            current = Retrofit.Builder()
                .baseUrl(HttpConstant.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                // As on a device: a Call's callback runs on the main thread.
                .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
                .build()
            retrofit = current
        }
        return current!!.create(service)
    }
}
