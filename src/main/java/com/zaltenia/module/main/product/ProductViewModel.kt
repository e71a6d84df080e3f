/*
 * Runs the product requests for the screen and hands the results to observers through four
 * LiveData fields. Each public method builds a parameter map, chooses the ProductService call and
 * passes blocks to launchOnlyResultBody or launchNoResultBody: the request, what to post on
 * success and what to post on failure. The list, size and reward calls post null on failure. The
 * collect call instead posts its unchanged input, so observers must handle both cases.
 */
package com.zaltenia.module.main.product

import androidx.lifecycle.MutableLiveData
import com.zaltenia.base.mvvm.BaseViewModel
import com.zaltenia.http.RetrofitUtils
import com.zaltenia.module.main.product.bean.AddDiamondBean
import com.zaltenia.module.main.product.bean.ProductBean
import com.zaltenia.module.main.product.bean.ProductSizeListBean
import com.silas.toast.ToastUtil
import com.sw.basiclib.cache.user.SpUser
import com.sw.basiclib.entity.SwRewardBean
import com.sw.basiclib.utils.SwRsaUtil

class ProductViewModel : BaseViewModel() {

    val productListResult = MutableLiveData<ArrayList<ProductBean>>()

    val getProductSizeResult = MutableLiveData<ProductSizeListBean>()

    val getCollectStatesResult = MutableLiveData<Boolean>()

    val addDiamondResult = MutableLiveData<AddDiamondBean>()

    /**
     * page is sent as "after" and pageSize as "limit". For example, id "3" with page 2 and
     * pageSize 20 sends after=2, limit=20 and type=3.
     */
    fun getProductByType(id: String, page: Int, pageSize: Int) {
        launchOnlyResultBody(
            {
                // The id "-1" takes the cached call and sends no type. Any other id takes the
                // uncached call and sends the id as type.
                if (id == "-1") {
                    RetrofitUtils.getService(ProductService::class.java)
                        .queryCacheEntityProductList(SpUser.getToken(), HashMap<String, Any>().apply {
                            put("after", page)
                            put("limit", pageSize)
                        })
                } else {
                    RetrofitUtils.getService(ProductService::class.java).queryEntityProductList(
                        SpUser.getToken(), HashMap<String, Any>().apply {
                            put("after", page)
                            put("limit", pageSize)
                            put("type", id)
                        })
                }
            },
            {
                productListResult.value = it.list as ArrayList<ProductBean>
            },
            {
                // Observers get null on failure and must tell it apart from an empty list.
                productListResult.value = null
            },
            {
            },
            false
        )
    }

    /**
     * Sends only pid. The size bean is posted on success, or null on failure.
     */
    fun getProductSize(pid: Int) {
        launchOnlyResultBody(
            {
                RetrofitUtils.getService(ProductService::class.java).getProductSize(
                    SpUser.getToken(), HashMap<String, Any>().apply {
                        put("pid", pid)
                    })
            },
            {
                getProductSizeResult.value = it
            },
            {
                getProductSizeResult.value = null
            },
            {
            },
            false
        )
    }

    /**
     * Sends addCollect when collect is true and cancelCollect when it is false. On success
     * observers receive !collect, so adding posts false. A failure changes nothing and posts
     * collect.
     */
    fun getCollectStates(pid: Int, collect: Boolean) {
        // launchNoResultBody is used here because both addCollect and cancelCollect return
        // NoBodyResult.
        launchNoResultBody(
            {
                val params = HashMap<String, Any>().apply {
                    put("pid", pid)
                }
                if (collect) {
                    RetrofitUtils.getService(ProductService::class.java)
                        .addCollect(SpUser.getToken(), params)
                } else {
                    RetrofitUtils.getService(ProductService::class.java)
                        .cancelCollect(SpUser.getToken(), params)
                }
            },
            {
                getCollectStatesResult.value = !collect
            },
            {
                getCollectStatesResult.value = collect
            },
            {
            },
            false
        )
    }

    /**
     * Copies pid and the reward fields of swRewardBean into one map, encrypts the whole map with
     * SwRsaUtil.encrypt and sends the result as the body.
     */
    fun addDiamond(pid: Int, swRewardBean: SwRewardBean) {
        launchOnlyResultBody(
            {
                val params = hashMapOf<String, Any>().apply {
                    put("pid",pid)
                    put("cpm",swRewardBean.cpm)
                    put("showId",swRewardBean.showId)
                    put("adn",swRewardBean.adn)
                    put("toponPosId",swRewardBean.toponPosId)
                    put("adPosId",swRewardBean.adPosId)
                    put("appName",swRewardBean.appName)
                    put("packageName",swRewardBean.packageName)
                    put("corporationName",swRewardBean.corporationName)

                }
                RetrofitUtils.getService(ProductService::class.java)
                    .addDiamond(SpUser.getToken(), SwRsaUtil.encrypt(params))
            },
            {
                // The returned integral is stored as the user's score before the bean is posted,
                // so an observer reading SpUser already sees the new value.
                SpUser.setScore(it.integral)
                addDiamondResult.value = it
            },
            {
                // The server's errMsg is shown as a toast, and then null is posted.
                ToastUtil.show(it.errMsg)
                addDiamondResult.value = null
            },
            {
            },
            false
        )
    }
}
