/*
 * Drives the main screen, CallLogListActivity, under Robolectric: its tabs, drawer entries, back
 * handling, the advance-theme dialog, the ISD search, the block list with backup and restore,
 * theme colours and the drawer header. TabScreensTest and StartApp also use the static helpers
 * here. main and start build a resumed activity with the permissions it needs, idle and waitFor
 * run posted work, and open builds whichever activity a started intent names. Delayed posts run
 * only when idle moves the main looper's clock, so each scheduled step is followed by an idle call
 * before its result is checked. BillingService, SignInService and the backup folder hold state
 * that outlives a single activity.
 */
package com.elderen.findnow;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.*;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.preference.EditTextPreference;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;
import android.widget.*;

import com.elderen.findnow.prefs.*;
import com.elderen.findnow.stubs.*;
import com.elderen.findnow.views.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.time.Duration;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Both permissions are granted before the build so the activity doesn't ask for them; without
     * them it starts a permission request instead of loading its lists. setup runs create, start
     * and resume and makes the activity visible. The controller is returned so tests can pause and
     * resume the same activity.
     */
    static ActivityController<CallLogListActivity> main() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.READ_CALL_LOG, android.Manifest.permission.READ_CONTACTS);
        return Robolectric.buildActivity(CallLogListActivity.class).setup();
    }

    static CallLogListActivity start() {
        return main().get();
    }

    /**
     * Runs every main-looper task that falls due within millis of the current clock and moves the
     * clock forward; idle(0) runs only what is already due.
     */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Waits, for at most half a second, until a background thread's posts make done true. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Each round sleeps 5 ms so the background thread can post, then idle(0) runs those posts,
        // so 100 rounds give about 500 ms. On time-out the loop returns quietly, and the caller's
        // assertion fails instead.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(5);
            idle(0);
        }
    }

    /**
     * Fragments of tabs that are not current stay in the manager but are not visible, so the
     * visible one in fragment_container is the current tab; this gives null when none is visible.
     */
    static Fragment shownFragment(CallLogListActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.fragment_container && fragment.isVisible()) {
                return fragment;
            }
        }
        return null;
    }

    static ViewGroup drawer(CallLogListActivity activity) {
        // Child 0 of this view is the header text and child 1 is the entry list, which header and
        // openDrawerEntry rely on.
        return (ViewGroup) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_drawer).getView();
    }

    /** Taps a drawer entry; the main screen handles it 200 ms later. */
    static Intent openDrawerEntry(CallLogListActivity activity, int index) {
        ((ListView) drawer(activity).getChildAt(1)).performItemClick(null, index, index);
        idle(200);
        // getNextStartedActivity removes and returns the next intent not yet taken, so a tap that
        // starts nothing gives null.
        return shadowOf(activity).getNextStartedActivity();
    }

    static <T extends Activity> T open(Intent intent) throws Exception {
        // Builds the activity class that the intent's component names, passes it that intent and
        // drives it through setup. The cast to T is unchecked, so the caller's chosen type must
        // match. An intent with no component, such as an implicit one, fails here.
        return (T) Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
    }

    static String header(CallLogListActivity activity) {
        return ((TextView) drawer(activity).getChildAt(0)).getText().toString();
    }

    /**
     * Checks the toolbar title and the four tabs first. Then each tab is selected twice, and the
     * second select must return the very same fragment object, so reselecting a tab doesn't
     * replace its fragment.
     */
    @Test
    public void startsOnCallLogsAndEachTabKeepsItsFragment() {
        CallLogListActivity activity = start();
        assertEquals("Call Logs", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        TabLayout tabs = activity.findViewById(R.id.tablayout_op);
        assertEquals(4, tabs.getTabCount());
        assertEquals(0, tabs.getSelectedTabPosition());
        Class<?>[] expected = {CallLogFragment.class, ContactsFragment.class, DialerFragment.class,
                SearchNumberFragment.class};
        // Counting down from 3 while tab 0 is selected makes every first select a real switch to
        // another tab.
        for (int i = 3; i >= 0; i--) {
            tabs.getTabAt(i).select();
            idle(0);
            Fragment shown = shownFragment(activity);
            assertEquals(expected[i], shown.getClass());
            tabs.getTabAt(i).select();
            idle(0);
            assertSame(shown, shownFragment(activity));
        }
    }

    @Test
    public void drawerEntriesOpenTheirScreens() {
        CallLogListActivity activity = start();
        // Drawer entries by index: 0 to 3 open these screens in order, 4 shares the app and 5
        // opens the store page.
        Class<?>[] screens = {CallLogSearchISDActivity.class, BackUpNRestoreActivity.class,
                BlockActivity.class, Settings.class};
        for (int i = 0; i < screens.length; i++) {
            assertEquals(screens[i].getName(), openDrawerEntry(activity, i).getComponent().getClassName());
        }
        String link = "https://play.google.com/store/apps/details?id=com.elderen.findnow";
        Intent share = openDrawerEntry(activity, 4);
        // The share entry starts a chooser, and the text with the store link sits in the intent
        // the chooser wraps.
        assertTrue(((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).contains(link));
        assertEquals(link, openDrawerEntry(activity, 5).getDataString());
        // With no active network the app treats the device as offline, so the backup entry starts
        // nothing and shows a toast instead.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertNull(openDrawerEntry(activity, 1));
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backClosesTheDrawerThenTheRateDialogsNoCloses() {
        CallLogListActivity activity = start();
        DrawerLayout drawer = activity.findViewById(R.id.drawer);
        drawer.openDrawer(GravityCompat.START, false);
        idle(0);
        // With the drawer open, this back must close the drawer and leave the screen open.
        activity.onBackPressed();
        // Robolectric draws no frames: run the drawer's scroll as drawing would.
        for (int frame = 0; frame < 60; frame++) {
            idle(16);
            // computeScroll moves the drawer's settle animation forward one step; 60 steps of 16
            // ms, about a second of frames, let the drawer finish closing.
            drawer.computeScroll();
        }
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // With the drawer closed, back shows the rate dialog, and tapping its no button finishes
        // the activity.
        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_no).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void advanceThemeDialogShowsOnceToUnpaidUsersAndItsSwitchIsKept() throws Exception {
        // Premium is static state, so the first start sees a paid user and must show no dialog.
        // Setting it back to false before the second start makes that start show the dialog.
        BillingService.setPremiumForTest(true);
        start();
        BillingService.setPremiumForTest(false);
        assertNull(ShadowDialog.getLatestDialog());
        CallLogListActivity activity = start();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs any work the click posted before the started intent is taken.
        idle(0);
        Intent setting = shadowOf(activity).getNextStartedActivity();
        ((SwitchPreference) ((CallLogSettingActivity) open(setting)).findPreference("advance_theme")).setChecked(true);
        // The switch is set in one settings screen and read back in a newly opened one, so the
        // check passes only if the value is kept.
        assertTrue(((SwitchPreference) ((CallLogSettingActivity) open(setting)).findPreference("advance_theme")).isChecked());
        // Clearing the dialog record makes the null check below see only the third start, which
        // must not show the dialog again.
        ShadowDialog.reset();
        start();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void isdSearchFiltersByNameOrCode() throws Exception {
        // Entry 0 opens the ISD search. Typing into its field filters the list's adapter, whose
        // entries read as the country name, then the code.
        CallLogSearchISDActivity isd = open(openDrawerEntry(start(), 0));
        ArrayAdapter<String> countries = (ArrayAdapter<String>) ((ListView) isd.findViewById(R.id.list)).getAdapter();
        ((TextView) isd.findViewById(R.id.number)).setText("ind");
        // "ind" matches India by name and leaves France out.
        assertTrue(countries.getCount() > 1 && countries.getPosition("India +91") >= 0);
        assertEquals(-1, countries.getPosition("France +33"));
        ((TextView) isd.findViewById(R.id.number)).setText("44");
        // "44" matches by code rather than by name.
        assertTrue(countries.getPosition("United Kingdom +44") >= 0);
    }

    @Test
    public void blockListIsKeptAndComesBackFromABackup() throws Exception {
        CallLogListActivity activity = start();
        // Tapping the action with the field empty only shows a toast; the loop then adds two
        // numbers.
        BlockActivity block = open(openDrawerEntry(activity, 2));
        block.findViewById(R.id.action).performClick();
        assertEquals("Enter a number", ShadowToast.getTextOfLatestToast());
        for (String number : new String[]{"9822012345", "9845012345"}) {
            ((TextView) block.findViewById(R.id.number)).setText(number);
            block.findViewById(R.id.action).performClick();
        }
        // The backup is taken while both numbers are listed. BackupServer writes it to a file, so
        // it remains for the restore below.
        BackUpNRestoreActivity backup = open(openDrawerEntry(activity, 1));
        backup.findViewById(R.id.backup).performClick();
        ListView list = block.findViewById(R.id.list);
        // After one tap on row 0, 9845012345 must be at row 0; a second tap on row 0 comes before
        // the restore.
        list.performItemClick(null, 0, 0);
        assertEquals("9845012345", list.getItemAtPosition(0));
        list.performItemClick(null, 0, 0);
        backup.findViewById(R.id.restore).performClick();
        // A newly opened block screen reads the kept list, which must hold both numbers again
        // after the restore.
        list = open(openDrawerEntry(activity, 2)).findViewById(R.id.list);
        assertEquals(2, list.getCount());
    }

    @Test
    public void anotherThemeRecoloursTheMainScreen() throws Exception {
        // The controller is kept so the same main screen can be paused and resumed after the
        // setting changes.
        ActivityController<CallLogListActivity> main = main();
        Settings settings = open(openDrawerEntry(main.get(), 3));
        ((ListPreference) settings.findPreference("theme_select")).setValue("2");
        // The setting changes while main is resumed; the check relies on main applying the theme
        // again when it resumes.
        main.pause().resume();
        // Theme "2" must give these exact colours to the toolbar and the status bar.
        assertEquals(0xFFD32F2F, ((ColorDrawable) main.get().findViewById(R.id.toolbar).getBackground()).getColor());
        assertEquals(0xFFB71C1C, main.get().getWindow().getStatusBarColor());
    }

    @Test
    public void drawerShowsTheSignedInUserAndTheProfilesName() throws Exception {
        // SignInService keeps the user in a static field, so the finally block signs out to keep
        // this user out of later tests.
        SignInService.signIn("Asha Rao", "asha@example.com");
        try {
            ActivityController<CallLogListActivity> main = main();
            // A background thread fills in the header, so the test waits until that thread's posts
            // show the name.
            waitFor(() -> header(main.get()).startsWith("Asha"));
            // The header reads the name, a line break, then the email.
            assertEquals("Asha Rao\nasha@example.com", header(main.get()));
            // Tapping the header opens the profile settings, where user_name_save replaces the
            // name the header shows.
            drawer(main.get()).getChildAt(0).performClick();
            CallLogProfilePreference profile = open(shadowOf(main.get()).getNextStartedActivity());
            ((EditTextPreference) ((PreferenceFragmentCompat) profile.getSupportFragmentManager()
                    .findFragmentByTag("profile_fragment")).findPreference("user_name_save")).setText("Asha");
            main.pause().resume();
            // After the resume, the header shows the saved name "Asha" rather than "Asha Rao"
            // before the line break.
            assertTrue(header(main.get()).startsWith("Asha\n"));
            SignInService.signOut();
            main.pause().resume();
            // Once the user is signed out, a resume shows the signed-out text.
            assertEquals("Not signed in", header(main.get()));
        } finally {
            SignInService.signOut();
        }
    }
}
