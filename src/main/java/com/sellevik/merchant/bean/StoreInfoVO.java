/*
 * Holds one store record as plain mutable fields, with a getter and a setter for each field and no
 * logic, validation or derived values. It implements Serializable without declaring a
 * serialVersionUID, so the runtime computes one from the class shape. Adding, removing or retyping
 * a field therefore breaks reading of instances serialized before the change.
 */
package com.sellevik.merchant.bean;

import java.io.Serializable;
import java.util.List;

public class StoreInfoVO implements Serializable {

	private String address;

	private String area;

	/**
	 * Numeric ids are primitive ints, so a record whose id was never set reads back as 0 rather
	 * than null, and code that treats 0 as a real id cannot tell the two apart.
	 */
	private int areaId;

	private int auditStatus;

	private String businessLicense;

	private String city;

	private int cityId;

	private String companyName;

	private String createIp;

	/**
	 * Timestamps are kept as raw strings with no parsing or format check in this class.
	 */
	private String createTime;

	private int createrId;

	private int distributorId;

	private int divide;

	private int id;

	private String intro;

	private String inviteCode;

	/**
	 * The is* flags are ints, not booleans, so any integer is accepted and an unset flag reads as
	 * 0.
	 */
	private int isDishes;

	private int isHot;

	private int isRecommend;

	private int isReserve;

	/**
	 * Coordinates are doubles with no range check; an unset latitude or longitude reads as 0.0,
	 * which is itself a valid point, so absence cannot be detected from the value.
	 */
	private double lat;

	private String legalCardNum;

	private String legalName;

	/**
	 * level is a double rather than an int, so fractional values survive being set and read back.
	 */
	private double level;

	private double lng;

	private String logo;

	private String name;

	private String openingTime;

	private String phone;

	/**
	 * Serializing this object also serializes this list, which succeeds only if the list and every
	 * PictureVO in it are serializable.
	 */
	private List<PictureVO> pics;

	private int praiseNum;

	private String province;

	private int provinceId;

	private String reserveInfo;

	private int status;

	/**
	 * Unlike the other id fields, tiersId is a String, so it reads null when unset instead of 0.
	 */
	private String tiersId;

	private int tradeAreaId;

	private String updateTime;

	public String getAddress() {
		return address;
	}

	public String getArea() {
		return area;
	}

	public int getAreaId() {
		return areaId;
	}

	public int getAuditStatus() {
		return auditStatus;
	}

	public String getBusinessLicense() {
		return businessLicense;
	}

	public String getCity() {
		return city;
	}

	public int getCityId() {
		return cityId;
	}

	public String getCompanyName() {
		return companyName;
	}

	public String getCreateIp() {
		return createIp;
	}

	public String getCreateTime() {
		return createTime;
	}

	public int getCreaterId() {
		return createrId;
	}

	public int getDistributorId() {
		return distributorId;
	}

	public int getDivide() {
		return divide;
	}

	public int getId() {
		return id;
	}

	public String getIntro() {
		return intro;
	}

	public String getInviteCode() {
		return inviteCode;
	}

	public int getIsDishes() {
		return isDishes;
	}

	public int getIsHot() {
		return isHot;
	}

	public int getIsRecommend() {
		return isRecommend;
	}

	public int getIsReserve() {
		return isReserve;
	}

	public double getLat() {
		return lat;
	}

	public String getLegalCardNum() {
		return legalCardNum;
	}

	public String getLegalName() {
		return legalName;
	}

	public double getLevel() {
		return level;
	}

	public double getLng() {
		return lng;
	}

	public String getLogo() {
		return logo;
	}

	public String getName() {
		return name;
	}

	public String getOpeningTime() {
		return openingTime;
	}

	public String getPhone() {
		return phone;
	}

	/**
	 * Returns the very list instance given to setPics, with no copy, so a change made through
	 * either reference is seen by both holders.
	 */
	public List<PictureVO> getPics() {
		return pics;
	}

	public int getPraiseNum() {
		return praiseNum;
	}

	public String getProvince() {
		return province;
	}

	public int getProvinceId() {
		return provinceId;
	}

	public String getReserveInfo() {
		return reserveInfo;
	}

	public int getStatus() {
		return status;
	}

	public String getTiersId() {
		return tiersId;
	}

	public int getTradeAreaId() {
		return tradeAreaId;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public void setAreaId(int areaId) {
		this.areaId = areaId;
	}

	public void setAuditStatus(int auditStatus) {
		this.auditStatus = auditStatus;
	}

	public void setBusinessLicense(String businessLicense) {
		this.businessLicense = businessLicense;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setCityId(int cityId) {
		this.cityId = cityId;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public void setCreateIp(String createIp) {
		this.createIp = createIp;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setCreaterId(int createrId) {
		this.createrId = createrId;
	}

	public void setDistributorId(int distributorId) {
		this.distributorId = distributorId;
	}

	public void setDivide(int divide) {
		this.divide = divide;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	public void setInviteCode(String inviteCode) {
		this.inviteCode = inviteCode;
	}

	public void setIsDishes(int isDishes) {
		this.isDishes = isDishes;
	}

	public void setIsHot(int isHot) {
		this.isHot = isHot;
	}

	public void setIsRecommend(int isRecommend) {
		this.isRecommend = isRecommend;
	}

	public void setIsReserve(int isReserve) {
		this.isReserve = isReserve;
	}

	public void setLat(double lat) {
		this.lat = lat;
	}

	public void setLegalCardNum(String legalCardNum) {
		this.legalCardNum = legalCardNum;
	}

	public void setLegalName(String legalName) {
		this.legalName = legalName;
	}

	public void setLevel(double level) {
		this.level = level;
	}

	public void setLng(double lng) {
		this.lng = lng;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOpeningTime(String openingTime) {
		this.openingTime = openingTime;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	/**
	 * Stores the caller's list reference as is; null is accepted, and getPics then returns null.
	 */
	public void setPics(List<PictureVO> pics) {
		this.pics = pics;
	}

	public void setPraiseNum(int praiseNum) {
		this.praiseNum = praiseNum;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public void setProvinceId(int provinceId) {
		this.provinceId = provinceId;
	}

	public void setReserveInfo(String reserveInfo) {
		this.reserveInfo = reserveInfo;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setTiersId(String tiersId) {
		this.tiersId = tiersId;
	}

	public void setTradeAreaId(int tradeAreaId) {
		this.tradeAreaId = tradeAreaId;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

}
