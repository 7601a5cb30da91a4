/*
 * Shared constants for the SDK, grouped into nested classes: integer event codes and plugin tags
 * for lifecycle and game events, string keys for passed parameters, login user types, integer
 * status and request codes reported back to callers, fully qualified class names, user-center item
 * ids and Android package names. Numbers repeat across groups: 3, for instance, is ON_RESUME, a
 * tag in EventTag, a type in UserType and REGIST_SUCCESS. So an int code only has meaning together
 * with the group it was taken from. Every member is a compile-time constant except DEBUG.
 */
package com.velvonex.sdk.utils;

public class Constants {
    /**
     * Unlike every other member, this flag is neither final nor a constant, so any code can switch
     * it at runtime and readers see the current value. The static final primitives and strings
     * below are instead copied into callers when those compile, so changing one of them means
     * recompiling the code that uses it.
     */
    public static boolean DEBUG = false;

    //插件方法code
    public static final class EventCode {
        /**
         * Event codes use 1 to 15 with 6 as the only unused value in that span. This one is 10
         * although it is listed first, so a new code must be checked against every value in the
         * class rather than appended after the last line.
         */
        public static final int ON_APPLICATION_CREATE = 10;
        //SDK: 初始化成功
        public static final int ON_CREATE = 1;
        //SDK: 进入后台
        public static final int ON_PAUSE = 2;
        //SDK: 进入前台
        public static final int ON_RESUME = 3;
        //SDK: 支付成功回调
        public static final int ON_PAY_SUCCESS = 4;
        //SDK: 登录成功回调
        public static final int ON_LOGIN_SUCCESS = 5;
        //游戏: 充值请求
        public static final int ON_CHARGE_REQUEST = 7;
        //游戏： 游戏进入服务器
        public static final int ON_ENTER_SERVER = 8;
        //游戏：创建角色
        public static final int ON_ROLE_CREATE = 9;
        //游戏： 角色等级上升 等同角色更新
        public static final int ON_ROLE_UPDATE = 11;
        //游戏： 自定义事件
        public static final int ON_TRACK_EVENT = 12;
        //生命周期： 广告展示支付成功
        public static final int ON_KAKAO_AD_PAY_SUCCESS = 13;
        //生命周期： 触发支付首个生命周期
        public static final int ON_START_PAY = 14;
        //TT支付
        public static final int ON_TT_CHECKOUT = 15;
    }

    //插件类型
    public static final class EventTag {
        /**
         * Tags run 1 to 6 with no gaps, one per plugin kind. They share numbers with EventCode
         * values, so a tag passed as a bare int cannot be told apart from an event code by its
         * value.
         */
        public static final int COMMON = 1;
        public static final int APPSFLYER = 2;
        public static final int GOOGLE = 3;
        public static final int KAKAO = 4;
        public static final int VELVONEX = 5;
        public static final int TIKTOK = 6;
    }

    /**
     * Keys are matched by their string values, and several values differ from the constant names.
     * ORDER_ID is "order_sn" and FIRST_OPEN is "protocol_confirm", while DEVICEUUID and
     * QUERYPAYTIME use camel case where most others use snake case. Anything that reads data
     * written under these keys has to use the exact string value.
     */
    public static final class ParamsKey {
        public static final String USER_INFO = "user_info";
        public static final String CASH_BACK = "cash_back";
        public static final String ROLE_INFO = "role_info";
        public static final String CURRENCY_CODE = "currency_code";
        public static final String SDK_BRAND = "sdk_brand";
        public static final String GOOGLE_AD_ID = "google_ad_id";
        public static final String DEVICEUUID = "deviceUuid";
        public static final String HUAWEI_OA_ID = "huawei_oa_id";
        public static final String WEB_PAY_URL = "web_pay_url";
        public static final String TITLE = "title";
        public static final String ROLE_NAME = "role_name";
        public static final String AMOUNT = "amount";
        public static final String ROLE_RANK = "role_rank";
        public static final String ROLE_ID = "role_id";
        public static final String EXCHANGE_RATE = "exchange_rate";
        public static final String EVENT_NAME = "event_name";
        public static final String URL = "url";
        public static final String NEW_PASSWORD = "new_password";
        public static final String EVENT_VALUE = "event_value";
        public static final String ACTION_PARAMS = "action_params";
        public static final String EVENT_TAG = "event_tag";
        /**
         * The stored key is "order_sn", so a lookup written with the literal "order_id" will not
         * find values put under ORDER_ID.
         */
        public static final String ORDER_ID = "order_sn";
        public static final String SUB_ACTIVITY_ID = "sub_activity_id";
        public static final String PRODUCT_ID = "product_id";
        public static final String SERVER_ID = "server_id";
        public static final String LOGO_FILE_PATH = "logo_file_path";
        public static final String FLOAT_LOGO_FILE_PATH = "float_logo_file_path";
        public static final String ACTIVE_COMMENT = "active_comment";
        public static final String COMMENT_PRAISE = "comment_praise";
        public static final String COMMENT_CRITICISM = "comment_criticism";
        public static final String ACTIVE = "active";
        public static final String NO_MORE_TIP = "no_more_tip";
        public static final String CRITICISM_SUBMIT = "criticism_submit";
        public static final String PRODUCT_NAME = "product_name";
        public static final String PRODUCT_COUNT = "product_count";
        public static final String ISPAYING = "ispaying";
        public static final String QUERYPAYTIME = "queryPayTime";
        public static final String CUSTOMER_OPEN_EDIT = "customer_open_edit";
        public static final String TOKEN_LOGIN_CALLBACK = "token_login_callback";
        public static final String STATUS_CODE = "status_code";
        /**
         * Despite the constant's name, the key string is "protocol_confirm", and data stored with
         * it sits under that text.
         */
        public static final String FIRST_OPEN = "protocol_confirm";
        public static final String CREATE_GUEST_SUCCESS = "create_guest_success";
        public static final String APPSFLYER_UID = "appsflyer_uid";
        /**
         * The only member here named in lower case; its value is the same text as its name.
         */
        public static final String last_login_method = "last_login_method";
        public static final String MSG = "msg";
    }

