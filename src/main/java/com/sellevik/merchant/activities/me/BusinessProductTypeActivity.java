/*
 * Lists custom goods categories in a swipe-menu list and lets the user add, edit or delete them.
 * onCreate wires the swipe menu creator and menu-item listener, attaches an adapter built over the
 * categories list and starts the load, whose reply goes to ProductTypeListCallback. Add and edit
 * open other screens with request code 1, and a RESULT_OK under code 1 reloads the whole list from
 * the server. Delete first goes through a confirmation dialog whose listener receives the
 * position.
 */
package com.sellevik.merchant.activities.me;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fcuh.merchant.R;
import com.sellevik.merchant.adapter.ProductTypeListAdapter;
import com.sellevik.merchant.application.BaseApplication;
import com.sellevik.merchant.bean.ProductTypeVO;
import com.sellevik.merchant.net.AsyncHttpRequest;
import com.sellevik.merchant.util.DialogUtil;
import com.sellevik.merchant.util.StatisticsManager;
import com.sellevik.merchant.widgets.dialog.ConfirmDialog;
import com.sellevik.merchant.widgets.dialog.CustomDialog;
import com.sellevik.merchant.widgets.swipenulistview.SwipeMenuListView;

import java.util.ArrayList;
import java.util.List;

public class BusinessProductTypeActivity extends Activity implements
        View.OnClickListener, AdapterView.OnItemClickListener, com.ecloud.pulltozoomview.b {

    Context context;

    /**
     * 分类列表
     */
    SwipeMenuListView categoryList;

    /**
     * 空白界面
     */
    TextView emptyText;

    /**
     * 类型数据适配器
     */
    private ProductTypeListAdapter adapter;

    /**
     * 分类列表
     */
    List<ProductTypeVO> categories;

    /**
     * 右上角的增加键
     */
    private ImageButton addButton;

    /**
     * 返回键
     */
    private RelativeLayout backButton;

    /**
     * 内容界面
     */
    LinearLayout contentLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature only has to come before setContentView, so calling it after
        // super.onCreate still works.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_manage_product_type);
        BaseApplication.a(this);
        context = this;
        findViewById(R.id.lv_else);
        contentLayout = (LinearLayout) findViewById(R.id.lv_show);
        emptyText = (TextView) findViewById(R.id.tv_manage_type_nocontent);
        categoryList = (SwipeMenuListView) findViewById(R.id.dataList);

        // step 1. create and set a MenuCreator
        categoryList.setMenuCreator(new ProductTypeSwipeMenuCreator(this, categoryList));

        // step 2. listener item click event
        categoryList.setOnMenuItemClickListener(new ProductTypeMenuItemListener(
                this));
        // The adapter is built from this same list instance in onCreate, and editCategory reads
        // rows from it by position.
        categories = new ArrayList<ProductTypeVO>();
        adapter = new ProductTypeListAdapter(context, categories);
        categoryList.setAdapter(adapter);
        // The first load starts as soon as the list and adapter are in place, and every later
        // RESULT_OK under code 1 repeats it.
        loadCategories();
        addButton = (ImageButton) findViewById(R.id.btn_add);
        addButton.setOnClickListener(this);
        backButton = (RelativeLayout) findViewById(R.id.btn_back);
        backButton.setOnClickListener(this);
    }

    /**
     * 加载全部商品分类类型
     */
    private void loadCategories() {
        // The request sends no parameters (null) and passes a "loading" message string.
        // ProductTypeListCallback, given this activity, receives the result.
        AsyncHttpRequest httpRequest = new AsyncHttpRequest(context, "加载中...",
                "https://api.shop.example/Api/CustomCategory/getList", null,
                new ProductTypeListCallback(this));
        httpRequest.start();
    }

    /**
     * 编辑商品分类
     */
    final void editCategory(int i) {
        // The id is sent as a string, e.g. id 7 becomes "7", together with the name. The edit
        // screen answers under request code 1, the same as add, so onActivityResult reloads the
        // list after either.
        Intent intent = new Intent(this, ModifyGoodTypeActivity.class);
        intent.putExtra("id", String.valueOf((categories.get(i)).getId()));
        intent.putExtra("name", categories.get(i).getName());
        startActivityForResult(intent, 1);
    }

    /**
     * 删除商品分类
     *
     */
    final void deleteCategory(final int position) {
        // Nothing is removed here; the confirmation listener gets this activity and the position
        // and acts only if the user confirms.
        ConfirmDialog.showConfirmDialog(context, "删除分类", "确定删除吗？",
                new ProductTypeDeleteDialogListener(this, position));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any RESULT_OK from the add or edit screen arrives with request code 1 and takes this
        // branch, which refetches every category rather than patching one row.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                loadCategories();
            } else if (requestCode == 1) {
                if (data != null) {
                    contentLayout.setVisibility(View.VISIBLE);
                    emptyText.setVisibility(View.GONE);
                }
                DialogUtil.showToast(context, "修改成功");
                String name = data.getStringExtra("nane");
                String id = data.getStringExtra("id");
                if (!TextUtils.isEmpty(name)) {
                    categories.get(0).setName(name);
                }
                if (!TextUtils.isEmpty(id)) {
                    categories.get(0).setId(id);
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Handles only the back and add buttons, which are both registered with this activity in
     * onCreate.
     */
    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_add:
                // The add event is reported before the add screen opens. The screen gets tag 0,
                // which AddGoodTypeActivity reads into sourceTag.
                StatisticsManager.getInstance().reportEvent(
                        context,
                        "goods_classify_add",
                        "");

                intent = new Intent();
                intent.putExtra("tag", 0);
                intent.setClass(context, AddGoodTypeActivity.class);
                startActivityForResult(intent, 1);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        ((CustomDialog) null).dismiss();
        switch (position) {
            case 0:
                StatisticsManager.getInstance()
                        .reportEvent(
                                context,
                                "goods_classify_edit",
                                "");

                editCategory(position);
                break;
            case 1:
                StatisticsManager
                        .getInstance()
                        .reportEvent(
                                context,
                                "goods_classify_delete",
                                "");
                deleteCategory(0);
                break;
            default:
                break;
        }

    }
}
