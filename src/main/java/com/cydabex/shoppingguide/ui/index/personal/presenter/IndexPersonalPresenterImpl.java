/*
 * Backs the personal tab. The constructor reads this app's package info once, for the version
 * labels and the update checks. The presenter measures and empties the cache directory, opens
 * personal and order pages through IntentUtil, shares a text, and checks for updates. checkUpdate
 * fills one of two rows, and only the pro row goes on to download. The download writes the package
 * body into update.apk in the cache directory on the io thread and then reports its status on the
 * main thread.
 */
package com.cydabex.shoppingguide.ui.index.personal.presenter;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;

import com.cydabex.shoppingguide.R;
import com.cydabex.shoppingguide.model.AppVersionBean;
import com.cydabex.shoppingguide.model.response.ResponseData;
import com.cydabex.shoppingguide.network.ApiClient;
import com.cydabex.shoppingguide.network.ApiSignUtil;
import com.cydabex.shoppingguide.ui.index.personal.PersonalView;
import com.cydabex.shoppingguide.util.navigation.IntentUtil;

import java.io.File;
import java.io.IOException;
import java.util.Collections;

import okhttp3.ResponseBody;
import okio.Okio;
import okio.Sink;
import rx.android.schedulers.AndroidSchedulers;
import rx.exceptions.Exceptions;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/** Presenter of the personal tab; its pro update row also downloads the new package. */
public class IndexPersonalPresenterImpl implements IndexPersonalPresenter {
    private final PersonalView view;
    private final Activity activity;
    /**
     * This app's own package info. Its versionName labels both rows, and its versionCode is
     * compared with the server's version.
     */
    private final PackageInfo app;

    public IndexPersonalPresenterImpl(PersonalView view) {
        this.view = view;
        this.activity = view.getHostActivity();
        try {
            // A NameNotFoundException is rethrown unchecked, so the final field is always set
            // whenever construction succeeds.
            app = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void setupViews() {
        view.getImagePersonalTopLogo().setImageResource(R.drawable.personal_top_logo);
        view.getTvPersonalVersionNameOld().setText("V" + app.versionName);
        view.getTvPersonalVersionNamePro().setText("V" + app.versionName);
    }

    @Override
    public void loadData() {
        // With delete false, the walk only adds up the sizes.
        long size = sizeOf(activity.getCacheDir(), false);
        view.getTvPersonalCacheSize().setText(Formatter.formatShortFileSize(activity, size));
    }

    @Override
    public void openPersonalPage(int type) {
        // Both page kinds use the same route with the type as id, for example 20005 opens
        // "page?id=20005".
        IntentUtil.openPage(activity, "page?id=" + type);
    }

    @Override
    public void openOrderPage(int type) {
        // Order types share the personal route, so 30001 opens "page?id=30001".
        openPersonalPage(type);
    }

    @Override
    public void clearCache() {
        // The walk deletes as it goes and its total is ignored. loadData then measures again, so
        // the label shows whatever is left.
        sizeOf(activity.getCacheDir(), true);
        loadData();
    }

    @Override
    public void shareApp() {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.personal_share_text));
        // Lets the user pick the app that sends the plain-text share message.
        activity.startActivity(Intent.createChooser(send, null));
    }

    @Override
    public void checkUpdateOld() {
        checkUpdate(view.getTvPersonalVersionNameRemindOld(), view.getTvPersonalVersionNameOld(),
                view.getTvPersonalVersionNameNotificationOld(), false);
    }

    @Override
    public void checkUpdatePro() {
        checkUpdate(view.getTvPersonalVersionNameRemindPro(), view.getTvPersonalVersionNamePro(),
                view.getTvPersonalVersionNameNotificationPro(), true);
    }

    /** Shows in a row "up to date" or the newest version and its notes; pro downloads it. */
    private void checkUpdate(final TextView remind, final TextView name, final TextView notes, final boolean pro) {
        ApiClient.create("http://api.shopping.example/").getAppVersion(ApiSignUtil.signParams(
                Collections.singletonMap("r", ApiSignUtil.encodeParam("app/version")), activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseData<AppVersionBean>>() {
                    @Override
                    public void call(ResponseData<AppVersionBean> response) {
                        AppVersionBean version = response.getData();
                        // Only a strictly higher server code counts as new. For example, with 12
                        // installed, a server 12 shows "newest" and a server 13 fills in the name
                        // and notes.
                        if (version.getVersion_code() <= app.versionCode) {
                            remind.setText(R.string.personal_update_newest);
                            return;
                        }
                        remind.setText(R.string.personal_update_found);
                        name.setText("V" + version.getVersion_name());
                        notes.setText(version.getNotes());
                        if (pro) {
                            // Only the pro row downloads; the old row just shows what was found.
                            download(version.getDownload_url());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        remind.setText(R.string.personal_update_failed);
                    }
                });
    }

    /** Downloads the package at this API host path into the cache dir, showing its status. */
    private void download(String path) {
        final TextView status = view.getTvPersonalAppUpdateDownloadStatus();
        view.getLinearDownloadStatusPro().setVisibility(View.VISIBLE);
        status.setText(R.string.personal_download_loading);
        // The path is resolved by ApiClient.pageUrl before the download request.
        ApiClient.create("http://api.shopping.example/").download(ApiClient.pageUrl(path))
                .subscribeOn(Schedulers.io())
                .doOnNext(new Action1<ResponseBody>() {
                    @Override
                    public void call(ResponseBody body) {
                        // doOnNext runs before observeOn, so the file is written on the io thread.
                        // try-with-resources closes both the body and the file sink, even when the
                        // copy fails.
                        try (ResponseBody response = body;
                             Sink sink = Okio.sink(new File(activity.getCacheDir(), "update.apk"))) {
                            // Copies the whole body into update.apk in the cache directory.
                            response.source().readAll(sink);
                        } catch (IOException e) {
                            // The IOException is wrapped unchecked so that RxJava passes it to the
                            // error callback, which shows the failed status.
                            throw Exceptions.propagate(e);
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBody>() {
                    @Override
                    public void call(ResponseBody body) {
                        // The body was already written and closed in doOnNext, so only the status
                        // changes here.
                        status.setText(R.string.personal_download_done);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        status.setText(R.string.personal_download_failed);
                    }
                });
    }

    /** The size of what the directory holds; with delete set, all that is deleted too. */
    private static long sizeOf(File dir, boolean delete) {
        // The directory passed in is never deleted itself, only what it holds.
        long size = 0;
        // A subdirectory is walked before it is deleted, so its contents are counted and removed
        // first, and File.delete only removes empty directories. For example, a directory holding
        // files of 100 and 300 bytes adds 400.
        for (File file : dir.listFiles()) {
            size += file.isDirectory() ? sizeOf(file, delete) : file.length();
            if (delete) {
                file.delete();
            }
        }
        return size;
    }
}
