/*
 * Assembles the body of a client request as one JSON object. create() returns an empty instance,
 * chained setters add sections such as game, time, device, user or order, and toString()
 * serializes the result with Gson. Sections never set stay null and Gson omits them, so each
 * caller sends only the blocks that its request needs. The no-argument setters setGame, setTime,
 * setDevice and setChannel build their section on the spot from CoreConfig, ApkInfo, TimeUtil or
 * DeviceInfo, so their values reflect the moment they are called.
 */
package com.velvonex.sdk.entity.request;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.velvonex.sdk.configuration.CoreConfig;
import com.velvonex.sdk.database.entity.UserEntity;
import com.velvonex.sdk.entity.PayEntity;
import com.velvonex.sdk.entity.RoleEntity;
import com.velvonex.sdk.utils.ApkInfo;
import com.velvonex.sdk.utils.TimeUtil;

/**
 * 请求生成类
 */

public class RequestEntity {

    private Game game;
    private Time time;
    private String sign;
    private DeviceEntity device;
    @SerializedName("channel_platform")
    private ChannelPlatform channel;
    private String appointment;
    private UserEntity user;
    @SerializedName("channel_product")
    private ChannelProductEntity channelProduct;
    private OtherEntity other;
    @SerializedName("game_product")
    private PayEntity payEntity;
    private ExtendEntity extend;
    private OrderEntity order;
    private FeedBack feedback;
    private MessageEntity message;
    private VerifyEntity verify;
    private FacebookEntity facebook;
    private FirebaseEntity firebase;
    private RedemptionEntity redemption;
    @SerializedName("payments_channel")
    private PaymentsChannelEntity paymentsChannel;
    @SerializedName("analysis_data")
    private AnalysisDataEntity analysisData;
    @SerializedName("role")
    private RoleEntity roleEntity;
    @SerializedName("game_activity")
    private GameActivityEntity gameActivityEntity;

    /**
     * Private, so every instance starts empty through create().
     */
    private RequestEntity() {
    }

    public static RequestEntity create() {
        return new RequestEntity();
    }

    public ChannelPlatform getChannel() {
        return channel;
    }

    public ChannelProductEntity getChannelProduct() {
        return channelProduct;
    }

    public DeviceEntity getDevice() {
        return device;
    }

    public Game getGame() {
        return game;
    }

    public PayEntity getPayEntity() {
        return payEntity;
    }

    public Time getTime() {
        return time;
    }

    public UserEntity getUser() {
        return user;
    }

    /**
     * Each setter returns this so calls chain, e.g.
     * RequestEntity.create().setGame().setTime().setDevice().
     */
    public RequestEntity setAnalysisData(AnalysisDataEntity analysisData) {
        this.analysisData = analysisData;
        return this;
    }

    public RequestEntity setAppointment(String appointment) {
        this.appointment = appointment;
        return this;
    }

    /**
     * Reads the channel from CoreConfig now; calling it again replaces the block with a fresh
     * read.
     */
    public RequestEntity setChannel() {
        channel = new ChannelPlatform();
        return this;
    }

    public RequestEntity setChannelProduct(ChannelProductEntity channelProduct) {
        this.channelProduct = channelProduct;
        return this;
    }

    /**
     * Takes a snapshot of the current device data through DeviceEntity.create(), which rebuilds
     * the data on each call.
     */
    public RequestEntity setDevice() {
        this.device = DeviceEntity.create();
        return this;
    }

    public RequestEntity setExtend(ExtendEntity extend) {
        this.extend = extend;
        return this;
    }

    public RequestEntity setFacebook(FacebookEntity facebook) {
        this.facebook = facebook;
        return this;
    }

    /**
     * Wraps the text in a FeedBack, which is serialized as {"description": text} under the key
     * feedback.
     */
    public RequestEntity setFeedback(String desc) {
        this.feedback = new FeedBack(desc);
        return this;
    }

    public RequestEntity setFirebase(FirebaseEntity firebase) {
        this.firebase = firebase;
        return this;
    }

    public RequestEntity setGame() {
        this.game = new Game();
        return this;
    }

