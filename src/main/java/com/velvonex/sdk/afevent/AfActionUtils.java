/*
 * Builds analytics event messages for SDK activity such as initialization, login, payment, popups,
 * heartbeats and device or emulator checks. Each event method fills a JSONObject with an action, a
 * module and event-specific fields, and stores it through EventBean.putCustomField. It then wraps
 * EventBean's shared event map in an EventMessage through buildEventMessage. Login and payment
 * codes pass through getAfLoginType or getAfPayType before some fields are written. Every message
 * carries the same map object from EventBean, so once another event method runs, earlier messages
 * also show the newest custom_field.
 */
package com.velvonex.sdk.afevent;

import android.util.ArrayMap;

import com.velvonex.sdk.base.UserManager;
import com.velvonex.sdk.common.DeviceInfo;
import com.velvonex.sdk.entity.PayEntity;
import com.velvonex.sdk.entity.PopEntity;
import com.velvonex.sdk.entity.UserCenterItem;
import com.velvonex.sdk.observer.EventMessage;
import com.velvonex.sdk.pay.ThirdPayType;
import com.velvonex.sdk.utils.DeviceUtil;
import com.velvonex.sdk.utils.EmuCheckUtil;

import java.util.Map;

import org.json.JSONObject;

public class AfActionUtils {

    private static AfActionUtils mInstance;

    /**
     * Creates the single instance on the first call and returns that same object on later calls;
     * the class keeps no other state.
     */
    public static AfActionUtils getInstance() {
        if (mInstance == null) {
            mInstance = new AfActionUtils();
        }
        return mInstance;
    }

    /**
     * hwsdk 模拟器监测
     */
    public EventMessage checkMonitor() {
        // Each simulator_* key holds the result of one EmuCheckUtil probe, and all of them go
        // under the privacy_information module that getPhoneInfo also uses.
        JSONObject field = new JSONObject();
        try {
            field.put("action", "hwsdk_simulator");
            field.put("module", "privacy_information");
            field.put("simulator", EmuCheckUtil.mayOnEmulator());
            field.put("simulator_features_qemu", EmuCheckUtil.isEmulatorFromQemuFeatures());
            field.put("simulator_sensors", EmuCheckUtil.notHasLightSensorManager());
            field.put("simulator_cpu", EmuCheckUtil.checkIsNotRealPhone());
            field.put("simulator_process_qemu", EmuCheckUtil.isRunningInEmualtor());
            // Negated, so this field is true when no eth0 interface is found.
            field.put("simulator_eth0", !EmuCheckUtil.hasEth0Interface());
            EventBean.getInstance().putCustomField(field);
        } catch (Exception e) {
            // A failing probe or put is only logged and putCustomField is skipped, so the message
            // below carries whatever custom_field the previous event stored, or none on the first
            // event; every event method here follows this pattern.
            e.printStackTrace();
        }
        return buildEventMessage("hwsdk_simulator", EventBean.getInstance().getEventData());
    }

    // 登录类型转换为AF上报的登录类型
    public int getAfLoginType(int loginType) {//登录扩展行为
        // Maps an SDK login type code to its reporting code by exact match; for example 8 returns
        // 12 and 9 returns 4. Any code not listed, such as 10 or a negative value, falls through
        // to 1.
        if(loginType==0){//自定义账号登录
            return 2;
        }else if(loginType==8){//快速登录
            return 12;
        }else if(loginType==1){// facebook登录
            return 3;
        }else if(loginType==3){//google登录
            return 6;
        }else if(loginType==2){//手机号登陆
            return 5;
        }else if(loginType==5){//PLAY_GAMES账号登录
            return 11;
        }else if(loginType==6){//KAKAOTALK账号登录
            return 10;
        }else if(loginType==4){//LINE账号登录
            return 8;
        }else if(loginType==7){//TWITTER账号登录
            return 9;
        }else if(loginType==9){//apple账号登录
            return 4;
        }else if(loginType==11){//wechat账号登录
            return 13;
        }else {
            return 1;
        }
    }

