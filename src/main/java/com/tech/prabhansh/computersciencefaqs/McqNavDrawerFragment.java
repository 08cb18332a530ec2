/*
 * Drives a drawer beside the question screen that splits the current questions into attempted and
 * unattempted lists and jumps to a question when one is tapped. The host calls setUp once its
 * views exist. setUp wires an ActionBarDrawerToggle, opens the drawer on first use and builds both
 * lists from MCQActivity.getMcqs(), and every later opening rebuilds them so counts and colors
 * follow answers given since. A question counts as attempted when its userAnswer is non-zero, and
 * attempted rows are colored by whether that answer matches. A string preference records that the
 * drawer has been seen.
 */
package com.tech.prabhansh.computersciencefaqs;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class McqNavDrawerFragment extends Fragment {
    private ListView listViewAttempted;
    private ListView listViewUnAttempted;
    McqNavDrawerListAdapter myAttemptedAdapter;
    McqNavDrawerListAdapter myUnAttemptedAdapter;

    private ActionBarDrawerToggle mDrawerToggle;
    private DrawerLayout mDrawerLayout;
    private View containerView;
    private boolean mUserLearnedDrawer;
    private boolean mFromSavedInstanceState;
    public static final String PREF_FILE_NAME = "mcqpref";
    public static final String KEY_USER_LEARNED_MCQ_DRAWER = "user_learned_mcq_drawer";
    private ArrayList<String> listItemsUnAttempted;
    private ArrayList<MCQ> mcqs;
    private ArrayList<NavDrawerData> listItemsAttempted;

    /**
     * One attempted row: its "ques.N" label and whether the stored answer matched the correct one.
     */
    class NavDrawerData {
        String text;
        boolean correct;

        public NavDrawerData(String text, boolean correct) {
            this.text = text;
            this.correct = correct;
        }

        public String getText() {
            return text;
        }

        public boolean isCorrect() {
            return correct;
        }
    }

    /**
     * Booleans are kept as strings in the "mcqpref" file, and callers parse them back, for example
     * "true" via Boolean.parseBoolean.
     */
    public static String readFromSharedPreferences(Context context, String PreferenceName, String defaultValue) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getString(PreferenceName, defaultValue);
    }

    public static void saveToPreferences(Context context, String PreferenceName, String PreferenceValue) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(PreferenceName, PreferenceValue);
        // apply writes asynchronously, so saving does not block the calling thread.
        editor.apply();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing key yields "false", so the drawer counts as unseen on first launch.
        mUserLearnedDrawer = Boolean.parseBoolean(readFromSharedPreferences(getActivity(), KEY_USER_LEARNED_MCQ_DRAWER, "false"));
        // A saved state marks a recreation, which suppresses the automatic opening in setUp.
        if (savedInstanceState != null) {
            mFromSavedInstanceState = true;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_nav_drawer_mcq, container, false);
        return view;
    }


    /**
     * Must run after the activity's layout is set, because containerView and both ListViews are
     * looked up through getActivity().findViewById.
     */
    public void setUp(int fragmentId, DrawerLayout drawerLayout, final Toolbar toolbar) {

        containerView = getActivity().findViewById(fragmentId);
        mDrawerLayout = drawerLayout;
        mDrawerToggle = new ActionBarDrawerToggle(getActivity(), drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                // Opening the drawer by hand also counts as learning it, and this is stored only
                // once.
                if (!mUserLearnedDrawer) {
                    mUserLearnedDrawer = true;
                    saveToPreferences(getActivity(), KEY_USER_LEARNED_MCQ_DRAWER, mUserLearnedDrawer + "");
                }

                // Rebuilt on every opening because answers may have changed while the drawer was
                // closed; N in each label is q_id.
                mcqs = MCQActivity.getMcqs();
                listItemsAttempted = new ArrayList<>();
                listItemsUnAttempted = new ArrayList<String>();
                for (MCQ mcq : mcqs) {
                    if (mcq.getUserAnswer() == 0) {
                        listItemsUnAttempted.add("ques." + mcq.getQ_id());
                    } else {
                        listItemsAttempted.add(new NavDrawerData(
                                "ques." + mcq.getQ_id(),
                                mcq.getUserAnswer() == mcq.getAnswer()
                        ));
                    }
                }

                // Counts come from the rebuilt lists; for example, 20 questions with 7 answered
                // show "Attempted : 7" and "Unattempted : 13".
                TextView attempted = (TextView) drawerView.findViewById(R.id.nav_tv_attempted);
                attempted.setText("Attempted : " + listItemsAttempted.size());
                TextView unAttempted = (TextView) drawerView.findViewById(R.id.nav_tv_unAttempted);
                unAttempted.setText("Unattempted : " + listItemsUnAttempted.size());

                listViewAttempted();
                listViewUnAttempted();

                // Asks the activity to rebuild its options menu on open, as onDrawerClosed does on
                // close.
                getActivity().invalidateOptionsMenu();
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                getActivity().invalidateOptionsMenu();
            }
        };

        // Opens the drawer only on a first launch that is not a recreation, and records this so it
        // does not open by itself again.
        if (!mUserLearnedDrawer && !mFromSavedInstanceState) {
            mDrawerLayout.openDrawer(containerView);
            saveToPreferences(getActivity(), KEY_USER_LEARNED_MCQ_DRAWER, "true");
        }
        // syncState is posted so it runs after the drawer layout has settled, keeping the toggle
        // icon in step with the open state.
        mDrawerLayout.post(new Runnable() {
            @Override
            public void run() {
                mDrawerToggle.syncState();
            }
        });
        mDrawerLayout.setDrawerListener(mDrawerToggle);

        listItemsAttempted = new ArrayList<>();
        listItemsUnAttempted = new ArrayList<String>();
        mcqs = MCQActivity.getMcqs();

        Log.i("McqDrawerLog",mcqs.toString());

        for (MCQ mcq : mcqs) {
            if (mcq.getUserAnswer() == 0) {
                listItemsUnAttempted.add("ques." + mcq.getQ_id());
            } else {
                listItemsAttempted.add(new NavDrawerData(
                        "ques." + mcq.getQ_id(),
                        mcq.getUserAnswer() == mcq.getAnswer()
                ));
            }
        }
        listViewAttempted();
        listViewUnAttempted();

    }

    public void listViewAttempted() {

        listViewAttempted = (ListView) getActivity().findViewById(R.id.listView_attempted_mcqs);

        int i = 0;
        // dataNew mirrors listItemsAttempted index for index, so getView can look up correctness
        // by row position.
        String[] dataNew = new String[listItemsAttempted.size()];
        for (NavDrawerData data : listItemsAttempted) {
            dataNew[i++] = data.text;
        }
        myAttemptedAdapter = new McqNavDrawerListAdapter(getActivity(), dataNew) {

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                TextView tv = (TextView) view.findViewById(R.id.nav_list_mcq_text);
                // Correct answers get a fixed color and wrong ones get Color.RED.
                if(listItemsAttempted.size()!=0 && listItemsAttempted.get(position).isCorrect()){
                    tv.setTextColor(Color.parseColor("#00796b"));
                }else {
                    tv.setTextColor(Color.RED);
                }
                return view;
            }
        };

        listViewAttempted.setAdapter(myAttemptedAdapter);

        myAttemptedAdapter.notifyDataSetChanged();

        listViewAttempted.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String text = (String) parent.getItemAtPosition(position);
                // Labels are "ques." plus q_id, so substring(5) drops the 5-character prefix:
                // "ques.12" gives 12, and minus 1 gives the 0-based index 11. This treats q_id as
                // the 1-based position in the list.
                int qNumber = Integer.parseInt(text.substring(5)) - 1;

                MCQActivity.setQuesByNavDrawer(qNumber);

                mDrawerLayout.closeDrawer(Gravity.LEFT);
            }
        });
    }

    public void listViewUnAttempted() {

        listViewUnAttempted = (ListView) getActivity().findViewById(R.id.listView_unAttempted_mcqs);

        // Plain labels, with no coloring, because these questions have no answer yet.
        myUnAttemptedAdapter = new McqNavDrawerListAdapter(getActivity(), listItemsUnAttempted.toArray(new String[listItemsUnAttempted.size()]));
        listViewUnAttempted.setAdapter(myUnAttemptedAdapter);
        myUnAttemptedAdapter.notifyDataSetChanged();

        listViewUnAttempted.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String text = (String) parent.getItemAtPosition(position);
                int qNumber = Integer.parseInt(text.substring(5)) - 1;

                MCQActivity.setQuesByNavDrawer(qNumber);

                mDrawerLayout.closeDrawer(Gravity.LEFT);
            }
        });
    }
}
