/*
 * Holds a location as three name strings (province, city and address) and no ids. Every field
 * stays null until it is set.
 */
package com.lanreto.complain.mvp.model.entity;

public class CityInfo {

    private String province;
    private String city;
    private String address;

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
