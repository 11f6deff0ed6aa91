/*
 * Shows the session-expired dialog. showLogoutDialog clears the stored token, puts the title,
 * content and OK listener into a new dialog, and shows it. onCreate runs on that first show and
 * copies those values into the views, so they must be set before show is called.
 */
package com.sellevik.merchant.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.fcuh.merchant.R;
import com.sellevik.merchant.widgets.AppUtils;

public final class LogoutDialog extends Dialog {

	private TextView titleView;

	/** 弹窗标题 */
	private String title;

	/** 弹窗内容 */
	private String content;

	/** 确定按钮 */
	private View.OnClickListener okListener;

	private Context context;

	/** 
	 * 登录失效提示对话框
	 * 
	 * @param context
	 *            上下文
	 */
	private LogoutDialog(final Context context) {
		super(context, R.style.loading_dialog);
		this.context = context;
	}

	/** 
	 * 需要在此处设置token为""
	 * @param context
	 * @param title
	 * @param text
	 * @param logout
	 */
	public static void showLogoutDialog(final Context context,
			final String title, final String text, final LogoutAction logout) {
		AppUtils.saveStringPref(context, "token", "");

		LogoutDialog dialog = new LogoutDialog(context);
		dialog.title = title;
		// titleView is only assigned in onCreate, so on a fresh dialog it is null here and the
		// title reaches the view through onCreate.
		if (dialog.titleView != null) {
			dialog.titleView.setText(title);
		}
		dialog.content = text;
		dialog.okListener = new LogoutClickListener(dialog, logout);
		dialog.show();
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_loginout);

		titleView = (TextView) findViewById(R.id.tv_dialog_comfirm_title);
		titleView.setText(title);
		((TextView) findViewById(R.id.tv_dialog_comfirm_content))
				.setText(content);
		((Button) findViewById(R.id.bt_dialog_comfirm_ok)).setText("确定");
		if (okListener != null) {
			findViewById(R.id.bt_dialog_comfirm_ok).setOnClickListener(
					okListener);
		}
		Window dialogWindow = getWindow();
		// The context must be an Activity or this cast throws; the dialog is then sized to 90% of
		// the display width, e.g. 972 of 1080 pixels.
		Display d = ((Activity) context).getWindowManager()
				.getDefaultDisplay();
		WindowManager.LayoutParams p = dialogWindow.getAttributes();
		p.width = (int) (d.getWidth() * 0.90);
		dialogWindow.setAttributes(p);
	}
}
