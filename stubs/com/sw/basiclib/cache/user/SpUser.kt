// Stand-in for com.sw.basiclib's SpUser (the maker's library, not served): the signed-in user's
// token, info and account figures, kept in the app's SharedPreferences.
package com.sw.basiclib.cache.user

import com.google.gson.Gson
import com.sw.basiclib.BasicLib

object SpUser {
    private val sp get() = BasicLib.prefs("sp_user")

    private fun putInt(key: String, value: Int) = sp.edit().putInt(key, value).apply()
    private fun putFloat(key: String, value: Float) = sp.edit().putFloat(key, value).apply()

    fun getToken(): String = sp.getString("token", "") ?: ""
    fun setToken(token: String) = sp.edit().putString("token", token).apply()

    fun getUserInfo(): UserInfo = Gson().fromJson(sp.getString("user_info", null), UserInfo::class.java) ?: UserInfo()
    fun setUserInfo(userInfo: UserInfo) = sp.edit().putString("user_info", Gson().toJson(userInfo)).apply()

    fun setScore(score: Int) = putInt("score", score)
    fun setBalance(balance: Float) = putFloat("balance", balance)
    fun setGold(gold: Int) = putInt("gold", gold)
    fun setGold1(gold: Int) = putInt("gold1", gold)
    fun setGold2(gold: Int) = putInt("gold2", gold)
    fun setGold3(gold: Int) = putInt("gold3", gold)
    fun setGold4(gold: Int) = putInt("gold4", gold)
    fun setPool(pool: Int) = putInt("pool", pool)
    fun setVideoCount(count: Int) = putInt("video_count", count)
    fun setLevel(level: Int) = putInt("level", level)
    fun setWheelCount(count: Int) = putInt("wheel_count", count)
    fun setTodayCount(count: Int) = putInt("today_count", count)
    fun getDoubleRewardCount(): Int = sp.getInt("double_reward_count", 0)
    fun setDoubleRewardCount(count: Int) = putInt("double_reward_count", count)
    fun setUserCpm(cpm: Float) = putFloat("user_cpm", cpm)
    fun setRedPacketVideoTime(count: Int) = putInt("red_packet_video_time", count)
    fun setCoin(coin: Int) = putInt("coin", coin)
    fun setCash(cash: Float) = putFloat("cash", cash)
    fun setCash1(cash: Float) = putFloat("cash1", cash)
}
