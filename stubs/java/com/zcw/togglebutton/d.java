// Stand-in for the ToggleButton library's toggle listener (only the member this app calls).
package com.zcw.togglebutton;

public interface d {
    void a(boolean on);
}
