/*
 * Shows a list dialog in which the caller picks either a shelf status or a goods category, and
 * returns the chosen row index to the caller. The launch extra "tag" decides what the list holds,
 * "position" marks the row that starts selected, and "index" decides which caller class the result
 * intent names. Category names come from the static GoodsListActivity.categoryData, with "其他"
 * appended as the last row. The add-type row opens AddGoodTypeActivity. When that returns OK, the
 * new category is read back from preferences, appended to the shared category data, and its row
 * index is returned.
 */
package com.sellevik.merchant.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.fcuh.merchant.R;
import com.sellevik.merchant.activities.me.AddGoodTypeActivity;
import com.sellevik.merchant.activities.me.goodsmanage.AddGoodsActivtity;
import com.sellevik.merchant.activities.me.goodsmanage.GoodsEditActivity;
import com.sellevik.merchant.activities.me.goodsmanage.GoodsListActivity;
import com.sellevik.merchant.adapter.PickwindowAdapter;
import com.sellevik.merchant.application.BaseApplication;
import com.sellevik.merchant.bean.CustomCatergoryBean;
import com.sellevik.merchant.bean.SelectTypeVO;
import com.sellevik.merchant.constants.AppConstants;
import com.sellevik.merchant.widgets.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 弹窗式页面：选择上下架状态或商品分类
 */
public class PickPopupWindow extends FragmentActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener {

