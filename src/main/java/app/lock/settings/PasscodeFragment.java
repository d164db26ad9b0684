/*
 * Runs the app-lock passcode screen, where a square on-screen keypad fills four dots and each
 * complete four-digit entry drives a small step machine held in the step field. When a passcode is
 * already stored, the first entry must match it (step 1) before a new one may be typed (step 2)
 * and then repeated (step 3); with none stored the screen opens at step 2. A matching repeat is
 * written to preferences in its list text form under passcode_number, lock_mode is set to 0 and
 * the screen backs out. Each finished entry is wiped 400 ms later through the shared Handler,
 * whose pending work onDestroyView removes.
 */
package app.lock.settings;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import clean.phonecleaner.R;
import app.dialogs.PasscodeDialog;
import helper.PreferenceHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Applock passcode
 */
public final class PasscodeFragment extends BaseFragment implements PasscodeDialog.DialogCallback {


    /**
     * Rebuilt on every tap of the forget link; onSend and onUnsend dismiss whichever one was shown
     * last.
     */
    public PasscodeDialog dialog;
    public PreferenceHelper settings;
    public ImageView dot1;
    public ImageView dot2;
    public ImageView dot3;
    public ImageView dot4;
    public TextView tipText;
    public TextView hintText;
    public TextView forgetText;
    public TextView deleteText;
    public TextView num0Text;
    public TextView num1Text;
    public TextView num2Text;
    public TextView num3Text;
    public TextView num4Text;
    public TextView num5Text;
    public TextView num6Text;
    public TextView num7Text;
    public TextView num8Text;
    public TextView num9Text;
    public LinearLayout numberKeyboard;
    /**
     * Digits of the new passcode from step 2, copied element by element; while it is empty, setDot
     * treats a full entry as the first one rather than as the confirmation.
     */
    public ArrayList firstEntry;
    /**
     * Refers to the live entry list during confirmation and is reset to a fresh list after both a
     * match and a mismatch.
     */
    public List<Integer> confirmEntry;
    /**
     * Digits typed so far, between 0 and 4 Integers; its size decides which dot lights or dims.
     */
    public ArrayList enteredDigits;
    /**
     * Created with the fragment, so delayed resets run on the Looper of the thread that
     * constructed it.
     */
    public Handler handler = new Handler();
    private static final int STEP_1 = 1;
    private static final int STEP_2 = 2;
    private static final int STEP_3 = 3;
    /**
     * Current step; showStep only changes the views, so every caller sets this field alongside it.
     */
    public int step;
    /**
     * Stored passcode in List.toString form, for example "[1, 2, 3, 4]"; setDot re-reads it on
     * each full entry.
     */
    public String savedPasscode;

    @Override
    public int getLayoutId() {
        return R.layout.passcode;
    }

    @Override
    public String getTitle() {
        return getResources().getString(R.string.passcode_setting);
    }

    /**
     * ok
     */
    @Override
    public void onSend() {
        dialog.dismiss();
    }

    /**
     * cancel
     */
    @Override
    public void onUnsend() {
        dialog.dismiss();
    }

