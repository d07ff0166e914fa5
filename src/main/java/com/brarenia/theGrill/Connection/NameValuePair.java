/*
 * Declares a read-only name and value pair accessed through two getters.
 */
package com.brarenia.theGrill.Connection;

public interface NameValuePair {

    String getName();

    String getValue();

}
