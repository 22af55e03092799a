/*
 * Holds the identifier of a profile to delete and a transfer-balance flag, serialized by Jackson
 * as id and transferBalance.
 */
package com.huawei.ott.vpe.request;

import com.fasterxml.jackson.annotation.JsonProperty;

public class DelProfileRequest extends BaseRequest {
    @JsonProperty("id")
    private String id;
    /**
     * Sent as a string; the TransferBalance constants below give its two values, "1" or "0".
     */
    @JsonProperty("transferBalance")
    private String transferBalance;

    public String getTransferBalance() {
        return transferBalance;
    }

    public void setTransferBalance(String transferBalance) {
        this.transferBalance = transferBalance;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    interface TransferBalance {
        String BANLANCE_TRANSFER_TO_ADMIN     = "1";        //1： 转让主账户
        String BANLANCE_NOT_TRANSFER_TO_ADMIN = "0";        //0： 不转让
    }
}
