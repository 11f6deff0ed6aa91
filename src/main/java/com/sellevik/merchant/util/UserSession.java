/*
 * Stores the logged-in user's data in preferences through the application context and rebuilds it
 * on request. saveUser writes the account fields, clears the permissions named in
 * R.array.allright_names, and marks each granted permission by storing its name under its own key.
 * saveStaffAuths marks staff permissions the same way, and getStaffNames lists the names whose
 * value is non-empty.
 */
package com.sellevik.merchant.util;

import android.content.Context;
import android.text.TextUtils;

import com.fcuh.merchant.R;
import com.sellevik.merchant.activities.LoginActivity;
import com.sellevik.merchant.application.BaseApplication;
import com.sellevik.merchant.bean.StaffAuthVO;
import com.sellevik.merchant.bean.UserVO;
import com.sellevik.merchant.common.PushAliasManager;
import com.sellevik.merchant.widgets.AppUtils;

import launcher.ActivityLauncher;

import java.util.ArrayList;
import java.util.List;

public final class UserSession {

	/**
	 * Created on the first getInstance call; only getStaffNames needs the instance, and everything
	 * else is static.
	 */
	private static UserSession instance;
	private List<String> staffNames;

	public static UserSession getInstance() {
		if (instance == null)
			instance = new UserSession();
		return instance;
	}

	/** 
	 * 登出
	 * @param context
	 */
	public static void logout(Context context) {
		// saveUser(null) only empties the token; the other saved fields and the permission marks
		// stay in preferences.
		saveUser(null);
		BaseApplication.reset();
		ActivityLauncher.launch(context, LoginActivity.class, null);
		PushAliasManager.getInstance().unbindAlias(context,
				AppUtils.getStringPref(context, "alias", ""));
	}

	/** 
	 * 保存用户信息
	 * @param userVO
	 */
	public static void saveUser(UserVO userVO) {
		if (userVO != null) {
			AppUtils.saveIntPref(BaseApplication.getContext(),
					"account_role", userVO.getAccount_role());
			AppUtils.saveStringPref(BaseApplication.getContext(), "name",
					userVO.getName());
			AppUtils.saveStringPref(BaseApplication.getContext(), "token", userVO
					.getToken());
			AppUtils.saveIntPref(BaseApplication.getContext(), "auth_id",
					userVO.getAuth_id());
			AppUtils.saveStringPref(BaseApplication.getContext(), "auth_json",
					userVO.getAuth_json());
			AppUtils.saveIntPref(BaseApplication.getContext(),
					"account_type", userVO.getAccount_type());
			AppUtils.saveStringPref(BaseApplication.getContext(), "mer_name",
					userVO.getMer_name());
			AppUtils.saveIntPref(BaseApplication.getContext(),
					"pay_password_set", userVO.getPay_password_set());
			// Old marks are cleared before new ones are written, so a permission named in the
			// array that the user lost is not kept; getData() must not be null.
			clearPermissions();
			for (int i = 0; i < userVO.getData().size(); i++) {
				// For a permission named "x", the pref "x" is set to "x"; getStaffNames treats any
				// non-empty value as granted.
				AppUtils.saveStringPref(BaseApplication.getContext(), userVO
						.getData().get(i).getName(), userVO.getData().get(i)
						.getName());
			}
		} else {
			AppUtils.saveStringPref(BaseApplication.getContext(), "token", "");
		}
	}

	/** 
	 * 保存雇员权限信息
	 * @param staffAuths
	 */
	public static void saveStaffAuths(List<StaffAuthVO> staffAuths) {
		// An empty list leaves every permission in the array cleared.
		clearPermissions();
		for (int i = 0; i < staffAuths.size(); i++) {
			StaffAuthVO staffAuth = staffAuths.get(i);
			AppUtils.saveStringPref(BaseApplication.getContext(),
					staffAuth.getName(), staffAuth.getName());
			String permition = AppUtils.getStringPref(
					BaseApplication.getContext(), staffAuths.get(i).getName(),
					"");
		}
	}

	/** 
	 * 获取用户信息
	 * @return
	 */
	public static UserVO getUser() {
		// Returns a new object each call. mer_name and the permission list are not restored, and
		// missing values default to -1 or "", or to 0 for pay_password_set.
		UserVO userVO = new UserVO();
		userVO.setAuth_id(AppUtils.getIntPref(BaseApplication.getContext(),
				"auth_id", -1));
		userVO.setName(AppUtils.getStringPref(BaseApplication.getContext(),
				"name", ""));
		userVO.setToken(AppUtils.getStringPref(BaseApplication.getContext(),
				"token", ""));
		userVO.setAuth_json(AppUtils.getStringPref(BaseApplication.getContext(),
				"auth_json", ""));
		userVO.setAccount_type(AppUtils.getIntPref(BaseApplication.getContext(),
				"account_type", -1));
		userVO.setAccount_role(AppUtils.getIntPref(BaseApplication.getContext(),
				"account_role", -1));
		userVO.setPay_password_set(AppUtils.getIntPref(BaseApplication
				.getContext(), "pay_password_set", 0));
		return userVO;
	}

	/** 
	 * 获取商家帐号类型
	 * @return
	 */
	public static int getAccountType() {
		return AppUtils.getIntPref(BaseApplication.getContext(), "account_type",
				-1);
	}

	/** 
	 * 获取token
	 * @return
	 */
	public static String getToken() {
		return AppUtils.getStringPref(BaseApplication.getContext(), "token", "");
	}

	/** 
	 * 获取账户id
	 * @return
	 */
	public static int getAuthId() {
		return AppUtils.getIntPref(BaseApplication.getContext(), "auth_id", -1);
	}

	/** 
	 * 获取手机号
	 * @return
	 */
	public static String getPhoneNumber() {
		// saveUser does not write this key, so it returns "" unless other code stores it.
		return AppUtils.getStringPref(BaseApplication.getContext(), "phone_number", "");
	}

	/** 
	 * 清空保存权限的配置文件
	 */
	private static void clearPermissions() {
		String[] names = BaseApplication.getContext().getResources()
				.getStringArray(R.array.allright_names);
		// Only names in the array are cleared; a mark stored under any other name stays.
		for (int i = 0; i < names.length; i++) {
			AppUtils.saveStringPref(BaseApplication.getContext(), names[i], "");
		}
	}

	/** 
	 * 获取员工权限名字数组
	 * @return
	 */
	public final List<String> getStaffNames() {
		// Each call replaces the field with a new list in the array's order; for example, names
		// [a, b, c] with only a and c marked give [a, c].
		staffNames = new ArrayList<String>();
		String[] names = BaseApplication.getContext().getResources()
				.getStringArray(R.array.allright_names);
		for (int i = 0; i < names.length; i++) {
			if (!TextUtils.isEmpty(AppUtils.getStringPref(
					BaseApplication.getContext(), names[i], ""))) {
				staffNames.add(AppUtils.getStringPref(
						BaseApplication.getContext(), names[i], ""));
			}
		}
		return staffNames;
	}

}
