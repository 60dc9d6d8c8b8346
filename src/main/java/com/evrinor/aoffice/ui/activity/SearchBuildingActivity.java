/*
 * Runs a building search screen with three stacked child fragments (tips, hot words and history),
 * whose visibility follows the text in an action-bar SearchView. Typed text goes to the tips
 * fragment and hides the other two. Cleared text hides the tips and calls wakeUp on hot words and
 * history, which answer through the needShow and needHide callbacks. Every chosen label, from a
 * fragment click or a submitted query, reaches doSearch, and the query listener expects
 * initActivity to have set all three fragment fields.
 */
package com.evrinor.aoffice.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.ButterKnife;

import com.evrinor.aoffice.R;
import com.evrinor.aoffice.base.BaseActivity;
import com.evrinor.aoffice.ui.fragment.building.SearchBuildingTipsFragment;
import com.evrinor.aoffice.ui.fragment.building.SearchHistoryFragment;
import com.evrinor.aoffice.ui.fragment.building.SearchHotWordsFragment;

public class SearchBuildingActivity extends BaseActivity implements
		SearchHotWordsFragment.OnSearchHotWordsFragmentListener,
		SearchHistoryFragment.OnSearchHistoryFragmentListener,
		SearchBuildingTipsFragment.OnSearchBuildingTipsFragmentListener {

	/**
	 * Holds the last non-empty query text, written in onQueryTextChange and passed on to the tips
	 * fragment.
	 */
	private String keywords = "";

	private SearchView mSearchView = null;

	private SearchHotWordsFragment mSearchHotWordsFragment = null;
	private SearchHistoryFragment mSearchHistoryFragment = null;
	private SearchBuildingTipsFragment mSearchBuildingTipsFragment = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_building);
		ButterKnife.bind(this);
		initActivity(savedInstanceState);
	}

	private void initActivity(Bundle savedInstanceState) {
		FragmentManager fm = getSupportFragmentManager();
		// On a fresh start the three fragments are created, added to their containers and hidden
		// in one transaction. After recreation the fragment manager has already restored them, so
		// they are only looked up by container id, which avoids adding duplicates.
		if (savedInstanceState == null) {
			// On a new activity instance all three fields are still null here, so this branch
			// always runs.
			if (mSearchBuildingTipsFragment == null
					|| mSearchHotWordsFragment == null
					|| mSearchHistoryFragment == null) {
				FragmentTransaction ft = fm.beginTransaction();
				if (mSearchBuildingTipsFragment == null) {
					mSearchBuildingTipsFragment = new SearchBuildingTipsFragment();
					ft.add(R.id.fragment_search_tip, mSearchBuildingTipsFragment);
				}
				if (mSearchHotWordsFragment == null) {
					mSearchHotWordsFragment = new SearchHotWordsFragment();
					ft.add(R.id.fragment_hot_word, mSearchHotWordsFragment);
				}
				if (mSearchHistoryFragment == null) {
					mSearchHistoryFragment = new SearchHistoryFragment();
					ft.add(R.id.fragment_history, mSearchHistoryFragment);
				}
				// All three start hidden, so nothing shows until the query listener or a
				// fragment's own callback chooses.
				ft.hide(mSearchHotWordsFragment).hide(mSearchHistoryFragment)
						.hide(mSearchBuildingTipsFragment).commit();
			}
		} else {
			mSearchBuildingTipsFragment = (SearchBuildingTipsFragment) fm
					.findFragmentById(R.id.fragment_search_tip);
			mSearchHotWordsFragment = (SearchHotWordsFragment) fm
					.findFragmentById(R.id.fragment_hot_word);
			mSearchHistoryFragment = (SearchHistoryFragment) fm
					.findFragmentById(R.id.fragment_history);
			fm.beginTransaction().hide(mSearchHotWordsFragment)
					.hide(mSearchHistoryFragment).hide(mSearchBuildingTipsFragment)
					.commit();
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_search_building, menu);
		searchViewInit(menu);
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * Initialize the searchView
	 */
	private void searchViewInit(Menu menu) {

		// Collapsing this action item ends the whole screen, through the listener built in
		// createActionExpandListener.
		MenuItem menuItem = menu.findItem(R.id.action_search);
		MenuItemCompat.setOnActionExpandListener(menuItem,
				createActionExpandListener());

		mSearchView = (SearchView) menuItem.getActionView();
		mSearchView.setQueryHint("搜索楼盘名称");

		// Keeps the query field expanded rather than shown as an icon, and relies on the
		// keyboard's action instead of a submit button.
		mSearchView.setIconifiedByDefault(false);
		mSearchView.setSubmitButtonEnabled(false);

		mSearchView.setOnQueryTextListener(createOnQueryTextListener());

		mSearchView.clearFocus();
	}

	/**
	 * 搜索按钮监听
	 */
	private View.OnClickListener createOnSearchListener(){
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showToast("点击了搜索");
			}
		};
	}

	private MenuItemCompat.OnActionExpandListener createActionExpandListener() {
		return new MenuItemCompat.OnActionExpandListener() {

			@Override
			public boolean onMenuItemActionExpand(MenuItem item) {
				return false;
			}

			@Override
			public boolean onMenuItemActionCollapse(MenuItem item) {
				// Returning true lets the collapse go ahead while the activity finishes.
				finish();

				return true;
			}
		};
	}

	private SearchView.OnQueryTextListener createOnQueryTextListener() {
		return new SearchView.OnQueryTextListener() {
			@Override
			public boolean onQueryTextSubmit(String query) {
				// An empty submit returns false, which leaves the SearchView's default handling in
				// place.
				if (TextUtils.isEmpty(query)) {
					return false;
				} else {
					doSearch(query);
				}
				return true;
			}

			@Override
			public boolean onQueryTextChange(String newText) {
				boolean isHandled = false;

				// Once the text is cleared, hot words and history decide for themselves whether to
				// reappear via needShowHotWord and needShowHistory.
				if (TextUtils.isEmpty(newText)) {
					hideFragment(mSearchBuildingTipsFragment);
					mSearchHotWordsFragment.wakeUp();
					mSearchHistoryFragment.wakeUp();
				} else {
					// For example, typing "ab" stores "ab", makes the tips fragment search for it,
					// shows only the tips and reports the change as handled.
					keywords = newText;
					mSearchBuildingTipsFragment.searchBuilding(keywords);
					showFragment(mSearchBuildingTipsFragment);
					hideFragment(mSearchHotWordsFragment);
					hideFragment(mSearchHistoryFragment);

					isHandled = true;
				}

				return isHandled;
			}
		};
	}

	/**
	 * Each show or hide runs as its own transaction, committed at once.
	 */
	private void hideFragment(Fragment item) {

		FragmentManager fm = this.getSupportFragmentManager();
		fm.beginTransaction().hide(item).commit();
	}
	private void showFragment(Fragment item) {
		FragmentManager fm = this.getSupportFragmentManager();
		fm.beginTransaction().show(item).commitAllowingStateLoss();
	}

	@Override
	public void clickOneSearchHotWord(String label) {
		dealSelectResult(label);
	}

	/**
	 * The shared path for the hot word, history and tip click callbacks.
	 */
	public void dealSelectResult(String label) {
		doSearch(label);
	}

	/**
	 * Every selection from hot words, history or tips ends here. The full label goes to the result
	 * screen, but only parts[1] goes to history, so "a---b---c" stores "b".
	 */
	void doSearch(String label) {
		Intent intent = new Intent(this, BuildingSearchResultActivity.class);
		intent.putExtra("keyword", label);
		startActivity(intent);
		String[] parts = label.split("---");
		// only the part after "---" is kept in the history, if present
		if (parts.length > 1)
			mSearchHistoryFragment.addSearchHistory(parts[1]);
		else
			mSearchHistoryFragment.addSearchHistory(label);

	}

	@Override
	public void needShowHotWord() {
		showFragment(mSearchHotWordsFragment);
	}

	@Override
	public void needHideHotWord() {
		hideFragment(mSearchHotWordsFragment);
	}

	@Override
	public void clickOneSearchHistory(String label) {
		dealSelectResult(label);
	}

	@Override
	public void needShowHistory() {
		showFragment(mSearchHistoryFragment);
	}

	@Override
	public void needHideHistory() {
		hideFragment(mSearchHistoryFragment);
	}

	@Override
	public void clickOneSearchBuildingTip(String label) {
		dealSelectResult(label);
	}
}
