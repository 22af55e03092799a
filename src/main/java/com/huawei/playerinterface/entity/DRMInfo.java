/*
 * Carries the settings for one of four DRM kinds named by drmType and hands them to a PEPlayer.
 * Each constructor fills only the fields of its own kind. setDRMInfo first checks the settings.
 * For Verimatrix it registers with OTTCA; for the other kinds it passes a type code under
 * parameter id 244181210 and a PEOttCaConfig under 244163292. The Parcel constructor and
 * writeToParcel use one fixed field order, and the two must stay in step. toString masks the
 * license data and the Novel data.
 */
package com.huawei.playerinterface.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.huawei.PEPlayerInterface.PEOttCaConfig;
import com.huawei.PEPlayerInterface.PEPlayer;
import com.huawei.PEPlayerInterface.VeriMatrixCaInfo;
import com.huawei.debug.ObjectDumper;
import com.huawei.ca.OTTCA;
import com.huawei.dmpbase.PlayerLog;

/**
 * DRM information is used to play DRM protected content.
 *
 */
public class DRMInfo implements Parcelable {
    /**
     * Verimatrix type
     */
    public static final String DRM_VMX = "Verimatrix";

    /**
     * Play ready DRM
     */
    public static final String DRM_PLAYREADY = "PlayReady";

    /**
     * Novel DRM
     */
    public static final String DRM_NOVEL = "Novel";

    /**
     * Widevine DRM
     */
    public static final String WIDE_VINE = "WideVine";

    private static final String TAG = "DRMInfo";
    /**
     * Used by Android to rebuild instances from a Parcel through the Parcel constructor.
     */
    public static final Parcelable.Creator<DRMInfo> CREATOR = new Creator<DRMInfo>() {
        @Override
        public DRMInfo[] newArray(int size) {
            return new DRMInfo[size];
        }

        @Override
        public DRMInfo createFromParcel(Parcel in) {
            return new DRMInfo(in);
        }
    };
    private String drmType;

    private String server;

    private String deviceId;

    private String companyName;

    private String logPath;

    /**
     * These type codes are passed to the player under parameter id 244181210, one for each DRM
     * kind.
     */
    private int verimatrixType = 0;

    private int playReadyType = 1;

    private int novelType = 2;

    private int wideVineType = 3;

    private int defaultType = 4;


    /**
     * Kept as a private copy; the constructor and getter both clone it.
     */
    private byte[] novelData;

    private String novelMediaId;

    // playready param
    private String playReadyServer;

    private String playReadyLicenseHeader;

    private String playReadyLicenseCData;

    private String playReadyWhiteList;


    private String novelServer;

    private String wideVineUrl;

    private String wideVineHeader;

    private String wideVineCustomData;

    /**
     *  Default constructor
     */
    public DRMInfo (){

    }
    /**
     * DRMInfo init with param
     * @param in Parcel
     */
    public DRMInfo(Parcel in) {
        // The read order must match writeToParcel field for field, or values land in the wrong
        // fields.
        drmType = in.readString();
        server = in.readString();
        deviceId = in.readString();
        companyName = in.readString();
        logPath = in.readString();
        playReadyLicenseHeader = in.readString();
        playReadyLicenseCData = in.readString();
        playReadyServer = in.readString();
        playReadyWhiteList = in.readString();
        novelServer = in.readString();
        // Read with readValue because writeToParcel uses writeValue, which also carries null.
        novelData = (byte[]) in.readValue(Byte.class.getClassLoader());
        novelMediaId = in.readString();
        wideVineUrl = in.readString();
        wideVineHeader = in.readString();
        wideVineCustomData = in.readString();
    }

    /**
     * DRMInfo init with param
     * @param server String
     * @param companyName String
     * @param deviceId String
     * @param logPath String
     */
    public DRMInfo(String server, String companyName, String deviceId, String logPath) {
        // This constructor always builds a Verimatrix config.
        drmType = DRM_VMX;
        this.server = server;
        this.deviceId = deviceId;
        this.companyName = companyName;
        this.logPath = logPath;
    }

    /**
     * DRMInfo init with param
     * @param drmType String
     * @param serverUrl1 String
     * @param companyName1 String
     * @param deviceId1 String
     * @param logPath1 String
     */
    public DRMInfo(String drmType, String serverUrl1, String companyName1, String deviceId1, String logPath1) {
        // drmType must be non-null. The other parameters are reused by kind. For PlayReady they
        // are the server, license header, custom data and white list; Widevine ignores the last
        // one; an unknown type stores only drmType.
        this.drmType = drmType;
        if (drmType.equals(DRM_VMX)) {
            this.server = serverUrl1;
            this.companyName = companyName1;
            this.deviceId = deviceId1;
            this.logPath = logPath1;
        } else if (drmType.equals(DRM_PLAYREADY)) {
            playReadyServer = serverUrl1;
            playReadyLicenseHeader = companyName1;
            playReadyLicenseCData = deviceId1;
            playReadyWhiteList = logPath1;
        } else if (drmType.equals(WIDE_VINE)) {
            wideVineUrl = serverUrl1;
            wideVineHeader = companyName1;
            wideVineCustomData = deviceId1;
        }
    }

