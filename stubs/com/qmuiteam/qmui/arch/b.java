// Stand-in for QMUI arch's base activity: an AppCompatActivity whose back press goes through q().
package com.qmuiteam.qmui.arch;

import androidx.appcompat.app.AppCompatActivity;

public class b extends AppCompatActivity {

    @Override
    public void onBackPressed() {
        q();
    }

    // Back-press step; subclasses may take the press themselves, else the default back runs.
    protected void q() {
        super.onBackPressed();
    }
}
