/*
 * Subclasses name a permission, a provider query, and how one cursor row becomes text. Once the
 * view exists, this class checks or requests the permission, then reads the whole cursor into a
 * list of strings. The scroll listener tracks whether the first visible row is past the top, and
 * tells the host activity only when that changes. The host must implement MenuActionListener,
 * since scrolling, back and the Backup item all cast to it.
 */
package com.elderen.findnow.prefs;

import android.content.ContentResolver;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.support.v4.content.ContextCompat;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;

import com.elderen.findnow.listeners.MenuActionListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the call log and contacts tabs: one row a record of a provider, read once its permission
 * is granted. Scrolled down, the main screen's app bar is hidden; back first scrolls to the top.
 */
public abstract class ScrollingListFragment extends ListFragment implements AbsListView.OnScrollListener {
    /**
     * True while the first visible row is not row 0. Shared by onScroll, shouldHideAppBar and
     * canExit.
     */
    private boolean scrolledDown = false;

    protected abstract String permission();

    protected abstract Cursor query(ContentResolver resolver);

    protected abstract String row(Cursor cursor);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is never called and the Backup item never appears.
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getListView().setOnScrollListener(this);
        if (ContextCompat.checkSelfPermission(getActivity(), permission())
                == PackageManager.PERMISSION_GRANTED) {
            showRows();
        } else {
            // onRequestPermissionsResult ignores the request code and checks only the first
            // result.
            requestPermissions(new String[]{permission()}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A denial, or an empty result as when the request is cancelled, leaves the list without
        // an adapter.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            showRows();
        }
    }

    private void showRows() {
        List<String> rows = new ArrayList<String>();
        Cursor cursor = query(getActivity().getContentResolver());
        // A null cursor gives an empty list rather than an error.
        while (cursor != null && cursor.moveToNext()) {
            rows.add(row(cursor));
        }
        if (cursor != null) {
            cursor.close();
        }
        // Each call replaces the adapter, so the rows are always read afresh.
        setListAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, rows));
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        boolean down = firstVisibleItem > 0;
        // Only a change reaches the host. Scrolling from row 5 to row 9 sends nothing, and coming
        // back to row 0 sends one showAppBar.
        if (down != scrolledDown) {
            scrolledDown = down;
            if (down) {
                ((MenuActionListener) getActivity()).hideAppBar();
            } else {
                ((MenuActionListener) getActivity()).showAppBar();
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    public boolean shouldHideAppBar() {
        return scrolledDown;
    }

    /** Scrolled down, this scrolls to the top, shows the app bar and returns false. */
    public boolean canExit() {
        if (!scrolledDown) {
            return true;
        }
        // Clearing the flag here means the onScroll that follows, now at row 0, sees no change and
        // does not call showAppBar a second time.
        getListView().setSelection(0);
        scrolledDown = false;
        ((MenuActionListener) getActivity()).showAppBar();
        return false;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.add("Backup");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Matches by title, because the item was added without an id.
        if ("Backup".equals(item.getTitle())) {
            ((MenuActionListener) getActivity()).onBackupRequested();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
