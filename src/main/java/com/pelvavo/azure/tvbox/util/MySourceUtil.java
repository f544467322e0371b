/*
 * Declares a public class that has no fields or methods.
 */
package com.pelvavo.azure.tvbox.util;

public class MySourceUtil {}
