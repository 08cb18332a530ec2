/*
 * Lists the programming subjects alphabetically with a search filter, and opens the question
 * screen for the tapped subject. onCreate builds Subject objects from the string array, pairing
 * each name with an icon and a 1-based id by array order, sorts them by name and hands them to
 * SubjectAdapter. It also sets up the toolbar, the navigation drawer, a banner ad and the bundled
 * database. Typing in the search view swaps the adapter to a filtered list, and onClick resolves
 * the tapped row against whichever list is showing, using the index last passed to setPosition.
 */
package com.tech.prabhansh.computersciencefaqs;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class MainActivity extends AppCompatActivity implements View.OnClickListener, SearchView.OnQueryTextListener {

    RecyclerView recyclerView;
    RecyclerView.LayoutManager layoutManager;
    /**
     * Icons are in the same order as R.array.name, and entry j is paired with the j-th name, so
     * this array needs at least as many icons as there are names.
     */
    int[] img_id = {R.drawable.android, R.drawable.c_programming, R.drawable.computer_graphics, R.drawable.computer_networks,
            R.drawable.data_structure, R.drawable.database, R.drawable.java, R.drawable.compiler_design,
            R.drawable.operating_systems, R.drawable.selenium, R.drawable.software_engineering, R.drawable.web_development, R.drawable.unix, R.drawable.sql, R.drawable.python};
    /**
     * Index of the tapped row in the list on display; it is set through setPosition before onClick
     * reads it.
     */
    int position = 0;
    ArrayList<Subject> subjectList = new ArrayList<>();
    ArrayList<Subject> newList;
    DatabaseHelper myDB;
    Toolbar toolbar;

    /**
     * Becomes true at the first query change and stays true, so from then on clicks index into
     * newList.
     */
    private boolean isSearchEnabled = false;

    SubjectAdapter adapter;

    private AdView mAdView;

    @Override
    public void onClick(View v) {
        // Picks from newList while searching, so the index matches the filtered rows rather than
        // the full list.
        Subject sub;
        if (isSearchEnabled)
            sub = newList.get(position);
        else
            sub = subjectList.get(position);
        int id = sub.getSubjectId();
        // Opens the question screen by its action string, passing the subject id as a decimal
        // string extra.
        startActivity(new Intent("com.tech.prabhansh.computersciencefaqs.QuestionAnswerActivity").putExtra(Intent.EXTRA_TEXT, Integer.toString(id)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        ThemeChanger.themeLoader(this);
        setContentView(R.layout.activity_main);
        toolbar = (Toolbar) findViewById(R.id.include);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);

        ShowInterstitial.isThisShowTime();

        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        mAdView = (AdView) findViewById(R.id.adViewMain);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        //storing subject names and id's in subject class and then unsorted arraylist
        String[] name = getResources().getStringArray(R.array.name);
        // Ids are assigned before sorting, so a subject keeps id j+1 from its array position while
        // its display position follows the alphabet.
        int j = 0;

        for (String aName : name) {
            Subject s = new Subject(j + 1, img_id[j], aName);
            subjectList.add(s);
            j++;
        }

        //sorting arraylist by alphabetical order or subject name

        Collections.sort(subjectList, new Comparator<Subject>() {
            @Override
            public int compare(Subject lhs, Subject rhs) {
                // Uses case-sensitive String ordering on subjectName.
                return lhs.subjectName.compareTo(rhs.subjectName);
            }
        });
        adapter = new SubjectAdapter(subjectList, this);

        recyclerView.setAdapter(adapter);

        NavigationDrawerFragment drawerFragment = (NavigationDrawerFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fragment_navigation_drawer);

        drawerFragment.setUp(R.id.fragment_navigation_drawer,
                (DrawerLayout) findViewById(R.id.drawer_layout), toolbar);

        myDB = DatabaseHelper.getInstance(this);
        // createDataBase runs and the helper is then closed; the rating prompt is reached only if
        // no IOException is thrown.
        try {
            myDB.createDataBase();
            myDB.close();
            AppRaterAndAdFree.app_launched(this);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
       getMenuInflater().inflate(R.menu.menu_searchable_activity, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.item_adfree) {
            AppRaterAndAdFree.showRemoveAdDialog(this, null);
        }
        if (item.getItemId() == R.id.item_favorite) {
            startActivity(new Intent("com.tech.prabhansh.computersciencefaqs.FavoriteActivity"));
        }
        // The query listener is attached only when the search item is selected.
        if (item.getItemId() == R.id.item_search) {
            SearchView searchView = (SearchView) MenuItemCompat.getActionView(item);

            searchView.setQueryHint("Search subject...");
            searchView.setOnQueryTextListener(this);
        }
        return true;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false lets the search view handle submit with its default action, while
        // filtering happens on each text change instead.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Case-insensitive substring match: for example, "DA" becomes "da" and keeps any subject
        // whose lowercased name contains "da". An empty query keeps every subject, in sorted
        // order.
        newText = newText.toLowerCase();

        newList = new ArrayList<>();

        for (Subject subject : subjectList) {
            String name = subject.getSubjectName().toLowerCase();
            if (name.contains(newText))
                newList.add(subject);
        }
        isSearchEnabled = true;
        adapter.setFilter(newList);

        return true;
    }

}
