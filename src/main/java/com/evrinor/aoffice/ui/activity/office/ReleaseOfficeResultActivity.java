/*
 * Confirmation screen shown after a successful office submission, whose continue button leads to a
 * fresh offer form.
 */
package com.evrinor.aoffice.ui.activity.office;

import android.os.Bundle;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evrinor.aoffice.R;
import com.evrinor.aoffice.base.BaseActivity;

public class ReleaseOfficeResultActivity extends BaseActivity {
    @Bind(R.id.release_office_continue)
    Button nReleaseOfficeContinue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_office_result);
        ButterKnife.bind(this);
        if (null != getSupportActionBar()) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @OnClick(R.id.release_office_continue)
    void onClickContinueReleaseOffice() {
        // A new ReleaseOfficeActivity starts with an empty form. This screen then finishes, so
        // back does not return to the confirmation.
        startActivityWithoutParams(ReleaseOfficeActivity.class);
        finish();
    }
}
