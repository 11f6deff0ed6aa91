/*
 * Searches staff as the user types and lets them open or delete a result. Each text change with a
 * non-empty trimmed keyword requests page 1 of the employee list, and SearchStaffCallback handles
 * the reply. An empty keyword clears the list. Listener and callback objects receive the activity
 * and call the static helpers, which index staffList by list position, so the position must be
 * within the current list. Tapping a row opens EditStaffActivity. The swipe menu leads to a
 * confirmation dialog and then a delete request.
 */
package com.sellevik.merchant.activities.me.merchantor;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fcuh.merchant.R;
import com.sellevik.merchant.activities.base.BaseActivity;
import com.sellevik.merchant.adapter.StaffListAdapter;
import com.sellevik.merchant.bean.StaffVO;
import com.sellevik.merchant.net.NetUtil;
import com.sellevik.merchant.widgets.EditTextWithDel;
import com.sellevik.merchant.widgets.swipenulistview.SwipeMenuListView;

import launcher.ActivityLauncher;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.apache.http.message.BasicNameValuePair;

public class SearchStaffAcitity extends BaseActivity implements TextWatcher {
	EditTextWithDel searchEdit;
	private TextView cancelButton;
	SwipeMenuListView resultList;
	LinearLayout emptyView;
	
	List<StaffVO> staffList = null;
	StaffListAdapter staffAdapter = null;
	
	private String keyword;
	/**
	 * Reset to 1 for every new keyword; only the first page is requested in this class.
	 */
	private int pageNum = 1;
	int employeeAuthId;
	
	static void openEditStaff(SearchStaffAcitity activity, int position) {
		// The extras use the keys EditStaffActivity.initView reads: employee_auth_id, name and
		// phone.
		activity.employeeAuthId = activity.staffList.get(position).getEmployee_auth_id();
		String name = activity.staffList.get(position).getName();
		String mobile = activity.staffList.get(position).getMobile();
		Intent intent = new Intent(activity, EditStaffActivity.class);
		intent.putExtra("employee_auth_id", activity.employeeAuthId);
		intent.putExtra("name", name);
		intent.putExtra("phone", mobile);
		activity.startActivity(intent);
	}

	static void showDeleteDialog(SearchStaffAcitity activity, int position) {
		// No request is sent here; deleteStaff runs only through DeleteConfirmCallback, which
		// carries the row position.
		ActivityLauncher.showConfirmDialog(activity.mContext, "确认删除", "员工删除后将无法恢复", new DeleteConfirmCallback(activity, position));
	}

	static void deleteStaff(SearchStaffAcitity activity, int position) {
		// The row is read when the request is built, so the list must still hold it at the same
		// position.
		StaffVO staff = activity.staffList.get(position);
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("employee_auth_id", "" + staff.getEmployee_auth_id()));
		NetUtil.queryObject(activity.mContext, "正在删除", "https://api.shop.example/v2/employee/delete", false, params, new DeleteStaffCallback(activity, position));
	}

	// width of a swipe menu item: 90dp in pixels
	static int getMenuItemWidth(SearchStaffAcitity activity) {
		// dp is scaled by display density, e.g. density 3.0 gives 90 × 3 = 270 px.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 90.0F, activity.getResources().getDisplayMetrics());
	}
	
	@Override
	public int bindLayout() {
		return R.layout.activity_staff_search;
	}

	@Override
	public void doBusiness(Context arg0) {
		// One-shot task on a Timer background thread, run 5000 ms after startup.
		new Timer().schedule(new SearchShowKeyboardTask(SearchStaffAcitity.this) , 5000);
	}

	@Override
	public void initView(View view) {
		 searchEdit = (EditTextWithDel) findViewById(R.id.edit_search);
		 searchEdit.addTextChangedListener(this);
		 emptyView = (LinearLayout) findViewById(R.id.no_search_data);
		 
		 cancelButton = (TextView) findViewById(R.id.btn_cancel);
		 cancelButton.setOnClickListener(new SearchBackClickListener(SearchStaffAcitity.this));
		
		 resultList = (SwipeMenuListView) findViewById(R.id.listview_search);
		 // staffList is both the adapter's data and the source the static helpers index by
		 // position.
		 staffList = new ArrayList<StaffVO>();
		 staffAdapter = new StaffListAdapter(mContext, staffList);
		 resultList.setAdapter(staffAdapter);
		 SearchSwipeMenuCreator creator = new SearchSwipeMenuCreator(SearchStaffAcitity.this);
		 resultList.setMenuCreator(creator);
		 resultList.setOnMenuItemClickListener(new SearchMenuItemClickListener(SearchStaffAcitity.this));
		 resultList.setOnItemClickListener(new SearchItemClickListener(SearchStaffAcitity.this));
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		// Reads the edit field, not s; trimming makes input of only spaces count as empty.
		keyword = searchEdit.getText().toString().trim();
		if (TextUtils.isEmpty(keyword)) {
			// An empty keyword clears the results locally without a request.
			staffList.clear();
			staffAdapter.notifyDataSetChanged();
		} else {
			pageNum = 1;
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			params.add(new BasicNameValuePair("search_keyword", keyword + ""));
			params.add(new BasicNameValuePair("page", pageNum + ""));
			// A request goes out on every change that leaves a non-empty keyword, with no loading
			// text.
			NetUtil.queryListByGet(mContext, null, "https://api.shop.example/v2/employee/get_list", params, StaffVO.class, new SearchStaffCallback(SearchStaffAcitity.this));
			
		}
	}

}
