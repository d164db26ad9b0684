/*
 * Backs a list of captured pictures, one row per file path. Each row parses the file name into a
 * capture date, a capture time and a package name, then shows that app's icon and label from
 * PackageManager. It loads the image with Glide and offers a delete button. A delete removes the
 * path from the shared list, updates the count and empty view through the listener, deletes the
 * file, and plays a collapse animation whose end triggers a full list refresh.
 */
package app.listing;

import android.content.Context;
import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import clean.phonecleaner.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.lock.settings.CapturedFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import model.AppInfo;

import ui.ScreenUtils;

import util.PrefKeys;

public final class PictureAdapter extends BaseAdapter {
    public Context context;
    public LayoutInflater inflater;
    /**
     * When set, this must be a CapturedFragment, because the delete handler casts it to that type;
     * when null, the count and empty-view update is skipped.
     */
    public OnPicturesChangedListener listener;
    public List<String> paths;
    /**
     * A value of 1 selects pic_item_new and any other value selects pic_item. It is read only when
     * a row is first inflated, so a recycled row keeps the layout it was created with.
     */
    public int viewMode;

    public final long getItemId(int i) {
        return (long) i;
    }

    /**
     * Declares no methods; the delete handler works with the listener by casting it to
     * CapturedFragment.
     */
    public interface OnPicturesChangedListener {
    }

    public static final class PictureViewHolder {
        public ImageView appIcon;
        public TextView appName;
        public ImageView deleteIcon;
        public TextView capturedatetime;
        public TextView capturedate;
        public ImageView picture;
    }

    public PictureAdapter(Context context2, List<String> list) {
        this.context = context2;
        this.paths = list;
        this.viewMode = 0;
        this.inflater = LayoutInflater.from(context2);
    }

    public final int getCount() {
        return this.paths.size();
    }

    public final Object getItem(int i) {
        return this.paths.get(i);
    }

