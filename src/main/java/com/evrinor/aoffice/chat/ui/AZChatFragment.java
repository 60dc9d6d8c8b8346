/*
 * Chat screen that extends the library chat fragment with building sharing. An extra input-menu
 * item opens a building picker, and the picked building, or one passed in the arguments, is sent
 * as a message. Text messages whose em_custom_type attribute marks a building or an office are
 * drawn with a building row. Tapping a location bubble opens the map, and tapping a building
 * bubble opens that building's detail screen.
 */
package com.evrinor.aoffice.chat.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.BaseAdapter;

import com.alibaba.fastjson.JSON;
import com.evrinor.aoffice.R;
import com.evrinor.aoffice.ui.activity.BuildingDetailActivity;
import com.evrinor.aoffice.ui.activity.MapSimpleActivity;
import com.evrinor.aoffice.ui.activity.MyCollectAndVisitActivity;
import com.evrinor.chatlibrary.easeui.model.ChatItemBuilding;
import com.evrinor.chatlibrary.easeui.model.EMCustomerType;
import com.evrinor.chatlibrary.easeui.ui.EaseChatFragment;
import com.evrinor.chatlibrary.easeui.widget.chatrow.EaseChatRow;
import com.evrinor.chatlibrary.easeui.widget.chatrow.EaseChatRowBuilding;
import com.evrinor.chatlibrary.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.easemob.chat.EMMessage;
import com.easemob.chat.LocationMessageBody;

public class AZChatFragment extends EaseChatFragment {

    /**
     * Id of the share-building menu item; the same value is registered in registerExtendMenuItem
     * and matched in onExtendMenuItemClick.
     */
    private static final int ITEM_BUILDING = 11;

    /**
     * Row view types returned by CustomChatRowProvider, one per direction and kind; the four
     * values 1 to 4 match getCustomChatRowTypeCount.
     */
    private static final int MESSAGE_TYPE_SENT_BUILDING = 1;
    private static final int MESSAGE_TYPE_RECV_BUILDING = 2;
    private static final int MESSAGE_TYPE_SENT_OFFICE = 3;
    private static final int MESSAGE_TYPE_RECV_OFFICE = 4;
    ChatItemBuilding chatUserFromBuilding;

    public AZChatFragment() {
    }

    /**
     * chatUserFromBuilding may be null; it is stored under "building" and read back in
     * onActivityCreated.
     */
    public static AZChatFragment newInstance(String toUserId, String toUserNick, int chatType, ChatItemBuilding chatUserFromBuilding) {
        Bundle args = new Bundle();
        args.putString("chatId", toUserId);
        args.putString("userName", toUserNick);
        args.putInt("chatType", chatType);
        args.putParcelable("building", chatUserFromBuilding);
        AZChatFragment azChatFragment = new AZChatFragment();
        azChatFragment.setArguments(args);
        return azChatFragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A building passed in the arguments is sent as a message when the chat is first set up (not
        // again when it is restored); null means a plain chat.
        chatUserFromBuilding = getArguments().getParcelable("building");
        if (chatUserFromBuilding != null && savedInstanceState == null) {
            sendBuildingMsg(chatUserFromBuilding);
        }
    }

    /**
     * Request code for the building picker; the picked building comes back in onActivityResult
     * under this code.
     */
    private static final int REQUEST_CODE_SELECT_BUILDING = 11;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The listener is installed each time the view is created, replacing any earlier one.
        setChatFragmentListener(new EaseChatFragmentListener() {
            @Override
            public void onSetMessageAttributes(EMMessage message) {
            }

            @Override
            public void onEnterToChatDetails() {

            }

            @Override
            public void onAvatarClick(String username) {

            }

            @Override
            public boolean onMessageBubbleClick(EMMessage message) {
                if (message.getType() == EMMessage.Type.LOCATION) {
                    final LocationMessageBody body = (LocationMessageBody) message.getBody();
                    // Opens the map screen at the coordinates and address carried by the location
                    // message.
                    startActivity(MapSimpleActivity.getNewIntent(getActivity(), body.getLatitude(), body.getLongitude(), body.getAddress()));
                }

                if (message.getType() == EMMessage.Type.TXT) {
                    // Plain text messages have no em_custom_type, so the default 0 falls through
                    // the switch and nothing opens.
                    int customType = message.getIntAttribute("em_custom_type", 0);
                    switch (customType) {
                        case EMCustomerType.BUILDING:
                            // The building travels as a JSON string attribute and is parsed with
                            // fastjson; if the attribute is missing the tap does nothing.
                            String jsonStr = message.getStringAttribute("em_building_info", null);
                            if (jsonStr != null) {
                                ChatItemBuilding itemBuilding = JSON.parseObject(jsonStr, ChatItemBuilding.class);
                                goToBuildingDetail(itemBuilding.getId(), itemBuilding.getName_label());
                            }
                            break;
                    }
                }

                return false;
            }

            @Override
            public void onMessageBubbleLongClick(EMMessage message) {
            }

            @Override
            public boolean onExtendMenuItemClick(int itemId, View view) {
                switch (itemId) {
                    case ITEM_LOCATION:
                        // ITEM_LOCATION and REQUEST_CODE_MAP come from the base fragment; the map
                        // opens in picking mode and its result is handled by the base class.
                        startActivityForResult(MapSimpleActivity.getNewIntent(getActivity()), REQUEST_CODE_MAP);
                        break;
                    case ITEM_BUILDING:
                        Intent intent = new Intent(getActivity(), MyCollectAndVisitActivity.class);
                        // These extras open the collect list in picking mode; the picker returns
                        // its choice under "result".
                        intent.putExtra("collect_mode", true);
                        intent.putExtra("requestType", "collect");
                        startActivityForResult(intent, REQUEST_CODE_SELECT_BUILDING);
                        break;
                }
                return false;
            }

            @Override
            public EaseCustomChatRowProvider onSetCustomChatRowProvider() {
                return new CustomChatRowProvider();
            }
        });

    }

