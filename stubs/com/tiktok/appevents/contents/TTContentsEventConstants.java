// Stand-in for the TikTok Business SDK's TTContentsEventConstants: the currencies a content event accepts (common ISO 4217 codes).
package com.tiktok.appevents.contents;

public final class TTContentsEventConstants {
    private TTContentsEventConstants() {
    }

    public enum Currency {
        AED, ARS, AUD, BDT, BGN, BHD, BOB, BRL, BYN, CAD, CHF, CLP, CNY, COP, CRC, CZK, DKK, DZD, EGP, EUR,
        GBP, GEL, GHS, HKD, HUF, IDR, ILS, INR, IQD, ISK, JOD, JPY, KES, KRW, KWD, KZT, LBP, LKR, MAD, MMK,
        MOP, MXN, MYR, NGN, NOK, NZD, OMR, PEN, PHP, PKR, PLN, PYG, QAR, RON, RSD, RUB, SAR, SEK, SGD, THB,
        TRY, TWD, TZS, UAH, USD, UYU, UZS, VND, ZAR
    }
}