    public final View getView(int i, View view, ViewGroup viewGroup) {
        PictureViewHolder pictureViewHolder;
        // A recycled view carries the holder that was stored in its tag when it was inflated
        // below.
        if (view != null) {
            pictureViewHolder = (PictureViewHolder) view.getTag();
        } else {
            if (this.viewMode == 1) {
                view = this.inflater.inflate(R.layout.pic_item_new, null);
            } else {
                view = this.inflater.inflate(R.layout.pic_item, null);
            }
            pictureViewHolder = new PictureViewHolder();
            pictureViewHolder.capturedatetime = (TextView) view.findViewById(R.id.captrue_time);
            pictureViewHolder.capturedate = (TextView) view.findViewById(R.id.data);
            pictureViewHolder.picture = (ImageView) view.findViewById(R.id.pic);
            pictureViewHolder.appIcon = (ImageView) view.findViewById(R.id.capture_icon);
            pictureViewHolder.appName = (TextView) view.findViewById(R.id.captured_appname);
            pictureViewHolder.deleteIcon = (ImageView) view.findViewById(R.id.iv_delete);
            view.setTag(pictureViewHolder);
        }
        ImageView deleteIcon = pictureViewHolder.deleteIcon;
        ImageView picture = pictureViewHolder.picture;
        ImageView appIcon = pictureViewHolder.appIcon;
        TextView appName = pictureViewHolder.appName;
        TextView captureTimeText = pictureViewHolder.capturedatetime;
        TextView captureDateText = pictureViewHolder.capturedate;
        String picpath = this.paths.get(i);
        String[] split = picpath.split("/");
        // file name: <package name>_<yyyyMMddHHmm...>.png
        String picname = split[split.length - 1];
        // The time follows the last underscore, so a package name may hold underscores of its own;
        // a name with none throws.
        String timeString = picname.substring(picname.lastIndexOf("_") + 1).replace(".png", "");
        Log.e("timeString", timeString);
        // Characters 0-3 of the time string are the year, 4-5 the month and 6-7 the day, shown as
        // month/day/year; 8-9 and 10-11 give hours:minutes. A string shorter than 12 characters
        // throws.
        String substring = timeString.substring(4, 6);
        String sb = substring + "/" + timeString.substring(6, 8) + "/" + timeString.substring(0, 4);
        captureDateText.setText(sb);
        captureTimeText.setText(timeString.substring(8, 10) + ":" + timeString.substring(10, 12));
        // The package name is everything before the last underscore of the file name.
        String packageName = picname.substring(0, picname.lastIndexOf("_"));
        Context context2 = this.context;
        ArrayList<String> arrayList = new ArrayList<>();
        ArrayList<ResolveInfo> arrayList2 = new ArrayList<>();
        AppInfo appInfo = null;
        PackageManager packageManager = context2.getPackageManager();
        try {
            // An unknown package (an uninstalled app) clears the icon and the name, so a recycled
            // row does not keep the previous app's.
            PackageItemInfo applicationInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            appInfo = new AppInfo(applicationInfo.loadIcon(packageManager), applicationInfo.loadLabel(packageManager).toString(), packageName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // When the lookup failed, appInfo is null, so the background is set to null.
        appIcon.setBackgroundDrawable(appInfo != null ? appInfo.icon : null);
        // A second lookup of the same package supplies the label; an unknown package shows an
        // empty name.
        String packageName2 = picname.substring(0, picname.lastIndexOf("_"));
        Context context3 = this.context;
        ArrayList<String> arrayList3 = new ArrayList<>();
        ArrayList<ResolveInfo> arrayList4 = new ArrayList<>();
        AppInfo appInfo2 = null;
        PackageManager packageManager2 = context3.getPackageManager();
        try {
            PackageItemInfo applicationInfo2 = packageManager2.getApplicationInfo(packageName2, PackageManager.GET_META_DATA);
            appInfo2 = new AppInfo(applicationInfo2.loadIcon(packageManager2), applicationInfo2.loadLabel(packageManager2).toString(), packageName2);
        } catch (PackageManager.NameNotFoundException e2) {
            e2.printStackTrace();
        }
        appName.setText(appInfo2 != null ? appInfo2.label : "");
        Log.e("picturename", picname);
        Context context4 = this.context;
        context4.getPackageName();
        // PrefKeys.IMAGE_DIR is a shared static, and it is overwritten with the app's external
        // image directory on each bind.
        PrefKeys.IMAGE_DIR = context4.getExternalFilesDir("image").getPath();
        File file = new File(PrefKeys.IMAGE_DIR, picname);
        View view2 = view;
        // The image is loaded from the external directory by file name only, not from the full
        // path in the list, and is sized to ScreenUtils.getImageSize on both sides.
        // A delete removes this row's own path, so a row bound before other removals still
        // removes its own entry.
        final String rowPath = picpath;
        int size = ScreenUtils.getImageSize(this.context);
        // override makes Glide decode at size by size pixels, and DiskCacheStrategy.ALL keeps both
        // the source and the resized result in the disk cache.
        Glide.with(this.context).load(file).override(size, size).fitCenter().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(picture);
        final String str = picname;
        final View view3 = view2;
        deleteIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // remove(Object) drops only the first element equal to the path, so a duplicated
                // path loses one entry per click.
                PictureAdapter.this.paths.remove(rowPath);
                if (!(PictureAdapter.this.listener == null)) {
                    OnPicturesChangedListener changedListener = PictureAdapter.this.listener;
                    // The count shown is the list size after the removal. When it reaches zero,
                    // the fragment hides its content and shows the empty layout.
                    int size = PictureAdapter.this.paths.size();
                    CapturedFragment capturedFragment = (CapturedFragment) changedListener;
                    capturedFragment.countText.setText("" + size);
                    if (size == 0) {
                        capturedFragment.emptyLayout.setVisibility(View.VISIBLE);
                        capturedFragment.contentLayout.setVisibility(View.GONE);
                    }
                }
                // The file is rebuilt from the external image directory and the file name, which
                // is the same location Glide loaded from. A failed delete is only logged, and the
                // path stays removed from the list.
                String path = PictureAdapter.this.context.getExternalFilesDir("image").getPath();
                File file = new File(path, str);
                try {
                    PrefKeys.deleteFile(file);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                view3.getMeasuredHeight();
                // The row collapses vertically from full height to zero over 200 ms around the
                // default top-left pivot. The adapter is told of the change only when this
                // animation ends.
                Animation scaleAnimation = new ScaleAnimation(1.0f, 1.0f, 1.0f, 0.0f);
                scaleAnimation.setDuration(200);
                scaleAnimation.setAnimationListener(new AdapterRefreshListener(PictureAdapter.this));
                view3.startAnimation(scaleAnimation);
            }
        });
        return view2;
    }
}
