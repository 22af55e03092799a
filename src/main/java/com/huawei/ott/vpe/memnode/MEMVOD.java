/*
 * Holds one video-on-demand item's metadata as Jackson binds it from JSON. Every field is bound by
 * its JSON key whatever its visibility, and unknown keys are skipped. Most accessors pass a field
 * straight through. A few derive values: localized names are looked up in the names list, the raw
 * type string is mapped to an enum, 0/1 ints are exposed as booleans, and the first media file
 * supplies the elapse time. Equality, hashing and ordering rest on the id alone, so the id must be
 * set before instances go into hash collections or get sorted.
 */
package com.huawei.ott.vpe.memnode;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * VOD on demand Module
 *
 */
@JsonAutoDetect(fieldVisibility = Visibility.ANY)
@JsonIgnoreProperties(ignoreUnknown=true)
public class MEMVOD extends MEMMetadata implements MEMListableContent, Comparable<MEMVOD> {
    /**
     * Bound from JSON key "id". It is the only field that equals, hashCode and compareTo read.
     */
    @JsonProperty("id")
    private String vodId;
    @JsonProperty("name")
    private String vodName;
    /**
     * Per-locale name entries. getLocalName and getEnName search their keys without regard to
     * case.
     */
    @JsonProperty("names")
    private List<MEMNamedParameter> vodNames;
    @JsonProperty("type")
    private String vodContentType;
    @JsonProperty("introduce")
    private String vodIntroduce;
    @JsonProperty("picture")
    private MEMPicture vodPicture;
    @JsonProperty("cast")
    private MEMCast vodCast;
    @JsonProperty("casts")
    private List<MEMCastInfo> vodCasts;
    /**
     * Unlike "type" above, this is a separate int. getTypeAsContentType never reads it.
     */
    @JsonProperty("vodtype")
    private int vodType;
    @JsonProperty("sitcomnum")
    private int vodSitcomNumber;
    @JsonProperty("episodeTotalCount")
    private int vodEpisodeTotalCount;
    @JsonProperty("price")
    private String vodPrice;
    @JsonProperty("tags")
    private String vodTags;
    @JsonProperty("genres")
    private String vodGenres;

    @JsonProperty("genreIds")
    private List<String> vodGenreIds;

    /**
     * Only the first entry is read inside this class, by getElpseSeconds.
     */
    @JsonProperty("mediafiles")
    private List<MEMVODMediaFile> vodMediaFiles;

    @JsonProperty("clipfiles")
    private List<MEMVODMediaFile> vodClipFiles;

    @JsonProperty("chapters")
    private List<MEMChapter> vodChapters;

    /**
     * VOD rent period.
     */
    @JsonProperty("rentperiod")
    private Long vodRentPeriod;
    @JsonProperty("ratingid")
    private int vodRatingId;
    @JsonProperty("starttime")
    private String vodStartTime;
    @JsonProperty("endtime")
    private String vodEndTime;
    /**
     * This flag and the two below hold 1 or 0, matching the constants in the nested interfaces.
     */
    @JsonProperty("isfavorited")
    private int vodIsFavorited;
    @JsonProperty("issubscribed")
    private int vodSubscribed;

    @JsonProperty("subscriptionType")
    private int vodSubscriptionType;

    @JsonProperty("isRefresh")
    private int vodIsRefresh;

	@JsonProperty("restriction")
	private String vodRestriction;

	@JsonProperty("producedate")
	private String vodProduceDate;

	@JsonProperty("foreignsn")
	private String vodForeignSn;
	
	@JsonProperty("fathervodlist")
	private List<MEMSitcom> vodFatherVODList;
	
	@JsonProperty("statictimes")
	private int vodStaticTimes;
	
	@JsonProperty("averagescore")
	private int vodAverageScore;
	
	@JsonProperty("scoresum")
	private int vodScoreSum;
	
	@JsonProperty("loyaltyCount")
	private int vodLoyaltyCount;
	
	@JsonProperty("languages")
	private String vodLanguages;
	
	/**
	 * Comma-separated zone list that isNational splits and matches against.
	 */
	@JsonProperty("produceZone")
	private String vodProduceZone;
	
	@JsonProperty("isPlayable")
	private int vodIsPlayable;
	
	@JsonProperty("creditVodSendLoyalty")
	private int vodCreditVODSendLoyalty;
	
	@JsonProperty("visittimes")
	private String vodVisitTimes;
	
	@JsonProperty("country")
	private String vodCountry;
	
	@JsonProperty("subtitles")
	private String vodSubtitles;
	
	@JsonProperty("awards")
	private String vodAwards;
	
	@JsonProperty("deviceGroups")
	private List<MEMDeviceGroup> vodDeviceGroups;
	
	@JsonProperty("categoryIds")
	private List<String> categoryIds;

