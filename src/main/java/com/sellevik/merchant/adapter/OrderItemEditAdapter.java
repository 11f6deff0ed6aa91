/*
 * Backs an editable list of order sub-items, one row per item showing its name, its quantity with
 * the 份 suffix, and add and reduce buttons. The list given to the constructor is kept by reference
 * and returned by getSubItemVOs, so any change made to those item objects is visible to the
 * caller. Each bind hands this adapter, the row's item and its count view to fresh add and remove
 * click listeners. The constructor records every item's starting quantity in maxList, in list
 * order.
 */
package com.sellevik.merchant.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fcuh.merchant.R;
import com.sellevik.merchant.bean.OrderSubItemVO;

import java.util.ArrayList;
import java.util.List;

public class OrderItemEditAdapter extends BaseAdapter {
    List<OrderSubItemVO> orderItemVOs;
    /**
     * These two flags are only stored and exposed through their getters and setters; nothing in
     * this class reads them.
     */
    private Boolean Isadd = false;
    private Boolean Isdelete = false;
    /**
     * Holds each item's product number as it was at construction, so index i matches position i
     * only while the list keeps its original order and size.
     */
    List<Integer> maxList;
    Context context;

    public OrderItemEditAdapter(Context context, List<OrderSubItemVO> valueItemVOs) {
        this.context = context;
        this.orderItemVOs = valueItemVOs;
        maxList = new ArrayList<Integer>();
        for (int i = 0; i < valueItemVOs.size(); i++) {
            OrderSubItemVO vo = valueItemVOs.get(i);
            maxList.add(vo.getProductNumber());
        }
    }

    public List<OrderSubItemVO> getSubItemVOs() {
        return this.orderItemVOs;
    }

    @Override
    public int getCount() {
        return orderItemVOs.size();
    }

    @Override
    public Object getItem(int position) {
        return orderItemVOs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ImageTextPairViewHolder holder;
        View view = convertView;

        // Inflating with a null root means the row's root layout attributes are not applied
        // against the ListView.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_edit_good, null);
        }

        // The holder lives in the view's tag so the four findViewById lookups run once per
        // inflated row; icon holds the add button and arrow the reduce button.
        holder = (ImageTextPairViewHolder) view.getTag();
        if (holder == null) {
            holder = new ImageTextPairViewHolder();
            holder.title = (TextView) view.findViewById(R.id.item_name);
            holder.subtitle = (TextView) view.findViewById(R.id.item_num);
            holder.icon = (ImageView) view.findViewById(R.id.btn_add_num);
            holder.arrow = (ImageView) view.findViewById(R.id.btn_delete_num);
            view.setTag(holder);
        }
        final OrderSubItemVO val = orderItemVOs.get(position);

        final TextView count = holder.subtitle;
        final ImageView add = holder.icon;
        final ImageView del = holder.arrow;
        final int index = position;

        holder.subtitle.setText(val.getProductNumber() + "份");
        holder.title.setText(val.getProductName());
        holder.icon.setImageResource(R.drawable.btn_add_x);
        holder.arrow.setImageResource(R.drawable.btn_reduce_x);

        // Listeners are set again on every bind because a recycled view's old listeners still
        // refer to the item it showed before.
        holder.icon.setOnClickListener(new AddProductClickListener(OrderItemEditAdapter.this, val, del, count, position));
        holder.arrow.setOnClickListener(new RemoveProductClickListener(OrderItemEditAdapter.this, val, index, count, add, del));

        return view;
    }


    public Boolean getIsadd() {
        return Isadd;
    }

    public void setIsadd(Boolean isadd) {
        Isadd = isadd;
    }


    public Boolean getIsdelete() {
        return Isdelete;
    }

    public void setIsdelete(Boolean isdelete) {
        Isdelete = isdelete;
    }

}
