/*
 * Jackson target for the message file. The root object wraps one resource object, which holds one
 * map of error entries per module, and each entry gives a display code and a description. Every
 * level ignores unknown keys, so extra modules or fields in the file do not break parsing.
 */
package com.huawei.ott.sdk.errorcode;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

/**
 * Mapping of message_<lang>.json: {"messageResource":{"VSP":{key:{"e":..,"s":..}},
 * "AndroidPlayer":{..}, "Android":{..}}}.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Message {

    @JsonProperty("messageResource")
    private MessageResourceEntity messageResource;

    public MessageResourceEntity getMessageResource() {
        return messageResource;
    }

    /**
     * The error entries of each module, keyed by "interfaceId[.code][.terminalType]".
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class MessageResourceEntity {

        /**
         * A module missing from the file leaves its map null, so callers must check for null
         * before looking up a key.
         */
        @JsonProperty("VSP")
        private Map<String, ErrorEntity> vsp;

        @JsonProperty("AndroidPlayer")
        private Map<String, ErrorEntity> androidPlayer;

        @JsonProperty("Android")
        private Map<String, ErrorEntity> android;

        public Map<String, ErrorEntity> getVSP() {
            return vsp;
        }

        public Map<String, ErrorEntity> getAndroidPlayer() {
            return androidPlayer;
        }

        public Map<String, ErrorEntity> getAndroid() {
            return android;
        }

        /**
         * One error: "e" is the code shown to the user, "s" its description.
         */
        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class ErrorEntity {

            /**
             * The annotations tie these fields to their JSON keys even if the Java names change.
             */
            @JsonProperty("e")
            private String e;

            @JsonProperty("s")
            private String s;

            public String getE() {
                return e;
            }

            public String getS() {
                return s;
            }
        }
    }
}
