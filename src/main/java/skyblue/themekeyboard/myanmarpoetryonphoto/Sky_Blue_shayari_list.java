/*
 * Lists one text column of a bundled shayari database and opens the tapped entry in
 * Sky_Blue_text_activity. onCreate prepares the database through Sky_Blue_DatabaseHelper, reads
 * every row from getAll1 and picks a column from the "position" extra. It fills the static topic
 * list behind the Sky_Blue_db_adpt adapter, then closes the cursor and database. A tap sends that
 * row's text to the text screen with request code 100. When that screen answers RESULT_OK, this
 * one also finishes with RESULT_OK, so the result passes back up the chain.
 */
package skyblue.themekeyboard.myanmarpoetryonphoto;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.SQLException;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.util.ArrayList;

public class Sky_Blue_shayari_list extends Activity{

    public static String shayari;
    String[] mArray0;
    String[] mArray1;
    String[] mArray01;
    String[] mArray11;
    String[] mArray21;
    String[] mArray41;
    String[] colStrArr1;
    String[] mArray4;
    String[] mArray5;
    String[] mArray6;
    String[] mArray7;
    String[] mArray8;
    String[] mArray9;
    ListView poemList;
    ImageView backButton;
    public static ArrayList<String> img = new ArrayList<>();
    /**
     * Static, so it is shared by every instance and outlives this screen. onCreate clears and
     * refills it, and the click listener reads the tapped text from it by list index.
     */
    public static ArrayList<String> topic = new ArrayList<>();
    String[] images;
    Cursor mCursor;
    int size;
    TextView txt;
    String[] images1;
   int position;
    Sky_Blue_DatabaseHelper dbhelper;

    InterstitialAd entryInterstitialAd;
    Cursor mCursor1;

    /**
     * Sky_Blue_text_activity sets this to false when it opens with a passed-in text.
     */
    public static boolean s_check;
    /**
     * Holds the text of the last tapped entry, written by ItemClickListener.
     */
    public static String text;