    @Override
    public void initViews() {
        // Read here only to pick the starting step; setDot reads preferences again when four
        // digits are in.
        settings = new PreferenceHelper(getActivity());
        savedPasscode = settings.getString("passcode_number");


        android.app.FragmentManager fragmentManager = getActivity()
                .getFragmentManager();
        getActivity();

        numberKeyboard = (LinearLayout) rootView.findViewById(R.id.number_key);
        ViewGroup.LayoutParams lp = numberKeyboard
                .getLayoutParams();
        WindowManager wm = (WindowManager) getActivity().getSystemService(
                Context.WINDOW_SERVICE);
        int sh = wm.getDefaultDisplay().getHeight();
        int sw = wm.getDefaultDisplay().getWidth();
        // The side length is the screen width divided by the number_width string parsed as a
        // double; for example a 1080 px wide screen and a value of 1.5 give a 720 by 720 keypad,
        // and the height read just above is replaced.
        sh = (int) (sw / Double.parseDouble(getResources().getString(R.string.number_width)));
        // The keyboard is kept square
        lp.width = sh;
        lp.height = sh;
        numberKeyboard.setLayoutParams(lp);

        TextView mOtherTextView = (TextView) rootView.findViewById(R.id.tv_other);
        mOtherTextView.setOnClickListener(otherClickListener);

        forgetText = (TextView) rootView.findViewById(R.id.tv_forget);
        forgetText.setOnClickListener(forgetClickListener);
        tipText = (TextView) rootView.findViewById(R.id.tips);
        hintText = (TextView) rootView.findViewById(R.id.tv_1);
        // A non-empty stored value means the old passcode must be verified first; otherwise entry
        // of a new one starts at once.
        if (!savedPasscode.equals("")) {
            showStep(STEP_1);
            step = STEP_1;
        } else {
            showStep(STEP_2);
            step = STEP_2;
        }


        enteredDigits = new ArrayList();
        firstEntry = new ArrayList();
        confirmEntry = new ArrayList();
        num0Text = (TextView) rootView.findViewById(R.id.tv_num0);
        num1Text = (TextView) rootView.findViewById(R.id.tv_num1);
        num2Text = (TextView) rootView.findViewById(R.id.tv_num2);
        num3Text = (TextView) rootView.findViewById(R.id.tv_num3);
        num4Text = (TextView) rootView.findViewById(R.id.tv_num4);
        num5Text = (TextView) rootView.findViewById(R.id.tv_num5);
        num6Text = (TextView) rootView.findViewById(R.id.tv_num6);
        num7Text = (TextView) rootView.findViewById(R.id.tv_num7);
        num8Text = (TextView) rootView.findViewById(R.id.tv_num8);
        num9Text = (TextView) rootView.findViewById(R.id.tv_num9);
        deleteText = (TextView) rootView.findViewById(R.id.tv_delete);

        // All eleven keys share one listener, which tells them apart by view id.
        num0Text.setOnClickListener(keyClickListener);
        num1Text.setOnClickListener(keyClickListener);
        num2Text.setOnClickListener(keyClickListener);
        num3Text.setOnClickListener(keyClickListener);
        num4Text.setOnClickListener(keyClickListener);
        num5Text.setOnClickListener(keyClickListener);
        num6Text.setOnClickListener(keyClickListener);
        num7Text.setOnClickListener(keyClickListener);
        num8Text.setOnClickListener(keyClickListener);
        num9Text.setOnClickListener(keyClickListener);
        deleteText.setOnClickListener(keyClickListener);

        dot1 = (ImageView) rootView.findViewById(R.id.iv1);
        dot2 = (ImageView) rootView.findViewById(R.id.iv2);
        dot3 = (ImageView) rootView.findViewById(R.id.iv3);
        dot4 = (ImageView) rootView.findViewById(R.id.iv4);

        // The menu button becomes a back arrow that acts like the system back key.
        menuButton.setBackgroundDrawable(getResources().getDrawable(R.mipmap.setting_password_icon_back));
        menuButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

    }

