/*
 * Collects a name and a sort index for a goods category. onCreate reads the caller's tag, turns
 * the index field's cursor on and the name field's off, and gives the back and finish buttons
 * their own listeners. The static helper takes a JSON reply, saves the category's id and name as
 * preferences and closes the screen with RESULT_OK. The result intent carries no extras, so the
 * preferences are the only place those values end up.
 */
package com.sellevik.merchant.activities.me;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fcuh.merchant.R;
import com.sellevik.merchant.activities.PickPopupWindow;
import com.sellevik.merchant.constants.PrefKeys;
import com.sellevik.merchant.widgets.AppUtils;
import com.sellevik.merchant.widgets.PullRefreshHelper;

import org.json.JSONObject;

public class AddGoodTypeActivity extends Activity implements View.OnClickListener {

    Context context;

    /**
     * 左上角的返回键
     */
    private RelativeLayout backButton;

    /**
     * 右上角的完成键
     */
    private TextView finishButton;

    /**
     * 菜系分类名称
     */
    EditText nameInput;

    /**
     * 排序输入框
     */
    EditText indexInput;

    /**
     * tag值
     */
    int sourceTag;

    /**
     * 意图
     */
    private Intent intent;

    /**
     * Expects a reply shaped like {"data":{"id":<int>,"name":<string>}}, and the id is stored as
     * its decimal text, e.g. 42 becomes "42". The intent is only a result carrier and is never
     * started. Any parse error is swallowed and the screen stays open. If "name" is missing, the
     * id is already saved when the exception stops the rest.
     */
    static void access$4100(AddGoodTypeActivity activity, JSONObject object) {
        try {
            JSONObject data = object.getJSONObject("data");
            Intent intent = new Intent(activity, PickPopupWindow.class);
            AppUtils.saveStringPref(activity, PrefKeys.CATEGORY_ID,
                    String.valueOf(data.getInt("id")));
            AppUtils.saveStringPref(activity, PrefKeys.CATEGORY_NAME, data.getString("name"));
            activity.setResult(RESULT_OK, intent);
            activity.finish();
        } catch (Exception e) {
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.input_index:
                indexInput.setCursorVisible(true);
                break;
            case R.id.input_name:
                nameInput.setCursorVisible(true);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_good_type);
        context = this;

        intent = getIntent();
        // -1 means the launch carried no tag, and BusinessProductTypeActivity passes 0.
        sourceTag = intent.getIntExtra("tag", -1);
        nameInput = (EditText) findViewById(R.id.input_name);
        indexInput = (EditText) findViewById(R.id.input_index);
        nameInput.setCursorVisible(false);
        indexInput.setCursorVisible(true);
        nameInput.setOnClickListener(this);
        indexInput.setOnClickListener(this);
        PullRefreshHelper.bindInput(context, nameInput);
        backButton = (RelativeLayout) findViewById(R.id.btn_back);
        backButton.setOnClickListener(new CloseAddTypeListener(this));
        finishButton = (TextView) findViewById(R.id.btn_finish);
        finishButton.setOnClickListener(new AddGoodTypeClickListener(this));
    }
}
