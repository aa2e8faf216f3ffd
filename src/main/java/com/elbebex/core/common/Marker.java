/*
 * Declares an empty class with no fields or methods.
 */
package com.elbebex.core.common;

public class Marker {
}
