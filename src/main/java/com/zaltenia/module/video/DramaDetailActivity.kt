/*
 * Hosts one drama's episode player inside fl_container and runs a 60-second reward round beside
 * it. initIntentData takes the drama from the static outerDrama and the intent extras, initView
 * builds the player widget once the SDK has started, and playDrama swaps in a fresh widget
 * fragment for a given episode index. initResume builds a countdown sized to the seconds left in
 * the stored round, DramaDetailPlayEvent starts or pauses it, and each tick saves progress so a
 * later resume continues where it stopped. When a round ends, a new 60-second round starts, and
 * the activity either makes a reward request at once or shows a dialog offering a reward ad,
 * hiding the player meanwhile through VideoDetailControlEvent.
 */
package com.zaltenia.module.video

import com.zaltenia.advertisement.AdManage
import com.zaltenia.base.mvvm.BaseMvvmActivity
import com.zaltenia.event.DramaDetailPlayEvent
import com.zaltenia.event.VideoControlEvent
import com.zaltenia.event.VideoDetailControlEvent
import com.zaltenia.module.main.video.bean.RedInfoBean
import com.zaltenia.module.main.video.dialog.DoubleRewardAlertDialog
import com.zaltenia.module.main_short.drama.cache.SpDramaProgress
import com.zaltenia.utils.DialogHelper
import com.bytedance.sdk.dp.DPDrama
import com.bytedance.sdk.dp.DPDramaDetailConfig
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetDramaDetailParams
import com.bytedance.sdk.dp.IDPWidget
import com.silas.toast.ToastUtil
import com.sw.basiclib.advertisement.callback.impl.RewardVideoAdCallBackImpls
import com.sw.basiclib.advertisement.config.AdConfig
import com.sw.basiclib.cache.user.SpUser
import com.sw.basiclib.entity.RewardInfoBean
import com.sw.basiclib.entity.SwRewardBean
import com.sw.basiclib.event.base.EventBusHelper
import com.sw.log.KLog

import `in`.xiandan.countdowntimer.CountDownTimerSupport
import `in`.xiandan.countdowntimer.OnCountDownTimerListener

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import sw.app.R
import sw.app.databinding.ActivityDramaDetailBinding

class DramaDetailActivity : BaseMvvmActivity<ActivityDramaDetailBinding, DramaDetailViewModel>() {

    /**
     * The current player widget; playDrama replaces it each time an episode index is played, so
     * references to its fragment go stale after that.
     */
    var dpWidget: IDPWidget? = null

    /**
     * Built once in initWidget and reused by playDrama, which only changes its index before
     * creating a new widget from it.
     */
    private var detailParams: DPWidgetDramaDetailParams? = null
    var drama: DPDrama? = null
    private var nowIndex: Int = 0


    /**
     * Unlock index read from the intent, defaulting to 1 when the extra is absent.
     */
    private var mInitUnlockIndex = 0
    /**
     * Keyed by drama id; initIntentData stores the intent's unlock index under the current drama's
     * id.
     */
    private var mUnlockIndexMap: MutableMap<Long, Int> = mutableMapOf()
    private var mHasUnlockIndexMap: MutableMap<Long, MutableList<Int>> = mutableMapOf()

    /**
     * Guards init so the widget and its fragment are built at most once per activity instance.
     */
    private var isInited = false

    /**
     * Defaults to -1 when the intent carries no FROM_GID extra.
     */
    private var fromGid = 0L
    private var enterType = 0
    private var currentDuration = 0
    private var enableInfiniteScroll = true

    override fun getLayout(): Int {
        return R.layout.activity_drama_detail
    }

    override fun initView() {

        // The widget can only be built after the SDK has started; if it has not, init is skipped
        // here and nothing else in this class retries it.
        if (DPSdk.isStartSuccess()) {
            init()
        }
        initToolBar()
        // The bar's scale matches the 60-second round, so the stored progress in seconds can be
        // shown directly.
        binding.cpShortPlayTimer.setMaxValue(60F)
        binding.cpShortPlayTimer.setAnimTime(100)
        binding.cpShortPlayTimer.setValue(SpDramaProgress.getDramaProgress().toLong())

    }

    var timer: CountDownTimerSupport? = null
    override fun initResume() {
        // An earlier timer that still runs is paused, so only the new one ticks.
        timer?.pause()
        timer = null
        // Sized to the seconds left in the stored round with 100 ms ticks; for example, stored
        // progress 20 gives 40,000 ms. The timer is not started here; DramaDetailPlayEvent with
        // status 0 or 2 starts it.
        timer = CountDownTimerSupport(
            ((60 - SpDramaProgress.getDramaProgress()) * 1000).toLong(), 100
        )
        setCountDownListener()
    }

