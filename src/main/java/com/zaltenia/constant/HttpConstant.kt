/*
 * Collects the network endpoints the app talks to as string constants in one singleton. Most
 * entries are relative paths built at compile time by joining a private module prefix with an
 * action name, so URL_VIDEO plus "getUserAccount" becomes "videoNew/getUserAccount". These carry
 * no host and only form a full address once joined to one of the base URLs declared at the top. A
 * smaller set are full URLs with their own scheme and host, pointing at static rule pages, images
 * or a second service, and are used as they stand. Apart from BASE_URL every member is a
 * compile-time const, so its value is inlined where it is read and a change needs the callers to
 * be rebuilt.
 */
package com.zaltenia.constant

/**
 * @Description Api
 */
object HttpConstant {
    @JvmField
    var BASE_URL = "https://www.app-host.example/miniapp/"

    //域名
    private const val HOST_PROMISUS = "https://www.app-host.example/promisus/"

    /**
     * A second base URL, fixed at compile time, with the same "miniapp/" path as BASE_URL but a
     * different host. Like BASE_URL it ends with a slash, so the same relative paths can be
     * appended to it.
     */
    const val BASE_EMERGENT_URL = "https://miniapp.app-host.example/miniapp/"

    /**
     * A third base URL. Nothing in this object ties particular paths to it, so which relative
     * constants are sent here is decided where they are used.
     */
    const val BASE_URL_VEST = "https://apis.tianapi.com/"

    //小视频Module
    private const val URL_VIDEO = "videoNew/"

    //小程序Module
    private const val URL_CONFIG = "config/"
    /**
     * Prefix that most shared paths start with. Several constants below spell "app/" out literally
     * instead of using it (for example URL_GET_PRAISIES, URL_DEFAULT_ADDRESS and URL_ADD_COLLECT),
     * so changing this value would leave those unchanged.
     */
    private const val URL_APP = "app/"
    /**
     * Never used alone; it is only appended after URL_APP, giving the "app/user-address/" segment
     * of the address endpoints.
     */
    private const val URL_ADDRESS = "user-address/"

    //客服Modulte
    private const val URL_CUSTOMER = "customer/"

    //短剧宝
    private const val URL_DRAMA = "playlet/"

    /**
     * Prefix of the exchange, fragment and ranking endpoints. HAS_TOWER_POP and CAN_TOWER_BY_PID
     * write the same text by hand rather than referencing it.
     */
    private const val URL_USER_EXCHANGE = "user_exchange/"


    //小视频
    const val LOGIN = "${URL_VIDEO}loginNew2"

    //首页
    const val URL_GET_DAILY_TASK = "${URL_VIDEO}getDailyTaskNew3"
    const val URL_GET_INTEGRAL_TYPE = "${URL_APP}getIntegralCacheTypeNew"
    /**
     * Entries like this have no module prefix and take the shape "name/index", a different path
     * scheme from the module-prefixed entries around them.
     */
    const val URL_NET_HOT = "nethot/index"
    const val URL_GET_WATERFALL_FLOW_GROUP = "${URL_APP}getWaterfallFlowGroup"
    /**
     * Resolves to the same path as URL_GET_EXCHANGE_FRAGMENT further down. The two are separate
     * constants, so editing one does not move the other.
     */
    const val URL_GET_USER_FRAGMENTS_COUNT = "${URL_USER_EXCHANGE}getExchangeFragment"
    /**
     * This literal and GET_PRAISIES on the next line both evaluate to "app/getPraisies". Only the
     * next one follows URL_APP if that prefix changes.
     */
    const val URL_GET_PRAISIES = "app/getPraisies"
    const val GET_PRAISIES = "${URL_APP}getPraisies"
    const val URL_GET_INVITED_CASH_INFO = "${URL_VIDEO}getInvitedCash"
    const val URL_GET_HOT_WORDS = "${URL_APP}getHotWords"
    const val URL_GET_TURNTABLE_INFO1 = "${URL_VIDEO}getTurntableInfo1New"
    const val URL_COMMIT_TURNTABLE_INFO1 = "${URL_VIDEO}commitTurntableInfo1New"
    const val URL_GET_WITHDRAW_RECORD = "${URL_VIDEO}getWithdrawRecordNew"
    const val URL_GET_USER_DRAW_COUNT = "${URL_USER_EXCHANGE}getUserDrawCount"
    const val URL_DRAW_FRAGMENT = "${URL_USER_EXCHANGE}drawFragment"
    const val URL_HAS_TOWER_COUNT = "${URL_USER_EXCHANGE}hasTowerCountAndReminder"

