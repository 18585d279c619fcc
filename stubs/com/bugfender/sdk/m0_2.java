// Stand-in for the Bugfender remote logging SDK (not served): its file-reader interface.
package com.bugfender.sdk;

import java.io.File;

public interface m0_2 {
    Object a(File file);
}
