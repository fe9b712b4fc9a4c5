/*
 * Shows and edits the user's profile as a seven-row list: avatar, nickname, sex, birth date,
 * height, weight and phone. initData builds the rows from the first PersonalInfoBean stored
 * through LitePal, and a click on a row opens the matching editor: a text dialog, an option alert,
 * a date picker, a wheel dialog or the phone binding screen. Each nickname, sex, birth, height and
 * weight edit takes the same path. The row's PersonalBean gets the new text, refreshPersonalInfo
 * redraws the list, the shared mPersonalInfoBean is updated in the local database by its row id,
 * and updateUserInfos posts the whole profile to the server. The avatar comes from the camera or
 * the gallery, goes through a system crop that writes into the directory PATH, and is shown on row
 * 0 when onActivityResult receives the crop result.
 */
package com.gz.tfw.healthysports.ui.activity.personal;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.gz.tfw.healthysports.R;
import com.gz.tfw.healthysports.app.BaseApplication;
import com.gz.tfw.healthysports.bean.PersonalBean;
import com.gz.tfw.healthysports.bean.PersonalData;
import com.gz.tfw.healthysports.bean.PersonalInfoBean;
import com.gz.tfw.healthysports.ui.activity.BindPhoneActivity;
import com.gz.tfw.healthysports.ui.activity.health.BaseTitleActivity;
import com.gz.tfw.healthysports.ui.adapter.PersonInfosAdapter;
import com.gz.tfw.healthysports.ui.view.ActionSheetDialog;
import com.gz.tfw.healthysports.utils.FileUtil;
import com.gz.tfw.healthysports.utils.NetworkUtils;
import com.gz.tfw.healthysports.utils.ToastUtils;
import com.youth.xframe.adapter.XRecyclerViewAdapter;
import com.youth.xframe.utils.XDateUtils;
import com.youth.xframe.utils.http.HttpCallBack;
import com.youth.xframe.utils.http.XHttp;
import com.youth.xframe.utils.permission.XPermission;
import com.youth.xframe.widget.XLoadingDialog;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;

/**
 * Holds one profile record, mPersonalInfoBean, that every edit callback changes. It must be
 * non-null before any row click, and initData ensures this by loading an existing record or
 * creating and saving a new one.
 */
public class PersonalInfosActivity extends BaseTitleActivity {

