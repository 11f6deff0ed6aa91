/*
 * Shows ExchangeHistoryVO entries as redemption rows with verify time, product name, price and
 * verify code. The price line always lists gold coins and adds the money part only when both
 * amounts are positive. A null list counts as empty.
 */
package com.sellevik.merchant.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fcuh.merchant.R;
import com.sellevik.merchant.bean.ExchangeHistoryVO;

import java.util.List;

public class ExchangeHistoryAdapter extends BaseAdapter {
    private Context mContext;
    private List<ExchangeHistoryVO> data;

    public ExchangeHistoryAdapter(Context context, List<ExchangeHistoryVO> data) {
        this.data = data;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null when the list is null or empty; otherwise the position must lie inside the
        // list.
        return data != null && data.size() != 0 ? data.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        InfoViewHolder holder;
        if (convertView == null) {
            holder = new InfoViewHolder();
            view = View.inflate(mContext, R.layout.item_exchange_history_list,
                    null);
            // Holder names don't match the bound values: name gets the verify time, phone the
            // product name, date the price and amount the code.
            holder.name = (TextView) view
                    .findViewById(R.id.gold_list_time);
            holder.phone = (TextView) view
                    .findViewById(R.id.gold_list_name);
            holder.date = (TextView) view
                    .findViewById(R.id.gold_list_number);
            holder.amount = (TextView) view
                    .findViewById(R.id.gold_list_code);

            view.setTag(holder);
        } else {
            view = convertView;
            holder = (InfoViewHolder) view.getTag();
        }
        ExchangeHistoryVO data = this.data.get(position);
        holder.name.setText(data.getVerfy_time());
        holder.phone.setText(data.getProduct_name());
        // For example, 100 coins with 5 yuan give "100金币+5元", while 100 coins with 0 yuan give
        // just "100金币".
        if (data.getGold_coin_count() > 0 && data.getMoney_count() > 0) {
            holder.date.setText(data.getGold_coin_count() + "金币+" + data.getMoney_count() + "元");
        } else {
            holder.date.setText(data.getGold_coin_count() + "金币");
        }
        holder.amount.setText("兑换码：" + data.getVerify_code());

        return view;
    }

}
