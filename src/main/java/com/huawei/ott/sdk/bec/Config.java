package com.huawei.ott.sdk.bec;

/**
 * Config parameter
 */
public class Config {
    /**
     * Starts empty rather than null, so getCookieFile() never returns null unless a caller sets it
     * so.
     */
    private String cookieFile = "";
    
    /**
     * @return cookieFile
     */
    public String getCookieFile() {
        return cookieFile;
    }
    
    /**
     * @param cookieFile cookie File 
     */
    public void setCookieFile(String cookieFile) {
        this.cookieFile = cookieFile;
    }
}
