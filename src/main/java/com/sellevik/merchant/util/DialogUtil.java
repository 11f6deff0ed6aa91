/*
 * Shows Toasts and two kinds of app-wide modal dialogs: a system ProgressDialog and a custom
 * animated loading dialog. Each kind is held in one static field, so showing a new one dismisses
 * the previous one, and the matching dismiss method closes whichever is current.
 */
package com.sellevik.merchant.util;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fcuh.merchant.R;

/**
 * 对话框和Toast显示类
 * 
 */
public final class DialogUtil {

	/**
	 * The current loading dialog, shared by all callers; AsyncHttpRequest opens and closes it
	 * around requests.
	 */
	private static Dialog loadingDialog;
	private static ProgressDialog progressDialog;
	
	/** Toast信息前缀是否显示标记 */
	private static boolean prefixEnabled = true;
	
	public DialogUtil() {
		
	}
	
	/**
	 * 显示带错误码的Toast
	 * @param context 上下文
	 * @param error 错误码
	 * @param message 信息 
	 */
	public static void showTaggedToast(Context context, String error, String message) {
		// Toasts are shown only when the current thread is named main; on any other thread, or
		// with a null context, nothing happens. With the prefix on, message failed and error 5
		// give failed(5).
		if (context != null
				&& Thread.currentThread().getName().equalsIgnoreCase("main")) {
			Toast toast = null;
			if (prefixEnabled) {
				toast = Toast.makeText(context, message + "(" + error + ")", Toast.LENGTH_SHORT);
			} else {
				toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
			}
			toast.show();
		}
	}
	
	/**
	 * 显示Toast
	 * @param context 环境
	 * @param message 信息
	 */
	public static void showToast(final Context context, final String message) {
		if (context != null
				&& Thread.currentThread().getName().equalsIgnoreCase("main")) {
			Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 显示系统默认模式对话框
	 * @param context 环境
	 * @param message 信息
	 */
	public static void showProgress(Context context, String message) {
		// Replaces any progress dialog still showing; the new one can be cancelled with Back but
		// not by touching outside it.
		if(progressDialog != null){
			if(progressDialog.isShowing()){
				progressDialog.dismiss();
			}
		}
		progressDialog = new ProgressDialog(context,R.style.CustomProgressDialog);
		progressDialog.setMessage(message);
		progressDialog.setIndeterminate(true);
		progressDialog.setCancelable(true);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();
	}
	
	// 关闭默认对话框
	public static void dismissProgress() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}
	
	/**
	 * 
	 * Description: 构造进马提示
	 * 
	 * @param mContext 上下文环境
	 */
	public static void showLoading(Context mContext, String message) {
		// The context must be an Activity, because it is cast without a check; an existing loading
		// dialog is dismissed even when the Activity is finishing and no new one is shown.
		if (mContext == null) {
			return;
		}
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		if (((Activity) mContext).isFinishing()) {
			return;
		}
		LayoutInflater inflater = LayoutInflater.from(mContext);
		View v = inflater.inflate(R.layout.tmtsdk_progress_layout, null);// 得到加载view
		LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);// 加载布局
		ImageView spaceshipImage = (ImageView) v.findViewById(R.id.img);
		TextView tipTextView = (TextView) v.findViewById(R.id.tipTextView);// 提示文字
		// 加载动画
		Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(
				mContext, R.anim.tmt_loading_animation);
		// 使用ImageView显示动画
		spaceshipImage.startAnimation(hyperspaceJumpAnimation);
		tipTextView.setText(message);// 设置加载信息

		Dialog loadingDialog = new Dialog(mContext, R.style.loading_dialog);// 创建自定义样式dialog
		loadingDialog.setCancelable(true);// 可以用“返回键”取消
		// Only the dialog_view layout from the inflated view becomes the content, filling the
		// dialog.
		loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT));// 设置布局
		loadingDialog.setCanceledOnTouchOutside(false);
		// The local dialog shadows the field, so it is stored here before show, where
		// dismissLoading can find it.
		DialogUtil.loadingDialog = loadingDialog;
		loadingDialog.show();
	}

	
	/**
	 * 
	 * Description: 关闭进马提示
	 * 
	 */
	public static void dismissLoading() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}
}
