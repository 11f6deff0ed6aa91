/*
 * Receives the server config requested by AppHelper.fetchConfig and copies each field into string
 * preferences under fixed keys, which other code, such as AppHelper's rebate getters, reads back.
 * The failure and start callbacks do nothing, so after a failed request the values from the last
 * successful fetch stay in place.
 */
package com.sellevik.merchant.util;

import android.content.Context;

import com.sellevik.merchant.bean.Config;
import com.sellevik.merchant.net.NetUtil.FinishCallback;
import com.sellevik.merchant.widgets.AppUtils;

final class ConfigCallback implements FinishCallback {

	private final Context context;
	private AppHelper helper;

	ConfigCallback(final AppHelper helper, final Context context) {
		this.context = context;
		this.helper = helper;
	}

	@Override
	public void onFail(final int requestCode, final String content) {
	}

	@Override
	public void onStart(final int requestCode) {
	}

	@Override
	public void onSuccess(final Object vo) {
		// Assumes the request was made with Config.class; any other object type would throw
		// ClassCastException here.
		final Config res = (Config) vo;

		AppUtils.saveStringPref(context, "activities_url",
				res.getActivities_url());
		AppUtils.saveStringPref(context, "help_url", res.getHelp_url());
		AppUtils.saveStringPref(context, "invite_url", res.getInvite_url());
		AppUtils.saveStringPref(context, "rebate_mobile",
				res.getRebate_mobile());
		AppUtils.saveStringPref(context, "rebate_send_address",
				res.getRebate_send_address());
		AppUtils.saveStringPref(context, "rebate_title", res.getRebate_title());
		AppUtils.saveStringPref(context, "rebate_name", res.getRebate_name());
		AppUtils.saveStringPref(context, "about_url", res.getAbout_url());
		AppUtils.saveStringPref(context, "my_activities_url",
				res.getMy_activities_url());
		AppUtils.saveStringPref(context, "invite_donate_gold_coin_usr",
				res.getInvite_donate_gold_coin_usr());
		AppUtils.saveStringPref(context, "invite_donate_gold_coin_mer",
				res.getInvite_donate_gold_coin_mer());
		AppUtils.saveStringPref(context, "invite_message_mer",
				res.getInvite_message_mer());
		AppUtils.saveStringPref(context, "invite_image_url_mer",
				res.getInvite_image_url_mer());
		AppUtils.saveStringPref(context, "invite_title_mer",
				res.getInvite_title_mer());
		AppUtils.saveStringPref(context, "rebate_type",
				res.getRebate_type());
		// This key ends with a space, so a reader must use the same string, space included.
		AppUtils.saveStringPref(context, "right_about_url ",
				res.getRight_about_url());
	}
}
