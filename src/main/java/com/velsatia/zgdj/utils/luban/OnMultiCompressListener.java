package com.velsatia.zgdj.utils.luban;

import java.io.File;
import java.util.List;

/**
 * Called on the main thread.
 */
public interface OnMultiCompressListener {

    void onStart();

    /**
     * The compressed files, in the order of the originals.
     */
    void onSuccess(List<File> fileList);

    void onError(Throwable e);
}
