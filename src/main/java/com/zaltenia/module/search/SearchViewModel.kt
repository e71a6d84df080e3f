/*
 * Holds search-screen state in three LiveData fields that network calls fill: hot words, keyword
 * search results, and the result of adding diamonds for a reward. Each method starts a request
 * through a BaseViewModel launch helper with success, failure and completion callbacks and a
 * trailing false flag. Screens observe the fields rather than the method results. On failure,
 * search and addDiamond post null, so observers must handle null. getHotWords keeps the old value.
 */
package com.zaltenia.module.search

import androidx.lifecycle.MutableLiveData
import com.zaltenia.base.mvvm.BaseViewModel
import com.zaltenia.http.RetrofitUtils
import com.zaltenia.module.main.product.ProductService
import com.zaltenia.module.main.product.bean.AddDiamondBean
import com.zaltenia.module.main.product.bean.ProductBean
import com.zaltenia.module.search.bean.HotWordsBean
import com.silas.toast.ToastUtil
import com.sw.basiclib.cache.user.SpUser
import com.sw.basiclib.entity.SwRewardBean
import com.sw.basiclib.utils.SwRsaUtil

/**
 * 搜索的ViewModel
 * @property hotWordsResult MutableLiveData<HotWordsBean>
 * @property searchResult MutableLiveData<List<ProductBean>>
 * @property addDiamondResult MutableLiveData<AddDiamondBean>
 */
class SearchViewModel : BaseViewModel() {

    /**
     * 热词的结果
     */
    var hotWordsResult: MutableLiveData<HotWordsBean> = MutableLiveData()

    /**
     * 搜索的结果
     */
    var searchResult: MutableLiveData<List<ProductBean>> = MutableLiveData()

    /**
     * 添加钻石的结果
     */
    val addDiamondResult: MutableLiveData<AddDiamondBean> = MutableLiveData()

    /**
     * 获取热词
     */
    fun getHotWords() {
        // A failure here is silent: no toast is shown and hotWordsResult keeps whatever it last
        // held.
        launchOnlyResultBody(
            { hotWordsRequest() },
            {
                //请求成功
                hotWordsResult.value = it
            },
            {
                //请求失败
            },
            {
                //请求完成
            },
            false
        )
    }

    /**
     * 搜索
     * @param keyword String
     */
    fun search(keyword: String) {
        // On failure null is posted rather than an empty list, so observers can tell a failed
        // search from one with no matches.
        launchOnlyData(
            { searchRequest(keyword) },
            {
                //请求成功
                searchResult.value = it
            },
            {
                //请求失败
                searchResult.value = null
            },
            {
                //请求完成
            },
            false
        )
    }

    /**
     * 添加钻石
     * @param pid Int
     * @param swRewardBean SwRewardBean
     */
    fun addDiamond(pid: Int, swRewardBean: SwRewardBean) {
        // The map is built inside the request lambda, so the reward fields are read when the
        // launched request runs, not when addDiamond is called.
        launchOnlyResultBody(
            {
                // The keys are sent under these exact names, so renaming one changes the request
                // the server receives. The whole map is encrypted by SwRsaUtil into one argument,
                // sent next to the cached token.
                val requestMap = HashMap<String, Any>()
                requestMap["pid"] = pid
                requestMap["cpm"] = swRewardBean.cpm
                requestMap["showId"] = swRewardBean.showId
                requestMap["adn"] = swRewardBean.adn
                requestMap["toponPosId"] = swRewardBean.toponPosId
                requestMap["adPosId"] = swRewardBean.adPosId
                requestMap["appName"] = swRewardBean.appName
                requestMap["packageName"] = swRewardBean.packageName
                requestMap["corporationName"] = swRewardBean.corporationName

                val service = RetrofitUtils.getService(ProductService::class.java)
                service.addDiamond(
                    SpUser.getToken(),
                    SwRsaUtil.encrypt(requestMap)
                )
            },
            {
                //请求成功
                SpUser.setScore(it.integral)
                // The cached score is updated before the result is posted, so an observer that
                // reads SpUser already sees the new integral.
                addDiamondResult.value = it
            },
            {
                //请求失败
                ToastUtil.show(it.errMsg)
                // Null is posted after the toast, so observers waiting on this field still receive
                // an update when the request fails.
                addDiamondResult.value = null
            },
            {
                //请求完成
            },
            false
        )
    }
}