    /**
     * Login types take every value from 0 to 11 exactly once, listed out of numeric order.
     * AUTO_LOGIN is 9 and VK, at 11, is the largest, so the next free value is 12.
     */
    public static final class UserType {
        //自动登录
        public static final int AUTO_LOGIN = 9;
        //官方
        public static final int OFFICIAL = 0;
        public static final int NAVER = 4;
        public static final int FACEBOOK = 2;
        public static final int GOOGLE = 3;
        public static final int GUEST = 1;
        public static final int TWITTER = 5;
        public static final int KAKAO = 7;
        public static final int PHONE = 8;
        public static final int HUAWEI = 6;
        public static final int VELVONEX = 10;
        public static final int VK = 11;
    }

    //SDK返回的状态码
    public static final class StatusCode {

        /**
         * A literal rather than BASE + n, placed in the 332 to 337 run that the request and
         * page-view codes below otherwise fill; 336 belongs to this constant.
         */
        public static final int AUTO_LOGIN_CANCELED = 336;
        /**
         * Most codes are written as BASE + offset, but several are plain literals (102, 322 to
         * 325, 332 to 337), and only the BASE-relative ones would move if BASE changed. With BASE
         * = 1, for example, INIT_FAIL would become 102 and equal SDK_NO_INIT. With BASE at 0,
         * every BASE + n here simply equals n.
         */
        private static final int BASE = 0;
        //成功
        public static final int SUCCESS = BASE;
        //失败
        public static final int FAIL = BASE + 1;
        //登录取消
        public static final int LOGIN_CANCEL = BASE + 2;
        //注册成功
        public static final int REGIST_SUCCESS = BASE + 3;
        //注册失败
        public static final int REGIST_FAIL = BASE + 4;
        //提示协议
        public static final int PROTOCOL_CONFIRM = BASE + 5;

        /**
         * Request and page-view codes written as literals. They clash with no BASE-relative code
         * because the codes below stop at 331 and the bind codes start at 338.
         */
        public static final int LOGIN_REQUEST_CODE = 332;
        public static final int MEMORY_RESULT_CODE = 333;
        public static final int MEMBER_LOGIN_PV = 334;
        public static final int MEMBER_REGISTER_PV = 335;
        public static final int PROTOCOL_REQUEST_CODE = 337;

