/*
 * LDAP profile check reply with no fields of its own; all parsed values come from
 * BaseMessageResponse, and unknown JSON keys are skipped.
 */
package com.huawei.ott.vpe.response;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = Visibility.ANY)
public class CheckProfileWithLDAPResponse extends BaseMessageResponse {

}
