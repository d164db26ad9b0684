/*
 * Orders AppChildItem objects by size, largest first: a smaller first item returns 1, so sizes 10
 * and 5 sort as 10, 5.
 */
package com.fenvaro.cleanmasterlibrary.service;

import java.util.Comparator;

import model.AppChildItem;

public final class CacheSizeComparator  implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {

        AppChildItem w1 = (AppChildItem)o1;
        AppChildItem w2 = (AppChildItem)o2;
        if(w1.size < w2.size){
            return 1;
        }else if(w1.size == w2.size){
            return 0;
        }else{
            return -1;
        }
    }
}
