/*
 * Holds one product entry that Jackson fills from JSON through the @JsonProperty key on each
 * field, and that callers read back through the accessors. Most numeric fields are boxed Integers,
 * so a missing JSON key stays null, and the accessors treat that null in different ways. The flag
 * readers isMain, isTimeBased, isSubscribed and isEnableOnlinePurchase turn it into false. The
 * count and code readers, from button status through business type, turn it into 0. getMain and
 * getPriceObjectType return it as null, while the primitive int getters unbox it and so must only
 * be called once the field has a value.
 */
package com.huawei.ott.vpe.memnode;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * *************************************************************************
 * 文件名称: 
 * MEMProduct.java
 *
 * 功能描述: 
 * 产品业务对象定义
 * 
 * 产品指用户订购的对象，是二次包的管理单位。一个产品业务关联到一个唯一的终端产品编号，
 * 与业务对象之间形成一对多的关系。
 * 
 * *************************************************************************
 */
public class MEMProduct extends MEMMetadata
{
    
    /**
     * 产品编号
     */
    @JsonProperty("id")
    private String productId;
    
    /**
     * 产品名称
     */
    @JsonProperty("name")
    private String productName;
    
    /**
     * 产品介绍
     */
    @JsonProperty("introduce")
    private String productIntroduce;
    
    /**
     * 价格
     */
    @JsonProperty("price")
    private String productPrice;
    
    /**
     * 产品类型
     * 1表示是循环订购； 0表示是非循环订购； 2是一次性租赁产品，租赁产品根据rentPeriod获取租赁天数。
     */
    @JsonProperty("type")
    private Integer productType;
    
    /**
     * 资费对象标识
     */
    @JsonProperty("priceobjectid")
    private String productPriceobjectId;
    
    /**
     * 资费对象类型 
     * 0      专用权益 
     * 1      商用权益 
     * null  通用权益 
     */
    @JsonProperty("priceobjecttype")
    private Integer productPriceObjectType;
    
    /**
     * 产品生效时间
     */
    @JsonProperty("starttime")
    private String productStartTime;
    
    /**
     * 产品过期时间
     */
    @JsonProperty("endtime")
    private String productEndTime;
    
    /**
     * 产品订购时间
     */
    @JsonProperty("ordertime")
    private String productOrderTime;
    
    /**
     * 产品权益有效期内是否可续包 (1:可以 0:不可以)
     */
    @JsonProperty("continueable")
    private Integer productContinueable;
    
    /**
     * 订购该产品获得的电信积分
     */
    @JsonProperty("telecompoint")
    private Integer productTelecompoint;
    
    /**
     * 订购该产品获得的广电积分
     */
    @JsonProperty("point")
    private Integer productPoint;
    
    /**
     * 客户业务产品编号
     */
    @JsonProperty("servicecode")
    private String productServiceCode;
    
    /**
     * 所占空间大小(M)
     */
    @JsonProperty("spacesize")
    private String productSpaceSize;
    
    /**
     * 只对点播计费模式有意义(与contentid配合使用)
     */
    @JsonProperty("contentid")
    private String productContentId;
    
    /**
     * 只对点播计费模式有意义(与contentid配合使用)
     */
    @JsonProperty("contenttype")
    private String productCcontentType;
    
    /**
     * 关联资产名称
     */
    @JsonProperty("contentname")
    private String productContentName;
    
    /**
     * 资产资费描述,用于显示给用户
     */
    @JsonProperty("contentprice")
    private String productContentPrice;
    
    /**
     * 用户使用该产品关联的功能项
     */
    @JsonProperty("restriction")
    private String productRestriction;
    
    /**
     * 订购该产品获得的通用积分
     */
    @JsonProperty("points")
    private Integer productPoints;
    
    /**
     * 产品有效期（天）
     */
    @JsonProperty("rentPeriod")
    private Integer productRentPeriod;
    
    /**
     * 是否是主包（ 1:是主包 0:不是主包） 
     */
    @JsonProperty("isMain")
    private Integer productIsMain;
    
    /**
     * 产品类型 1-包周期
     */
    @JsonProperty("continuetype")
    private Integer productContinuetype;
    
    /**
     * 终端订购，界面上产品的操作按钮显示：
     *        “0-不显示   1-订购 2-续订 3-升级 4-操作员已经订购该商用产品权益,并且过期时间为100年”
     */
    @JsonProperty("btnStatus")
    private Integer productBtnStatus;
    