    public RequestEntity setGameActivityEntity(GameActivityEntity gameActivityEntity) {
        this.gameActivityEntity = gameActivityEntity;
        return this;
    }

    public RequestEntity setMessage(MessageEntity message) {
        this.message = message;
        return this;
    }

    public RequestEntity setOrder(OrderEntity order) {
        this.order = order;
        return this;
    }

    public RequestEntity setOther(OtherEntity other) {
        this.other = other;
        return this;
    }

    public RequestEntity setPayEntity(PayEntity payEntity) {
        this.payEntity = payEntity;
        return this;
    }

    public RequestEntity setPaymentsChannel(PaymentsChannelEntity paymentsChannel) {
        this.paymentsChannel = paymentsChannel;
        return this;
    }

    public RequestEntity setRedemption(RedemptionEntity redemption) {
        this.redemption = redemption;
        return this;
    }

    public RequestEntity setRoleEntity(RoleEntity roleEntity) {
        this.roleEntity = roleEntity;
        return this;
    }

    /**
     * Stores the given signature as it is; nothing in this class computes it.
     */
    public RequestEntity setSign(String sign) {
        this.sign = sign;
        return this;
    }

    /**
     * Captures the client time zone and Unix timestamp at this call, so the values are fixed from
     * then on rather than taken when the request is sent.
     */
    public RequestEntity setTime() {
        time = new Time();
        return this;
    }

    public RequestEntity setUser(UserEntity user) {
        this.user = user;
        return this;
    }

    public RequestEntity setVerify(VerifyEntity verify) {
        this.verify = verify;
        return this;
    }

    @Override
    public String toString() {
        // Each section appears as a nested JSON object under its field name or @SerializedName
        // key, e.g. payEntity under game_product and roleEntity under role.
        return new GsonBuilder()
                .disableHtmlEscaping()
                .create()
                .toJson(this);
    }

    /**
     * Channel block serialized as {"ad_id": value}, with the value read from CoreConfig when the
     * block is constructed.
     */
    public static class ChannelPlatform {

        @SerializedName("ad_id")
        private String channelId;

        public ChannelPlatform() {
            channelId = CoreConfig.getInstance().getVelvonexChannel();
        }

        @Override
        public String toString() {
            return new GsonBuilder()
                    .disableHtmlEscaping()
                    .create()
                    .toJson(this);
        }
    }

    public static class FeedBack {

        private String description;

        public FeedBack(String desc) {
            this.description = desc;
        }

        @Override
        public String toString() {
            return new GsonBuilder()
                    .disableHtmlEscaping()
                    .create()
                    .toJson(this);
        }
    }

    /**
     * Game block: game_id and jh_app_id both take CoreConfig's app id, and game_name and
     * jh_app_name both take the app name, so each pair carries the same value under two keys.
     */
    public static class Game {

        @SerializedName("game_id")
        private String gameId;
        @SerializedName("game_name")
        private String gameName;
        @SerializedName("game_ver")
        private String gameVer;
        private String jh_app_id;
        private String jh_app_name;

        public Game() {
            gameId = CoreConfig.getInstance().getAppId();
            gameName = ApkInfo.getAppName();
            jh_app_id = CoreConfig.getInstance().getAppId();
            jh_app_name = ApkInfo.getAppName();
            // The integer version code is turned into a string, e.g. 42 becomes "42" for game_ver.
            gameVer = String.valueOf(ApkInfo.getVersionCode());
        }

        @Override
        public String toString() {
            return new GsonBuilder()
                    .disableHtmlEscaping()
                    .create()
                    .toJson(this);
        }
    }

    /**
     * Time block that holds client_time_zone and client_ts as strings from TimeUtil, read once at
     * construction.
     */
    public static class Time {

        @SerializedName("client_time_zone")
        private String timeZone;

        @SerializedName("client_ts")
        private String timeStamp;

        public Time() {
            timeZone = TimeUtil.getTimeZone();
            timeStamp = TimeUtil.unixTimeString();
        }

        @Override
        public String toString() {
            return new GsonBuilder()
                    .disableHtmlEscaping()
                    .create()
                    .toJson(this);
        }
    }
}
