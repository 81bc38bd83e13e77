// Stand-in for Tencent UGCKit (com.tencent.qcloud.ugckit): what the video and picture pickers
// share. Lists the device's media from MediaStore in a grid under a title bar; the user chooses
// some and "下一步" hands them to the listener.
package com.tencent.qcloud.ugckit;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.tencent.qcloud.ugckit.component.TitleBarLayout;
import com.tencent.qcloud.ugckit.module.picker.data.TCVideoFileInfo;
import com.tencent.qcloud.ugckit.module.picker.view.IPickerLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Queries MediaStore once, in the constructor and on the calling thread, newest first, and keeps
 * only rows whose file path exists. Each tap adds the item to an ordered selection or removes it.
 * "下一步" hands a copy of the selection to the listener; when nothing is selected it only shows a
 * toast.
 */
abstract class MediaPickerLayout extends LinearLayout implements IPickerLayout {
    private final TitleBarLayout titleBar;
    private final GridView gridView;
    private final MediaAdapter adapter = new MediaAdapter();
    private final List<TCVideoFileInfo> items = new ArrayList<>();
    private final ArrayList<TCVideoFileInfo> selected = new ArrayList<>();
    private OnPickerListener onPickerListener;
    private boolean loadBitmaps = true;

    MediaPickerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.BLACK);
        titleBar = new TitleBarLayout(context);
        addView(titleBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        gridView = new GridView(context);
        gridView.setNumColumns(4);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TCVideoFileInfo info = items.get(position);
                if (selected.contains(info)) {
                    selected.remove(info);
                    info.setSelected(false);
                } else {
                    selected.add(info);
                    info.setSelected(true);
                }
                adapter.notifyDataSetChanged();
            }
        });
        addView(gridView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        Button next = new Button(context);
        next.setText("下一步");
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selected.isEmpty()) {
                    Toast.makeText(getContext(), "请选择", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (onPickerListener != null) {
                    onPickerListener.onPickedList(new ArrayList<>(selected));
                }
            }
        });
        addView(next, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        loadItems();
    }

    /** The kind of media listed: TCVideoFileInfo.FILE_TYPE_VIDEO or FILE_TYPE_PICTURE. */
    abstract int fileType();

    private void loadItems() {
        boolean video = fileType() == TCVideoFileInfo.FILE_TYPE_VIDEO;
        Uri base = video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = video
                ? new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.Video.Media.DURATION}
                : new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME};
        Cursor cursor = null;
        try {
            cursor = getContext().getContentResolver().query(base, projection, null, null, MediaStore.MediaColumns.DATE_ADDED + " DESC");
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(1);
                if (path == null || !new File(path).exists()) {
                    continue;
                }
                TCVideoFileInfo info = new TCVideoFileInfo();
                info.setFileId(cursor.getLong(0));
                info.setFilePath(path);
                info.setFileUri(ContentUris.withAppendedId(base, cursor.getLong(0)));
                info.setFileName(cursor.getString(2));
                info.setDuration(video ? cursor.getLong(3) : 0);
                info.setFileType(fileType());
                items.add(info);
            }
        } catch (RuntimeException e) {
            items.clear();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        adapter.notifyDataSetChanged();
    }

    public TitleBarLayout getTitleBar() {
        return titleBar;
    }

    @Override
    public void setOnPickerListener(OnPickerListener listener) {
        this.onPickerListener = listener;
    }

    @Override
    public void pauseRequestBitmap() {
        loadBitmaps = false;
    }

    @Override
    public void resumeRequestBitmap() {
        loadBitmaps = true;
        adapter.notifyDataSetChanged();
    }

    private class MediaAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TCVideoFileInfo info = items.get(position);
            // A new cell is built on every call, and convertView is never reused.
            FrameLayout cell = new FrameLayout(getContext());
            cell.setLayoutParams(new AbsListViewParams());
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (loadBitmaps) {
                Glide.with(getContext()).load(new File(info.getFilePath())).into(image);
            }
            TextView label = new TextView(getContext());
            label.setTextColor(Color.WHITE);
            int index = selected.indexOf(info);
            // Minutes are not wrapped into hours, so 3,725,000 ms shows as 62:05, and a picture's
            // duration of 0 shows no time.
            String duration = info.getDuration() > 0 ? String.format("%02d:%02d", info.getDuration() / 60000, info.getDuration() / 1000 % 60) : "";
            // A selected cell shows its 1-based pick order, so the second pick of a 15-second
            // video reads "2 00:15".
            label.setText((index >= 0 ? (index + 1) + " " : "") + duration);
            cell.addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
            return cell;
        }
    }

    private static class AbsListViewParams extends android.widget.AbsListView.LayoutParams {
        AbsListViewParams() {
            super(ViewGroup.LayoutParams.MATCH_PARENT, 240);
        }
    }
}
