/*
 * Callback contract for receiving an Editable whenever its content changes.
 */
package com.sellevik.merchant.widgets;

import android.text.Editable;

public interface EditableListener {

    /**
     * 改变.
     * 
     * @param editable
     *        Editable
     */
    void onEditableChanged(Editable editable);
}
