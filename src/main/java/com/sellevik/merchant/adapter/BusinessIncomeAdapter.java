/*
 * Shows CashListBean entries as settlement detail rows with the date, user name and money
 * formatted by StringUtil.formatMoney. A null list counts as empty, and each inflated row keeps
 * its child views in a StatusViewHolder tag.
 */
package com.sellevik.merchant.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fcuh.merchant.R;
import com.sellevik.merchant.bean.CashListBean;
import com.sellevik.merchant.util.StringUtil;

import java.util.List;

public class BusinessIncomeAdapter extends BaseAdapter {
    private Context mContext;
    private List<CashListBean> data;

    public BusinessIncomeAdapter(Context context, List<CashListBean> data) {
        this.data = data;
        this.mContext = context;
    }

    @Override
    public int getCount() {

        return data == null ? 0 : data.size();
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
        StatusViewHolder viewHolder;
        // The holder is created and filled only when no recycled view is offered.
        if (convertView == null) {
            viewHolder = new StatusViewHolder();
            view = View.inflate(mContext, R.layout.item_settlement_details,
                    null);
            viewHolder.label = (TextView) view
                    .findViewById(R.id.tv_opertate_income_date);
            viewHolder.value = (TextView) view
                    .findViewById(R.id.tv_opertate_income_username);
            viewHolder.hint = (TextView) view
                    .findViewById(R.id.tv_opertate_income_money);

            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (StatusViewHolder) view.getTag();
        }
        // All three texts are set on every bind, so a recycled row takes the current entry's
        // values; the holder fields label, value and hint carry the date, user name and money
        // respectively.
        String money = StringUtil.formatMoney(data.get(position).money);
        viewHolder.hint.setText(money);
        String des = data.get(position).date;
        viewHolder.label.setText(des);
        String pro = data.get(position).user_name;
        viewHolder.value.setText(pro);

        return view;
    }


}