    const val URL_BULLETIN_NEWS = "bulletin/index"
    const val URL_DECIDE_TOPIC = "decide/index"

    //资讯
    const val URL_GENERAL_NEWS = "generalnews/index"
    const val URL_GUO_NEI_NEWS = "guonei/index"
    const val URL_WALLPAPER = "${URL_APP}getWallpaperList"

    //故事/经典
    const val URL_HAPPY_QUOTE = "zaoan/index"
    /**
     * Full URLs to static HTML pages and images. They include their own scheme and host and are
     * not meant to be joined to a base URL.
     */
    const val URL_DRAW_LOTTERY_RULE =
        "http://www.static-host.example/static/html/session_reward_rule_sj_phone.html"
    const val URL_PRODUCT_RULE = "http://www.static-host.example/static/html/video_gz.html"
    const val URL_PIGGY_BANK_RULE = "http://www.static-host.example/static/html/pippy_bank.html"
    const val URL_JUMP_RANKING_TIME = "${URL_USER_EXCHANGE}newAddJump"
    const val URL_BIND_WX = "${URL_VIDEO}bindWX"
    const val URL_USE_SPRINT_CARD = "${URL_USER_EXCHANGE}newUseSprintCard"
    const val URL_DEFAULT_HEAD = "http://www.static-host.example/static/head/black_head.png"
    const val URL_CHARGE_HEAD = "http://www.static-host.example/static/head/charge_head.png"
    const val URL_DEFAULT_HEAD_NORMAL = "http://www.static-host.example/static/head/head.png"

    //工具
    const val URL_CHAR_CONVERT = "charconvert/index"
    const val URL_COOKBOOK = "caipu/index"
    const val URL_CYCLOPEDIA = "baiketiku/index"
    const val URL_JOKE_LIST = "joke/index"
    const val URL_HISTORY_TODAY = "lishi/index"
    const val URL_ONE_DAY_WORD = "one/index"
    const val URL_POETRIES = "poetries/index"
    const val URL_FAMOUS_WORD = "mingyan/index"
    const val URL_DICTUM = "dictum/index"
    const val URL_HEALTH_TIP = "healthtip/index"
    const val URL_IDIOM_CONNECT = "chengyujielong/index"
    const val URL_GUESS_IDIOM = "caichengyu/index"
    const val URL_LANTERN_RIDDLES = "caizimi/index"
    const val URL_SENTENCE = "sentence/index"
    const val URL_PIN_YIN = "pinyin/index"
    const val URL_LIFE_TIP = "qiaomen/index"
    const val URL_FAT_WORD = "dujitang/index"
    const val URL_FLOWER_WORD = "huayu/index"
    const val URL_SKI_WORD = "skl/index"
    const val URL_STORY_LIST = "story/index"
    const val URL_PET_LIST = "pet/index"
    const val URL_SHORT_JOKE = "mnpara/index"


    //小游戏
    const val GET_PK_QUES = "${HOST_PROMISUS}question/get_pk_ques_by_type?uid=1&type=3"
    /**
     * The query string is fixed inside the constant. This entry and GET_PK_QUES differ only in
     * type=4 versus type=3, and both send uid=1 as written.
     */
    const val GET_PK_QUES_BRAINS = "${HOST_PROMISUS}question/get_pk_ques_by_type?uid=1&type=4"

