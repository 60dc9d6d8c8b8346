/*
 * Fragment that shows the contacts from ChatConstantsHelper in a list with an empty view, sorted
 * by initial letter and then by display name. While its view exists it is registered as a
 * contact-sync listener, and each sync completion re-reads and re-sorts the list on the UI thread.
 * Tapping a row opens the chat activity for that username, and subclasses supply the handler for
 * each row's buttons.
 */
package com.evrinor.chatlibrary.chat.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.evrinor.chatlibrary.R;
import com.evrinor.chatlibrary.chat.ChatConstantsHelper;
import com.evrinor.chatlibrary.chat.ChatHelper;
import com.evrinor.chatlibrary.chat.DataSyncListener;
import com.evrinor.chatlibrary.easeui.EaseConstant;
import com.evrinor.chatlibrary.easeui.adapter.EaseContactAdapter;
import com.evrinor.chatlibrary.easeui.domain.EaseUser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 通讯录：缓存的联系人按首字母排序，联系人同步完成后刷新
 */
public abstract class ContactListFragment extends Fragment {

    /**
     * The same list object is handed to the adapter, so refresh changes it in place and then
     * notifies the adapter.
     */
    private final List<EaseUser> contacts = new ArrayList<>();
    private EaseContactAdapter adapter;

    private final DataSyncListener contactSyncListener = new DataSyncListener() {
        @Override
        public void onSyncComplete(boolean success) {
            // Sync completion can arrive on a background thread, and adapter changes must happen
            // on the main thread.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refresh();
                }
            });
        }
    };

    /**
     * 每一行"微聊"和电话按钮的处理
     */
    protected abstract EaseContactAdapter.OnContactChildClickListener getContactSubItemClickListener();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ease_fragment_contact_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ListView listView = (ListView) view.findViewById(R.id.list);
        listView.setEmptyView(view.findViewById(R.id.empty_view));
        adapter = new EaseContactAdapter(getActivity(), contacts, getContactSubItemClickListener());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onListItemClicked(adapter.getItem(position));
            }
        });
        // Registered after the adapter exists, because a completion calls refresh, which uses it;
        // the immediate refresh shows cached contacts without waiting for a sync.
        ChatHelper.getInstance().getContactHelper().addSyncListener(contactSyncListener);
        refresh();
    }

    @Override
    public void onDestroyView() {
        // Matches the registration in onViewCreated, so completions stop once the view is gone.
        ChatHelper.getInstance().getContactHelper().removeSyncListener(contactSyncListener);
        super.onDestroyView();
    }

    /**
     * 点击联系人：打开聊天页
     */
    public void onListItemClicked(EaseUser contact) {
        Intent intent = new Intent(getActivity(), ChatHelper.getInstance().getChatActivityClass());
        intent.putExtra(EaseConstant.EXTRA_USER_ID, contact.getUsername());
        startActivity(intent);
    }

    public void refresh() {
        contacts.clear();
        contacts.addAll(ChatConstantsHelper.getAllContacts().values());
        Collections.sort(contacts, new Comparator<EaseUser>() {
            @Override
            public int compare(EaseUser a, EaseUser b) {
                // String.valueOf turns a null letter into "null" instead of throwing. "A" sorts
                // before "B", and equal letters fall back to toString, the name the row displays.
                int byLetter = String.valueOf(a.getInitialLetter()).compareTo(String.valueOf(b.getInitialLetter()));
                return byLetter != 0 ? byLetter : a.toString().compareTo(b.toString());
            }
        });
        adapter.notifyDataSetChanged();
    }
}
