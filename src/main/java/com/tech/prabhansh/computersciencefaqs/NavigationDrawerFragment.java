/*
 * Builds the app's drawer as a one-row list whose only row opens a theme picker. onCreate reads
 * whether the user has already been shown the drawer. The host activity then calls setUp, which
 * ties an ActionBarDrawerToggle to the toolbar and opens the drawer once, on a fresh first start.
 * Picking a theme writes it to the default shared preferences and recreates the activity so the
 * new theme applies.
 */
package com.tech.prabhansh.computersciencefaqs;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.Arrays;

/**
 * Main navigation drawer. Its one entry, Theme, stores the chosen theme under pref_theme_key for
 * ThemeChanger and recreates the activity.
 */
public class NavigationDrawerFragment extends Fragment {
    public static final String KEY_USER_LEARNED_DRAWER = "user_learned_drawer";

    private ActionBarDrawerToggle mDrawerToggle;
    private DrawerLayout mDrawerLayout;
    private boolean mUserLearnedDrawer;
    private boolean mFromSavedInstanceState;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flag is stored as a string, so a missing value reads as "false" and the drawer
        // counts as not yet shown.
        mUserLearnedDrawer = Boolean.parseBoolean(McqNavDrawerFragment.readFromSharedPreferences(getActivity(), KEY_USER_LEARNED_DRAWER, "false"));
        // A non-null bundle means the fragment is being re-created, for example after rotation or
        // after the recreate() from a theme change. In that case the drawer does not open by
        // itself.
        if (savedInstanceState != null) {
            mFromSavedInstanceState = true;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = (ListView) inflater.inflate(R.layout.fragment_nav_drawer, container, false);
        listView.setAdapter(new MyAdapter(getActivity(), new int[]{R.drawable.ic_theme}, new String[]{"Theme"}));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list has only one row, so the position is not checked.
                showThemeDialog();
            }
        });
        return listView;
    }

    /**
     * onCreate must have run first, because this reads both flags it sets. fragmentId names the
     * drawer's view in the host layout.
     */
    public void setUp(int fragmentId, DrawerLayout drawerLayout, Toolbar toolbar) {
        View containerView = getActivity().findViewById(fragmentId);
        mDrawerLayout = drawerLayout;
        mDrawerToggle = new ActionBarDrawerToggle(getActivity(), drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);

        // Opens by itself on the first start only, and records it as learned.
        if (!mUserLearnedDrawer && !mFromSavedInstanceState) {
            mDrawerLayout.openDrawer(containerView);
            McqNavDrawerFragment.saveToPreferences(getActivity(), KEY_USER_LEARNED_DRAWER, "true");
        }
        // Posted so the toggle syncs after layout, when the drawer's open state is known,
        // including an open made just above, and the icon matches it.
        mDrawerLayout.post(new Runnable() {
            @Override
            public void run() {
                mDrawerToggle.syncState();
            }
        });
        // Without this listener, the toggle's icon would not follow the drawer as it slides.
        mDrawerLayout.addDrawerListener(mDrawerToggle);
    }

    private void showThemeDialog() {
        final String key = getString(R.string.pref_theme_key);
        // ThemeChanger compares the stored value with these strings, and with "Dark" as it is.
        final String[] themes = {getString(R.string.pref_theme_default), getString(R.string.pref_theme_green),
                getString(R.string.pref_theme_pink), "Dark"};
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // An unset preference counts as the first theme. A stored value not in the list gives
        // index -1, and the list then shows no checked row.
        String current = prefs.getString(key, themes[0]);
        new AlertDialog.Builder(getActivity())
                .setTitle("Theme")
                .setSingleChoiceItems(themes, Arrays.asList(themes).indexOf(current), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Saved before recreate() so the new activity reads the new choice;
                        // apply() updates the in-memory preferences at once.
                        prefs.edit().putString(key, themes[which]).apply();
                        dialog.dismiss();
                        mDrawerLayout.closeDrawer(GravityCompat.START);
                        // The dialog is dismissed and the drawer closed first. The rebuilt
                        // activity gets a saved state, so mFromSavedInstanceState keeps the drawer
                        // shut.
                        getActivity().recreate();
                    }
                })
                .show();
    }
}
