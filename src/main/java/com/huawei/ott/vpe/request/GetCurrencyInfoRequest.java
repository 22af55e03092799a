/*
 * Asks for currency information by alphabetic currency code, with an int rate field; Jackson
 * serializes both under their field names.
 */
package com.huawei.ott.vpe.request;

import com.fasterxml.jackson.annotation.JsonProperty;

public class GetCurrencyInfoRequest extends BaseRequest {
    @JsonProperty("currencyAlphCode")
    private String currencyAlphCode;
    /**
     * As a primitive int the rate is never null and is 0 until setCurrencyRate is called.
     */
    @JsonProperty("currencyRate")
    private int currencyRate;

    public int getCurrencyRate() {
        return currencyRate;
    }

    public void setCurrencyRate(int currencyRate) {
        this.currencyRate = currencyRate;
    }

    public String getCurrencyAlphCode() {
        return currencyAlphCode;
    }

    public void setCurrencyAlphCode(String currencyAlphCode) {
        this.currencyAlphCode = currencyAlphCode;
    }
}