    /**
     * DRMInfo init with param
     * @param drmType String
     * @param novelServer String
     * @param data byte[]
     * @param streamId String
     */
    public DRMInfo(String drmType, String novelServer, byte[] data, String streamId) {
        // The type is fixed to DRM_NOVEL whatever drmType is passed.
        this.drmType = DRM_NOVEL;
        this.novelServer = novelServer;
        if (data != null) {
            // Cloning means later changes to the caller's array do not change this config.
            this.novelData = data.clone();
        }
        this.novelMediaId = streamId;
    }

    private boolean isConfigValid() {
        boolean result = false;
        // Only Verimatrix has its fields checked. PlayReady, Novel and Widevine always pass, and
        // an unknown or null type fails.
        if (DRM_VMX.equals(drmType)) {
            result = isVerimatrixConfigComplete();
        } else if (DRM_PLAYREADY.equals(drmType) || DRM_NOVEL.equals(drmType) || WIDE_VINE.equals(drmType)) {
            result = true;
        }
        return result;
    }

    private boolean isVerimatrixConfigComplete() {
        // All four Verimatrix settings must be non-empty; TextUtils.isEmpty treats null and ""
        // alike.
        return !(TextUtils.isEmpty(server) || TextUtils.isEmpty(companyName) || TextUtils.isEmpty(deviceId)
                || TextUtils.isEmpty(logPath));
    }
    /**
     * toString to printf DrmConfig
     *
     */
    @Override
    public String toString() {
        StringBuilder str = new StringBuilder("DRMInfo:");
        str.append("    DRMType=" + drmType);
        // drmType must be non-null here, which the default constructor does not ensure.
        if (drmType.equals(DRM_VMX)) {
            str.append("    server=" + server);
            str.append("    deviceId=" + deviceId);
            str.append("    companyName=" + companyName);
            str.append("    logPath=" + logPath);
        } else if (drmType.equals(DRM_PLAYREADY)) {
            str.append("    server=" + playReadyServer);
            str.append("    header=" + playReadyLicenseHeader);
            // The license data and the Novel data are masked so they do not reach logs.
            str.append("    licenseCData=*****");
            str.append("    whilelist=" + playReadyWhiteList);
        } else if (drmType.equals(DRM_NOVEL)) {
            str.append("    server=" + ObjectDumper.describe(novelServer));
            str.append("    data=*******");
        } else if (drmType.equals(WIDE_VINE)) {
            str.append("    widevine_url=" + wideVineUrl);
            str.append("    widevine_header=" + wideVineHeader);
            str.append("    widevine_customData:" + wideVineCustomData);
        }
        return str.toString();
    }

    /**
     * return widevine header
     *
     */
    public String getWideVineHeader() {
        return wideVineHeader;
    }

    /**
     * Set Widevine Header
     *
     */
    public void setWideVineHeader(String wideVineHeader) {
        this.wideVineHeader = wideVineHeader;
    }

    /**
     * return novel Server
     *
     */
    public String getNovelServer() {
        return this.novelServer;
    }

    /**
     * return novelMediaID
     *
     */
    public String getNovelMediaId() {
        return this.novelMediaId;
    }

    /**
     * Set Novel Media ID
     *
     */
    public void setNovelMediaId(String novelMediaId) {
        this.novelMediaId = novelMediaId;
    }

    /**
     * return Novel Data
     *
     */
    public byte[] getNovelData() {
        if (this.novelData != null) {
            // A copy is returned, and an empty array stands in for unset data, so callers never
            // get null.
            return this.novelData.clone();
        }
        return new byte[0];
    }

    /**
     * return licence header for playready
     *
     */
    public String getPlayReadyLicenseHeader() {
        return playReadyLicenseHeader;
    }

    /**
     * Set licence header for playready
     *
     */
    public void setPlayReadyLicenseHeader(String playReadyLicenseHeader) {
        this.playReadyLicenseHeader = playReadyLicenseHeader;
    }

    /**
     * return playReadyLicenseCData for Playready
     *
     */
    public String getPlayReadyLicenseCData() {
        return playReadyLicenseCData;
    }

    /**
     * Set playReadyLicenseCData for Playready
     *
     */
    public void setPlayReadyLicenseCData(String playReadyLicenseCData) {
        this.playReadyLicenseCData = playReadyLicenseCData;
    }

    /**
     * return playReadyServer for play ready
     *
     */
    public String getPlayReadyServer() {
        return playReadyServer;
    }

    /**
     * set playReadyServer for playRedy
     *
     */
    public void setPlayReadyServer(String playReadyServer) {
        this.playReadyServer = playReadyServer;
    }

