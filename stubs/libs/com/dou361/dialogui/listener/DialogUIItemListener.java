/* Stand-in for DialogUI's DialogUIItemListener (not served by any registry): told which sheet row or the bottom button was tapped. */
package com.dou361.dialogui.listener;

public abstract class DialogUIItemListener {

    /** A row was tapped; {@code position} is its index in the list given to the sheet. */
    public abstract void onItemClick(CharSequence text, int position);

    /** The bottom button was tapped. */
    public void onBottomBtnClick() {
    }
}
