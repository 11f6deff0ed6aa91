/*
 * Pairs a name with a selected flag; the flag starts false until setHasSelected changes it.
 */
package com.sellevik.merchant.bean;

public class SelectTypeVO {
   private String name;
   private boolean hasSelected;
public String getName() {
    return name;
}
public boolean isHasSelected() {
    return hasSelected;
}
public void setHasSelected(boolean hasSelected) {
    this.hasSelected = hasSelected;
}
public void setName(String name) {
    this.name = name;
}
   
}
