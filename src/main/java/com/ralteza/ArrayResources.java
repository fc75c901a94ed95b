/*
 * Holds no constants: the final class declares no members at all.
 */
package com.ralteza;

public final class ArrayResources {
}
