/*
 * Immutable holder for one downloaded File, set once in the constructor and only read afterwards.
 */
package com.velvonex.sdk.iapi.callback;

import java.io.File;

/**
 * A downloaded file.
 */
public class DownloadResult {
    private final File file;

    public DownloadResult(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }
}
