package id.melvovia.pengusahasukses;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import id.melvovia.pengusahasukses.utils.MyDatabase;

/**
 * The launcher: hosts IndonesiaFragment, which reads its stories from this activity's database.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Null until onCreate runs. The table itself is created and filled on the first read, not by
     * the constructor.
     */
    MyDatabase myDb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The database comes first, since the fragment asks for it when it is created.
        myDb = new MyDatabase(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        findViewById(R.id.favorit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, FavoriteStoryActivity.class));
            }
        });
    }

    public MyDatabase getMyDB() {
        return myDb;
    }
}
