/*
 * Holds one media file's attributes as Jackson binds them from JSON. Fields are bound by their
 * listed keys whatever their visibility, and unknown keys are skipped. Every accessor passes its
 * value straight through with no checks or conversion. Most attributes are plain int codes whose
 * meanings are not defined here. MEMVOD reads only the elapse time, and only from its first media
 * file.
 */
package com.huawei.ott.vpe.memnode;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonAutoDetect(fieldVisibility = Visibility.ANY)
@JsonIgnoreProperties(ignoreUnknown=true)
public class MEMVODMediaFile extends MEMMetadata {
    @JsonProperty("id")
    private String id;
    /**
     * If the JSON lacks "elapsetime", the int keeps its default of 0. MEMVOD.getElpseSeconds then
     * returns that 0, not -1.
     */
    @JsonProperty("elapsetime")
    private int elapseTime;

    @JsonProperty("bitrate")
    private int bitrate;

    @JsonProperty("definition")
    private int definition;
    @JsonProperty("hdcpEnable")
    private int hdcpEnable;
    @JsonProperty("macrovision")
    private int macrovision;

    @JsonProperty("dimension")
    private int dimension;
    @JsonProperty("formatOf3D")
    private int formatOf3D;

    /**
     * Naming the key through value= means the same as the plain form used on the other fields.
     */
    @JsonProperty(value="supportTerminal")
    private String supportTerminal;
    @JsonProperty(value="encrypt")
    private int encrypt;

    @JsonProperty(value="fileFormat")
    private int fileFormat;
    @JsonProperty(value="cgmsa")
    private int cgmsa;
    @JsonProperty(value="analogOutputEnable")
    private int analogOutputEnable;
    /**
     * Bound from the all-lowercase key "isdownload".
     */
    @JsonProperty("isdownload")
    private int isdownload;

    public String getId(){
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

	public int getElapseTime(){
        return elapseTime;
    }
    public void setElapseTime(int elapseTime) {
        this.elapseTime = elapseTime;
    }

	public int getBitrate(){
        return bitrate;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

	public int getIsdownload() {
		// Returns the raw int. Unlike the flags in MEMVOD, it is not converted to a boolean.
		return isdownload;
	}

	public void setIsdownload(int isdownload) {
		this.isdownload = isdownload;
	}
	public int getDefinition() {
        return definition;
    }

    public void setDefinition(int definition) {
        this.definition = definition;
    }

    public int getHdcpEnable() {
        // This and the other int codes below are returned exactly as received. No range is
        // enforced.
        return hdcpEnable;
    }
    
    public void setHdcpEnable(int hdcpEnable) {
        this.hdcpEnable = hdcpEnable;
    }

    public int getMacrovision() {
        return macrovision;
    }

    public void setMacrovision(int macrovision) {
        this.macrovision = macrovision;
    }

    public int getDimension() {
        return dimension;
    }

    public void setDimension(int dimension) {
        this.dimension = dimension;
    }

	public int getFormatOf3D() {
        return formatOf3D;
    }

    public void setFormatOf3D(int formatOf3D) {
        this.formatOf3D = formatOf3D;
    }

    public String getSupportTerminal() {
        // A plain string, left unparsed and unsplit here.
        return supportTerminal;
    }
    
    public void setSupportTerminal(String supportTerminal) {
        this.supportTerminal = supportTerminal;
    }

    public int getEncrypt() {
        return encrypt;
    }
    
    public void setEncrypt(int encrypt) {
        this.encrypt = encrypt;
    }

	public int getFileFormat() {
        return fileFormat;
    }

    public void setFileFormat(int fileFormat) {
        this.fileFormat = fileFormat;
    }

    public int getCgmsa() {
        return cgmsa;
    }

    public void setCgmsa(int cgmsa) {
        this.cgmsa = cgmsa;
    }

	public int getAnalogOutputEnable() {
        return analogOutputEnable;
    }

    public void setAnalogOutputEnable(int analogOutputEnable) {
        this.analogOutputEnable = analogOutputEnable;
    }

}
