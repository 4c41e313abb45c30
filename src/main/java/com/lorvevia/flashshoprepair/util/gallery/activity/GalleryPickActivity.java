/*
 * Image picker screen: it reads the picker configuration from the GalleryPick singleton, seeds the
 * selection from its pathList, collects image paths from the media store or, failing that, by
 * walking storage folders, and shows them in a grid, optionally behind a camera cell at position
 * 0. Taps toggle paths under single- or multi-select rules and refresh the finish label; a capture
 * through the camera app is added and returned at once. Every exit calls the configured
 * IHandlerCallBack, onSuccess with a copy of the selection or onCancel, then onFinish, then
 * finishes the activity.
 */
package com.lorvevia.flashshoprepair.util.gallery.activity;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvevia.flashshoprepair.R;
import com.lorvevia.flashshoprepair.util.ToastUtils;
import com.lorvevia.flashshoprepair.util.gallery.config.GalleryConfig;
import com.lorvevia.flashshoprepair.util.gallery.config.GalleryPick;
import com.lorvevia.flashshoprepair.util.gallery.utils.FileUtils;
import com.lorvevia.flashshoprepair.util.gallery.widget.GalleryImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 图片选择：列出手机存储里的图片，点选（多选至 maxSize 张，单选 1 张），点"完成"把选中的路径交给
 * 配置里的 IHandlerCallBack；返回则为取消。可选第一格拍照。
 */
