/*
 * Receives profile outcomes: success return codes for modify and delete, failures with a looked-up
 * ErrorMessage and the response (null in some delete cases), and raw exceptions.
 */
package com.huawei.ott.module.mytv.controller;

import com.huawei.ott.sdk.errorcode.ErrorMessage;
import com.huawei.ott.vpe.response.DelProfileResponse;
import com.huawei.ott.vpe.response.ModifyProfileResponse;

public interface ProfileCallback
{
    void onModifyProfileSuccess(String retCode);

    void onModifyProfileFailed(ErrorMessage modifyFailed,ModifyProfileResponse responseData);

    void onDeleteProfileSuccess(String retCode);

    void onDeleteProfileFailed(ErrorMessage deleteFailed,DelProfileResponse responseData);
    
    void onProfileException(Exception e);
    
}
