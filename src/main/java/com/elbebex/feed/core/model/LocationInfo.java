package com.elbebex.feed.core.model;

/**
 * A location as the feed's requests send it: latitude, longitude and the map provider.
 */
public class LocationInfo {

    private String latitude;

    private String longitude;

    private String mapSp;

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getMapSp() {
        return mapSp;
    }

    public void setMapSp(String mapSp) {
        this.mapSp = mapSp;
    }
}
