/*
 * Binds a list of selectable items to a ListView through a SelectItemAdpater that uses the
 * checked-row layout, and keeps track of the selected position. The wrapper registers itself as
 * the adapter's click listener. OnItemClick records the clicked position and forwards the click to
 * an outside listener. The adapter highlight and the scroll position only catch up when update()
 * is called. create() inflates a standalone list that serves as both the list and the root view.
 */
package com.evrinor.aoffice.tools.selectBar;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.evrinor.aoffice.R;
import com.evrinor.aoffice.tools.selectBar.listener.OnItemClickListener;

import java.util.List;

public class SelectWrapper implements OnItemClickListener {
	private Context mContext;
	protected SelectItemAdpater mItemAdapter;
	private ListView mItemListView;
	private View mRoot;
	private OnItemClickListener onItemClickListener;
	protected int mSelectedItemPosition = 0;
	/**
	 * Distance in dip from the top of the list at which update() places the selected row; dip2px
	 * converts it to pixels.
	 */
	protected int mSelectedToTopDip = 122;
	private int mSelectedColor;

	/**
	 * Wires the adapter to this wrapper as its click listener and seeds it with the initial
	 * selected position and the list view, then attaches it to the list; root is only stored for
	 * getRoot().
	 */
	public SelectWrapper(List<SelectItemModel> items, ListView itemListView,
			View root, Context context, int selectedColor,
			int selectedItemPosition) {
		mItemAdapter = new SelectItemAdpater(context,
				R.layout.ui_listitem_checked, items, selectedColor);
		mItemListView = itemListView;
		mRoot = root;
		mContext = context;
		mSelectedColor = selectedColor;
		mSelectedItemPosition = selectedItemPosition;

		mItemAdapter.setItemClickListener(this);
		mItemAdapter.setSelectedPos(selectedItemPosition);
		mItemAdapter.setListView(mItemListView);

		mItemListView.setAdapter(mItemAdapter);
	}

	public static SelectWrapper create(Context context,
			List<SelectItemModel> items,
			OnItemClickListener itemClickListener, int selectedColor,
			int selectedItemPosition) {
		// The layout's top element is cast to ListView, so it must be a ListView; the same view is
		// passed as both list and root.
		ListView contentLV = (ListView) View.inflate(context,
				R.layout.ui_listview_select_one, null);
		contentLV.setBackgroundResource(R.drawable.ui_select_bg);

		SelectWrapper wrapper = new SelectWrapper(items, contentLV,
				contentLV, context, selectedColor,
				selectedItemPosition);
		wrapper.setOnItemClickListener(itemClickListener);

		return wrapper;
	}

	/**
	 * Only stores the position; nothing on screen changes until update() runs.
	 */
	public void setSelectedItemPosition(int selectPos) {
		mSelectedItemPosition = selectPos;
	}

	/**
	 * Pushes the stored position to the adapter, then scrolls that row to mSelectedToTopDip below
	 * the top (122 dip is 244 px at density 2.0), then redraws the rows.
	 */
	public void update() {
		mItemAdapter.setSelectedPos(mSelectedItemPosition);
		mItemListView.setSelectionFromTop(mSelectedItemPosition,
				dip2px(mContext, mSelectedToTopDip));
		mItemAdapter.notifyDataSetChanged();
	}

	public SelectItemAdpater getItemAdapter() {
		return mItemAdapter;
	}

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	public View getRoot() {
		return mRoot;
	}

	public ListView getItemListView() {
		return mItemListView;
	}

	public int getSelectedItemPosition() {
		return mSelectedItemPosition;
	}

	public Context getContext() {
		return mContext;
	}

	public int getSelectedColor() {
		return mSelectedColor;
	}

	/**
	 * Rounds positive values to the nearest pixel: 1 dip at density 1.5 gives 1.5 + 0.5 = 2.0,
	 * cast to 2.
	 */
	protected int dip2px(Context context, float dipValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dipValue * scale + 0.5f);
	}

	/**
	 * Stores the position before forwarding, so a listener that reads getSelectedItemPosition()
	 * sees the new value; with no outside listener set, the click is only recorded.
	 */
	@Override
	public void OnItemClick(ListView lv, SelectItemModel item, int position) {
		this.mSelectedItemPosition = position;
		if (onItemClickListener != null) {
			onItemClickListener.OnItemClick(lv, item, position);
		}
	}

}