    private ListView pickListView;
    private LinearLayout pickLayout;
    private Intent launchIntent = null;
    private Intent resultIntent = null;
    private List<SelectTypeVO> typeList = new ArrayList<SelectTypeVO>();
    private PickwindowAdapter pickAdapter = null;
    /**
     * Caller selector from the "index" extra: 0 names AddGoodsActivtity and 1 names
     * GoodsEditActivity in the result. Any other value, including the default -1, sets no result
     * and leaves the window open when a row is clicked.
     */
    private int index;
    private LinearLayout addTypeLayout;
    /**
     * List mode from the "tag" extra: 0 fills the two shelf states and 1 fills categories. Any
     * other value leaves the list empty.
     */
    private int tag;
    /**
     * Row to preselect. The default -1 matches no row, so no row starts selected.
     */
    private int position;
    private CustomCatergoryBean categoryBean;
    /**
     * Category names in data order followed by "其他". Only tag 1 fills this list; in other modes it
     * stays empty.
     */
    private List<String> categoryNames = new ArrayList<String>();

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            CustomCatergoryBean cc = new CustomCatergoryBean();
            CustomCatergoryBean.Data bean = cc.new Data();
            // Id and name come from preferences, not from the returned intent, which only gates
            // this branch. A stored id that is not an integer makes Integer.valueOf throw
            // NumberFormatException.
            int id = Integer.valueOf(AppUtils.getStringPref(this, AppConstants.PREF_TYPE_ID, "-1"));
            bean.setId(id);
            String cName = AppUtils.getStringPref(this, AppConstants.PREF_TYPE_NAME, "");
            bean.setName(cName);
            // Example: with 3 real categories, categoryNames holds 4 entries, so "3" is saved.
            AppUtils.saveStringPref(this, AppConstants.PREF_TYPE_COUNT,
                    String.valueOf(categoryNames.size() - 1));// 原因是因为在我采集的新建了之后，我的list有增加了”其他“这个词条
            SelectTypeVO select = new SelectTypeVO();
            select.setName(bean.getName());
            // The category is appended to the shared static data, so the next onCreate of this
            // window lists it.
            GoodsListActivity.categoryData.data.add(bean);
            // Worked cases: with no prior categories the first name is "其他", so selecttype is 2
            // and position is 0. With 3 categories there are 4 names, so selecttype is 5 and
            // position is 3. In both cases position is the index the new category just took in the
            // data list.
            int selecttype = categoryNames.get(0).equals("其他") ? 2
                    : categoryNames.size() + 1;
            int position = (selecttype - 1) - 1;
            // Same caller dispatch as onItemClick, except that the edit case also carries "flag"
            // 66.
            if (index == 0) {
                resultIntent = new Intent(PickPopupWindow.this, AddGoodsActivtity.class);
                resultIntent.putExtra("position", position);
                setResult(RESULT_OK, resultIntent);
                finish();
            } else if (index == 1) {
                resultIntent = new Intent(PickPopupWindow.this, GoodsEditActivity.class);
                resultIntent.putExtra("position", position);
                resultIntent.putExtra("flag", 66);
                setResult(RESULT_OK, resultIntent);
                finish();
            }
        }
    }
    // 创建新类

    @Override
    public void onClick(View v) {
        // Only the add-type row uses this listener. onActivityResult does not compare request code
        // 2, so any OK result with data takes the new-category path.
        if (v.getId() == R.id.lv_pick_window_addtype) {
            resultIntent = new Intent(this, AddGoodTypeActivity.class);
            resultIntent.putExtra("tag", 1);
            startActivityForResult(resultIntent, 2);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears any category count left from an earlier add each time the window opens.
        AppUtils.saveStringPref(this, AppConstants.PREF_TYPE_COUNT, "");
        this.setContentView(R.layout.pick_popu_window);
        BaseApplication.addActivity(this);
        pickLayout = (LinearLayout) findViewById(R.id.lv_pick);
        pickListView = (ListView) findViewById(R.id.listview_pick);
        addTypeLayout = (LinearLayout) findViewById(R.id.lv_pick_window_addtype);
        pickLayout.setOnClickListener(new OutsideTapDismissListener(this));
        launchIntent = this.getIntent();
        index = launchIntent.getIntExtra("index", -1);// 得到是来自categroy_pick还是aoodsedit
        tag = launchIntent.getIntExtra("tag", -1);
        position = launchIntent.getIntExtra("position", -1);
        if (tag == 0) {// 标记0<--上下架  1<--服务类型
            addTypeLayout.setVisibility(View.GONE);
            String[] upAndDowns = {
                    "上架", "下架"
            };
            for (int i = 0; i < upAndDowns.length; i++) {
                SelectTypeVO selectType = new SelectTypeVO();
                selectType.setName(upAndDowns[i]);
                // For tag 0, position 0 is 上架 and position 1 is 下架.
                if (i == position) {
                    selectType.setHasSelected(true);
                } else {
                    selectType.setHasSelected(false);
                }
                typeList.add(selectType);
            }
        } else if (tag == 1) {
            categoryBean = GoodsListActivity.categoryData;

            // A null or empty category list still produces the single "其他" row.
            if (categoryBean != null && categoryBean.data.size() > 0) {
                for (int i = 0; i < categoryBean.data.size(); i++) {
                    categoryNames.add(i, categoryBean.data.get(i).name);
                }

            }
            int customCatergoryCount = categoryNames.size();

            // Because "其他" is appended last, its index equals the number of real categories.
            categoryNames.add(customCatergoryCount, "其他");
            for (int i = 0; i < categoryNames.size(); i++) {
                SelectTypeVO typeVO = new SelectTypeVO();
                typeVO.setName(categoryNames.get(i));
                if (i == position) {
                    typeVO.setHasSelected(true);
                } else {

                    typeVO.setHasSelected(false);
                }

                typeList.add(typeVO);
            }

        }

        pickAdapter = new PickwindowAdapter(this, typeList);
        pickListView.setAdapter(pickAdapter);
        pickListView.setOnItemClickListener(this);
        addTypeLayout.setOnClickListener(this);
        // 超过5项时，列表高度限制为5行
        if (tag == 1 && typeList.size() > 5) {
            ListView listView = pickListView;

            ListAdapter listAdapter = pickListView.getAdapter();
            if (listAdapter == null) {
                // pre-condition
                return;
            }
            // Each row is measured with unspecified specs and the heights are averaged. Example:
            // rows totalling 600px over 6 rows give itemHeight 100. With a 1px divider the list is
            // set to (100+1)*5 = 505px, which shows five rows and scrolls the rest.
            int totalHeight = 0;
            for (int i = 0; i < listAdapter.getCount(); i++) {
                View listItem = listAdapter.getView(i, null, listView);
                listItem.measure(0, 0);
                totalHeight += listItem.getMeasuredHeight();
            }
            int itemHeight = totalHeight / listAdapter.getCount();
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            params.height = listView.getDividerHeight() * (listAdapter.getCount() - 1) + itemHeight;
            int heightc = itemHeight + listView.getDividerHeight();
            int heightl = heightc * 5;
            params.height = heightl;

            listView.setLayoutParams(params);
        }

    }

    /**
     * The returned index counts the appended "其他" row too, so in category mode the last index
     * means "其他".
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clears every flag first, so only the clicked row shows as selected.
        for (int i = 0; i < typeList.size(); i++) {
            typeList.get(i).setHasSelected(false);
        }
        typeList.get(position).setHasSelected(true);
        pickAdapter.notifyDataSetChanged();
        if (index == 0) {
            resultIntent = new Intent(PickPopupWindow.this, AddGoodsActivtity.class);
            resultIntent.putExtra("position", position);
            setResult(RESULT_OK, resultIntent);
            finish();
        } else if (index == 1) {
            resultIntent = new Intent(PickPopupWindow.this, GoodsEditActivity.class);
            resultIntent.putExtra("position", position);
            setResult(RESULT_OK, resultIntent);
            finish();
        }
    }

    // 若点击外部取消对话框
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true consumes the touch. setResult is never called on this path, so the caller
        // receives RESULT_CANCELED.
        this.finish();
        return true;
    }
}
