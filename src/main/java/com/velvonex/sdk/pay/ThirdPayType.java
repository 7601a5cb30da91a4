/*
 * Lists the store payment modules PayManager can load, each with a numeric id, a short name and
 * the fully qualified class it instantiates by reflection. PayManager tries them in declaration
 * order and uses the first whose class is present.
 */
package com.velvonex.sdk.pay;

/**
 * Description：第三方支付类型
 */
public enum ThirdPayType {

    GOOGLE(8, "google", "com.velvonex.sdk.pay.GooglePlayPay"),
    HUAWEI(25, "huawei", "com.velvonex.sdk.pay.HuaWeiPay"),
    /**
     * Shares id 8 with GOOGLE, so comparisons by id cannot tell the two apart.
     */
    MIDAS(8, "midas", "com.velvonex.sdk.pay.MidasPay"),
    ONESTORE(21, "onestore", "com.velvonex.sdk.pay.OneStorePay"),
    SAMSUNG(23, "samsung", "com.velvonex.sdk.pay.SamSungPay"),
    APPCOINS(28,"appcoins","com.velvonex.sdk.pay.AppCoinsPay"),
    XIAOMI(29,"xiaomi","com.velvonex.sdk.pay.XiaomiPay"),
    RUSTORE(32,"rustore","com.velvonex.sdk.pay.RustorePay"),
    QOO(35,"qoo","com.velvonex.sdk.pay.QooPay");


    private int id;

    private String name;

    public String getClassName() {
        return className;
    }

    private String className;

    ThirdPayType(int id, String name, String className) {
        this.id = id;
        this.name = name;
        this.className = className;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
