package com.huawei.ott.vpe.vpenode;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Verimatrix类
 */
public class Verimatrix extends Metadata {

    /**
     * The port fields are ints and default to 0 when their key is missing.
     */
    @JsonProperty("serverPort")
    private int serverPort;

    @JsonProperty("serverAddr")
    private String serverAddr;

    @JsonProperty("vksAddr")
    private String vksAddr;

    @JsonProperty("csmPort")
    private int csmPort;

    /**
     * The key is "csmIP" and is matched exactly.
     */
    @JsonProperty("csmIP")
    private String csmIP;

    @JsonProperty("company")
    private String company;

    /**
     * These two accessors come before the documented ones, which changes nothing for the JSON.
     */
    public int getCsmPort() {
        return csmPort;
    }

    public void setCsmPort(int csmPort) {
        this.csmPort = csmPort;
    }

    /**
     * @return the company
     */
    public String getCompany() {
        return company;
    }

    /**
     * @param company the company to set
     */
    public void setCompany(String company) {
        this.company = company;
    }

    /**
     * @return the serverAddr
     */
    public String getServerAddr() {
        return serverAddr;
    }

    /**
     * @param serverAddr the serverAddr to set
     */
    public void setServerAddr(String serverAddr) {
        this.serverAddr = serverAddr;
    }

    /**
     * @return the serverPort
     */
    public int getServerPort() {
        return serverPort;
    }

    /**
     * @param serverPort the serverPort to set
     */
    public void setServerPort(int serverPort) {
        this.serverPort = serverPort;
    }

    /**
     * @return the vksAddr
     */
    public String getVksAddr() {
        return vksAddr;
    }

    /**
     * @param vksAddr the vksAddr to set
     */
    public void setVksAddr(String vksAddr) {
        this.vksAddr = vksAddr;
    }

    /**
     * @return the csmIP
     */
    public String getCsmIP() {
        return csmIP;
    }

    /**
     * @param csmIP the csmIP to set
     */
    public void setCsmIP(String csmIP) {
        this.csmIP = csmIP;
    }

}
