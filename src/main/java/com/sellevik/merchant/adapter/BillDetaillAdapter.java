/*
 * Binds each BillDetailBean to a bill detail row showing the user's mobile, the amount and paid
 * amount in yuan, and the order id, pay time, pay type and order type names. The row switches
 * layouts by order type: type 3 shows the gold icon and hides the money block, and every other
 * type does the reverse.
 */
package com.sellevik.merchant.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fcuh.merchant.R;
import com.sellevik.merchant.bean.BillDetailBean;
import com.sellevik.merchant.util.StringUtil;

import java.util.List;

/**
 * @description 账单详情
 */
public class BillDetaillAdapter extends BaseAdapter {

    private List<BillDetailBean> data;

    private int size;

    private Context mContext;

    /**
     * The list is kept by reference, so getCount reflects entries added to or removed from it
     * later.
     */
    public BillDetaillAdapter(Context context, List<BillDetailBean> data) {
        this.data = data;
        this.mContext = context;
        size = data.size();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        FullItemViewHolder viewHolder = null;
        // A new FullItemViewHolder is built and filled only for a freshly inflated view; a
        // recycled view supplies its holder from the tag.
        if (convertView == null) {
            viewHolder = new FullItemViewHolder();
            view = View.inflate(mContext, R.layout.item_bill_detail,
                    null);
            viewHolder.avatar = (ImageView) view
                    .findViewById(R.id.bill_detail_gold);
            viewHolder.title = (TextView) view
                    .findViewById(R.id.bill_detail_phone);
            viewHolder.subtitle = (TextView) view
                    .findViewById(R.id.bill_detail_income);
            viewHolder.amount = (TextView) view
                    .findViewById(R.id.bill_detail_pay);
            viewHolder.date = (TextView) view
                    .findViewById(R.id.bill_detail_ordernumber);
            viewHolder.status = (TextView) view
                    .findViewById(R.id.bill_detail_time);
            viewHolder.action = (TextView) view
                    .findViewById(R.id.bill_detail_pay_bill_money);
            // This is the layout_bill_money block whose visibility follows the order type.
            viewHolder.container = (LinearLayout) view
                    .findViewById(R.id.layout_bill_money);
            viewHolder.extra = (TextView) view
                    .findViewById(R.id.bill_detail_pay_zhifu);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (FullItemViewHolder) view.getTag();
        }
        // This local shadows the list field; from here on, data is the bean for this row.
        BillDetailBean data = this.data.get(position);
        if (!TextUtils.isEmpty(data.getUser_mobile())) {
            viewHolder.title.setText(data.getUser_mobile());
        }
        if (Double.valueOf(data.getAmount()) != null) {
            viewHolder.subtitle.setText(StringUtil.formatMoney(data.getAmount()) + "元");
        }
        if (Double.valueOf(data.getPay_amount()) != null) {
            viewHolder.action.setText(StringUtil.formatMoney(data.getPay_amount()) + "元");
        }
        if (!TextUtils.isEmpty(data.getOrder_type() + "")) {
            // Each branch sets both visibilities, so a recycled row first bound for one order type
            // displays correctly for the other.
            if (data.getOrder_type() == 3) {
                viewHolder.avatar.setVisibility(View.VISIBLE);
                viewHolder.container.setVisibility(View.GONE);
            } else {
                viewHolder.avatar.setVisibility(View.GONE);
                viewHolder.container.setVisibility(View.VISIBLE);
            }
        }
        // Text fields are set when the bean value is non-empty and cleared otherwise.
        if (!TextUtils.isEmpty(data.getOrder_id())) {
            viewHolder.date.setText(data.getOrder_id());
        } else {
            viewHolder.date.setText("");
        }
        if (!TextUtils.isEmpty(data.getPay_time())) {
            viewHolder.status.setText(data.getPay_time());
        } else {
            viewHolder.status.setText("");
        }
        if (!TextUtils.isEmpty(data.getPay_type_name())) {
            viewHolder.extra.setText(data.getPay_type_name());
        } else {
            viewHolder.extra.setText("");
        }
        if (!TextUtils.isEmpty(data.getOrder_type_name())) {
            viewHolder.amount.setText(data.getOrder_type_name());
        } else {
            viewHolder.amount.setText("");
        }
        return view;
    }

}
