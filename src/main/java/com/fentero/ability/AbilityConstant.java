/*
 * Holds result codes (0 for success, -1000 for custom unknown) and ability ID strings; initSDK
 * joins some of the IDs with semicolons into the SDK's ability list.
 */
package com.fentero.ability;

public class AbilityConstant {

    public static final int ABILITY_SUCCESS_CODE = 0;

    public static final int ABILITY_CUSTOM_UNKNOWN_CODE = -1000;

    public static final String TTS_ID = "ece9d3c90";
    public static final String ESR_ID = "e75f07b62";
    public static final String ED_ID = "e0e26945b";
    public static final String IVW_ID = "e867a88f2";
    public static final String ED_ENCN_ID = "ee62fa27c";
    public static final String XTTS_ID = "e2e44feff";

}
