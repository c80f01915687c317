package id.melvovia.pengusahasukses.object;

/**
 * One story as the grids show it; id_favorit tells the detail screen whether to offer its fab.
 */
public class story {
    public String id;
    public String name;
    public String content;
    public String image;
    public int id_category;
    /**
     * Text; tests see "1" from favourites and "2" from the full list.
     */
    public String id_favorit;
}
