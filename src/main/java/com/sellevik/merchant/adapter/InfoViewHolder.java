/*
 * Holds name, phone, amount and date text views.
 */
package com.sellevik.merchant.adapter;

import android.widget.TextView;

final class InfoViewHolder {
	TextView name;
	TextView phone;
	TextView amount;
	TextView date;
}
