/*
 * Subclasses FileProvider without adding any behaviour, giving the app a provider class of its
 * own.
 */
package com.dornerio.tbapp.android.common;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider {

}
