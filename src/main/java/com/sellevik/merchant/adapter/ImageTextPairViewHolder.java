/*
 * Holds title and subtitle text views with icon and arrow images.
 */
package com.sellevik.merchant.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class ImageTextPairViewHolder {
	TextView title;
	TextView subtitle;
	ImageView icon;
	ImageView arrow;
}
