/*
 * Collects a feedback form: a reason chosen in a spinner, a description, a contact address and
 * screenshot images picked from storage. A picked image is re-encoded on a single background
 * thread into a local JPEG and checked against a size limit. It is then added to the
 * ScreenshotAdapter row and uploaded. screenshotPaths maps each local copy first to its own path,
 * then to the remote path once the upload succeeds. submitFeedback validates the form and sends
 * the reason number, contact, description and the comma-joined map values through FeedbackApi.
 * Removals reported by the adapter through onPathRemoved keep the map and the count label in step.
 */
package tp.rocket.cleaner.view.activity.settings;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lib.common.base.BaseActivity;
import com.lib.common.utils.MachineUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import tp.rocket.cleaner.R;
import tp.rocket.cleaner.view.widget.CommonHeaderView;

import base.util.core.concurrent.ThreadFactoryBuilder;
import core.base.common.utils.ConfigManager;
import core.base.common.utils.ImageUtils;
import core.base.common.utils.ToastUtil;
import core.sdk.common.callback.RequestCallback;
import core.sdk.feedback.FeedbackApi;
import app.helper.CosUploadHelper;
import base.analytics.applog.v1.ClickTracker;
import core.ui.bar.HighlightHelper;

import io.reactivex.functions.Consumer;

public class FeedbackActivity extends BaseActivity implements ScreenshotAdapter.ScreenshotListener {

    @BindView(R.id.header_view)
    public CommonHeaderView mHeaderView;
    @BindView(R.id.reason_spinner)
    public Spinner mSpinner;
    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;
    @BindView(R.id.tv_screenshot)
    public TextView mTvScreenshot;
    @BindView(R.id.et_content)
    public TextView mEtProblem;
    @BindView(R.id.et_email)
    public TextView mEtContactDetails;

    public ScreenshotAdapter screenshotAdapter;
    /**
     * Spinner position of the chosen reason, starting at 0. submitFeedback sends it plus one, so
     * the first reason is sent as "1".
     */
    public int selectedIndex;
    /**
     * Created by the first handleImageUri call. It is null before that and after onDestroy, and
     * while it is null deleteFileAsync does nothing.
     */
    public ExecutorService executor;

    // Written by the copy thread and the main thread.
    public Map<String, String> screenshotPaths = Collections.synchronizedMap(new ArrayMap<String, String>());