        /**
         * Literal 102 follows INIT_SUCCESS (100) and INIT_FAIL (101) numerically, so the three
         * form one run even though they are declared apart.
         */
        public static final int SDK_NO_INIT = 102;
        //获取验证码成功
        public static final int GET_VERIFICATION_CODE_SUCCESS = BASE + 6;
        //获取验证码失败
        public static final int GET_VERIFICATION_CODE_FAIL = BASE + 7;
        //修改密码成功
        public static final int CHANGE_PASSWORD_SUCCESS = BASE + 8;
        //修改密码失败
        public static final int CHANGE_PASSWORD_FAIL = BASE + 9;
        //检测绑定平台成功
        public static final int CHECK_BIND_PLATFORM_SUCCESS = BASE + 10;
        //检测绑定平台失败
        public static final int CHECK_BIND_PLATFORM_FAIL = BASE + 11;
        //绑定邮箱成功
        public static final int BIND_EMAIL_SUCCESS = BASE + 12;
        //绑定邮箱失败
        public static final int BIND_EMAIL_FAIL = BASE + 13;
        //退出游戏
        public static final int EXIT_GAME = BASE + 14;
        //继续游戏
        public static final int CONTINUE_GAME = BASE + 15;
        //Facebook登录成功
        public static final int FACEBOOK_LOGIN_SUCCESS = BASE + 16;
        //Facebook登录失败
        public static final int FACEBOOK_LOGIN_FAIL = BASE + 17;
        //Google登录成功
        public static final int GOOGLE_LOGIN_SUCCESS = BASE + 18;
        //Google登录失败
        public static final int GOOGLE_LOGIN_FAIL = BASE + 19;
        //登出成功
        public static final int LOGOUT_SUCCESS = BASE + 20;
        // SWITCH_ACCOUNT_SUCCESS
        public static final int SWITCH_ACCOUNT_SUCCESS = BASE + 21;
        //Naver登录成功
        public static final int NAVER_LOGIN_SUCCESS = BASE + 22;
        //Naver登录失败
        public static final int NAVER_LOGIN_FAIL = BASE + 23;
        //Twitter登录成功
        public static final int TWITTER_LOGIN_SUCCESS = BASE + 24;
        //Twitter登录失败
        public static final int TWITTER_LOGIN_FAIL = BASE + 25;
        //Vk登录成功
        public static final int VK_LOGIN_SUCCESS = BASE + 27;
        //Vk登录失败
        public static final int VK_LOGIN_FAIL = BASE + 26;
        //SDK初始化成功
        public static final int INIT_SUCCESS = BASE + 100;
        //SDK初始化失败
        public static final int INIT_FAIL = BASE + 101;
        //支付成功
        public static final int PAY_SUCCESS = BASE + 200;
        //支付取消
        public static final int PAY_CANCEL = BASE + 201;
        //支付失败
        public static final int PAY_FAIL = BASE + 202;
        //获取支付订单信息成功
        public static final int GET_ORDER_INFO_SUCCESS = BASE + 203;
        //获取支付订单信息失败
        public static final int GET_ORDER_INFO_FAIL = BASE + 204;
        //确认订单成功
        public static final int CONFIRM_ORDER_SUCCESS = BASE + 205;
        //确认订单失败
        public static final int CONFIRM_ORDER_FAIL = BASE + 206;
        /** onestore支付成功*/
        public static final int ONE_STORE_PAY_SUCCESS = BASE + 207;
        /** 获取支付渠道产品ID成功*/
        public static final int GET_PAY_CHANNEL_PRODUCT_ID_SUCCESS = BASE + 208;
        /** 消费Google未消耗商品*/
        public static final int CONSUME_GOOGLE_INVENTOR = BASE + 209;
        /**
         * Pay-flow codes 210 to 213 continue the pay group that starts at PAY_SUCCESS (200), which
         * now uses every value from 200 to 213.
         */
        public static final int START_NATIVE_PAY = BASE + 210;
        public static final int START_WEB_PAY = BASE + 211;
        public static final int START_PAY_ERROR = BASE + 212;
        public static final int PAY_PENDING = BASE + 213;

        //Facebook分享成功
        public static final int FACEBOOK_SHARE_SUCCESS = BASE + 300;
        //Facebook分享取消
        public static final int FACEBOOK_SHARE_CANCEL = BASE + 301;
        //Facebook分享失败
        public static final int FACEBOOK_SHARE_FAIL = BASE + 302;
        //Facebook邀请成功
        public static final int FACEBOOK_INVITE_SUCCESS = BASE + 303;
        //Facebook邀请取消
        public static final int FACEBOOK_INVITE_CANCEL = BASE + 304;
        //Facebook邀请失败
        public static final int FACEBOOK_INVITE_FAIL = BASE + 305;
        //获取可邀请朋友列表成功
        public static final int GET_INVITABLE_FRIENDS_SUCCESS = BASE + 306;
        //获取可邀请朋友列表失败
        public static final int GET_INVITABLE_FRIENDS_FAIL = BASE + 307;
        //邀请朋友成功
        public static final int INVITE_FRIEND_SUCCESS = BASE + 308;
        //邀请朋友失败
        public static final int INVITE_FRIEND_FAIL = BASE + 309;
        //邀请朋友取消
        public static final int INVITE_FRIEND_CANCEL = BASE + 310;
        /**
         * Codes 311 to 321 extend the share and invite group that begins at 300, leaving no gap
         * from 300 to 321.
         */
        public static final int GET_FACEBOOK_ACTIVITIES_DATA_SUCCESS = BASE + 311;
        public static final int GET_FACEBOOK_ACTIVITIES_DATA_FAIL = BASE + 312;
        public static final int NOTIFY_FACEBOOK_ACTIVITY_SUCCESS = BASE + 313;
        public static final int NOTIFY_FACEBOOK_ACTIVITY_FAIL = BASE + 314;
        public static final int NOTIFY_FACEBOOK_ACTIVITY_REPORT_SUCCESS = BASE + 315;
        public static final int NOTIFY_FACEBOOK_ACTIVITY_REPORT_FAIL = BASE + 316;
        public static final int SEND_FANTI_EVENT_SUCCESS = BASE + 317;
        public static final int SEND_FANTI_EVENT_FAIL = BASE + 318;
        public static final int GIFT_SUCCESS = BASE + 319;
        public static final int GIFT_FAIL = BASE + 320;
        public static final int GOOGLE_PLAY_POINTS = BASE + 321;

