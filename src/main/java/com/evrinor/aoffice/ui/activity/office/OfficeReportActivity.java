/*
 * Lets the user report an office listing: the office id arrives as the officeId intent extra, and
 * the typed message is posted to the report endpoint for that office. Both the layout button and
 * the action bar item call onClickToSubmit. It checks the text with validateData and sends the
 * request only when the text and the office id are non-empty. On success it shows a toast and
 * closes.
 */
package com.evrinor.aoffice.ui.activity.office;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.soldalio.commlib.http.network.toolbox.BaseResponse;
import com.evrinor.aoffice.MyApp;
import com.evrinor.aoffice.R;
import com.evrinor.aoffice.api.MyRequestBuilder;
import com.evrinor.aoffice.api.configs.DefaultResponseListener;
import com.evrinor.aoffice.base.BaseActivity;
import com.evrinor.aoffice.constant.ApiKeys;

public class OfficeReportActivity extends BaseActivity {

    @Bind(R.id.office_report_text)
    EditText mOfficeReportText;

    @Bind(R.id.office_report_submit)
    Button mOfficeReportSubmit;

    private String officeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_office_report);
        ButterKnife.bind(this);

        // Null when the extra is absent, in which case onClickToSubmit never sends anything.
        officeId = getIntent().getStringExtra("officeId");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_report, menu);
        return true;
    }

    @OnClick(R.id.office_report_submit)
    void onClickToSubmit() {
            // validateData runs first, so an empty message is flagged on the field even when
            // officeId is missing.
            if (validateData() && !TextUtils.isEmpty(officeId)) {

                // officeId fills {office_id}; user_id comes from MyApp and the message goes under
                // ApiKeys.CUSTOMER_MEMO.
                new MyRequestBuilder<BaseResponse>("/customer/office/{office_id}/report",officeId)
                        .addParam("user_id", MyApp.getInstance().getId())
                        .addParam(ApiKeys.CUSTOMER_MEMO, mOfficeReportText.getText().toString())
                        .setResponseListener(new DefaultResponseListener<BaseResponse>() {
                            @Override
                            public void onOk(BaseResponse response) {
                                OfficeReportActivity.this.showToast("房源举报成功");
                                OfficeReportActivity.this.finish();
                            }

                            @Override
                            public void onFail(BaseResponse response) {

                            }

                            @Override
                            public void onError(VolleyError volleyError) {

                            }
                        })
                        .build(BaseResponse.class)
                        .addToRequestQueue(TAG);
            }
    }

    /**
     * Only emptiness is checked, so whitespace-only text passes; on empty text it shows the error
     * string on the field and moves focus there.
     */
    private boolean validateData() {
        boolean validate = true;
        String info = mOfficeReportText.getText().toString();
        if (TextUtils.isEmpty(info)) {
            mOfficeReportText.setError(getResources().getString(R.string.office_report_message_is_empty));
            mOfficeReportText.requestFocus();
            validate = false;
        }
        return validate;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Submitting from the action bar goes through the same validation as the button.
            case R.id.action_report_submit:
                onClickToSubmit();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