    /**
     * The adapter for the list built most recently; a new one is made on each onCreate that
     * reaches a branch.
     */
    public static Sky_Blue_db_adpt ad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sky_blue_shayri_list);

        // The interstitial is requested at once so it may have finished loading by the time
        // onBackPressed checks isLoaded.
        entryInterstitialAd = new InterstitialAd(this);
        entryInterstitialAd.setAdUnitId(getString(R.string.interstitial));

        AdRequest adRequest = new AdRequest.Builder().build();
        entryInterstitialAd.loadAd(adRequest);

        AdView banAdView = findViewById(R.id.adView);
        AdRequest adRequest1 = new AdRequest.Builder().build();
        banAdView.loadAd(adRequest1);


        poemList = findViewById(R.id.shayri_lst);
        backButton = findViewById(R.id.iv_back2);
        txt = findViewById(R.id.shayri_txt);

        // topic may still hold rows from an earlier screen. Clearing it first keeps each list
        // index equal to its cursor row index.
        topic.clear();

        Bundle bun = getIntent().getExtras();

        // Without extras nothing below runs. There is no back handler, no database read and no
        // adapter, so the list stays empty.
        if (bun != null) {

            // A missing "position" key reads as 0, which lists column 1.
            position = bun.getInt("position");

            backButton.setOnClickListener(new BackClickListener());
            String[] PERMISSIONS = {
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
            };

            // hasPermissions returns true below Android M. The request is therefore made only on M
            // and later, and only while either storage permission is still missing.
            if (!hasPermissions(this, PERMISSIONS)) {
                ActivityCompat.requestPermissions(this, PERMISSIONS, 1);
            }


            dbhelper = new Sky_Blue_DatabaseHelper(this);

            // Without the copied database there is nothing to list, so a failed copy closes the screen.
            try {
                dbhelper.createDataBase();
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this, "Shayari could not be loaded", Toast.LENGTH_SHORT).show();
                finish();
                return;
            }

            try {
                // An open failure is only logged, and getAll1 is still called afterwards.
                dbhelper.openDataBase();
            } catch (SQLException e) {
                e.printStackTrace();
            }
            mCursor = dbhelper.getAll1();


            // Every array is sized to the row count, so each loop below fills one slot per row.
            // With zero rows, moveToFirst is false and topic stays empty.
            size = mCursor.getCount();
            mArray0 = new String[size];
            mArray1 = new String[size];

            mArray4 = new String[size];
            mArray5 = new String[size];
            mArray6 = new String[size];
            mArray7 = new String[size];
            mArray8 = new String[size];
            mArray9 = new String[size];

            txt.setText("Shayari");

            // each position lists a different text column of the same rows
            if (position==0)
            {
                // Positions map to columns as follows: 0 reads column 1, 1 reads column 3, and 2
                // through 9 read columns 4 through 11, so column 2 is never listed. Each branch
                // also keeps the column-0 id as a string in mArray0, at the same index as its text
                // in topic. For example, three rows with position 2 give topic the column-4 texts
                // of rows one, two and three, in cursor order.
                if (mCursor.moveToFirst()) {
                    int i = 0;
                    do{
                        mArray7[i] = mCursor.getString(1);
                        mArray0[i] = String.valueOf(mCursor.getInt(0));
                        topic.add(mArray7[i]);

                        i = i + 1;
                    } while (mCursor.moveToNext());
                }

                ad = new Sky_Blue_db_adpt(this, topic);
                poemList.setAdapter(ad);
            }
            else if (position==1)
                {
                if (mCursor.moveToFirst()) {
                    int i = 0;
                    do{
                        mArray1[i] = mCursor.getString(3);
                        mArray0[i] = String.valueOf(mCursor.getInt(0));
                        topic.add(mArray1[i]);

                        i = i + 1;
                    } while (mCursor.moveToNext());
                }

                ad = new Sky_Blue_db_adpt(this, topic);
                poemList.setAdapter(ad);
            }
            else if (position==2)
            {
                if (mCursor.moveToFirst()) {
                int i = 0;
                do{
                    mArray5[i] = mCursor.getString(4);
                    mArray0[i] = String.valueOf(mCursor.getInt(0));
                    topic.add(mArray5[i]);

                    i = i + 1;
                } while (mCursor.moveToNext());
            }

                ad = new Sky_Blue_db_adpt(this, topic);
                poemList.setAdapter(ad);
            }
            else if (position==3)
        {
            if (mCursor.moveToFirst()) {
                int i = 0;
                do{
                    mArray8[i] = mCursor.getString(5);
                    mArray0[i] = String.valueOf(mCursor.getInt(0));
                    topic.add(mArray8[i]);

                    i = i + 1;
                } while (mCursor.moveToNext());
            }

            ad = new Sky_Blue_db_adpt(this, topic);
            poemList.setAdapter(ad);
        }
            else if (position==4)
            {
                if (mCursor.moveToFirst()) {
                int i = 0;
                do{
                    mArray6[i] = mCursor.getString(6);
                    mArray0[i] = String.valueOf(mCursor.getInt(0));
                    topic.add(mArray6[i]);

                    i = i + 1;
                } while (mCursor.moveToNext());
            }

                ad = new Sky_Blue_db_adpt(this, topic);
                poemList.setAdapter(ad);
            }
            else if (position==5)
            {
                if (mCursor.moveToFirst()) {
                int i = 0;
                do{
                    mArray4[i] = mCursor.getString(7);
                    mArray0[i] = String.valueOf(mCursor.getInt(0));
                    topic.add(mArray4[i]);

                    i = i + 1;
                } while (mCursor.moveToNext());
            }

                ad = new Sky_Blue_db_adpt(this, topic);
                poemList.setAdapter(ad);
            }
            else if (position==6)
            {
                if (mCursor.moveToFirst()) {
                int i = 0;
                do{
                    mArray9[i] = mCursor.getString(8);
                    mArray0[i] = String.valueOf(mCursor.getInt(0));
                    topic.add(mArray9[i]);

                    i = i + 1;
                } while (mCursor.moveToNext());
            }

                ad = new Sky_Blue_db_adpt(this, topic);
                poemList.setAdapter(ad);
            }
            else if (position==7)
            {
                if (mCursor.moveToFirst()) {
                int i = 0;
                do{
                    // Positions 6 to 9 all write into mArray9, each from its own column. Only
                    // topic is read after the loop.
                    mArray9[i] = mCursor.getString(9);
                    mArray0[i] = String.valueOf(mCursor.getInt(0));
                    topic.add(mArray9[i]);

                    i = i + 1;
                } while (mCursor.moveToNext());
            }

                ad = new Sky_Blue_db_adpt(this, topic);
                poemList.setAdapter(ad);
            }
            else if (position==8)
            {
                if (mCursor.moveToFirst()) {
                int i = 0;
                do{
                    mArray9[i] = mCursor.getString(10);
                    mArray0[i] = String.valueOf(mCursor.getInt(0));
                    topic.add(mArray9[i]);

                    i = i + 1;
                } while (mCursor.moveToNext());
            }

                ad = new Sky_Blue_db_adpt(this, topic);
                poemList.setAdapter(ad);
            }
            else if (position==9)
            {
                if (mCursor.moveToFirst()) {
                int i = 0;
                do{
                    mArray9[i] = mCursor.getString(11);
                    mArray0[i] = String.valueOf(mCursor.getInt(0));
                    topic.add(mArray9[i]);

                    i = i + 1;
                } while (mCursor.moveToNext());
            }
                ad = new Sky_Blue_db_adpt(this, topic);
                poemList.setAdapter(ad);
            }

            // The rows are copied into topic, so the cursor and database are done with.
            mCursor.close();
            dbhelper.close();

            // The listener is also set when position is outside 0 to 9. In that case no adapter
            // was set and topic is empty, so there are no rows to tap.
            poemList.setOnItemClickListener(new ItemClickListener());

        }
    }

    /**
     * Returns false at the first permission that is not granted. It returns true when all are
     * granted, when running below Android M, or when context or permissions is null. Example: on M
     * with write granted but read denied, the loop returns false at the second entry.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }


    // Handle the permissions request response
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        // Only request code 124 is matched, and even then nothing is done with the grant result.
        switch (requestCode) {
            case 124: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                }
                return;
            }

        }
    }




    @Override
    protected void onActivityResult(int requestCode, int resultCode,Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // 100 is the code used when opening Sky_Blue_text_activity. Its Done button sets RESULT_OK
        // with an empty, non-null Intent, so this list then finishes with RESULT_OK too. A back
        // press there returns without RESULT_OK, and this list stays open.
        if(requestCode==100){

            if (resultCode == Activity.RESULT_OK) {

                if(data!=null){
                    setResult(RESULT_OK, new Intent());
                    finish();
                }

            }
        }
    }

    /**
     * position here is the list index. It matches the index into topic because the adapter was
     * built from topic in the same order.
     */
    class ItemClickListener implements AdapterView.OnItemClickListener {


        @Override
        public void onItemClick(AdapterView<?> parent, View v, int position,
                                long id) {

            Intent in1 = new Intent();
            Bundle bun = new Bundle();

            // The text is also stored in the static text field, so it stays reachable after this
            // screen is gone.
            text = topic.get(position);

            bun.putString("text",text);
            // The index travels as a long under "pos", beside "text". Sky_Blue_text_activity reads
            // "text", and because it receives extras it opens in read-only mode.
            bun.putLong("pos",position);
            in1.putExtra("Uniqid","From_Activity_A");
            in1.putExtras(bun);
            in1.setClass(getBaseContext(), Sky_Blue_text_activity.class);
            // Request code 100 routes the reply to onActivityResult.
            startActivityForResult(in1, 100);
        }
    }

    class BackClickListener implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            onBackPressed();
        }
    }


    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this activity first. The interstitial is then shown only if
        // its load has completed; otherwise nothing is shown.
        super.onBackPressed();

        if (entryInterstitialAd.isLoaded()) {
            entryInterstitialAd.show();
        }
    }

}
