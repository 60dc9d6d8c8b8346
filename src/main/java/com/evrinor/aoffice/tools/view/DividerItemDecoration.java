/*
 * Thin subclass of the support library's RecyclerView divider decoration that passes the context
 * and orientation straight through.
 */
package com.evrinor.aoffice.tools.view;

import android.content.Context;

/**
 * RecyclerView的分隔线，orientation 0 = HORIZONTAL（列之间的竖线），1 = VERTICAL；画主题的listDivider
 */
public class DividerItemDecoration extends android.support.v7.widget.DividerItemDecoration {

    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