    /**
     * Opens the forgotten-passcode dialog
     */
    public View.OnClickListener forgetClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dialog = new PasscodeDialog(getActivity());
            // Routing the dialog's callbacks to this fragment sends its ok and cancel buttons to
            // onSend and onUnsend, both of which only dismiss it.
            dialog.listener = PasscodeFragment.this;
            dialog.show();
        }

    };


    /**
     * Setting way to lock
     */
    public View.OnClickListener otherClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Swaps the passcodesettings container to LockSettingsFragment with no addToBackStack
            // call, so back does not return to this screen.
            getFragmentManager().beginTransaction().replace(R.id.passcodesettings, new LockSettingsFragment()).commit();
        }

    };

    /**
     * Passes the pressed key to setDot; 10 means delete
     */
    public View.OnClickListener keyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.tv_num0:
                    setDot(0);
                    break;
                case R.id.tv_num1:
                    setDot(1);
                    break;
                case R.id.tv_num2:
                    setDot(2);
                    break;
                case R.id.tv_num3:
                    setDot(3);
                    break;
                case R.id.tv_num4:
                    setDot(4);
                    break;
                case R.id.tv_num5:
                    setDot(5);
                    break;
                case R.id.tv_num6:
                    setDot(6);
                    break;
                case R.id.tv_num7:
                    setDot(7);
                    break;
                case R.id.tv_num8:
                    setDot(8);
                    break;
                case R.id.tv_num9:
                    setDot(9);
                    break;
                case R.id.tv_delete:
                    // Delete is passed as 10 because setDot treats any code above 9 as a removal.
                    setDot(10);
                    break;
            }

        }
    };

    /**
     * Set the password point
     */
    public void setDot(int code) {
        // Codes 0 to 9 add a digit; any larger code deletes the last one.
        if (code <= 9) {
            // A fifth digit is ignored, which also blocks typing during the 400 ms before
            // clearEntered empties a full entry.
            if (enteredDigits.size() <= 3) {
                enteredDigits.add(code);
            } else {
                return;
            }

            // The new size is the position of the digit just added, so only the matching dot is
            // lit.
            if (enteredDigits.size() == 1) {
                dot1.setBackgroundDrawable(getResources().getDrawable(R.mipmap.setting_password_icon_numeric_code_on));
            } else if (enteredDigits.size() == 2) {
                dot2.setBackgroundDrawable(getResources().getDrawable(R.mipmap.setting_password_icon_numeric_code_on));
            } else if (enteredDigits.size() == 3) {
                dot3.setBackgroundDrawable(getResources().getDrawable(R.mipmap.setting_password_icon_numeric_code_on));
            } else if (enteredDigits.size() == 4) {
                dot4.setBackgroundDrawable(getResources().getDrawable(R.mipmap.setting_password_icon_numeric_code_on));

            }

            // Only a complete four-digit entry is checked
            if (enteredDigits.size() != 4) {
                return;
            }


            // The entry is checked against the saved passcode before a new one may be set
            savedPasscode = settings
                    .getString("passcode_number");

            // Verification runs only in step 1; with "[1, 2, 3, 4]" stored, typing 1, 2, 3, 4
            // yields the same text and moves to step 2, while any other four digits just clear the
            // dots and stay in step 1.
            if (!savedPasscode.equals("") && step != STEP_2 && step != STEP_3) {
                if (savedPasscode.equals(enteredDigits.toString())) {
                    step = STEP_2;
                    showStep(STEP_2);
                    clearEntered();
                } else {
                    clearEntered();
                }

            } else {
                // newEntry is the same list object as enteredDigits, not a copy.
                List<Integer> newEntry = enteredDigits;
                // First entry: remember it and ask for confirmation
                if (firstEntry.size() == 0) {

                    // Elements are copied because clearEntered later clears that very list object,
                    // which would also empty firstEntry if it held the reference.
                    for (int i = 0; i < newEntry.size(); i++) {
                        firstEntry.add(newEntry.get(i));
                    }
                    tipText.setText(getResources().getString(R.string.passcode_again));
                    step = STEP_3;
                    showStep(STEP_3);
                    clearEntered();
                } else {
                    confirmEntry = newEntry;
                    // List.equals compares element by element in order, so 1, 2, 3, 4 matches only
                    // 1, 2, 3, 4 and not 4, 3, 2, 1.
                    if (firstEntry.equals(newEntry)) {
                        // Saved in the same bracketed text form that step 1 compares against,
                        // before any delayed clear can touch the list.
                        settings.putString("passcode_number", confirmEntry.toString());
                        firstEntry = new ArrayList();
                        confirmEntry = new ArrayList();
                        tipText.setText(getResources().getString(R.string.number_tip));
                        settings.putInt("lock_mode", 0);
                        // The entry is not cleared here because the screen is left right away.
                        getActivity().onBackPressed();
                    } else {
                        // A mismatch discards the first entry too, so the new passcode has to be
                        // typed twice again from the start.
                        step = STEP_2;
                        showStep(STEP_2);
                        firstEntry = new ArrayList();
                        confirmEntry = new ArrayList();
                        clearEntered();
                    }

                }

            }

        } else {
            // Delete password operation
            if (enteredDigits.size() != 0) {
                // The dot at the current size is the last lit one; with three digits, dot3 goes
                // dark and the size then drops to 2.
                if (enteredDigits.size() == 1) {
                    dot1.setBackgroundDrawable(
                            getResources().getDrawable(R.mipmap.setting_password_icon_numeric_code));
                } else if (enteredDigits.size() == 2) {
                    dot2.setBackgroundDrawable(
                            getResources().getDrawable(R.mipmap.setting_password_icon_numeric_code));
                } else if (enteredDigits.size() == 3) {
                    dot3.setBackgroundDrawable(
                            getResources().getDrawable(R.mipmap.setting_password_icon_numeric_code));
                } else if (enteredDigits.size() == 4) {
                    dot4.setBackgroundDrawable(
                            getResources().getDrawable(R.mipmap.setting_password_icon_numeric_code));
                } else {
                    return;
                }

                enteredDigits.remove(enteredDigits.size() - 1);

            } else {
                return;
            }

        }

    }

    /**
     * Resets after 400 ms so the fourth dot stays visible briefly; until the Runnable runs,
     * enteredDigits still holds four digits, then it is cleared, replaced by a new list and all
     * four dots are dimmed.
     */
    public void clearEntered() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                enteredDigits.clear();
                enteredDigits = new ArrayList();
                // reseting all dots

                dot1.setBackgroundDrawable(getResources().getDrawable(R.mipmap.setting_password_icon_numeric_code));
                dot2.setBackgroundDrawable(getResources().getDrawable(R.mipmap.setting_password_icon_numeric_code));
                dot3.setBackgroundDrawable(getResources().getDrawable(R.mipmap.setting_password_icon_numeric_code));
                dot4.setBackgroundDrawable(getResources().getDrawable(R.mipmap.setting_password_icon_numeric_code));

            }
        }, 400);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A dot reset still pending goes with the view, so it never runs on a detached fragment.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Step 1 hides the hint and shows the forget link, steps 2 and 3 show the hint and hide the
     * link, and any other value changes nothing; the parameter shadows the field, which stays
     * untouched here.
     */
    public void showStep(int step) {
        if (step == STEP_1) {
            hintText.setVisibility(View.INVISIBLE);
            tipText.setText("Input an unlock passcode");
            forgetText.setVisibility(View.VISIBLE);

        } else if (step == STEP_2) {
            hintText.setVisibility(View.VISIBLE);
            tipText.setText(getResources().getString(R.string.number_tip));
            forgetText.setVisibility(View.GONE);

        } else if (step == STEP_3) {

            hintText.setVisibility(View.VISIBLE);
            tipText.setText(getResources().getString(R.string.passcode_again));
            forgetText.setVisibility(View.GONE);

        }
    }

}
