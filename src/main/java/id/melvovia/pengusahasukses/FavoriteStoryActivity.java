/*
 * Lists only the stories whose favorit column equals 1 in a grid. onCreate reads every story row
 * from MyDatabase, turns each matching row into a story object and hands the list to a
 * BooksAdapter. The list is read once, so a change made elsewhere appears only when the activity
 * is created again. Tapping any grid item, or the back view, closes the activity.
 */
package id.melvovia.pengusahasukses;

import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;

import id.melvovia.pengusahasukses.Adapter.BooksAdapter;
import id.melvovia.pengusahasukses.object.story;
import id.melvovia.pengusahasukses.utils.MyDatabase;

import java.util.ArrayList;

public class FavoriteStoryActivity extends AppCompatActivity{
    GridView gridView;
    MyDatabase myDb;
    ImageView back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite_story);

        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // get list of favorite stories from database
        ArrayList<story> arrayList = new ArrayList<story>();
        story _story;

        myDb = new MyDatabase(this);

        Cursor res2 = myDb.checkTableStory();

        // A count of zero from checkTableStory means the story table is absent, and the grid stays
        // empty.
        if (res2.getCount() > 0) {
            Cursor res = myDb.getAllStorys();
            if (res.getCount() == 0) {
                Log.d("tes", "No data story yet");
            } else {
                int i = 0;
                if (res.moveToFirst()) {
                    do {
                        // Only rows with favorit equal to 1 pass; a row with 0 is skipped, and the
                        // "no favorites" panel stays visible when none pass.
                        if (res.getInt(res.getColumnIndex("favorit")) == 1) {

                            RelativeLayout relnofav = findViewById(R.id.relnofav);
                            // Hiding the panel again for each later match has no further effect
                            // once it is gone.
                            relnofav.setVisibility(View.GONE);

                            _story = new story();
                            _story.id = "" + res.getInt(res.getColumnIndex("id_cerita"));
                            _story.name = res.getString(res.getColumnIndex("judul"));
                            _story.content = res.getString(res.getColumnIndex("isi"));
                            // Keeps only the text before the first dot, so "cerita1.jpg" becomes
                            // "cerita1"; a name without a dot is kept whole.
                            _story.image = res.getString(res.getColumnIndex("gambar")).split("\\.")[0];
                            _story.id_category = res.getInt(res.getColumnIndex("kategori_id"));
                            // The flag comes from the row itself, so every story in this list
                            // carries "1".
                            _story.id_favorit = res.getString(res.getColumnIndex("favorit"));
                            arrayList.add(_story);
                            // The counter i is used only to number the log lines.
                            Log.d("tes", i + " --> " + res.getString(res.getColumnIndex("judul")));
                            i++;
                        }
                    } while (res.moveToNext());
                }
                Log.d("tes", "story done.");
            }
            if (!res.isClosed()) {
                res.close();
            }
        } else {
            Log.d("tes", "story table not exist");
        }
        res2.close();

        // create gridview and adapter
        gridView = findViewById(R.id.gridview);

        BooksAdapter booksAdapter = new BooksAdapter(this, arrayList);
        gridView.setAdapter(booksAdapter);

        // listener for gridview
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Any tap closes the list and returns to the previous screen.
                finish();
            }
        });

    }

    public void showMessage(String text) {
        Snackbar snackbar = Snackbar.make(gridView, text, Snackbar.LENGTH_LONG);
        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundColor(getResources().getColor(R.color.colorAccent));
        snackbar.show();
    }

}
