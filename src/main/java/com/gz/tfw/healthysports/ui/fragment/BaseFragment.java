/*
 * Abstract base for the app's fragments on top of XFragment. It binds ButterKnife fields in
 * bindView and releases them in onDestroy. It also gives subclasses helpers for switching child
 * fragments, starting activities with a slide animation, filling a guide list and showing a
 * two-button tip dialog. Subclasses that override bindView must call super, or their @BindView
 * fields stay null.
 */
package com.gz.tfw.healthysports.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gz.tfw.healthysports.R;
import com.gz.tfw.healthysports.bean.HeartRateGuideBean;
import com.gz.tfw.healthysports.ui.activity.BaseActivity;
import com.gz.tfw.healthysports.ui.adapter.HeartRateGuideAdapter;
import com.youth.xframe.base.XFragment;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseFragment extends XFragment {

    /**
     * AllOrderFragment stores its payType under this key.
     */
    protected static final String ARG_PARAM1 = "param1";
    protected static final String ARG_PARAM2 = "param2";
    protected static String SPORT_DATA = "SPORT_DATA";
    protected static final String TAG = "BaseFragment";

    protected String mParam1;
    protected String mParam2;
    /**
     * Set in bindView and released in onDestroy.
     */
    protected Unbinder unbinder;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Hides lastFragment rather than removing it, so its views and state survive. targetFragment
     * is added to resId, among this fragment's children, only the first time. Passing the same
     * fragment twice makes no transaction, and the target is returned so the caller can keep it as
     * the current one.
     */
    protected Fragment switchFragment(Fragment lastFragment, Fragment targetFragment,int resId){
        if(lastFragment!=targetFragment){
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            if(!targetFragment.isAdded()){
                // 隐藏当前的fragment，add下一个到本fragment中
                transaction.hide(lastFragment).add(resId,targetFragment);
            }else {
                // 隐藏当前的fragment，显示下一个
                transaction.hide(lastFragment).show(targetFragment);
            }
            // commit schedules the transaction, so the hide and show or add are not done yet when
            // this method returns.
            transaction.commit();
        }
        return targetFragment;
    }

    /**
     * The intent is started from this fragment, while the slide animation is applied to the
     * activity passed in.
     */
    protected void gotoActivity(Activity activity, Class clazz){
        Intent intent = new Intent(activity, clazz);
        startActivity(intent);
        activity.overridePendingTransition(R.anim.anim_right_in, R.anim.anim_left_out);
    }

    protected void gotoActivity(Activity activity, Class clazz, String params){
        Intent intent = new Intent(activity, clazz);
        // The string travels under the extra key "params".
        intent.putExtra("params", params);
        startActivity(intent);
        activity.overridePendingTransition(R.anim.anim_right_in, R.anim.anim_left_out);
    }

    /**
     * Makes one guide row per string, all with the same image id; three strings give three rows.
     * The layout manager and adapter are set on the given RecyclerView, and the adapter is
     * returned to the caller.
     */
    public HeartRateGuideAdapter initGuideData(Activity context, RecyclerView recyclerView, String[] strs, int id){

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        List<HeartRateGuideBean> dataList = new ArrayList<>();
        for (String str: strs) {

            HeartRateGuideBean guideBean = new HeartRateGuideBean();
            guideBean.setReteContent(str);
            guideBean.setRateImg(id);
            dataList.add(guideBean);
        }
        HeartRateGuideAdapter guideAdapter = new HeartRateGuideAdapter(recyclerView, dataList);
        recyclerView.setAdapter(guideAdapter);

        return guideAdapter;
    }

    public void showTipDialog(Context context, String title, String tips, BaseActivity.TipCallBack back) {

        Dialog dialog = new Dialog(context, R.style.matchDialog);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.layout_tip_dialog, null);
        TextView titltTV = view.findViewById(R.id.title);
        titltTV.setText(title);
        TextView tipTV = view.findViewById(R.id.tips);
        tipTV.setText(tips);
        // The callback runs before the dialog is dismissed in both buttons.
        view.findViewById(R.id.cancelTV).setOnClickListener(view1 -> {

            back.cancle();
            dialog.dismiss();
        });
        view.findViewById(R.id.confirmTV).setOnClickListener(view1 -> {

            back.confirm();
            dialog.dismiss();
        });
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * showTipDialog takes BaseActivity.TipCallBack, not this interface.
     */
    public interface TipCallBack{

        void cancle();
        void confirm();
    }

    /**
     * 绑定框架
     *
     * @param view
     */
    @Override
    protected void bindView(View view, Bundle savedInstanceState) {
        super.bindView(view, savedInstanceState);

        // The Unbinder is kept so onDestroy can clear the bound fields.
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // unbinder is still null if bindView never ran, so the check avoids calling unbind on
        // nothing.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
