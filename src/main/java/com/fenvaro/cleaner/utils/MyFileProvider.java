package com.fenvaro.cleaner.utils;

import c0.b_2;

/**
 * Subclass that adds nothing to b_2; it exists so this package has its own named class.
 */
public class MyFileProvider extends b_2 {
}
