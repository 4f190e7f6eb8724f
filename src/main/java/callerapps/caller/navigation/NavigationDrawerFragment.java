/*
 * Builds the drawer's view in code: a header over a plain list of the menu entries. It joins that
 * view to a DrawerLayout that the host supplies. The host must call setUp before isDrawerOpen or
 * closeDrawer do anything, since both check drawerLayout for null, and setCallbacks decides who
 * hears menu taps. refresh, setLoggedIn and setUserInfo change only the header, so they need
 * onCreateView to have run first, because headerView is set there.
 */
package callerapps.caller.navigation;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.elderen.findnow.R;
import com.elderen.findnow.storage.PreferenceHelper;
import com.elderen.findnow.utils.AppSettings;
import com.elderen.findnow.views.CallLogProfilePreference;

/**
 * The drawer: a header with the signed-in user, which opens the profile, and the menu. A tap on an
 * entry closes the drawer and hands its index to the callbacks.
 */
public class NavigationDrawerFragment extends Fragment {
    // In the order of the main screen's handleMenuSelection.
    private static final String[] MENU = {"ISD Search", "Backup & Restore", "Block List",
            "Settings", "Share", "Rate Us"};

    /**
     * Null until setCallbacks is called; until then a tap still closes the drawer but its index
     * goes nowhere.
     */
    private NavigationDrawerCallbacks callbacks;

    private DrawerLayout drawerLayout;

    /**
     * The drawer view that setUp finds by fragmentId; DrawerLayout opens, closes and checks the
     * drawer through this view.
     */
    private View fragmentContainerView;

    private TextView headerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout view = new LinearLayout(getActivity());
        view.setOrientation(LinearLayout.VERTICAL);
        view.setBackgroundColor(Color.WHITE);
        headerView = new TextView(getActivity());
        // The white text relies on refresh giving the header the toolbar colour as its background.
        headerView.setTextColor(Color.WHITE);
        headerView.setPadding(32, 64, 32, 32);
        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the profile screen whether or not anyone is signed in.
                startActivity(new Intent(getActivity(), CallLogProfilePreference.class));
            }
        });
        ListView menuList = new ListView(getActivity());
        menuList.setAdapter(new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_list_item_1, MENU));
        menuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Closing first shuts the drawer before the host acts on the index. The position
                // is the index into MENU, so a tap on "Settings" passes 3.
                closeDrawer();
                if (callbacks != null) {
                    callbacks.onMenuIndexSelected(position);
                }
            }
        });
        view.addView(headerView);
        view.addView(menuList);
        return view;
    }

    /** Joins the drawer to the toolbar's toggle. The main screen calls this on every start. */
    public void setUp(int fragmentId, DrawerLayout drawerLayout, Toolbar toolbar) {
        // With the same DrawerLayout as the last call, the toggle is already attached; returning
        // here keeps a second listener from being added on each start.
        if (this.drawerLayout == drawerLayout) {
            return;
        }
        fragmentContainerView = getActivity().findViewById(fragmentId);
        this.drawerLayout = drawerLayout;
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(getActivity(), drawerLayout,
                toolbar, R.string.app_name, R.string.app_name);
        drawerLayout.addDrawerListener(drawerToggle);
        // Makes the toolbar's icon match whether the drawer is open right now.
        drawerToggle.syncState();
    }

    public void setCallbacks(NavigationDrawerCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public boolean isDrawerOpen() {
        // Always false until setUp has run.
        return drawerLayout != null && drawerLayout.isDrawerOpen(fragmentContainerView);
    }

    public void closeDrawer() {
        if (drawerLayout != null) {
            drawerLayout.closeDrawer(fragmentContainerView);
        }
    }

    public void refresh() {
        // Reads the colour when called, so this must run again after AppSettings.applyTheme
        // changes it.
        headerView.setBackgroundColor(AppSettings.toolbarColor);
    }

    /** Signed in, the header shows the stored name and email; else that nobody is signed in. */
    public void setLoggedIn(boolean loggedIn) {
        PreferenceHelper preferences = PreferenceHelper.getInstance(getActivity());
        // Both stored values fall back to empty strings, so a signed-in user with nothing stored
        // shows only a line break.
        headerView.setText(loggedIn ? preferences.getString("user_name_save", "") + "\n"
                + preferences.getString("user_email_save", "") : "Not signed in");
    }

    public void setUserInfo(String name, String email) {
        // Shows the given values without storing them; a later setLoggedIn(true) returns to the
        // stored ones.
        headerView.setText(name + "\n" + email);
    }
}
