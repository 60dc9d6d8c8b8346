/*
 * Runs a form where a user asks for help finding an office, or shows an earlier request read-only.
 * onCreate reads an optional HelpFindRequestModel from the intent. Without it, the location, price
 * and person pickers are filled from ConstantOptionsHelper and the favourite tags can be selected.
 * With it, every field shows the model's labels and the submit button is hidden. Picker dialogs
 * write ids into locationId, priceId and personId, and tag selection writes whatILike.
 * onClickSubmit checks login, then the ids, asks for confirmation and sends them through doSubmit;
 * if login is needed first, loginSuccess re-runs onClickSubmit.
 */
package com.evrinor.aoffice.ui.activity.office;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.evrinor.aoffice.MyApp;
import com.evrinor.aoffice.R;
import com.evrinor.aoffice.api.MyRequestBuilder;
import com.evrinor.aoffice.api.configs.DefaultResponseListener;
import com.evrinor.aoffice.api.model.HelpFindRequestModel;
import com.evrinor.aoffice.api.model.RequestPersonModel;
import com.evrinor.aoffice.api.model.RequestPriceMonthlyModel;
import com.evrinor.aoffice.api.response.office.HelpFindOfficeResponse;
import com.evrinor.aoffice.base.BaseActivity;
import com.evrinor.aoffice.constant.ApiKeys;
import com.evrinor.aoffice.controller.UserInfoController;
import com.evrinor.aoffice.log.ActionLogMap;
import com.evrinor.aoffice.log.LogUtil;
import com.evrinor.aoffice.tools.helper.ConstantOptionsHelper;
import com.evrinor.aoffice.tools.selectBar.SelectItemModel;
import com.evrinor.aoffice.ui.adapter.building.UserLikedWordsAdapter;
import com.evrinor.aoffice.ui.dialog.LoginDialogUtils;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

/**
 * @description 帮我找租界面
 */

public class HelpFindOfficeActivity extends BaseActivity implements LoginDialogUtils.LoginSuccessCallBack {

    @Bind(R.id.help_find_office_location)
    TextView mHelpFindOfficeLocation;
    @Bind(R.id.help_find_office_price)
    TextView mHelpFindOfficePrice;
    @Bind(R.id.help_find_office_person)
    TextView mHelpFindOfficePerson;
    @Bind(R.id.help_find_office_flow_layout)
    TagFlowLayout mHelpFindOfficeFlowLayout;
    @Bind(R.id.help_find_office_other_need)
    EditText mHelpFindOfficeOtherNeed;
    @Bind(R.id.help_find_office_submit)
    Button mHelpFindOfficeSubmit;
    @Bind(R.id.help_find_office_divide)
    View mHelpFindOfficeDivide;

    /**
     * Favourite tags shown in the flow layout. Selected tag positions index into this list, and
     * fillFlowLayout marks saved ones with setTag(1).
     */
    private ArrayList<SelectItemModel> mAllList = new ArrayList<>();
    /**
     * When not null, the screen switches to a read-only display of an earlier request.
     */
    private HelpFindRequestModel helpFindRequestModel = null;

    /**
     * Chosen block ids as a bracketed comma list such as "[a,b]", or an empty string when none are
     * chosen. onClickSelectLocation parses this back into dialog positions.
     */
    private String locationId;
    /**
     * Single ids taken from the price and person dialogs; they stay null until an item is picked.
     */
    private String priceId;
    private String personId;
    /**
     * Favourite tag ids in the same bracketed form; "[]" means no tag is selected.
     */
    private String whatILike = "[]";

