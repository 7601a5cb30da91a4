package com.velvonex.sdk.entity;

/**
 * Market settings handed to a pay module's init and market-info calls; the Midas pay module that
 * reads them is a separate module, so this code only passes it on.
 */
public class MidasInfo {
}
