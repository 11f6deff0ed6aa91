/*
 * Holds name, phone, sex and time text views plus a container view.
 */
package com.sellevik.merchant.adapter;

import android.view.View;
import android.widget.TextView;

final class DetailViewHolder {
	TextView nameView;
	TextView phoneView;
	TextView sexView;
	TextView timeView;
	View container;
}