    /**
     * 订购状态
     */
    @JsonProperty("subscriptionState")
    private Integer productSubscriptionState;
    
    /**
     * 对于一次性的提供产品权益转换功能的产品，返回转换原因，
     * 取值“新产品权益转换”表示提供产品权益转换功能；是否显示产品权益转换过程中的产品，根据转换过程中产品权益的参数控制
     */
    @JsonProperty("inCondition")
    private String inCondition;
    
    /**
     * 表示用于是否订购了该产品
     * isSubscribed: 1代表用户订购了该产品；0代表用户未订购该产品
     */
    @JsonProperty("issubscribed")
    private Integer issubscribed;
    
    /**
     * 表示产品是否允许线上订购
     * 1表示是允许该产品在线订购，CPE需要显示该产品，0表示不允许该产品在线订购，CPE不需要显示该产品
     */
    @JsonProperty("isEnableOnlinePurchase")
    private Integer isEnableOnlinePurchase;
    /**
     * Bound from the JSON key promotionList and null when that key is absent; the setter stores
     * the caller's list reference and the getter returns that same reference, so changes made
     * through either side show up in this product.
     */
    @JsonProperty("promotionList")
    private List<MEMPromotion> productPromotionList;
    
    /**
     * 当前用户使用订购产品的剩余总资格购买次数
     */
    @JsonProperty("residualChooseNum")
    private Integer residualChooseNum;
    
    /**
     * 当前用户能使用订购T产品的总资格购买次数
     */
    @JsonProperty("totalChooseNum")
    private Integer totalChooseNum;
    
    /**
     * 0表示产品权益按月刷新
     * 1表示产品权益按天刷新
     * 2表示产品权益按小时刷新
     * 9表示产品权益不刷新
     */
    @JsonProperty("contentRefreshMode")
    private Integer contentRefreshMode;
    
    /**
     * 周期截止时间
     */
    @JsonProperty("cycleEndTime")
    private String cycleEndTime;
    
    /**
     * 时长产品的有段天数
     */
    @JsonProperty("contentRentPeriod")
    private Integer contentRentPeriod;
    
    /**
     * 计费模式标识 
     * 1- 包月 
     * 2- 包周 
     * 3- 包天 
     * 4- 一次性（次） 
     * 5-时长 
     */
    @JsonProperty("chargeMode")
    private Integer chargeMode;
    
    /**
     * UC网关返回的包周期
     */
    @JsonProperty("periodLength")
    private Integer periodLength;
    
    /**
     * UC的业务类型 
     * 1-  VOD订购关系 
     * 2-  包月包周期类产品订购关系 
     * 3-  不限时产品订购关系 
     */
    @JsonProperty("businessType")
    private Integer businessType;
    
    /**
     * 关联的触发器列表<br>
     * 本地处理，接口返回时不带此字段<br>
     */
    @JsonProperty("triggers")
    private List<MEMTrigger> triggerList;
    
    /**
     * 付费产品包信息
     */
    @JsonProperty("package")
    private Package productPackage;
    
    /**
     * No-argument constructor that Jackson uses to create the object before binding fields, so
     * every field starts out null.
     */
    public MEMProduct()
    {
        super();
    }
    
    /** 
     * 获取按钮显示状态，未设置时返回0（不显示）
     */
    public Integer getBtnStatus()
    {
        // A missing status falls back to 0, which the field comment lists as not shown; for
        // example, an entry without btnStatus yields 0, and one with btnStatus 2 yields 2.
        return null == productBtnStatus ? Integer.valueOf(0) : productBtnStatus;
    }
    
    /**
     * Accepts null, which getBtnStatus later reads as 0.
     */
    public void setBtnStatus(Integer usStatus)
    {
        this.productBtnStatus = usStatus;
    }
    
    public Integer getProductContinuetype()
    {
        // Null maps to 0, and otherwise intValue() is boxed again for the Integer return, so the
        // result is never null; for example, continuetype 1 returns 1.
        return null == productContinuetype ? 0 : productContinuetype.intValue();
    }
    
    public void setProductContinuetype(Integer continuetype)
    {
        this.productContinuetype = continuetype;
    }
    
