/*
 * Holds an icon, a badge image and three text views. The byte constructor ignores its argument and
 * calls the private no-argument one.
 */
package com.sellevik.merchant.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class ImageBadgeViewHolder {
	ImageView icon;
	TextView title;
	TextView subtitle;
	TextView value;
	ImageView badge;

	private ImageBadgeViewHolder() {
	}

	ImageBadgeViewHolder(byte ignored) {
		this();
	}
}
