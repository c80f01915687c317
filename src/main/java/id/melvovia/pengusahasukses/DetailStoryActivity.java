/*
 * Shows one story passed in through intent extras and lets the user toggle whether it is a
 * favorite. onCreate reads the extras, fills the title, text and image views, then asks MyDatabase
 * whether the story is already marked and sets the fab icon and the sudah flag to match. Each fab
 * click writes the opposite status through setFavourite, flips sudah, swaps the icon and shows a
 * Snackbar through showMessage. A banner AdView is loaded once in onCreate and is paused, resumed
 * and destroyed along with the activity's lifecycle.
 */
package id.melvovia.pengusahasukses;

import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import id.melvovia.pengusahasukses.utils.MyDatabase;

public class DetailStoryActivity extends AppCompatActivity {

    public String id = "";
    public String title = "";
    public String content = "";
    public String image = "";
    public String id_favorit = "";
    MyDatabase myDb;
    FloatingActionButton fab;
    ImageView back;
    /**
     * Holds "ya" while the story is stored as a favorite and "tidak" otherwise; the fab click
     * reads it to choose which way to toggle, so it must be updated together with every database
     * write.
     */
    String sudah = "tidak";
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;
    AdRequest adRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_story);

        // Initialize the Google Mobile Ads SDK
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // get data from intent
        id = getIntent().getExtras().getString("id");
        title = getIntent().getExtras().getString("title");
        content = getIntent().getExtras().getString("content");
        image = getIntent().getExtras().getString("image");
        id_favorit = getIntent().getExtras().getString("favorit");

        // get UI elements
        TextView titleView = findViewById(R.id.title);
        TextView contentView = findViewById(R.id.txt_content);
        fab = findViewById(R.id.fabb);
        back = findViewById(R.id.back);
        mAdView = findViewById(R.id.adView);

        // get image from the app's drawable resources
        ImageView img = findViewById(R.id.image_story);
        // The image extra must be a bare drawable resource name, without a file extension, because
        // getDrawable looks it up by name.
        Drawable myDrawable = getDrawable(image, this);
        img.setBackgroundDrawable(myDrawable);

        // set UI elements
        titleView.setText(title);
        contentView.setText(content);

        // hide fab button when favorit flag is "0" or "1"
        if (id_favorit.equals("0")|id_favorit.equals("1")){
            fab.hide();
        }

        // create scroll listener for hide/display fab
        NestedScrollView scrollView = findViewById(R.id.nested);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Scrolling down (scrollY grows) always hides the fab; scrolling up or staying put
                // shows it again unless the favorite flag keeps it hidden.
                if (scrollY > oldScrollY) {
                    fab.hide();
                } else {
                    if (id_favorit.equals("0")|id_favorit.equals("1")){
                        fab.hide();
                    }else{
                        fab.show();
                    }
                }
            }
        });

        // create database helper object
        myDb = new MyDatabase(this);
        Log.d("tes", "Database connected.");

        // check current story is marked as favorite or not
        Cursor res = myDb.getFavorit(id);
        res.moveToFirst();
        if (res.getCount() > 0) {
            sudah = "ya";
            Drawable myIcon = getResources().getDrawable(R.drawable.ic_favorite_white_24dp);
            // newDrawable() builds a separate Drawable from the resource's shared constant state,
            // so the fab gets its own instance.
            Drawable mutableIcon = myIcon.getConstantState().newDrawable();
            fab.setImageDrawable(mutableIcon);
        }else{
            sudah = "tidak";
        }
        res.close();

        // fab listener
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sudah.equals("ya")){
                    // Integer.valueOf throws NumberFormatException when the id extra is not an
                    // integer string such as "12".
                    setFavourite(Integer.valueOf(id),0);
                    showMessage("Cerita sudah dihapus dari favorit");
                    // The flag is flipped only after the database call, so the next click goes the
                    // other way; the border icon marks the story as not a favorite.
                    sudah = "tidak";

                    Drawable myIcon = getResources().getDrawable(R.drawable.ic_favorite_border_black_24dp);
                    Drawable mutableIcon = myIcon.getConstantState().newDrawable();
                    fab.setImageDrawable(mutableIcon);
                }else {
                    setFavourite(Integer.valueOf(id), 1);
                    showMessage("Cerita berhasil ditambahkan ke favorit");

                    Drawable myIcon = getResources().getDrawable(R.drawable.ic_favorite_white_24dp);
                    Drawable mutableIcon = myIcon.getConstantState().newDrawable();
                    fab.setImageDrawable(mutableIcon);

                    sudah = "ya";
                }
            }
        });

        // Create an ad request.
        adRequest = new AdRequest.Builder().build();

        mAdView.loadAd(adRequest);

        // back listener
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /** Called when leaving the activity */
    @Override
    public void onPause() {
        // The AdView is paused before the superclass call and resumed after it, so it is idle
        // whenever the activity is not in the foreground.
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    /** Called when returning to the activity */
    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    /** Called before the activity is destroyed */
    @Override
    public void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Writes status 1 (favorite) or 0 (not favorite) for the given story id; the return value is
     * true whatever the update did.
     */
    public boolean setFavourite(int id, int status){
        myDb.updateFavourite(id, status);
        return true;
    }

    // function for getting a drawable resource by its name
    public static Drawable getDrawable(String name, Context context){
        // getIdentifier returns 0 when no drawable has this name, and getDrawable(0) then throws
        // Resources.NotFoundException.
        int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        return context.getResources().getDrawable(id);
    }

    // some message
    public void showMessage(String text) {
        // The Snackbar is anchored to the fab and its background is set to the accent color before
        // it is shown.
        Snackbar snackbar = Snackbar.make(fab, text, Snackbar.LENGTH_LONG);
        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundColor(getResources().getColor(R.color.colorAccent));
        snackbar.show();
    }


}
