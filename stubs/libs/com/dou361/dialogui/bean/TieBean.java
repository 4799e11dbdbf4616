/* Stand-in for DialogUI's TieBean (not served by any registry): one row of a bottom sheet, holding its title. */
package com.dou361.dialogui.bean;

public class TieBean {

    private final String title;

    public TieBean(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
