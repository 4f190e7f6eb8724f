package com.elderen.findnow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.widget.ListView;

import com.elderen.findnow.prefs.BlockActivity;
import com.elderen.findnow.prefs.CallLogFragment;
import com.elderen.findnow.prefs.ContactsFragment;
import com.elderen.findnow.prefs.Settings;
import com.elderen.findnow.stubs.BillingService;
import com.elderen.findnow.views.BackUpNRestoreActivity;
import com.elderen.findnow.views.CallLogListActivity;
import com.elderen.findnow.views.CallLogSearchISDActivity;
import com.elderen.findnow.views.CallLogSettingActivity;
import com.elderen.findnow.views.SearchNumberFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    static CallLogListActivity start() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.READ_CALL_LOG, android.Manifest.permission.READ_CONTACTS);
        return Robolectric.buildActivity(CallLogListActivity.class).setup().get();
    }

    static Fragment shownFragment(CallLogListActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.fragment_container && fragment.isVisible()) {
                return fragment;
            }
        }
        return null;
    }

    /** Taps a drawer entry; the main screen handles it 200 ms later. */
    static Intent openDrawerEntry(CallLogListActivity activity, int index) {
        ListView menu = (ListView) ((android.view.ViewGroup) activity.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_drawer).getView()).getChildAt(1);
        menu.performItemClick(menu.getChildAt(index), index, index);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return shadowOf(activity).getNextStartedActivity();
    }

    static void setOnline(boolean online) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (!online) {
            shadowOf(manager).setActiveNetworkInfo(null);
        }
    }

    @Test
    public void startsOnCallLogsAndEachTabKeepsItsFragment() {
        CallLogListActivity activity = start();
        assertEquals("Call Logs", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tablayout_op);
        assertEquals(4, tabs.getTabCount());
        assertEquals(0, tabs.getSelectedTabPosition());
        Class<?>[] expected = {CallLogFragment.class, ContactsFragment.class, DialerFragment.class,
                SearchNumberFragment.class};
        for (int i = 3; i >= 0; i--) {
            tabs.getTabAt(i).select();
            shadowOf(Looper.getMainLooper()).idle();
            Fragment shown = shownFragment(activity);
            assertEquals(expected[i], shown.getClass());
            tabs.getTabAt(i).select();
            shadowOf(Looper.getMainLooper()).idle();
            assertSame(shown, shownFragment(activity));
        }
    }

    @Test
    public void drawerEntriesOpenTheirScreens() {
        CallLogListActivity activity = start();
        assertEquals(CallLogSearchISDActivity.class.getName(), openDrawerEntry(activity, 0).getComponent().getClassName());
        assertEquals(BackUpNRestoreActivity.class.getName(), openDrawerEntry(activity, 1).getComponent().getClassName());
        assertEquals(BlockActivity.class.getName(), openDrawerEntry(activity, 2).getComponent().getClassName());
        assertEquals(Settings.class.getName(), openDrawerEntry(activity, 3).getComponent().getClassName());
        Intent share = openDrawerEntry(activity, 4);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertTrue(((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT)
                .contains("https://play.google.com/store/apps/details?id=com.elderen.findnow"));
        assertEquals("https://play.google.com/store/apps/details?id=com.elderen.findnow",
                openDrawerEntry(activity, 5).getDataString());
    }

    @Test
    public void backupAndRestoreNeedsANetwork() {
        setOnline(false);
        CallLogListActivity activity = start();
        assertNull(openDrawerEntry(activity, 1));
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backClosesTheDrawerThenTheRateDialogsNoCloses() {
        CallLogListActivity activity = start();
        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer);
        drawer.openDrawer(GravityCompat.START, false);
        shadowOf(Looper.getMainLooper()).idle();
        activity.onBackPressed();
        // Robolectric draws no frames: run the drawer's scroll as drawing would.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        activity.onBackPressed();
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        rate.findViewById(R.id.tv_no).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void advanceThemeDialogShowsOnceAndEnableOpensItsSetting() {
        CallLogListActivity activity = start();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(CallLogSettingActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        ShadowDialog.reset();
        start();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void premiumUsersSeeNoThemeDialog() {
        BillingService.setPremiumForTest(true);
        try {
            start();
            assertNull(ShadowDialog.getLatestDialog());
        } finally {
            BillingService.setPremiumForTest(false);
        }
    }
}