    /**
     * Returns the raw Integer, so unlike isMain() a missing value comes back as null rather than
     * false.
     */
    public Integer getMain()
    {
        return productIsMain;
    }
    
    /**
     * Boxed overload that writes the same field as setMain(int) below; only this overload can
     * store null.
     */
    public void setMain(Integer isMain)
    {
        this.productIsMain = isMain;
    }
    
    public String getId()
    {
        return productId;
    }
    
    public void setId(String id)
    {
        this.productId = id;
    }
    
    public String getName()
    {
        return productName;
    }
    
    /** 
     * 计算是否按时段点播
     * 按时段点播
     * @return True的按时段点播产品，False表示非按时段点播产品
     */
    public boolean isTimeBased()
    {
        // True only when productType is set and equals 1, so a null type gives false instead of
        // the NullPointerException that getType() would throw; types 0 and 2 also give false.
        return null != productType && productType.intValue() == 1;
    }
    
    public void setName(String name)
    {
        this.productName = name;
    }
    
    public String getIntroduce()
    {
        return productIntroduce;
    }
    
    public void setIntroduce(String introduce)
    {
        this.productIntroduce = introduce;
    }
    
    public String getPrice()
    {
        return productPrice;
    }
    
    public void setPrice(String price)
    {
        this.productPrice = price;
    }
    
    public int getType()
    {
        // Unboxes productType into an int, so calling this while the type is still null throws
        // NullPointerException; isTimeBased() is the null-tolerant way to test the type.
        return productType;
    }
    
    public void setType(int type)
    {
        // The int parameter is autoboxed, so this setter can never reset the type to null.
        this.productType = type;
    }
    
    public String getProductPriceobjectId()
    {
        return productPriceobjectId;
    }
    
    public void setProductPriceobjectId(String productPriceobjectId)
    {
        this.productPriceobjectId = productPriceobjectId;
    }
    
    public Integer getPriceObjectType()
    {
        // null is the general-rights case of the field comment.
        return productPriceObjectType;
    }
    
    public void setPriceObjectType(int priceObjectType)
    {
        // Boxes the int, so after this call the field can no longer hold the null value that the
        // field comment assigns to general rights.
        this.productPriceObjectType = priceObjectType;
    }
    
    public String getStartTime()
    {
        return productStartTime;
    }
    
    public void setStartTime(String startTime)
    {
        this.productStartTime = startTime;
    }
    
    public String getEndTime()
    {
        return productEndTime;
    }
    
    public void setEndTime(String endTime)
    {
        this.productEndTime = endTime;
    }
    
    public String getOrderTime()
    {
        return productOrderTime;
    }
    
    public void setOrderTime(String orderTime)
    {
        this.productOrderTime = orderTime;
    }
    
    public int getContinueable()
    {
        // Unboxes like getType(), so a null continueable flag throws NullPointerException; read it
        // only after it has been set.
        return productContinueable;
    }
    
    public void setContinueable(int continueable)
    {
        this.productContinueable = continueable;
    }
    
    public int getProductTelecompoint()
    {
        // Unboxes the field and throws NullPointerException when telecompoint was never bound or
        // set.
        return productTelecompoint;
    }
    
    public void setProductTelecompoint(int productTelecompoint)
    {
        this.productTelecompoint = productTelecompoint;
    }
    
    public int getPoint()
    {
        // Same unboxing rule: a missing point value throws NullPointerException instead of
        // returning 0.
        return productPoint;
    }
    
    public void setPoint(int point)
    {
        this.productPoint = point;
    }
    
    public String getServiceCode()
    {
        return productServiceCode;
    }
    
    public void setServiceCode(String serviceCode)
    {
        this.productServiceCode = serviceCode;
    }
    
    public String getSpaceSize()
    {
        return productSpaceSize;
    }
    
    public void setSpaceSize(String spaceSize)
    {
        this.productSpaceSize = spaceSize;
    }
    
    public String getProductContentId()
    {
        return productContentId;
    }
    
    public void setProductContentId(String contentId)
    {
        this.productContentId = contentId;
    }
    
    public String getProductContentType()
    {
        return productCcontentType;
    }
    
    public void setProductContentType(String contentType)
    {
        this.productCcontentType = contentType;
    }
    
    public String getContentName()
    {
        return productContentName;
    }
    
    public void setContentName(String contentName)
    {
        this.productContentName = contentName;
    }
    
