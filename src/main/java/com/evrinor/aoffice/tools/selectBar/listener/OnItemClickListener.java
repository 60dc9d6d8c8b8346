/*
 * Callback for a click on a select-bar item, giving the list, the clicked item model and its
 * position.
 */
package com.evrinor.aoffice.tools.selectBar.listener;

import android.widget.ListView;

import com.evrinor.aoffice.tools.selectBar.SelectItemModel;

public interface OnItemClickListener {
     void OnItemClick(ListView lv, SelectItemModel item, int position);
}
