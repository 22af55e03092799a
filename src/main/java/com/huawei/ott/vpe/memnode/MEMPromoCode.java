package com.huawei.ott.vpe.memnode;

/**
 * 文件名称:
 * [MEM]MEMPromoCode.java
 * 功能描述:
 * 用户的优惠券
 *
 */
public class MEMPromoCode extends MEMMetadata{

	/**
	 * 优惠券id
	 */
	private String promoCodeId;
	/**
	 * 优惠券所属的产品Id
	 */
	private String voucher;
	/**
	 * 优惠券的操作类型
	 */
	private String actionType;
	/**
	 * 优惠券的操作时间
	 */
	private String actionTime;
	/**
	 * 优惠券是否已使用
	 */
	private String isUsed;
	
}
