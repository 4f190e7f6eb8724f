/*
 * Tests each main-screen tab: call-log and contact rows from faked content queries, the app bar
 * hidden by scrolling, the dialer intent, and the number search that opens CallLogMapActivity.
 * provide puts rows behind a provider URI before the screen starts. enter types into a tab and
 * returns the intent its tap started, and the map helpers read the map screen. The map looks up
 * its place through ShadowGazetteerGeocoder on another thread and posts the marker back, and
 * marker waits for that post.
 */
package com.elderen.findnow;

import static com.elderen.findnow.MainScreenTest.idle;
import static com.elderen.findnow.MainScreenTest.start;
import static com.elderen.findnow.MainScreenTest.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ListFragment;
import android.support.v7.widget.Toolbar;
import android.view.*;
import android.widget.*;

import com.elderen.findnow.stubs.ShadowGazetteerGeocoder;
import com.elderen.findnow.views.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.*;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class TabScreensTest {
    /**
     * Registers a cursor for uri on the shadow content resolver, so a query of that URI returns
     * these rows, each giving its values in the order of columns. Tests call it before start so
     * the screen's first load sees the rows.
     */
    private static void provide(Uri uri, Object[][] rows, String... columns) {
        RoboCursor cursor = new RoboCursor();
        cursor.setColumnNames(Arrays.asList(columns));
        cursor.setResults(rows);
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).setCursor(uri, cursor);
    }

    private static ListView list(CallLogListActivity activity) {
        // Only for tabs whose shown fragment is a ListFragment, which here means the call log and
        // the contacts.
        return ((ListFragment) MainScreenTest.shownFragment(activity)).getListView();
    }

    private static CallLogListActivity tab(CallLogListActivity activity, int tab) {
        ((TabLayout) activity.findViewById(R.id.tablayout_op)).getTabAt(tab).select();
        idle(0);
        return activity;
    }

    /** Types into a tab's number field, taps its button and returns what that started. */
    private static Intent enter(int tab, String text) {
        // Each call builds a new main screen, so intents started by earlier calls are not
        // returned; null means the tap started nothing.
        CallLogListActivity activity = tab(start(), tab);
        ((TextView) activity.findViewById(R.id.number)).setText(text);
        activity.findViewById(R.id.action).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String text(CallLogMapActivity map, int id) {
        return ((TextView) map.findViewById(id)).getText().toString();
    }

    private static int logo(CallLogMapActivity map) {
        return shadowOf(((ImageView) map.findViewById(R.id.mapoperatorlogo)).getDrawable()).getCreatedFromResId();
    }

    /** Waits for the map's lookup thread to post the marker, which the MapView stand-in shows as text. */
    private static String marker(CallLogMapActivity map) throws InterruptedException {
        // Child 0 is the TextView that MapView adds in its constructor.
        TextView marker = (TextView) ((ViewGroup) map.findViewById(R.id.mapView)).getChildAt(0);
        // The text stays empty until the map callback runs and the marker's info is written. After
        // about 500 ms the helper returns whatever text is there.
        waitFor(() -> marker.length() > 0);
        return marker.getText().toString();
    }

    @Test
    public void callLogAndContactsListTheirRowsOnceTheyMayReadThem() {
        // Built without the permissions that MainScreenTest.main grants, the screen starts a
        // permission request as its first intent.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(Robolectric.buildActivity(
                CallLogListActivity.class).setup().get()).getNextStartedActivity().getAction());
        // As the row checks below show, type 1 appears as Incoming and type 3 as Missed, and a
        // null name falls back to the number.
        provide(CallLog.Calls.CONTENT_URI, new Object[][]{{"9822012345", null, 1, 0L},
                {"9845012345", "Ravi", 3, 0L}}, "number", "name", "type", "date");
        provide(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, new Object[][]{{"Asha", "9822012345"},
                {"Ravi", "9845012345"}}, "name", "number");
        CallLogListActivity activity = start();
        assertTrue(list(activity).getItemAtPosition(0).toString().startsWith("9822012345\nIncoming"));
        assertTrue(list(activity).getItemAtPosition(1).toString().startsWith("Ravi\nMissed"));
        // Contact rows read the name, a line break, then the number.
        assertEquals("Ravi\n9845012345", list(tab(activity, 1)).getItemAtPosition(1));
    }

    @Test
    public void scrollingHidesTheBarAndBackScrollsToTheTopFirst() {
        Object[][] rows = new Object[40][];
        // Forty rows, all the same array, give the list enough rows for selecting row 20.
        Arrays.fill(rows, new Object[]{"9822012345", null, 1, 0L});
        provide(CallLog.Calls.CONTENT_URI, rows, "number", "name", "type", "date");
        CallLogListActivity activity = start();
        View appBar = activity.findViewById(R.id.appbar);
        list(activity).setSelection(20);
        // After a second at row 20, the app bar must be gone.
        idle(1000);
        assertEquals(View.GONE, appBar.getVisibility());
        // Clears earlier dialogs so the null check sees only what this back does.
        ShadowDialog.reset();
        // The first back brings the bar back without a dialog. The second back, a second later,
        // shows the rate dialog.
        activity.onBackPressed();
        assertEquals(View.VISIBLE, appBar.getVisibility());
        assertNull(ShadowDialog.getLatestDialog());
        idle(1000);
        activity.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Sent as the toolbar's first menu item chosen from the options panel; it must open the
        // backup screen.
        activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL,
                ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().getItem(0));
        assertEquals(BackUpNRestoreActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void dialerOpensTheSystemDialerForANumberOnly() {
        Intent dial = enter(2, "9822012345");
        // ACTION_DIAL with a tel: URI only fills in the system dialer, so no call permission is
        // needed.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:9822012345", dial.getDataString());
        // An empty field shows a toast and starts nothing.
        assertNull(enter(2, ""));
        assertEquals("Enter a number", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void searchShowsTheNumbersPlaceAndOperatorOnTheMap() throws Exception {
        // 02026123456 gives the place "Pune Maharashtra". The geocoder's table lists Pune before
        // Maharashtra, so the marker sits at Pune's 18.52, 73.86.
        CallLogMapActivity map = MainScreenTest.open(enter(3, "02026123456"));
        idle(0);
        assertEquals("Number : 02026123456\n Place :Pune Maharashtra", text(map, R.id.showinfo));
        assertEquals("Pune Maharashtra\n18.52, 73.86", marker(map));
        // The lookup ran on a thread other than the main looper's.
        assertNotSame(Looper.getMainLooper().getThread(), ShadowGazetteerGeocoder.caller);
        map = MainScreenTest.open(enter(3, "9845012345"));
        // A mobile number gives an operator and only the country. India's sole match is the India
        // entry, so the marker sits at 20.59, 78.96.
        assertEquals("Number : 9845012345\n Operator : Airtel\n Place :India", text(map, R.id.showinfo));
        assertEquals(R.drawable.logo_airtel, logo(map));
        assertEquals("India\n20.59, 78.96", marker(map));
        assertNull(enter(3, ""));
        assertEquals("Enter a number", ShadowToast.getTextOfLatestToast());
        // A two-digit number is refused with a toast.
        assertNull(enter(3, "12"));
        assertEquals("Invalid number", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mapShowsThePhoneIconForAnUnknownOperator() {
        // The extras are set directly, so the map screen runs without a search. The operator code
        // "XX" gets phone_icon rather than an operator logo.
        Intent intent = new Intent().putExtra("mNumber", "1").putExtra("mMapOperatorLogoData", "XX")
                .putExtra("mMapOperatorNameData", "Other").putExtra("mMapStateNameData", "Maharashtra");
        CallLogMapActivity map = Robolectric.buildActivity(CallLogMapActivity.class, intent).setup().get();
        assertEquals(R.drawable.phone_icon, logo(map));
        assertTrue(text(map, R.id.showinfo).endsWith("Operator : Other\n Place :Maharashtra"));
    }
}
