/*
 * Shows one topic's detail page. onCreate applies the theme, loads two banner ads and an
 * interstitial, and takes the topic title from the intent's data string. It looks up the
 * lower-cased title with getDetail and fills the heading, the description and an optional image
 * from the first row. Tapping the image opens a dialog that shows the same bitmap in a
 * TouchImageView. Leaving by Back or by the Up arrow may first show the interstitial, gated by
 * ShowInterstitial.isThisShowTime.
 */
package com.tech.prabhansh.computersciencefaqs;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class DetailActivity extends AppCompatActivity {

    Toolbar toolbar;
    private CollapsingToolbarLayout collapsingToolbarLayout ;
    /**
     * Kept as a field so the click listener can show the already decoded bitmap in the dialog.
     */
    Bitmap localBitmap;
    ImageView iv;
    InterstitialAd mInterstitialAd;

    private InterstitialAd interstitial;

    DatabaseHelper myDB;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, because an activity's theme has to be set before its views
        // are inflated.
        ThemeChanger.themeLoader(this);
        setContentView(R.layout.activity_detail1);

        toolbar = (Toolbar) findViewById(R.id.toolbar1);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");

        // loading ad up
        AdView mAdViewUp = (AdView) findViewById(R.id.adViewDetail);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdViewUp.loadAd(adRequest);

        // loading ad down
        AdView mAdViewDown = (AdView) findViewById(R.id.adViewDetailDown);
        AdRequest adRequestDown = new AdRequest.Builder().build();
        mAdViewDown.loadAd(adRequestDown);

        // loading interstitial ad
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        collapsingToolbarLayout = (CollapsingToolbarLayout)findViewById(R.id.collapsing_toolbar_layout) ;
        // A transparent expanded title hides the title while the bar is expanded, so it appears
        // only once the toolbar collapses.
        collapsingToolbarLayout.setExpandedTitleColor(getResources().getColor(android.R.color.transparent));

        Intent topicInfo= getIntent();

        String dataString = topicInfo.getDataString();
        // Drops the first 21 characters and the last one, so a 30-character string yields indices
        // 21 to 28, an 8-character title. The string must be at least 22 characters long, or
        // substring throws.
        String title= dataString.substring(21,dataString.length()-1);

        collapsingToolbarLayout.setTitle(title);

        // getDetail receives the lower-case form, so a title of Binary Tree is looked up as binary
        // tree.
        String topic=title.toLowerCase();

        myDB= DatabaseHelper.getInstance(this);
        Cursor detailCursor= myDB.getDetail(topic);
        // Only the first row is read: column 3 fills the heading, column 4 supplies the image
        // bytes and column 5 the description.
        detailCursor.moveToNext();
        try{
            TextView topic_Heading=(TextView)findViewById(R.id.Topic_Heading);
            topic_Heading.setText(detailCursor.getString(3));
            byte[] array= detailCursor.getBlob(4);
            iv=(ImageView) findViewById(R.id.app_bar_image);
            TextView description= (TextView)findViewById(R.id.Topic_Detail);
            description.setText(detailCursor.getString(5));
            // With no blob the image view is hidden, which also makes its click listener
            // unreachable.
            if(array!=null) {
                localBitmap = BitmapFactory.decodeByteArray(array, 0, array.length);
                iv.setImageBitmap(localBitmap);
            }
            else {
                iv.setVisibility(View.GONE);
            }

            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog.Builder mBuilder = new AlertDialog.Builder(v.getContext());
                    View mView = LayoutInflater.from(v.getContext()).inflate(R.layout.image_display, null);
                    TouchImageView mDialogImageView = (TouchImageView) mView.findViewById(R.id.dialog_imageview);
                    mDialogImageView.setImageBitmap(localBitmap);
                    mBuilder.setView(mView);
                    mBuilder.setCancelable(true);
                    mBuilder.setTitle("Double tap to enlarge the image");
                    mBuilder.setNegativeButton("Close", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    AlertDialog myImageDialog = mBuilder.create();
                    myImageDialog.show();
                    myImageDialog.setCancelable(true);
                }
            });
        }
        finally {
            // Closes the cursor and the helper after the views are filled, or when filling throws,
            // but only while the cursor is still open.
            if(!detailCursor.isClosed()){
                detailCursor.close();
                myDB.close();
            }
        }




    }
    @Override
    public void onBackPressed() {
        // The && short-circuits, so isThisShowTime is consulted only when an ad is already loaded;
        // super still closes the screen either way.
        if(mInterstitialAd.isLoaded()&& ShowInterstitial.isThisShowTime()){
            mInterstitialAd.show();
        }
        super.onBackPressed();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){

        switch (item.getItemId()){
            case android.R.id.home:
                if(mInterstitialAd.isLoaded()&& ShowInterstitial.isThisShowTime()){
                    mInterstitialAd.show();

                }
                // Calls super.onBackPressed directly rather than this class's override, so the ad
                // check above does not run a second time; true is returned for every item.
                super.onBackPressed();
                break;
        }
        return true;
    }

    /**
     * Replaces the ad listener so the next finished load shows the ad at once; it starts no load
     * itself.
     */
    public void loadInterstitial() {
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Show the ad as soon as it has loaded
                displayInterstitial();
            }
        });
    }

    public void displayInterstitial() {
        // If this condition is true interstitial will be displayed otherwise not.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }
}