    // 支付类型转换为AF上报的支付类型
    public int getAfPayType(int payType) {
        // Compares against each ThirdPayType id in turn and returns the reporting code of the
        // first match; for example the HUAWEI id gives 7. Unmatched ids return -1, and callers
        // write that value into the payment field unchanged.
        if (payType == ThirdPayType.GOOGLE.getId()) {
            return 1;
        } else if (payType == ThirdPayType.ONESTORE.getId()) {
            return 3;
        } else if (payType == ThirdPayType.HUAWEI.getId()) {
            return 7;
        } else if (payType == ThirdPayType.SAMSUNG.getId()) {
            return 5;
        } else if (payType == ThirdPayType.MIDAS.getId()) {
            return 6;
        } else if (payType == ThirdPayType.XIAOMI.getId()) {
            return 8;
        } else if (payType == ThirdPayType.APPCOINS.getId()) {
            return 9;
        } else {
            return -1;
        }
    }

    /**
     * Payload layout shared by every event: what is fixed at 12, and the map holds the event name,
     * an event_tag of 2 and eventData. eventData is stored by reference, not copied, so it is
     * EventBean's live map.
     */
    private EventMessage buildEventMessage(String eventName, Map<String, Object> eventData) {
        EventMessage eventMessage = new EventMessage();
        eventMessage.what = 12;
        // A fresh map per message, so event_name differs between messages even though event_value
        // is shared.
        Map<String, Object> map = new ArrayMap<>();
        // 必输参数
        map.put("event_name", eventName);// 事件的名称
        map.put("event_value", eventData);//发送到AF的数据
        map.put("event_tag", 2);//是否上传AF
        eventMessage.obj = map;
        return eventMessage;
    }

