// Stand-in for the AMap search SDK's PoiItem: one place found by the PoiSearch stand-in, with
// its name (title), street address (snippet), district (ad name), city and position.
package com.amap.api.services.core;

public class PoiItem {
    private final String title;
    private final String snippet;
    private final String adName;
    private final String cityName;
    private final LatLonPoint latLonPoint;

    public PoiItem(String title, String snippet, String adName, String cityName, LatLonPoint latLonPoint) {
        this.title = title;
        this.snippet = snippet;
        this.adName = adName;
        this.cityName = cityName;
        this.latLonPoint = latLonPoint;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public String getAdName() {
        return adName;
    }

    public String getCityName() {
        return cityName;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }
}
