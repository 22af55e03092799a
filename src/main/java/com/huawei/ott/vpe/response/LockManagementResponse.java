/*
 * Adds no fields to its base error response; it only names the string error codes a lock
 * management reply may carry, and Jackson skips any reply key it cannot bind.
 */
package com.huawei.ott.vpe.response;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonAutoDetect(fieldVisibility = Visibility.ANY)
@JsonIgnoreProperties(ignoreUnknown = true)
public class LockManagementResponse extends BaseErrorResponse
{

    public interface ErrorCode
    {
        String ACS_EXCEPTION = "87097345";

        String ARG_INCORRECT = "83886081";

        String USER_DISATER = "83886088";

        String USER_UNEXIST = "85983233";

        String CONTENT_TYPE_ILLEGAL = "85983251";

        String CONTENT_UNEXIST = "85983252";

        String PERSONNAL_DATA_UP_LIMIT = "85983254";
    }

}
