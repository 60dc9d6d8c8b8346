/*
 * Hosts the app's three bottom tabs (home, chat, my center) in a ViewPager paired with a TabView,
 * and changes the title and action bar for each page. Before the chat tab is shown, an intercept
 * listener opens the login screen for a result when the user or chat session is not logged in; a
 * successful result switches to the chat tab after a delay. While resumed, the activity takes chat
 * events from EMChatManager and refreshes the chat list when it is the visible page. getFragment
 * creates fragments lazily and caches them in mFragments. conversationListFragment is shared
 * between the adapter and the event refresh path.
 */
package com.evrinor.aoffice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.SparseArray;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evrinor.aoffice.base.BaseActivity;
import com.evrinor.aoffice.chat.EMContactsHelper;
import com.evrinor.aoffice.chat.ui.TabConversationListFragment;
import com.evrinor.aoffice.controller.UserInfoController;
import com.evrinor.aoffice.log.ActionLogMap;
import com.evrinor.aoffice.log.LogUtil;
import com.evrinor.aoffice.tools.location.MyLocationController;
import com.evrinor.aoffice.tools.location.MyLocationListener;
import com.evrinor.aoffice.ui.activity.LoginActivity;
import com.evrinor.aoffice.ui.fragment.TabHomeFragment;
import com.evrinor.aoffice.ui.fragment.TabMyCenterFragment;
import com.evrinor.aoffice.ui.tab.TabView;
import com.evrinor.chatlibrary.easeui.controller.EaseUI;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;

/**
 * Implements EMEventListener so that onResume can register this activity with EMChatManager and
 * onEvent receives the chat events.
 */
