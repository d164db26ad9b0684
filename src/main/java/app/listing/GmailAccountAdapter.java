/*
 * Shows one row per Android Account in the given array, with the row position used as the item ID.
 * getCount, getItem and getView all index the same array, so it must not be null.
 */
package app.listing;

import android.accounts.Account;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import clean.phonecleaner.R;

public final class GmailAccountAdapter extends BaseAdapter {
    public Account[] accounts;
    public Context context;

    public final Object getItem(int i) {
        return this.accounts[i];
    }

    public final long getItemId(int i) {
        return (long) i;
    }

    public GmailAccountAdapter(Context context2, Account[] accountArr) {
        this.context = context2;
        this.accounts = accountArr;
    }

    public final int getCount() {
        return this.accounts.length;
    }

    public final View getView(int i, View view, ViewGroup viewGroup) {
        // Each call inflates a new gmail_account_item row with no parent and puts the account's
        // name into tv_gmail.
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.gmail_account_item, null);
        ((TextView) inflate.findViewById(R.id.tv_gmail)).setText(this.accounts[i].name);
        return inflate;
    }
}
