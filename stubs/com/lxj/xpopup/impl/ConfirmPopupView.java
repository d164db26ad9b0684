// Stand-in for XPopup (com.lxj.xpopup, not served): a title, a message and cancel / confirm
// buttons; each button closes the popup, then runs its listener.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public class ConfirmPopupView extends CenterPopupView {
    public CharSequence title, content, cancelText, confirmText;
    public OnConfirmListener confirmListener;
    public OnCancelListener cancelListener;
    public boolean isHideCancel;
    public Button cancelButton, confirmButton;

    public ConfirmPopupView(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        LinearLayout box = new LinearLayout(getContext());
        box.setOrientation(LinearLayout.VERTICAL);
        box.setPadding(48, 48, 48, 24);
        // An empty title still gets a view here, while XPopup hides the title when it is empty.
        if (title != null) {
            TextView titleView = new TextView(getContext());
            titleView.setText(title);
            titleView.setTextSize(18);
            box.addView(titleView);
        }
        TextView contentView = new TextView(getContext());
        contentView.setText(content);
        box.addView(contentView);
        LinearLayout buttons = new LinearLayout(getContext());
        cancelButton = new Button(getContext());
        cancelButton.setText(cancelText != null ? cancelText : getContext().getString(android.R.string.cancel));
        // Each button here dismisses before calling its listener, while XPopup's own popup calls
        // the listener first and then dismisses.
        cancelButton.setOnClickListener(v -> {
            dismiss();
            if (cancelListener != null) cancelListener.onCancel();
        });
        if (!isHideCancel) buttons.addView(cancelButton);
        confirmButton = new Button(getContext());
        confirmButton.setText(confirmText != null ? confirmText : getContext().getString(android.R.string.ok));
        confirmButton.setOnClickListener(v -> {
            dismiss();
            if (confirmListener != null) confirmListener.onConfirm();
        });
        buttons.addView(confirmButton);
        box.addView(buttons);
        addView(box);
    }
}
