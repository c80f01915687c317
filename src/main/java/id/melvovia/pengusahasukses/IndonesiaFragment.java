/*
 * Builds a tab page showing every stored story in a grid. onCreateView inflates the layout with
 * AppTheme applied, borrows the MyDatabase instance from the hosting MainActivity, reads all story
 * rows and passes them to a BooksAdapter. Two fabs read and write an integer preference under the
 * key "db": one shows its value in a Toast, the other stores 3. The story list is built once each
 * time the view is created.
 */
package id.melvovia.pengusahasukses;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import id.melvovia.pengusahasukses.Adapter.BooksAdapter;
import id.melvovia.pengusahasukses.object.story;
import id.melvovia.pengusahasukses.utils.MyDatabase;

import java.util.ArrayList;

public class IndonesiaFragment extends Fragment{

    GridView gridView;
    MyDatabase myDb;
    FloatingActionButton fab;
    FloatingActionButton fabb;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // create ContextThemeWrapper from the original Activity Context with the custom theme
        final Context contextThemeWrapper = new ContextThemeWrapper(getActivity(), R.style.AppTheme);

        // clone the inflater using the ContextThemeWrapper
        LayoutInflater localInflater = inflater.cloneInContext(contextThemeWrapper);

        View v = localInflater.inflate(R.layout.fragment_indonesia, container, false);

        fab = v.findViewById(R.id.fab_search);
        fabb = v.findViewById(R.id.fab_searc);

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
                // When "db" has never been written the Toast shows 1; once the second fab has been
                // tapped it shows 3.
                int dbb = prefs.getInt("db", 1); // 1 is the default value.
                Toast.makeText(getActivity(), String.valueOf(dbb),Toast.LENGTH_SHORT).show();
            }
        });

        fabb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
                SharedPreferences.Editor editor = preferences.edit();
                editor.putInt("db", 3);
                // apply() updates the in-memory preferences at once and writes them to disk
                // asynchronously, so a read right after this already sees 3.
                editor.apply();
                Toast.makeText(getActivity(), "masuk",Toast.LENGTH_SHORT).show();

            }
        });

        // get list of all stories from database
        ArrayList<story> arrayList = new ArrayList<story>();
        story _story;

        // The cast throws ClassCastException if the fragment is hosted by any activity other than
        // MainActivity.
        myDb = ((MainActivity)getActivity()).getMyDB();

        Cursor res2 = myDb.checkTableStory();

        // A count of zero from checkTableStory means the story table is absent; the adapter then
        // gets an empty list.
        if (res2.getCount() > 0) {
            Cursor res = myDb.getAllStorys();
            if (res.getCount() == 0) {
                Log.d("tes", "No data story yet");
            } else {
                int i = 0;
                if (res.moveToFirst()) {
                    do {
                        _story = new story();
                        _story.id = "" + res.getInt(res.getColumnIndex("id_cerita"));
                        _story.name = res.getString(res.getColumnIndex("judul"));
                        _story.content = res.getString(res.getColumnIndex("isi"));
                        // Splitting on a literal dot keeps the base name, so "cerita1.jpg" becomes
                        // the drawable name "cerita1".
                        _story.image = res.getString(res.getColumnIndex("gambar")).split("\\.")[0];
                        _story.id_category = res.getInt(res.getColumnIndex("kategori_id"));
                        // Every story in this list gets the flag "2" instead of its stored
                        // favorite value, unlike the favorites screen, which copies the column.
                        _story.id_favorit = "2";
                        arrayList.add(_story);
                        Log.d("tes", i + " --> " + res.getString(res.getColumnIndex("judul")));
                        i++;
                    } while (res.moveToNext());
                }
                Log.d("tes", "story done.");
            }
            // The cursor is closed only when it is still open; res2 is closed in both branches
            // below.
            if (!res.isClosed()) {
                res.close();
            }
        } else {
            Log.d("tes", "story table not exist");
        }
        res2.close();

        // create gridview and adapter
        gridView = v.findViewById(R.id.gridview);

        BooksAdapter booksAdapter = new BooksAdapter(getActivity(), arrayList);
        gridView.setAdapter(booksAdapter);

        // listener for gridview
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
        return v;
    }

    public void showMessage(String text) {
        // The Snackbar is anchored to gridView, which is assigned near the end of onCreateView.
        Snackbar snackbar = Snackbar.make(gridView, text, Snackbar.LENGTH_LONG);
        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundColor(getResources().getColor(R.color.colorAccent));
        snackbar.show();
    }

}
