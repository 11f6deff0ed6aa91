/*
 * Buttons of the call confirmation opened from the about page. Cancel dismisses the dialog;
 * confirm dials the number from the tel link, using the about activity's context reached through
 * the web client.
 */
package com.sellevik.merchant.activities.me.setting;

import com.afollestad.materialdialogs.MaterialDialog;
import com.sellevik.merchant.common.PhoneCallHelper;

final class ServiceCallDialogCallback extends MaterialDialog.ButtonCallback{

	private AboutUsWebClient webClient;
	private final String phone;

	ServiceCallDialogCallback(AboutUsWebClient webClient, String phone) {
		this.webClient = webClient;
		// AboutUsWebClient has already stripped "tel:" from this number.
		this.phone = phone;
	}

	@Override
	public final void onNegative(MaterialDialog paramMaterialDialog) {
		paramMaterialDialog.dismiss();
	}

	@Override
	public final void onPositive(MaterialDialog paramMaterialDialog) {
		PhoneCallHelper.call(webClient.activity.context, phone);
	}
}
