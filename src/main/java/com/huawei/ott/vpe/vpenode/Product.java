/*
 * Describes one product as a Jackson-mapped bean whose fields are copied in and out unchanged by
 * plain getters and setters. Numeric fields such as type and chargeMode are raw ints with no
 * validation, and price is kept as a string rather than a number. Unknown keys and null output
 * follow the class-level rules inherited from Metadata.
 */
package com.huawei.ott.vpe.vpenode;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Product Bean
 */
public class Product extends Metadata {

    /**
     * An absent key leaves this at 0, which cannot be told apart from an explicit 0 in the JSON;
     * the same applies to chargeMode, rentPeriod and periodLength.
     */
    @JsonProperty("type")
    private int type;

    @JsonProperty("chargeMode")
    private int chargeMode;

    @JsonProperty("rentPeriod")
    private int rentPeriod;

    @JsonProperty("periodLength")
    private int periodLength;

    private String validuntilTime;

    @JsonProperty("ID")
    private String id;

    @JsonProperty("name")
    private String name;

    /**
     * Stored as text, so no rounding or numeric parsing takes place here.
     */
    @JsonProperty("price")
    private String price;

    @JsonProperty("introduce")
    private String introduce;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getChargeMode() {
        return chargeMode;
    }

    public void setChargeMode(int chargeMode) {
        this.chargeMode = chargeMode;
    }

    public int getRentPeriod() {
        return rentPeriod;
    }

    public void setRentPeriod(int rentPeriod) {
        this.rentPeriod = rentPeriod;
    }

    public int getPeriodLength() {
        return periodLength;
    }

    public void setPeriodLength(int periodLength) {
        this.periodLength = periodLength;
    }

    public String getValiduntilTime() {
        return validuntilTime;
    }

    public void setValiduntilTime(String validuntilTime) {
        this.validuntilTime = validuntilTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

}