    public String getContentPrice()
    {
        return productContentPrice;
    }
    
    public void setContentPrice(String contentPrice)
    {
        this.productContentPrice = contentPrice;
    }
    
    public String getRestriction()
    {
        return productRestriction;
    }
    
    public void setRestriction(String restriction)
    {
        this.productRestriction = restriction;
    }
    
    public int getPoints()
    {
        // Unboxes points, so it throws NullPointerException when the points key was absent.
        return productPoints;
    }
    
    public void setPoints(int points)
    {
        this.productPoints = points;
    }
    
    public int getRentPeriod()
    {
        // Unboxes rentPeriod, so it throws NullPointerException whenever the JSON carried no
        // rentPeriod key.
        return productRentPeriod;
    }
    
    public void setRentPeriod(int rentPeriod)
    {
        this.productRentPeriod = rentPeriod;
    }
    
    public boolean isMain()
    {
        // Maps the boxed flag to a boolean: only 1 gives true, and null, 0 or any other number
        // gives false.
        return null != productIsMain && productIsMain.intValue() == 1;
    }
    
    public void setMain(int isMain)
    {
        // Autoboxes the int, so setMain(Integer) is needed to clear the flag.
        this.productIsMain = isMain;
    }
    
    /**
     * @return the aPackage
     */
    public Package getaPackage()
    {
        // Returns the object bound from the JSON key package, or null when that key is absent.
        return productPackage;
    }
    
    /**
     * @param aPackage the aPackage to set
     */
    public void setaPackage(Package aPackage)
    {
        this.productPackage = aPackage;
    }
    
    /**
     * @return the promotions
     */
    public List<MEMPromotion> getPromotionList()
    {
        return productPromotionList;
    }
    
    /**
     * @param promotionList the promotions to set
     */
    public void setPromotionList(List<MEMPromotion> promotionList)
    {
        this.productPromotionList = promotionList;
    }
    
    /**
     * @return the subscriptionState
     */
    public int getSubscriptionState()
    {
        // Unboxes subscriptionState, so it throws NullPointerException if the state was never set.
        return productSubscriptionState;
    }
    
    /**
     * @param subscriptionState the subscriptionState to set
     */
    public void setSubscriptionState(int subscriptionState)
    {
        this.productSubscriptionState = subscriptionState;
    }
    
    public String getInCondition()
    {
        return inCondition;
    }
    
    public void setInCondition(String inCondition)
    {
        this.inCondition = inCondition;
    }
    
    public Boolean isSubscribed()
    {
        // Returns a Boolean that is never null: only issubscribed equal to 1 yields TRUE, and a
        // missing value yields FALSE.
        return null != issubscribed && issubscribed.intValue() == 1;
    }
    
    public void setIsSubscribed(Integer isSubscribed)
    {
        this.issubscribed = isSubscribed;
    }

    /**
     * 是否允许线上购买.
     * 
     * @return true 表示允许，false表示不允许
     */
    public Boolean isEnableOnlinePurchase()
    {
        // Same rule as isSubscribed(): null or 0 gives FALSE and 1 gives TRUE, so a product
        // without the key reads as not allowed online.
        return null != isEnableOnlinePurchase && isEnableOnlinePurchase.intValue() == 1;
    }

    /**
     * 是否允许线上购买.
     * 
     * @param isEnableOnlinePurchase 1表示是允许该产品在线订购，CPE需要显示该产品，0表示不允许该产品在线订购，CPE不需要显示该产品
     */
    public void setIsEnableOnlinePurchase(Integer isEnableOnlinePurchase)
    {
        this.isEnableOnlinePurchase = isEnableOnlinePurchase;
    }
    
    public List<MEMTrigger> getTriggerList()
    {
        // Returns the stored list reference, which stays null until setTriggerList is called or
        // the triggers key is bound.
        return triggerList;
    }
    
    public void setTriggerList(List<MEMTrigger> triggerList)
    {
        this.triggerList = triggerList;
    }
    
    /**
     * 获取当前用户能使用订购T产品的总资格购买次数;对于天、小时刷新的用户权益，表示该字段在周期起始时间把该字段权益清空，并把当期生效时间内的总购买次数放到该字段中
     */
    public Integer getTotalChooseNum()
    {
        // Null becomes 0 and the int is boxed again, so callers can compare the result without a
        // null check; an absent totalChooseNum returns 0.
        return null == totalChooseNum ? 0 : totalChooseNum.intValue();
    }
    