        /**
         * Literal request codes 322 to 325 fill the gap between 321 and the login codes from 326.
         * As a result, values 300 to 345 are all taken, and a new code in this class needs a
         * number outside that range.
         */
        public static final int REQ_CODE_BUYWITHPRICE = 322;
        public static final int REQ_CODE_BUY = 323;
        public static final int REQ_CODE_BUYWITHPRICE_CONTINUE = 324;
        public static final int REQ_CODE_LOGIN = 325;

        //华为登录成功
        public static final int HUAWEI_LOGIN_SUCCESS = BASE + 327;
        //华为登录失败
        public static final int HUAWEI_LOGIN_FAIL = BASE + 326;

        /**
         * Here the success code precedes the failure code by one. In the login pair just above,
         * failure (326) is numbered before success (327), as in the pair at 26 and 27. Callers
         * have to compare against the named constants rather than assume success is the lower
         * number.
         */
        public static final int KAKAO_LOGIN_SUCCESS = BASE + 328;
        //Kakao登录失败
        public static final int KAKAO_LOGIN_FAIL = BASE + 329;
        //请求登录手机验证码
        public static final int REQUEST_LOGIN_PHONE_CODE = BASE + 330;
        //请求注册手机验证码
        public static final int REQUEST_REGIST_PHONE_CODE = BASE + 331;

        /******** 绑定Code start ********/
        public static final int BIND_SUCCESS = BASE + 338;
        /**
         * Bind codes 338 to 345 start right after the literal 337, so the range stays contiguous
         * up to CANCEL.
         */
        public static final int BIND_FAIL = BASE + 339;
        public static final int UNBIND_SUCCESS = BASE + 340;
        public static final int UNBIND_FAIL = BASE + 341;
        public static final int BIND_EXIST = BASE + 342;
        public static final int BIND_PHONE_SUCCESS = BASE + 343;
        public static final int CONFIRM = BASE + 344;
        public static final int CANCEL = BASE + 345;
    }

    /**
     * Class names are kept as strings, not class literals, so this class compiles without those
     * classes present. Moving or renaming one of them leaves its string stale without any compile
     * error.
     */
    public static final class ClassName {
        public static final String NAVERBBS = "com.velvonex.sdk.naver.NaverBBS";
        public static final String CUSTOMERACTIVITY = "com.velvonex.customer.activity.CustomerActivity";
        public static final String USERCENTER = "com.velvonex.sdk.usercenter.UserCenter";
    }

    /**
     * Item ids are plain strings matched exactly. Most are camel case, but VIP_CUSTOMER uses
     * "vip_customer", so spelling must follow each value, not a naming pattern.
     */
    public static final class UserCenterItem {
        public static final String PERSONAL = "personal";
        public static final String ACCOUNT_CHANGE = "accountChange";
        public static final String ACCOUNT_CANCELLATION = "accountCancellation";
        public static final String BIND_ACCOUNT = "bindAccount";
        public static final String EDIT_PASSWORD = "editPassword";
        public static final String VIP_CUSTOMER = "vip_customer";
        public static final String CUSTOMER = "customer";
        public static final String EXCHANGE_CENTER = "exchangeCenter";
        public static final String RECHARGE_CENTER = "rechargeCenter";
        public static final String TERMS_CONFIGURATION = "termsConfiguration";
        public static final String NAVER = "naver";
    }

    /**
     * Android application package names; each must match an installed package's name exactly, case
     * included.
     */
    public static final class PkgName {
        //google play app包名
        public static final String GOOGLE = "com.android.vending";
        //huawei支付m服务app名称
        public static final String HUAWEI = "com.huawei.appmarket";
        //facebook app名称
        public static final String FACEBOOK = "com.facebook.katana";

        /**
         * onestore 包名
         */
        public static final String ONE = "com.skt.skaf.A000Z00040";
        public static final String SAMSUNG = "com.sec.android.app.samsungapps";
    }
}
