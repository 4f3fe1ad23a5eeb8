package com.privalio.ui.select.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privalio.R;
import com.privalio.common.util.DisplayUtil;
import com.privalio.logic.SkinProperties;
import com.privalio.ui.base.activity.ParentActivity;
import com.privalio.ui.select.adapter.DirNavigatorAdapter;
import com.privalio.ui.select.adapter.FileAdapter;

import io.bravitra.starfish.common.log.Logger;
import io.bravitra.starfish.common.util.CommonUtil;
import io.bravitra.starfish.common.util.FileUtil;
import com.elteVia.common.util.task.Job;
import com.elteVia.common.util.task.UIThreadPool;
import io.bravitra.starfish.logic.config.PrefConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Lets the user browse device storage and pick files. Chosen absolute paths are returned under
 * EXTRA_SELECT_FILES with RESULT_OK. An empty current directory stands for a virtual root that
 * lists the storage roots.
 */
public class ChooseFileActivity extends ParentActivity {

    public static final String EXTRA_SELECT_FILES = "select_files";
    private static final String KEY_EXTERNAL_STORAGE = "EXTERNAL_STORAGE";
    private static final String KEY_SECONDARY_STORAGE = "SECONDARY_STORAGE";
    private static final String KEY_EMULATED_STORAGE_TARGET = "EMULATED_STORAGE_TARGET";
    public static final String EXTRA_CVS_KEY = "cvs_key";
    public static final String EXTRA_CUR_DIR = "current_dir";
    public static final int MAX_NUM = 1000;
    private RelativeLayout loadingLayout;
    private String cvsKey;
    private ImageView loadingView = null;
    private Animation loadingAnimation = null;
    private ListView fileListView;
    FileAdapter fileAdapter;
    private DirNavigatorAdapter dirNavigatorAdapter;
    List<String> rootDirList;

    String curDir = null;

