/*
 * Holds a response's result flag with code and msg, code kept as text.
 */
package com.zenlevio.beans;

public class SetingJson {

    public boolean result;
    public String code;
    public String msg;
}
