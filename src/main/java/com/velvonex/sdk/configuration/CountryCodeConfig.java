/*
 * Builds one shared list of country entries from a raw JSON resource and looks entries up in it.
 * getInstance reads the resource through the app context, and the private constructor parses it
 * into the list. Any exception is printed, and getInstance then returns whatever is cached, which
 * may be null. Both lookups scan the list in order and return the first match or null.
 */
package com.velvonex.sdk.configuration;

import com.velvonex.mvvm.base.AppManager;
import com.velvonex.sdk.core.R;
import com.velvonex.sdk.entity.CountryCode;
import com.velvonex.sdk.utils.ApkInfo;
import com.velvonex.sdk.utils.FileUtils;
import com.velvonex.sdk.utils.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CountryCodeConfig {
    private static CountryCodeConfig instance;
    List<CountryCode> counties = new ArrayList<>();

    public static CountryCodeConfig getInstance() {
        try {
            if (instance == null) {
                String countryCodeString = FileUtils.getRawText(AppManager.getIns().getContext(), R.raw.jh_phone_code);
                Log.d("CountryCodeConfig: init ");
                instance = new CountryCodeConfig(countryCodeString);
                // Runs after instance is assigned, so if it throws, the parsed list is still
                // cached and returned.
                ApkInfo.getKeyHash();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return instance;
    }

    private CountryCodeConfig(String jsonString) {
        initCountyCode(jsonString);
    }

    private void initCountyCode(String countryCodeString) {
        if (counties.size() != 0) {
            return;
        }
        try {
            // Malformed text throws JSONException, caught below, which leaves an empty list, so
            // both lookups return null.
            JSONObject jsonObject = new JSONObject(countryCodeString);
            Iterator keys = jsonObject.keys();

            while (keys.hasNext()) {
                String key = (String) keys.next();
                // optJSONArray gives null when a value is not an array, and infos.length() then
                // throws a NullPointerException that escapes to getInstance, leaving instance
                // null.
                JSONArray infos = jsonObject.optJSONArray(key);

                for (int i = 0; i < infos.length(); i++) {
                    String county = infos.optString(i);
                    String[] split = county.split(",");
                    // Example: "a,b,c,d" under key "K" yields CountryCode("a", "c", "d", "K"); the
                    // second field is dropped, and fewer than four fields throws
                    // ArrayIndexOutOfBoundsException to getInstance.
                    CountryCode code = new CountryCode(split[0], split[2], split[3], key);
                    counties.add(code);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    public CountryCode getCounty(String location) {
        if (counties.size() == 0) {
            return null;
        }
        for (CountryCode code : counties) {
            // Exact, case-sensitive match; a null location throws NullPointerException once the
            // list is non-empty.
            if (location.equals(code.getCode())) {
                return code;
            }
        }
        return null;
    }

    public List<CountryCode> getCountyCodes() {
        // Returns the live list rather than a copy, so caller changes affect both lookups.
        return counties;
    }

    public CountryCode getCountyUseNameCode(String nameCode) {
        if (counties.size() == 0) {
            return null;
        }
        for (CountryCode code : counties) {
            if (nameCode.equalsIgnoreCase(code.getNameCode())) {
                return code;
            }
        }
        return null;
    }
}