    @JsonProperty("keyword")
    private String vodkeyword;

    @JsonProperty("inCondition")
    private String vodInCondition;

    @JsonProperty("advisory")
    private List<String> vodAdvisory;
    
    
    public List<String> getCategoryIds() {
        return categoryIds;
    }

    public void setCategoryIds(List<String> categoryIds) {
        this.categoryIds = categoryIds;
    }

    public int getIsPlayable() {
        return vodIsPlayable;
    }

    public void setIsPlayable(int isPlayable) {
        this.vodIsPlayable = isPlayable;
    }

	/**
	 * Same test as isVODsubscribed. Only a stored 1 is true, so any other int, such as 2, reads as
	 * not subscribed.
	 */
	@Override
	public boolean isSubscribed(){return vodSubscribed == IsSubscribed.SUBSCRIBED;}

	/**
	 * Whether the given zone is one of the comma-separated produce zones.
	 */
	public boolean isNational(String currentZone){
		// Stays false when no produce zone is set. The zone list is split on bare commas and the
		// pieces are not trimmed, so "CN,US" matches "us", but "CN, US" yields " US", which does
		// not match "US". currentZone must be non-null because equalsIgnoreCase is called on it.
		boolean isNational = false;
		if(null != this.vodProduceZone){
			String[] produceZones = this.vodProduceZone.split(",");
			for(String theZone : produceZones){
				if(currentZone.equalsIgnoreCase(theZone)){
					isNational = true;
					break;
				}
			}
			
		}
			
		return isNational;
	}
	
	/**
	 * Plain negation, so an item with no produce zone counts as international for every zone.
	 */
	public boolean isInternational(String currentZone){return !isNational(currentZone);}
	
	// getters and setters
	public String getId() {
		return vodId;
	}

	public void setId(String id) {
		this.vodId = id;
	}

	public String getName() {
		return vodName;
	}

	public void setName(String name) {
		this.vodName = name;
	}

    public String getLocalName(String locale) {
        // Returns an empty string, never null, when there are no names or no key matches. The
        // first entry whose key equals the locale, ignoring case, wins. For example, with entries
        // ("EN","Film") and ("en","Movie"), the locale "en" returns "Film". locale must be
        // non-null.
        String result = "";
        
        if(null == vodNames || vodNames.isEmpty()) return result;
        for(MEMNamedParameter name: vodNames) {
            if(locale.equalsIgnoreCase(name.getKey())) {
                result = name.getValue();
                break;
            }
        }
        
        return result;
    }    
    
    public String getEnName() {
        // Same search as getLocalName with the locale fixed to "en". The constant is the receiver
        // of equalsIgnoreCase, so a null entry key just fails to match.
        String result = "";
        
        if(null == vodNames || vodNames.isEmpty()) return result;
        for(MEMNamedParameter name: vodNames) {
            if("en".equalsIgnoreCase(name.getKey())) {
                result = name.getValue();
                break;
            }
        }
        
        return result;
    }
    
    public List<MEMNamedParameter> getNames() {
        return vodNames;
    }

    public void setNames(List<MEMNamedParameter> names) {
        this.vodNames = names;
    }

	/**
	 * Returns the raw content type string.
	 */
	public String getType() {
		return vodContentType;
	}

    public MEMContentType getTypeAsContentType() {
        // Matching is exact and case-sensitive. A null type, or a value such as "video_vod", falls
        // through to UNKOWN.
        if ("AUDIO_VOD".equals(vodContentType)) return MEMContentType.AUDIO_VOD;
        if ("VIDEO_VOD".equals(vodContentType)) return MEMContentType.VIDEO_VOD;
        if ("TELEPLAY_VOD".equals(vodContentType)) return MEMContentType.TELEPLAY_VOD;
        if ("CREDIT_VOD".equals(vodContentType)) return MEMContentType.CREDIT_VOD;
        return MEMContentType.UNKOWN;
    }
    
	public void setType(String type) {
		this.vodContentType = type;
	}

	public String getIntroduce() {
		return vodIntroduce;
	}

	public void setIntroduce(String introduce) {
		this.vodIntroduce = introduce;
	}

	/**
	 * It's will return all poster informations.
	 * 
	 * @return
	 */
	public MEMPicture getPicture() {
		return vodPicture;
	}

	public void setPicture(MEMPicture poster) {
		this.vodPicture = poster;
	}

	public MEMCast getCast() {
		return vodCast;
	}

	public void setCast(MEMCast cast) {
		this.vodCast = cast;
	}
	
	public List<MEMCastInfo> getCasts() {
        // Never returns null. When no casts are set, a new empty list is returned, so adding to it
        // does not change this object. Otherwise the stored list itself is returned. Compare
        // castInfo, which returns the field as it is.
        return vodCasts == null ? new ArrayList<MEMCastInfo>(0) : vodCasts;
    }

