/*
 * Shows a full-screen popup list of types in which one item is marked selected. init must run
 * first: it inflates the layout, builds the PopupWindow, puts an adapter over the caller's list
 * and attaches the optional click listener and PopupTouchListener. show anchors the window below a
 * view. select and selectItem move the selected flag and refresh the list, and select also closes
 * the window.
 */
package com.sellevik.merchant.widgets;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.fcuh.merchant.R;
import com.sellevik.merchant.adapter.SelectedTypeAdapter;
import com.sellevik.merchant.bean.SelectTypeVO;

import java.util.List;

public final class TypePopup {
    private List<SelectTypeVO> types = null;

    /**
     * Package-private so PopupTouchListener can dismiss it and set it to null.
     */
    PopupWindow popupWindow;

    private SelectedTypeAdapter adapter = null;

    /**
     * 选择.
     * 
     * @param position
     *        position
     */
    public final void select(int position) {
        // Clearing every flag first leaves exactly one item selected; position must be a valid
        // index into types.
        for (int index = 0; index < types.size(); index++) {
            types.get(index).setHasSelected(false);
        }
        types.get(position).setHasSelected(true);
        adapter.notifyDataSetChanged();
        // Dismissing here also runs any listener set through setOnDismissListener.
        popupWindow.dismiss();
    }

    public final void init(Context context, List<SelectTypeVO> types, AdapterView.OnItemClickListener listener) {
        this.types = types;
        View selectTypePop = LayoutInflater.from(context).inflate(R.layout.select_type_pop_dialog, null, false);
        popupWindow = new PopupWindow(selectTypePop, ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT, true);
        // With a background set, touches outside the window close it.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        selectTypePop.setOnTouchListener(new PopupTouchListener(this));
        ListView listView = (ListView) selectTypePop.findViewById(R.id.select_type_list);
        adapter = new SelectedTypeAdapter(context, types);
        listView.setAdapter(adapter);
        // 注册listview的点击事件
        if (listener != null) {
            listView.setOnItemClickListener(listener);
        }
    }

    /**
     * 显示.
     * 
     * @param view
     *        view
     */
    public final void show(View view) {
        if (popupWindow != null && !popupWindow.isShowing()) { // window不为null且没有显示出来
            popupWindow.showAsDropDown(view, 0, 0); // 显示出来
        }
    }

    public final void setOnDismissListener(FilterResetListener listener) {
        // Needs init to have run, since it calls the window directly.
        popupWindow.setOnDismissListener(new DismissListener(listener));
    }

    /**
     * Same as select but leaves the window open.
     */
    public final void selectItem(int position) {
        for (int index = 0; index < types.size(); index++) {
            types.get(index).setHasSelected(false);
        }
        types.get(position).setHasSelected(true);
        adapter.notifyDataSetChanged();
    }
}