public class MainActivity extends BaseActivity implements EMEventListener {

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.view_pager)
    ViewPager mViewPager;
    @Bind(R.id.tabview)
    TabView mTabView;

    private TabConversationListFragment conversationListFragment;
    /**
     * Request code for the login screen launched from the chat-tab intercept; onActivityResult
     * matches on it.
     */
    private static final int TAB_SWITCH_WEILIAO = 2;
    /**
     * One instance is kept so onPause unregisters the same object that onResume registered.
     */
    MyLocationListener listener = new MyLocationListener();
    /**
     * Set once chat events are registered in onResume, so onPause only unregisters when a
     * registration took place.
     */
    private boolean hasRegisterListener = false;

    /**
     * Position-keyed cache filled by getFragment.
     */
    private SparseArray<Fragment> mFragments;
    /**
     * Tab titles; the array length also gives the page count and the off-screen limit, so
     * mIconSelect and mIconNormal must match it in length and order.
     */
    private String[] mTitle = {"首页", "微聊", "我的"};
    private int[] mIconSelect = {R.mipmap.ic_tab_house_selected, R.mipmap.ic_tab_client_selected,
            R.mipmap.ic_tab_my_selected};
    private int[] mIconNormal = {R.mipmap.ic_tab_house, R.mipmap.ic_tab_client, R.mipmap.ic_tab_my};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding must come after setContentView, because the binder looks the views up in the
        // inflated layout; initActivity needs mViewPager and mTabView already set.
        ButterKnife.bind(this);
        hideActionBarBack();
        initActivity();

        // Contacts are only fetched when the user is logged in.
        refreshContacts();
    }

    private void refreshContacts() {
        // 从服务器获取联系人，更新本地数据库
        if (UserInfoController.isLoggedIn()) {
            EMContactsHelper.getInstance().asyncFetchContactsFromServer();
        }
    }

    private void initActivity() {
        mFragments = new SparseArray<>();
        // A limit equal to the tab count (3) keeps every page retained rather than destroyed when
        // it scrolls out of view.
        mViewPager.setOffscreenPageLimit(mTitle.length);
        mViewPager.setAdapter(new PageAdapter(getSupportFragmentManager()));
        mTabView.setViewPager(mViewPager);

        mTabView.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 shows the action bar with a fixed city title, page 1 shows it with the
                // chat title, and page 2 hides it.
                switch (position) {
                    case 0:
                        if (getSupportActionBar() != null) {
                            getSupportActionBar().show();
                        }
                        setTitle("上海");
                        break;
                    case 1:
                        if (getSupportActionBar() != null) {
                            getSupportActionBar().show();
                        }
                        setTitle(mTitle[position]);
                        // Unlike the intercept below, this starts login without a request code, so
                        // onActivityResult does not act on its result.
                        if (!UserInfoController.isLoggedIn() || !UserInfoController.isChatLoggedIn()) {
                            startActivity(new Intent(MainActivity.this, LoginActivity.class));
                        }
                        break;
                    case 2:
                        if (getSupportActionBar() != null) {
                            getSupportActionBar().hide();
                        }
                        break;
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // For the chat tab with either login missing, it starts login for a result and returns
        // true; every other case returns false.
        mTabView.setInterceptTabSwitchListener(new TabView.InterceptTabSwitchListener() {
            @Override
            public boolean onInterceptTabSwitch(int position) {
                switch (position) {
                    case 1:
                        if (!UserInfoController.isLoggedIn() || !UserInfoController.isChatLoggedIn()) {
                            startActivityForResult(new Intent(MainActivity.this, LoginActivity.class), TAB_SWITCH_WEILIAO);
                            return true;
                        }
                        break;
                }

                return false;
            }
        });

        // The title is set directly because setCurrentItem(0) on a pager already at 0 does not
        // call onPageSelected.
        setTitle("上海");
        mViewPager.setCurrentItem(0);
    }

    @Override
    protected void onDestroy() {
        // Clears the bound view fields before the activity is torn down.
        ButterKnife.unbind(this);
        LogUtil.onAppExit();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // 启动定位
        MyLocationController.registerListener(listener);
        MyLocationController.start();
        LogUtil.mark(ActionLogMap.SLAZ_HOME_ONVIEW);
        // Chat events are registered only when both logins hold; the three event types match the
        // cases handled in onEvent.
        if (UserInfoController.isLoggedIn() && UserInfoController.isChatLoggedIn()) {
            EMChatManager.getInstance().registerEventListener(this,
                    new EMNotifierEvent.Event[]{EMNotifierEvent.Event.EventNewMessage,
                            EMNotifierEvent.Event.EventOfflineMessage,
                            EMNotifierEvent.Event.EventConversationListChanged});
            hasRegisterListener = true;
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        MyLocationController.unRegisterListener(listener);
        // Unregisters only when onResume registered, which the flag records.
        if (hasRegisterListener) {
            EMChatManager.getInstance().unregisterEventListener(this);
        }
        LogUtil.mark(ActionLogMap.SLAZ_HOME_OFFVIEW);
        MyLocationController.stop();
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case TAB_SWITCH_WEILIAO:
                if (resultCode == Activity.RESULT_OK) {
                    // The switch to the chat tab runs 1000 ms later on the tab view, and only when
                    // login returned RESULT_OK.
                    mTabView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mTabView.setCurrentItem(1);
                        }
                    }, 1000);
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Supplies the pager's fragments and the tab view's labels and icons from the same arrays, so
     * each position gets a matching title and icon pair.
     */
    class PageAdapter extends FragmentPagerAdapter implements TabView.OnItemIconTextSelectListener {

        public PageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return getFragment(position);
        }

        /**
         * 重建时恢复的 fragment 不经过 getItem，在这里取回微聊页
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object fragment = super.instantiateItem(container, position);
            if (fragment instanceof TabConversationListFragment) {
                conversationListFragment = (TabConversationListFragment) fragment;
            }
            return fragment;
        }

        @Override
        public int[] onIconSelect(int position) {
            // Index 0 holds the selected icon and index 1 the normal one; position 2 gives
            // {ic_tab_my_selected, ic_tab_my}.
            int[] icon = new int[2];
            icon[0] = mIconSelect[position];
            icon[1] = mIconNormal[position];
            return icon;
        }

        @Override
        public String onTextSelect(int position) {
            return mTitle[position];
        }

        @Override
        public int getCount() {
            return mTitle.length;
        }
    }

    /**
     * Creates each tab fragment once and caches it by position. The chat fragment is also kept in
     * a field so refreshUIWithMessage can reach it (a restored one is taken in instantiateItem).
     * Positions outside 0..2 yield null, and that null is cached.
     */
    private Fragment getFragment(int position) {
        Fragment fragment = mFragments.get(position);
        if (fragment == null) {
            switch (position) {
                case 0:
                    fragment = TabHomeFragment.newInstance();
                    break;
                case 1:
                    conversationListFragment = new TabConversationListFragment();
                    fragment = conversationListFragment;
                    break;
                case 2:
                    fragment = new TabMyCenterFragment();
                    break;
            }
            mFragments.put(position, fragment);
        }
        return fragment;
    }

    @Override
    public void onEvent(EMNotifierEvent emNotifierEvent) {
        // New messages also go to the EaseUI notifier; all three handled event types then refresh
        // the UI.
        switch (emNotifierEvent.getEvent()) {
            case EventNewMessage: // 普通消息
            {
                EMMessage message = (EMMessage) emNotifierEvent.getData();
                //提示新消息
                EaseUI.getInstance().getNotifier().onNewMsg(message);
                refreshUIWithMessage();
                break;
            }

            case EventOfflineMessage: {
                refreshUIWithMessage();
                break;
            }

            case EventConversationListChanged: {
                refreshUIWithMessage();
                break;
            }

            default:
                break;
        }
    }

    private void refreshUIWithMessage() {
        // runOnUiThread runs the block at once on the UI thread or posts it there, so the view
        // access happens on the UI thread whichever thread calls onEvent.
        runOnUiThread(new Runnable() {
            public void run() {
                // 刷新bottom bar消息未读数
                updateUnreadLabel();
                // Only the chat page, index 1, refreshes its list; other pages skip that step.
                if (mViewPager.getCurrentItem() == 1) {
                    // 当前页面如果为聊天历史页面，刷新此页面
                    if (conversationListFragment != null) {
                        conversationListFragment.refresh();
                    }
                }
            }
        });
    }

    private void updateUnreadLabel() {

    }
}
