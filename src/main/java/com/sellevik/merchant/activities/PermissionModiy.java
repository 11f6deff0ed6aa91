/*
 * Fetches the staff permission list behind a full-screen loading dialog. onCreate builds and shows
 * the dialog, then sends a GET with type 0. The StaffAuthVO results, along with the current
 * UserSession, go to PermissionUpdateCallback.
 */
package com.sellevik.merchant.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fcuh.merchant.R;
import com.sellevik.merchant.bean.StaffAuthVO;
import com.sellevik.merchant.net.NetUtil;
import com.sellevik.merchant.util.UserSession;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class PermissionModiy extends Activity {
	Context context = this;
	private Dialog loadingDialog;

	String title;

	/**
	 * Builds a dialog whose content is the animated loading view. The later setCancelable(false)
	 * overrides the earlier true, so neither back nor a tap outside closes it.
	 */
	private Dialog createLoadingDialog(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View v = inflater.inflate(R.layout.loading_dialog, null);
		LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);
		ImageView imageView = (ImageView) v.findViewById(R.id.img);
		v.findViewById(R.id.tipTextView);

		Animation animation = AnimationUtils.loadAnimation(context,
				R.anim.tmt_loading_animation);

		imageView.startAnimation(animation);

		Dialog dialog = new Dialog(context, R.style.loading_dialog);
		dialog.setCancelable(true);
		dialog.setContentView(layout, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT));
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);

		Display display = getWindowManager().getDefaultDisplay();

		WindowManager.LayoutParams layoutParams = dialog.getWindow()
				.getAttributes();

		// Sizing the window to the display's width and height makes the dialog cover the whole
		// screen.
		layoutParams.width = display.getWidth();
		layoutParams.height = display.getHeight();
		dialog.getWindow().setAttributes(layoutParams);

		return dialog;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_permission_modiy);


		this.loadingDialog = createLoadingDialog(context);

		if (context != null) {
			// Any dialog already showing is dismissed first. A new one is built and shown only
			// while the activity is not finishing.
			if (this.loadingDialog != null && this.loadingDialog.isShowing()) {
				this.loadingDialog.dismiss();
			}
			if (!((Activity) context).isFinishing()) {
				this.loadingDialog = createLoadingDialog(context);
				if (this.loadingDialog != null)
					this.loadingDialog.show();
			}
		}

		
		// The UserSession instance obtained here is the one handed to PermissionUpdateCallback
		// along with the response.
		UserSession tempSession = UserSession.getInstance();

		List<BasicNameValuePair> parmas = new ArrayList<BasicNameValuePair>();
		parmas.add(new BasicNameValuePair("type", "0"));

		NetUtil.queryListByGet(context, "", "https://api.shop.example/v2/account/auth",
				parmas, StaffAuthVO.class,
				new PermissionUpdateCallback(this, tempSession));
	}

}
