/*
 * Lets the user choose between two lock types by tapping one of two images, and reports each tap
 * as an integer to an optional listener that the caller assigns to the public field. A tap does
 * not dismiss the dialog or store the choice; that is left to the listener.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import clean.phonecleaner.R;

public final class LockTypeDialog extends Dialog {

    public Context context;
    public ImageView numberImage, patternImage;
    /**
     * May be set or replaced at any time before a tap, since it is read afresh on each click.
     */
    public OnOptionSelectedListener listener;

    public LockTypeDialog(Context context) {
        super(context, R.style.Base_Theme_AppCompat_Dialog);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater factory = LayoutInflater.from(context);
        View view = factory.inflate(R.layout.change_passcode_dialog_layout, null);
        setContentView(view);
        numberImage = (ImageView) view.findViewById(R.id.iv_number);
        patternImage = (ImageView) view.findViewById(R.id.iv_pattern);
        numberImage.setOnClickListener(clickListener);
        patternImage.setOnClickListener(clickListener);

    }

    /**
     * Field initializers run before the constructor body, so this is already set when onCreate
     * attaches it to both images.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // A null listener makes taps do nothing.
            int id = view.getId();
            switch (id) {
                case R.id.iv_number:
                    if (listener != null)
                        listener.onOptionSelected(0);
                    break;
                case R.id.iv_pattern:
                    if (listener != null) listener.onOptionSelected(1);
            }
        }
    };


    public interface OnOptionSelectedListener {
        /** 0 is the number passcode, 1 the pattern. */
        void onOptionSelected(int option);
    }

}
