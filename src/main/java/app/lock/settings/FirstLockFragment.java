/*
 * Runs the two passes of setting the first unlock pattern on a GestureLockViewGroup. The first
 * drawing of at least 4 points becomes the view's answer, and the hint moves to step 3. A second
 * drawing that the view reports as matching is saved under "passcode_pattern", "first" is set to
 * 1, and LockLauncher starts. The retry text goes back to step 2. isConfirmed is shared by the
 * click and gesture callbacks and decides which pass a drawing belongs to.
 */
package app.lock.settings;

import android.view.View;
import android.widget.TextView;

import clean.phonecleaner.R;

import com.fenvaro.tools.applock.weight.GestureLockViewGroup;

import java.util.List;

import launcher.LockLauncher;
import helper.PreferenceHelper;

/**
 * Screen for drawing and confirming the first unlock pattern.
 *
 * 首次绘制并确认解锁图案的界面
 */
public final class FirstLockFragment extends BaseFragment {

    /**
     * String form of the last accepted path as produced by List.toString, e.g. "[1, 2, 5, 8]";
     * this exact text is what gets saved.
     */
    public String patternInput;
    public GestureLockViewGroup gestureView;
    public PreferenceHelper prefs;
    /**
     * False while waiting for the first drawing, true while waiting for the confirming one.
     */
    public Boolean isConfirmed = false;
    /**
     * Hint step last passed to showStep: 2 for the first drawing, 3 for the confirmation.
     */
    public int step;
    public TextView hintText;
    public TextView retryText;


    /**
     * Gets the layout id of the fragment
     * 获取Fragment的布局ID
     * @return layout id
     */
    @Override
    public int getLayoutId() {
        return R.layout.first_lock_layout;
    }

    /**
     * Obtains the title of the interface
     * 获取Fragment的标题
     *
     * @return Fragment的标题
     */
    @Override
    public String getTitle() {
        return getResources().getString(R.string.app_name_l);
    }

    /**
     * Initialize the control.
     *
     * 初始化控件
     */
    @Override
    public void initViews() {
        retryText = (TextView) rootView.findViewById(R.id.tv_3);
        hintText = (TextView) rootView.findViewById(R.id.tv_2);
        // Step 2 hides the retry text, since there is nothing to redo before a first drawing.
        step = 2;
        showStep(step);
        getFragmentManager().beginTransaction();
        prefs = new PreferenceHelper(getActivity());
        patternInput = "";
        gestureView = (GestureLockViewGroup) rootView.findViewById(R.id.id_gestureLockViewGroup);
        // "vibration" and "invisiable_pattern" are the keys SettingFragment toggles, so this
        // screen follows those switches.
        gestureView.setVibrator(prefs.getBoolean("vibration", true));
        // This answer never leads to a save, because saving also needs isConfirmed, and the first
        // accepted drawing replaces it.
        gestureView.setAnswer(new int[]{1, 2, 3, 4, 5});
        gestureView.setPathHidden(prefs.getBoolean("invisiable_pattern"));
        gestureView.setAgain(false);

        retryText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clearing isConfirmed makes the next accepted drawing the new answer; the old
                // answer stays in the view until then.
                step = 2;
                showStep(step);
                isConfirmed = false;
                gestureView.setAgain(isConfirmed);
            }
        });
        gestureView
                .setOnGestureLockViewListener(new GestureLockViewGroup.OnGestureLockViewListener() {

                    @Override
                    public void onGestureStart() {
                    }

                    @Override
                    public void onPathChanged(List<Integer> lockCode2) {
                    }

                    @Override
                    public void onUnmatchExceedBoundary() {
                        gestureView.setUnMatchExceedBoundary(5);
                    }

                    @Override
                    public void onGestureEvent(boolean isAnswer,
                                                  List<Integer> lockCode) {
                        // Paths of fewer than 4 points are dropped before either pass, so neither
                        // step advances on them.
                        if (lockCode.size() < 4) {
                            return;
                        }
                        String result = lockCode.toString();
                        patternInput = result;
                        // Runs before the first-pass block, so on the first drawing isConfirmed is
                        // still false and nothing is saved even when isAnswer is true.
                        if (isAnswer && isConfirmed) {
                            prefs.putString("passcode_pattern", patternInput);
                            prefs.putInt("first", 1);
                            LockLauncher.start(getActivity());
                        }

                        if (!isConfirmed) {
                            // Copies the path into an int array for setAnswer, e.g. [1, 2, 5, 8]
                            // becomes {1, 2, 5, 8}.
                            int[] lockCode2 = new int[lockCode.size()];
                            for (int i = 0; i < lockCode.size(); i++) {
                                lockCode2[i] = lockCode.get(i);
                            }
                            step = 3;
                            showStep(step);
                            gestureView.setAnswer(lockCode2);
                            isConfirmed = true;
                            gestureView.setAgain(isConfirmed);
                        }
                    }

                });
    }

    /**
     * Shows the hint of the given step.
     */
    public void showStep(int s) {
        // Step 1 changes only the hint and leaves the retry text as it was; values other than 1 to
        // 3 change nothing.
        switch (s) {
            case 1:
                hintText.setText(getResources().getString(R.string.unlock));
                break;
            case 2:
                hintText.setText(getResources().getString(R.string.least_point));
                retryText.setVisibility(View.GONE);
                break;
            case 3:
                hintText.setText(getResources().getString(R.string.draw_again));
                retryText.setVisibility(View.VISIBLE);
                break;
        }

    }
}
