/*
 * Shows the signed-in user's nickname and round avatar above a six-row menu, and drives the
 * sign-in and profile flow behind them. Tapping the avatar or the first menu row first asks for
 * storage permission. Once it is granted, a saved avatar file is shown if one exists, and then
 * personalInfo picks one of three steps: WeChat authorization (no token), the profile screen
 * (profile loaded) or a profile fetch. A WeChat result is posted to the server login, which stores
 * the token in preferences and in BaseApplication.TOKEN and then signals the handler to fetch the
 * profile; the fetch replaces the locally stored PersonalInfoBean. That token and that stored row
 * are the shared state that initData, showAvatar and onHiddenChanged read to choose between the
 * signed-out placeholder and the cached name.
 */
package com.gz.tfw.healthysports.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.gz.tfw.healthysports.R;
import com.gz.tfw.healthysports.app.BaseApplication;
import com.gz.tfw.healthysports.bean.LoginBean;
import com.gz.tfw.healthysports.bean.PersonalBean;
import com.gz.tfw.healthysports.bean.PersonalData;
import com.gz.tfw.healthysports.bean.PersonalInfoBean;
import com.gz.tfw.healthysports.ui.activity.AboutActivity;
import com.gz.tfw.healthysports.ui.activity.BleDevicesActivity;
import com.gz.tfw.healthysports.ui.activity.MyOrderActivity;
import com.gz.tfw.healthysports.ui.activity.SettingActivity;
import com.gz.tfw.healthysports.ui.activity.personal.PersonalInfosActivity;
import com.gz.tfw.healthysports.ui.adapter.PersonAdapter;
import com.gz.tfw.healthysports.ui.view.GlideCircleTransform;
import com.gz.tfw.healthysports.update.OkhttpDownloadWorker;
import com.gz.tfw.healthysports.update.ToastCallback;
import com.gz.tfw.healthysports.utils.FileUtil;
import com.gz.tfw.healthysports.utils.SharedPreferenceUtil;
import com.gz.tfw.healthysports.utils.ToastUtils;
import com.youth.xframe.adapter.XRecyclerViewAdapter;
import com.youth.xframe.utils.http.HttpCallBack;
import com.youth.xframe.utils.http.XHttp;
import com.youth.xframe.utils.permission.XPermission;
import com.youth.xframe.widget.XLoadingDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;
import org.lzh.framework.updatepluginlib.UpdateBuilder;
import org.lzh.framework.updatepluginlib.UpdateConfig;
import org.lzh.framework.updatepluginlib.base.UpdateParser;
import org.lzh.framework.updatepluginlib.model.Update;

import pay.dora.gz.com.pay.data.WxLoginUserBean;
import pay.dora.gz.com.pay.share_login.IWechatUser;
import pay.dora.gz.com.pay.share_login.WXShareOrLogin;

/**
 * Its layout comes from getLayoutId, and PersonalFragment_ViewBinding fills the three view fields
 * from that layout.
 */
public class PersonalFragment extends BaseFragment {

    @BindView(R.id.rlv_person)
    RecyclerView personRlv;
    /**
     * Created on the first initData call; later calls refill this adapter instead of replacing it.
     */
    private PersonAdapter personApapter;

    @BindView(R.id.iv_user_head)
    ImageView userAvatarIv;

    @BindView(R.id.tv_user_nickname)
    TextView nicknameTv;

    /**
     * Created in onCreate from the host activity and passed to the update builder as both the
     * check callback and the download callback.
     */
    ToastCallback callback;

    /**
     * Last profile loaded from the local store or the server; while it is null, personalInfo
     * fetches the profile instead of opening the profile screen.
     */
    PersonalInfoBean infoBean;
    /**
     * Set only after storage permission is granted; IMAGE_FILE_NAME is appended to it directly,
     * with no separator added here.
     */
    protected String PATH = "";
    protected static final String IMAGE_FILE_NAME = "avatar_image.jpg";

    public PersonalFragment() {
        // Required empty public constructor
    }

