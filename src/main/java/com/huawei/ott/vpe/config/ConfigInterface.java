/*
 * Defines the read-only connection settings an implementation must supply: a primary and a spare
 * EDS address, the HTTPS and certificate-check switches, and the HTTPS server address.
 */
package com.huawei.ott.vpe.config;

public interface ConfigInterface
{
    /**
     * Getting the IP address of the EDS
     */
    String getEdsIP();
    
    /**
     * Getting a spare IP address of the EDS
     */
    String getSpareEdsIP();

    /**
     * Judging whether HTTPS is used
     */
    boolean isUseHTTPS();
    
    /**
     * Judging whether server certificate verification is enabled
     */
    boolean isVerifyCerEnable();
    
    /**
     * Getting the HTTPS server address
     */
    String getHTTPSIP();
}
