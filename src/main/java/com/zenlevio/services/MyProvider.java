/*
 * A FileProvider with nothing added, so it behaves exactly like its parent.
 */
package com.zenlevio.services;

import androidx.core.content.FileProvider;

public class MyProvider extends FileProvider {
}
