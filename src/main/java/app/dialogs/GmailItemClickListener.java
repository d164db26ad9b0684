/*
 * On a row tap, opens a mail composer addressed to the tapped account's name, with fixed subject
 * and body extras, or shows a toast when no app can handle it.
 */
package app.dialogs;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

public final class GmailItemClickListener implements AdapterView.OnItemClickListener {
    public final GmailAccountDialog dialog;

    public GmailItemClickListener(GmailAccountDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intentEmail = new Intent();
        intentEmail.setAction(Intent.ACTION_SENDTO);
        intentEmail.setData(Uri.parse("mailto:" + dialog.accounts[position].name));
        intentEmail.putExtra(Intent.EXTRA_SUBJECT, "这是标题");
        intentEmail.putExtra(Intent.EXTRA_TEXT, "这是内容");
        // resolveActivity returns null when no installed activity handles SENDTO for a mailto URI;
        // checking first avoids the exception startActivity would throw.
        if (intentEmail.resolveActivity(dialog.context.getPackageManager()) != null) {
            dialog.context.startActivity(intentEmail);
        } else {
            Toast.makeText(dialog.context.getApplicationContext(), " Not supported gmail", Toast.LENGTH_LONG).show();

        }
    }
}
