/*
 * Sets up an empty vertical list, fetches the step history with the app token and, on success,
 * fills the list with one row per JSON object. A failed request only shows a tip and leaves the
 * list empty.
 */
package com.gz.tfw.healthysports.ui.activity.health;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.gz.tfw.healthysports.R;
import com.gz.tfw.healthysports.app.BaseApplication;
import com.gz.tfw.healthysports.config.HttpConfig;
import com.youth.xframe.adapter.XRecyclerViewAdapter;
import com.youth.xframe.adapter.XViewHolder;
import com.youth.xframe.utils.http.HttpCallBack;
import com.youth.xframe.utils.http.XHttp;

import java.util.List;

/**
 * 步数记录: the user's daily steps from sleep/step_list, one row of date and steps each.
 */
public class HealtHistoryStepActivity extends BaseTitleActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_healt_history_step;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        titleTv.setText("步数记录");
        RecyclerView stepRlv = findViewById(R.id.rlv_history_step);
        stepRlv.setLayoutManager(new LinearLayoutManager(this));
        // No query parameters are sent, only the token.
        XHttp.obtain().get(HttpConfig.DERON_STEP_LIST, BaseApplication.TOKEN, null, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                // Expects a body like {"data":[{"date":"...","steps":8000}]}. Each element stays a
                // JSONObject, and the row reads its fields directly.
                List<JSONObject> rows = JSONObject.parseObject(result).getJSONArray("data").toJavaList(JSONObject.class);
                // The adapter is only created here, so the list shows nothing until the response
                // arrives.
                stepRlv.setAdapter(new XRecyclerViewAdapter<JSONObject>(stepRlv, rows) {
                    @Override
                    public int getItemLayoutResId(JSONObject data, int position) {
                        return R.layout.item_step_history;
                    }

                    @Override
                    protected void bindData(XViewHolder holder, JSONObject data, int position) {
                        holder.setText(R.id.tv_step_date, data.getString("date"));
                        // getIntValue gives 0 for a missing steps field; a value of 8000 is shown
                        // as 8000步.
                        holder.setText(R.id.tv_step_count, data.getIntValue("steps") + "步");
                    }
                });
            }

            @Override
            public void onFailed(String error) {
                showTips("获取步数记录失败");
            }
        });
    }
}
