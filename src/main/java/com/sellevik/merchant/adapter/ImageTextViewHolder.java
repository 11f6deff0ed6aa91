/*
 * Holds an icon image with title, value and subtitle text views.
 */
package com.sellevik.merchant.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class ImageTextViewHolder {
	ImageView icon;
	TextView title;
	TextView value;
	TextView subtitle;
}