    //用户相关
    const val URL_LOGOUT_ACCOUNT = "${URL_APP}logoutAccount"
    const val URL_GET_LOGOUT_ACCOUNT = "${URL_APP}getLogoutAccount"
    const val URL_GET_HEAD_IMG = "${URL_VIDEO}getHeadImgs"
    const val URL_GET_RANDOM_HEAD_AND_NAME = "${URL_CONFIG}randomHeadAndName"
    /**
     * Writes the video module prefix out as "videoNew/" rather than through URL_VIDEO, so the two
     * must be kept in step by hand.
     */
    const val SAVE_USER_FEEDBACK = "videoNew/saveUserFeedback"
    /**
     * Public yet built from the private HOST_PROMISUS, so callers get the full absolute URL while
     * the host constant itself stays inside this object.
     */
    const val FEEDBACK = "${HOST_PROMISUS}feedback/feedback"
    /**
     * Ends with "uid=" and no value, so the caller must append the user id. Because it comes after
     * "#", the id lands in the URL fragment and is read by the page in the browser rather than
     * sent to the server.
     */
    const val URL_FEEDBACK_RECORD =
        "https://www.static-host.example/static/html/app/index.html#/pages/reply/list?uid="

    //福利界面
    const val URL_GET_USER_ACCOUNT = "${URL_VIDEO}getUserAccount"
    const val URL_GOLD_EXCHANGE = "${URL_VIDEO}goldExchangeQuota"
    const val URL_WITHDRAW = "${URL_VIDEO}withdraw"
    const val URL_JUMP_RANKING = "${URL_USER_EXCHANGE}newJumpRanking"
    const val URL_GET_USER_DAILY_TASK_RECORD = "${URL_VIDEO}getUserDailyTaskRecord"
    const val URL_RECEIVE_REWARD = "${URL_USER_EXCHANGE}receiveNew"
    /**
     * This line and the next repeat the "user_exchange/" text literally instead of using
     * URL_USER_EXCHANGE.
     */
    const val HAS_TOWER_POP = "user_exchange/hasTowerPop"
    const val CAN_TOWER_BY_PID = "user_exchange/canTowerByPid"

    //客服相关
    const val URL_USER_AGREEMENT = "http://www.static-host.example/static/html/mzsm.html"
    /**
     * An absolute link to a public government site, outside every base URL above.
     */
    const val URL_ICP = "https://beian.miit.gov.cn"
    /**
     * This line and URL_SAVE_ADDRESS spell out the same "app/user-address/" prefix that URL_APP
     * and URL_ADDRESS build for the address constants near the end of the object.
     */
    const val URL_DEFAULT_ADDRESS = "app/user-address/getUserDefaultAddress"
    const val CUSTOMER_SERVICE_REPLY_INFO = "${URL_CUSTOMER}replyList"
    const val CUSTOMER_SERVICE_RECORD = "${URL_CUSTOMER}getCommitList"
    const val CUSTOMER_SERVICE_REPLY = "${URL_CUSTOMER}reply"
    const val CUSTOMER_SERVICE_COMMIT = "${URL_CUSTOMER}commitInfo"
    const val URL_SAVE_ADDRESS = "app/user-address/saveAddress"

    //短剧宝
    const val URL_UPDATE_DRAMA_INFO = "${URL_DRAMA}updateDramaInfo"
    const val URL_GET_COLLECT_DRAMA_LIST = "${URL_DRAMA}getCollectDramaList"
    const val URL_COLLECT_DRAMA_INFO = "${URL_DRAMA}collectDramaInfo"
    const val URL_GET_DAILY_WITHDRAW_ALL_INFO = "${URL_DRAMA}getDailyWithdrawalInfo"
    const val URL_GET_DRAMA_INFO = "${URL_DRAMA}getDramaInfo"

    //小视频
    const val ADD_CLICK = "${URL_VIDEO}addClick"
    const val ADD_CLICK_TRIGGER = "${URL_VIDEO}addClickTrigger"
    const val ADD_EXPERIENCE = "${URL_VIDEO}addExperience"
    const val ADD_EXPERIENCE_TRIGGER = "${URL_VIDEO}addExperienceTrigger"
    const val ADD_DOWN = "${URL_VIDEO}addDown"
    const val ADD_DOWN_TRIGGER = "${URL_VIDEO}addDownTrigger"
    const val ADD_DIAMOND = "${URL_VIDEO}addDiamond"
    const val ADD_RED_ENVELOPE_GROUP = "${URL_VIDEO}addRedEnvelopeGroup"
    const val URL_ADD_DAILY_TASK_CASH = "${URL_VIDEO}addDailyTaskCash"
    const val URL_GET_WATER_FLOW = "${URL_VIDEO}getWaterflow"

