/*
 * Holds name, time, phone, status and toggle text views plus an image.
 */
package com.sellevik.merchant.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class GoldGoodViewHolder {
	TextView name;
	TextView time;
	TextView phone;
	TextView status;
	TextView toggle;
	ImageView image;
}
