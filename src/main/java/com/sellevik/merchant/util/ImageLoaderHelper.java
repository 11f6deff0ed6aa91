/*
 * Loads images into an ImageView asynchronously through one shared FinalBitmap, created on the
 * first call from that call's context with ten loading threads. displayImage sets its placeholder
 * only when it creates the instance, while displayImageWithError sets both placeholders on every
 * call. Because the two share the instance, a later displayImage shows whichever placeholders were
 * set last.
 */
package com.sellevik.merchant.util;

import android.content.Context;
import android.widget.ImageView;

import java.util.Random;

import net.tsz.afinal.FinalBitmap;

public final class ImageLoaderHelper {

	static {
		new Random();
	}

	/**
	 * Null until the first display call; every later call reuses it, whatever context it passes.
	 */
	private static FinalBitmap bitmapUtils;

	/** 
	 * 异步加载图片
	 * @param context
	 * @param imageView
	 * @param url
	 * @param resId
	 */
	public static void displayImage(final Context context,
			final ImageView imageView, final String url, final int resId) {
		if (bitmapUtils != null) {
			bitmapUtils.display(imageView, url);
		} else {
			bitmapUtils = FinalBitmap.create(context);
			bitmapUtils.configBitmapLoadThreadSize(10);
			// 设置图片下载期间显示的图片
			bitmapUtils.configLoadingImage(resId);
			// 设置图片路径地址无效时显示的图片
			bitmapUtils.configLoadfailImage(resId);
			bitmapUtils.display(imageView, url);
		}
	}

	/** 
	 * 异步加载图片，可以独立设置加载中和加载失败时显示的图片
	 * @param context
	 * @param imageView
	 * @param url
	 * @param loadingResId
	 * @param loadErrorResId
	 */
	public static void displayImageWithError(final Context context,
			final ImageView imageView, final String url,
			final int loadingResId, final int loadErrorResId) {
		if (bitmapUtils != null) {
			bitmapUtils.configLoadingImage(loadingResId);
			bitmapUtils.configLoadfailImage(loadErrorResId);
			bitmapUtils.display(imageView, url);
		} else {
			bitmapUtils = FinalBitmap.create(context);
			bitmapUtils.configBitmapLoadThreadSize(10);
			// 设置图片下载期间显示的图片
			bitmapUtils.configLoadingImage(loadingResId);
			// 设置图片路径地址无效时显示的图片
			bitmapUtils.configLoadfailImage(loadErrorResId);
			bitmapUtils.display(imageView, url);
		}
	}
}