    /**
     * Uses the no-argument Handler constructor in a field initializer, so it is bound to the
     * Looper of the thread that constructs the fragment, and network callbacks can hand work back
     * to it by message. what=1 reloads the profile and what=2 opens the profile screen.
     */
    class PersonalHanlder extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    getUserInfo(false);
                    break;
                case 2:
                    gotoActivity(getActivity(), PersonalInfosActivity.class);
                    break;
            }
        }
    }

    PersonalHanlder personalHanlder = new PersonalHanlder();

    /**
     * Shows a loading dialog that can't be cancelled, then GETs the unified user info with the
     * current token. On success it replaces the stored profile, keeps it in infoBean and shows the
     * nickname and circle-cropped avatar, with disk caching off so a changed image at the same URL
     * is loaded again. On failure it only closes the dialog, and the header keeps what it showed
     * before.
     */
    private void getUserInfo(boolean isModify) {
        XLoadingDialog.with(getActivity()).setCanceled(false).setOrientation(LinearLayout.VERTICAL).setBackgroundColor(getResources().getColor(R.color.white)).setMessageColor(getResources().getColor(R.color.colorPrimary)).setMessage("获取中...").show();
        XHttp.obtain().get("https://api.example/sso/unite_user_info", BaseApplication.TOKEN, null, new HttpCallBack<PersonalData>() {
            @Override
            public void onSuccess(PersonalData result) {
                XLoadingDialog.with(getActivity()).dismiss();
                Log.i("BaseFragment", "result=" + result);
                if (result != null) {
                    // Delete comes before save so the store keeps one profile row; without it
                    // findFirst in initData and showAvatar could keep returning the older row.
                    DataSupport.deleteAll(PersonalInfoBean.class);
                    result.getData().save();
                    infoBean = result.getData();
                    nicknameTv.setText(result.getData().getNick_name());
                    Glide.with(getActivity()).load(infoBean.getAvatar()).placeholder(R.drawable.ic_svg_default_head).diskCacheStrategy(DiskCacheStrategy.NONE).centerCrop().transform(new GlideCircleTransform(getActivity())).into(userAvatarIv);
                }
            }

            @Override
            public void onFailed(String error) {
                Log.i("BaseFragment", "result error=" + error);
                XLoadingDialog.with(getActivity()).dismiss();
            }
        });
    }


    /**
     * The two strings go into the arguments Bundle under "param1" and "param2", so onCreate can
     * read them back when the system recreates the fragment.
     */
    public static PersonalFragment newInstance(String param1, String param2) {
        PersonalFragment fragment = new PersonalFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A debounced listener from the binding class calls this; an avatar tap follows the same
     * permission-first path as menu row 0.
     */
    @OnClick({R.id.iv_user_head})
    public void onClick(View v) {
        if (v.getId() == R.id.iv_user_head) {
            requestPremissions();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString("param1");
            mParam2 = getArguments().getString("param2");
        }

        // Created here rather than in a field initializer because it needs getActivity(), which is
        // only available once the fragment is attached.
        callback = new ToastCallback(getActivity());
    }

    /**
     * 微信登录
     */
    private void wechatLogin(WxLoginUserBean wxuser) {
        // Sends the WeChat identity to the unified login as type 0 with the open id, the union id
        // and the whole user bean, serialized by fastjson, under "info". On success the token is
        // stored under "USER_TOKEN" and in BaseApplication.TOKEN, and message 1 then queues the
        // profile fetch on the handler.
        XLoadingDialog.with(getActivity()).setCanceled(false).setOrientation(LinearLayout.VERTICAL).setBackgroundColor(getResources().getColor(R.color.white)).setMessageColor(getResources().getColor(R.color.colorPrimary)).setMessage("登录中...").show();
        String wxuserJson = JSONObject.toJSONString(wxuser);
        Log.i("BaseFragment", "wxchat user json=" + wxuserJson);
        Map<String, Object> map = new HashMap<>();
        map.put("type", 0);
        map.put("open_id", wxuser.getOpenid());
        map.put("union_id", wxuser.getUnionid());
        map.put("info", wxuserJson);
        XHttp.obtain().post("https://api.example/sso/unite_login", map, new HttpCallBack<LoginBean>() {
            @Override
            public void onSuccess(LoginBean result) {
                // A refused login can answer with no data, so no token.
                if (result == null || result.getData() == null) {
                    onFailed("no token");
                    return;
                }
                ToastUtils.show(getActivity(), "登录成功");
                XLoadingDialog.with(getActivity()).dismiss();
                SharedPreferenceUtil.saveString(getActivity(), "USER_TOKEN", result.getData().getToken());
                BaseApplication.TOKEN = result.getData().getToken();
                // The token has to be set before this message is handled, because getUserInfo
                // sends BaseApplication.TOKEN with its request.
                personalHanlder.sendEmptyMessage(1);
            }

            @Override
            public void onFailed(String error) {
                ToastUtils.show(getActivity(), "登录失败");
                XLoadingDialog.with(getActivity()).dismiss();
            }
        });
    }


    @Override
    public void initData() {
        // The header is filled only when both a token and a stored profile exist; a stored profile
        // without a token is not shown.
        infoBean = DataSupport.findFirst(PersonalInfoBean.class);
        if (BaseApplication.TOKEN != null && infoBean != null) {
            nicknameTv.setText(infoBean.getNick_name());
            Glide.with(getActivity()).load(infoBean.getAvatar()).placeholder(R.drawable.ic_svg_default_head).diskCacheStrategy(DiskCacheStrategy.NONE).centerCrop().transform(new GlideCircleTransform(getActivity())).into(userAvatarIv);
        }
        personRlv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The name and icon arrays are index-aligned, and the loop bound of 6 matches their
        // length. These positions are the cases of the click switch below, so reordering a row
        // means changing all three places.
        String[] names = new String[]{"个人资料", "智能设备", "我的订单", "设置", "检查更新", "关于"};
        int[] img = new int[]{R.drawable.ic_svg_person, R.drawable.ic_person_report, R.drawable.ic_person_plan, R.drawable.ic_person_setting, R.drawable.ic_person_update, R.drawable.ic_person_about};
        PersonalBean bean;
        List<PersonalBean> beanList = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            bean = new PersonalBean();
            bean.setPersonName(names[i]);
            bean.setLeftPersonImg(img[i]);
            beanList.add(bean);
        }

        // When initData runs again, the existing adapter stays attached to the RecyclerView and
        // only its rows are swapped.
        if (personApapter == null) {
            personApapter = new PersonAdapter(personRlv, beanList);
            personRlv.setAdapter(personApapter);
        } else {
            personApapter.removeAll();
            personApapter.addAll(beanList);
        }

        // Row 0 goes through the storage permission first, just like an avatar tap. Row 4 runs the
        // update check without leaving this screen, and the other rows each open a screen.
        personApapter.setOnItemClickListener(new XRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                switch (position) {
                    case 0:
                        requestPremissions();
                        break;
                    case 1:
                        gotoActivity(getActivity(), BleDevicesActivity.class);
                        break;
                    case 2:
                        gotoActivity(getActivity(), MyOrderActivity.class);
                        break;
                    case 3:
                        gotoActivity(getActivity(), SettingActivity.class);
                        break;
                    case 4:
                        // 检查版本更新
                        checkUpdate();
                        break;
                    case 5:
                        gotoActivity(getActivity(), AboutActivity.class);
                        break;
                }
            }
        });
    }

    /**
     * Checks for a null or empty token. With a token, it opens the profile screen if a profile is
     * loaded and otherwise fetches one; the fetch only refreshes the header and does not open the
     * screen afterwards.
     */
    private void personalInfo() {
        if (TextUtils.isEmpty(BaseApplication.TOKEN)) {
            // The WeChat authorization result comes back here, to the screen that asked, and
            // goes straight on to the server login.
            WXShareOrLogin.getInstance(getActivity()).setOnWechatUserListener(new IWechatUser() {
                @Override
                public void wechatUserInfo(WxLoginUserBean wxuser) {
                    ToastUtils.show(getActivity(), "授权成功！");
                    wechatLogin(wxuser);
                }
            });
            // The listener is registered before authorization starts, so the result has a place to
            // go.
            WXShareOrLogin.getInstance(getActivity()).loginToWeiXin();
        } else {
            if (infoBean != null) {
                gotoActivity(getActivity(), PersonalInfosActivity.class);
            } else {
                getUserInfo(false);
            }
        }
    }

    /**
     * 检查更新
     */
    private void checkUpdate() {
        // Each check builds a new builder and a new config.
        createBuilder().check();
    }

    /**
     * OkhttpDownloadWorker performs the download, and the same callback instance gets both the
     * check events and the download events.
     */
    private UpdateBuilder createBuilder() {
        UpdateBuilder builder = UpdateBuilder.create(createNewConfig());
        builder.setDownloadWorker(OkhttpDownloadWorker.class);
        builder.setDownloadCallback(callback);
        builder.setCheckCallback(callback);
        return builder;
    }

    private UpdateConfig createNewConfig() {

        // Fetches the update JSON and maps its fields onto an Update. optString, optInt and
        // optBoolean return an empty string, 0 or false when a key is missing, so a missing
        // update_ver_code reads as 0. Each '#' in update_content becomes a line break, so
        // "Fixes#Speedups" shows on two lines. A body that isn't JSON makes the JSONObject
        // constructor throw out of parse.
        return UpdateConfig.createConfig()
                .setUrl("https://updates.example/app/android/update.json")
                .setUpdateParser(new UpdateParser() {
                    @Override
                    public Update parse(String source) throws Exception {
                        org.json.JSONObject jsonObject = new org.json.JSONObject(source);
                        Update update = new Update();
                        update.setUpdateUrl(jsonObject.optString("update_url"));// 设置 更新文件的 地址
                        update.setVersionCode(jsonObject.optInt("update_ver_code"));// 设置 新版本号，用以程序中 的比较
                        update.setVersionName(jsonObject.optString("update_ver_name"));// 设置 新版本 名字，用以展示 给用户
                        update.setUpdateContent(jsonObject.optString("update_content").replace("#", "\n"));// 1. 升级的描述
                        update.setForced(jsonObject.optBoolean("is_must_update", false));// 2. 强制升级
                        update.setIgnore(jsonObject.optBoolean("ignore_able", false));// 3. 可忽略
                        update.setMd5(jsonObject.optString("md5"));// 设置md5值
                        Log.e("BaseFragment", "md5=" + update.getMd5());
                        return update;
                    }
                });
    }

    /**
     * Runs when the host shows or hides this fragment. On becoming visible with a null token, the
     * header goes back to the login prompt and the default avatar.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.i("BaseFragment", "onHiddenChanged=" + hidden);
        if (!hidden) {
            if (BaseApplication.TOKEN == null) {
                nicknameTv.setText(R.string.wechat_login);
                userAvatarIv.setImageResource(R.drawable.ic_svg_default_head);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the header from the store each time the fragment resumes, for example after
        // returning from another screen.
        showAvatar();
    }


    @Override
    public void initView() {
        showAvatar();
    }

    /**
     * With a null token it shows the login prompt and the default head. Otherwise it reads the
     * stored profile into a local variable that shadows the infoBean field, so the field is left
     * as it was, and it sets only the nickname while the avatar stays as shown.
     */
    private void showAvatar() {
        if (BaseApplication.TOKEN == null) {
            nicknameTv.setText(R.string.wechat_login);
            userAvatarIv.setImageResource(R.drawable.ic_svg_default_head);
        } else {
            PersonalInfoBean infoBean = DataSupport.findFirst(PersonalInfoBean.class);
            if (infoBean != null) {
                nicknameTv.setText(infoBean.getNick_name());
            }
        }
    }

    /**
     * 权限申请
     */
    private void requestPremissions() {
        // Asks for storage read and write permission with request code 100. On grant, PATH is
        // resolved from the package name plus "AIHealth", and an avatar file already saved there
        // is drawn with both Glide caches skipped, so a replaced file at the same path is loaded
        // again; personalInfo then continues the flow. On denial a toast is shown and the flow
        // stops.
        XPermission.requestPermissions(getActivity(), 100, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new XPermission.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {

                        PATH = FileUtil.getDir(getActivity().getPackageName() + File.separator + "AIHealth", getActivity());
                        Log.i("BaseFragment", PersonalFragment.class.getSimpleName() + "--PATH=" + PATH);
                        File file = new File(PATH + IMAGE_FILE_NAME);
                        Log.i("BaseFragment", PersonalFragment.class.getSimpleName() + "--file=" + file);
                        if (file.exists()) {
                            Log.i("BaseFragment", PersonalFragment.class.getSimpleName() + "--file exists=");
                            Glide.with(getActivity()).load(file).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).centerCrop().transform(new GlideCircleTransform(getActivity())).into(userAvatarIv);
                        }
                        personalInfo();
                    }

                    @Override
                    public void onPermissionDenied() {
                        ToastUtils.show(getActivity(), "您拒绝了权限！");
                    }
                });

    }

    @Override
    public int getLayoutId() {
        // The binding looks up rlv_person, iv_user_head and tv_user_nickname in this layout as
        // required views.
        return R.layout.fragment_person;
    }
}
