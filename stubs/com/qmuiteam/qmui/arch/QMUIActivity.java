// Stand-in for QMUI arch's QMUIActivity: an AppCompatActivity whose back press goes through
// doOnBackPressed().
package com.qmuiteam.qmui.arch;

import androidx.appcompat.app.AppCompatActivity;

public class QMUIActivity extends AppCompatActivity {

    @Override
    public void onBackPressed() {
        doOnBackPressed();
    }

    // Back-press step; subclasses may take the press themselves, else the default back runs.
    protected void doOnBackPressed() {
        super.onBackPressed();
    }
}
