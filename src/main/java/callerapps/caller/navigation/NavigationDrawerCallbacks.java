/*
 * Lets the drawer tell its host which menu entry was tapped.
 */
package callerapps.caller.navigation;

public interface NavigationDrawerCallbacks {
    void onMenuIndexSelected(int index);
}
