/*
 * Shows the saved email address and two actions, send and don't send, and reports the chosen one
 * through DialogCallback. The address is read from PreferenceHelper under the "email" key when
 * onCreate builds the view, so a value stored after that is not shown in an already built dialog.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import clean.phonecleaner.R;

import helper.PreferenceHelper;

public final class PasscodeDialog extends Dialog {
    public Context context;
    public TextView unsendView, sendView;
    public PreferenceHelper emailHelper;
    /**
     * Optional; with null, both buttons do nothing on tap, and the dialog does not dismiss itself
     * in either case.
     */
    public DialogCallback listener;

    public PasscodeDialog(Context context) {
        super(context, R.style.Base_Theme_AppCompat_Dialog);
        this.context = context;
        emailHelper = new PreferenceHelper(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater factory = LayoutInflater.from(context);
        View view = factory.inflate(R.layout.sendemail_diolog_layout, null);
        setContentView(view);
        TextView textView = (TextView) view.findViewById(R.id.email_address_text);
        textView.setText(emailHelper.get("email"));
        sendView = (TextView) view.findViewById(R.id.send);
        unsendView = (TextView) view.findViewById(R.id.unsend);
        sendView.setOnClickListener(clickListener);
        unsendView.setOnClickListener(clickListener);
    }

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            // Both buttons share one listener, so the view id picks which callback method runs.
            switch (id) {
                case R.id.send:
                    if (listener != null) listener.onSend();
                    break;
                case R.id.unsend:
                    if (listener != null) listener.onUnsend();
                    break;
            }
        }
    };


    public interface DialogCallback {
        void onSend();

        void onUnsend();
    }

}
