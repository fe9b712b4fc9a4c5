// Replacement for UpdatePlugin's UpdateBuilder (no registry serves it): checks for a newer version and downloads it.
package org.lzh.framework.updatepluginlib;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.youth.xframe.XFrame;
import com.youth.xframe.utils.XAppUtils;
import com.youth.xframe.utils.http.HttpCallBack;
import com.youth.xframe.utils.http.XHttp;

import org.lzh.framework.updatepluginlib.base.CheckCallback;
import org.lzh.framework.updatepluginlib.base.DownloadCallback;
import org.lzh.framework.updatepluginlib.base.DownloadWorker;
import org.lzh.framework.updatepluginlib.model.Update;

import java.io.File;

/**
 * check() fetches the config's URL (through XHttp, so app.server applies), parses it, and when its
 * versionCode is above the app's asks the user in the activity in front; on yes a new instance of
 * the worker class downloads the file into the app's files dir.
 */
public class UpdateBuilder {

    private final UpdateConfig config;
    private Class<? extends DownloadWorker> workerClass;
    private DownloadCallback downloadCallback;
    private CheckCallback checkCallback;

    private UpdateBuilder(UpdateConfig config) {
        this.config = config;
    }

    public static UpdateBuilder create(UpdateConfig config) {
        return new UpdateBuilder(config);
    }

    /**
     * These setters return void here, so they cannot be chained, unlike the library's builder,
     * whose setters return the builder for calls like create(config).setCheckCallback(..).check().
     */
    public void setDownloadWorker(Class<? extends DownloadWorker> workerClass) {
        this.workerClass = workerClass;
    }

    public void setDownloadCallback(DownloadCallback downloadCallback) {
        this.downloadCallback = downloadCallback;
    }

    public void setCheckCallback(CheckCallback checkCallback) {
        this.checkCallback = checkCallback;
    }

    public void check() {
        checkCallback.onCheckStart();
        XHttp.obtain().get(config.url, null, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String body) {
                Update update;
                try {
                    update = config.parser.parse(body);
                } catch (Exception e) {
                    checkCallback.onCheckError(e);
                    return;
                }
                SharedPreferences prefs = XFrame.getContext().getSharedPreferences("update_plugin", 0);
                if (update.getVersionCode() <= XAppUtils.getPackageInfo().versionCode) {
                    checkCallback.noUpdate();
                } else if (update.isIgnore() && prefs.getInt("ignored_version", 0) == update.getVersionCode()) {
                    checkCallback.onCheckIgnore(update);
                } else {
                    checkCallback.hasUpdate(update);
                    ask(update, prefs);
                }
            }

            @Override
            public void onFailed(String error) {
                checkCallback.onCheckError(new Exception(error));
            }
        });
    }

    /** Forced updates offer no cancel; ignorable ones may be ignored until a newer version. */
    private void ask(final Update update, final SharedPreferences prefs) {
        AlertDialog.Builder builder = new AlertDialog.Builder(XFrame.getTopActivity())
                .setTitle("发现新版本 " + update.getVersionName())
                .setMessage(update.getUpdateContent())
                .setCancelable(!update.isForced())
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        download(update);
                    }
                });
        if (!update.isForced()) {
            builder.setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    checkCallback.onUserCancel();
                }
            }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    checkCallback.onUserCancel();
                }
            });
        }
        if (update.isIgnore()) {
            builder.setNeutralButton("忽略此版本", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    prefs.edit().putInt("ignored_version", update.getVersionCode()).apply();
                    checkCallback.onCheckIgnore(update);
                }
            });
        }
        builder.show();
    }

    private void download(final Update update) {
        final File target = new File(XFrame.getContext().getFilesDir(), "update_" + update.getVersionCode() + ".apk");
        final DownloadWorker worker;
        try {
            worker = workerClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            downloadCallback.onDownloadError(e);
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                worker.start(XHttp.rewrite(update.getUpdateUrl()), target, update.getMd5(), downloadCallback);
            }
        }).start();
    }
}