    public void setCasts(List<MEMCastInfo> casts) {
        this.vodCasts = casts;
    }

	public int getVODType() {
		return vodType;
	}

	public void setVODType(int vodType) {
		this.vodType = vodType;
	}

	public int getSitcomNumber() {
		return vodSitcomNumber;
	}

	public void setSitcomNumber(int episode) {
		this.vodSitcomNumber = episode;
	}

    public int getEpisodeTotalCount() {
        return vodEpisodeTotalCount;
    }

    public void setEpisodeTotalCount(int episode) {
        this.vodEpisodeTotalCount = episode;
    }

	/**
	 * VOD price
	 * 
	 * @return
	 */
	public String getPrice() {
		return vodPrice;
	}

	public void setPrice(String price) {
		this.vodPrice = price;
	}

	public String getTags() {
		return vodTags;
	}

	public void setTags(String label) {
		this.vodTags = label;
	}

	public String getGenres() {
		return vodGenres;
	}

	public void setGenres(String genre) {
		this.vodGenres = genre;
	}

	public List<String> getGenreIds() {
		return vodGenreIds;
	}

	public void setGenreIds(List<String> vodGenreIds) {
		this.vodGenreIds = vodGenreIds;
	}

	public List<MEMVODMediaFile> getMediaFiles() {
		return vodMediaFiles;
	}

	public void setMediaFiles(List<MEMVODMediaFile> mediaFiles) {
		this.vodMediaFiles = mediaFiles;
	}

	public List<MEMVODMediaFile> getClipFiles() {
		return vodClipFiles;
	}

	public void setClipFiles(List<MEMVODMediaFile> clipFiles) {
		this.vodClipFiles = clipFiles;
	}

	public List<MEMChapter> getChapters() {
		return vodChapters;
	}

	public void setChapters(List<MEMChapter> chapters) {
		this.vodChapters = chapters;
	}

	/**
	 * VOD rent period.
	 */
	public Long getRentPeriod() {
		return vodRentPeriod;
	}

	public void setRentPeriod(Long rentPeriod) {
		this.vodRentPeriod = rentPeriod;
	}

	public int getRatingId() {
		return vodRatingId;
	}

	public void setRatingId(Integer ratingId) {
		// The Integer argument is unboxed into the int field, so passing null throws
		// NullPointerException.
		this.vodRatingId = ratingId;
	}

	public String getStartTime() {
		return vodStartTime;
	}

	public void setStartTime(String startTime) {
		this.vodStartTime = startTime;
	}

	public String getEndTime() {
		return vodEndTime;
	}

	public void setEndTime(String endTime) {
		this.vodEndTime = endTime;
	}

	public boolean isVODFavorited() {
		// Only the stored value 1 counts as favorited.
		return vodIsFavorited == IsFavoriated.FAVORIATED;
	}

	public void setFavorited(boolean isFavorited) {
		// Stores 1 or 0, so this setter and isVODFavorited round-trip.
		vodIsFavorited = isFavorited ? IsFavoriated.FAVORIATED : IsFavoriated.UNFAVORIATE;
	}
	
	public boolean isVODsubscribed() {
		return vodSubscribed == IsSubscribed.SUBSCRIBED;
	}

	public void setVODsubscribed(boolean isSubscribed) {
		vodSubscribed = isSubscribed ? IsSubscribed.SUBSCRIBED : IsSubscribed.UNSUBSCRIBE;
	}
	
        public int getSubscriptionType() {
		return vodSubscriptionType;
	}

	public void setSubscriptionType(int type) {
		this.vodSubscriptionType = type;
	}

	public boolean isVODRefresh(){
	    return vodIsRefresh == MEMVOD.IsRefrash.REFRASHED;
	}
	
	public void setRefresh(boolean isRefresh){
	    // Stores 1 or 0. isVODRefresh treats only 1 as true.
	    vodIsRefresh = isRefresh ? IsRefrash.REFRASHED : IsRefrash.UNREFRASH;
	}

    public String getRestriction() {
        return vodRestriction;
    }

    public void setRestriction(String restriction) {
        this.vodRestriction = restriction;
    }

    public String getProduceDate() {
        return vodProduceDate;
    }

    public void setProduceDate(String produceDate) {
        this.vodProduceDate = produceDate;
    }

    public String getForeignSn() {
        return vodForeignSn;
    }

    public void setForeignSn(String foreignSn) {
        this.vodForeignSn = foreignSn;
    }

	public List<MEMSitcom> getFatherVODList() {
		return vodFatherVODList;
	}

	public void setFatherVODList(List<MEMSitcom> fatherVODList) {
		this.vodFatherVODList = fatherVODList;
	}

