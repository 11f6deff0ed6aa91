// Stand-in for the ZrcListView library's item click listener (obfuscated name t, only the member this app calls).
package zrc.widget;

/** Called with the adapter position of the tapped row. */
public interface t {

    void a(int position);
}
