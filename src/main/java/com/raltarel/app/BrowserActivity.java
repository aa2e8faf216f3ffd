/*
 * Launch activity that only defers creation to MainActivity.
 */
package com.raltarel.app;

import android.os.Bundle;

public class BrowserActivity extends MainActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
