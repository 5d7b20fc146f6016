/*
 * Empty public class in the configs package; it declares no fields or methods.
 */
package com.zenlevio.configs;

public class APIUtils {
}
