package com.zaltenia.super_doubling

import com.silas.toast.ToastUtil
import com.sw.basiclib.cache.user.SpUser
import com.sw.basiclib.utils.SwRsaUtil
import com.zaltenia.http.RetrofitUtils
import com.zaltenia.http.bean.CommonResult
import com.zaltenia.interface_.SingleListener
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object SuperDoublingHelper {

    /**
     * Reports why the user leaves super doubling: the reason's index, and for reason 4 the text.
     * The listener is called once the server accepts the report.
     */
    fun reportCloseReason(index: Int, reason: String = "", listener: SingleListener? = null) {
        val map = HashMap<String, Any>()
        map["type"] = index
        map["reason"] = reason
        RetrofitUtils.getService(SuperDoubleService::class.java)
            .saveUserFeedback(SpUser.getToken(), SwRsaUtil.encrypt(map))
            .enqueue(object : Callback<CommonResult<Any>> {
                override fun onResponse(call: Call<CommonResult<Any>>, response: Response<CommonResult<Any>>) {
                    val result = response.body()
                    if (result?.resultCode == 1) {
                        listener?.onConfirm()
                    } else {
                        ToastUtil.show(result?.resultMsg)
                    }
                }

                override fun onFailure(call: Call<CommonResult<Any>>, t: Throwable) {
                    ToastUtil.show(t.message)
                }
            })
    }
}
