/*
 * Settings page that lists captured intruder photos and switches the "captured_intruders"
 * preference. initViews shows the progress view and starts a background thread. The thread lists
 * the image directory, keeps files with an image extension, sorts them with PathComparator and
 * posts message 1 to uiHandler. The handler then shows either the empty view or the list with its
 * count, and wires the switch. The switch only turns on once the camera permission is granted, and
 * onResume turns the preference off whenever that permission is missing.
 */
package app.lock.settings;

import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import clean.phonecleaner.R;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.listing.PathComparator;
import app.listing.PictureAdapter;

import com.fenvaro.tools.applock.activity.ExitClickListener;

import helper.PreferenceHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public final class CapturedFragment extends BaseFragment implements PictureAdapter.OnPicturesChangedListener {
    public ImageButton intruderButton;
    /**
     * Starts as the external storage root set by the static block; initViews replaces it with the
     * app's "image" folder before the scan thread reads it.
     */
    public static String imageDir;
    public TextView countText;
    public LinearLayout searchLayout;
    public LinearLayout emptyLayout;
    public LinearLayout contentLayout;
    public RelativeLayout progressLayout;
    public ListView listView;
    /**
     * Image file paths from the last scan, or null when the directory could not be listed. The
     * scan thread writes it and uiHandler reads it.
     */
    public ArrayList imagePaths;
    public PictureAdapter imageAdapter;
    public PreferenceHelper prefs;

    /**
     * Message 1 is posted by the scan thread when imagePaths is ready; the views are only touched
     * here, on the handler's thread, and only while the fragment is still attached.
     */
    public Handler uiHandler = new Handler(new Handler.Callback() {
        public boolean handleMessage(Message msg) {
            if (msg.what == 1 && isAdded()) {
                // Looked up here because initViews does not find these two views.
                countText = (TextView) rootView.findViewById(R.id.photo_count);
                listView = (ListView) rootView.findViewById(R.id.lv_pic);
                intruderButton.setVisibility(View.VISIBLE);
                if (prefs.getBoolean("captured_intruders")) {
                    intruderButton.setBackgroundDrawable(getResources().getDrawable(R.mipmap.captured_intrudersz_button_turn_on));
                } else {
                    intruderButton.setBackgroundDrawable(getResources().getDrawable(R.mipmap.captured_intrudersz_button_turn_off));
                }
                // The button itself takes no taps; the searchLayout row below handles them.
                intruderButton.setClickable(false);
                intruderButton.setFocusable(false);
                searchLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Without the camera permission a tap only asks for it: through the
                        // rationale dialog when the system says one should be shown, and directly
                        // with request code 1 otherwise. Once the permission is granted, each tap
                        // flips the preference and the button face.
                        if (ContextCompat.checkSelfPermission(getActivity(), "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
                            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), "android.permission.CAMERA")) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                builder.setTitle(R.string.no_permission);
                                builder.setMessage(R.string.no_permission_sum);
                                builder.setPositiveButton(R.string.ok,
                                        new CameraPermissionListener(CapturedFragment.this));
                                builder.setNegativeButton(R.string.exit,
                                        new ExitClickListener());
                                builder.create().show();
                            } else {
                                ActivityCompat.requestPermissions(getActivity(), new String[]{"android.permission.CAMERA"}, 1);
                            }
                        } else if (prefs.getBoolean("captured_intruders")) {
                            intruderButton.setBackgroundDrawable(getResources().getDrawable(R.mipmap.captured_intrudersz_button_turn_off));
                            prefs.putBoolean("captured_intruders", Boolean.FALSE);
                        } else {
                            prefs.putBoolean("captured_intruders", Boolean.TRUE);
                            intruderButton.setBackgroundDrawable(getResources().getDrawable(R.mipmap.captured_intrudersz_button_turn_on));
                        }
                    }
                });
                // A directory that could not be listed (null) and an empty folder both show the
                // empty view.
                if (imagePaths == null || imagePaths.size() <= 0) {
                    emptyLayout.setVisibility(View.VISIBLE);
                    contentLayout.setVisibility(View.GONE);
                } else {
                    emptyLayout.setVisibility(View.GONE);
                    contentLayout.setVisibility(View.VISIBLE);
                    countText.setText("" + imagePaths.size());
                    imageAdapter = new PictureAdapter(getActivity(), imagePaths);
                    imageAdapter.listener = CapturedFragment.this;
                    listView.setAdapter(imageAdapter);
                }
                progressLayout.setVisibility(View.GONE);
            }
            // Returning false marks the message as not handled by this callback, so the Handler's
            // own handleMessage runs as well.
            return false;
        }
    });

    static {
        String status = Environment.getExternalStorageState();
        // Default that holds only until initViews sets the app-specific folder.
        imageDir = Environment.getExternalStorageDirectory().toString();
    }

    @Override
    public final void initViews() {
        String packageName = getActivity().getPackageName();
        // Set again on each initViews, so every scan reads the app's own "image" folder under its
        // external files directory.
        imageDir = getActivity().getExternalFilesDir("image").getPath();
        prefs = new PreferenceHelper(getActivity());
        imagePaths = new ArrayList();
        getActivity().getFragmentManager();
        getActivity();
        intruderButton = rootView.findViewById(R.id.iBtn_search);
        emptyLayout = rootView.findViewById(R.id.nobody);
        contentLayout = rootView.findViewById(R.id.somebody);
        progressLayout = rootView.findViewById(R.id.progress);
        searchLayout = rootView.findViewById(R.id.ly_search);
        // Only the progress view shows until the scan result arrives.
        progressLayout.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);
        // The directory listing runs off the main thread; its result reaches the views only
        // through uiHandler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // collect the image files of the directory, null if it cannot be listed
                ArrayList imagePath = new ArrayList<>();
                File[] files = new File(imageDir).listFiles();
                if (files == null) {
                    imagePath = null;
                } else {
                    for (File file : files) {
                        if (file.isFile()) {
                            int dotIndex = file.getPath().lastIndexOf(".");
                            // dotIndex > 0 skips paths without a dot. The suffix runs from the
                            // last dot of the full path and is matched case-insensitively:
                            // "/x/a.JPG" gives ".JPG", which lowercases to ".jpg" and is kept,
                            // while "/x/notes.txt" is dropped.
                            if (dotIndex > 0) {
                                String extension = file.getPath().substring(dotIndex);
                                Log.e("images", file.getPath());
                                if (extension.toLowerCase().equals(".jpg") || extension.toLowerCase().equals(".jpeg")
                                        || extension.toLowerCase().equals(".bmp") || extension.toLowerCase().equals(".png")
                                        || extension.toLowerCase().equals(".gif")) {
                                    imagePath.add(file.getPath());
                                }
                            }
                        }
                    }
                    Collections.sort(imagePath, new PathComparator());
                }
                // Assigned before the message is sent, so the handler sees the finished list.
                imagePaths = imagePath;
                Message msg = new Message();
                msg.what = 1;
                // A found list is shown after 400 ms; a listing that failed is reported at once.
                if (imagePaths != null) {
                    uiHandler.sendMessageDelayed(msg, 400);
                } else {
                    uiHandler.sendMessage(msg);
                }
            }
        }).start();
    }

    @Override
    public final void onResume() {
        // Runs on every return to the page, for example after the permission dialog, so a refused
        // or revoked camera permission turns the feature off.
        if (ContextCompat.checkSelfPermission(getActivity(), "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
            intruderButton.setBackgroundDrawable(getResources().getDrawable(R.mipmap.captured_intrudersz_button_turn_off));
            prefs.putBoolean("captured_intruders", Boolean.FALSE);
        }
        Log.e("getpermission", "onresume");
        super.onResume();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.captured_layout;
    }

    @Override
    public final String getTitle() {
        return getResources().getString(R.string.captured);
    }
}
