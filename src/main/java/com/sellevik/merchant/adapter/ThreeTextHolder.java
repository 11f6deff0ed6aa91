/*
 * Package-private holder carrying three TextView references, with no behavior.
 */
package com.sellevik.merchant.adapter;

import android.widget.TextView;

final class ThreeTextHolder {

    TextView firstText;

    TextView secondText;

    TextView thirdText;
}