    /**
     * Resolves to the same path as URL_GET_USER_FRAGMENTS_COUNT.
     */
    const val URL_GET_EXCHANGE_FRAGMENT = "${URL_USER_EXCHANGE}getExchangeFragment"
    const val URL_GET_EXCHANGE_BY_ID = "${URL_USER_EXCHANGE}getNewExchangeById"
    const val URL_GET_EXCHANGE_LIST = "${URL_USER_EXCHANGE}getNewExchangeAllList"
    const val URL_GET_LAST_EXCHANGE_FRAGMENT = "${URL_USER_EXCHANGE}getLastExchangeFragment"
    const val URL_GET_LAST_DRAW_INFO = "${URL_USER_EXCHANGE}getLastDrawInfo"
    const val URL_GET_LAST_QUEUE_INFO = "${URL_USER_EXCHANGE}getLastQueueInfo"
    const val URL_GET_KNAPSACK_INFO = "${URL_USER_EXCHANGE}getKnapsackInfo"
    /**
     * Split over two lines only for length; the value is a single interpolated string.
     */
    const val URL_GET_OUT_TIME_FRAGMENT_RECORD_BY_BATCH_ID =
        "${URL_USER_EXCHANGE}getOutTimeFragmentRecordByBatchId"
    const val URL_CAN_POP_TOWER = "${URL_APP}canPopTower"
    const val GET_RANDOM_TOWER_PRODUCT = "${URL_APP}getRandomTowerProduct"
    const val GET_PRODUCT_SIZE = "${URL_APP}getProductSize"
    /**
     * These three address paths end with a slash so an id can be appended as its own path segment.
     * For example, URL_GET_USER_ADDRESS_BY_ID + 42 gives "app/user-address/getUserAddressById/42".
     */
    const val URL_GET_USER_ADDRESS = "${URL_APP}${URL_ADDRESS}getUserAddress/"
    const val URL_GET_USER_ADDRESS_BY_ID = "${URL_APP}${URL_ADDRESS}getUserAddressById/"
    const val URL_DELETE_USER_ADDRESS_BY_ID = "${URL_APP}${URL_ADDRESS}deleteUserAddressById/"
    const val URL_TO_EXCHANGE_ENTITY_GOODS = "${URL_USER_EXCHANGE}toNewQueueWelfareExchange"
    const val GET_WELFARE_EXCHANGE_ORDER = "${URL_USER_EXCHANGE}getWelfareExchangeOrder"
    const val URL_TO_GOODS_ORDER_UPDATE = "${URL_USER_EXCHANGE}updateWelfareExchangeOrder"
    const val URL_GET_FRAGMENT_GET_RECORD = "${URL_USER_EXCHANGE}getFragmentRecord"
    const val URL_ENTITY_RANKING_RULE =
        "http://www.static-host.example/static/html/ranking_rule_jb_phone.html"
    const val URL_WELFARE_GET_RULE_PRODUCT_RULE =
        "http://www.static-host.example/static/html/product_rule_jb_phone.html"

    const val URL_GET_ENTITY_INTEGRAL_ACTIVITIES = "${URL_APP}getNewIntegralActivities"
    const val URL_SEARCH = "${URL_APP}getActivityById"
    /**
     * Uses a literal "app/" again, like GET_HIGH_PRICE_PRODUCT below.
     */
    const val URL_ADD_COLLECT = "app/addCollect"
    const val URL_CANCEL_COLLECT = "app/cancelCollect"
    const val URL_GET_VALID_LOGIN_DAY = "${URL_VIDEO}getValidLoginDay"

