/*
 * Checks the HTTP client and the LitePal store through two callbacks that write into one shared
 * result array and a helper that runs the main looper until either slot fills. The HTTP tests rely
 * on the stub server that Host starts and on the app.server property. A request names another
 * host, yet the test expects its answer to come from the stub server. The refusal test repoints
 * app.server at a closed port for a while and restores it afterwards.
 */
package com.gz.tfw.healthysports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.gz.tfw.healthysports.bean.PersonalInfoBean;
import com.gz.tfw.healthysports.player.PlayerBean;
import com.youth.xframe.utils.http.HttpCallBack;
import com.youth.xframe.utils.http.XHttp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;

/**
 * The HTTP client and the store that every job rests on: answers parsed into the caller's bean,
 * refusals and a dead server reported as failures, rows saved, updated, found and deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpAndStorageTest {

    /**
     * Slot 0 takes a success value and slot 1 a failure message, so a test can tell which callback
     * ran.
     */
    private final Object[] result = new Object[2];

    /** The client finds the type to parse into from the callback's concrete class, as the app's are. */
    private final HttpCallBack<PlayerBean> intoBean = new HttpCallBack<PlayerBean>() {
        @Override
        public void onSuccess(PlayerBean bean) {
            result[0] = bean;
        }

        @Override
        public void onFailed(String error) {
            result[1] = error;
        }
    };
    private final HttpCallBack<String> intoString = new HttpCallBack<String>() {
        @Override
        public void onSuccess(String body) {
            result[0] = body;
        }

        @Override
        public void onFailed(String error) {
            result[1] = error;
        }
    };

    /**
     * Host.waitUntil runs the main looper between polls, which lets the callbacks run, and fails
     * after about ten seconds if neither slot is set.
     */
    private void await() throws InterruptedException {
        Host.waitUntil(() -> result[0] != null || result[1] != null);
    }

    @Test
    public void answersAreParsedIntoTheCallbacksTypeWhateverTheHost() throws Exception {
        Host.startServer();
        XHttp.obtain().get("https://elsewhere.example/sleep/audioList", null, intoBean);
        await();
        PlayerBean bean = (PlayerBean) result[0];
        assertFalse(bean.getData().isEmpty());
        // The stub server writes its own address into track URLs, so the prefix shows the answer
        // came from it.
        assertTrue(bean.getData().get(0).getList().get(0).getUrl().startsWith(Host.startServer()));
        // Without this reset, the second await would return at once on the first answer.
        result[0] = null;
        XHttp.obtain().get("https://elsewhere.example/sleep/audioList", null, intoString);
        await();
        assertTrue(((String) result[0]).startsWith("{"));
    }

    @Test
    public void refusalsAndADeadServerGoToOnFailed() throws Exception {
        String server = Host.startServer();
        XHttp.obtain().post("https://elsewhere.example/sso/unite_user_info", "no-such-token", null, intoString);
        await();
        assertNull(result[0]);
        assertTrue(result[1].toString().contains("401"));
        // A port taken from a socket that is closed again right away has nothing listening on it,
        // so requests to it fail to connect.
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        System.setProperty("app.server", "http://127.0.0.1:" + port);
        try {
            // Slot 0 is still null from the 401 case, so clearing slot 1 makes await wait for the
            // new failure.
            result[1] = null;
            XHttp.obtain().get("https://elsewhere.example/sleep/audioList", null, intoBean);
            await();
            assertNull(result[0]);
        } finally {
            // startServer returns app.server when it is set, so every later test in this JVM would
            // otherwise reach the dead port.
            System.setProperty("app.server", server);
        }
    }

    @Test
    public void rowsAreSavedUpdatedFoundAndDeleted() {
        // Starts from an empty table, so the count of one below can only be this row.
        DataSupport.deleteAll(PersonalInfoBean.class);
        PersonalInfoBean bean = new PersonalInfoBean();
        bean.setNick_name("O'Brien");
        bean.setHeight(171.5f);
        assertTrue(bean.save());
        bean.setSex(1);
        // An update by the row's own id touches exactly one row.
        assertEquals(1, bean.update(bean.getBaseObjId()));
        PersonalInfoBean found = DataSupport.findFirst(PersonalInfoBean.class);
        assertEquals("O'Brien", found.getNick_name());
        assertEquals(1, found.getSex());
        assertEquals(171.5f, found.getHeight(), 0f);
        assertEquals(bean.getBaseObjId(), found.getBaseObjId());
        assertEquals(1, DataSupport.findAll(PersonalInfoBean.class).size());
        DataSupport.deleteAll(PersonalInfoBean.class);
        assertNull(DataSupport.findFirst(PersonalInfoBean.class));
    }
}
