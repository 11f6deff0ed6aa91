/*
 * Holds an avatar image, a LinearLayout container, and title, subtitle, status, date, amount,
 * extra and action text views.
 */
package com.sellevik.merchant.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class FullItemViewHolder {
	ImageView avatar;
	TextView title;
	TextView subtitle;
	TextView status;
	TextView date;
	TextView amount;
	TextView extra;
	LinearLayout container;
	TextView action;
}