    const val GET_HIGH_PRICE_PRODUCT = "app/getHighPriceProduct"
    const val URL_ADD_CASH = "${URL_VIDEO}addCashNew"
    const val URL_GET_SHARE_CODE = "${URL_VIDEO}getShareCode"
    const val URL_RECEIVE_INVITED_CASH = "${URL_VIDEO}receiveInvitedCash"
    const val CHECK_DAILY_RED_INFO = "${URL_VIDEO}checkDailyRedInfo"
    const val URL_GET_RANDOM_CHAT_LIST = "${URL_VIDEO}getChatList"
    const val URL_WIDGETS_TOWER_AND_SPRINT_INFO =
        "${URL_USER_EXCHANGE}widgetsTowerAndSprintInfo"
    const val GET_SIGN_INFO = "${URL_VIDEO}getSignInfo"
    const val SIGN = "${URL_VIDEO}sign"
    const val GET_RED_INFO = "${URL_VIDEO}getRedInfo"
    const val GET_GOLD_RECORD = "${URL_VIDEO}getGoldRecord"
    const val GET_CASH_RECORD = "${URL_VIDEO}getCashRecord"
    const val GOLD_CHECK_COUNT = "${URL_VIDEO}getTodayAdCount"
    const val ADD_USER_DOWN_APP = "${URL_VIDEO}addUserDownApp"
    const val GET_RECEIVE_INFO = "${URL_VIDEO}getReceiveInfo"
    const val GET_WITHDRAW_RECORD_V1 = "${URL_VIDEO}getWithdrawRecordV1"
    const val GET_WITHDRAW_LIST = "${URL_VIDEO}getWithdrawList"
    const val GET_WITHDRAW_ALL_LIST = "${URL_VIDEO}getWithdrawalListNew"
    const val ADD_WITH_DRAW_TASK = "${URL_VIDEO}addWithdrawTask"
    const val GET_TASK_CONFIG = "${URL_VIDEO}getTaskConfig"
    const val ADD_NEW_TASK = "${URL_VIDEO}addNewTask"
    const val ADD_NEW_TASK_REWARD = "${URL_VIDEO}addNewTaskReward"
    const val CHECK_NEW_TASK = "${URL_VIDEO}checkNewTask"
    const val CHECK_WITH_DRAW = "${URL_VIDEO}checkWithDraw"
    const val ADD_FIRST_RECORD = "${URL_VIDEO}addFirstRecord"
    const val CHECK_FIRST_STATUS = "${URL_VIDEO}checkFirstStatus"
    const val ACTIVE_PIGGY_BANK = "${URL_VIDEO}activePiggyBank"
    const val GET_PIGGY_BANK_INFO = "${URL_VIDEO}getPiggyBankInfo"
    const val GET_ACCELERATE_PIGGY_BANK_INFO = "${URL_VIDEO}getAcceleratePiggyBankInfo"
    const val ADD_PIGGY_BANK = "${URL_VIDEO}addPiggyBank"
    const val ACCELERATE_PIGGY_BANK = "${URL_VIDEO}acceleratePiggyBank"
    const val RECEIVE_PIGGY_BANK = "${URL_VIDEO}receivePiggyBank"
    const val ACTIVE_PIGGY_BANK_NEXT = "${URL_VIDEO}activePiggyBankNext"
    const val GET_PIGGY_RECORD = "${URL_VIDEO}getPiggyRecord"
    const val GET_DAILY_RED_INFO = "${URL_VIDEO}getDailyRedInfo"
    const val GET_DAILY_BOX_COUNT = "${URL_VIDEO}getDailyBoxCount"
    const val GET_SHARE_CORD_INFO = "${URL_VIDEO}getShareCodeInfo"
    const val GET_UN_READ_DATA = "${URL_VIDEO}getUnReadData"
    const val GET_VIDEO_CONFIG = "${URL_VIDEO}getVideoConfig"
    const val GET_AD_CONFIG = "${URL_VIDEO}getAdConfig"
    const val GET_PLAY_TEST_LIST = "${URL_VIDEO}getPlaytestList"
    /**
     * Uses the config module prefix, like URL_GET_RANDOM_HEAD_AND_NAME, while the surrounding
     * entries use the video module.
     */
    const val SHOW_AD = "${URL_CONFIG}showNewAd3"
}
