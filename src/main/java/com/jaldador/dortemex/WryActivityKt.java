/*
 * Declares an empty holder class with no fields or methods.
 */
package com.jaldador.dortemex;

public final class WryActivityKt {
}
