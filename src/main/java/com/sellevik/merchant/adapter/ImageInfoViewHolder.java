/*
 * Holds a LinearLayout container, title and amount text views, and an icon image.
 */
package com.sellevik.merchant.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class ImageInfoViewHolder {
	LinearLayout container;
	TextView title;
	TextView amount;
	ImageView icon;
}
