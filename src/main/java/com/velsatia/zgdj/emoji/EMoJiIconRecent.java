/*
 * Declares one callback that takes a Context and an EMoJiIcon to record as recent.
 */
package com.velsatia.zgdj.emoji;

import android.content.Context;

public interface EMoJiIconRecent {
    void addRecentEMoJi(Context context, EMoJiIcon icon);
}