    /**
     * get playReadyWhiteList for playready
     *
     */
    public String getPlayReadyWhiteList() {
        return playReadyWhiteList;
    }


    /**
     * Set playReadyWhiteList for playready
     *
     */
    public void setPlayReadyWhiteList(String playReadyWhiteList) {
        this.playReadyWhiteList = playReadyWhiteList;
    }

    /**
     * return DRMtype for drmInfo object
     *
     */
    public String getDRMType() {
        return drmType;
    }

    /**
     * return server name
     *
     */
    public String getServer() {
        return server;
    }

    /**
     * set Server
     *
     */
    public void setServer(String server) {
        this.server = server;
    }

    /**
     * return deviceId
     *
     */
    public String getDeviceId() {
        return deviceId;
    }

    /**
     * set device id
     *
     */
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * return logPath
     *
     */
    public String getLogPath() {
        return logPath;
    }

    /**
     * set log path
     *
     */
    public void setLogPath(String logPath) {
        this.logPath = logPath;
    }

    /**
     * return comapny name
     *
     */
    public String getCompanyName() {
        return companyName;
    }

    /**
     * set company name
     *
     */
    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    /**
     * SetDRMInfo for player
     * @param play PEPlayer
     * @return int the summed results of the CA and player calls, 0 if the config is invalid
     */
    public int setDRMInfo(PEPlayer play) {
        PlayerLog.d(TAG, "setDRMInfo()");

        int reseult = 0;
        // An invalid config is logged and 0 is returned without touching the player.
        if (!isConfigValid()) {
            PlayerLog.e(TAG, "setDRMInfo(): fail,DRMConfig is:" + this);
            return reseult;
        }

        if (drmType.equals(DRM_VMX)) {
            VeriMatrixCaInfo vmxcainfo = new VeriMatrixCaInfo(server, companyName, deviceId, logPath);
            PlayerLog.d(TAG, "setDRMInfo():" + vmxcainfo);
            // For Verimatrix the result is the registration result alone; the player call that
            // follows is not counted.
            reseult = OTTCA.vmxRegister(vmxcainfo);
            play.pePlayer_SetParam(244181210, verimatrixType);
        } else if (drmType.equals(DRM_PLAYREADY)) {
            // For PlayReady the result stays 0, because neither player call's return value is
            // added.
            PEOttCaConfig config = new PEOttCaConfig(playReadyLicenseHeader, playReadyLicenseCData, playReadyServer,
                                                 playReadyWhiteList);
            play.pePlayer_SetParam(244181210, playReadyType);
            play.pePlayer_SetParam(244163292, config);
            PlayerLog.d(TAG, "setDRMInfo():" + config);
        } else if (drmType.equals(DRM_NOVEL)) {
            // Novel server and data are sent independently, and their results are summed. For
            // example, returns of 1 and 0 give 1.
            if (this.novelServer != null) {
                reseult += OTTCA.setNovelServer(this.novelServer);
            }
            if (this.novelData != null && this.novelData.length > 0) {
                reseult += OTTCA.setNovelData(this.novelData);
            }
            // The player gets the Novel type and config only when a media id is set.
            if (this.novelMediaId != null) {
                play.pePlayer_SetParam(244181210, novelType);
                PEOttCaConfig config = new PEOttCaConfig(novelMediaId );
                play.pePlayer_SetParam(244163292, config);
                PlayerLog.d(TAG, "setDRMInfo():" + config);
            }

        } else if (drmType.equals(WIDE_VINE)) {
            play.pePlayer_SetParam(244181210, wideVineType);
            PEOttCaConfig config = new PEOttCaConfig(wideVineUrl, wideVineHeader, wideVineCustomData);
            PlayerLog.d(TAG, "setDRMInfo widVine url:" + wideVineUrl + " customData:" + wideVineCustomData);
            // For Widevine only the config call's return value is counted.
            reseult += play.pePlayer_SetParam(244163292, config);
            PlayerLog.d(TAG, "setDRMInfo():" + config);
        }
        return reseult;
    }

    @Override
    public int describeContents() {
        // The parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the fields in the order the Parcel constructor reads them.
        dest.writeString(drmType);
        dest.writeString(server);
        dest.writeString(deviceId);
        dest.writeString(companyName);
        dest.writeString(logPath);
        dest.writeString(playReadyLicenseHeader);
        dest.writeString(playReadyLicenseCData);
        dest.writeString(playReadyServer);
        dest.writeString(playReadyWhiteList);
        dest.writeString(novelServer);
        // writeValue records the array's type, so null and byte arrays both read back correctly.
        dest.writeValue(novelData);
        dest.writeString(novelMediaId);
        dest.writeString(wideVineUrl);
        dest.writeString(wideVineHeader);
        dest.writeString(wideVineCustomData);
    }

}