    private static final String TAG = "PersonalInfosActivity";
    /**
     * Receives the seven profile rows that initData builds.
     */
    @BindView(R.id.rlv_person_infos)
    RecyclerView personInfosRlv;
    /**
     * Created once in initData; refreshPersonalInfo returns early while it is still null.
     */
    private PersonInfosAdapter personInfosApapter;
    /**
     * Choices for the height and weight wheel dialogs, filled in onCreate. Each entry is a number
     * followed by a two-letter unit, so the click handlers strip the last two characters to parse
     * it.
     */
    private List<String> heightLists = new ArrayList<String>();
    private List<String> weightLists = new ArrayList<String>();
    /**
     * The single profile record every editor changes and saves; the same instance is passed to
     * updateUserInfos after each local update.
     */
    PersonalInfoBean mPersonalInfoBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_infos;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only warns; the screen still builds its rows from the local database when offline.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.show(this, "没有网络");
        }

        // Twenty height choices from 140cm to 188cm in steps of two or three; the wheel index maps
        // straight into this list.
        heightLists.add("140cm");
        heightLists.add("143cm");
        heightLists.add("145cm");
        heightLists.add("148cm");
        heightLists.add("150cm");
        heightLists.add("153cm");
        heightLists.add("155cm");
        heightLists.add("156cm");
        heightLists.add("160cm");
        heightLists.add("163cm");
        heightLists.add("165cm");
        heightLists.add("168cm");
        heightLists.add("170cm");
        heightLists.add("173cm");
        heightLists.add("175cm");
        heightLists.add("178cm");
        heightLists.add("180cm");
        heightLists.add("183cm");
        heightLists.add("185cm");
        heightLists.add("188cm");

        // Twenty-one weight choices from 40kg to 80kg in steps of 2kg.
        weightLists.add("40kg");
        weightLists.add("42kg");
        weightLists.add("44kg");
        weightLists.add("46kg");
        weightLists.add("48kg");
        weightLists.add("50kg");
        weightLists.add("52kg");
        weightLists.add("54kg");
        weightLists.add("56kg");
        weightLists.add("58kg");
        weightLists.add("60kg");
        weightLists.add("62kg");
        weightLists.add("64kg");
        weightLists.add("66kg");
        weightLists.add("68kg");
        weightLists.add("70kg");
        weightLists.add("72kg");
        weightLists.add("74kg");
        weightLists.add("76kg");
        weightLists.add("78kg");
        weightLists.add("80kg");
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        titleTv.setText("个人信息");
        // Storage permission gates PATH, which is set only on a grant. The camera, the camera
        // result and the crop all build their file from PATH. A denial shows a tip and closes the
        // screen.
        XPermission.requestPermissions(PersonalInfosActivity.this, 100,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new XPermission.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        PATH = FileUtil.getDir(getPackageName() + File.separator + "AIHealth",PersonalInfosActivity.this);
                    }

                    @Override
                    public void onPermissionDenied() {
                        showTips("不好意思，没有权限哦");
                        finish();
                    }
                });

        personInfosRlv.setLayoutManager(new LinearLayoutManager(this));

        List<PersonalBean> personalLists = new ArrayList<>();
        // Left-hand labels indexed by row position, matching the case numbers in the click handler
        // below.
        String[] personTitles = new String[7];

        // findFirst returns null when no profile has been stored yet; that case is handled below
        // by creating and saving an empty record.
        mPersonalInfoBean = DataSupport.findFirst(PersonalInfoBean.class);

        personTitles[0] = mPersonalInfoBean != null ? mPersonalInfoBean.getNick_name() : "";
        personTitles[1] = "昵称";
        personTitles[2] = "性别";
        personTitles[3] = "出生日期";
        personTitles[4] = "身高";
        personTitles[5] = "体重";
        personTitles[6] = "手机";

        // Right-hand values by row; all of them stay empty when no profile is stored.
        String[] personInfos = new String[]{"", "", "", "", "", "", ""};

        if (mPersonalInfoBean != null) {
            Log.i(TAG, "infoBean.getSex()=" + mPersonalInfoBean.getSex());
            personInfos[1] = mPersonalInfoBean.getNick_name();
            // Sex 0 shows the first option and any other value shows the second, the same mapping
            // PersonHandler uses when it writes a choice back.
            personInfos[2] = mPersonalInfoBean.getSex() == 0 ? "男" : "女";
            personInfos[3] = mPersonalInfoBean.getBirth();
            personInfos[4] = mPersonalInfoBean.getHeight() + "cm";
            personInfos[5] = mPersonalInfoBean.getBody_weight() + "kg";
            // A missing phone shows a bind prompt instead; case 6 of the click handler uses the
            // same empty test to decide whether to open BindPhoneActivity.
            personInfos[6] = TextUtils.isEmpty(mPersonalInfoBean.getPhone()) ? "绑定手机" : mPersonalInfoBean.getPhone();
        } else {
            // Saving at once gives the new record a database id, which every later
            // update(getBaseObjId()) call needs to find its row.
            PersonalInfoBean infoBean = new PersonalInfoBean();
            infoBean.save();
            mPersonalInfoBean = infoBean;
        }

        // Row 0 is the avatar row and shows the nickname as its name next to the stored avatar;
        // rows 1 to 6 each pair a label with its value.
        for (int i = 0; i < 7; i++) {
            PersonalBean personBean = new PersonalBean();
            if (i == 0) {
                personBean.setAvater(mPersonalInfoBean.getAvatar());
                personBean.setPersonName(personInfos[1]);
            } else {
                personBean.setPersonName(personTitles[i]);
            }

            personBean.setPersonRightName(personInfos[i]);
            personalLists.add(personBean);
        }

        // The adapter is created only once, so a repeated initData call keeps the existing rows
        // rather than the newly built list.
        if (personInfosApapter == null) {
            personInfosApapter = new PersonInfosAdapter(this, personInfosRlv, personalLists);
            personInfosRlv.setAdapter(personInfosApapter);
        }

        // position is the row index and selects the editor; each editor captures personalBean and
        // position for its own callbacks.
        personInfosApapter.setOnItemClickListener(new XRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                final PersonalBean personalBean = personInfosApapter.getItem(position);
                switch (position) {
                    case 0:
                        setUserAvatar();
                        break;
                    case 1:
                        final Dialog tipDialog = new Dialog(PersonalInfosActivity.this, R.style.dialog);
                        View dialogView = LayoutInflater.from(PersonalInfosActivity.this).inflate(R.layout.layout_edit_dialog, null);
                        final EditText editText = dialogView.findViewById(R.id.et_msg);
                        TextView title = dialogView.findViewById(R.id.title);
                        title.setText("修改昵称");
                        // Prefills the current nickname so the user edits it rather than retyping
                        // it.
                        editText.setText(mPersonalInfoBean.getNick_name());
                        tipDialog.setContentView(dialogView);
                        tipDialog.show();
                        dialogView.findViewById(R.id.cancelTV).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tipDialog.dismiss();
                            }
                        });
                        dialogView.findViewById(R.id.confirmTV).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                String str = editText.getText().toString();
                                // Blank input leaves the dialog open with a hint; only a non-empty
                                // nickname is saved.
                                if (str == null || str.isEmpty()) {
                                    ToastUtils.show(PersonalInfosActivity.this, "请输入昵称");
                                } else {
                                    tipDialog.dismiss();
                                    personalBean.setPersonRightName(str);
                                    //刷新头像信息
                                    PersonalBean cachePerson = personInfosApapter.getItem(0);
                                    // Row 0 shows the nickname too, so its name is changed here.
                                    // The full notifyDataSetChanged in refreshPersonalInfo redraws
                                    // it along with row 1.
                                    cachePerson.setPersonName(str);

                                    refreshPersonalInfo(personalBean, position);

                                    mPersonalInfoBean.setNick_name(str);
                                    // update returns the number of rows changed, which is logged
                                    // below; the server call goes out whatever that count is.
                                    int status = mPersonalInfoBean.update(mPersonalInfoBean.getBaseObjId());
                                    updateUserInfos(mPersonalInfoBean);
                                    Log.i(TAG, "infoBean.name update status=" + status);
                                }
                            }
                        });
                        break;
                    case 2: //设置性别
                        // The choice is not applied here. It is sent to mPersonHandler with the
                        // row in arg1 and the clicked option position in arg2.
                        AlertView alertView = new AlertView.Builder()
                                .setContext(PersonalInfosActivity.this)
                                .setStyle(AlertView.Style.Alert)
                                .setTitle("选择性别")
                                .setCancelText("取消")
                                .setOthers(new String[]{"男", "女"})
                                .setOnItemClickListener(new OnItemClickListener() {
                                    @Override
                                    public void onItemClick(Object o, int pos) {
                                        Log.i(TAG, "infoBean.getSex pos=" + pos);
                                        Message msg = Message.obtain();
                                        msg.what = 1;
                                        msg.arg1 = position;
                                        msg.arg2 = pos;
                                        mPersonHandler.sendMessage(msg);
                                    }
                                }).build();
                        alertView.show();
                        break;
                    case 3:
                        final OnTimeSelectListener listener = new OnTimeSelectListener() {
                            @Override
                            public void onTimeSelect(Date date, View v) {
                                // The date is stored as text such as 1990-05-01, the same form the
                                // birth row shows.
                                String str = XDateUtils.date2String(date, "yyyy-MM-dd");
                                personalBean.setPersonRightName(str);
                                refreshPersonalInfo(personalBean, position);

                                mPersonalInfoBean.setBirth(str);
                                mPersonalInfoBean.update(mPersonalInfoBean.getBaseObjId());
                                updateUserInfos(mPersonalInfoBean);
                            }
                        };
                        TimePickerBuilder builder = new TimePickerBuilder(PersonalInfosActivity.this, listener);
                        builder.setCancelText("取消");
                        builder.setSubmitText("确定");
                        TimePickerView pickerView = builder.build();
                        pickerView.setTitleText("选择出生日期");
                        pickerView.show();
                        break;
                    case 4:
                        showInfoDialog(heightLists, new OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(int index) {
                                // Strips the two-letter unit before parsing, so "175cm" becomes
                                // "175" and then 175.0f.
                                float height = Float.parseFloat(heightLists.get(index).substring(0,
                                        heightLists.get(index).length() - 2));
                                personalBean.setPersonRightName(heightLists.get(index));
                                refreshPersonalInfo(personalBean, position);

                                mPersonalInfoBean.setHeight(height);
                                mPersonalInfoBean.update(mPersonalInfoBean.getBaseObjId());
                                updateUserInfos(mPersonalInfoBean);
                            }
                        });
                        break;
                    case 5:
                        showInfoDialog(weightLists, new OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(int index) {
                                // Same unit stripping as for height: "60kg" becomes "60" and then
                                // 60.0f.
                                float weight = Float.parseFloat(weightLists.get(index).substring(0,
                                        weightLists.get(index).length() - 2));
                                personalBean.setPersonRightName(weightLists.get(index));
                                refreshPersonalInfo(personalBean, position);
                                mPersonalInfoBean.setBody_weight(weight);
                                mPersonalInfoBean.update(mPersonalInfoBean.getBaseObjId());
                                updateUserInfos(mPersonalInfoBean);
                            }
                        });
                        break;
                    case 6:
                        // Binding is offered only while no phone is stored. After
                        // BindPhoneActivity returns, onRestart reloads the record and fills in
                        // this row.
                        if (TextUtils.isEmpty(mPersonalInfoBean.getPhone())) {
                            gotoActivity(BindPhoneActivity.class);
                        } else {
                            showTips("手机号码已绑定");
                        }

                        break;
                }
            }
        });
    }

    @Override
    protected void onRestart() {
        //启动的同时改变UI
        super.onRestart();

        // Reloads the record because another screen may have changed it in the database; this
        // replaces the instance that the editors update.
        mPersonalInfoBean = DataSupport.findFirst(PersonalInfoBean.class);
        if (mPersonalInfoBean == null) {
            return;
        }

        Log.i(TAG, "PHONE="+ mPersonalInfoBean.getPhone());
        if (!TextUtils.isEmpty(mPersonalInfoBean.getPhone())) {
            // The phone row is taken as the adapter's last item, which is row 6 while the list
            // holds the seven rows built in initData.
            PersonalBean personalBean = personInfosApapter.getItem(personInfosApapter.getDataCount() - 1);
            personalBean.setPersonRightName(mPersonalInfoBean.getPhone());
            refreshPersonalInfo(personalBean, personInfosApapter.getDataCount() - 1);
        }
    }

    /**
     * Shows a loading dialog that cannot be cancelled, then posts the profile with the app token.
     * Both callbacks dismiss the dialog, so it stays up until the request completes either way.
     */
    private void updateUserInfos(PersonalInfoBean infoBean) {
        XLoadingDialog.with(PersonalInfosActivity.this)
                .setCanceled(false)
                .setOrientation(LinearLayout.VERTICAL)
                .setBackgroundColor(getResources().getColor(R.color.white))
                .setMessageColor(getResources().getColor(R.color.colorPrimary))
                .setMessage("更新中...")
                .show();
        Map<String, Object> paramMap = new HashMap<>();
        // An empty nickname, avatar or birth is left out of the request. Sex, height and weight
        // are always sent, including values the user never set.
        if (!TextUtils.isEmpty(infoBean.getNick_name())) {
            paramMap.put("nick_name", infoBean.getNick_name());
        }
        paramMap.put("sex", infoBean.getSex());
        paramMap.put("height", infoBean.getHeight());
        paramMap.put("body_weight", infoBean.getBody_weight());
        if (!TextUtils.isEmpty(infoBean.getAvatar())) {
            paramMap.put("avatar", infoBean.getAvatar());
        }
        if (!TextUtils.isEmpty(infoBean.getBirth())) {
            paramMap.put("birth", infoBean.getBirth());
        }

        XHttp.obtain().post("https://api.example/sso/unite_user_edit", BaseApplication.TOKEN,
                paramMap, new HttpCallBack<PersonalData>() {
                    @Override
                    public void onSuccess(PersonalData personalData) {
                        //关闭等待框
                        XLoadingDialog.with(PersonalInfosActivity.this).dismiss();
                        showTips("更新成功");
                    }

                    @Override
                    public void onFailed(String error) {
                        Log.i(TAG, "result error=" + error);
                        //关闭等待框
                        XLoadingDialog.with(PersonalInfosActivity.this).dismiss();
                        showTips("更新失败");
                    }
                });
    }

    /**
     * 显示身高/体重对话框
     *
     * @param items
     * @param onItemSelectedListener
     */
    public void showInfoDialog(List<String> items, OnItemSelectedListener onItemSelectedListener) {
        // The wheel listener is the only place a choice is applied, and it saves each selection
        // right away. The OK button therefore just closes the dialog.
        final Dialog tipDialog = new Dialog(this, R.style.dialog);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_circle_wheelview, null);
        // wheelview
        final WheelView wheelView = dialogView.findViewById(R.id.wheelview);
        wheelView.setTextSize(20);//设置wheelView文字大小
        wheelView.setLineSpacingMultiplier(2);//设置分隔线的间隔倍数
        wheelView.setDividerType(WheelView.DividerType.FILL);//设置分隔线的样式，分别有隐藏、填充和环绕
        wheelView.setAdapter(new ArrayWheelAdapter<>(items));
        tipDialog.setContentView(dialogView);
        tipDialog.show();
        // Set after show. Cancel clears it so no further selections are reported, but selections
        // already reported before Cancel stay saved.
        wheelView.setOnItemSelectedListener(onItemSelectedListener);
        dialogView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wheelView.setOnItemSelectedListener(null);
                tipDialog.dismiss();
            }
        });
        dialogView.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tipDialog.dismiss();
            }
        });
    }

    /**
     * Created during field initialisation, so the no-argument Handler binds to the Looper of the
     * thread building the activity; sex changes are applied there on a later message.
     */
    PersonHandler mPersonHandler = new PersonHandler();

    /**
     * 处理性别选择结果
     */
    public class PersonHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what == 1 is handled; arg1 is the row to update and arg2 the option position
            // from the sex alert.
            if (msg.what == 1) {
                PersonalBean personBean = personInfosApapter.getItem(msg.arg1);
                int sex = msg.arg2;
                // Position 0 maps to the first label and any other value to the second. The
                // position itself is stored as sex, which initData reads back with the same
                // 0-or-other rule.
                String str = sex == 0 ? "男" : "女";
                personBean.setPersonRightName(str);
                refreshPersonalInfo(personBean, msg.arg1);
                mPersonalInfoBean.setSex(sex);
                int status = mPersonalInfoBean.update(mPersonalInfoBean.getBaseObjId());
                Log.i(TAG, "update sex status=" + status);
                updateUserInfos(mPersonalInfoBean);
            }
        }
    }

    /**
     * 刷新界面信息项
     *
     * @param bean
     * @param index
     */
    private void refreshPersonalInfo(PersonalBean bean, int index) {
        // Replaces the item at index and redraws the whole list. Changes made in place to other
        // items, such as the nickname on row 0, therefore appear as well.
        if (personInfosApapter == null) return;
        personInfosApapter.getUserLists().set(index, bean);
        personInfosApapter.notifyDataSetChanged();
    }

    /**
     * Request codes that tell onActivityResult which step of the avatar flow has returned: gallery
     * pick, camera shot, then crop.
     */
    private static final int CODE_GALLERY_REQUEST = 0xa0;
    private static final int CODE_CAMERA_REQUEST = 0xa1;
    private static final int CODE_RESULT_REQUEST = 0xa2;
    /**
     * Pixel size asked of the crop; with the 1:1 aspect set in cropRawPhoto, the avatar comes out
     * 480 by 480.
     */
    private static int output_X = 480;
    private static int output_Y = 480;
    /**
     * File URI where the crop writes its output; set in cropRawPhoto and opened when
     * CODE_RESULT_REQUEST comes back.
     */
    private Uri mUriPath;
    /**
     * Directory for the avatar file, set only when storage permission is granted in initData.
     */
    private String PATH = null;
    /**
     * Includes the camera so that one request covers both the camera and gallery items of the
     * avatar sheet.
     */
    private String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    /**
     * 用户头像设置
     */
    protected void setUserAvatar() {
        // On Android 6.0 and later, each item first requests the runtime permissions and opens its
        // source only on a grant; a denial shows the library's tips dialog. Below that version,
        // permissions come with the install and the source opens at once.
        ActionSheetDialog pickAvatarDialog = new ActionSheetDialog(this)
                .builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    XPermission.requestPermissions(PersonalInfosActivity.this, 100,
                                            PERMISSIONS, new XPermission.OnPermissionListener() {
                                                @Override
                                                public void onPermissionGranted() {
                                                    openCamera();
                                                }

                                                @Override
                                                public void onPermissionDenied() {
                                                    XPermission.showTipsDialog(PersonalInfosActivity.this);
                                                }
                                            });
                                } else {
                                    openCamera();
                                }
                            }
                        })
                .addSheetItem("相册", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    XPermission.requestPermissions(PersonalInfosActivity.this,
                                            100, PERMISSIONS, new XPermission.OnPermissionListener() {
                                                @Override
                                                public void onPermissionGranted() {
                                                    openPhotoAlbum();
                                                }

                                                @Override
                                                public void onPermissionDenied() {
                                                    XPermission.showTipsDialog(PersonalInfosActivity.this);
                                                }
                                            });
                                } else {
                                    openPhotoAlbum();
                                }
                            }
                        });
        pickAvatarDialog.show();
    }

    //打开相机
    private void openCamera() {
        // The camera and the crop use the same file name, so the cropped image overwrites the raw
        // photo.
        File photoFile = new File(PATH, "avatar_image.jpg");
        Intent intent;
        Uri contentUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            Log.i(TAG,"package name=" + getPackageName());
            contentUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", photoFile);
        } else {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            contentUri = Uri.fromFile(photoFile);
        }
        // With EXTRA_OUTPUT the camera writes the full photo to photoFile rather than returning a
        // thumbnail in the result intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
        startActivityForResult(intent, CODE_CAMERA_REQUEST);
    }

    /**
     * 打开相册
     */
    public void openPhotoAlbum() {
        // Lets the user pick one image from shared storage; the result intent carries its content
        // URI, which onActivityResult reads.
        Intent getAlbum = new Intent(Intent.ACTION_PICK, null);
        getAlbum.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(getAlbum, CODE_GALLERY_REQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checking a cancel first keeps the cases below from reading the data intent after it.
        if (resultCode == RESULT_CANCELED) {
            Toast.makeText(this, "取消", Toast.LENGTH_LONG).show();
            return;
        }

        switch (requestCode) {
            case CODE_GALLERY_REQUEST:
                // The picked image's URI goes straight to the crop step.
                cropRawPhoto(data.getData());
                break;
            case CODE_CAMERA_REQUEST:
                // The camera app wrote the photo to this file through EXTRA_OUTPUT, so it is taken
                // from the file and data is not read; the crop reads it through the FileProvider.
                File tempFile = new File(PATH, "avatar_image.jpg");
                cropRawPhoto(FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", tempFile));
                break;
            case CODE_RESULT_REQUEST: // 读取裁剪后的头像
                Bitmap bitmap = null;
                // Decodes the cropped file at mUriPath. If opening fails, the error is printed,
                // bitmap stays null and row 0 still receives that null.
                try (InputStream in = getContentResolver().openInputStream(mUriPath)) {
                    bitmap = BitmapFactory.decodeStream(in);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                PersonalBean bean = personInfosApapter.getItem(0);
                // Only the displayed row changes here; mPersonalInfoBean and the server keep the
                // previous avatar value.
                bean.setUserBitmap(bitmap);
                refreshPersonalInfo(bean, 0);
                break;
        }
    }

    // 裁剪原始的图片
    public void cropRawPhoto(Uri uri) {
        // Asks a system crop activity for a square 480 by 480 JPEG written to a file. The read and
        // write grants let it use the content URI from the gallery or FileProvider.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

        // 设置裁剪
        intent.putExtra("crop", true);

        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);

        // outputX outputY 是裁剪图片宽高像素
        intent.putExtra("outputX", output_X);
        intent.putExtra("outputY", output_Y);
        // A second put with the same key further down replaces this value with false, so the
        // cropped image is read from the file rather than from the returned intent.
        intent.putExtra("return-data", true);


        // 创建文件 将裁剪的图片信息保存到文件
        mUriPath = Uri.parse("file://" + new File(PATH, "avatar_image.jpg").getAbsolutePath());
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mUriPath);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("return-data", false);
        startActivityForResult(intent, CODE_RESULT_REQUEST);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
