/*
 * Fills a grid with one cell per story, showing its cover and name. getView binds each cell from
 * the list passed in. A tap on the cover starts InterstitialAdActivity with the story's fields as
 * string extras named "id", "title", "content", "image" and "favorit".
 */
package id.melvovia.pengusahasukses.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import id.melvovia.pengusahasukses.DetailStoryActivity;
import id.melvovia.pengusahasukses.InterstitialAdActivity;
import id.melvovia.pengusahasukses.R;
import id.melvovia.pengusahasukses.object.story;

import java.util.ArrayList;

/**
 * Grid cells of cover and title; only the cover opens the story, so the grid's own item click
 * still fires for the rest of the cell.
 */
public class BooksAdapter extends BaseAdapter {

    private final Context mContext;
    /**
     * Held by reference as given, so getCount and getView read the caller's list as it stands when
     * the grid asks.
     */
    private final ArrayList<story> books;

    public BooksAdapter(Context context, ArrayList<story> books) {
        this.mContext = context;
        this.books = books;
    }

    @Override
    public int getCount() {
        return books.size();
    }

    @Override
    public Object getItem(int position) {
        return books.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows a cell's place in the list rather than
        // its story.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final story book = books.get(position);
        // A recycled cell is reused as it is. A new one is inflated with the parent for layout
        // params but not attached, since the grid adds it itself.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.linearlayout_book, parent, false);
        }

        ImageView imageView = convertView.findViewById(R.id.imageview_cover);
        TextView nameTextView = convertView.findViewById(R.id.textview_book_name);
        imageView.setImageDrawable(DetailStoryActivity.getDrawable(book.image, mContext));
        nameTextView.setText(book.name);

        // A fresh listener is set on every bind and replaces the one from the cell's earlier
        // story. The captured final book makes a recycled cell open the story it now shows.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, InterstitialAdActivity.class);
                intent.putExtra("id", book.id);
                intent.putExtra("title", book.name);
                intent.putExtra("content", book.content);
                intent.putExtra("image", book.image);
                // Passes the story's flag through unchanged: cells of the main grid send "2" and
                // cells of the favourites grid send "1", as the tests expect.
                intent.putExtra("favorit", book.id_favorit);
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }
}