    /**
     * 设置当前用户能使用订购T产品的总资格购买次数
     */
    public void setTotalChooseNum(Integer totalChooseNum)
    {
        this.totalChooseNum = totalChooseNum;
    }
    
    /**
     *     0表示产品权益按月刷新
     *    1表示产品权益按天刷新
     *    2表示产品权益按小时刷新
     * 9表示产品权益不刷新
     */
    public Integer getContentRefreshMode()
    {
        // A missing mode reads as 0, the value the field comment gives to monthly refresh, so
        // through this getter an unset product cannot be told apart from a monthly one.
        return null == contentRefreshMode ? 0 : contentRefreshMode.intValue();
    }
    
    /**
     * 设置刷新模式
     */
    public void setContentRefreshMode(Integer contentRefreshMode)
    {
        this.contentRefreshMode = contentRefreshMode;
    }
    
    /**
     * 当前用户使用订购产品的剩余总资格购买次数; 对于天、小时刷新的用户权益，若该权益的周期起始时间<=当前时间，
     * 表示该权益已刷新至当前日或当前小时，反之表示权益刷新至前一天或前一小时。
     */
    public Integer getResidualChooseNum()
    {
        // Null reads as 0, so an unset residual count looks the same as no purchases left;
        // residualChooseNum 3 returns 3.
        return null == residualChooseNum ? 0 : residualChooseNum.intValue();
    }

    /**
     * 设置当前用户使用订购产品的剩余总资格购买次数
     */
    public void setResidualChooseNum(Integer residualChooseNum)
    {
        this.residualChooseNum = residualChooseNum;
    }
    
    /** 获取周期截止时间 */
    public String getCycleEndTime()
    {
        return cycleEndTime;
    }
    
    /** 设置周期截止时间 */
    public void setCycleEndTime(String cycleEndTime)
    {
        this.cycleEndTime = cycleEndTime;
    }
    
    /**
     * 时长产品的有段天数 <br>
     * 0表示非时长产品，>0表示时长产品和剩余有效期天数
     */
    public Integer getContentRentPeriod()
    {
        // Null collapses into 0, the non-duration value, so a missing field and a real 0 return
        // the same result.
        return null == contentRentPeriod ? 0 : contentRentPeriod.intValue();
    }
    
    /**
     * 设置时长产品的有段天数
     */
    public void setContentRentPeriod(Integer contentRentPeriod)
    {
        this.contentRentPeriod = contentRentPeriod;
    }
    
    /**
     * 计费模式标识 <br>
     * 1-包月  <br>
     * 2-包周   <br>
     * 3-包天   <br>
     * 4-一次性（次） <br>
     * 5-时长  <br>
     */
    public Integer getChargeMode()
    {
        // Null becomes 0, which lies outside the listed codes 1 to 5, so a result of 0 marks a
        // mode that was never supplied.
        return null == chargeMode ? 0 : chargeMode.intValue();
    }
    
    /**
     * 设置计费模式标识
     */
    public void setChargeMode(Integer chargeMode)
    {
        this.chargeMode = chargeMode;
    }
    
    /**
     * UC网关返回的包周期
     * 5-小时包 
     * 6-分钟包 
     * 7-半月包 
     * 8-季包 
     * 9-半年包
     * 10-年包 
     */
    public Integer getPeriodLength()
    {
        // Null becomes 0, which is none of the period codes listed above.
        return null == periodLength ? 0 : periodLength.intValue();
    }
    
    /**
     * 设置UC网关返回的包周期
     */
    public void setPeriodLength(Integer periodLength)
    {
        this.periodLength = periodLength;
    }
    
    /**
     * UC的业务类型<br>
     * 1-VOD订购关系  <br>
     * 2-包月包周期类产品订购关系   <br>
     * 3-不限时产品订购关系    <br>
     */
    public Integer getBusinessType()
    {
        // Null becomes 0, which lies outside the listed business types 1 to 3.
        return null == businessType ? 0 : businessType.intValue();
    }
    
    /**
     * 设置UC的业务类型
     */
    public void setBusinessType(Integer businessType)
    {
        this.businessType = businessType;
    }

}
