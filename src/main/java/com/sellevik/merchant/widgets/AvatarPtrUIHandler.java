/*
 * Header view for a pull-to-refresh frame that turns the pull distance into one of 21 loading
 * frames and swaps to an animated drawable while refreshing. onUIPositionChange picks a frame only
 * while isBegin is false. onUIRefreshBegin sets the flag and starts the animation, and onUIReset
 * clears it so the next pull shows frames again.
 */
package com.sellevik.merchant.widgets;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.fcuh.merchant.R;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

public class AvatarPtrUIHandler extends FrameLayout implements
		PtrUIHandler {

	private Context context;
	ImageView mAvatarIv;
	FrameLayout ptrRoot;

	private int[] LOADPICS = { R.drawable.icon_load_1, R.drawable.icon_load_2,
			R.drawable.icon_load_3, R.drawable.icon_load_4,
			R.drawable.icon_load_5, R.drawable.icon_load_6,
			R.drawable.icon_load_7, R.drawable.icon_load_8,
			R.drawable.icon_load_9, R.drawable.icon_load_10,
			R.drawable.icon_load_11, R.drawable.icon_load_12,
			R.drawable.icon_load_13, R.drawable.icon_load_14,
			R.drawable.icon_load_15, R.drawable.icon_load_16,
			R.drawable.icon_load_17, R.drawable.icon_load_18,
			R.drawable.icon_load_19, R.drawable.icon_load_20,
			R.drawable.icon_load_21 };
	AnimationDrawable mAnimationDrawable;
	boolean isBegin = false;

	public AvatarPtrUIHandler(Context context) {
		super(context);
		this.context = context;
		init();
	}

	private void init() {
		ptrRoot = (FrameLayout) LayoutInflater.from(context).inflate(
				R.layout.avatar_ptr_svg, null);
		mAvatarIv = (ImageView) ptrRoot.findViewById(R.id.avatar_ptr_iv);
		this.addView(ptrRoot, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	@Override
	public void onUIPositionChange(PtrFrameLayout paramPtrFrameLayout,
			boolean paramBoolean, byte paramByte, PtrIndicator paramIndicator) {

		final float mOffsetToRefresh = paramIndicator.getCurrentPercent();

		// 按下拉比例（0~1）选取对应的加载帧
		float tem = Math.min(1, mOffsetToRefresh) * 100;
		// tem is capped at 100, so index runs 0 to 20, matching the 21 entries of LOADPICS; a pull
		// at 37% gives 37 / 5 = 7, showing icon_load_8.
		int index = (int) tem / 5;
		// Skipped once refreshing has begun so that position updates do not replace the running
		// animation.
		if (!isBegin) {
			mAvatarIv.setImageResource(LOADPICS[index]);
		}

	}

	@Override
	public void onUIRefreshBegin(PtrFrameLayout paramPtrFrameLayout) {
		isBegin = true;
		mAvatarIv.setImageResource(R.drawable.avatar_ptr_refresh);
		// The cast needs avatar_ptr_refresh to be an animation-list drawable; any other drawable
		// type throws ClassCastException.
		mAnimationDrawable = (AnimationDrawable) mAvatarIv.getDrawable();
		mAnimationDrawable.start();
	}

	@Override
	public void onUIRefreshComplete(PtrFrameLayout paramPtrFrameLayout) {
		mAvatarIv.clearAnimation();
	}

	@Override
	public void onUIRefreshPrepare(PtrFrameLayout paramPtrFrameLayout) {
		ptrRoot.setVisibility(View.VISIBLE);
	}

	@Override
	public void onUIReset(PtrFrameLayout paramPtrFrameLayout) {
		isBegin = false;
	}

}
