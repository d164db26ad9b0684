package com.fenvaro.cleaner.utils;

import androidx.core.content.FileProvider;

/**
 * Subclass that adds nothing to FileProvider; it exists so this package has its own named class.
 */
public class MyFileProvider extends FileProvider {
}
