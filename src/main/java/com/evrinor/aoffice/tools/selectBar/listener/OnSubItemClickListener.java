/*
 * Extends the item-click callback with a second method for group-item clicks, so one listener can
 * receive both kinds of click.
 */
package com.evrinor.aoffice.tools.selectBar.listener;

import android.widget.ListView;

import com.evrinor.aoffice.tools.selectBar.SelectItemModel;

public interface OnSubItemClickListener extends OnItemClickListener{
     void OnGroupItemClick(ListView lv,SelectItemModel item, int position);
}
