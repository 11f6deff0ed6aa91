// Stand-in for the ZrcListView library's refresh / load-more start listener (obfuscated name v, only the member this app calls).
package zrc.widget;

/** Called when a pull-to-refresh or a load-more starts. */
public interface v {

    void a();
}