	public int getStaticTimes() {
		return vodStaticTimes;
	}

	public void setStaticTimes(int staticTimes) {
		this.vodStaticTimes = staticTimes;
	}

	public int getAverageScore() {
		return vodAverageScore;
	}

	public void setAverageScore(int averageScore) {
		this.vodAverageScore = averageScore;
	}

	public int getScoreSum() {
		return vodScoreSum;
	}

	public void setScoreSum(int scoreSum) {
		this.vodScoreSum = scoreSum;
	}

	public int getLoyaltyCount() {
		return vodLoyaltyCount;
	}

	public void setLoyaltyCount(int loyaltyCount) {
		this.vodLoyaltyCount = loyaltyCount;
	}

	public String getLanguages() {
		return vodLanguages;
	}

	public void setLanguages(String languages) {
		this.vodLanguages = languages;
	}

	public String getProduceZone() {
		return vodProduceZone;
	}

	public void setProduceZone(String produceZone) {
		this.vodProduceZone = produceZone;
	}

	public int getCreditVODSendLoyalty() {
		return vodCreditVODSendLoyalty;
	}

	public void setCreditVODSendLoyalty(int creditVODSendLoyalty) {
		this.vodCreditVODSendLoyalty = creditVODSendLoyalty;
	}

	public String getVisitTimes() {
		return vodVisitTimes;
	}

	public void setVisitTimes(String visitTimes) {
		this.vodVisitTimes = visitTimes;
	}

	public String getCountry() {
		return vodCountry;
	}

	public void setCountry(String country) {
		this.vodCountry = country;
	}

	public String getSubtitles() {
		return vodSubtitles;
	}

	public void setSubtitles(String subtitles) {
		this.vodSubtitles = subtitles;
	}

	public String getAwards() {
		return vodAwards;
	}

	public void setAwards(String awards) {
		this.vodAwards = awards;
	}

	public List<MEMDeviceGroup> getDeviceGroups() {
		return vodDeviceGroups;
	}

	public void setDeviceGroups(List<MEMDeviceGroup> vodDeviceGroups) {
		this.vodDeviceGroups = vodDeviceGroups;
	}

    public String getKeyword() {
        return vodkeyword;
    }

    public void setKeyword(String keyword) {
        this.vodkeyword = keyword;
    }

    public String getInCondition() {
        return vodInCondition;
    }

    public void setInCondition(String inCondition) {
        this.vodInCondition = inCondition;
    }

    public List<String> getAdvisory() {
        return vodAdvisory;
    }

    public void setAdvisory(List<String> advisory) {
        this.vodAdvisory = advisory;
    }

    public boolean isInGenre(MEMGenre g) {
    	// The genre's id is converted with String.valueOf and looked up by exact string equality.
    	// For example, id 12 matches "12" but not " 12". The genre id list must be set, because
    	// contains is called on it.
    	return vodGenreIds.contains(String.valueOf(g.getGenreId()));
    }
    
    public int getElpseSeconds() {
        // Returns the first media file's elapse time and ignores any later files. It returns -1
        // when the media file list is null or empty, so callers can tell "no file" apart from a
        // stored 0.
        return vodMediaFiles != null && !vodMediaFiles.isEmpty() 
                ? vodMediaFiles.get(0).getElapseTime() : -1;
    }
    
    /**
     * Holds the int flag values. These three interfaces are package-private and carry only
     * constants.
     */
    interface IsFavoriated {
        int FAVORIATED = 1;
        int UNFAVORIATE = 0;
    }

    interface IsRefrash {
        int REFRASHED = 1;
        int UNREFRASH = 0;
    }

    interface IsSubscribed {
        int SUBSCRIBED = 1;
        int UNSUBSCRIBE = 0;
    }

    @Override
    public boolean equals(Object obj) {
       // Two instances are equal when their ids are equal, even if every other field differs. The
       // receiver's id must be non-null.
       return (obj instanceof MEMVOD) ? vodId.equals(((MEMVOD)obj).getId()) : false;
    }
    
    @Override
    public int hashCode() {
        // Uses only the id, which keeps it consistent with equals.
        return vodId.hashCode();
    }
    
    @Override
    public int compareTo(MEMVOD o) {
        // Uses the String natural order of the ids, so "10" sorts before "9".
        return vodId.compareTo(o.getId());
    }
    
    @Override
    public String title() {
        // Returns the raw name field, not a localized name from the names list.
        return this.vodName;
    }
    
    @Override
    public List<MEMCastInfo> castInfo() {
        // May return null, unlike getCasts, which substitutes an empty list.
        return this.vodCasts;
    }

    @Override
    public List<String> genreIds() {
        return this.vodGenreIds;
    }
    
    @Override
    public MEMPicture picture() {
        return vodPicture;
    }

}
