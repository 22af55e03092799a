/*
 * Maps each recording state to its integer code, from -3 to 2, and back again, and joins a list of
 * states into a comma-separated code string.
 */
package com.huawei.ott.vpe.response;

import java.util.List;

public enum PVRState
{
    TO_BE_DELETED(-3), NOT_DELIVERED(-2), NOT_RECORDED(-1), RECORDED(0),
    RECORDING(1), RECORDING_FAILED(2);

    private int stateValue;

    private PVRState(int stateValue)
    {
        this.stateValue = stateValue;
    }

    public int getValue()
    {
        return stateValue;
    }

    /**
     * Returns null, not an exception, for any code outside -3..2, e.g. stateForValue(5) is null,
     * so callers must check the result.
     */
    public static PVRState stateForValue(int stateValue)
    {
        PVRState state = null;
        switch (stateValue)
        {
        case -3:
            state = TO_BE_DELETED;
            break;
        case -2:
            state = NOT_DELIVERED;
            break;
        case -1:
            state = NOT_RECORDED;
            break;
        case 0:
            state = RECORDED;
            break;
        case 1:
            state = RECORDING;
            break;
        case 2:
            state = RECORDING_FAILED;
            break;
        default:
            break;

        }
        return state;
    }

    /**
     * Example: [RECORDED, RECORDING] builds ",0,1" and returns "0,1"; an empty list returns "",
     * and a null list throws NullPointerException in the loop.
     */
    public static String getStateList(List<PVRState> list)
    {
        StringBuilder builder = new StringBuilder();
        for (PVRState state : list)
        {
            builder.append(',');
            builder.append(state.getValue());
        }
        // drop the leading comma
        return builder.length() > 0 ? builder.substring(1) : "";
    }
}
