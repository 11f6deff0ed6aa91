/*
 * Package-private holder grouping a RelativeLayout with two TextView references.
 */
package com.sellevik.merchant.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

final class RelativeTextHolder {

    RelativeLayout tail;

    TextView titleText;

    TextView valueText;
}
