package com.oblalin.aurora.commons.utils

import java.io.File

/** Finds the file of the given name in the given directory. */
fun interface FileLocator {
    fun locate(directory: String, fileName: String): File
}
