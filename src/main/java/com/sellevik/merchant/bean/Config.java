/*
 * Holds string settings for page URLs, rebate contact details and invite options. Getters exist
 * for all sixteen fields. Setters exist only for about_url, activities_url, help_url, invite_url,
 * the four rebate contact fields and right_about_url. The other seven fields have no setter, so
 * only code that writes the private fields directly can fill them.
 */
package com.sellevik.merchant.bean;

public class Config {
	private String activities_url;
	private String help_url;
	private String about_url;
	private String invite_url;
	private String rebate_send_address;
	private String rebate_title;
	private String rebate_mobile;
	private String rebate_name;
	private String my_activities_url;
	/**
	 * These values are kept as strings; nothing in this class parses them as numbers.
	 */
	private String invite_donate_gold_coin_usr;
	private String invite_donate_gold_coin_mer;
	private String invite_message_mer;
	private String invite_image_url_mer;
	private String invite_title_mer;
	/**
	 * This has a getter but no setter, like the invite_* fields above and my_activities_url.
	 */
	private String rebate_type;
	private String right_about_url;

	public String getAbout_url() {
		return about_url;
	}

	public String getActivities_url() {
		return activities_url;
	}

	public String getHelp_url() {
		return help_url;
	}

	public String getInvite_donate_gold_coin_mer() {
		return invite_donate_gold_coin_mer;
	}

	public String getInvite_donate_gold_coin_usr() {
		return invite_donate_gold_coin_usr;
	}

	public String getInvite_image_url_mer() {
		return invite_image_url_mer;
	}

	public String getInvite_message_mer() {
		return invite_message_mer;
	}

	public String getInvite_title_mer() {
		return invite_title_mer;
	}

	public String getInvite_url() {
		return invite_url;
	}

	public String getMy_activities_url() {
		return my_activities_url;
	}

	public String getRebate_mobile() {
		return rebate_mobile;
	}

	public String getRebate_name() {
		return rebate_name;
	}

	public String getRebate_send_address() {
		return rebate_send_address;
	}

	public String getRebate_title() {
		return rebate_title;
	}

	public String getRebate_type() {
		return rebate_type;
	}

	public String getRight_about_url() {
		return right_about_url;
	}

	public void setAbout_url(String about_url) {
		this.about_url = about_url;
	}

	public void setActivities_url(String activities_url) {
		this.activities_url = activities_url;
	}

	public void setHelp_url(String help_url) {
		this.help_url = help_url;
	}

	public void setInvite_url(String invite_url) {
		this.invite_url = invite_url;
	}

	public void setRebate_mobile(String rebate_mobile) {
		this.rebate_mobile = rebate_mobile;
	}

	public void setRebate_name(String rebate_name) {
		this.rebate_name = rebate_name;
	}

	public void setRebate_send_address(String rebate_send_address) {
		this.rebate_send_address = rebate_send_address;
	}

	public void setRebate_title(String rebate_title) {
		this.rebate_title = rebate_title;
	}

	public void setRight_about_url(String right_about_url) {
		this.right_about_url = right_about_url;
	}

	@Override
	public String toString() {
		// This lists every field except right_about_url, printing null for any field never filled,
		// for example "Config [activities_url=null, help_url=h, …]".
		return "Config [activities_url=" + activities_url + ", help_url="
				+ help_url + ", rebate_send_address=" + rebate_send_address
				+ ", rebate_title=" + rebate_title + ", rebate_mobile="
				+ rebate_mobile + ", invite_url=" + invite_url
				+ ", rebate_name=" + rebate_name + ", about_url=" + about_url
				+ ", my_activities_url=" + my_activities_url
				+ ", invite_donate_gold_coin_usr="
				+ invite_donate_gold_coin_usr
				+ ", invite_donate_gold_coin_mer="
				+ invite_donate_gold_coin_mer + ", invite_message_mer="
				+ invite_message_mer + ", invite_image_url_mer="
				+ invite_image_url_mer + ", invite_title_mer="
				+ invite_title_mer + ", rebate_type=" + rebate_type + "]";
	}

}
