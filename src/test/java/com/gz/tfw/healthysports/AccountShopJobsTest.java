/*
 * Drives the app's screens under Robolectric against a local stub server. setUp starts the server
 * and clears the token, the stored profile, the sign-in singleton and the click debounce, so every
 * test starts alike. Started activities do not run by themselves: is takes the next started intent
 * and checks its class, and open builds it, so tests move from screen to screen in pairs. until
 * advances the main looper in 100 ms steps and polls, which lets HTTP callbacks from OkHttp
 * threads land before the assertions run.
 */
package com.gz.tfw.healthysports;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.graphics.*;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;

import com.alibaba.fastjson.*;
import com.gz.tfw.healthysports.app.BaseApplication;
import com.gz.tfw.healthysports.bean.*;
import com.gz.tfw.healthysports.ui.activity.*;
import com.gz.tfw.healthysports.ui.activity.personal.PersonalInfosActivity;
import com.gz.tfw.healthysports.player.PlayerList;
import com.gz.tfw.healthysports.ui.adapter.*;
import com.gz.tfw.healthysports.utils.SharedPreferenceUtil;
import com.gz.tfw.healthysports.wxapi.*;
import com.sun.net.httpserver.HttpServer;
import com.youth.xframe.adapter.*;
import com.youth.xframe.utils.http.XHttp;

import org.junit.*;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

import java.io.*;
import java.net.URL;
import java.nio.file.*;
import java.time.Duration;
import java.util.*;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import pay.dora.gz.com.pay.share_login.WXShareOrLogin;

