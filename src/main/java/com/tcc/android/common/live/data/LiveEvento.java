package com.tcc.android.common.live.data;

import com.tcc.android.common.data.TCCData;

/**
 * A match event of a live coverage (see LiveInfo.getEventi()).
 */
public class LiveEvento extends TCCData {
}
