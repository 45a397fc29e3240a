// Stand-in for the Baidu location SDK (com.baidu.location) BDLocation: one location result; getLocType() tells whether
// it holds a fix (61 GPS, 161 network, 66 offline) or an error (e.g. 62: no basis for locating).
package com.baidu.location;

public class BDLocation {

    public static final int TypeCriteriaException = 62;

    private int locType = TypeCriteriaException;
    private double latitude = Double.MIN_VALUE;
    private double longitude = Double.MIN_VALUE;
    private String country;
    private String countryCode;
    private String city;
    private String cityCode;
    private String district;
    private String street;
    private String streetNumber;
    private String addrStr;

    public int getLocType() {
        return locType;
    }

    public void setLocType(int locType) {
        this.locType = locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCountry() {
        return country;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public String getStreetNumber() {
        return streetNumber;
    }

    public String getAddrStr() {
        return addrStr;
    }
}