    override fun initResponseListener() {
        super.initResponseListener()
        DramaDetailViewModelHelper(this)
        viewModel.getDramaInfoResult.observe(this) {
            if (it?.data != null) {
                // Only a response with non-null data updates limitEpisode; other responses leave
                // the previous value.
                limitEpisode = it.data?.limitEpisode!!
            }
        }
        viewModel.updateDramaInfoResult.observe(this) {
            if (it?.data != null) {
                limitEpisode = it.data?.limitEpisode!!
                // Makes the player fragment visible again after the drama info has been updated.
                dpWidget?.fragment?.userVisibleHint = true
            }
        }
    }

    private fun init() {
        if (isInited) {
            return
        }
        initWidget()
        dpWidget?.let {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fl_container, it.fragment)
                .commit()
        }
        isInited = true
    }

    private fun initWidget() {
        // Nothing is built when drama is null, which also leaves detailParams null for playDrama.
        drama?.let { drama ->
            nowIndex = when (enterType) {
                // Enter type 1 starts one episode past drama.index; every other type starts at
                // drama.index itself.
                1 -> drama.index + 1
                2 -> drama.index
                3 -> drama.index
                4 -> drama.index
                else -> drama.index
            }
            detailParams = DPWidgetDramaDetailParams.obtain()
                .detailConfig(
                    DPDramaDetailConfig.obtain("specific").bottomOffset(1)
                        .infiniteScrollEnabled(enableInfiniteScroll)
                        .scriptTipsTopMargin(tipsTopMargin)
                        .hideLeftTopTips(true,null)
                        .showCellularToast(true)
                        .hideMore(true)
                        .freeSet(2).lockSet(1)
                        .listener(DramaDetailListenerHelper(this).getDramaListener())
                        .adListener(DramaDetailListenerHelper(this).getDramaAdListener())
                )
                .id(drama.id)
                .index(nowIndex)
                .currentDuration(currentDuration)
                .fromGid(fromGid.toString())
                .from(enterFrom)
            // Creates the widget and commits its fragment, so init's own commit that follows
            // replaces it with the same fragment.
            playDrama(nowIndex)
        }
    }

    var redInfoBean: RedInfoBean? = null


    companion object {

        const val KEY_DRAMA_MODE = "key_drama_mode"
        const val FROM_GID = "from_gid"
        const val KEY_DRAMA_UNLOCK_INDEX = "key_drama_unlock_index"
        const val KEY_DRAMA_ENTER_FROM = "key_drama_enter_from"
        const val KEY_DRAMA_CURRENT_DURATION = "drama_current_duration"
        const val KEY_DRAMA_INFINITE_SCROLL_ENABLED = "key_drama_infinite_scroll_enabled"

        /**
         * Static values that the launching code sets before starting the activity; initWidget and
         * initIntentData read them from here rather than from the intent.
         */
        var enterFrom: DPWidgetDramaDetailParams.DPDramaEnterFrom? = null
        var outerDrama: DPDrama? = null
        var tipsTopMargin = -1
        private const val TAG = "xinfengleo:::DramaApiDetailActivity"


    }

    override fun initListener() {

    }

    override fun initData() {
        // Requires drama to be set from outerDrama; if it is null, the non-null assertion throws.
        viewModel.getDramaInfo(drama?.id!!)
        viewModel.getRedInfo()
    }

    override fun onDestroy() {
        // Pausing stops further ticks, which would otherwise keep writing to the view binding and
        // the stored progress after the activity is gone.
        timer?.pause()
        super.onDestroy()
    }

    override fun useEventBus(): Boolean {
        return true
    }

    override fun initIntentData() {
        // The non-null assertion throws if the activity has no intent.
        fromGid = intent?.getLongExtra(FROM_GID, -1)!!
        drama = outerDrama
        drama?.let {
            // The unlock index and enter type are read only when a drama is present; otherwise
            // they keep their defaults.
            mInitUnlockIndex = intent.getIntExtra(KEY_DRAMA_UNLOCK_INDEX, 1)
            enterType = intent.getIntExtra(KEY_DRAMA_ENTER_FROM, 1)
            mUnlockIndexMap[it.id] = mInitUnlockIndex
        }
        currentDuration = intent.getIntExtra(KEY_DRAMA_CURRENT_DURATION, 0)
        enableInfiniteScroll = intent.getBooleanExtra(KEY_DRAMA_INFINITE_SCROLL_ENABLED, true)
    }

    fun initMainView() {

    }


    private fun setCountDownListener() {
        timer?.let {
            it.setOnCountDownTimerListener(object : OnCountDownTimerListener {
                override fun onTick(millisUntilFinished: Long) {
                    // Counts elapsed seconds of the full 60-second round, not of this timer, so a
                    // resumed timer continues the count. For example, millisUntilFinished 39,900
                    // gives (60,000 - 39,900) / 1000 = 20 by integer division.
                    val value = (60 * 1000 - millisUntilFinished) / 1000
                    binding.cpShortPlayTimer.setValue(value)
                    // Saving every tick lets initResume size the next timer to the remaining
                    // seconds.
                    SpDramaProgress.setDramaProgress(value.toInt())
                }

                override fun onFinish() {
                    timer = null
                    // Later rounds always run the full 60 seconds with 1-second ticks, and a
                    // listener must be attached again because it belongs to the timer object.
                    timer = CountDownTimerSupport(60000, 1000)
                    setCountDownListener()
                    // While the stored double-reward count is below 4, the round ends with a
                    // direct request and restart, and no dialog is shown.
                    if (SpUser.getDoubleRewardCount() < 4) {
                        viewModel.addCashError(1f, 1, 0L, 0)
                        timer?.start()
                        return
                    }
                    timer?.start()
                    // Status 1 reaches videoDetailControlEvent below and hides the player fragment
                    // while the dialog is open.
                    EventBusHelper.post(VideoDetailControlEvent(1))
                    DialogHelper.show(this@DramaDetailActivity,
                        DoubleRewardAlertDialog().setListener(object :
                            DoubleRewardAlertDialog.Listener {
                            override fun onConfirm() {
                                // Shows the player again before the ad or the direct request.
                                EventBusHelper.post(VideoDetailControlEvent(0))
                                if (AdConfig.OPEN_AD) {
                                    AdManage.getInstance()
                                        ?.showRewardVideoAd(this@DramaDetailActivity,
                                            1002,
                                            object : RewardVideoAdCallBackImpls() {
                                                override fun onReward(swRewardBean: SwRewardBean) {
                                                    // The reward's cpm is stored and then passed on as
                                                    // the amount of the request.
                                                    SpUser.setUserCpm(swRewardBean.cpm)
                                                    viewModel.addCashError(swRewardBean.cpm,
                                                        3, 0L, 0)
                                                }

                                                override fun onRewardedAdClosed() {
                                                    super.onRewardedAdClosed()
                                                    EventBusHelper.post(VideoControlEvent(0))
                                                }

                                                override fun onError(errorMessage: String) {
                                                    super.onError(errorMessage)
                                                    EventBusHelper.post(VideoControlEvent(0))
                                                }

                                                override fun onAdShow(rewardInfoBean: RewardInfoBean) {

                                                }
                                            })

                                } else {
                                    // Without ads enabled, the request is sent with a fixed amount
                                    // of 1.
                                    viewModel.addCashError(1f, 3, 0L, 0)
                                }
                            }

                            override fun onCancel() {
                                EventBusHelper.post(VideoDetailControlEvent(0))

                                // Declining shows a centered toast, and the round already
                                // restarted above keeps running.
                                ToastUtil.showAtCenter("放弃领奖，这个轮计时浪费了～")
                            }
                        })
                    )

                }

                override fun onCancel() {
                }
            })
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun videoDetailControlEvent(event: VideoDetailControlEvent) {
        // Any status other than 0 or 1 leaves the fragment's visibility unchanged.
        when (event.status) {
            0 -> {
                dpWidget?.fragment?.userVisibleHint = true
            }

            1 -> {
                dpWidget?.fragment?.userVisibleHint = false

            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDramaDetailPlayEvent(event: DramaDetailPlayEvent) {
        // Each key must be present with exactly the cast type; a missing key or a value of another
        // type makes the cast throw before the timer is touched.
        drama?.id = event.map["drama_id"] as Long
        drama?.title = event.map["title"] as String
        drama?.index = event.map["index"] as Int
        drama?.status = event.map["status"] as Int
        drama?.coverImage = event.map["cover_image"] as String
        drama?.desc = event.map["desc"] as String
        drama?.scriptAuthor = event.map["script_author"] as String
        drama?.scriptName = event.map["script_name"] as String
        drama?.total = event.map["total"] as Int
        drama?.type = event.map["type"] as String

        // Statuses 0 and 2 start the round timer and 1 and 4 pause it; any other status leaves it
        // as it is. Each branch asserts timer is non-null, so it relies on initResume having run.
        when (event.status) {
            0 -> {
                if (!timer?.isStart!!) {
                    timer?.start()
                }
            }

            1 -> {
                if (timer?.isStart!!) {
                    timer?.pause()
                }
            }

            2 -> {
                if (!timer?.isStart!!) {
                    timer?.start()
                }
            }

            4 -> {
                if (timer?.isStart!!) {
                    timer?.pause()
                }
            }
        }

    }

    var limitEpisode = 0
    /**
     * Requires initWidget to have built detailParams; otherwise the assertion throws. Each call
     * builds a new widget for the given index and replaces the fragment in fl_container.
     */
    fun playDrama(nowIndex: Int) {
        this.nowIndex = nowIndex
        KLog.e()
        detailParams?.index = nowIndex
        dpWidget = DPSdk.factory().createDramaDetail(detailParams!!)
        dpWidget?.let {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fl_container, it.fragment)
                .commit()
        }
    }


}
