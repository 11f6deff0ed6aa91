package com.sellevik.merchant.widgets;

public interface PasswordInputListener {

    /**
     * Default no-op listener, so the view never needs a null check.
     */
    PasswordInputListener EMPTY_LISTENER = new EmptyTextInputListener();

    /**
     * 输入.
     * 
     * @param len
     *        len
     * @param text
     *        text
     */
    void onTextInput(int len, CharSequence text);

}