    private Set<String> selectFilePaths;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initOnCreateObject(Bundle savedInstanceState) {
        setContentView(R.layout.im_show_file_layout);
        cvsKey = getIntent().getStringExtra(EXTRA_CVS_KEY);
        // Values from saved state take precedence over the launching intent.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(EXTRA_CVS_KEY)) {
                cvsKey = savedInstanceState.getString(EXTRA_CVS_KEY);
            }
            if (savedInstanceState.containsKey(EXTRA_CUR_DIR)) {
                curDir = savedInstanceState.getString(EXTRA_CUR_DIR);
            }
        }

        // Falls back to the directory stored in onStop. If none is stored, the view opens at the
        // virtual root.
        if (!CommonUtil.isValid(curDir)) {
            curDir = PrefConfig.getString("last_file_dir", null);
        }

        rootDirList = new ArrayList<>();

        if (CommonUtil.isValid(Environment.getExternalStorageDirectory().getAbsolutePath())) {
            rootDirList.add(Environment.getExternalStorageDirectory().getAbsolutePath());
        }

        // Each environment root is added only if it is set and not already present, so one path
        // listed by several variables shows up once.
        if (CommonUtil.isValid(System.getenv(KEY_SECONDARY_STORAGE))
                && !rootDirList.contains(System.getenv(KEY_SECONDARY_STORAGE))) {
            rootDirList.add(System.getenv(KEY_SECONDARY_STORAGE));
        }

        if (CommonUtil.isValid(System.getenv(KEY_EXTERNAL_STORAGE))
                && !rootDirList.contains(System.getenv(KEY_EXTERNAL_STORAGE))) {
            rootDirList.add(System.getenv(KEY_EXTERNAL_STORAGE));
        }

        if (CommonUtil.isValid(System.getenv(KEY_EMULATED_STORAGE_TARGET))
                && !rootDirList.contains(System.getenv(KEY_EMULATED_STORAGE_TARGET))) {
            rootDirList.add(System.getenv(KEY_EMULATED_STORAGE_TARGET));
        }

        Logger.v(TAG, "primary Dir:" + Environment.getExternalStorageDirectory().getAbsolutePath());
        Logger.v(TAG, "secondary Dir:" + System.getenv(KEY_SECONDARY_STORAGE));
        Logger.v(TAG, "external Dir:" + System.getenv(KEY_EXTERNAL_STORAGE));
        Logger.v(TAG, "emulated Dir:" + System.getenv(KEY_EMULATED_STORAGE_TARGET));

        selectFilePaths = new HashSet<>();

        initView();
        updateView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString(EXTRA_CVS_KEY, cvsKey);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Remembers the current directory for the next launch. At the virtual root this stores
        // null, so the next launch starts at the root.
        PrefConfig.setString("last_file_dir", curDir);
    }


    private void initView() {

        loadingLayout = (RelativeLayout) findViewById(R.id.page_loading_layout);
        loadingView = (ImageView) findViewById(R.id.loading_icon);
        loadingAnimation = AnimationUtils.loadAnimation(this, R.anim.im_loading_anim);

        fileListView = (ListView) findViewById(R.id.file_list);
        fileAdapter = new FileAdapter(this);
        // The adapter gets this same set instance, so selections it records are what
        // updateTitleBar counts and sendFileMessage returns.
        fileAdapter.setSelectFiles(selectFilePaths);
        fileListView.setAdapter(fileAdapter);

        RecyclerView directoryListView = (RecyclerView) findViewById(R.id.directory_layout);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        directoryListView.setLayoutManager(layoutManager);
        dirNavigatorAdapter = new DirNavigatorAdapter();
        directoryListView.setAdapter(dirNavigatorAdapter);

        fileAdapter.setListener(new FileAdapter.Listener() {

            @Override
            public void onSelectDir(String dir) {
                curDir = dir;
                updateView();
            }

            @Override
            public void onSelectFileChange() {
                updateTitleBar();
            }
        });

        dirNavigatorAdapter.setSelectChangeListener(new DirNavigatorAdapter.ISelectChange() {
            @Override
            public void onSelectChange(String selectPath) {
                curDir = selectPath;
                updateView();
            }
        });
    }

    /**
     * 更新视图
     */
    private void updateView() {
        updateTitleBar();
        updateNavigateDir();

        // The list stays hidden behind the loading indicator until the background job's onPostRun
        // swaps in the new entries.
        showLoading();

        // Listing and sorting run in run(). The adapter is touched only in onPostRun.
        Job job = new Job() {
            private List<File> subFiles;

            @Override
            protected void run() {


                if (CommonUtil.isValid(curDir)) {
                    File file = new File(curDir);
                    // The list is created before the checks, so an invalid directory or a listing
                    // failure still reaches onPostRun with an empty list rather than leaving the
                    // previous contents.
                    subFiles = new ArrayList<>();

                    try {
                        if (!CommonUtil.isValid(file)) {
                            return;
                        }

                        for (File item : file.listFiles()) {
                            if (!CommonUtil.isValid(item)) {
                                continue;
                            }
                            // Hidden entries, whose names start with a dot, are not shown.
                            if (item.getName().startsWith(".")) {
                                continue;
                            }
                            subFiles.add(item);
                        }
                    } catch (Exception e) {
                        Logger.logException(e);
                        return;
                    }
                } else {
                    // With no current directory, the storage roots themselves are listed.
                    subFiles = new ArrayList<>();
                    for (String path : rootDirList) {
                        subFiles.add(new File(path));
                    }
                }
                // Directories come before files, and each group is ordered by name, ignoring case.
                Collections.sort(subFiles, new Comparator<File>() {

                    @Override
                    public int compare(File lhs, File rhs) {
                        if (lhs.isDirectory() && rhs.isDirectory()) {
                            return lhs.getName().compareToIgnoreCase(rhs.getName());
                        } else if (lhs.isDirectory()) {
                            return -1;
                        } else if (rhs.isDirectory()) {
                            return 1;
                        } else {
                            return lhs.getName().compareToIgnoreCase(rhs.getName());
                        }
                    }
                });
            }

            @Override
            public void onPostRun() {
                hideLoading();
                fileAdapter.setSubFiles(subFiles);
                fileAdapter.notifyDataSetChanged();
            }
        };
        UIThreadPool.submit(job);
    }

    /**
     * 更新标题
     */
    private void updateTitleBar() {
        TextPaint textPaint = new TextPaint();
        textPaint.setTextSize(getResources().getDimension(R.dimen.title_font_size));

        // The title may use the screen width minus 200dp, which is left for the title bar buttons.
        // Longer names are cut with an ellipsis at the end.
        int width = DisplayUtil.getScreenWidth(this)
                - DisplayUtil.dip2px(this, 200);

        String chatTitle;
        if (!CommonUtil.isValid(curDir)) {
            chatTitle = getString(R.string.im_root_file_name);
        } else {
            chatTitle = FileUtil.getFileName(curDir);
        }
        chatTitle = TextUtils.ellipsize(chatTitle, textPaint, width, TextUtils.TruncateAt.END).toString();
        setTitle(chatTitle);
        showRightTextBtn(true);

        TextView rightText = getRightText();
        if (!selectFilePaths.isEmpty()) {
            rightText.setEnabled(true);
            rightText.setTextColor(SkinProperties.getInstance().getTitleBarRightTextEnableColor());
            int num = selectFilePaths.size();
            // Counts above 99 are shown as "99+", so the label width stays bounded.
            if (num <= 99) {
                rightText.setText(getString(R.string.im_send) + "(" + num + ")");
            } else {
                rightText.setText(getString(R.string.im_send) + "(99+)");
            }

            // The click handler is set again on every refresh, while the button is enabled only
            // when at least one file is selected.
            rightText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendFileMessage();
                }
            });
        } else {
            rightText.setEnabled(false);
            rightText.setTextColor(SkinProperties.getInstance().getTitleBarRightTextDisableColor());
            rightText.setText(R.string.im_send);
        }
    }


    private void sendFileMessage() {

        if (CommonUtil.isValid(selectFilePaths)) {
            // The paths are copied into an ArrayList for the result extra. Their order follows set
            // iteration, not the order in which they were picked.
            ArrayList<String> result = new ArrayList<>();
            for (String filepath : selectFilePaths) {
                result.add(filepath);
            }


            Intent intent = new Intent();
            intent.putExtra(EXTRA_SELECT_FILES, result);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    private void updateNavigateDir() {
        List<String> dirPaths = new ArrayList<>();
        if (CommonUtil.isValid(curDir)) {
            File file = new File(curDir);
            while (file != null) {
                dirPaths.add(file.getAbsolutePath());
                // Stop at the first storage root so the breadcrumb never climbs above it. If no
                // root matches, the walk continues up to "/".
                if (rootDirList.contains(file.getAbsolutePath())) {
                    break;
                }
                file = file.getParentFile();
            }
        }

        // The empty entry stands for the virtual root. After reversing, the list runs from root to
        // current: for curDir /storage/emulated/0/Download with root /storage/emulated/0 it
        // becomes ["", "/storage/emulated/0", "/storage/emulated/0/Download"].
        dirPaths.add("");
        Collections.reverse(dirPaths);
        dirNavigatorAdapter.setDirPaths(dirPaths);
        dirNavigatorAdapter.notifyDataSetChanged();
    }

    private void showLoading() {
        fileListView.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        loadingView.startAnimation(loadingAnimation);
    }

    final void hideLoading() {
        fileListView.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
    }
}
