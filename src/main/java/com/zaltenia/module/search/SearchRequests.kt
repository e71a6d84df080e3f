/*
 * Search requests for the products. Each top-level function builds its service through
 * RetrofitUtils and reads the token from SpUser at call time. Both hot-word calls hit
 * URL_GET_HOT_WORDS and parse into two beans of the same shape. search returns its list in data,
 * so launchOnlyData is the launcher that reads it.
 */
package com.zaltenia.module.search

import com.zaltenia.constant.HttpConstant
import com.zaltenia.http.RetrofitUtils
import com.zaltenia.http.bean.CommonResult
import com.zaltenia.module.main.product.bean.ProductBean
import com.zaltenia.module.search.bean.HotWordsBean
import com.zaltenia.module.search.bean.WelfareHotWordsBean
import com.sw.basiclib.cache.user.SpUser
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

/**
 * Hot words and keyword search of the products; the search answer carries its list in data.
 */
interface SearchService {
    @GET(HttpConstant.URL_GET_HOT_WORDS)
    suspend fun getHotWords(@Header("token") token: String): CommonResult<HotWordsBean>

    /**
     * Same path as getHotWords; only the bean the answer is parsed into differs.
     */
    @GET(HttpConstant.URL_GET_HOT_WORDS)
    suspend fun getWelfareHotWords(@Header("token") token: String): CommonResult<WelfareHotWordsBean>

    @GET(HttpConstant.URL_SEARCH)
    suspend fun search(
        @Header("token") token: String, @Query("keyword") keyword: String
    ): CommonResult<List<ProductBean>>
}

/**
 * This getter runs on every access, so each request asks RetrofitUtils again. That way a changed
 * HttpConstant.BASE_URL is picked up.
 */
private val service get() = RetrofitUtils.getService(SearchService::class.java)

suspend fun hotWordsRequest() = service.getHotWords(SpUser.getToken())

suspend fun searchRequest(keyword: String) = service.search(SpUser.getToken(), keyword)

suspend fun welfareHotWordsRequest() = service.getWelfareHotWords(SpUser.getToken())

/**
 * Sends the same request as searchRequest.
 */
suspend fun welfareSearchRequest(keyword: String) = service.search(SpUser.getToken(), keyword)
