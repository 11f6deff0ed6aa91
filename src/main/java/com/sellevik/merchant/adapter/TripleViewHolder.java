/*
 * Holds title, subtitle and value text views.
 */
package com.sellevik.merchant.adapter;

import android.widget.TextView;

final class TripleViewHolder {
	TextView title;
	TextView subtitle;
	TextView value;
}
