/*
 * Holds the key and salt strings read from JSON. Field-level Jackson annotations map each field to
 * its JSON property name, and the getters and setters only read and write those fields.
 */
package com.huawei.ott.sdk.security.key;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Unmapped JSON properties are skipped instead of failing the parse, so the source may carry more
 * fields than this class maps.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Key {


    /**
     * A property absent from the JSON leaves its field null, so every getter may return null.
     */
    @JsonProperty(value = "AES_128_Key")
    private String aes128Key;

    @JsonProperty(value = "AES_256_Key")
    private String aes256Key;

    @JsonProperty(value = "DiffieHellman_Salt")
    private String diffieHellmanSalt;

    @JsonProperty(value = "Authenticator_Salt")
    private String authenticatorSalt;

    @JsonProperty(value = "Huawei_MD5_Suffix")
    private String huaweiMD5Suffix;

    public String getAES128Key() {
        return aes128Key;
    }

    public String getAES256Key() {
        return aes256Key;
    }

    public String getDiffieHellmanSalt() {
        return diffieHellmanSalt;
    }

    public String getAuthenticatorSalt() {
        return authenticatorSalt;
    }

    public String getHuaweiMD5Suffix() {
        return huaweiMD5Suffix;
    }

    public void setAES128Key(String aES128Key) {
        aes128Key = aES128Key;
    }

    public void setAES256Key(String aES256Key) {
        aes256Key = aES256Key;
    }

    public void setDiffieHellmanSalt(String diffieHellmanSalt) {
        this.diffieHellmanSalt = diffieHellmanSalt;
    }

    public void setAuthenticatorSalt(String authenticatorSalt) {
        this.authenticatorSalt = authenticatorSalt;
    }

    public void setHuaweiMD5Suffix(String huaweiMD5Suffix) {
        this.huaweiMD5Suffix = huaweiMD5Suffix;
    }

}
