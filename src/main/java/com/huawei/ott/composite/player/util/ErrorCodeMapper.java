/*
 * Stateless singleton. mapErrorCode prefers what when it is a known player code, then extra, and
 * falls back to 108 otherwise.
 */
package com.huawei.ott.composite.player.util;

/**
 * Turns a player error (error type and sub-code from OnErrorListener) into the code looked up in
 * the "Player" error messages.
 */
public final class ErrorCodeMapper {
    /** Player error types run from 100 (server died) to 132 (invalid stream). */
    private static final int FIRST_PLAYER_ERROR = 100;

    private static final int LAST_PLAYER_ERROR = 132;

    /** Buffering timed out. */
    private static final int BUFFER_TIME_OUT = 200;

    /** Player internal error, used for anything unknown. */
    private static final int INTERNAL_ERROR = 108;

    private static final ErrorCodeMapper INSTANCE = new ErrorCodeMapper();

    private ErrorCodeMapper() {
    }

    public static ErrorCodeMapper getInstance() {
        return INSTANCE;
    }

    /**
     * Examples: what 1 with extra 110 gives 110; what 200 gives 200 whatever extra is; what 1 with
     * extra -1004 gives 108.
     */
    public int mapErrorCode(int what, int extra) {
        if (isPlayerError(what)) {
            return what;
        }
        if (isPlayerError(extra)) {
            return extra;
        }
        return INTERNAL_ERROR;
    }

    private static boolean isPlayerError(int code) {
        // The range 100..132 is inclusive, plus the single value 200, so codes 133 to 199 count as
        // unknown.
        return (code >= FIRST_PLAYER_ERROR && code <= LAST_PLAYER_ERROR) || code == BUFFER_TIME_OUT;
    }
}
