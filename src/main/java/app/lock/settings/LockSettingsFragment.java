/*
 * Settings page for setting a new unlock pattern in up to three steps. Step 1 checks the stored
 * pattern on the gesture view, step 2 records a new pattern of at least four points, and step 3
 * asks for it again. A matching repeat is saved under "passcode_pattern" with "lock_mode" 1 and
 * the page closes; a mismatch goes back to step 2. step, firstPattern and secondPattern hold the
 * progress between gestures, and updateStep sets the texts for the current step.
 */
package app.lock.settings;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import clean.phonecleaner.R;

import com.fenvaro.tools.applock.weight.GestureLockViewGroup;

import app.cleaner.ui.FeedbackClickListener;
import app.cleaner.ui.LocationMemoryClickListener;
import app.cleaner.ui.MultiActionClickListener;

import app.dialogs.PasscodeDialog;

import helper.PreferenceHelper;

import java.util.List;

public final class LockSettingsFragment extends BaseFragment implements PasscodeDialog.DialogCallback {
    public static final int DEFAULT_STEP = 0;
    /**
     * Handles taps on the reset text, which is shown only in step 1.
     */
    public LocationMemoryClickListener resetClickListener = new LocationMemoryClickListener(this, 3);
    public TextView messageText;
    public TextView hintText;
    public TextView resetText;
    public GestureLockViewGroup gestureLockView;
    public PreferenceHelper prefs;
    public String secondPattern;
    public String firstPattern;
    public int step;
    public PasscodeDialog passcodeDialog;
    public MultiActionClickListener otherClickListener = new MultiActionClickListener(this, 2);

    @Override
    public final void initViews() {
        getActivity().getFragmentManager();
        getActivity();
        TextView otherForgetText = rootView.findViewById(R.id.tv_other);
        otherForgetText.setOnClickListener(otherClickListener);
        hintText = rootView.findViewById(R.id.tv_1);
        messageText = rootView.findViewById(R.id.tv_2);
        resetText = rootView.findViewById(R.id.tv_3);
        resetText.setOnClickListener(resetClickListener);
        prefs = new PreferenceHelper(getActivity());
        // Starts at step 1. updateStep must come after the view lookups above, because it uses
        // hintText, resetText and messageText.
        step = 1;
        updateStep(1);
        firstPattern = "";
        secondPattern = "";
        // Replaces the menu icon and the listener that BaseFragment set on this button.
        menuButton.setBackgroundDrawable(getResources().getDrawable(R.mipmap.setting_password_icon_back));
        menuButton.setOnClickListener(new FeedbackClickListener(this, 3));
        gestureLockView = rootView.findViewById(R.id.id_gestureLockViewGroup);
        // Vibration defaults to on when no value is stored; the path is drawn hidden when
        // "invisiable_pattern" is set.
        gestureLockView.setVibrator(prefs.getBooleanWithDefault("vibration", Boolean.TRUE));
        gestureLockView.setPathHidden(prefs.getBoolean("invisiable_pattern"));
        // The stored pattern is a list string such as "[1, 2, 3, 4]", which becomes the answer
        // {1,2,3,4}; any non-numeric part makes parseInt throw. With none stored (a passcode
        // only) there is nothing to check, and the flow starts at step 2.
        final String oldPattern = prefs.getString("passcode_pattern");
        if (TextUtils.isEmpty(oldPattern)) {
            step = 2;
            gestureLockView.setAgain(Boolean.FALSE);
            updateStep(step);
        } else {
            final String[] split = oldPattern.replace("[", "").replaceAll("]", "").replaceAll(" ", "").split(",");
            final int[] answer = new int[split.length];
            for (int i = 0; i < split.length; i++) {
                Log.e("lockactivity", split[i]);
                answer[i] = Integer.parseInt(split[i]);
            }
            gestureLockView.setAnswer(answer);
        }
        gestureLockView.setOnGestureLockViewListener(new GestureLockViewGroup.OnGestureLockViewListener() {
            @Override
            public void onGestureStart() {
            }

            @Override
            public void onUnmatchExceedBoundary() {
                // Passes 5 to the view when it reports that unmatched attempts went past its
                // bound.
                gestureLockView.setUnMatchExceedBoundary(5);
            }

            @Override
            public void onPathChanged(List<Integer> pathList) {
            }

            @Override
            public void onGestureEvent(boolean isValid, List<Integer> pathList) {
                // In step 1 only isValid counts: a match moves on to step 2, and a miss keeps the
                // view asking again. In steps 2 and 3 isValid is ignored, and paths of fewer than
                // four points are dropped.
                if (isValid && step == 1) {
                    step = 2;
                    gestureLockView.setAgain(Boolean.FALSE);
                    updateStep(step);
                } else if (!isValid && step == 1) {
                    gestureLockView.setAgain(Boolean.TRUE);
                } else if (pathList.size() >= 4) {
                    // List.toString gives the "[1, 2, 3, 4]" form that initViews parses back from
                    // the preference.
                    String pValue = pathList.toString();
                    // First drawing of the new pattern: it becomes the view's answer and
                    // firstPattern, and the screen moves on to step 3.
                    if (TextUtils.isEmpty(firstPattern)) {
                        int j = 0;
                        int[] pAnswer = new int[pathList.size()];
                        for (Integer item : pathList) {
                            pAnswer[j] = item;
                            j++;
                        }
                        firstPattern = pValue;
                        gestureLockView.setAnswer(pAnswer);
                        gestureLockView.setAgain(Boolean.TRUE);
                        if (step == 2) {
                            step = 3;
                            updateStep(step);
                        }
                    } else {
                        // Second drawing. The two patterns are compared as strings, so the order
                        // and every point must match: "[1, 2, 3, 4]" against "[1, 2, 4, 3]" sends
                        // the flow back to step 2.
                        secondPattern = pValue;
                        if (firstPattern.equals(secondPattern)) {
                            prefs.putString("passcode_pattern", secondPattern);
                            prefs.putInt("lock_mode", 1);
                            getActivity().onBackPressed();
                        } else {
                            step = 2;
                            updateStep(step);
                        }
                        // Cleared in both outcomes, so the next gesture starts a new first
                        // drawing.
                        firstPattern = "";
                        secondPattern = "";
                    }
                }
            }
        });
    }

    /**
     * Sets the hint, reset and message texts for steps 1 to 3; any other value leaves them
     * unchanged.
     */
    public final void updateStep(int step) {
        switch (step) {
            case 1:
                hintText.setVisibility(View.INVISIBLE);
                resetText.setVisibility(View.VISIBLE);
                messageText.setText(getResources().getString(R.string.unlock));
                break;
            case 2:
                hintText.setVisibility(View.VISIBLE);
                resetText.setVisibility(View.GONE);
                messageText.setText(getResources().getString(R.string.least_point));
                break;
            case 3:
                hintText.setVisibility(View.VISIBLE);
                resetText.setVisibility(View.GONE);
                messageText.setText(getResources().getString(R.string.draw_again));
                break;
        }
    }

    /**
     * Both dialog callbacks only dismiss passcodeDialog, which must be set before either is
     * called.
     */
    @Override
    public final void onSend() {
        passcodeDialog.dismiss();
    }

    @Override
    public final void onUnsend() {
        passcodeDialog.dismiss();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.lock_layout;
    }

    @Override
    public final String getTitle() {
        return getResources().getString(R.string.passcode_setting);
    }
}