    /**
     * Each list shares indices with its names array, so one dialog position gives both the label
     * shown and the id stored.
     */
    private ArrayList<SelectItemModel> locationList = new ArrayList<>(); // 楼盘区域列表
    private String[] locationNames;
    private ArrayList<RequestPersonModel> personList = new ArrayList<>(); // 使用人员列表
    private String[] personNames;
    private ArrayList<RequestPriceMonthlyModel> priceList = new ArrayList<>(); // 价格列表
    private String[] priceNames;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_find_office);
        ButterKnife.bind(this);
        // Read before getNeedData, which branches on whether this extra was present.
        helpFindRequestModel = getIntent().getParcelableExtra("HELP_FIND_REQUEST_MODEL");
        getNeedData();
    }

    @Override
    protected void onResume() {
        LogUtil.mark(ActionLogMap.SLAZ_ENTRUST_ONVIEW);
        super.onResume();
    }

    @Override
    protected void onPause() {
        LogUtil.mark(ActionLogMap.SLAZ_ENTRUST_OFFVIEW);
        super.onPause();
    }

    @Override
    protected void onBackOptionItemClicked() {
        LogUtil.mark(ActionLogMap.SLAZ_ENTRUST_BACK);
        super.onBackOptionItemClicked();
    }

    private void getNeedData() {
        // Tags load in both modes; fillFlowLayout decides whether they can be edited.
        getILikeWords();
        // Only the editable form builds the option lists. In read-only mode the names arrays stay
        // null.
        if (helpFindRequestModel == null) {
            initSelectData();
        } else {
            // These calls run after ButterKnife.bind, which made the views clickable when it set
            // their listeners. Turning clicks off here is what keeps the picker dialogs closed in
            // read-only mode.
            mHelpFindOfficeLocation.setClickable(false);
            mHelpFindOfficePrice.setClickable(false);
            mHelpFindOfficePerson.setClickable(false);
            mHelpFindOfficeSubmit.setVisibility(View.GONE);
            mHelpFindOfficeLocation.setText(helpFindRequestModel.getBlock_label());
            mHelpFindOfficePrice.setText(helpFindRequestModel.getPrice_label());
            mHelpFindOfficePerson.setText(helpFindRequestModel.getPerson_label());
            // An empty memo hides both the memo field and its divider instead of showing a blank
            // disabled box.
            if (TextUtils.isEmpty(helpFindRequestModel.getCustomer_memo())) {
                mHelpFindOfficeOtherNeed.setVisibility(View.GONE);
                mHelpFindOfficeDivide.setVisibility(View.GONE);
            } else {
                mHelpFindOfficeOtherNeed.setVisibility(View.VISIBLE);
                mHelpFindOfficeDivide.setVisibility(View.VISIBLE);
                mHelpFindOfficeOtherNeed.setEnabled(false);
                mHelpFindOfficeOtherNeed.setText(helpFindRequestModel.getCustomer_memo());
            }
        }
    }

    /**
     * Rebuilds each option list from ConstantOptionsHelper, plus a names array of the same length.
     * Clearing first keeps repeat calls from duplicating entries.
     */
    private void initSelectData() {
        locationList.clear();
        locationList.addAll(ConstantOptionsHelper.getRequestBlock());
        locationNames = new String[locationList.size()];
        for (int i = 0; i < locationList.size(); i++) {
            locationNames[i] = locationList.get(i).getName();
        }
        priceList.clear();
        priceList.addAll(ConstantOptionsHelper.getRequestPriceMonth());
        priceNames = new String[priceList.size()];
        for (int i = 0; i < priceList.size(); i++) {
            priceNames[i] = priceList.get(i).getLabel();
        }
        personList.clear();
        personList.addAll(ConstantOptionsHelper.getRequestPerson());
        personNames = new String[personList.size()];
        for (int i = 0; i < personList.size(); i++) {
            personNames[i] = personList.get(i).getLabel();
        }
    }

    private void getILikeWords() {
        mAllList.clear();
        // Reset so whatILike matches the freshly loaded tags, none of which is selected yet.
        whatILike = "[]";
        mAllList.addAll(ConstantOptionsHelper.getRequestFavorite());
        fillFlowLayout();
    }

    @OnClick(R.id.help_find_office_location)
    void onClickSelectLocation() {
        // A null preselection opens the dialog with nothing checked.
        Integer posArr[] = null;
        if (!TextUtils.isEmpty(locationId)) {
            // Strips the brackets that the selection callback added. For example, "[3,7]" becomes
            // "3,7" and then ids {"3","7"}, and each id's index in locationList becomes a checked
            // position. An id that is not found leaves a null slot in posArr.
            String idList = locationId.substring(1, locationId.length() - 1);
            String[] ids = idList.split(",");
            posArr = new Integer[ids.length];
            for (int i = 0; i < ids.length; i++) {
                for (int j = 0; j < locationList.size(); j++) {
                    if (ids[i].equals(locationList.get(j).getId())) {
                        posArr[i] = j;
                        break;
                    }
                }
            }
        }
        if (locationNames != null && locationNames.length > 0) {
            new MaterialDialog.Builder(this)
                    .title(R.string.hint_help_find_office_location)
                    .items(locationNames)
                    .itemsCallbackMultiChoice(posArr, new MaterialDialog.ListCallbackMultiChoice() {
                        @Override
                        public boolean onSelection(MaterialDialog dialog, Integer[] which, CharSequence[] text) {
                            // At most five areas are accepted. For six or more, false is returned
                            // so the dialog refuses the new check, and locationId and the label
                            // keep their previous values.
                            if (which.length <= 5) {
                                String selectId = "";
                                String selectName = "";
                                for (int i = 0; i < which.length; i++) {
                                    // Appends "id," for each checked position. For example,
                                    // positions {0,2} with ids a and c give "a,c,", and the
                                    // trailing comma is cut below.
                                    selectId += locationList.get(which[i]).getId() + ",";
                                    selectName += locationList.get(which[i]).getName() + ",";
                                }
                                if (selectId.length() > 0) {
                                    locationId = "[" + selectId.substring(0, selectId.length() - 1) + "]";
                                } else {
                                    // Unchecking everything stores an empty string, which
                                    // validateData treats as no location chosen.
                                    locationId = "";
                                }
                                if (selectName.length() > 0) {
                                    mHelpFindOfficeLocation.setText(selectName.substring(0, selectName.length() - 1));
                                } else {
                                    mHelpFindOfficeLocation.setText("");
                                }
                            }
                            return which.length <= 5;
                        }
                    })
                    .positiveText(R.string.dialog_btn_sure)
                    .alwaysCallMultiChoiceCallback()
                    .show();
        }
    }

    @OnClick(R.id.help_find_office_person)
    void onClickSelectPerson() {
        // -1 opens the single-choice dialog with no item preselected.
        int selectItem = -1;
        if (!TextUtils.isEmpty(personId) && personNames.length > 0) {
            for (int i = 0; i < personList.size(); i++) {
                if (personId.equals(personList.get(i).getId())) {
                    selectItem = i;
                    break;
                }
            }
        }
        if (personNames != null && personNames.length > 0) {
            new MaterialDialog.Builder(this)
                    .title(R.string.hint_help_find_office_person)
                    .items(personNames)
                    .itemsCallbackSingleChoice(selectItem, new MaterialDialog.ListCallbackSingleChoice() {
                        @Override
                        public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                            // The id and label are stored here on the tap itself, so the form
                            // updates even though the callback returns false.
                            personId = personList.get(which).getId();
                            mHelpFindOfficePerson.setText(personList.get(which).getLabel());
                            return false;
                        }
                    })
                    .autoDismiss(true)
                    .show();
        }
    }

    @OnClick(R.id.help_find_office_price)
    void onClickSelectPrice() {
        int selectItem = -1;
        if (!TextUtils.isEmpty(priceId) && priceNames.length > 0) {
            for (int i = 0; i < priceList.size(); i++) {
                if (priceId.equals(priceList.get(i).getId())) {
                    selectItem = i;
                    break;
                }
            }
        }
        if (priceNames != null && priceNames.length > 0) {
            new MaterialDialog.Builder(this)
                    .title(R.string.hint_help_find_office_price)
                    .items(priceNames)
                    .itemsCallbackSingleChoice(selectItem, new MaterialDialog.ListCallbackSingleChoice() {
                        @Override
                        public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                            // Works like the person picker: priceId keeps the id while the text
                            // view shows the label.
                            priceId = priceList.get(which).getId();
                            mHelpFindOfficePrice.setText(priceList.get(which).getLabel());
                            return false;
                        }
                    })
                    .autoDismiss(true)
                    .show();
        }
    }

    private void fillFlowLayout() {
        if (helpFindRequestModel != null) {
            // Saved favourites arrive as labels joined by spaces. Each label marks the first tag
            // with the same name via setTag(1), so the adapter can draw it as chosen.
            String[] favorite_label = helpFindRequestModel.getFavorite_label().split(" ");
            for (int i = 0; i < favorite_label.length; i++) {
                for (SelectItemModel model : mAllList) {
                    if (model.getName().equals(favorite_label[i])) {
                        model.setTag(1);
                        break;
                    }
                }
            }
            mHelpFindOfficeFlowLayout.setAdapter(new UserLikedWordsAdapter(this, mAllList));
            // Disabling the layout keeps the saved selection from being changed in read-only mode.
            mHelpFindOfficeFlowLayout.setEnabled(false);
        } else {
            mHelpFindOfficeFlowLayout.setAdapter(new UserLikedWordsAdapter(this, mAllList));
            mHelpFindOfficeFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
                @Override
                public void onSelected(Set<Integer> selectPosSet) {
                    // Rebuilds the id list from the whole selected set on every change, e.g.
                    // positions {0,2} give "[idA,idC]". An empty set gives "[]".
                    String selectId = "";
                    for (Integer item : selectPosSet) {
                        selectId += mAllList.get(item).getId() + ",";
                    }
                    if (selectId.length() > 0) {
                        whatILike = "[" + selectId.substring(0, selectId.length() - 1) + "]";
                    } else {
                        whatILike = "[]";
                    }
                }
            });
        }
    }

    @OnClick(R.id.help_find_office_submit)
    void onClickSubmit() {
        // Login is checked before the form, so a guest sees the login dialog instead of validation
        // toasts. After a successful login, loginSuccess calls this method again.
        if (validateIsLogin()) {
            if (validateData()) {
                new MaterialDialog.Builder(this)
                        .title(R.string.dialog_help_find_office_title)
                        .content(R.string.dialog_help_find_office_content)
                        .negativeText(R.string.btn_cancel)
                        .positiveText(R.string.btn_sure)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                doSubmit();
                            }
                        }).show();
            }
        } else {
            doLogin();
        }
        // 日志
        HashMap<String,String> dataMap = new HashMap<>();
        dataMap.put(ApiKeys.BLOCK_ID_LIST, locationId);
        dataMap.put(ApiKeys.PRICE_MONTHLY, priceId);
        dataMap.put(ApiKeys.PERSON, personId);
        dataMap.put(ApiKeys.FAVORITE_ID_LIST, whatILike);
        dataMap.put(ApiKeys.CUSTOMER_MEMO, mHelpFindOfficeOtherNeed.getText().toString());
        dataMap.put(ApiKeys.CITY_ID,MyApp.getInstance().getCity_id());
        dataMap.put("user_id", MyApp.getInstance().getId());
        LogUtil.getBuilder().setActionId(ActionLogMap.SLAZ_ENTRUST_SUBMIT).setData(JSON.toJSONString(dataMap)).commit();
    }

    /**
     * Sends the same fields as the submit log entry. On success it opens
     * HelpFindOfficeResultActivity with IS_SUBMIT set to YES. A failure or network error leaves
     * the form as it is.
     */
    private void doSubmit() {
        new MyRequestBuilder<HelpFindOfficeResponse>("/customer/office/request")
                .addParam(ApiKeys.BLOCK_ID_LIST, locationId)
                .addParam(ApiKeys.PRICE_MONTHLY, priceId)
                .addParam(ApiKeys.PERSON, personId)
                .addParam(ApiKeys.FAVORITE_ID_LIST, whatILike)
                .addParam(ApiKeys.CUSTOMER_MEMO, mHelpFindOfficeOtherNeed.getText().toString())
                .addParam(ApiKeys.CITY_ID,MyApp.getInstance().getCity_id())
                .addParam("user_id", MyApp.getInstance().getId())
                .setResponseListener(new DefaultResponseListener<HelpFindOfficeResponse>() {
                    @Override
                    public void onOk(HelpFindOfficeResponse response) {
                        Intent intent = new Intent(HelpFindOfficeActivity.this, HelpFindOfficeResultActivity.class);
                        intent.putExtra("IS_SUBMIT", "YES");
                        startActivity(intent);
                    }

                    @Override
                    public void onFail(HelpFindOfficeResponse response) {

                    }

                    @Override
                    public void onError(VolleyError error) {

                    }
                }).build(HelpFindOfficeResponse.class).addToRequestQueue(TAG);
    }

    /**
     * Checks location, then price, and shows the hint for the first one missing. Person, tags and
     * memo are optional. For example, with a location chosen and no price, the price hint appears
     * and false is returned.
     */
    private boolean validateData() {
        boolean isValidate = false;
        if (TextUtils.isEmpty(locationId)) {
            showToast(getResources().getString(R.string.hint_help_find_office_location));
        } else if (TextUtils.isEmpty(priceId)) {
            showToast(getResources().getString(R.string.hint_help_find_office_price));
        } else {
            isValidate = true;
        }
        return isValidate;
    }

    private boolean validateIsLogin() {
        return UserInfoController.isLoggedIn();
    }

    private void doLogin() {
        // The activity is passed as the LoginSuccessCallBack, so a completed login lands in
        // loginSuccess. The ActionCallBack only logs taps on the captcha and commit buttons.
        LoginDialogUtils utils = new LoginDialogUtils(this, this, new LoginDialogUtils.ActionCallBack() {
            @Override
            public void onClickGetCaptcha() {
                LogUtil.getBuilder().setActionId(ActionLogMap.SLAZ_ENTRUST_REGISTER_GET_CODE).commit();
            }

            @Override
            public void onClickCommit() {
                LogUtil.getBuilder().setActionId(ActionLogMap.SLAZ_ENTRUST_REGISTER_SUBMIT).commit();
            }
        });
        LogUtil.getBuilder().setActionId(ActionLogMap.SLAZ_ENTRUST_REGISTER_ONVIEW).setLa(ActionLogMap.SLAZ_ENTRUST_SUBMIT).commit();
        utils.getLoginDialog().show();
    }

    @Override
    public void loginSuccess() {
        // Re-enters the submit flow, so the now logged-in user goes straight to validation and
        // confirmation; the submit log entry is written a second time.
        onClickSubmit();
    }

}
