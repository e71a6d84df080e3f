/*
 * Declares the Retrofit calls for the product area: paged product lists, product sizes, adding and
 * cancelling a collect, and the diamond reward. Each suspend method sends the user token in a
 * "token" header. GET calls send their map as query parameters, and POST calls send it as the
 * request body. ProductViewModel builds the maps and chooses which call to make.
 */
package com.zaltenia.module.main.product

import com.zaltenia.http.bean.CommonResult
import com.zaltenia.http.bean.NoBodyResult
import com.zaltenia.module.main.product.bean.AddDiamondBean
import com.zaltenia.module.main.product.bean.ProductListBean
import com.zaltenia.module.main.product.bean.ProductSizeListBean
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface ProductService {
    /**
     * queryCacheEntityProductList and queryEntityProductList hit the same path and differ only in
     * the Cache-Control request header: 432000 seconds is five days, while 0 allows no cached age.
     */
    @GET("app/getNewIntegralActivities")
    @Headers("Cache-Control: public, max-age=432000")
    suspend fun queryCacheEntityProductList(
        @Header("token") token: String, @QueryMap map: HashMap<String, Any>
    ): CommonResult<ProductListBean>

    @GET("app/getNewIntegralActivities")
    @Headers("Cache-Control: public, max-age=0")
    suspend fun queryEntityProductList(
        @Header("token") token: String, @QueryMap map: HashMap<String, Any>
    ): CommonResult<ProductListBean>

    /**
     * The body is a map that the view model fills with a single "pid" entry.
     */
    @POST("app/getProductSize")
    suspend fun getProductSize(
        @Header("token") token: String, @Body map: HashMap<String, Any>
    ): CommonResult<ProductSizeListBean>

    @POST("app/addCollect")
    suspend fun addCollect(
        @Header("token") token: String, @Body map: HashMap<String, Any>
    ): NoBodyResult

    @POST("app/cancelCollect")
    suspend fun cancelCollect(
        @Header("token") token: String, @Body map: HashMap<String, Any>
    ): NoBodyResult

    /**
     * Unlike the other calls, the body is a string-to-string map, which the view model fills with
     * the output of SwRsaUtil.encrypt.
     */
    @POST("videoNew/addDiamond")
    suspend fun addDiamond(
        @Header("token") token: String, @Body params: HashMap<String, String>
    ): CommonResult<AddDiamondBean>
}