/** Account, shop, orders and addresses, through their screens against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class AccountShopJobsTest {
    /**
     * The Robolectric application; every screen starts from it, and its queue of started
     * activities is read by is.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Host.startServer();
        // Storage permissions are granted up front, so the screens under test get storage access
        // without a permission request.
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        // Each test starts signed out; tests that need an account call Host.login.
        BaseApplication.TOKEN = null;
        DataSupport.deleteAll(PersonalInfoBean.class);
        // Dropping the singleton makes the next getInstance build a new one, so no listener from
        // an earlier test receives this test's user.
        ReflectionHelpers.setStaticField(WXShareOrLogin.class, "instance", null);
        // The debounce flag is static, so a click blocked at the end of one test could otherwise
        // block the first click of the next.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    @Test
    public void wechatLoginStoresTokenAndProfile() throws Exception {
        // The login screen is opened with the same code param that WelcomeActivity passes to it.
        Activity login = open(new Intent(app, WechatLoginActivity.class).putExtra("params", "code"));
        // btn_not_account starts MainActivity without signing in; that start is followed on the
        // next line.
        tap(login.findViewById(R.id.btn_not_account));
        // The 我的 tab, opened in between, must not take the sign-in that the login screen asks for.
        tap(((RadioGroup) open(is(MainActivity.class)).findViewById(R.id.rg_main)).getChildAt(4));
        // The next started activity must be WXEntryActivity; running it delivers the sign-in
        // answer, after which MainActivity is started.
        tap(login.findViewById(R.id.btn_login));
        open(is(WXEntryActivity.class));
        is(MainActivity.class);
        // The login screen closes itself once the sign-in succeeds.
        assertTrue(login.isFinishing());
        // The token must be both saved under USER_TOKEN and held in BaseApplication.TOKEN.
        String token = SharedPreferenceUtil.getStringValue(app, "USER_TOKEN", null);
        assertEquals(BaseApplication.TOKEN, token);
        // The stored profile's nick name must match what the server returns for this token.
        assertEquals(JSON.parseObject(Host.call("sso/unite_user_info", token, null)).getJSONObject("data").getString("nick_name"),
                stored().getNick_name());
        // A second sign-in while already signed in only shows the tip.
        tap(open(WechatLoginActivity.class).findViewById(R.id.btn_login));
        tip("当前已登录！");
    }

    @Test
    public void welcomeAgreementAndRouting() throws Exception {
        Activity welcome = open(WelcomeActivity.class);
        // Waits for both the player data and the agreement dialog before any click.
        until(() -> BaseApplication.getInstance().getPlayerBean() != null && ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView content = dialog.findViewById(R.id.tv_content);
        Spanned text = (Spanned) content.getText();
        // The first and last 《 mark the two linked titles, and a span is looked up at each one's
        // first character.
        int[] at = {text.toString().indexOf("《"), text.toString().lastIndexOf("《")};
        for (int i = 0; i < 2; i++) {
            text.getSpans(at[i], at[i] + 1, ClickableSpan.class)[0].onClick(content);
            Intent link = is(UserAgreementActivity.class);
            // The first link asks for the privacy policy and the last for the user agreement.
            assertEquals(i == 0 ? "PRIVACY_POLICY" : "USER_AGREEMENT", link.getStringExtra("params"));
            open(link);
        }
        // Declining closes the welcome screen and starts nothing.
        tap(dialog.findViewById(R.id.tv_cancel));
        assertTrue(welcome.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
        // Nothing was agreed yet, so a new welcome screen shows the dialog again.
        open(WelcomeActivity.class);
        until(() -> ShadowDialog.getLatestDialog().isShowing());
        // Agreeing with no saved token leads to the login screen with the code param.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree));
        assertEquals("code", is(WechatLoginActivity.class).getStringExtra("params"));
        // Once agreed, the next welcome screen goes to login again without a tap.
        open(WelcomeActivity.class);
        is(WechatLoginActivity.class);
        // With a saved token, welcome routes to MainActivity and loads the token into
        // BaseApplication.TOKEN.
        SharedPreferenceUtil.saveString(app, "USER_TOKEN", "t1");
        open(WelcomeActivity.class);
        is(MainActivity.class);
        assertEquals("t1", BaseApplication.TOKEN);
    }

    @Test
    public void personalTabHeaderRowsUpdateCheckAndLogout() throws Exception {
        // A saved token and a stored profile, so the header shows the stored nick name.
        SharedPreferenceUtil.saveString(app, "USER_TOKEN", Host.login());
        PersonalInfoBean bean = new PersonalInfoBean();
        bean.setNick_name("Kim");
        bean.save();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // The fifth child of the bottom radio group is the personal tab.
        tap(((RadioGroup) main.get().findViewById(R.id.rg_main)).getChildAt(4));
        until(() -> main.get().findViewById(R.id.rlv_person) != null);
        TextView nick = main.get().findViewById(R.id.tv_user_nickname);
        RecyclerView rows = main.get().findViewById(R.id.rlv_person);
        assertEquals("Kim", str(nick));
        // The expected target of each row from top to bottom; null marks the row that only shows a
        // tip.
        Class<?>[] opens = {PersonalInfosActivity.class, BleDevicesActivity.class, MyOrderActivity.class,
                SettingActivity.class, null, AboutActivity.class};
        for (int i = 0; i < opens.length; i++) {
            tap(row(rows, i));
            if (opens[i] == null) {
                tip("已是最新版本");
            } else {
                is(opens[i]);
            }
        }
        // Logout drops the token; the header asks to log in again.
        Activity setting = open(SettingActivity.class);
        tap(setting.findViewById(R.id.btn_exit_login));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirmTV));
        tip("退出登录成功！");
        // The default is the current TOKEN, so a null result means both the saved key and
        // BaseApplication.TOKEN are cleared.
        assertNull(SharedPreferenceUtil.getStringValue(app, "USER_TOKEN", BaseApplication.TOKEN));
        // Pausing and resuming the main screen makes the header read the signed-out state again.
        main.pause().resume();
        assertEquals("点击登录", str(nick));
        // Signed out, the first row starts a sign-in instead, and WXEntryActivity's answer refills
        // the header with the stored nick name.
        tap(row(rows, 0));
        open(is(WXEntryActivity.class));
        until(() -> str(nick).equals(stored().getNick_name()));
    }

    @Test
    public void profileEditsWithSexMappingAndBoundPhone() throws Exception {
        String token = Host.login();
        PersonalInfoBean bean = new PersonalInfoBean();
        // Stored sex 1 must show as 女 in the third row.
        bean.setSex(1);
        bean.save();
        ActivityController<PersonalInfosActivity> infos = Robolectric.buildActivity(PersonalInfosActivity.class).setup();
        RecyclerView rows = infos.get().findViewById(R.id.rlv_person_infos);
        assertEquals("女", right(rows, 2));
        tap(row(rows, 1));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirming an empty nick name keeps the dialog open and shows a tip.
        tap(dialog.findViewById(R.id.confirmTV));
        tip("请输入昵称");
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.et_msg)).setText("Neo");
        tap(dialog.findViewById(R.id.confirmTV));
        tip("更新成功");
        tap(row(rows, 2));
        // Choosing the first item shows 男 and sends sex 0; the server then returns the new nick
        // name followed by 0.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        tip("更新成功");
        assertEquals("男", right(rows, 2));
        JSONObject sent = JSON.parseObject(Host.call("sso/unite_user_info", token, null)).getJSONObject("data");
        assertEquals("Neo0", sent.getString("nick_name") + sent.get("sex"));
        // Phone: bound with the code sent, stored and shown on return.
        assertEquals("绑定手机", right(rows, 6));
        tap(row(rows, 6));
        Activity bind = open(is(BindPhoneActivity.class));
        // A fresh 11-digit number on each run: 139 followed by eight digits from 10000000 to
        // 99999999, since the remainder is at most 89999999.
        String phone = "139" + (10000000 + System.currentTimeMillis() % 90000000);
        ((EditText) bind.findViewById(R.id.et_phone)).setText(phone);
        tap(bind.findViewById(R.id.btn_send_code));
        tip("验证码已发送");
        // The stub server logs each sent code after the phone and ": "; adding 13 skips the 11
        // digits and the two separator characters, and the next 6 characters are the code.
        String log = new String(Files.readAllBytes(Paths.get("target/stub-server.log")));
        int at = log.lastIndexOf(phone + ": ") + 13;
        ((EditText) bind.findViewById(R.id.et_code)).setText(log.substring(at, at + 6));
        tap(bind.findViewById(R.id.btn_bind_phone));
        tip("绑定成功");
        assertTrue(bind.isFinishing());
        assertEquals(phone, stored().getPhone());
        // The restarted screen must show the bound phone from the stored profile.
        infos.pause().stop().restart().resume();
        assertEquals(phone, right(rows, 6));
        // A freshly opened screen keeps the sex chosen earlier.
        assertEquals("男", right(open(PersonalInfosActivity.class).findViewById(R.id.rlv_person_infos), 2));
    }

    /** A taken photo and a gallery picture both go through the crop into the avatar row. */
    @Test
    public void avatarPhotoOrPictureIsCroppedIntoTheFirstRow() throws Exception {
        Host.login();
        shadowOf(app).grantPermissions("android.permission.CAMERA");
        Activity infos = open(PersonalInfosActivity.class);
        RecyclerView rows = infos.findViewById(R.id.rlv_person_infos);
        // One color per source, so the centre pixel proves which picture went through the crop.
        int[] colors = {Color.RED, Color.BLUE};
        for (int choice = 0; choice < 2; choice++) {
            tap(row(rows, 0));
            // Child 0 of the sheet takes a photo into EXTRA_OUTPUT, and child 1 picks a picture.
            tap(((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.ll_sheet_content)).getChildAt(choice));
            Intent asked = shadowOf(infos).getNextStartedActivity();
            Bitmap picture = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
            picture.eraseColor(colors[choice]);
            // A photo is written to the camera intent's output URI; a picked picture is a file in
            // the external files dir, exposed through the app's FileProvider.
            Uri taken = choice == 0 ? asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT)
                    : FileProvider.getUriForFile(app, app.getPackageName() + ".fileprovider", new File(app.getExternalFilesDir(null), "gallery.png"));
            try (OutputStream out = app.getContentResolver().openOutputStream(taken)) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // Results are fed back by hand, because nothing answers the started intents.
            shadowOf(infos).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(taken));
            // The crop app reads the granted content URI and writes the 1:1 crop to its output.
            Intent crop = shadowOf(infos).getNextStartedActivity();
            assertTrue((crop.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
            Bitmap read = BitmapFactory.decodeStream(app.getContentResolver().openInputStream(crop.getData()));
            // The crop app's work is simulated by scaling to outputX by outputY and writing to the
            // EXTRA_OUTPUT path.
            Bitmap cropped = Bitmap.createScaledBitmap(read, crop.getIntExtra("outputX", 0), crop.getIntExtra("outputY", 0), false);
            try (OutputStream out = new FileOutputStream(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath())) {
                cropped.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            shadowOf(infos).receiveResult(crop, Activity.RESULT_OK, null);
            Bitmap shown = ((PersonInfosAdapter) rows.getAdapter()).getItem(0).getUserBitmap();
            // The avatar comes back 480 wide, and its pixel at 240, 240 keeps the source color.
            assertEquals(480, shown.getWidth());
            assertEquals(colors[choice], shown.getPixel(240, 240));
        }
    }

    @Test
    public void shopBindOrderPayThenMyOrdersByTab() throws Exception {
        String token = Host.login();
        RecyclerView goods = open(BleDevicesActivity.class).findViewById(R.id.rlv_ble_devices);
        // The ble.devices property supplies the scan with one device; it is cleared once that
        // device is picked.
        System.setProperty("ble.devices", "V100S@A4:C1");
        tap(row(goods, 0).findViewById(R.id.btn_bind_device));
        Dialog scan = ShadowDialog.getLatestDialog();
        ListView found = scan.findViewById(R.id.lv_ble_devices);
        // Waits until the scan list shows exactly that one device.
        until(() -> found.getCount() == 1);
        found.performItemClick(null, 0, 0);
        System.clearProperty("ble.devices");
        until(() -> !scan.isShowing());
        assertEquals("已绑定", str(row(goods, 0).findViewById(R.id.btn_bind_device)));
        tap(row(goods, 0).findViewById(R.id.btn_device_detail));
        Intent detail = is(DevicesDetailsActivity.class);
        BleDeviceData item = (BleDeviceData) detail.getSerializableExtra("params");
        Activity details = open(detail);
        // The detail screen shows the item's shop price after ¥.
        assertEquals("¥" + item.getShopPrice(), str(details.findViewById(R.id.tv_device_price)));
        tap(details.findViewById(R.id.btn_device_buy));
        Activity order = open(is(SumbitOrderActivity.class));
        String first = JSON.parseObject(Host.call("sso/address_list", token, null)).getJSONArray("data").getJSONObject(0).getString("address");
        // The order screen fills in the first address from the server's list.
        until(() -> str(order.findViewById(R.id.tv_address)).endsWith(first));
        // The discount price field shows the market price unchanged.
        assertEquals(item.getMarketPrice(), str(order.findViewById(R.id.tv_discount_price)));
        // Both pay methods are tried; WeChat answers through WXPayEntryActivity, and both end with
        // the 支付取消 tip.
        for (int method : new int[]{R.id.rl_wx, R.id.rl_ali}) {
            tap(order.findViewById(method));
            tap(order.findViewById(R.id.btn_buy));
            if (method == R.id.rl_wx) {
                open(is(WXPayEntryActivity.class));
            }
            tip("支付取消");
        }
        // My orders by tab; WeChat answers the repay with an error.
        ViewPager pager = open(MyOrderActivity.class).findViewById(R.id.vp_order);
        // Tab 0 holds both payStatus 0 and 1, tab 1 only 0, and tab 2 only 1.
        for (int tab = 0; tab < 3; tab++) {
            pager.setCurrentItem(tab);
            Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab);
            RecyclerView[] list = new RecyclerView[1];
            // list is an array so that the lambda can hand back the RecyclerView it found.
            until(() -> page.getView() != null && (list[0] = page.getView().findViewById(R.id.rlv_pay_order)).getAdapter() != null);
            String orders = JSON.toJSONString(((PayOrderAdapter) list[0].getAdapter()).getDataLists());
            assertEquals(tab != 2, orders.contains("\"payStatus\":0"));
            assertEquals(tab != 1, orders.contains("\"payStatus\":1"));
            if (tab == 1) {
                tap(row(list[0], 0).findViewById(R.id.btn_repay));
                // The pay callback gets wx_errCode -1, so the error tip ends with -1.
                open(is(WXPayEntryActivity.class).putExtra("wx_errCode", -1));
                tip("支付失败支付未完成-1");
            }
        }
    }

    /** My orders: a failed load comes back on retry, and re-created, each tab keeps its type. */
    @Test
    public void myOrdersRetryAndRecreation() throws Exception {
        Host.login();
        String server = System.getProperty("app.server");
        // Pointing app.server at port 1 makes the first load fail; the address is restored in
        // finally before the retry.
        System.setProperty("app.server", "http://127.0.0.1:1");
        ActivityController<MyOrderActivity> orders = Robolectric.buildActivity(MyOrderActivity.class).setup();
        View list = orders.get().findViewById(R.id.rlv_pay_order);
        ArrayList<View> retry = new ArrayList<>();
        try {
            until(() -> {
                // Collects every view that carries the retry text; the first must be shown.
                list.getRootView().findViewsWithText(retry, "加载失败，点击重试", View.FIND_VIEWS_WITH_TEXT);
                return retry.get(0).isShown();
            });
        } finally {
            System.setProperty("app.server", server);
        }
        tap(retry.get(0));
        until(() -> list.isShown() && ((RecyclerView) list).getAdapter() != null);
        // The pager keeps the pages the system re-created, under its own tags.
        Fragment page = orders.recreate().get().getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_order + ":1");
        RecyclerView unpaid = page.getView().findViewById(R.id.rlv_pay_order);
        until(() -> unpaid.getAdapter() != null);
        // The re-created tab 1 still loads no paid orders.
        assertFalse(JSON.toJSONString(((PayOrderAdapter) unpaid.getAdapter()).getDataLists()).contains("\"payStatus\":1"));
    }

    /** The device and order lists, closed before their slow answer, take it without their views. */
    @Test
    public void listsClosedBeforeTheirAnswer() throws Exception {
        Host.login();
        String server = System.getProperty("app.server");
        CountDownLatch closed = new CountDownLatch(1);
        // The slow server holds each request until both screens are gone, then answers with what
        // Host.call returns for the same path.
        HttpServer slow = Host.serve(ex -> {
            try {
                closed.await();
                byte[] body = Host.call(ex.getRequestURI().toString().substring(1), BaseApplication.TOKEN, null).getBytes("UTF-8");
                ex.sendResponseHeaders(200, body.length);
                ex.getResponseBody().write(body);
            } catch (Exception e) {
                ex.sendResponseHeaders(500, -1);
            }
            ex.close();
        });
        try {
            for (Class<? extends Activity> type : Arrays.asList(BleDevicesActivity.class, MyOrderActivity.class)) {
                // Each screen is built and torn down at once, so its request is still pending.
                Robolectric.buildActivity(type).setup().pause().stop().destroy();
            }
        } finally {
            System.setProperty("app.server", server);
            // Released in finally, so the server is never left blocked even when building a screen
            // throws.
            closed.countDown();
        }
        // Waits until OkHttp has no running calls, then drains the main looper so the late
        // callbacks run against destroyed screens.
        OkHttpClient client = ReflectionHelpers.getField(XHttp.obtain(), "client");
        until(() -> client.dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
        slow.stop(0);
    }

    @Test
    public void addressCheckedAddedPickedDeleted() throws Exception {
        Host.login();
        // An empty BleDeviceData is enough to open the order screen.
        Activity order = open(new Intent(app, SumbitOrderActivity.class).putExtra("params", new BleDeviceData()));
        until(() -> str(order.findViewById(R.id.tv_address)).length() > 0);
        tap(order.findViewById(R.id.rl_add_address));
        Intent toPick = is(SelectAddressActivity.class);
        ActivityController<SelectAddressActivity> picker = Robolectric.buildActivity(SelectAddressActivity.class, toPick).setup();
        RecyclerView rows = picker.get().findViewById(R.id.rlv_address);
        // row waits for the first row, so n is the count after loading.
        row(rows, 0);
        int n = rows.getAdapter().getItemCount();
        tap(picker.get().findViewById(R.id.btn_add_address));
        Activity add = open(is(AddAddressActivity.class));
        String street = "Road " + System.nanoTime();
        String[] values = {"Li", "13900000000", "P", "C", street, "D"};
        int[] fields = {R.id.et_consignee, R.id.et_mobile, R.id.et_province, R.id.et_city, R.id.et_address,
                R.id.et_district};
        // The district is filled last: saving at i == 5, before it is set, must stop with the
        // 请输入区县 tip.
        for (int i = 0; i < fields.length; i++) {
            if (i == 5) {
                tap(add.findViewById(R.id.btn_save_address));
                tip("请输入区县");
            }
            ((EditText) add.findViewById(fields[i])).setText(values[i]);
        }
        tap(add.findViewById(R.id.btn_save_address));
        tip("保存成功！");
        // Restarting the picker reloads the list, which must now have one more row.
        picker.pause().stop().restart().resume();
        until(() -> rows.getAdapter().getItemCount() == n + 1);
        tap(row(rows, n));
        // Picking the new row returns result 10; the order screen then shows province, city,
        // district and street joined, such as PCD followed by the street.
        assertEquals(10, shadowOf(picker.get()).getResultCode());
        shadowOf(order).receiveResult(toPick, 10, shadowOf(picker.get()).getResultIntent());
        assertEquals("PCD" + street, str(order.findViewById(R.id.tv_address)));
        RecyclerView again = open(SelectAddressActivity.class).findViewById(R.id.rlv_address);
        // Deleting that row from a new picker brings the count back to n.
        tap(row(again, n).findViewById(R.id.tv_delete_address));
        tip("删除成功！");
        assertEquals(n, again.getAdapter().getItemCount());
    }

    /** The list adapters that no screen uses yet show their items, filled as fastjson fills the app's beans. */
    @Test
    public void unusedListAdaptersShowTheirItems() throws Exception {
        Activity screen = open(AboutActivity.class);
        RecyclerView list = new RecyclerView(screen);
        list.setLayoutManager(new LinearLayoutManager(screen));
        // The second score item has no scoreTitle, so its row shows only its name and result.
        String score = "[{scoreTitle:'周报',scoreImg:" + R.drawable.ic_svg_person + ",scoreName:'睡眠',scoreResult:'90'},"
                + "{scoreImg:" + R.drawable.ic_svg_person + ",scoreName:'步数',scoreResult:'8000'}]";
        String tracks = "[{name:'雨声',title:'放松',time:15},{name:'海浪',title:'入睡',time:20}]";
        assertEquals("[[周报] [睡眠] [90], [步数] [8000]]", rows(new PersonalScoreAdapter(list, JSON.parseArray(score, PersonalScoreBean.class)), list));
        assertEquals("[[挥手], [点头]]", rows(new RobotActionAdapter(list, JSON.parseArray("[{name:'挥手'},{name:'点头'}]", RobotActionBean.class)), list));
        assertEquals("[[V100S] [枕头], [V200] [眼罩]]", rows(new PayDeviceAdapter(screen, list, JSON.parseArray(
                "[{goodsName:'V100S',goodsRemark:'枕头'},{goodsName:'V200',goodsRemark:'眼罩'}]", BleDeviceData.class)), list));
        assertEquals("[[雨声], [海浪]]", rows(new SleepAidAdapter(screen, list, JSON.parseArray(tracks, PlayerList.class), 0), list));
        // The same tracks feed two adapters: one shows names only, the other title, name and time
        // with 分钟 added.
        assertEquals("[[放松] [雨声] [15分钟], [入睡] [海浪] [20分钟]]", rows(new SleepModitationAdapter(screen, list, JSON.parseArray(tracks, PlayerList.class)), list));
    }

    /** Each row's shown texts, as the start example prints a screen's. */
    private static String rows(XRecyclerViewAdapter<?> adapter, RecyclerView parent) {
        // Builds and binds one holder per position outside any layout, then gathers each row's
        // texts with StartApp.collect into the bracketed form the expected strings use.
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            XViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(i));
            adapter.onBindViewHolder(holder, i);
            StringBuilder text = new StringBuilder();
            StartApp.collect(holder.itemView, text);
            rows.add(text.toString().trim());
        }
        return rows.toString();
    }

    /**
     * Up to 300 rounds of 100 ms looper time plus a 20 ms real sleep, so background threads get at
     * least 6 s; the condition is checked after each idle.
     */
    private static void until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("condition not met in time");
    }

    /**
     * Resets the toasts afterwards, so a later tip with the same text must come from a new toast.
     */
    private static void tip(String text) throws InterruptedException {
        until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
    }

    /** Idles first, so ButterKnife's debounce lets the click through. */
    private static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    /**
     * Waits for the next started activity and checks its class; the intent is returned so the test
     * can open it.
     */
    private Intent is(Class<?> type) throws InterruptedException {
        Intent[] started = new Intent[1];
        until(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(type.getName(), started[0].getComponent().getClassName());
        return started[0];
    }

    /**
     * Builds the activity named by the intent's component and runs it through setup with that
     * intent.
     */
    private static Activity open(Intent intent) throws Exception {
        Class<?> type = Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type.asSubclass(Activity.class), intent).setup().get();
    }

    private Activity open(Class<? extends Activity> type) throws Exception {
        return open(new Intent(app, type));
    }

    /**
     * Scrolls to the position on every round, because a row exists as a view only once it is laid
     * out.
     */
    private static View row(RecyclerView list, int position) throws InterruptedException {
        View[] row = new View[1];
        until(() -> {
            list.scrollToPosition(position);
            return (row[0] = list.getLayoutManager().findViewByPosition(position)) != null;
        });
        return row[0];
    }

    /**
     * The right-hand text of a profile row.
     */
    private static String right(RecyclerView list, int position) throws InterruptedException {
        return str(row(list, position).findViewById(R.id.tv_person_right_txt));
    }

    private static String str(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * The first stored profile, or null when there is none; setUp deletes all profiles before each
     * test.
     */
    private static PersonalInfoBean stored() {
        return DataSupport.findFirst(PersonalInfoBean.class);
    }
}
