// Stand-in for the AndBase library's file download listener (com.ab.d.b_2): the body is written to the given file.
package com.ab.d;

import java.io.File;

public abstract class b_2 extends ResponseListener {
    final File file;

    public b_2(File file) {
        this.file = file;
    }

    public abstract void a(int statusCode, File file);
}
