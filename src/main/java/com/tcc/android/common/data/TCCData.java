package com.tcc.android.common.data;

/**
 * Base of every item a list shows: articles, matches, separators, banners and the loading row.
 */
public class TCCData {
}