    @Override
    protected void registerExtendMenuItem() {
        super.registerExtendMenuItem();
        // Base items are registered first; the building item uses ITEM_BUILDING so its click
        // reaches the listener's case above.
        inputMenu.registerExtendMenuItem(R.string.chat_share_building, R.drawable.em_chat_video_selector, ITEM_BUILDING, extendMenuItemClickListener);
    }

    private final class CustomChatRowProvider implements EaseCustomChatRowProvider {

        // 注意这里，你设置了几个总共的，这里就要返回几个总共的
        @Override
        public int getCustomChatRowTypeCount() {
            // One view type per MESSAGE_TYPE_* constant.
            return 4;
        }

        @Override
        public int getCustomChatRowType(EMMessage message) {

            if (message.getType() == EMMessage.Type.TXT) {
                // Example: a received message with em_custom_type BUILDING gives 2 and a sent one
                // gives 1; a received OFFICE message gives 4. Any other message gives 0.
                int customType = message.getIntAttribute("em_custom_type", EMCustomerType.DEFAULT_TXT);
                if (customType == EMCustomerType.BUILDING) {
                    return message.direct == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_BUILDING : MESSAGE_TYPE_SENT_BUILDING;
                } else if (customType == EMCustomerType.OFFICE) {
                    return message.direct == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_OFFICE : MESSAGE_TYPE_SENT_OFFICE;
                }
            }

            return 0;
        }

        @Override
        public EaseChatRow getCustomChatRow(EMMessage message, int position, BaseAdapter adapter) {

            if (message.getType() == EMMessage.Type.TXT) {
                int customType = message.getIntAttribute("em_custom_type", EMCustomerType.DEFAULT_TXT);
                // Building and office messages share the same row class; every other message gets
                // null from this provider.
                if (customType == EMCustomerType.BUILDING || customType == EMCustomerType.OFFICE) {
                    return new EaseChatRowBuilding(getActivity(), message, position, adapter);
                }
            }
            return null;

        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored; super has already seen every result, so location
        // and other codes are handled there.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_SELECT_BUILDING:
                    if (data != null) {
                        ChatItemBuilding result = data.getParcelableExtra("result");
                        if (result != null) {
                            // Sends the building right away, the same way a building passed in the
                            // arguments is sent.
                            sendBuildingMsg(result);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void goToBuildingDetail(String buildingId, String buildingName) {
        // Only the id and name come from the message; the other arguments are passed as empty
        // strings and "[]".
        BuildingDetailActivity.start(getActivity(), buildingId, buildingName, "", "", "", "", "", "", "", "[]");
    }

}
