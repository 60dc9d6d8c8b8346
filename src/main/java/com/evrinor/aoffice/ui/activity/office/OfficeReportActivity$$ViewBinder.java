/*
 * Connects OfficeReportActivity's report text field and submit button to its layout, and routes
 * button clicks to onClickToSubmit through a debouncing listener that ignores repeated taps in
 * quick succession; unbind clears both fields.
 */
package com.evrinor.aoffice.ui.activity.office;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evrinor.aoffice.R;

public class OfficeReportActivity$$ViewBinder<T extends OfficeReportActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.office_report_text, "field 'mOfficeReportText'");
        target.mOfficeReportText = finder.castView(view, R.id.office_report_text, "field 'mOfficeReportText'");
        view = finder.findRequiredView(source, R.id.office_report_submit, "field 'mOfficeReportSubmit' and method 'onClickToSubmit'");
        target.mOfficeReportSubmit = finder.castView(view, R.id.office_report_submit, "field 'mOfficeReportSubmit'");
        // The listener is set on the same view that is cast into mOfficeReportSubmit, so the field
        // and the click handler refer to one button.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickToSubmit();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mOfficeReportText = null;
        target.mOfficeReportSubmit = null;
    }
}
