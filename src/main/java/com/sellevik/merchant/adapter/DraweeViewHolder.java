/*
 * Holds a Fresco SimpleDraweeView image with title, subtitle and amount text views.
 */
package com.sellevik.merchant.adapter;

import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

final class DraweeViewHolder {
	SimpleDraweeView image;
	TextView title;
	TextView subtitle;
	TextView amount;
}
