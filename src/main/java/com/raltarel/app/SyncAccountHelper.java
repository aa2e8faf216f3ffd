/*
 * Ensures that one account with the configured name and type exists and has automatic, hourly sync
 * turned on for the configured content authority. It scans the accounts of that type for a
 * matching name and adds a new account when none matches. Sync flags are set only when an account
 * is found or added; every exception is logged and dropped.
 */
package com.raltarel.app;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.content.Context;
import android.os.Bundle;

import com.belvodor.log.Logger;
import com.linksure.tt.lite.R;

public class SyncAccountHelper {
    public static void ensureSyncAccount(Context context) {
        try {
            Account account2 = null;
            String accountName = context.getString(R.string.sync_account_name);
            String accountType = context.getString(R.string.sync_account_type);
            AccountManager accountManager = AccountManager.get(context);
            Account[] accounts = accountManager.getAccountsByType(accountType);
            int length = accounts.length;
            int i = 0;
            // Keeps the last account whose name matches; a non-matching entry carries the previous
            // value forward, so with no match account2 stays null.
            while (true) {
                if (i >= length) {
                    break;
                }
                Account account = accounts[i];
                if (!accountName.equals(account.name)) {
                    account = account2;
                }
                i++;
                account2 = account;
            }
            if (account2 == null) {
                Account account3 = new Account(accountName, accountType);
                // If adding fails, account2 stays null and no sync is configured.
                if (accountManager.addAccountExplicitly(account3, null, null)) {
                    account2 = account3;
                }
            }
            if (account2 != null) {
                String authority = context.getString(R.string.sync_content_authority);
                ContentResolver.setSyncAutomatically(account2, authority, true);
                // The period is in seconds, so 3600 gives one sync per hour; Bundle.EMPTY passes
                // no extras.
                ContentResolver.addPeriodicSync(account2, authority, Bundle.EMPTY, 3600L);
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }
}