    /**
     * hwsdk 上传设备信息
     */
    public EventMessage getPhoneInfo() {
        // Gathers board, build, fingerprint, memory, disk, input method, browser, sensor and
        // advertising-id details into one custom field; any exception from a DeviceUtil or
        // DeviceInfo call aborts the rest of the field.
        JSONObject field = new JSONObject();
        try {
            field.put("action", "hwsdk_android_ext");
            field.put("module", "privacy_information");
            field.put("board", DeviceUtil.getBoard());
            field.put("build_id", DeviceUtil.getBuildId());
            field.put("finger", DeviceUtil.getFinger());
            field.put("display", DeviceUtil.getDisplay());
            field.put("radio", DeviceUtil.getRadio());
            field.put("android_id", DeviceUtil.getAndroidId());
            field.put("simulator", EmuCheckUtil.mayOnEmulator());
            field.put("ram", DeviceUtil.getTotalMemory());
            field.put("free", DeviceUtil.getAvailMemory());
            field.put("input", DeviceUtil.getDefaultInputMethod());
            field.put("browser", DeviceUtil.getDefaultBrowser());
            field.put("magnetic", DeviceUtil.isSupportMagnetic());
            field.put("gyroscope", DeviceUtil.isSupportGyroscope());
            field.put("microphone", DeviceUtil.isSupportMicrophone());
            field.put("oaid", "");
            field.put("gaid", DeviceInfo.getInstance().getGoogleAdId());
            field.put("product", DeviceUtil.getProduct());
            field.put("device", DeviceUtil.getDevice());
            field.put("total_disk", DeviceUtil.getTotalInternalMemory());
            field.put("free_disk", DeviceUtil.getAvailableInternalMemory());
            EventBean.getInstance().putCustomField(field);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return buildEventMessage("hwsdk_android_ext", EventBean.getInstance().getEventData());
    }

    /**
     * hwsdk 初始化
     *
     * @param result     初始化结果, 0: 成功
     * @param failDetail 失败信息, 成功则为""
     */
    public EventMessage initResult(int result, String failDetail) {
        // Both arguments are stored unchanged, with no validation of the result code.
        JSONObject field = new JSONObject();
        try {
            field.put("action", "hwsdk_init_result");
            field.put("module", "hwsdk_login");
            field.put("fail_detail", failDetail);
            field.put("result", result);
            EventBean.getInstance().putCustomField(field);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return buildEventMessage("hwsdk_init_result", EventBean.getInstance().getEventData());
    }

    /**
     * hwsdk 进入登陆页面
     */
    public EventMessage invokeLoginUI() {
        // Carries only action and module; the timestamp, uid, device and app details come from the
        // sections EventBean keeps.
        JSONObject field = new JSONObject();
        try {
            field.put("action", "hwsdk_game_login");
            field.put("module", "hwsdk_login");
            EventBean.getInstance().putCustomField(field);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return buildEventMessage("hwsdk_game_login", EventBean.getInstance().getEventData());
    }

    /**
     * hwsdk 弹出隐私协议
     */
    public EventMessage invokeProtocolUI() {
        JSONObject field = new JSONObject();
        try {
            field.put("action", "hwsdk_agreement_show");
            field.put("module", "hwsdk_login");
            EventBean.getInstance().putCustomField(field);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return buildEventMessage("hwsdk_agreement_show", EventBean.getInstance().getEventData());
    }

    /**
     * hwsdk 点击协议按钮
     *
     * @param click_type  点击类型
     * @param policy_name 对应的协议名称
     * @param policy_link 对应的协议链接
     */
    public EventMessage onClickPolicyButton(int click_type, String policy_name, String policy_link) {
        // click_type, policy_name and policy_link are reported exactly as passed in.
        JSONObject field = new JSONObject();
        try {
            field.put("action", "hwsdk_agreement_click");
            field.put("module", "hwsdk_login");
            field.put("click_type", click_type);
            field.put("policy_name", policy_name);
            field.put("policy_link", policy_link);
            EventBean.getInstance().putCustomField(field);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return buildEventMessage("hwsdk_agreement_click", EventBean.getInstance().getEventData());
    }

    /**
     * hwsdk 客户端支付完成回调
     *
     * @param payment    支付方式
     * @param orderId    中心发放的订单号
     * @param result     支付结果, 0: 成功
     * @param failDetail 支付失败的详细信息
     */
    public EventMessage onClientPayFinish(int payment, String orderId, int result, String failDetail) {
        JSONObject field = new JSONObject();
        try {
            field.put("action", "hwsdk_pay_result");
            field.put("module", "hwsdk_pay");
            // payment is written as passed in, not run through getAfPayType as in
            // onClientPayRequest, so the caller supplies the code to report.
            field.put("payment", payment);
            field.put("hwsdk_order_id", orderId);
            field.put("result", result);
            field.put("fail_detail", failDetail);
            EventBean.getInstance().putCustomField(field);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return buildEventMessage("hwsdk_pay_result", EventBean.getInstance().getEventData());
    }

    /**
     * hwsdk 客户端支付发起支付
     *
     * @param payEntity pay_amount:根据币种转换后的金额, currency_code:货币
     */
    public EventMessage onClientPayRequest(PayEntity payEntity) {
        JSONObject field = new JSONObject();
        try {
            field.put("action", "hwsdk_pay_request");
            field.put("module", "hwsdk_pay");
            // The platform id is converted to its reporting code; an unknown platform is reported
            // as -1.
            field.put("payment", getAfPayType(payEntity.getPayPlatform()));
            field.put("hwsdk_order_id", payEntity.getJhOrderId());
            // Amount and currency come from the PayEntity as already converted by its owner; no
            // rounding happens here.
            field.put("pay_amount", payEntity.getCurrencyAmount());
            field.put("currency_code", payEntity.getCurrencyCode());
            field.put("pay_scene", 1);  // 1:正常支付, 2:补单支付
            EventBean.getInstance().putCustomField(field);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return buildEventMessage("hwsdk_pay_request", EventBean.getInstance().getEventData());
    }

    /**
     * hwsdk 向中心服请求确认订单
     *
     * @param payEntity  hwsdk_order_id: 中心订单
     * @param isOverTime 是: true 则为补单发起; 否: false 则为正常发起
     */
    public EventMessage onConfirmOrder(PayEntity payEntity, boolean isOverTime) {
        JSONObject field = new JSONObject();
        try {
            field.put("action", "hwsdk_payresult_request");
            field.put("module", "hwsdk_pay");
            field.put("payment", getAfPayType(payEntity.getPayPlatform()));
            // isOverTime true gives order_type 2 and false gives 1, the same 1 and 2 used by
            // pay_scene elsewhere in this class.
            field.put("order_type", isOverTime ? 2 : 1);
            field.put("hwsdk_order_id", payEntity.getJhOrderId());
            EventBean.getInstance().putCustomField(field);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return buildEventMessage("hwsdk_payresult_request", EventBean.getInstance().getEventData());
    }

    /**
     * hwsdk 向中心服请求确认订单状态完成
     *
     * @param payEntity  hwsdk_order_id: 中心订单
     * @param result     确认结果
     * @param errorInfo  错误信息
     * @param isOverTime 是: true 则为补单发起; 否: false 则为正常发起
     */
    public EventMessage onConfirmOrderFinish(PayEntity payEntity, int result, String errorInfo, boolean isOverTime) {
        JSONObject field = new JSONObject();
        try {
            field.put("action", "hwsdk_payresult_result");
            field.put("module", "hwsdk_pay");
            // Converted the same way as in onConfirmOrder, so the request and result events for
            // one order report matching payment codes.
            field.put("payment", getAfPayType(payEntity.getPayPlatform()));
            field.put("result", result);
            field.put("order_type", isOverTime ? 2 : 1);
            field.put("hwsdk_order_id", payEntity.getJhOrderId());
            // errorInfo is reported under fail_detail, the key the other result events use.
            field.put("fail_detail", errorInfo);
            EventBean.getInstance().putCustomField(field);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return buildEventMessage("hwsdk_payresult_result", EventBean.getInstance().getEventData());
    }

    /**
     * Shares the event name hwsdk_navigation_click with onMenuClick; a click_type of 0 and the
     * absence of id, name and url set the floating icon apart from a menu item.
     */
    public EventMessage onFloatIconClick() {
        JSONObject field = new JSONObject();
        try {
            field.put("action", "hwsdk_navigation_click");
            field.put("module", "hwsdk_notify");
            field.put("click_type", 0);
            EventBean.getInstance().putCustomField(field);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return buildEventMessage("hwsdk_navigation_click", EventBean.getInstance().getEventData());
    }

    /**
     * hwsdk 发送心跳
     */
    public EventMessage onHeartSend() {
        // Carries only action and module; each call also refreshes the shared timestamp through
        // putCustomField.
        JSONObject field = new JSONObject();
        try {
            field.put("action", "hwsdk_heart_sent");
            field.put("module", "hwsdk_heart");
            EventBean.getInstance().putCustomField(field);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return buildEventMessage("hwsdk_heart_sent", EventBean.getInstance().getEventData());
    }

    /**
     * 登录按钮点击事件
     *
     * @param click_type SDK登录类型, 上报前转换为AF登录类型
     */
    public EventMessage onLoginButtonClick(int click_type) {
        // click_type holds the converted login code, so an SDK type of 0 is reported as 2.
        JSONObject field = new JSONObject();
        try {
            field.put("action", "hwsdk_login_click");
            field.put("module", "hwsdk_login");
            //登录类型需要转换为AF上报类型
            field.put("click_type",getAfLoginType(click_type));
            EventBean.getInstance().putCustomField(field);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return buildEventMessage("hwsdk_login_click", EventBean.getInstance().getEventData());
    }

    /**
     * hwsdk 登录回调事件
     */
    public EventMessage onLoginCallback() {
        // Reported as hwsdk_game_enter, not as a login result; onLoginFinish covers the outcome of
        // the login request.
        JSONObject field = new JSONObject();
        try {
            field.put("action", "hwsdk_game_enter");
            field.put("module", "hwsdk_login");
            EventBean.getInstance().putCustomField(field);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return buildEventMessage("hwsdk_game_enter", EventBean.getInstance().getEventData());
    }

    /**
     * 登录接口返回信息
     *
     * @param log_type    SDK登录类型, 上报前转换为AF登录类型
     * @param result      登录结果, 0：成功
     * @param fail_detail 失败信息
     */
    public EventMessage onLoginFinish(int log_type, int result, String fail_detail) {
        JSONObject field = new JSONObject();
        try {
            field.put("action", "hwsdk_login_result");
            field.put("module", "hwsdk_login");
            //登录类型需要转换为AF上报类型
            field.put("login_type", getAfLoginType(log_type));
            // result and fail_detail are stored as given; only the login type is converted.
            field.put("result", result);
            field.put("fail_detail", fail_detail);
            EventBean.getInstance().putCustomField(field);
        } catch (Exception e) {
            e.printStackTrace();
        }return buildEventMessage("hwsdk_login_result", EventBean.getInstance().getEventData());
    }

    /**
     * 登录过程, 向login服发起登录请求
     *
     * @param log_type SDK登录类型, 上报前转换为AF登录类型
     */
    public EventMessage onLoginRequest(int log_type) {
        // The request and result events convert log_type the same way, so their login_type values
        // line up.
        JSONObject field = new JSONObject();
        try {
            field.put("action", "hwsdk_login_request");
            field.put("module", "hwsdk_login");
            //登录类型需要转换为AF上报类型
            field.put("login_type", getAfLoginType(log_type));
            EventBean.getInstance().putCustomField(field);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return buildEventMessage("hwsdk_login_request", EventBean.getInstance().getEventData());
    }

    /**
     * 登出
     *
     * @param logout_type 登出类型
     */
    public EventMessage onLogoutCallback(int logout_type) {
        JSONObject field = new JSONObject();
        try {
            field.put("action", "hwsdk_logout_result");
            field.put("module", "hwsdk_login");
            // logout_type is reported raw, without getAfLoginType conversion.
            field.put("logout_type", logout_type);
            EventBean.getInstance().putCustomField(field);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return buildEventMessage("hwsdk_logout_result", EventBean.getInstance().getEventData());
    }

    /**
     * hwsdk 点击用户中心 Menu
     */
    public EventMessage onMenuClick(UserCenterItem userCenterItem) {
        JSONObject field = new JSONObject();
        try {
            field.put("action", "hwsdk_navigation_click");
            field.put("module", "hwsdk_notify");
            // Fields come straight from the menu item; a null item throws inside the try, which is
            // only logged.
            field.put("id", userCenterItem.getId());
            field.put("click_type", userCenterItem.getType());
            field.put("name", userCenterItem.getTitle());
            field.put("url", userCenterItem.getJumpLink());
            EventBean.getInstance().putCustomField(field);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return buildEventMessage("hwsdk_navigation_click", EventBean.getInstance().getEventData());
    }

    /**
     * hwsdk 展示支付页面
     */
    public EventMessage onPayPageShow() {
        // Carries only action and module.
        JSONObject field = new JSONObject();
        try {
            field.put("action", "hwsdk_pay_show");
            field.put("module", "hwsdk_pay");
            EventBean.getInstance().putCustomField(field);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return buildEventMessage("hwsdk_pay_show", EventBean.getInstance().getEventData());
    }

    /**
     * SDK 进行支付
     *
     * @param payEntity game_order_id: 游戏订单, product_id: 商品ID
     */
    public EventMessage onPayStart(PayEntity payEntity, int pay_scene) {
        JSONObject field = new JSONObject();
        try {
            field.put("action", "hwsdk_game_order");
            field.put("module", "hwsdk_pay");
            // Role and server ids come from UserManager's current role info; if getRoleInfo()
            // returns null, the exception is caught and only logged.
            field.put("role_id", UserManager.newInstance().getRoleInfo().getRoleId());
            field.put("server_id", UserManager.newInstance().getRoleInfo().getServerId());
            field.put("game_order_id", payEntity.getGameOrderId());
            field.put("product_id", payEntity.getProductId());
            // The caller chooses the scene here, while onRequestOrder and onClientPayRequest
            // always report 1.
            field.put("pay_scene", pay_scene);  // 1:正常支付, 2:补单支付
            EventBean.getInstance().putCustomField(field);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return buildEventMessage("hwsdk_game_order", EventBean.getInstance().getEventData());
    }

    /**
     * hwsdk 点击弹窗
     */
    public EventMessage onPopupClick(PopEntity popEntity) {
        JSONObject field = new JSONObject();
        try {
            field.put("action", "popup_click");
            field.put("module", "hwsdk_notify");
            // element is reported only on clicks; onPopupShow sends the same fields without it.
            field.put("element", popEntity.getAfElement());
            field.put("id", popEntity.getId());
            // scene is read from getSense; title and url need getContent() to be non-null.
            field.put("scene", popEntity.getSense());
            field.put("type", popEntity.getType());
            field.put("title", popEntity.getContent().getTitle());
            field.put("url", popEntity.getContent().getJumpLink());
            EventBean.getInstance().putCustomField(field);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return buildEventMessage("popup_click", EventBean.getInstance().getEventData());
    }

    /**
     * hwsdk 展示弹窗
     */
    public EventMessage onPopupShow(PopEntity popEntity) {
        // Mirrors onPopupClick minus element, so show and click events for one popup share id,
        // scene, type, title and url.
        JSONObject field = new JSONObject();
        try {
            field.put("action", "popup_show");
            field.put("module", "hwsdk_notify");
            field.put("id", popEntity.getId());
            field.put("scene", popEntity.getSense());
            field.put("type", popEntity.getType());
            field.put("title", popEntity.getContent().getTitle());
            field.put("url", popEntity.getContent().getJumpLink());
            EventBean.getInstance().putCustomField(field);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return buildEventMessage("popup_show", EventBean.getInstance().getEventData());
    }

    /**
     * hwsdk 中心服返回支付订单结果(成功与失败)
     *
     * @param orderId    中心订单
     * @param result     订单结果
     * @param failDetail 失败信息
     */
    public EventMessage onReceiveOrder(String orderId, int result, String failDetail) {
        JSONObject field = new JSONObject();
        try {
            field.put("action", "hwsdk_order_result");
            field.put("module", "hwsdk_pay");
            // orderId, result and failDetail are stored unchanged.
            field.put("hwsdk_order_id", orderId);
            field.put("result", result);
            field.put("fail_detail", failDetail);
            EventBean.getInstance().putCustomField(field);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return buildEventMessage("hwsdk_order_result", EventBean.getInstance().getEventData());
    }

    /**
     * hwsdk 请求中心服生成订单号
     *
     * @param payEntity game_order_id: 游戏订单, product_id: 商品ID
     */
    public EventMessage onRequestOrder(PayEntity payEntity) {
        JSONObject field = new JSONObject();
        try {
            field.put("action", "hwsdk_order_request");
            field.put("module", "hwsdk_pay");
            field.put("role_id", UserManager.newInstance().getRoleInfo().getRoleId());
            field.put("server_id", UserManager.newInstance().getRoleInfo().getServerId());
            field.put("game_order_id", payEntity.getGameOrderId());
            field.put("product_id", payEntity.getProductId());
            // Fixed to 1 here, unlike onPayStart, which takes the scene from its caller.
            field.put("pay_scene", 1);  // 1:正常支付, 2:补单支付
            EventBean.getInstance().putCustomField(field);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return buildEventMessage("hwsdk_order_request", EventBean.getInstance().getEventData());
    }

    /**
     * 展示登录界面
     */
    public EventMessage showLoginView() {
        // Reports hwsdk_login_show, while invokeLoginUI reports hwsdk_game_login, both under the
        // hwsdk_login module.
        JSONObject field = new JSONObject();
        try {
            field.put("action", "hwsdk_login_show");
            field.put("module", "hwsdk_login");
            EventBean.getInstance().putCustomField(field);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return buildEventMessage("hwsdk_login_show", EventBean.getInstance().getEventData());
    }
}
