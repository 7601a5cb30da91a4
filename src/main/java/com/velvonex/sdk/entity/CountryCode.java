package com.velvonex.sdk.entity;

/**
 * One entry of the raw country list: "name,localName,nameCode,code" under its group key, e.g.
 * "United States,美国,US,1" under "U".
 */
public class CountryCode {

    private final String name;
    private final String nameCode;
    private final String code;
    private final String group;

    public CountryCode(String name, String nameCode, String code, String group) {
        this.name = name;
        this.nameCode = nameCode;
        this.code = code;
        this.group = group;
    }

    /**
     * The calling code without "+", e.g. "1".
     */
    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    /**
     * The ISO country code, e.g. "US".
     */
    public String getNameCode() {
        return nameCode;
    }
}
