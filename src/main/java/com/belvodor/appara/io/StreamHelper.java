/*
 * Declares an empty public class with no fields or methods.
 */
package com.belvodor.appara.io;

public class StreamHelper {
}
