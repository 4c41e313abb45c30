package com.amap.api.services.core;

/**
 * Stand-in for the AMap search SDK's SuggestionCity: another city where a keyword search would
 * find places. The places list of this stand-in lies in one city, so no search suggests one.
 */
public class SuggestionCity {

    private final String cityName;
    private final String cityCode;
    private final String adCode;

    public SuggestionCity(String cityName, String cityCode, String adCode) {
        this.cityName = cityName;
        this.cityCode = cityCode;
        this.adCode = adCode;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getAdCode() {
        return adCode;
    }
}
