/*
 * Holds app and company settings as plain strings. Each field has a getter and setter with no
 * checks, and every value is null until set. The accessors repeat the upper-case field names, such
 * as getAPP_NAME. Any mapping by field or property name must use these exact spellings.
 */
package com.sellevik.merchant.bean;

/**
 * 系统设置信息
 */
public class AppConfin {
	private String APP_NAME;
	private String APP_VERSION;
	private String COM_ADDRESS;
	private String COM_LINKMAN;
	private String COM_PHONE;

	/**
	 * The version values are kept as strings and are never compared or parsed in this class.
	 */
	private String MESSAGE_TYPE_ICONS_VERSION;
	private String VERSION;

	public String getAPP_NAME() {
		return APP_NAME;
	}

	public String getAPP_VERSION() {
		return APP_VERSION;
	}

	public String getCOM_ADDRESS() {
		return COM_ADDRESS;
	}

	public String getCOM_LINKMAN() {
		return COM_LINKMAN;
	}

	public String getCOM_PHONE() {
		return COM_PHONE;
	}

	public String getMESSAGE_TYPE_ICONS_VERSION() {
		return MESSAGE_TYPE_ICONS_VERSION;
	}

	public String getVERSION() {
		return VERSION;
	}

	public void setAPP_NAME(String aPP_NAME) {
		APP_NAME = aPP_NAME;
	}

	public void setAPP_VERSION(String aPP_VERSION) {
		APP_VERSION = aPP_VERSION;
	}

	public void setCOM_ADDRESS(String cOM_ADDRESS) {
		COM_ADDRESS = cOM_ADDRESS;
	}

	public void setCOM_LINKMAN(String cOM_LINKMAN) {
		COM_LINKMAN = cOM_LINKMAN;
	}

	public void setCOM_PHONE(String cOM_PHONE) {
		COM_PHONE = cOM_PHONE;
	}

	public void setMESSAGE_TYPE_ICONS_VERSION(String mESSAGE_TYPE_ICONS_VERSION) {
		MESSAGE_TYPE_ICONS_VERSION = mESSAGE_TYPE_ICONS_VERSION;
	}

	public void setVERSION(String vERSION) {
		VERSION = vERSION;
	}

}
