/*
 * Ignores every input event; used as the default password input listener.
 */
package com.sellevik.merchant.widgets;

final class EmptyTextInputListener implements PasswordInputListener {

    @Override
    public final void onTextInput(int len, CharSequence text) {

    }
}