public class GalleryPickActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Matches the camera result in onActivityResult.
     */
    private static final int REQUEST_CAMERA = 100;

    private GalleryConfig config;
    private final List<String> images = new ArrayList<>();
    /** 当前选中，初始为配置的 pathList 的副本 */
    private final ArrayList<String> selected = new ArrayList<>();
    private TextView tvFinish;
    private ImageAdapter adapter;
    /**
     * A third of the screen width in pixels, passed to the loader as the decode size of each cell.
     */
    private int cellSize;
    /**
     * Set only while a capture is pending, cleared once its result is handled.
     */
    private File cameraFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery_pick);
        // Config is read first; the selection, the folder scan and the adapter all depend on it.
        config = GalleryPick.getInstance().getGalleryConfig();
        selected.addAll(config.getPathList());
        cellSize = getResources().getDisplayMetrics().widthPixels / 3;

        Toolbar toolbar = findViewById(R.id.tool_bar);
        toolbar.setNavigationOnClickListener(this);
        tvFinish = findViewById(R.id.tv_finish);
        tvFinish.setOnClickListener(this);
        GridView gvGallery = findViewById(R.id.gv_gallery);
        // Images load before the adapter is attached, so the first layout already has the full
        // list.
        loadImages();
        adapter = new ImageAdapter();
        gvGallery.setAdapter(adapter);
        gvGallery.setOnItemClickListener(this);
        updateFinish();
    }

    /**
     * 先查媒体库；媒体库没有时列出 DCIM、Pictures 和拍照目录下的图片文件
     */
    private void loadImages() {
        // Only the file path column, newest-modified first; rows with no path or whose file is
        // gone are skipped.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).exists()) {
                    images.add(path);
                }
            }
            cursor.close();
        }
        // Folder scan only when the media store gave nothing, e.g. a null cursor or no usable
        // rows.
        if (images.isEmpty()) {
            File root = Environment.getExternalStorageDirectory();
            List<File> files = new ArrayList<>();
            listImages(new File(root, Environment.DIRECTORY_DCIM), files);
            listImages(new File(root, Environment.DIRECTORY_PICTURES), files);
            // The configured file path is resolved under the storage root here.
            listImages(new File(root, config.getFilePath()), files);
            Collections.sort(files, new Comparator<File>() {
                @Override
                public int compare(File a, File b) {
                    // Newest first, by last-modified time across all three trees.
                    return Long.compare(b.lastModified(), a.lastModified());
                }
            });
            for (File file : files) {
                // A file can be reached twice when the configured path lies inside DCIM or
                // Pictures, so duplicates are dropped.
                if (!images.contains(file.getPath())) {
                    images.add(file.getPath());
                }
            }
        }
    }

    private void listImages(File dir, List<File> out) {
        File[] files = dir.listFiles();
        // listFiles gives null for a missing or unreadable folder; skip it.
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Lower-cased so extensions match regardless of case, e.g. PHOTO.JPG.
            String name = file.getName().toLowerCase();
            if (file.isDirectory()) {
                listImages(file, out);
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")
                    || name.endsWith(".gif") || name.endsWith(".webp") || name.endsWith(".bmp")) {
                out.add(file);
            }
        }
    }

    private void updateFinish() {
        // Multi-select shows count and limit, e.g. 2 of 9 as (2/9); single-select shows just the
        // label.
        tvFinish.setText(config.isMultiSelect() ? "完成(" + selected.size() + "/" + config.getMaxSize() + ")" : "完成");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_finish) {
            // Finishing with nothing chosen only shows a hint and keeps the screen open.
            if (selected.isEmpty()) {
                ToastUtils.showToastShort(R.string.please_add_image);
            } else {
                success();
            }
        } else {
            // The only other view registered here is the toolbar navigation icon, treated as
            // cancel.
            cancel();
        }
    }

    @Override
    public void onBackPressed() {
        cancel();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The camera cell is checked before getItem, which returns null for it.
        if (config.isShowCamera() && position == 0) {
            openCamera();
            return;
        }
        String path = (String) adapter.getItem(position);
        // A second tap on a selected path deselects it in both modes; otherwise single mode
        // replaces, and multi mode adds until the limit.
        if (selected.contains(path)) {
            selected.remove(path);
        } else if (!config.isMultiSelect()) {
            selected.clear();
            selected.add(path);
        } else if (selected.size() >= config.getMaxSize()) {
            ToastUtils.showToastShort("最多只能选择" + config.getMaxSize() + "张图片");
        } else {
            selected.add(path);
        }
        // Redraw so the check marks follow the new selection.
        adapter.notifyDataSetChanged();
        updateFinish();
    }

    private void openCamera() {
        // The limit is checked before capturing because the photo is later added without another
        // check; single mode never blocks here, since it replaces.
        if (config.isMultiSelect() && selected.size() >= config.getMaxSize()) {
            ToastUtils.showToastShort("最多只能选择" + config.getMaxSize() + "张图片");
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // No activity handles the capture intent: show a hint, report onError and stay on the
        // screen.
        if (intent.resolveActivity(getPackageManager()) == null) {
            ToastUtils.showToastShort("无法打开相机");
            config.getIHandlerCallBack().onError();
            return;
        }
        cameraFile = FileUtils.createTmpFile(config.getFilePath());
        // The camera app writes through a content URI from the configured FileProvider authority,
        // with write permission granted for it.
        Uri uri = FileProvider.getUriForFile(this, config.getProvider(), cameraFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    /**
     * 拍好的照片加入选中（单选时替换）并直接返回
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignore other requests and results with no pending capture file.
        if (requestCode != REQUEST_CAMERA || cameraFile == null) {
            return;
        }
        // A cancelled or failed capture deletes the temporary file instead.
        if (resultCode == RESULT_OK && cameraFile.exists()) {
            if (!config.isMultiSelect()) {
                selected.clear();
            }
            selected.add(cameraFile.getPath());
            success();
        } else {
            FileUtils.deleteFile(cameraFile.getPath());
        }
        // Cleared so a later result can't reuse it.
        cameraFile = null;
    }

    /**
     * 交出选中路径的副本：调用方会先清空自己交给 pathList 的那个列表再填入
     */
    private void success() {
        config.getIHandlerCallBack().onSuccess(new ArrayList<>(selected));
        // onSuccess, then onFinish, then the activity closes; cancel follows the same order with
        // onCancel.
        config.getIHandlerCallBack().onFinish();
        finish();
    }

    private void cancel() {
        config.getIHandlerCallBack().onCancel();
        config.getIHandlerCallBack().onFinish();
        finish();
    }

    @Override
    protected void onDestroy() {
        // Frees the loader's memory cache when the picker closes.
        config.getImageLoader().clearMemoryCache();
        super.onDestroy();
    }

    private class ImageAdapter extends BaseAdapter {

        /**
         * 1 when the camera cell leads the grid; image positions shift by it.
         */
        private int offset() {
            return config.isShowCamera() ? 1 : 0;
        }

        @Override
        public int getCount() {
            return images.size() + offset();
        }

        @Override
        public Object getItem(int position) {
            // With the camera cell, position 3 maps to images[2] and position 0 gives null.
            return position < offset() ? null : images.get(position - offset());
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        /**
         * 拍照格单独一种，免得复用时残留图片
         */
        @Override
        public int getItemViewType(int position) {
            return position < offset() ? 1 : 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_gallery_image, parent, false);
            }
            GalleryImageView ivImage = convertView.findViewById(R.id.iv_image);
            ImageView ivCheck = convertView.findViewById(R.id.iv_check);
            TextView tvCamera = convertView.findViewById(R.id.tv_camera);
            String path = (String) getItem(position);
            // Null marks the camera cell: show its label, hide the check mark and load no image
            // into it.
            if (path == null) {
                tvCamera.setVisibility(View.VISIBLE);
                ivCheck.setVisibility(View.GONE);
            } else {
                tvCamera.setVisibility(View.GONE);
                ivCheck.setVisibility(View.VISIBLE);
                // The check icon follows the selection list; the image is loaded at cell size.
                ivCheck.setImageResource(selected.contains(path) ? R.mipmap.all_img : R.mipmap.img_02);
                config.getImageLoader().displayImage(GalleryPickActivity.this, GalleryPickActivity.this, path,
                        ivImage, cellSize, cellSize);
            }
            return convertView;
        }
    }
}
