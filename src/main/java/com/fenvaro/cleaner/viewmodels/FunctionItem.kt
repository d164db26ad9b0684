package com.fenvaro.cleaner.viewmodels

/**
 * One row of the Tools tab.
 */
class FunctionItem
