/*
 * Connects HelpFindOfficeResultActivity's three view fields to its layout: bind looks up the
 * multi-state view, the result list and the warning text by id and casts each into the matching
 * field, and unbind clears the same three fields so the activity no longer holds the views.
 */
package com.evrinor.aoffice.ui.activity.office;

import android.view.View;

import butterknife.ButterKnife;

import com.evrinor.aoffice.R;

public class HelpFindOfficeResultActivity$$ViewBinder<T extends HelpFindOfficeResultActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description when the id is missing from the
        // layout, so every layout used with this activity must keep these ids.
        view = finder.findRequiredView(source, R.id.multi_state_view, "field 'vMultiStateView'");
        target.vMultiStateView = finder.castView(view, R.id.multi_state_view, "field 'vMultiStateView'");
        view = finder.findRequiredView(source, R.id.help_find_office_result_list, "field 'mHelpFindOfficeResultList'");
        target.mHelpFindOfficeResultList = finder.castView(view, R.id.help_find_office_result_list, "field 'mHelpFindOfficeResultList'");
        view = finder.findRequiredView(source, R.id.help_find_office_result_warning, "field 'mHelpFindOfficeResultWarning'");
        target.mHelpFindOfficeResultWarning = finder.castView(view, R.id.help_find_office_result_warning, "field 'mHelpFindOfficeResultWarning'");
    }

    @Override
    public void unbind(T target) {
        target.vMultiStateView = null;
        target.mHelpFindOfficeResultList = null;
        target.mHelpFindOfficeResultWarning = null;
    }
}