    /**
     * addScreenshot uses this to reach the main thread from the copy thread; onDestroy drops any
     * post still queued on it.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 打开反馈页面
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, FeedbackActivity.class));
    }

    @OnClick(R.id.btn_submit)
    public void onClick(View view) {
        submitFeedback();
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        HighlightHelper.setStatusBarColor(this, Color.TRANSPARENT, 0);
        HighlightHelper.setLightMode(this);
        HighlightHelper.highlight(this, mHeaderView);
        mHeaderView.setOnIconClickListener(new CommonHeaderView.IconClickListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }
        });

        String[] questions = getResources().getStringArray(R.array.feed_back_questions);

        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, R.layout.layout_spinner_normal_item, questions);
        arrayAdapter.setDropDownViewResource(R.layout.layout_spinner_dropdown_item);
        mSpinner.setAdapter(arrayAdapter);
        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                ClickTracker.trackItemSelected(adapterView, view, position, id);
                selectedIndex = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        mSpinner.setPopupBackgroundResource(R.drawable.drawable_ffffff_corner_bg);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        screenshotAdapter = new ScreenshotAdapter(this, new ArrayList<String>());
        screenshotAdapter.setListener(this);
        mRecyclerView.setAdapter(screenshotAdapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 999 is the request code used by pickImage. Any other result is ignored.
        if (Activity.RESULT_OK == resultCode && 999 == requestCode) {
            if (data != null) {
                // getData() is the content Uri that the picker returned.
                handleImageUri(data.getData());
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_settings_feedback;
    }

    @Override
    public boolean needsLogin() {
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (executor != null) {
            // shutdown lets queued copy and delete tasks finish but accepts no new ones. Setting
            // the field to null makes later deleteFileAsync calls do nothing.
            executor.shutdown();
            executor = null;
        }
        // Drops pending addScreenshot posts, so none reaches the adapter after destroy.
        mainHandler.removeCallbacksAndMessages(null);
    }

    public final void deleteFileAsync(final String path) {
        if (executor != null) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    ImageUtils.deleteFile(new File(path));
                }
            });
        }
    }

    @Override
    public void onAddClick() {
        pickImage();
    }

    @Override
    public void onPathRemoved(String path) {
        // Once the key is gone, a later upload result for this path leaves the map alone.
        screenshotPaths.remove(path);
        updateScreenshotCount();
    }

    public final void addScreenshot(final String path) {
        // Runs on the copy thread, so the adapter and label changes are posted to the main thread.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                screenshotAdapter.addPath(path);
                updateScreenshotCount();
            }
        });
    }

    public final void handleImageUri(final Uri uri) {
        if (executor == null) {
            ThreadFactoryBuilder builder = new ThreadFactoryBuilder();
            builder.setNameFormat("copy-pool-%d");
            ThreadFactory factory = builder.build();
            // Core size 0 with an unbounded queue means one thread runs the tasks in turn, so a
            // copy sees the entry of the one before it. The thread ends after 60 idle seconds.
            executor = new ThreadPoolExecutor(0, 1, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), factory);
        }

        executor.execute(new Runnable() {
            public void run() {
                try {
                    String filePath = ImageUtils.getPathFromUri(FeedbackActivity.this, uri);
                    if (TextUtils.isEmpty(filePath)) {
                        return;
                    }

                    File file = new File(filePath);
                    // The copy goes to the external storage root unless getObbDir() returns a
                    // directory, in which case that directory is used. The copy keeps the source
                    // file's name.
                    String storePath = Environment.getExternalStorageDirectory().getAbsolutePath();
                    if (getObbDir() != null) {
                        storePath = getObbDir().getAbsolutePath();
                    }
                    storePath = storePath + File.separator + file.getName();

                    // The key is the destination path, so picking a file with the same name again,
                    // even from another folder, is reported as already added.
                    if (screenshotPaths.containsKey(storePath)) {
                        ToastUtil.showRes(R.string.txt_feed_file_exist);
                        return;
                    }

                    Bitmap bitmap = ImageUtils.decodeFile(filePath);
                    if (bitmap == null) {
                        ToastUtil.showRes(R.string.txt_feed_file_decode_fail);
                        return;
                    }
                    // Re-encodes the image as JPEG at quality 80, so the copy can be smaller than
                    // the source.
                    ImageUtils.saveBitmap(bitmap, storePath, 80, Bitmap.CompressFormat.JPEG);


                    File compressFile = new File(storePath);
                    // 2 << 20 is 2,097,152 bytes (2 MiB). A copy of that size or larger is deleted
                    // and rejected.
                    if (compressFile.length() >= (2 << 20)) {
                        ImageUtils.deleteFile(compressFile);
                        ToastUtil.showRes(R.string.txt_feed_file_too_large);
                        return;
                    }

                    // The entry starts out mapping the local path to itself; the upload result
                    // later replaces or removes the value.
                    screenshotPaths.put(storePath, storePath);
                    addScreenshot(storePath);
                    uploadScreenshot(storePath);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showRes(R.string.txt_feed_file_decode_fail);
                }
            }
        });
    }

    public final void uploadScreenshot(String src) {
        CosUploadHelper.uploadFile(this, src, new CosUploadHelper.UploadCallback() {
            @Override
            public void onSuccess(String remotePath) {
                // Only updates an entry that still exists, so a screenshot removed in the meantime
                // is not added back. The local copy is then deleted on the copy thread either way.
                if (screenshotPaths.containsKey(src)) {
                    screenshotPaths.put(src, remotePath);
                }
                deleteFileAsync(src);
            }

            @Override
            public void onFailure(int code, String message) {
                // A failed upload drops the entry, so this path is not sent with the form.
                if (screenshotPaths.containsKey(src)) {
                    screenshotPaths.remove(src);
                }
                deleteFileAsync(src);
            }
        });
    }

    public final void pickImage() {
        RxPermissions rxPermissions = new RxPermissions(this);
        // The subscription is handed to addDisposable. The picker opens only if the permission is
        // granted; a refusal does nothing.
        addDisposable(rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                            intent.setType("image/*");
                            // 999 matches the request code that onActivityResult checks.
                            startActivityForResult(intent, 999);
                        }
                    }
                }));
    }

    public final void updateScreenshotCount() {
        // The count comes from the adapter's list; MAX_COUNT only fills the second placeholder of
        // the label.
        int currentCount = screenshotAdapter.getPathCount();
        mTvScreenshot.setText(getString(R.string.txt_feed_screenshot, currentCount, ScreenshotAdapter.MAX_COUNT));
    }

    public final void submitFeedback() {

        // Checks run in this order, and each failure stops the submit: feature flag off
        // (silently), blank description, description over 500 characters, blank contact, no
        // network. Every failure after the first shows its own toast.
        if (!ConfigManager.getInstance().isFeedbackEnabled()) {
            return;
        }

        String desc = mEtProblem.getText().toString();
        String email = mEtContactDetails.getText().toString();
        // Trimming catches a description made only of spaces, which the empty check alone would
        // let through.
        if (TextUtils.isEmpty(desc) || TextUtils.isEmpty(desc.trim())) {
            ToastUtil.showRes(R.string.txt_feed_problem_hint);
            return;
        }

        // A description of exactly 500 characters passes; 501 is rejected.
        if (desc.length() > 500) {
            ToastUtil.showRes(R.string.txt_feed_problem_beyond_length);
            return;
        }

        if (TextUtils.isEmpty(email) || TextUtils.isEmpty(email.trim())) {
            ToastUtil.showRes(R.string.txt_feed_contact_hint);
            return;
        }

        if (!MachineUtils.isNetworkAvailable(this)) {
            ToastUtil.showRes(R.string.network_error);
            return;
        }

        // The reason is sent as a one-based number string, so index 0 becomes "1".
        FeedbackApi.submit((selectedIndex + 1) + "", email, desc, joinScreenshotPaths(), new RequestCallback<String>() {
            @Override
            public void onSuccess(int state, String data) {
                // The form closes only on success. On failure the server message is shown and the
                // input stays, so the user can retry.
                finish();

                ToastUtil.showRes(R.string.txt_feedback_submitted);
            }

            @Override
            public void onFailure(int state, String message) {
                ToastUtil.show(message);
            }
        });
    }

    /**
     * Joins the map values with commas and no trailing separator: values "a" and "b" give "a,b",
     * and an empty map gives an empty string. A value is the remote path once its upload has
     * finished and the local path while the upload is still running.
     */
    public final String joinScreenshotPaths() {
        // Copied under the map's lock, as the copy thread may add an entry meanwhile.
        Iterator<String> iterator = new ArrayList<>(screenshotPaths.values()).iterator();

        StringBuilder builder = new StringBuilder();
        while (iterator.hasNext()) {
            String path = iterator.next();
            builder.append(path);
            if (iterator.hasNext()) {
                builder.append(",");
            }
        }

        return builder.toString();
    }

}
