/*
 * Searches sub-merchants by keyword as the user types. Each change to a non-empty trimmed key
 * resets paging to 1 and queries the same income endpoint as the home screen, with search_keyword
 * set. SearchResultCallback receives the results and showResults switches between the list and the
 * empty tip. The results list is shared with the adapter, so clearing it empties the screen.
 * Pull-to-refresh, load-more, cancel and item clicks are handled by listener classes that each
 * receive this activity.
 */
package com.sellevik.merchant.activities.general;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fcuh.merchant.R;
import com.sellevik.merchant.activities.base.BaseActivity;
import com.sellevik.merchant.adapter.GeneralMerchantAdapter;
import com.sellevik.merchant.bean.GeneralMerchantBean;
import com.sellevik.merchant.net.NetUtil;
import com.sellevik.merchant.widgets.PullRefreshHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import zrc.widget.ZrcListView;

@SuppressLint("ResourceAsColor")


public class GerneralSearchActivity extends BaseActivity implements TextWatcher {
    EditText searchEdit;
    ZrcListView listView;
    private TextView cancelButton;
    LinearLayout tipLayout;
    private TextView tipText;
    int pageIndex;
    GeneralMerchantAdapter adapter;
    List<GeneralMerchantBean.Data> results;

    {
        // initView sets this to 1 before any search can run, because the text watcher is only
        // added there.
        this.pageIndex = 0;
    }

    /**
     * Shows the list and hides the tip when hasData is true. Otherwise it shows the tip layout,
     * whose text initView sets, and hides the list.
     */
    static void showResults(GerneralSearchActivity activity, boolean hasData) {
        if (hasData) {
            activity.tipLayout.setVisibility(View.GONE);
            activity.listView.setVisibility(View.VISIBLE);
        } else {
            activity.tipLayout.setVisibility(View.VISIBLE);
            activity.listView.setVisibility(View.GONE);
        }
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_general_search;
    }

    /**
     * Sends the current pageIndex, an empty merchant id and the keyword. message is passed on to
     * NetUtil, and the response goes to SearchResultCallback.
     */
    final void search(String key, String message) {
        List<BasicNameValuePair> searchParams = new ArrayList();
        searchParams.add(new BasicNameValuePair("mer_basic_id", ""));
        searchParams.add(new BasicNameValuePair("page", pageIndex + ""));
        searchParams.add(new BasicNameValuePair("search_keyword", key));
        NetUtil.queryListByGet(mContext, message, "https://api.shop.example/v2/parentmerchant/sub_merchant_income_by_date", searchParams, GeneralMerchantBean.Data.class, new SearchResultCallback(this));
    }

    @Override
    public void doBusiness(Context mContext) {
    }

    @Override
    public void initView(View view) {
        pageIndex = 1;
        results = new ArrayList();
        this.tipLayout = (LinearLayout) this.findViewById(R.id.tip_text);
        this.tipText = (TextView) this.findViewById(R.id.tv_tip);
        this.tipText.setText("无搜索记录");
        tipLayout.setVisibility(View.GONE);
        cancelButton = (TextView) findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(new SearchBackClickListener(this));
        searchEdit = (EditText) findViewById(R.id.edit_search);
        searchEdit.setOnClickListener(new ClearHintClickListener(this));
        // Every edit triggers afterTextChanged, so each keystroke with a non-blank key sends a
        // request.
        searchEdit.addTextChangedListener(this);
        listView = (ZrcListView) findViewById(R.id.dataList);
        SearchRefreshListener refreshListener = new SearchRefreshListener(this);
        SearchLoadMoreListener loaderListener = new SearchLoadMoreListener(this);
        //设置下拉刷新监听
        PullRefreshHelper.setup(mContext,this.listView,refreshListener,loaderListener);
        adapter = new GeneralMerchantAdapter(mContext, results);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new SearchToastListener(this));
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i11, int i1) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The key is trimmed. For example, "  abc " searches for "abc", and a field of only spaces
        // counts as empty.
        String key = this.searchEdit.getText().toString().trim();
        // The tip is hidden on every change until a new result decides whether to show it.
        tipLayout.setVisibility(View.GONE);
        if (TextUtils.isEmpty(key)) {
            // An empty key sends no request. It only clears the shared list and refreshes the
            // adapter, so the old rows disappear.
            results.clear();
            ((BaseAdapter)this.listView.getAdapter()).notifyDataSetChanged();
        } else {
            // A changed keyword restarts from the first page.
            pageIndex = 1;
            search(this.searchEdit.getText().toString().trim(), "");
        }
    }
}
