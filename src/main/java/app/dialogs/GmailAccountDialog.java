/*
 * Shows a dialog listing the given accounts, one row per array element, and hands row taps to
 * GmailItemClickListener. That listener reads this dialog's public context and accounts fields, so
 * the array it indexes by click position is the one passed to the constructor.
 */
package app.dialogs;

import android.accounts.Account;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import clean.phonecleaner.R;

import app.listing.GmailAccountAdapter;

public final class GmailAccountDialog extends Dialog {
    public Context context;
    public ListView accountList;
    /**
     * Click positions index straight into this array, so it must stay in step with the adapter
     * built from it in onCreate.
     */
    public Account[] accounts;

    public GmailAccountDialog(Context context, Account[] accounts) {
        super(context, R.style.Base_Theme_AppCompat_Dialog);
        this.context = context;
        this.accounts = accounts;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater factory = LayoutInflater.from(context);
        View view = factory.inflate(R.layout.gmail_account_layout, null);
        accountList = (ListView) view.findViewById(R.id.lv_gmailaccount);
        accountList.setAdapter(new GmailAccountAdapter(context,accounts));
        accountList.setOnItemClickListener(new GmailItemClickListener(this));
        setContentView(view);
    }
}
